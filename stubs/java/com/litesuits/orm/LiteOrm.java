// Stand-in for LiteOrm (com.litesuits.orm), not served: only the members this app calls.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stores entities in SQLite, one table per class. A row holds the id, the whole object as JSON
 * (fields marked @Ignore left out) and one column per field of a simple type (number, boolean,
 * char, String), so rows can be sorted by those columns.
 */
public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private static final String JSON_COLUMN = "_json";

    private final SQLiteOpenHelper helper;
    private final boolean debugged;
    private final Gson gson;
    private final Map<Class<?>, EntityTable> tables = new HashMap<>();

    private LiteOrm(DataBaseConfig config) {
        debugged = config.debugged;
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on the first use of each entity class.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Missing columns are added on the first use of each entity class.
            }
        };
        gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(Ignore.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    /**
     * Each call builds a separate instance, and this stub has no cascade handling, so objects held
     * in an entity's fields are kept only inside its JSON column, unlike LiteOrm, whose cascade
     * instance also writes mapped relations to their own tables.
     */
    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /**
     * Returns the entity with this id, or null when there is none.
     */
    public synchronized <T> T queryById(long id, Class<T> claxx) {
        EntityTable table = getTable(claxx);
        Cursor cursor = helper.getReadableDatabase().query(quote(table.name), new String[]{quote(JSON_COLUMN)},
                quote(table.keyColumn) + "=?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? gson.fromJson(cursor.getString(0), claxx) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        EntityTable table = getTable(builder.getQueryClass());
        StringBuilder orderBy = new StringBuilder();
        for (String column : builder.getOrderDescColumns()) {
            if (!table.columns.contains(column)) {
                throw new IllegalArgumentException("no column " + column + " in table " + table.name);
            }
            if (orderBy.length() > 0) {
                orderBy.append(", ");
            }
            orderBy.append(quote(column)).append(" DESC");
        }
        Cursor cursor = helper.getReadableDatabase().query(quote(table.name), new String[]{quote(JSON_COLUMN)},
                null, null, null, null, orderBy.length() > 0 ? orderBy.toString() : null);
        ArrayList<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(gson.fromJson(cursor.getString(0), builder.getQueryClass()));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Adds a new row. An entity whose id is already stored is not written, and -1 is returned.
     */
    public synchronized long insert(Object entity) {
        return write(entity, false);
    }

    /**
     * Adds the entity, or replaces the stored row with the same id.
     */
    public synchronized long save(Object entity) {
        return write(entity, true);
    }

    /**
     * Deletes the stored row with the entity's id; returns the number of rows deleted.
     */
    public synchronized int delete(Object entity) {
        EntityTable table = getTable(entity.getClass());
        return helper.getWritableDatabase().delete(quote(table.name), quote(table.keyColumn) + "=?",
                new String[]{String.valueOf(table.getKey(entity))});
    }

    public synchronized long queryCount(Class<?> claxx) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), quote(getTable(claxx).name));
    }

    public synchronized int deleteAll(Class<?> claxx) {
        return helper.getWritableDatabase().delete(quote(getTable(claxx).name), null, null);
    }

    private long write(Object entity, boolean replace) {
        EntityTable table = getTable(entity.getClass());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = table.toValues(entity);
        // Each row keeps the whole entity as JSON, and reads take it back from that column alone,
        // unlike LiteOrm, which maps fields to columns. Here the per-field columns serve only for
        // ordering.
        values.put(quote(JSON_COLUMN), gson.toJson(entity));
        long rowId = replace
                ? db.insertWithOnConflict(quote(table.name), null, values, SQLiteDatabase.CONFLICT_REPLACE)
                : db.insert(quote(table.name), null, values);
        if (debugged) {
            Log.d(TAG, (replace ? "save " : "insert ") + table.name + ": row " + rowId);
        }
        return rowId;
    }

    private EntityTable getTable(Class<?> claxx) {
        EntityTable table = tables.get(claxx);
        if (table != null) {
            return table;
        }
        table = new EntityTable(claxx);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + quote(table.name) + " (" + quote(table.keyColumn)
                + " INTEGER PRIMARY KEY, " + quote(JSON_COLUMN) + " TEXT)");
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (int i = 0; i < table.fields.size(); i++) {
            String column = table.fieldColumns.get(i);
            if (!existing.contains(column)) {
                db.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(column) + " "
                        + sqlType(table.fields.get(i).getType()));
            }
        }
        tables.put(claxx, table);
        return table;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == boolean.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return null;
    }

    /**
     * The table layout of one entity class, read from its fields and annotations.
     */
    private static final class EntityTable {
        final String name;
        final Field key;
        final String keyColumn;
        final List<Field> fields = new ArrayList<>();
        final List<String> fieldColumns = new ArrayList<>();
        final Set<String> columns = new HashSet<>();

        EntityTable(Class<?> claxx) {
            name = claxx.getSimpleName();
            Field keyField = null;
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.getAnnotation(Ignore.class) != null) {
                        continue;
                    }
                    field.setAccessible(true);
                    PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                    if (primaryKey != null && keyField == null) {
                        keyField = field;
                    } else if (sqlType(field.getType()) != null) {
                        fields.add(field);
                        fieldColumns.add(columnName(field));
                    }
                }
            }
            if (keyField == null) {
                throw new IllegalArgumentException(claxx.getName() + " has no @PrimaryKey field");
            }
            Class<?> keyType = keyField.getType();
            if (keyType != int.class && keyType != long.class && keyType != Integer.class && keyType != Long.class) {
                throw new IllegalArgumentException("@PrimaryKey of " + claxx.getName() + " must be an int or a long");
            }
            key = keyField;
            keyColumn = columnName(keyField);
            columns.add(keyColumn);
            columns.addAll(fieldColumns);
        }

        private static String columnName(Field field) {
            Column column = field.getAnnotation(Column.class);
            return column != null ? column.value() : field.getName();
        }

        long getKey(Object entity) {
            try {
                Number value = (Number) key.get(entity);
                return value == null ? 0 : value.longValue();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        ContentValues toValues(Object entity) {
            ContentValues values = new ContentValues();
            values.put(quote(keyColumn), getKey(entity));
            try {
                for (int i = 0; i < fields.size(); i++) {
                    String column = quote(fieldColumns.get(i));
                    Object value = fields.get(i).get(entity);
                    if (value == null) {
                        values.putNull(column);
                    } else if (value instanceof Float || value instanceof Double) {
                        values.put(column, ((Number) value).doubleValue());
                    } else if (value instanceof Number) {
                        values.put(column, ((Number) value).longValue());
                    } else if (value instanceof Boolean) {
                        values.put(column, (Boolean) value ? 1 : 0);
                    } else {
                        values.put(column, value.toString());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return values;
        }
    }
}
