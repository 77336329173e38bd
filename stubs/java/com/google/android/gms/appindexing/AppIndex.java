// Stand-in for Google's App Indexing API (com.google.android.gms.appindexing), which is not
// served. API is an Api for GoogleApiClient.Builder.addApi whose client does nothing and reports
// itself connected at once (GoogleApiClient first checks for Google Play services, and where they
// are missing, as under Robolectric, it fails with SERVICE_MISSING before that). AppIndexApi.start
// and end do nothing.
package com.google.android.gms.appindexing;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;

public final class AppIndex {

    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("AppIndex.API", new ClientBuilder(), new Api.zzc<Client>());

    private AppIndex() {
    }

    public static final class AppIndexApi {

        private AppIndexApi() {
        }

        public static void start(GoogleApiClient client, Action action) {
        }

        public static void end(GoogleApiClient client, Action action) {
        }
    }

    // The obfuscated names below are the Api.zza (client builder) and Api.zzb (client) members of
    // play-services-basement 8.4.0.
    static final class ClientBuilder extends Api.zza<Client, Api.ApiOptions.NoOptions> {
        @Override
        public Client zza(Context context, Looper looper, com.google.android.gms.common.internal.zzf clientSettings,
                          Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                          GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
            return new Client();
        }
    }

    static final class Client implements Api.zzb {

        boolean connected;

        /** connect: reports success at once */
        @Override
        public void zza(GoogleApiClient.zza callbacks) {
            connected = true;
            callbacks.zza(ConnectionResult.zzafB);
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public void zza(com.google.android.gms.common.internal.zzp accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean zzmE() {
            return false;
        }

        @Override
        public boolean zznb() {
            return false;
        }

        @Override
        public Intent zznc() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder zzoT() {
            return null;
        }
    }
}
