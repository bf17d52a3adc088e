/*
 * Stand-in for LitePal (org.litepal), which no registry serves: the storage shared by LitePal,
 * FluentQuery and LitePalSupport. Rows live in SQLite through Android's SQLiteOpenHelper, one table
 * per model class, one column per field (String as TEXT; int, long and boolean as INTEGER).
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class DataHandler {
    private static SQLiteOpenHelper helper;

    private DataHandler() {
    }

    public static void init(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * The writable database, with the table of the given model class created if it is missing.
     */
    public static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(modelClass)).append(" (");
        List<Field> fields = fields(modelClass);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            sql.append(i == 0 ? "" : ", ").append(field.getName())
                    .append(field.getType() == String.class ? " TEXT" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * The stored fields: those of the class and its parents below LitePalSupport that are not
     * static or transient and have a supported type.
     */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Class<?> type = field.getType();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                if (type == String.class || type == int.class || type == long.class || type == boolean.class) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * The column values of a model. With skipDefaults, fields that still hold the value a
     * newly constructed instance has are left out, so an update only writes what was set.
     */
    static ContentValues values(Object model, boolean skipDefaults) {
        try {
            Object empty = skipDefaults ? model.getClass().getDeclaredConstructor().newInstance() : null;
            ContentValues values = new ContentValues();
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                if (skipDefaults && (value == null ? field.get(empty) == null : value.equals(field.get(empty)))) {
                    continue;
                }
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else if (value instanceof Long) {
                    values.put(field.getName(), (Long) value);
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
            return values;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static long insert(Object model) {
        return database(model.getClass()).insert(tableName(model.getClass()), null, values(model, false));
    }

    /**
     * Rows of the model's table matching the where clause (conditions[0], with "?" filled from
     * the rest of conditions), in the given order (null for any).
     */
    public static <T> List<T> find(Class<T> modelClass, String[] conditions, String orderBy) {
        List<T> list = new ArrayList<>();
        Cursor cursor = database(modelClass).query(tableName(modelClass), null, where(conditions), args(conditions),
                null, null, orderBy);
        try {
            List<Field> fields = fields(modelClass);
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else {
                        field.setBoolean(model, cursor.getInt(index) != 0);
                    }
                }
                list.add(model);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    public static int delete(Class<?> modelClass, String[] conditions) {
        return database(modelClass).delete(tableName(modelClass), where(conditions), args(conditions));
    }
}
