/*
 * Guice wiring for the core layer: framework singletons, the HTTP cache and clients, Retrofit
 * services, the context managers, formatting and UI helpers, analytics and DAOs. The REST service
 * bindings carry no scope, so each injection asks its provider for a new service. The
 * "LongTimeout" name selects the 20-second client and API service alongside the unnamed defaults.
 * All five manager interfaces resolve to one ContextManagerImpl singleton, so locale, PIN, product
 * cache and user state are shared.
 */
package be.galnerio.bluemobileandroid.core.di;

import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.core.ContextManagerImpl;
import be.galnerio.bluemobileandroid.core.ProductListManager;
import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.core.contextmanager.PinManager;
import be.galnerio.bluemobileandroid.core.contextmanager.ProductCacheManager;
import be.galnerio.bluemobileandroid.core.contextmanager.UserManager;
import be.galnerio.bluemobileandroid.core.dao.LanguageDao;
import be.galnerio.bluemobileandroid.core.dao.LocaleDao;
import be.galnerio.bluemobileandroid.core.dao.ProductListDao;
import be.galnerio.bluemobileandroid.core.dao.SharedPreferencesDao;
import be.galnerio.bluemobileandroid.core.dao.UserDao;
import be.galnerio.bluemobileandroid.mvp.manager.OuterActivityManager;
import be.galnerio.bluemobileandroid.mvp.manager.OuterActivityManagerImpl;
import be.galnerio.bluemobileandroid.rest.BlueAppService;
import be.galnerio.bluemobileandroid.rest.BlueProductListReportService;
import be.galnerio.bluemobileandroid.rest.BlueProductListUploadService;
import be.galnerio.bluemobileandroid.rest.BlueRestApiService;
import be.galnerio.bluemobileandroid.rest.BlueRestHelperService;
import be.galnerio.bluemobileandroid.rest.GooglePlaceRestApiService;
import be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchPresenter;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.android.gms.analytics.Tracker;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.name.Names;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit.RestAdapter;

/**
 * Guice module for core
 */
public class BlueModule extends AbstractModule {

    @Override
    protected void configure() {
        //Framework stuff
        bind(EventBus.class).in(Singleton.class);
        // PicassoProvider runs once and every injection shares that Picasso.
        bind(Picasso.class).toProvider(PicassoProvider.class).in(Singleton.class);

        //Caching
        bind(Cache.class).toProvider(HttpCacheProvider.class);

        // Only injections marked @Named("LongTimeout") get this client; plain OkHttpClient
        // injections get OkHttpProvider's client.
        bind(OkHttpClient.class).annotatedWith(Names.named("LongTimeout")).toProvider(LongTimeoutOkHttpClientProvider.class);
        bind(OkHttpClient.class).toProvider(OkHttpProvider.class);

        //Rest services
        bind(BlueRestApiService.class).annotatedWith(Names.named("LongTimeout")).toProvider(LongTimeoutRestApiServiceProvider.class);
        // The unnamed BlueRestApiService comes from RestApiServiceProvider, separate from the
        // long-timeout variant above.
        bind(BlueRestApiService.class).toProvider(RestApiServiceProvider.class);
        bind(BlueRestHelperService.class).toProvider(RestHelperServiceProvider.class);
        bind(GooglePlaceRestApiService.class).toProvider(GooglePlaceRestApiServiceProvider.class);
        bind(BlueProductListReportService.class).toProvider(ProductListReportServiceProvider.class);
        bind(BlueProductListUploadService.class).toProvider(ProductListUploadServiceProvider.class);
        bind(BlueAppService.class).toProvider(AppServiceProvider.class);

        // Scoping the implementation class is what makes the five interface bindings below share
        // one instance. If each interface binding were scoped on its own instead, each would hold
        // a separate ContextManagerImpl.
        bind(ContextManagerImpl.class).in(Singleton.class);
        bind(LocaleManager.class).to(ContextManagerImpl.class);
        bind(PinManager.class).to(ContextManagerImpl.class);
        bind(ProductCacheManager.class).to(ContextManagerImpl.class);
        bind(ContextManager.class).to(ContextManagerImpl.class);
        bind(UserManager.class).to(ContextManagerImpl.class);

        // NumberFormat, SuperToast and ZXingScannerView are unscoped, so each injection gets a
        // fresh object from its provider.
        bind(NumberFormat.class).toProvider(NumberFormatProvider.class);
        bind(SuperToast.class).toProvider(SuperToastProvider.class);
        bind(ZXingScannerView.class).toProvider(ZXingScannerViewProvider.class);

        // As a singleton, the tracker is built once by GoogleAnalyticsProvider and then reused.
        bind(Tracker.class).toProvider(GoogleAnalyticsProvider.class).in(Singleton.class);

        // ProductListManagerProvider is called once, and all injection points share the resulting
        // manager.
        bind(ProductListManager.class).toProvider(ProductListManagerProvider.class).in(Singleton.class);

        bind(OuterActivityManager.class).to(OuterActivityManagerImpl.class);

        // One presenter instance is shared by every injection point for the life of the injector.
        bind(StoreSearchPresenter.class).in(Singleton.class);

        // Each DAO is a singleton, so every injection point shares one instance.
        bind(LocaleDao.class).in(Singleton.class);
        bind(ProductListDao.class).in(Singleton.class);
        bind(UserDao.class).in(Singleton.class);
        bind(SharedPreferencesDao.class).in(Singleton.class);
        bind(LanguageDao.class).in(Singleton.class);
    }

    /**
     * Supplies a new RestAdapter.Builder per injection. The service providers in this package
     * create their own builders as fields instead.
     */
    @Provides
    RestAdapter.Builder restAdapterBuilder() {
        return new RestAdapter.Builder();
    }
}
