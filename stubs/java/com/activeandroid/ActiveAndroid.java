// Replaces the unserved ActiveAndroid library: opens the app's database and creates the registered tables.
package com.activeandroid;

public final class ActiveAndroid {

    private ActiveAndroid() {
    }

    public static void initialize(Configuration configuration) {
        Tables.open(configuration.context, configuration.modelClasses);
    }
}
