// Stand-in for the shop's back office data: reads shop-data.json (cards and clients, products with
// prices, attributes, attachments, inventory and stock, barcodes, shops with opening hours, places)
// and answers the look-ups the stand-in server needs. Used only by shopstub.ShopServer.
package shopstub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ShopData {
    List<String> wcsStores;
    List<Card> cards;
    List<Item> products;
    Generated generated;
    List<Store> stores;
    List<Place> places;

    static class Card {
        String clientNumber;
        String cardNumber;
        String password;
        boolean valid;
        String validityRemark;
        String cardState;
        String passwordState;
        boolean passwordExists;
        String companyName;
        String cardHolderName;
        String email;
        String storeId;
        String catalogId;
        boolean diy;
        String country;
        List<String> availableLanguageIds;
        Map<String, Boolean> authorities;
        double discount;
    }

    static class Item {
        String partNumber;
        String name;
        String manufacturer;
        String price;
        String barcode;
        String inventoryStatus;
        String uniqueID;
        String longDescription;
        List<Attribute> attributes = new ArrayList<>();
        List<Attachment> attachments = new ArrayList<>();
        List<String> parents = new ArrayList<>();
        Map<String, Integer> stock = new LinkedHashMap<>();
        boolean central;
    }

    static class Attribute {
        String identifier;
        String name;
        boolean displayable;
        String value;

        Attribute(String identifier, String name, boolean displayable, String value) {
            this.identifier = identifier;
            this.name = name;
            this.displayable = displayable;
            this.value = value;
        }
    }

    static class Attachment {
        String usage;
        String file;
    }

    static class Generated {
        int count;
        int firstPartNumber;
        String name;
        int firstSize;
        int sizeStep;
        double firstPrice;
        double priceStep;
        String manufacturer;
        String barcodePrefix;
    }

    static class Store {
        String code;
        String name;
        double lat;
        double lon;
        String phone;
        String fax;
        String email;
        String opening;
        String street;
        String zip;
        String city;
    }

    static class Place {
        String reference;
        String description;
        double lat;
        double lng;
    }

    static ShopData load() {
        try (InputStream in = ShopData.class.getResourceAsStream("/shop-data.json")) {
            if (in == null) {
                throw new IllegalStateException("shop-data.json is not on the class path");
            }
            ShopData data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), ShopData.class);
            data.generateProducts();
            for (int i = 0; i < data.products.size(); i++) {
                data.products.get(i).uniqueID = String.valueOf(300001 + i);
            }
            return data;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the pipe range described by "generated": sizes, prices, barcodes and stock follow from the index. */
    void generateProducts() {
        for (int i = 0; i < generated.count; i++) {
            Item item = new Item();
            int size = generated.firstSize + i * generated.sizeStep;
            item.partNumber = String.valueOf(generated.firstPartNumber + i);
            item.name = String.format(Locale.ROOT, generated.name, size);
            item.manufacturer = generated.manufacturer;
            item.price = money(generated.firstPrice + i * generated.priceStep);
            item.barcode = ean13(generated.barcodePrefix + item.partNumber);
            item.inventoryStatus = "Available";
            item.longDescription = "Afvoerbuis in PVC, diameter " + size + " mm, lengte 4 m.";
            item.attributes.add(new Attribute("Diameter", "Diameter", true, size + " mm"));
            item.attributes.add(new Attribute("Length", "Lengte", true, "4 m"));
            item.stock.put("T01", i % 4 * 3);
            item.stock.put("T03", (i + 1) % 3 * 5);
            item.central = true;
            products.add(item);
        }
    }

    static String ean13(String twelveDigits) {
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (twelveDigits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        return twelveDigits + (10 - sum % 10) % 10;
    }

    static String money(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    Card card(String clientNumber, String cardNumber) {
        for (Card card : cards) {
            if (card.clientNumber.equalsIgnoreCase(nn(clientNumber)) && card.cardNumber.equalsIgnoreCase(nn(cardNumber))) {
                return card;
            }
        }
        return null;
    }

    Item product(String partNumber) {
        for (Item item : products) {
            if (item.partNumber.equals(partNumber)) {
                return item;
            }
        }
        return null;
    }

    Item productByUniqueId(String uniqueId) {
        for (Item item : products) {
            if (item.uniqueID.equals(uniqueId)) {
                return item;
            }
        }
        return null;
    }

    Item productByBarcode(String barcode) {
        for (Item item : products) {
            if (item.barcode.equals(barcode)) {
                return item;
            }
        }
        return null;
    }

    Item productByAttachment(String file) {
        for (Item item : products) {
            for (Attachment attachment : item.attachments) {
                if (attachment.file.equals(file)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Words are separated by spaces or by '&' (the app's quoted phrases); a product matches when its
     * name or part number contains every word, case-insensitively.
     */
    List<Item> search(String term) {
        List<String> words = new ArrayList<>();
        for (String word : term.toLowerCase(Locale.ROOT).split("[\\s&]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        List<Item> hits = new ArrayList<>();
        if (words.isEmpty()) {
            return hits;
        }
        for (Item item : products) {
            String text = (item.name + " " + item.partNumber).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                hits.add(item);
            }
        }
        return hits;
    }

    Store store(String code) {
        for (Store store : stores) {
            if (store.code.equalsIgnoreCase(code)) {
                return store;
            }
        }
        return null;
    }

    /** Shops ordered by great-circle distance from the point. */
    List<Store> storesByDistance(final double lat, final double lon) {
        List<Store> sorted = new ArrayList<>(stores);
        Collections.sort(sorted, new Comparator<Store>() {
            @Override
            public int compare(Store a, Store b) {
                return Double.compare(distanceKm(lat, lon, a.lat, a.lon), distanceKm(lat, lon, b.lat, b.lon));
            }
        });
        return sorted;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    List<Place> placesMatching(String input) {
        List<Place> hits = new ArrayList<>();
        String needle = nn(input).trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return hits;
        }
        for (Place place : places) {
            if (place.description.toLowerCase(Locale.ROOT).contains(needle)) {
                hits.add(place);
            }
        }
        return hits;
    }

    Place place(String reference) {
        for (Place place : places) {
            if (place.reference.equals(reference)) {
                return place;
            }
        }
        return null;
    }

    static String nn(String value) {
        return value == null ? "" : value;
    }
}
