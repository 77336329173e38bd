// Replaces the unserved ActiveAndroid library: a SELECT over one model table with an optional
// where clause whose values are bound as parameters.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.Tables;

import java.util.List;

public class From<T extends Model> {
    final Class<T> type;
    String where;
    Object[] args = new Object[0];

    From(Class<T> type) {
        this.type = type;
    }

    public From<T> where(String where, Object... args) {
        this.where = where;
        this.args = args;
        return this;
    }

    public List<T> execute() {
        return Tables.select(type, where, args, false);
    }

    /**
     * The first matching row, or null when there is none.
     */
    public T executeSingle() {
        List<T> rows = Tables.select(type, where, args, true);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
