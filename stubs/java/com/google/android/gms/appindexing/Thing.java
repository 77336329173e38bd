// Stand-in for Google's App Indexing API (com.google.android.gms.appindexing), which is not
// served: the indexed thing, a name and a URL. Nothing is sent anywhere.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {

    final String name;
    final Uri url;

    Thing(String name, Uri url) {
        this.name = name;
        this.url = url;
    }

    public static final class Builder {

        String name;
        Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(name, url);
        }
    }
}
