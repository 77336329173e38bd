/*
 * Flattens a ProductSearchState into an Android Parcel and rebuilds it, so the search screen state
 * can cross a Bundle or Intent as a Parcelable. The write methods and the read methods walk the
 * same fields in the same fixed order, nesting from the state to each SimpleProduct and then to
 * each of its Price entries. The reader relies entirely on that order, so a field added or moved
 * on one side must be matched on the other. Before an object, list or array, null is encoded as an
 * int -1, and presence as 1 or a length.
 */
package be.galnerio.bluemobileandroid.screen.productsearch;

import android.os.Parcel;
import android.os.Parcelable;

import be.galnerio.bluemobileandroid.model.LightweightProduct$$PackageHelper;
import be.galnerio.bluemobileandroid.model.SimpleProduct;
import be.galnerio.bluemobileandroid.model.SimpleProduct$$PackageHelper;
import be.galnerio.bluemobileandroid.model.SimpleProduct$Price$$PackageHelper;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

public class ProductSearchState$$Parcelable implements Parcelable, ParcelWrapper<ProductSearchState> {

	/**
	 * The wrapped state; it may be null, which writeToParcel records as a lone -1.
	 */
	private ProductSearchState productSearchState;

	public ProductSearchState$$Parcelable(ProductSearchState productSearchState) {
		this.productSearchState = productSearchState;
	}

	@SuppressWarnings("UnusedDeclaration")
	public static final Creator$$19 CREATOR = new Creator$$19();

	public static final class Creator$$19 implements Parcelable.Creator<ProductSearchState$$Parcelable> {

		@Override
		public ProductSearchState$$Parcelable createFromParcel(Parcel parcel) {
			return new ProductSearchState$$Parcelable(parcel);
		}

		@Override
		public ProductSearchState$$Parcelable[] newArray(int size) {
			return new ProductSearchState$$Parcelable[size];
		}

	}

	/**
	 * Reads the presence marker written by writeToParcel: -1 yields a null state and consumes
	 * nothing more from the parcel.
	 */
	public ProductSearchState$$Parcelable(Parcel parcel) {
		productSearchState = parcel.readInt() == -1 ? null : readProductSearchState(parcel);
	}

	public void writeToParcel(Parcel parcel, int flags) {
		if (productSearchState == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			writeProductSearchState(productSearchState, parcel, flags);
		}
	}

	private ProductSearchState readProductSearchState(Parcel parcel) {
		ProductSearchState productSearchState = new ProductSearchState();
		// Booleans travel as ints, 1 for true and 0 for false, and are read in the same order
		// writeProductSearchState writes them.
		productSearchState.reachedLastPage = parcel.readInt() == 1;
		productSearchState.searchFieldIconified = parcel.readInt() == 1;
		productSearchState.isShowCameraPermissionNeverAskAgainAlert = parcel.readInt() == 1;
		productSearchState.searchFieldText = parcel.readString();
		int productsResultSize = parcel.readInt();
		ArrayList<SimpleProduct> productsResult = null;
		// A size of -1 leaves productsResult null, replacing the empty list the field starts with;
		// a size of 0 gives an empty list.
		if (productsResultSize >= 0) {
			productsResult = new ArrayList<SimpleProduct>();
			for (int productsResult_$_index = 0; productsResult_$_index < productsResultSize; productsResult_$_index++) {
				// Each element carries its own marker, so null entries survive the round trip in
				// place: a list of two products whose second entry is null is written as 2, 1, the
				// product fields, -1.
				SimpleProduct simpleProduct = parcel.readInt() == -1 ? null : readSimpleProduct(parcel);
				productsResult.add(simpleProduct);
			}
		}
		productSearchState.productsResult = productsResult;
		return productSearchState;
	}

	private SimpleProduct readSimpleProduct(Parcel parcel) {
		SimpleProduct simpleProduct = new SimpleProduct();
		SimpleProduct$$PackageHelper.accessSimpleProduct$FS$thumbnail(simpleProduct, parcel.readString());
		int SimpleProductPricePotentialNullSize = parcel.readInt();
		SimpleProduct.Price[] SimpleProductPricePotentialNull = null;
		// Prices are an array rather than a list but use the same scheme: -1 for a null array,
		// otherwise its length followed by one marked entry per slot.
		if (SimpleProductPricePotentialNullSize >= 0) {
			SimpleProductPricePotentialNull = new SimpleProduct.Price[SimpleProductPricePotentialNullSize];
			for (int SimpleProductPricePotentialNull_$_index = 0; SimpleProductPricePotentialNull_$_index < SimpleProductPricePotentialNullSize; SimpleProductPricePotentialNull_$_index++) {
				SimpleProduct.Price SimpleProductPricePotentialNull_$_element_$_inner = parcel.readInt() == -1 ? null : readSimpleProductPrice(parcel);
				SimpleProductPricePotentialNull[SimpleProductPricePotentialNull_$_index] = SimpleProductPricePotentialNull_$_element_$_inner;
			}
		}
		SimpleProduct$$PackageHelper.accessSimpleProduct$FS$price(simpleProduct, (SimpleProduct.Price[]) SimpleProductPricePotentialNull);
		// Name and part number go through the LightweightProduct helper and are read after the
		// prices because writeSimpleProduct writes them last.
		LightweightProduct$$PackageHelper.accessLightweightProduct$FS$name(simpleProduct, parcel.readString());
		LightweightProduct$$PackageHelper.accessLightweightProduct$FS$partNumber(simpleProduct, parcel.readString());
		return simpleProduct;
	}

	private SimpleProduct.Price readSimpleProductPrice(Parcel parcel) {
		SimpleProduct.Price price = new SimpleProduct.Price();
		// Three strings in usage, value, description order, mirroring writeSimpleProductPrice.
		SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FS$priceUsage(price, parcel.readString());
		SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FS$priceValue(price, parcel.readString());
		SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FS$priceDescription(price, parcel.readString());
		return price;
	}

	private void writeProductSearchState(ProductSearchState productSearchState, Parcel parcel, int flags) {
		parcel.writeInt((productSearchState.reachedLastPage) ? 1 : 0);
		parcel.writeInt((productSearchState.searchFieldIconified) ? 1 : 0);
		parcel.writeInt((productSearchState.isShowCameraPermissionNeverAskAgainAlert) ? 1 : 0);
		parcel.writeString(productSearchState.searchFieldText);
		// Writes -1 for a null list, matching the size check in readProductSearchState.
		if (productSearchState.productsResult == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(productSearchState.productsResult.size());
			for (SimpleProduct simpleProduct : productSearchState.productsResult) {
				if (simpleProduct == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeSimpleProduct(simpleProduct, parcel, flags);
				}
			}
		}
	}

	private void writeSimpleProduct(SimpleProduct simpleProduct, Parcel parcel, int flags) {
		parcel.writeString(SimpleProduct$$PackageHelper.accessSimpleProduct$FG$thumbnail(simpleProduct));
		// The length written here must equal the number of marked entries the loop below writes.
		if (SimpleProduct$$PackageHelper.accessSimpleProduct$FG$price(simpleProduct) == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(SimpleProduct$$PackageHelper.accessSimpleProduct$FG$price(simpleProduct).length);
			for (SimpleProduct.Price SimpleProductPricePotentialNull : SimpleProduct$$PackageHelper.accessSimpleProduct$FG$price(simpleProduct)) {
				if (SimpleProductPricePotentialNull == null) {
					parcel.writeInt(-1);
				} else {
					parcel.writeInt(1);
					writeSimpleProductPrice(SimpleProductPricePotentialNull, parcel, flags);
				}
			}
		}
		parcel.writeString(LightweightProduct$$PackageHelper.accessLightweightProduct$FG$name(simpleProduct));
		parcel.writeString(LightweightProduct$$PackageHelper.accessLightweightProduct$FG$partNumber(simpleProduct));
	}

	private void writeSimpleProductPrice(SimpleProduct.Price price, Parcel parcel, int flags) {
		parcel.writeString(SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FG$priceUsage(price));
		parcel.writeString(SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FG$priceValue(price));
		parcel.writeString(SimpleProduct$Price$$PackageHelper.accessSimpleProduct$Price$FG$priceDescription(price));
	}

	public int describeContents() {
		// 0 tells Android the parcel carries no file descriptors.
		return 0;
	}

	public ProductSearchState getParcel() {
		// Returns the state read from a parcel or handed to the constructor, possibly null.
		return productSearchState;
	}

}
