/*
 * Registers, for each of 22 model and screen-state classes, a factory that wraps an instance in
 * its matching Parcelable type. The constructor fills one HashMap from class to factory, and get()
 * hands that map to whoever reads this Repository. Each private nested factory holds no state and
 * only passes the given object to its wrapper's constructor. Adding a parcelable type takes both a
 * new factory class and a new put in the constructor, since neither refers to the other by itself.
 */
package org.parceler;

import be.galnerio.bluemobileandroid.model.Address;
import be.galnerio.bluemobileandroid.model.Address$$Parcelable;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.Product$$Parcelable;
import be.galnerio.bluemobileandroid.model.Product$Attachment$$Parcelable;
import be.galnerio.bluemobileandroid.model.Product$Attribute$$Parcelable;
import be.galnerio.bluemobileandroid.model.Product$Value$$Parcelable;
import be.galnerio.bluemobileandroid.model.SimpleProduct;
import be.galnerio.bluemobileandroid.model.SimpleProduct$$Parcelable;
import be.galnerio.bluemobileandroid.model.SimpleProduct$Price$$Parcelable;
import be.galnerio.bluemobileandroid.model.SimpleTec;
import be.galnerio.bluemobileandroid.model.SimpleTec$$Parcelable;
import be.galnerio.bluemobileandroid.model.Stock;
import be.galnerio.bluemobileandroid.model.Stock$$Parcelable;
import be.galnerio.bluemobileandroid.model.Tec;
import be.galnerio.bluemobileandroid.model.Tec$$Parcelable;
import be.galnerio.bluemobileandroid.screen.auth.password.PasswordState;
import be.galnerio.bluemobileandroid.screen.auth.password.PasswordState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.auth.pin.PinState;
import be.galnerio.bluemobileandroid.screen.auth.pin.PinState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState;
import be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardState;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState;
import be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.pdfviewer.PdfViewerState;
import be.galnerio.bluemobileandroid.screen.pdfviewer.PdfViewerState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState;
import be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.productlist.ProductListState;
import be.galnerio.bluemobileandroid.screen.productlist.ProductListState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState;
import be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.productsearch.ProductSearchState;
import be.galnerio.bluemobileandroid.screen.productsearch.ProductSearchState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.storedetail.StoreDetailState;
import be.galnerio.bluemobileandroid.screen.storedetail.StoreDetailState$$Parcelable;
import be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState;
import be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState$$Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the Parceler Repository of ParcelableFactory; its only content is the map built once
 * per instance in the constructor.
 */
public class Parceler$$Parcels implements Repository<Parcels.ParcelableFactory> {

    /**
     * Raw Class keys and raw factory values mean the compiler does not check that a key matches
     * its factory's type parameter; the constructor keeps that pairing by hand. Class keys compare
     * by identity, so Product.class and Product.Value.class are separate entries.
     */
    private final Map<Class, Parcels.ParcelableFactory> map = new HashMap<Class, Parcels.ParcelableFactory>();

    /**
     * Puts one entry per class with no repeated key, so a later put never replaces an earlier one,
     * and the order of the puts does not matter.
     */
    public Parceler$$Parcels() {
        // Nested classes such as Product.Attribute are keyed by the nested class itself; their
        // factories drop the outer name (Attribute$$Parcelable$$0), while the wrapper they build
        // keeps it (Product$Attribute$$Parcelable).
        map.put(Product.Attribute.class, new Attribute$$Parcelable$$0());
        map.put(Tec.class, new Tec$$Parcelable$$0());
        map.put(PdfViewerState.class, new PdfViewerState$$Parcelable$$0());
        map.put(PasswordState.class, new PasswordState$$Parcelable$$0());
        map.put(Address.class, new Address$$Parcelable$$0());
        map.put(LanguageSelectionState.class, new LanguageSelectionState$$Parcelable$$0());
        map.put(ProductListState.class, new ProductListState$$Parcelable$$0());
        map.put(ProductSearchState.class, new ProductSearchState$$Parcelable$$0());
        map.put(Stock.class, new Stock$$Parcelable$$0());
        map.put(SimpleProduct.Price.class, new Price$$Parcelable$$0());
        map.put(ProductListOverviewState.class, new ProductListOverviewState$$Parcelable$$0());
        map.put(StoreDetailState.class, new StoreDetailState$$Parcelable$$0());
        map.put(Product.Value.class, new Value$$Parcelable$$0());
        map.put(DashboardState.class, new DashboardState$$Parcelable$$0());
        map.put(Product.Attachment.class, new Attachment$$Parcelable$$0());
        map.put(SimpleTec.class, new SimpleTec$$Parcelable$$0());
        map.put(PinState.class, new PinState$$Parcelable$$0());
        map.put(SimpleProduct.class, new SimpleProduct$$Parcelable$$0());
        map.put(BarcodeScannerState.class, new BarcodeScannerState$$Parcelable$$0());
        map.put(Product.class, new Product$$Parcelable$$0());
        map.put(ProductDetailState.class, new ProductDetailState$$Parcelable$$0());
        map.put(StoreSearchState.class, new StoreSearchState$$Parcelable$$0());
    }

    /**
     * Returns the field itself rather than a copy, so every caller reads, and can change, the same
     * map this instance built.
     */
    @Override
    public Map<Class, Parcels.ParcelableFactory> get() {
        return map;
    }


    /**
     * Builds a Product$Value$$Parcelable around the given Product.Value; the override names the
     * concrete wrapper type as its return type.
     */
    private static final class Value$$Parcelable$$0
    implements Parcels.ParcelableFactory<Product.Value> {

        @Override
        public Product$Value$$Parcelable buildParcelable(
                Product.Value input) {
            return new Product$Value$$Parcelable(input);
        }

    }


    /**
     * Has no fields: the one instance created in the constructor under Tec.class serves every Tec
     * wrapped through this repository.
     */
    private static final class Tec$$Parcelable$$0
    implements Parcels.ParcelableFactory<Tec> {

        @Override
        public Tec$$Parcelable buildParcelable(
                Tec input) {
            return new Tec$$Parcelable(input);
        }

    }


    /**
     * Each call creates a new StoreSearchState$$Parcelable; no wrapper is cached or reused between
     * calls.
     */
    private static final class StoreSearchState$$Parcelable$$0
    implements Parcels.ParcelableFactory<StoreSearchState> {

        @Override
        public StoreSearchState$$Parcelable buildParcelable(
                StoreSearchState input) {
            return new StoreSearchState$$Parcelable(input);
        }

    }


    /**
     * Keeps no reference to the StoreDetailState after returning; only the new wrapper receives
     * it.
     */
    private static final class StoreDetailState$$Parcelable$$0
    implements Parcels.ParcelableFactory<StoreDetailState> {

        @Override
        public StoreDetailState$$Parcelable buildParcelable(
                StoreDetailState input) {
            return new StoreDetailState$$Parcelable(input);
        }

    }


    /**
     * Its type parameter is Stock, so buildParcelable accepts only a Stock, matching its key
     * Stock.class.
     */
    private static final class Stock$$Parcelable$$0
    implements Parcels.ParcelableFactory<Stock> {

        @Override
        public Stock$$Parcelable buildParcelable(
                Stock input) {
            return new Stock$$Parcelable(input);
        }

    }


    /**
     * Separate from the Tec factory: SimpleTec.class and Tec.class are distinct keys, each mapped
     * to its own wrapper type.
     */
    private static final class SimpleTec$$Parcelable$$0
    implements Parcels.ParcelableFactory<SimpleTec> {

        @Override
        public SimpleTec$$Parcelable buildParcelable(
                SimpleTec input) {
            return new SimpleTec$$Parcelable(input);
        }

    }


    /**
     * Covers SimpleProduct only; its nested Price is wrapped by Price$$Parcelable$$0 under its own
     * key.
     */
    private static final class SimpleProduct$$Parcelable$$0
    implements Parcels.ParcelableFactory<SimpleProduct> {

        @Override
        public SimpleProduct$$Parcelable buildParcelable(
                SimpleProduct input) {
            return new SimpleProduct$$Parcelable(input);
        }

    }


    /**
     * Private like every factory here, so outside code reaches it only through the map returned by
     * get().
     */
    private static final class ProductSearchState$$Parcelable$$0
    implements Parcels.ParcelableFactory<ProductSearchState> {

        @Override
        public ProductSearchState$$Parcelable buildParcelable(
                ProductSearchState input) {
            return new ProductSearchState$$Parcelable(input);
        }

    }


    /**
     * Distinct from the ProductListOverviewState factory despite the shared name prefix, since
     * each is keyed by its own exact class.
     */
    private static final class ProductListState$$Parcelable$$0
    implements Parcels.ParcelableFactory<ProductListState> {

        @Override
        public ProductListState$$Parcelable buildParcelable(
                ProductListState input) {
            return new ProductListState$$Parcelable(input);
        }

    }


    /**
     * Declared static, so its instances hold no reference to the enclosing repository.
     */
    private static final class ProductListOverviewState$$Parcelable$$0
    implements Parcels.ParcelableFactory<ProductListOverviewState> {

        @Override
        public ProductListOverviewState$$Parcelable buildParcelable(
                ProductListOverviewState input) {
            return new ProductListOverviewState$$Parcelable(input);
        }

    }


    /**
     * The input is typed ProductDetailState, so the raw map is the only place a mismatched key
     * could be paired with this factory.
     */
    private static final class ProductDetailState$$Parcelable$$0
    implements Parcels.ParcelableFactory<ProductDetailState> {

        @Override
        public ProductDetailState$$Parcelable buildParcelable(
                ProductDetailState input) {
            return new ProductDetailState$$Parcelable(input);
        }

    }


    /**
     * Covers the top-level Product only; its nested Value, Attribute and Attachment types each
     * need and have their own key and factory.
     */
    private static final class Product$$Parcelable$$0
    implements Parcels.ParcelableFactory<Product> {

        @Override
        public Product$$Parcelable buildParcelable(
                Product input) {
            return new Product$$Parcelable(input);
        }

    }


    /**
     * Price is nested in SimpleProduct rather than Product, so its wrapper is
     * SimpleProduct$Price$$Parcelable.
     */
    private static final class Price$$Parcelable$$0
    implements Parcels.ParcelableFactory<SimpleProduct.Price> {

        @Override
        public SimpleProduct$Price$$Parcelable buildParcelable(
                SimpleProduct.Price input) {
            return new SimpleProduct$Price$$Parcelable(input);
        }

    }


    /**
     * Final and private with no fields; the constructor makes one instance per repository and
     * stores it under PinState.class.
     */
    private static final class PinState$$Parcelable$$0
    implements Parcels.ParcelableFactory<PinState> {

        @Override
        public PinState$$Parcelable buildParcelable(
                PinState input) {
            return new PinState$$Parcelable(input);
        }

    }


    /**
     * Returns each new wrapper directly, so every caller gets its own object.
     */
    private static final class PdfViewerState$$Parcelable$$0
    implements Parcels.ParcelableFactory<PdfViewerState> {

        @Override
        public PdfViewerState$$Parcelable buildParcelable(
                PdfViewerState input) {
            return new PdfViewerState$$Parcelable(input);
        }

    }


    /**
     * Hands the PasswordState to its wrapper unchanged; this factory does no copying, filtering or
     * checking of the state's contents.
     */
    private static final class PasswordState$$Parcelable$$0
    implements Parcels.ParcelableFactory<PasswordState> {

        @Override
        public PasswordState$$Parcelable buildParcelable(
                PasswordState input) {
            return new PasswordState$$Parcelable(input);
        }

    }


    /**
     * One of the screen-state factories: each screen's state type has its own entry and its own
     * wrapper class.
     */
    private static final class LanguageSelectionState$$Parcelable$$0
    implements Parcels.ParcelableFactory<LanguageSelectionState> {

        @Override
        public LanguageSelectionState$$Parcelable buildParcelable(
                LanguageSelectionState input) {
            return new LanguageSelectionState$$Parcelable(input);
        }

    }


    /**
     * The buildParcelable name and its single-argument form come from Parcels.ParcelableFactory,
     * which every nested factory implements.
     */
    private static final class DashboardState$$Parcelable$$0
    implements Parcels.ParcelableFactory<DashboardState> {

        @Override
        public DashboardState$$Parcelable buildParcelable(
                DashboardState input) {
            return new DashboardState$$Parcelable(input);
        }

    }


    /**
     * Creates a BarcodeScannerState$$Parcelable with the given state as its only constructor
     * argument.
     */
    private static final class BarcodeScannerState$$Parcelable$$0
    implements Parcels.ParcelableFactory<BarcodeScannerState> {

        @Override
        public BarcodeScannerState$$Parcelable buildParcelable(
                BarcodeScannerState input) {
            return new BarcodeScannerState$$Parcelable(input);
        }

    }


    /**
     * Its input type Product.Attribute matches the first put in the constructor,
     * Product.Attribute.class.
     */
    private static final class Attribute$$Parcelable$$0
    implements Parcels.ParcelableFactory<Product.Attribute> {

        @Override
        public Product$Attribute$$Parcelable buildParcelable(
                Product.Attribute input) {
            return new Product$Attribute$$Parcelable(input);
        }

    }


    /**
     * The third nested Product type with its own entry, alongside Attribute and Value.
     */
    private static final class Attachment$$Parcelable$$0
    implements Parcels.ParcelableFactory<Product.Attachment> {

        @Override
        public Product$Attachment$$Parcelable buildParcelable(
                Product.Attachment input) {
            return new Product$Attachment$$Parcelable(input);
        }

    }


    /**
     * Built once in the constructor under Address.class; no other key maps to this factory.
     */
    private static final class Address$$Parcelable$$0
    implements Parcels.ParcelableFactory<Address> {

        @Override
        public Address$$Parcelable buildParcelable(
                Address input) {
            return new Address$$Parcelable(input);
        }

    }

}
