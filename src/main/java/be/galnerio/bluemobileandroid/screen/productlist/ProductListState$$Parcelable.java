/*
 * Wraps a ProductListState so it can travel in an Android Parcel, and also satisfies Parceler's
 * ParcelWrapper so getParcel hands the state back. writeToParcel first writes a presence marker,
 * then the four state fields in a fixed order. The Parcel constructor, which CREATOR calls, reads
 * the marker and then the fields in that same order. The wrapper and the state share only the one
 * state field, which may be null.
 */
package be.galnerio.bluemobileandroid.screen.productlist;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ProductListState$$Parcelable implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.screen.productlist.ProductListState> {

  /**
   * Android looks up this static CREATOR field to rebuild instances, and it simply delegates to
   * the Parcel constructor.
   */
  public static final Creator$$17 CREATOR = new Creator$$17();

  private be.galnerio.bluemobileandroid.screen.productlist.ProductListState productListState$$0;

  public ProductListState$$Parcelable(Parcel parcel$$2) {
    // a leading -1 marks a null state
    if (parcel$$2.readInt() == -1) {
      productListState$$0 = null;
    } else {
      // Any marker other than -1 means the fields follow; writeToParcel always writes 1 in that
      // case.
      productListState$$0 = readProductListState(parcel$$2);
    }
  }

  public ProductListState$$Parcelable(be.galnerio.bluemobileandroid.screen.productlist.ProductListState productListState$$2) {
    productListState$$0 = productListState$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    if (productListState$$0 == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(1);
      writeProductListState(productListState$$0, parcel$$0, flags);
    }
  }

  /**
   * The read order must match writeProductListState exactly (flag, name, part number, enum name),
   * or every later field is read from the wrong slot. The flag comes back true only for 1, and the
   * writer emits only 1 or 0.
   */
  private be.galnerio.bluemobileandroid.screen.productlist.ProductListState readProductListState(Parcel parcel$$3) {
    be.galnerio.bluemobileandroid.screen.productlist.ProductListState productListState$$3 = new be.galnerio.bluemobileandroid.screen.productlist.ProductListState();
    productListState$$3.showStoragePermissionAlert = parcel$$3.readInt() == 1;
    productListState$$3.productListName = parcel$$3.readString();
    productListState$$3.selectedItemPartnumber = parcel$$3.readString();
    String permissionAlertState = parcel$$3.readString();
    // The enum travels as its constant name, and a null string restores null. A string that names
    // no PermissionAlertState constant makes Enum.valueOf throw IllegalArgumentException.
    productListState$$3.permissionAlertState = permissionAlertState == null ? null : (be.galnerio.bluemobileandroid.screen.productlist.ProductListPresenter.PermissionAlertState) Enum.valueOf(be.galnerio.bluemobileandroid.screen.productlist.ProductListPresenter.PermissionAlertState.class, permissionAlertState);
    return productListState$$3;
  }

  private void writeProductListState(be.galnerio.bluemobileandroid.screen.productlist.ProductListState productListState$$1, Parcel parcel$$1, int flags) {
    parcel$$1.writeInt(productListState$$1.showStoragePermissionAlert ? 1 : 0);
    parcel$$1.writeString(productListState$$1.productListName);
    parcel$$1.writeString(productListState$$1.selectedItemPartnumber);
    // Writes name() rather than ordinal, so the reader can resolve it with Enum.valueOf.
    parcel$$1.writeString(productListState$$1.permissionAlertState == null ? null : productListState$$1.permissionAlertState.name());
  }

  @Override
  public int describeContents() {
    // Returns 0 because the wrapped state holds only strings, a flag and an enum name, and no file
    // descriptors.
    return 0;
  }

  @Override
  public be.galnerio.bluemobileandroid.screen.productlist.ProductListState getParcel() {
    return productListState$$0;
  }

  public static final class Creator$$17 implements Parcelable.Creator<ProductListState$$Parcelable> {
    @Override
    public ProductListState$$Parcelable createFromParcel(Parcel parcel$$4) {
      return new be.galnerio.bluemobileandroid.screen.productlist.ProductListState$$Parcelable(parcel$$4);
    }

    @Override
    public ProductListState$$Parcelable[] newArray(int size) {
      return new ProductListState$$Parcelable[size];
    }
  }
}
