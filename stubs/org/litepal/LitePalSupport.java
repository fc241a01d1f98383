// Stand-in for LitePal's LitePalSupport (org.litepal:core), the base of the app's models: one row
// of the table named after the model, one column per declared field of a simple type (String,
// numbers, boolean, Date as millis, byte[]); other fields, such as a Bitmap, are not stored.
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LitePalSupport implements Serializable {
    long id;

    public long getId() {
        return id;
    }

    public boolean isSaved() {
        return id > 0;
    }

    /** Inserts the model, or updates its row when it was saved before. */
    public boolean save() {
        if (isSaved()) return update(id) > 0;
        long rowId = LitePal.db().insert(table(getClass()), null, values());
        if (rowId > 0) id = rowId;
        return rowId > 0;
    }

    /** Writes this model's fields into the row with the given id. */
    public int update(long id) {
        // Every stored field is written, nulls and zeros included; LitePal's update skips fields
        // that hold default values unless setToDefault names them.
        return LitePal.db().update(table(getClass()), values(), "id=?", new String[]{String.valueOf(id)});
    }

    public int delete() {
        int rows = isSaved() ? LitePal.delete(getClass(), id) : 0;
        id = 0;
        return rows;
    }

    static String table(Class<?> model) {
        return model.getSimpleName().toLowerCase(Locale.ROOT);
    }

    static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    static String sqlType(Class<?> t) {
        if (t == String.class) return "text";
        if (t == byte[].class) return "blob";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "real";
        // LitePal stores char and Character fields as text; here a primitive char is typed
        // integer.
        if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class || t == Date.class) return "integer";
        return null;
    }

    static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        // Only the model's own declared fields are mapped; LitePal also maps the fields a model
        // inherits from its superclasses.
        for (Field f : model.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || sqlType(f.getType()) == null) continue;
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }

    static String createSql(Class<?> model) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table(model))
                .append(" (id integer primary key autoincrement");
        for (Field f : columns(model)) sql.append(", ").append(column(f)).append(' ').append(sqlType(f.getType()));
        return sql.append(')').toString();
    }

    ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                String col = column(f);
                if (v == null) values.putNull(col);
                else if (v instanceof String) values.put(col, (String) v);
                else if (v instanceof byte[]) values.put(col, (byte[]) v);
                else if (v instanceof Date) values.put(col, ((Date) v).getTime());
                else if (v instanceof Boolean) values.put(col, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) values.put(col, ((Number) v).doubleValue());
                else values.put(col, ((Number) v).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static <T> T read(Class<T> model, Cursor c) {
        try {
            T row = model.getDeclaredConstructor().newInstance();
            ((LitePalSupport) row).id = c.getLong(c.getColumnIndexOrThrow("id"));
            for (Field f : columns(model)) {
                int i = c.getColumnIndex(column(f));
                if (i < 0 || c.isNull(i)) continue;
                Class<?> t = f.getType();
                if (t == String.class) f.set(row, c.getString(i));
                else if (t == byte[].class) f.set(row, c.getBlob(i));
                else if (t == Date.class) f.set(row, new Date(c.getLong(i)));
                else if (t == boolean.class || t == Boolean.class) f.set(row, c.getInt(i) != 0);
                else if (t == int.class || t == Integer.class) f.set(row, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(row, c.getLong(i));
                else if (t == float.class || t == Float.class) f.set(row, c.getFloat(i));
                else if (t == double.class || t == Double.class) f.set(row, c.getDouble(i));
            }
            return row;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
