// Stand-in for the shop's servers (api.service.example, api.catalog.example, upload.service.example,
// app.catalog.example) and for Google Places: one HTTP server on 127.0.0.1 that answers every
// endpoint the app calls from the data in shop-data.json. It keeps device registrations with their
// public keys, verifies request signatures, pages searches, makes PDFs and records mails and uploads.
package shopstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class ShopServer {
    static final int PAGE_SIZE = 40;
    static final java.util.logging.Logger PDFBOX_LOG = java.util.logging.Logger.getLogger("org.apache.pdfbox");
    static ShopServer instance;

    static {
        // PDFBox reports its font fallbacks for the standard fonts on every document
        PDFBOX_LOG.setLevel(java.util.logging.Level.SEVERE);
    }

    final ShopData data = ShopData.load();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Registration> registrations = new ConcurrentHashMap<>();
    final List<Mail> mails = new CopyOnWriteArrayList<>();
    final List<Upload> uploads = new CopyOnWriteArrayList<>();
    HttpServer server;

    /** A device registered by authenticate, with the public key that signs its later requests. */
    public static class Registration {
        public final String clientNumber;
        public final String cardNumber;
        public final String publicKey;

        public Registration(String clientNumber, String cardNumber, String publicKey) {
            this.clientNumber = clientNumber;
            this.cardNumber = cardNumber;
            this.publicKey = publicKey;
        }
    }

    public static class Mail {
        public final String to;
        public final String subject;
        public final String body;

        Mail(String to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
        }
    }

    public static class Upload {
        public final String clientNumber;
        public final String cardNumber;
        public final String content;

        Upload(String clientNumber, String cardNumber, String content) {
            this.clientNumber = clientNumber;
            this.cardNumber = cardNumber;
            this.content = content;
        }
    }

    /** Starts the server on a free port, once per class loader. */
    public static synchronized ShopServer start() {
        if (instance == null) {
            ShopServer shop = new ShopServer();
            try {
                shop.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            shop.server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    shop.handle(exchange);
                }
            });
            shop.server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "shop-stand-in");
                    thread.setDaemon(true);
                    return thread;
                }
            }));
            shop.server.start();
            System.out.println("[shop] stand-in listening on " + shop.baseUrl());
            instance = shop;
        }
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Live map, device identifier to registration. */
    public Map<String, Registration> registrations() {
        return registrations;
    }

    public List<Mail> mails() {
        return mails;
    }

    public List<Upload> uploads() {
        return uploads;
    }

    // ---------------------------------------------------------------- dispatch

    interface Route {
        void answer(HttpExchange exchange, String[] path, Map<String, String> params) throws Exception;
    }

    final Map<Pattern, Route> gets = new LinkedHashMap<>();
    final Map<Pattern, Route> posts = new LinkedHashMap<>();

    ShopServer() {
        get("/VMBlueMobile/authdev/check/device/([^/]+)", this::checkDevice);
        post("/VMBlueMobile/v2/auth/check/cardclient", this::checkCardClient);
        post("/VMBlueMobile/v2/auth/authenticate", this::authenticate);
        post("/VMBlueMobile/v2/auth/registration/delete", this::deleteRegistration);
        post("/VMBlueMobile/v2/auth/userdata/get", this::userData);
        post("/VMBlueMobile/v2/auth/pin/log", this::pinLog);
        post("/VMBlueMobile/v2/netprice/get", this::netPrice);
        get("/VMBlueMobile/v2/stock/partnumber/([^/]+)/client/([^/]+)/lat/([^/]+)/lon/([^/]+)", this::stock);
        get("/VMBlueMobile/v2/store/([^/]+)/barcode/([^/]+)", this::barcode);
        post("/VMBlueMobile/v2/store/([^/]+)/barcodes/?", this::barcodes);
        get("/VMBlueMobile/v2/store/([^/]+)/partnumber/([^/]+)/componentinfo", this::componentInfo);
        get("/VMBlueMobile/v2/tec/lat/([^/]+)/lon/([^/]+)/nearest", this::nearest);
        get("/VMBlueMobile/v2/tec/([^/]+)", this::tec);
        post("/VMBlueMobile/v2/pdf/merge/?", this::mergePdf);
        get("/wcs/resources/store/([^/]+)/productview/bySearchTerm/([^/]+)", this::search);
        get("/wcs/resources/store/([^/]+)/productview/([^/]+)", this::productView);
        get("/wcs/resources/store/([^/]+)/inventoryavailability/([^/]+)", this::inventory);
        post("/VMBlueListReport/pdf", this::listPdf);
        post("/VMBlueListUpload/upload/list", this::upload);
        post("/WebCommerceLogin/bluemobile/sendEmail", this::sendEmail);
        get("/maps/api/place/autocomplete/json", this::autocomplete);
        get("/maps/api/place/details/json", this::placeDetails);
        get("/files/([^/]+)", this::file);
        get("/img/.*", this::image);
        get("/webapp/wcs/stores/pictures/.*", this::image);
    }

    void get(String regex, Route route) {
        gets.put(Pattern.compile(regex), route);
    }

    void post(String regex, Route route) {
        posts.put(Pattern.compile(regex), route);
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            boolean post = "POST".equals(exchange.getRequestMethod());
            Map<Pattern, Route> routes = post ? posts : gets;
            for (Map.Entry<Pattern, Route> entry : routes.entrySet()) {
                Matcher matcher = entry.getKey().matcher(rawPath);
                if (matcher.matches()) {
                    String[] groups = new String[matcher.groupCount()];
                    for (int i = 0; i < groups.length; i++) {
                        groups[i] = decodeSegment(matcher.group(i + 1));
                    }
                    if (post && !isJson(exchange)) {
                        params.putAll(form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                    }
                    entry.getValue().answer(exchange, groups, params);
                    return;
                }
            }
            status(exchange, 404);
        } catch (Exception e) {
            System.out.println("[shop] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " failed: " + e);
            status(exchange, 500);
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- registration and cards

    void checkDevice(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        json(exchange, 200, map("registered", registrations.containsKey(path[0])));
    }

    /** The card-check table: an unknown combination is remark 012, otherwise the card's stored states. */
    void checkCardClient(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        ShopData.Card card = data.card(form.get("clientnumber"), form.get("cardnumber"));
        Map<String, Object> result;
        if (card == null) {
            result = map("valid", false, "validityRemark", "012", "cardState", "00", "passwordExists", false, "passwordState", "ONBEKEND");
        } else {
            result = map("valid", card.valid, "validityRemark", card.validityRemark, "cardState", card.cardState,
                    "passwordExists", card.passwordExists, "passwordState", card.passwordState);
        }
        json(exchange, 200, result);
    }

    void authenticate(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        ShopData.Card card = data.card(form.get("clientnumber"), form.get("cardnumber"));
        boolean success = card != null && card.valid && card.validityRemark == null && "10".equals(card.cardState)
                && "OK".equals(card.passwordState) && card.passwordExists && card.password.equals(form.get("password"))
                && publicKey(form.get("pubkey")) != null;
        if (!success) {
            json(exchange, 200, map("authSuccess", false, "cardStatus", card == null ? null : card.cardState));
            return;
        }
        String device = ShopData.nn(form.get("deviceidentifier"));
        registrations.put(device, new Registration(card.clientNumber, card.cardNumber, form.get("pubkey")));
        System.out.println("[shop] registered device " + device + " (" + form.get("devicename") + ") for " + card.clientNumber + "/" + card.cardNumber);
        json(exchange, 200, map("authSuccess", true, "cardStatus", card.cardState, "companyName", card.companyName,
                "cardHolderName", card.cardHolderName, "diy", card.diy, "authorities", card.authorities,
                "storeId", card.storeId, "catalogId", card.catalogId, "country", card.country,
                "languageId", card.availableLanguageIds.get(0), "availableLanguageIds", card.availableLanguageIds));
    }

    /** No registration for this device, client and card: 500, as the real service answers. */
    void deleteRegistration(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        String device = ShopData.nn(form.get("deviceidentifier"));
        Registration registration = registrations.get(device);
        if (registration == null || !registration.clientNumber.equals(form.get("clientnumber"))
                || !registration.cardNumber.equals(form.get("cardnumber"))) {
            status(exchange, 500);
            return;
        }
        boolean signed = signed(form, "deviceidentifier", "clientnumber", "cardnumber");
        if (signed) {
            registrations.remove(device);
            System.out.println("[shop] unregistered device " + device);
        }
        json(exchange, 200, map("error", !signed));
    }

    void userData(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        if (!signed(form, "deviceidentifier", "clientnumber", "cardnumber")) {
            json(exchange, 200, map("error", true));
            return;
        }
        ShopData.Card card = data.card(form.get("clientnumber"), form.get("cardnumber"));
        json(exchange, 200, map("error", false, "storeId", card.storeId, "catalogId", card.catalogId, "diy", card.diy,
                "country", card.country, "availableLanguageIds", card.availableLanguageIds));
    }

    void pinLog(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        boolean signed = signed(form, "deviceidentifier", "clientnumber", "cardnumber");
        System.out.println("[shop] PIN login of " + form.get("clientnumber") + " on " + form.get("deviceidentifier") + (signed ? "" : " (bad signature)"));
        json(exchange, 200, map("error", !signed));
    }

    /** The list price less the client's discount; noStock when no shop and no central warehouse has it. */
    void netPrice(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        if (!signed(form, "partnumber", "deviceidentifier", "clientnumber", "cardnumber")) {
            json(exchange, 200, map("error", true));
            return;
        }
        ShopData.Item item = data.product(form.get("partnumber"));
        if (item == null) {
            status(exchange, 404);
            return;
        }
        if (storesWithStock(item).isEmpty() && !item.central) {
            json(exchange, 200, map("error", false, "noStock", true));
            return;
        }
        ShopData.Card card = data.card(form.get("clientnumber"), form.get("cardnumber"));
        double net = Double.parseDouble(item.price) * (100 - card.discount) / 100;
        json(exchange, 200, map("error", false, "noStock", false, "netPrice", ShopData.money(net)));
    }

    /** True when the signature verifies with the public key registered for this device, client and card. */
    boolean signed(Map<String, String> form, String... signedFields) {
        Registration registration = registrations.get(ShopData.nn(form.get("deviceidentifier")));
        if (registration == null || !registration.clientNumber.equals(form.get("clientnumber"))
                || !registration.cardNumber.equals(form.get("cardnumber"))) {
            return false;
        }
        StringBuilder message = new StringBuilder();
        for (String field : signedFields) {
            message.append(ShopData.nn(form.get(field)));
        }
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(publicKey(registration.publicKey));
            verifier.update(message.toString().getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.getDecoder().decode(ShopData.nn(form.get("signature"))));
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return false;
        }
    }

    static PublicKey publicKey(String base64) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(ShopData.nn(base64))));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- products

    void productView(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        ShopData.Item item = data.product(path[1]);
        if (!data.wcsStores.contains(path[0]) || item == null) {
            status(exchange, 404);
            return;
        }
        Map<String, Object> view = summary(item);
        view.put("longDescription", item.longDescription);
        view.put("manufacturer", item.manufacturer);
        view.put("uniqueID", item.uniqueID);
        List<Object> attributes = new ArrayList<>();
        for (int i = 0; i < item.attributes.size(); i++) {
            ShopData.Attribute attribute = item.attributes.get(i);
            attributes.add(map("identifier", attribute.identifier, "name", attribute.name, "displayable", attribute.displayable,
                    "usage", "Descriptive", "Values", Collections.singletonList(map("identifier", attribute.value,
                            "uniqueID", item.uniqueID + "-" + (i + 1), "values", attribute.value))));
        }
        view.put("Attributes", attributes);
        List<Object> attachments = new ArrayList<>();
        for (ShopData.Attachment attachment : item.attachments) {
            attachments.add(map("usage", attachment.usage, "mimeType", "application/pdf", "path", baseUrl() + "/files/" + attachment.file));
        }
        view.put("Attachments", attachments);
        json(exchange, 200, map("CatalogEntryView", Collections.singletonList(view)));
    }

    Map<String, Object> summary(ShopData.Item item) {
        return map("partNumber", item.partNumber, "name", item.name,
                "thumbnail", "https://127.0.0.1:" + port() + "/img/" + item.partNumber + ".png",
                "Price", Collections.singletonList(map("priceUsage", "Offer", "priceValue", item.price, "priceDescription", "I")));
    }

    /** 40-row pages, pageNumber 1-based; no hit or past the end: 404 Not Found. */
    void search(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        if (!data.wcsStores.contains(path[0])) {
            status(exchange, 404);
            return;
        }
        List<ShopData.Item> hits = data.search(path[1]);
        int pageSize = query.containsKey("pageSize") ? Integer.parseInt(query.get("pageSize")) : PAGE_SIZE;
        int page = query.containsKey("pageNumber") ? Integer.parseInt(query.get("pageNumber")) : 1;
        int from = (page - 1) * pageSize;
        if (page < 1 || from >= hits.size()) {
            status(exchange, 404);
            return;
        }
        List<Object> entries = new ArrayList<>();
        for (ShopData.Item item : hits.subList(from, Math.min(from + pageSize, hits.size()))) {
            entries.add(summary(item));
        }
        json(exchange, 200, map("recordSetTotal", String.valueOf(hits.size()), "recordSetStartNumber", String.valueOf(from),
                "recordSetCount", String.valueOf(entries.size()), "CatalogEntryView", entries));
    }

    void inventory(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        ShopData.Item item = data.productByUniqueId(path[1]);
        if (!data.wcsStores.contains(path[0]) || item == null) {
            status(exchange, 404);
            return;
        }
        json(exchange, 200, map("InventoryAvailability", Collections.singletonList(
                map("productId", item.uniqueID, "inventoryStatus", item.inventoryStatus))));
    }

    void componentInfo(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        ShopData.Item item = data.product(path[1]);
        if (!data.wcsStores.contains(path[0]) || item == null) {
            status(exchange, 404);
            return;
        }
        json(exchange, 200, map("partNumbers", item.parents));
    }

    void barcode(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        ShopData.Item item = data.productByBarcode(path[1]);
        json(exchange, 200, map("partnumber", item == null ? null : item.partNumber));
    }

    void barcodes(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        Map<String, String> barcodes = new LinkedHashMap<>();
        for (String partNumber : ShopPdf.stringList(form.get("partnumbers"))) {
            ShopData.Item item = data.product(partNumber);
            if (item != null) {
                barcodes.put(partNumber, item.barcode);
            }
        }
        json(exchange, 200, map("barcodes", barcodes));
    }

    List<ShopData.Store> storesWithStock(ShopData.Item item) {
        List<ShopData.Store> stores = new ArrayList<>();
        for (ShopData.Store store : data.stores) {
            Integer count = item.stock.get(store.code);
            if (count != null && count > 0) {
                stores.add(store);
            }
        }
        return stores;
    }

    /** The shops holding the part, nearest first. */
    void stock(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        ShopData.Item item = data.product(path[0]);
        if (item == null) {
            status(exchange, 404);
            return;
        }
        List<ShopData.Store> holding = storesWithStock(item);
        List<Object> stocks = new ArrayList<>();
        for (ShopData.Store store : data.storesByDistance(Double.parseDouble(path[2]), Double.parseDouble(path[3]))) {
            if (holding.contains(store)) {
                stocks.add(map("code", store.code, "name", store.name, "stock", String.valueOf(item.stock.get(store.code)),
                        "latitude", String.valueOf(store.lat), "longitude", String.valueOf(store.lon)));
            }
        }
        json(exchange, 200, map("noStock", stocks.isEmpty() && !item.central, "central", item.central, "stocks", stocks));
    }

    // ---------------------------------------------------------------- shops and places

    void nearest(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        List<Object> tecs = new ArrayList<>();
        for (ShopData.Store store : data.storesByDistance(Double.parseDouble(path[0]), Double.parseDouble(path[1]))) {
            if (tecs.size() < 5) {
                tecs.add(map("code", store.code, "name", store.name, "lat", store.lat, "lon", store.lon));
            }
        }
        json(exchange, 200, map("tecs", tecs));
    }

    void tec(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        ShopData.Store store = data.store(path[0]);
        if (store == null) {
            status(exchange, 404);
            return;
        }
        json(exchange, 200, map("tec", map("code", store.code, "name", store.name, "lat", store.lat, "lon", store.lon,
                "phone", store.phone, "fax", store.fax, "email", store.email, "opening", store.opening,
                "address", map("street", store.street, "zip", store.zip, "city", store.city))));
    }

    /**
     * Google Places refuses a request that lacks a valid key parameter with status REQUEST_DENIED.
     * This stub ignores key and every other parameter except input. It lists each place whose
     * description contains the trimmed input, case-insensitively, in file order. Google gives at
     * most five predictions; this stub returns every match.
     */
    void autocomplete(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        List<Object> predictions = new ArrayList<>();
        for (ShopData.Place place : data.placesMatching(query.get("input"))) {
            // Each prediction here carries only reference and description, while Google's
            // predictions also hold fields such as place_id, terms and matched_substrings.
            predictions.add(map("reference", place.reference, "description", place.description));
        }
        json(exchange, 200, map("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions));
    }

    void placeDetails(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        ShopData.Place place = data.place(query.get("reference"));
        // An unknown or missing reference gives an empty HTTP 404 here, while Google Places
        // answers HTTP 200 with a JSON status such as NOT_FOUND or INVALID_REQUEST.
        if (place == null) {
            status(exchange, 404);
            return;
        }
        // The result holds only formatted_address and geometry.location. Without a fields
        // parameter, Google's details result also carries name, place_id, address_components and
        // more.
        json(exchange, 200, map("status", "OK", "result", map("formatted_address", place.description,
                "geometry", map("location", map("lat", place.lat, "lng", place.lng)))));
    }

    // ---------------------------------------------------------------- PDFs, images, lists, mails

    void file(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        ShopData.Item item = data.productByAttachment(path[0]);
        if (item == null) {
            status(exchange, 404);
            return;
        }
        String usage = null;
        for (ShopData.Attachment attachment : item.attachments) {
            if (attachment.file.equals(path[0])) {
                usage = attachment.usage;
            }
        }
        bytes(exchange, 200, "application/pdf", ShopPdf.sheet(item, usage));
    }

    void listPdf(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        byte[] pdf = ShopPdf.listReport(form.get("listdata"));
        System.out.println("[shop] list report made (" + pdf.length + " bytes): " + form.get("listdata"));
        bytes(exchange, 200, "application/pdf", pdf);
    }

    /** Fetches each posted sheet from its address and joins them. */
    void mergePdf(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        List<byte[]> sheets = new ArrayList<>();
        for (String address : ShopPdf.stringList(form.get("pdffiles"))) {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            if (connection.getResponseCode() != 200) {
                System.out.println("[shop] merge: " + address + " answered " + connection.getResponseCode());
                status(exchange, 502);
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                sheets.add(readAll(in));
            }
        }
        if (sheets.isEmpty()) {
            status(exchange, 400);
            return;
        }
        byte[] merged = ShopPdf.merge(sheets);
        System.out.println("[shop] merged " + sheets.size() + " technical sheets for list " + form.get("productlistname"));
        bytes(exchange, 200, "application/pdf", merged);
    }

    void upload(HttpExchange exchange, String[] path, Map<String, String> form) throws IOException {
        if (data.card(form.get("clientnumber"), form.get("cardnumber")) == null) {
            status(exchange, 403);
            return;
        }
        // the list must be a JSON object; anything else fails with 500
        new JsonParser().parse(form.get("productlistcontent")).getAsJsonObject();
        Upload upload = new Upload(form.get("clientnumber"), form.get("cardnumber"), form.get("productlistcontent"));
        uploads.add(upload);
        System.out.println("[shop] list uploaded by " + upload.clientNumber + "/" + upload.cardNumber + ": " + upload.content);
        json(exchange, 200, map());
    }

    /** The registration confirmation, to the card holder's address, in the app's language. */
    void sendEmail(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        JsonObject body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        ShopData.Card card = data.card(ShopPdf.text(body, "clientNumber"), ShopPdf.text(body, "cardNumber"));
        if (card == null) {
            status(exchange, 404);
            return;
        }
        String lang = ShopPdf.text(body, "lang");
        String subject = "fr".equals(lang) ? "Enregistrement de votre appareil" : "de".equals(lang) ? "Registrierung Ihres Geräts" : "Registratie van uw toestel";
        Mail mail = new Mail(card.email, subject, card.cardHolderName + ", " + card.clientNumber + "/" + card.cardNumber
                + ", " + ShopPdf.text(body, "deviceIdentifier") + ", " + lang);
        mails.add(mail);
        System.out.println("[shop] mail to " + mail.to + ": " + mail.subject + " (" + mail.body + ")");
        json(exchange, 200, map("sent", true));
    }

    /** A small one-colour PNG, the colour taken from the path. */
    void image(HttpExchange exchange, String[] path, Map<String, String> query) throws IOException {
        bytes(exchange, 200, "image/png", png(64, 64, exchange.getRequestURI().getRawPath().hashCode() & 0x7f7f7f | 0x404040));
    }

    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] rows = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            rows[i++] = 0;
            for (int x = 0; x < width; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (width >> 8), (byte) width, 0, 0, (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        int length = body.length;
        out.write(new byte[]{(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length});
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.write(typeBytes);
        out.write(body);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    void json(HttpExchange exchange, int status, Object body) throws IOException {
        bytes(exchange, status, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void bytes(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** An empty answer; the JDK server sends the standard reason phrase (404 "Not Found"). */
    static void status(HttpExchange exchange, int status) throws IOException {
        exchange.sendResponseHeaders(status, -1);
    }

    static boolean isJson(HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        return type != null && type.startsWith("application/json");
    }

    static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }

    /** A path segment: percent escapes decoded, '+' kept. */
    static String decodeSegment(String segment) throws IOException {
        return segment == null ? null : URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
