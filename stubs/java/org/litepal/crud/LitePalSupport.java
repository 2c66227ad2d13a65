// Stand-in for org.litepal.crud.LitePalSupport (LitePal ORM): save() inserts this object's fields as a row.
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    public boolean save() {
        String table = LitePal.ensureTable(getClass());
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : LitePal.columnFields(getClass())) {
                String column = field.getName().toLowerCase();
                if (column.equals("id")) {
                    idField = field;
                    continue;
                }
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Long) {
                    values.put(column, (Long) value);
                } else {
                    values.put(column, value.toString());
                }
            }
            long rowId = LitePal.getDatabase().insert(table, null, values);
            if (rowId == -1) {
                return false;
            }
            if (idField != null) {
                idField.set(this, rowId);
            }
            return true;
        } catch (IllegalAccessException e) {
            // An IllegalAccessException escapes here as a RuntimeException, unlike LitePal's
            // save(), which catches failures and returns false.
            throw new RuntimeException(e);
        }
    }
}
