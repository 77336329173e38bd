// Replaces the unserved ActiveAndroid library: maps the @Table/@Column classes onto one SQLite file
// ("Application.db"); used by Model and the query classes. Every value is bound as a parameter.
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class Tables {
    static final String DATABASE_NAME = "Application.db";
    static final String ID = "Id";

    static SQLiteDatabase database;

    private Tables() {
    }

    /**
     * Each call closes any open database, reopens it and runs CREATE TABLE IF NOT EXISTS again;
     * ActiveAndroid's own initialization returns early once it has been initialized.
     */
    static synchronized void open(Context context, List<Class<? extends Model>> modelClasses) {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        for (Class<? extends Model> type : modelClasses) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(type)))
                    .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", ").append(quote(columnName(field))).append(' ').append(sqlType(field.getType()));
            }
            database.execSQL(sql.append(')').toString());
        }
    }

    static void save(Model row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(row.getClass())) {
                put(values, columnName(field), field.get(row));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = tableName(row.getClass());
        if (row.id == null) {
            row.id = database.insertOrThrow(quote(table), null, values);
        } else {
            database.update(quote(table), values, quote(ID) + "=?", new String[]{row.id.toString()});
        }
    }

    static void delete(Model row) {
        if (row.id != null) {
            database.delete(quote(tableName(row.getClass())), quote(ID) + "=?", new String[]{row.id.toString()});
        }
    }

    /**
     * Rows of the type matching the where clause (null for all), in insertion order; at most one when single.
     */
    public static <T extends Model> List<T> select(Class<T> type, String where, Object[] args, boolean single) {
        // Rows always come back ordered by Id; ActiveAndroid's queries add no ordering unless one
        // is asked for.
        String sql = "SELECT * FROM " + quote(tableName(type))
                + (where != null ? " WHERE " + where : "")
                + " ORDER BY " + quote(ID)
                + (single ? " LIMIT 1" : "");
        List<T> rows = new ArrayList<>();
        Cursor cursor = database.rawQueryWithFactory((db, driver, editTable, query) -> {
            bind(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
        try {
            while (cursor.moveToNext()) {
                rows.add(read(type, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public static void deleteAll(Class<? extends Model> type) {
        database.delete(quote(tableName(type)), null, null);
    }

    /**
     * A new object is built for every row read; ActiveAndroid hands back its cached instance for
     * an id it already holds.
     */
    static <T extends Model> T read(Class<T> type, Cursor cursor) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T row = constructor.newInstance();
            row.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndexOrThrow(columnName(field));
                Class<?> fieldType = field.getType();
                if (cursor.isNull(index)) {
                    if (!fieldType.isPrimitive()) {
                        field.set(row, null);
                    }
                } else if (fieldType == String.class) {
                    field.set(row, cursor.getString(index));
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(row, cursor.getInt(index));
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(row, cursor.getLong(index));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(row, cursor.getInt(index) != 0);
                } else if (fieldType == double.class || fieldType == Double.class) {
                    field.set(row, cursor.getDouble(index));
                } else {
                    List<? extends Model> referenced = select(fieldType.asSubclass(Model.class),
                            quote(ID) + "=?", new Object[]{cursor.getLong(index)}, true);
                    field.set(row, referenced.isEmpty() ? null : referenced.get(0));
                }
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read a row of " + type.getName(), e);
        }
    }

    static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Model) {
            values.put(column, ((Model) value).id);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer) {
            values.put(column, (Integer) value);
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Double) {
            values.put(column, (Double) value);
        } else {
            values.put(column, (String) value);
        }
    }

    static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i] instanceof Model ? ((Model) args[i]).id : args[i];
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof Integer || arg instanceof Long) {
                program.bindLong(i + 1, ((Number) arg).longValue());
            } else if (arg instanceof Double) {
                program.bindDouble(i + 1, (Double) arg);
            } else {
                program.bindString(i + 1, arg.toString());
            }
        }
    }

    /**
     * Only String, int, long, boolean, double, their boxes and Model references are allowed, and
     * any other field type throws; ActiveAndroid also maps types such as float and enums.
     */
    static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || Model.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        throw new IllegalArgumentException("Unsupported column type " + type.getName());
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != Model.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * The annotation's name is used as is; ActiveAndroid falls back to the field's name when it is
     * empty.
     */
    static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    static String tableName(Class<?> type) {
        return type.getAnnotation(Table.class).name();
    }

    static String quote(String name) {
        return "\"" + name + "\"";
    }
}
