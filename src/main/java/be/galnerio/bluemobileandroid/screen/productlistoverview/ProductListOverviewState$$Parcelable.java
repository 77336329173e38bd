/*
 * Wraps a ProductListOverviewState so it can travel in an Android Parcel, and also satisfies
 * Parceler's ParcelWrapper so getParcel returns the state. writeToParcel writes a presence marker,
 * -1 for a null state and 1 otherwise, followed by the single selected-name string. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Any field added to the
 * state must be written and read here at matching positions.
 */
package be.galnerio.bluemobileandroid.screen.productlistoverview;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ProductListOverviewState$$Parcelable implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState> {

  /**
   * Android finds this static CREATOR field to rebuild wrappers, and it delegates to the Parcel
   * constructor.
   */
  public static final Creator$$18 CREATOR = new Creator$$18();

  private be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState productListOverviewState$$0;

  public ProductListOverviewState$$Parcelable(Parcel parcel$$2) {
    // a leading -1 marks a null state
    if (parcel$$2.readInt() == -1) {
      productListOverviewState$$0 = null;
    } else {
      // Any marker other than -1 means the name string follows; the writer always uses 1.
      productListOverviewState$$0 = readProductListOverviewState(parcel$$2);
    }
  }

  public ProductListOverviewState$$Parcelable(be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState productListOverviewState$$2) {
    productListOverviewState$$0 = productListOverviewState$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    if (productListOverviewState$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      // The marker must come before the fields, because the reader checks it first.
      writeProductListOverviewState(productListOverviewState$$0, parcel$$0, flags);
    }
  }

  private be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState readProductListOverviewState(Parcel parcel$$3) {
    be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState productListOverviewState$$3 = new be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState();
    // A null name was written as a null string and reads back as null.
    productListOverviewState$$3.selectedProductListName = parcel$$3.readString();
    return productListOverviewState$$3;
  }

  private void writeProductListOverviewState(be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState productListOverviewState$$1, Parcel parcel$$1, int flags) {
    parcel$$1.writeString(productListOverviewState$$1.selectedProductListName);
  }

  @Override
  public int describeContents() {
    // Returns 0 because the state holds a single string and no file descriptors.
    return 0;
  }

  @Override
  public be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState getParcel() {
    return productListOverviewState$$0;
  }

  public static final class Creator$$18 implements Parcelable.Creator<ProductListOverviewState$$Parcelable> {
    @Override
    public ProductListOverviewState$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewState$$Parcelable(parcel$$4);
    }

    @Override
    public ProductListOverviewState$$Parcelable[] newArray(int size) {
      return new ProductListOverviewState$$Parcelable[size];
    }
  }
}
