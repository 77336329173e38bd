// Replaces the unserved ActiveAndroid library: start of a SELECT over one model table.
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }
}
