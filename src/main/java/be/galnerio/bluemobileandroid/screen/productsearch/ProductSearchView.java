package be.galnerio.bluemobileandroid.screen.productsearch;

import be.galnerio.bluemobileandroid.model.SimpleProduct;
import be.galnerio.bluemobileandroid.mvp.View;

import java.util.List;

public interface ProductSearchView extends View {

	void addItems(List<SimpleProduct> products);

	/**
	 * This variant also tells the view whether to replace the current rows.
	 */
	void addItems(List<SimpleProduct> products, boolean override);

	@Override
	void stopLoading();

	void showNoResultMessage();

	void showNoFrontCameraMessage();

	void showInvalidSearchTermMessage();
}
