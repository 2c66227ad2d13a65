// Stand-in for org.litepal.LitePal (LitePal ORM): one SQLite file, a table per class, simple queries.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class LitePal {

    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    private LitePal() {
    }

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Always opens litepal.db, whereas LitePal takes the database name, version and mapped
        // classes from litepal.xml.
        sDatabase = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    /** The open database (used by LitePalSupport.save()). */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return sDatabase;
    }

    /** Creates the class's table when missing and returns its name. */
    public static String ensureTable(Class<?> type) {
        String table = type.getSimpleName().toLowerCase();
        // Tables are created on first use and never altered, so a field added to an existing class
        // gets no column here; LitePal upgrades the schema when the version in litepal.xml rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columnFields(type)) {
            String column = field.getName().toLowerCase();
            if (!column.equals("id")) {
                sql.append(", ").append(column).append(' ').append(sqlType(field.getType()));
            }
        }
        getDatabase().execSQL(sql.append(')').toString());
        return table;
    }

    /** The non-static declared fields of a type SQLite can store, accessible. */
    public static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                    && sqlType(field.getType()) != null) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Only String and long map to columns here; LitePal also stores int, boolean, double, float,
     * Date and other types, which columnFields skips without warning.
     */
    private static String sqlType(Class<?> c) {
        if (c == String.class) {
            return "TEXT";
        }
        return c == long.class ? "INTEGER" : null;
    }

    public static Query where(String condition, String... args) {
        return new Query().where(condition, args);
    }

    public static Query order(String order) {
        return new Query().order(order);
    }

    /** A query built by chaining; find(Class) runs it. */
    public static final class Query {
        private String mWhere;
        private String[] mArgs = new String[0];
        private String mOrder;
        private Integer mLimit;
        private Integer mOffset;

        Query() {
        }

        public Query where(String condition, String... args) {
            mWhere = condition;
            mArgs = args == null ? new String[0] : args;
            return this;
        }

        public Query order(String order) {
            mOrder = order;
            return this;
        }

        public Query limit(int limit) {
            mLimit = limit;
            return this;
        }

        public Query offset(int offset) {
            mOffset = offset;
            return this;
        }

        public <T> List<T> find(Class<T> type) {
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(ensureTable(type));
            if (mWhere != null) {
                sql.append(" WHERE ").append(mWhere);
            }
            if (mOrder != null) {
                sql.append(" ORDER BY ").append(mOrder);
            }
            if (mLimit != null || mOffset != null) {
                sql.append(" LIMIT ").append(mLimit != null ? mLimit : -1);
            }
            if (mOffset != null) {
                sql.append(" OFFSET ").append(mOffset);
            }
            List<T> result = new ArrayList<>();
            List<Field> fields = columnFields(type);
            Cursor cursor = getDatabase().rawQuery(sql.toString(), mArgs);
            try {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                while (cursor.moveToNext()) {
                    T item = constructor.newInstance();
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName().toLowerCase());
                        if (index >= 0) {
                            setField(item, field, cursor, index);
                        }
                    }
                    result.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            } finally {
                cursor.close();
            }
            return result;
        }

        private static void setField(Object item, Field field, Cursor cursor, int index)
                throws IllegalAccessException {
            Class<?> c = field.getType();
            if (cursor.isNull(index)) {
                if (!c.isPrimitive()) {
                    field.set(item, null);
                }
            } else if (c == String.class) {
                field.set(item, cursor.getString(index));
            } else {
                field.set(item, cursor.getLong(index));
            }
        }
    }
}
