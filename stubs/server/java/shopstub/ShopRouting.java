// Routing of the app's network calls to the shop stand-in (ShopServer): a Guice module that
// overrides the app's OkHttpClient bindings (plain and @Named("LongTimeout")) and its Picasso with
// clients whose interceptor sends every request to http://127.0.0.1:<port>, path and query kept.
// The app's endpoint strings stay as they are.
package shopstub;

import android.app.Application;

import com.google.inject.AbstractModule;
import com.google.inject.Provider;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.google.inject.name.Names;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import roboguice.RoboGuice;

public class ShopRouting extends AbstractModule {
    final int port;

    ShopRouting(int port) {
        this.port = port;
    }

    /** Starts the stand-in if needed and makes the application's injector route to it. */
    public static ShopServer install(Application application) {
        ShopServer server = ShopServer.start();
        RoboGuice.overrideApplicationInjector(application, new ShopRouting(server.port()));
        return server;
    }

    @Override
    protected void configure() {
        bind(OkHttpClient.class).toProvider(new Provider<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                return client();
            }
        });
        bind(OkHttpClient.class).annotatedWith(Names.named("LongTimeout")).toProvider(new Provider<OkHttpClient>() {
            @Override
            public OkHttpClient get() {
                OkHttpClient client = client();
                client.setConnectTimeout(20, TimeUnit.SECONDS);
                client.setReadTimeout(20, TimeUnit.SECONDS);
                return client;
            }
        });
    }

    @Provides
    @Singleton
    Picasso picasso(Application application) {
        return new Picasso.Builder(application).downloader(new OkHttpDownloader(client())).build();
    }

    OkHttpClient client() {
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                URL local = new URL("http", "127.0.0.1", port, request.url().getFile());
                return chain.proceed(request.newBuilder().url(local).build());
            }
        });
        return client;
    }
}
