/*
 * Builds ProductListManager instances for injection from the DAO, Application and UserManager
 * injected into its fields. get is synchronized, so concurrent callers build one at a time, yet
 * each call still returns a new manager.
 */
package be.galnerio.bluemobileandroid.core.di;

import android.app.Application;

import be.galnerio.bluemobileandroid.core.ProductListManager;
import be.galnerio.bluemobileandroid.core.contextmanager.UserManager;
import be.galnerio.bluemobileandroid.core.dao.ProductListDao;

import com.google.inject.Inject;
import com.google.inject.Provider;

public class ProductListManagerProvider implements Provider<ProductListManager>{

	ProductListDao productListDao;
	Application application;
	UserManager userManager;
	
	
	@Inject
	public ProductListManagerProvider(ProductListDao productListDao, Application application, UserManager userManager ) {
		this.productListDao = productListDao;
		this.application = application;
		this.userManager = userManager;
	}
	
	@Override
	public synchronized ProductListManager get() {
		// Arguments follow the manager's constructor order: DAO, user manager, then application.
		return new ProductListManager(productListDao, userManager,application);
	}
}
