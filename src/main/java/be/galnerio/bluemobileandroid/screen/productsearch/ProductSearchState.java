/*
 * Holds the product search screen's restorable state: the paging end flag, the search box text and
 * collapsed flag, the loaded products, and whether the camera permission alert is showing. It is
 * marked for Parceler. Its fields are package-private so that ProductSearchState$$Parcelable, in
 * the same package, reads and writes them directly.
 */
package be.galnerio.bluemobileandroid.screen.productsearch;

import be.galnerio.bluemobileandroid.model.SimpleProduct;
import be.galnerio.bluemobileandroid.mvp.screen.HasSearchBox;
import be.galnerio.bluemobileandroid.mvp.screen.State;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductSearchState implements State, HasSearchBox {
	boolean reachedLastPage;
	String searchFieldText;
	boolean searchFieldIconified;
	/**
	 * Starts as an empty list but becomes null if the setter is given null or an unparcelled size
	 * is -1, so readers should allow for null.
	 */
	List<SimpleProduct> productsResult = new ArrayList<>();
	boolean isShowCameraPermissionNeverAskAgainAlert;

	public List<SimpleProduct> getProductsResult() {
		return productsResult;
	}

	public void setProductsResult(List<SimpleProduct> productsResult) {
		this.productsResult = productsResult;
	}

	public boolean isReachedLastPage() {
		return reachedLastPage;
	}

	public void setReachedLastPage(boolean reachedLastPage) {
		this.reachedLastPage = reachedLastPage;
	}

	/**
	 * The HasSearchBox accessors map onto the searchField fields, whose names differ from the
	 * interface's.
	 */
	@Override
	public String getSearchBoxText() {
		return searchFieldText;
	}

	@Override
	public void setSearchBoxText(String searchBoxText) {
		this.searchFieldText = searchBoxText;
	}

	@Override
	public boolean isSearchBoxIconified() {
		return searchFieldIconified;
	}

	@Override
	public void setSearchBoxIconified(boolean searchBoxIconified) {
		this.searchFieldIconified = searchBoxIconified;
	}

	public boolean isShowCameraPermissionNeverAskAgainAlert() {
		return isShowCameraPermissionNeverAskAgainAlert;
	}

	public void setShowCameraPermissionNeverAskAgainAlert(boolean showCameraPermissionNeverAskAgainAlert) {
		isShowCameraPermissionNeverAskAgainAlert = showCameraPermissionNeverAskAgainAlert;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ProductSearchState{");
		sb.append("reachedLastPage=").append(reachedLastPage);
		sb.append(", searchFieldText='").append(searchFieldText).append('\'');
		sb.append(", searchFieldIconified=").append(searchFieldIconified);
		sb.append(", productsResult=").append(productsResult);
		sb.append(", isShowCameraPermissionNeverAskAgainAlert=").append(isShowCameraPermissionNeverAskAgainAlert);
		sb.append('}');
		return sb.toString();
	}
}
