/*
 * Converts a ProductDetailState, with its Product, stock list, part-number list and parent map, to
 * and from an Android Parcel. The constructor that takes a state wraps it. writeToParcel walks
 * that state through the write* methods, each of which handles one nested type. CREATOR rebuilds a
 * wrapper through the Parcel constructor, which runs the read* methods in exactly the same field
 * order. Every nullable reference is preceded by an int marker (-1 null, 1 present), and every
 * collection or array by its size or -1, so writer and reader must always change together.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

import android.os.Parcel;
import android.os.Parcelable;

import be.galnerio.bluemobileandroid.model.LightweightProduct$$PackageHelper;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.Product$$PackageHelper;
import be.galnerio.bluemobileandroid.model.Product$Attachment$$PackageHelper;
import be.galnerio.bluemobileandroid.model.Product$Attribute$$PackageHelper;
import be.galnerio.bluemobileandroid.model.Product$Value$$PackageHelper;
import be.galnerio.bluemobileandroid.model.SimpleProduct;
import be.galnerio.bluemobileandroid.model.SimpleProduct$$PackageHelper;
import be.galnerio.bluemobileandroid.model.SimpleProduct$Price$$PackageHelper;
import be.galnerio.bluemobileandroid.model.Stock;
import be.galnerio.bluemobileandroid.model.Stock$$PackageHelper;

import org.parceler.ParcelWrapper;

public class ProductDetailState$$Parcelable implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState> {

  /**
   * Wrapped state, which may be null; writeToParcel records a null state as a lone -1 and nothing
   * else.
   */
  private ProductDetailState productDetailState$$0;

  /**
   * Wraps an existing state for writing; the object is kept by reference, not copied, so changes
   * made to it before writing are what get parcelled.
   */
  public ProductDetailState$$Parcelable(ProductDetailState productDetailState$$2) {
    productDetailState$$0 = productDetailState$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // -1 marks a null object, 1 a present one
    if (productDetailState$$0 == null) {
      parcel$$2.writeInt(-1);
    } else {
      parcel$$2.writeInt(1);
      // Nested writes share one parcel cursor, so the helpers must run in this sequence to line up
      // with the reads.
      writeProductDetailState(productDetailState$$0, parcel$$2, flags);
    }
  }

  /**
   * Writes the fields in a fixed order that readProductDetailState mirrors: product, quantity,
   * five flags, part numbers, stocks, list name, parents, stockShown. Inserting or reordering a
   * field here without the same change in the reader shifts every later read onto the wrong value.
   */
  private void writeProductDetailState(ProductDetailState productDetailState$$1, Parcel parcel$$3, int flags) {
    if (productDetailState$$1.product == null) {
      parcel$$3.writeInt(-1);
    } else {
      parcel$$3.writeInt(1);
      // The marker has already been written, so writeProduct writes only the product body.
      writeProduct(productDetailState$$1.product, parcel$$3, flags);
    }
    // Written raw with no marker, so any int, including zero or a negative, round-trips unchanged.
    parcel$$3.writeInt(productDetailState$$1.productQuantity);
    // Primitive booleans become 1 or 0; the reader treats only 1 as true.
    parcel$$3.writeInt(productDetailState$$1.isShowStoragePermissionNeverAskAgainAlert ? 1 : 0);
    parcel$$3.writeInt(productDetailState$$1.central ? 1 : 0);
    parcel$$3.writeInt(productDetailState$$1.isShowStoragePermissionAlert ? 1 : 0);
    parcel$$3.writeInt(productDetailState$$1.showNetPrice ? 1 : 0);
    parcel$$3.writeInt(productDetailState$$1.noStock ? 1 : 0);
    // A list is written as its size and then one string per element, with -1 for null. For example
    // ["A", "B"] becomes 2, "A", "B", while an empty list is just 0, so empty and null stay
    // distinct.
    if (productDetailState$$1.parentPartNumbers == null) {
      parcel$$3.writeInt(-1);
    } else {
      parcel$$3.writeInt(productDetailState$$1.parentPartNumbers.size());
      for (String string : productDetailState$$1.parentPartNumbers) {
        parcel$$3.writeString(string);
      }
    }
    if (productDetailState$$1.stocks == null) {
      parcel$$3.writeInt(-1);
    } else {
      parcel$$3.writeInt(productDetailState$$1.stocks.size());
      // Each stock element carries its own presence marker, so a null inside the list survives:
      // [s, null] becomes 2, 1, then s's five strings, then -1.
      for (be.galnerio.bluemobileandroid.model.Stock stock : productDetailState$$1.stocks) {
        if (stock == null) {
          parcel$$3.writeInt(-1);
        } else {
          parcel$$3.writeInt(1);
          writeStock(stock, parcel$$3, flags);
        }
      }
    }
    // Parcel.writeString records null itself, so this field needs no separate marker.
    parcel$$3.writeString(productDetailState$$1.newProductListName);
    // A map is its entry count followed by key and value strings in pairs, so {k=v} becomes 1,
    // "k", "v". The reader rebuilds a HashMap, so the iteration order is not kept.
    if (productDetailState$$1.parents == null) {
      parcel$$3.writeInt(-1);
    } else {
      parcel$$3.writeInt(productDetailState$$1.parents.size());
      for (java.util.Map.Entry<java.lang.String, java.lang.String> entry : productDetailState$$1.parents.entrySet()) {
        parcel$$3.writeString(entry.getKey());
        parcel$$3.writeString(entry.getValue());
      }
    }
    parcel$$3.writeInt(productDetailState$$1.stockShown ? 1 : 0);
  }

  /**
   * Writes the five stock strings in the order readStock reads them back. There is no marker here
   * because the caller has already written one.
   */
  private void writeStock(be.galnerio.bluemobileandroid.model.Stock stock, Parcel parcel$$4, int flags) {
    parcel$$4.writeString(Stock$$PackageHelper.accessStock$FG$code(stock));
    parcel$$4.writeString(Stock$$PackageHelper.accessStock$FG$latitude(stock));
    parcel$$4.writeString(Stock$$PackageHelper.accessStock$FG$name(stock));
    parcel$$4.writeString(Stock$$PackageHelper.accessStock$FG$stock(stock));
    parcel$$4.writeString(Stock$$PackageHelper.accessStock$FG$longitude(stock));
  }

  /**
   * Writes the product's strings, arrays and nested objects in the order readProduct expects. The
   * same product object is passed to the SimpleProduct and LightweightProduct helpers for the
   * thumbnail, price array, name and part number.
   */
  private void writeProduct(Product product, Parcel parcel$$6, int flags) {
    parcel$$6.writeString(Product$$PackageHelper.accessProduct$FG$longDescription(product));
    parcel$$6.writeString(Product$$PackageHelper.accessProduct$FG$brandName(product));
    if (Product$$PackageHelper.accessProduct$FG$attachments(product) == null) {
      parcel$$6.writeInt(-1);
    } else {
      // The array length goes first so the reader can size its array before reading the elements;
      // each element then gets its own null marker.
      parcel$$6.writeInt(Product$$PackageHelper.accessProduct$FG$attachments(product).length);
      for (be.galnerio.bluemobileandroid.model.Product.Attachment attachment : Product$$PackageHelper.accessProduct$FG$attachments(product)) {
        if (attachment == null) {
          parcel$$6.writeInt(-1);
        } else {
          parcel$$6.writeInt(1);
          writeProductAttachment(attachment, parcel$$6, flags);
        }
      }
    }
    // Written raw, unlike the boxed flag below.
    parcel$$6.writeInt(Product$$PackageHelper.accessProduct$FG$choosenImageSize(product));
    // A boxed Boolean takes two slots when present: 1, then 1 or 0. A null takes only -1. So TRUE
    // is written as 1,1, FALSE as 1,0 and null as -1.
    if (Product$$PackageHelper.accessProduct$FG$availableInInventory(product) == null) {
      parcel$$6.writeInt(-1);
    } else {
      parcel$$6.writeInt(1);
      parcel$$6.writeInt(Product$$PackageHelper.accessProduct$FG$availableInInventory(product) ? 1 : 0);
    }
    parcel$$6.writeString(Product$$PackageHelper.accessProduct$FG$netPrice(product));
    // Same layout as the attachments: length or -1, then a marker and a body for each element.
    if (Product$$PackageHelper.accessProduct$FG$attributes(product) == null) {
      parcel$$6.writeInt(-1);
    } else {
      parcel$$6.writeInt(Product$$PackageHelper.accessProduct$FG$attributes(product).length);
      for (be.galnerio.bluemobileandroid.model.Product.Attribute attribute : Product$$PackageHelper.accessProduct$FG$attributes(product)) {
        if (attribute == null) {
          parcel$$6.writeInt(-1);
        } else {
          parcel$$6.writeInt(1);
          writeProductAttribute(attribute, parcel$$6, flags);
        }
      }
    }
    parcel$$6.writeString(Product$$PackageHelper.accessProduct$FG$fullImage(product));
    parcel$$6.writeString(Product$$PackageHelper.accessProduct$FG$uniqueId(product));
    // The thumbnail, price array, name and part number come last and are read back last in
    // readProduct.
    parcel$$6.writeString(SimpleProduct$$PackageHelper.accessSimpleProduct$FG$thumbnail(product));
    if (SimpleProduct$$PackageHelper.accessSimpleProduct$FG$price(product) == null) {
      parcel$$6.writeInt(-1);
    } else {
      parcel$$6.writeInt(SimpleProduct$$PackageHelper.accessSimpleProduct$FG$price(product).length);
      for (be.galnerio.bluemobileandroid.model.SimpleProduct.Price price : SimpleProduct$$PackageHelper.accessSimpleProduct$FG$price(product)) {
        if (price == null) {
          parcel$$6.writeInt(-1);
        } else {
          parcel$$6.writeInt(1);
          writeSimpleProductPrice(price, parcel$$6, flags);
        }
      }
    }
    parcel$$6.writeString(LightweightProduct$$PackageHelper.accessLightweightProduct$FG$name(product));
    parcel$$6.writeString(LightweightProduct$$PackageHelper.accessLightweightProduct$FG$partNumber(product));
  }

  /**
   * Three strings, in the order readSimpleProductPrice reads them back.
   */
  private void writeSimpleProductPrice(be.galnerio.bluemobileandroid.model.SimpleProduct.Price price, Parcel parcel$$8, int flags) {
    parcel$$8.writeString(SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FG$priceUsage(price));
    parcel$$8.writeString(SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FG$priceValue(price));
    parcel$$8.writeString(SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FG$priceDescription(price));
  }

  /**
   * Writes the identifier, the values array, the boxed displayable flag and the name. The nested
   * Value array uses the same length-then-marked-element layout as the product arrays.
   */
  private void writeProductAttribute(be.galnerio.bluemobileandroid.model.Product.Attribute attribute, Parcel parcel$$7, int flags) {
    parcel$$7.writeString(Product$Attribute$$PackageHelper.accessProduct$Attribute$FG$identifier(attribute));
    if (Product$Attribute$$PackageHelper.accessProduct$Attribute$FG$values(attribute) == null) {
      parcel$$7.writeInt(-1);
    } else {
      parcel$$7.writeInt(Product$Attribute$$PackageHelper.accessProduct$Attribute$FG$values(attribute).length);
      for (be.galnerio.bluemobileandroid.model.Product.Value value : Product$Attribute$$PackageHelper.accessProduct$Attribute$FG$values(attribute)) {
        if (value == null) {
          parcel$$7.writeInt(-1);
        } else {
          parcel$$7.writeInt(1);
          writeProductValue(value, parcel$$7, flags);
        }
      }
    }
    // Same two-slot encoding as availableInInventory: -1 for null, otherwise 1 followed by 1 or 0.
    if (Product$Attribute$$PackageHelper.accessProduct$Attribute$FG$displayable(attribute) == null) {
      parcel$$7.writeInt(-1);
    } else {
      parcel$$7.writeInt(1);
      parcel$$7.writeInt(Product$Attribute$$PackageHelper.accessProduct$Attribute$FG$displayable(attribute) ? 1 : 0);
    }
    parcel$$7.writeString(Product$Attribute$$PackageHelper.accessProduct$Attribute$FG$name(attribute));
  }

  private void writeProductValue(be.galnerio.bluemobileandroid.model.Product.Value value, Parcel parcel$$9, int flags) {
    parcel$$9.writeString(Product$Value$$PackageHelper.accessProduct$Value$FG$identifier(value));
    parcel$$9.writeString(Product$Value$$PackageHelper.accessProduct$Value$FG$values(value));
    parcel$$9.writeString(Product$Value$$PackageHelper.accessProduct$Value$FG$uniqueID(value));
  }

  /**
   * An attachment carries exactly one string.
   */
  private void writeProductAttachment(be.galnerio.bluemobileandroid.model.Product.Attachment attachment, Parcel parcel$$5, int flags) {
    parcel$$5.writeString(Product$Attachment$$PackageHelper.accessProduct$Attachment$FG$technicalSheetPath(attachment));
  }

  /**
   * Returning 0 declares that the written contents hold no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState getParcel() {
    return productDetailState$$0;
  }

  /**
   * Android locates the creator through this public static field named CREATOR, so renaming or
   * removing it breaks unparcelling.
   */
  public static final Creator$$16 CREATOR = new Creator$$16();

  public static final class Creator$$16 implements Parcelable.Creator<be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState$$Parcelable> {
    @Override
    public be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState$$Parcelable createFromParcel(Parcel parcel$$10) {
      return new be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState$$Parcelable(parcel$$10);
    }

    @Override
    public be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState$$Parcelable[] newArray(int size) {
      // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
      return new be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState$$Parcelable[size];
    }
  }

  /**
   * Reads the leading marker written by writeToParcel. A value of -1 gives a null state, and any
   * other value leads to reading the full state.
   */
  public ProductDetailState$$Parcelable(Parcel parcel$$11) {
    productDetailState$$0 = parcel$$11.readInt() == -1 ? null : readProductDetailState(parcel$$11);
  }

  /**
   * Builds a fresh state with its no-argument constructor, then overwrites every field. Field
   * initializers such as productQuantity = 1 or the empty parents map therefore never survive, so
   * a parcelled null parents map comes back null.
   */
  private ProductDetailState readProductDetailState(Parcel parcel$$12) {
    be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState productDetailState$$1 = new be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailState();
    // Object markers are tested with == -1, so only -1 means absent; any other value leads to
    // reading a product body.
    productDetailState$$1.product = parcel$$12.readInt() == -1 ? null : readProduct(parcel$$12);
    productDetailState$$1.productQuantity = parcel$$12.readInt();
    productDetailState$$1.isShowStoragePermissionNeverAskAgainAlert = parcel$$12.readInt() == 1;
    productDetailState$$1.central = parcel$$12.readInt() == 1;
    productDetailState$$1.isShowStoragePermissionAlert = parcel$$12.readInt() == 1;
    productDetailState$$1.showNetPrice = parcel$$12.readInt() == 1;
    productDetailState$$1.noStock = parcel$$12.readInt() == 1;
    // Collection sizes are tested with < 0, so any negative count gives null, and 0 gives an empty
    // list.
    int int$$0 = parcel$$12.readInt();
    java.util.ArrayList<java.lang.String> list$$0;
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      // The list is always rebuilt as an ArrayList, whatever List type was written.
      list$$0 = new java.util.ArrayList<java.lang.String>();
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        list$$0.add(parcel$$12.readString());
      }
    }
    java.util.List<String> list$$0$;
    list$$0$ = list$$0;
    productDetailState$$1.parentPartNumbers = list$$0$;
    int int$$2 = parcel$$12.readInt();
    java.util.ArrayList<be.galnerio.bluemobileandroid.model.Stock> list$$1;
    if (int$$2 < 0) {
      list$$1 = null;
    } else {
      list$$1 = new java.util.ArrayList<be.galnerio.bluemobileandroid.model.Stock>();
      for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
        // Each slot reads its own marker, which puts a null back wherever a null stock was
        // written.
        list$$1.add(parcel$$12.readInt() == -1 ? null : readStock(parcel$$12));
      }
    }
    java.util.List<Stock> list$$1$;
    list$$1$ = list$$1;
    productDetailState$$1.stocks = list$$1$;
    productDetailState$$1.newProductListName = parcel$$12.readString();
    int int$$4 = parcel$$12.readInt();
    java.util.HashMap<java.lang.String,java.lang.String> map$$0;
    if (int$$4 < 0) {
      map$$0 = null;
    } else {
      // A HashMap is rebuilt. If a key ever repeated in the stream, put would keep the later
      // value.
      map$$0 = new java.util.HashMap<java.lang.String,java.lang.String>();
      for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
        java.lang.String string$$0;
        string$$0 = parcel$$12.readString();
        java.lang.String string$$1;
        string$$1 = parcel$$12.readString();
        map$$0.put(string$$0, string$$1);
      }
    }
    java.util.Map<String,String> map$$0$;
    map$$0$ = map$$0;
    productDetailState$$1.parents = map$$0$;
    // This is the last field read, matching the last write in writeProductDetailState.
    productDetailState$$1.stockShown = parcel$$12.readInt() == 1;
    return productDetailState$$1;
  }

  /**
   * Creates a Product with its no-argument constructor and sets each field through the helper
   * setters in writeProduct's order. A missing or extra read here misaligns every later field.
   */
  private Product readProduct(Parcel parcel$$13) {
    be.galnerio.bluemobileandroid.model.Product product$$0 = new be.galnerio.bluemobileandroid.model.Product();
    java.lang.String string$$2;
    string$$2 = parcel$$13.readString();
    Product$$PackageHelper.accessProduct$FS$longDescription(product$$0, string$$2);
    java.lang.String string$$3;
    string$$3 = parcel$$13.readString();
    Product$$PackageHelper.accessProduct$FS$brandName(product$$0, string$$3);
    int int$$6 = parcel$$13.readInt();
    be.galnerio.bluemobileandroid.model.Product.Attachment[] attachmentArray$$0;
    if (int$$6 < 0) {
      attachmentArray$$0 = null;
    } else {
      // The array is sized from the count, and then each element is read with its own null marker.
      attachmentArray$$0 = new be.galnerio.bluemobileandroid.model.Product.Attachment[int$$6];
      for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
        attachmentArray$$0[int$$7] = parcel$$13.readInt() == -1 ? null : readProductAttachment(parcel$$13);
      }
    }
    be.galnerio.bluemobileandroid.model.Product.Attachment[] attachmentArray$$0$;
    attachmentArray$$0$ = attachmentArray$$0;
    Product$$PackageHelper.accessProduct$FS$attachments(product$$0, attachmentArray$$0$);
    int int$$8 = parcel$$13.readInt();
    Product$$PackageHelper.accessProduct$FS$choosenImageSize(product$$0, int$$8);
    // Mirrors the boxed Boolean write: a negative value means null; otherwise a second int
    // follows, in which only 1 is true.
    int int$$9 = parcel$$13.readInt();
    java.lang.Boolean aBoolean$$0;
    if (int$$9 < 0) {
      aBoolean$$0 = null;
    } else {
      aBoolean$$0 = parcel$$13.readInt() == 1;
    }
    java.lang.Boolean aBoolean$$0$;
    aBoolean$$0$ = aBoolean$$0;
    Product$$PackageHelper.accessProduct$FS$availableInInventory(product$$0, aBoolean$$0$);
    java.lang.String string$$4;
    string$$4 = parcel$$13.readString();
    Product$$PackageHelper.accessProduct$FS$netPrice(product$$0, string$$4);
    int int$$10 = parcel$$13.readInt();
    be.galnerio.bluemobileandroid.model.Product.Attribute[] attributeArray$$0;
    if (int$$10 < 0) {
      attributeArray$$0 = null;
    } else {
      attributeArray$$0 = new be.galnerio.bluemobileandroid.model.Product.Attribute[int$$10];
      for (int int$$11 = 0; int$$11 < int$$10; int$$11++) {
        attributeArray$$0[int$$11] = parcel$$13.readInt() == -1 ? null : readProductAttribute(parcel$$13);
      }
    }
    be.galnerio.bluemobileandroid.model.Product.Attribute[] attributeArray$$0$;
    attributeArray$$0$ = attributeArray$$0;
    Product$$PackageHelper.accessProduct$FS$attributes(product$$0, attributeArray$$0$);
    java.lang.String string$$5;
    string$$5 = parcel$$13.readString();
    Product$$PackageHelper.accessProduct$FS$fullImage(product$$0, string$$5);
    java.lang.String string$$6;
    string$$6 = parcel$$13.readString();
    Product$$PackageHelper.accessProduct$FS$uniqueId(product$$0, string$$6);
    java.lang.String string$$7;
    string$$7 = parcel$$13.readString();
    SimpleProduct$$PackageHelper.accessSimpleProduct$FS$thumbnail(product$$0, string$$7);
    // The price array uses the same count-then-marked-element layout as the attachments and
    // attributes above.
    int int$$12 = parcel$$13.readInt();
    be.galnerio.bluemobileandroid.model.SimpleProduct.Price[] priceArray$$0;
    if (int$$12 < 0) {
      priceArray$$0 = null;
    } else {
      priceArray$$0 = new be.galnerio.bluemobileandroid.model.SimpleProduct.Price[int$$12];
      for (int int$$13 = 0; int$$13 < int$$12; int$$13++) {
        priceArray$$0[int$$13] = parcel$$13.readInt() == -1 ? null : readSimpleProductPrice(parcel$$13);
      }
    }
    be.galnerio.bluemobileandroid.model.SimpleProduct.Price[] priceArray$$0$;
    priceArray$$0$ = priceArray$$0;
    SimpleProduct$$PackageHelper.accessSimpleProduct$FS$price(product$$0, priceArray$$0$);
    java.lang.String string$$8;
    string$$8 = parcel$$13.readString();
    LightweightProduct$$PackageHelper.accessLightweightProduct$FS$name(product$$0, string$$8);
    java.lang.String string$$9;
    string$$9 = parcel$$13.readString();
    LightweightProduct$$PackageHelper.accessLightweightProduct$FS$partNumber(product$$0, string$$9);
    return product$$0;
  }

  /**
   * Reads the price usage, value and description in writeSimpleProductPrice's order.
   */
  private SimpleProduct.Price readSimpleProductPrice(Parcel parcel$$14) {
    be.galnerio.bluemobileandroid.model.SimpleProduct.Price price$$0 = new be.galnerio.bluemobileandroid.model.SimpleProduct.Price();
    java.lang.String string$$10;
    string$$10 = parcel$$14.readString();
    SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FS$priceUsage(price$$0, string$$10);
    java.lang.String string$$11;
    string$$11 = parcel$$14.readString();
    SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FS$priceValue(price$$0, string$$11);
    java.lang.String string$$12;
    string$$12 = parcel$$14.readString();
    SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FS$priceDescription(price$$0, string$$12);
    return price$$0;
  }

  /**
   * Reads the identifier, the Value array, the boxed displayable flag and the name, mirroring
   * writeProductAttribute.
   */
  private Product.Attribute readProductAttribute(Parcel parcel$$15) {
    be.galnerio.bluemobileandroid.model.Product.Attribute attribute$$0 = new be.galnerio.bluemobileandroid.model.Product.Attribute();
    java.lang.String string$$13;
    string$$13 = parcel$$15.readString();
    Product$Attribute$$PackageHelper.accessProduct$Attribute$FS$identifier(attribute$$0, string$$13);
    int int$$14 = parcel$$15.readInt();
    be.galnerio.bluemobileandroid.model.Product.Value[] valueArray$$0;
    if (int$$14 < 0) {
      valueArray$$0 = null;
    } else {
      valueArray$$0 = new be.galnerio.bluemobileandroid.model.Product.Value[int$$14];
      for (int int$$15 = 0; int$$15 < int$$14; int$$15++) {
        valueArray$$0[int$$15] = parcel$$15.readInt() == -1 ? null : readProductValue(parcel$$15);
      }
    }
    be.galnerio.bluemobileandroid.model.Product.Value[] valueArray$$0$;
    valueArray$$0$ = valueArray$$0;
    Product$Attribute$$PackageHelper.accessProduct$Attribute$FS$values(attribute$$0, valueArray$$0$);
    int int$$16 = parcel$$15.readInt();
    java.lang.Boolean aBoolean$$1;
    if (int$$16 < 0) {
      aBoolean$$1 = null;
    } else {
      aBoolean$$1 = parcel$$15.readInt() == 1;
    }
    java.lang.Boolean aBoolean$$1$;
    aBoolean$$1$ = aBoolean$$1;
    Product$Attribute$$PackageHelper.accessProduct$Attribute$FS$displayable(attribute$$0, aBoolean$$1$);
    java.lang.String string$$14;
    string$$14 = parcel$$15.readString();
    Product$Attribute$$PackageHelper.accessProduct$Attribute$FS$name(attribute$$0, string$$14);
    return attribute$$0;
  }

  /**
   * Reads three strings in writeProductValue's order.
   */
  private Product.Value readProductValue(Parcel parcel$$16) {
    be.galnerio.bluemobileandroid.model.Product.Value value$$0 = new be.galnerio.bluemobileandroid.model.Product.Value();
    java.lang.String string$$15;
    string$$15 = parcel$$16.readString();
    Product$Value$$PackageHelper.accessProduct$Value$FS$identifier(value$$0, string$$15);
    java.lang.String string$$16;
    string$$16 = parcel$$16.readString();
    Product$Value$$PackageHelper.accessProduct$Value$FS$values(value$$0, string$$16);
    java.lang.String string$$17;
    string$$17 = parcel$$16.readString();
    Product$Value$$PackageHelper.accessProduct$Value$FS$uniqueID(value$$0, string$$17);
    return value$$0;
  }

  /**
   * Reads the single string that writeProductAttachment wrote.
   */
  private Product.Attachment readProductAttachment(Parcel parcel$$17) {
    be.galnerio.bluemobileandroid.model.Product.Attachment attachment$$0 = new be.galnerio.bluemobileandroid.model.Product.Attachment();
    java.lang.String string$$18;
    string$$18 = parcel$$17.readString();
    Product$Attachment$$PackageHelper.accessProduct$Attachment$FS$technicalSheetPath(attachment$$0, string$$18);
    return attachment$$0;
  }

  /**
   * Reads code, latitude, name, stock and longitude, the order writeStock uses. The caller has
   * already consumed the presence marker.
   */
  private Stock readStock(Parcel parcel$$18) {
    be.galnerio.bluemobileandroid.model.Stock stock$$0 = new be.galnerio.bluemobileandroid.model.Stock();
    java.lang.String string$$19;
    string$$19 = parcel$$18.readString();
    Stock$$PackageHelper.accessStock$FS$code(stock$$0, string$$19);
    java.lang.String string$$20;
    string$$20 = parcel$$18.readString();
    Stock$$PackageHelper.accessStock$FS$latitude(stock$$0, string$$20);
    java.lang.String string$$21;
    string$$21 = parcel$$18.readString();
    Stock$$PackageHelper.accessStock$FS$name(stock$$0, string$$21);
    java.lang.String string$$22;
    string$$22 = parcel$$18.readString();
    Stock$$PackageHelper.accessStock$FS$stock(stock$$0, string$$22);
    java.lang.String string$$23;
    string$$23 = parcel$$18.readString();
    Stock$$PackageHelper.accessStock$FS$longitude(stock$$0, string$$23);
    return stock$$0;
  }
}
