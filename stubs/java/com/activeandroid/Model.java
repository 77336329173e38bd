// Replaces the unserved ActiveAndroid library: base of a stored row, identified by its "Id" column.
package com.activeandroid;

import com.activeandroid.query.Select;

import java.util.List;

public abstract class Model {
    Long id;

    /**
     * Inserts the row the first time, updates it afterwards.
     */
    public final void save() {
        Tables.save(this);
    }

    public final void delete() {
        Tables.delete(this);
    }

    /**
     * The rows of the given type whose foreign key column holds this row's id.
     */
    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where("\"" + foreignKey + "\"=?", id).execute();
    }
}
