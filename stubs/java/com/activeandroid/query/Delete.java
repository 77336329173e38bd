// Replaces the unserved ActiveAndroid library: deletes every row of one model table.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.Tables;

public class Delete {
    Class<? extends Model> type;

    public Delete from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    public void execute() {
        Tables.deleteAll(type);
    }
}
