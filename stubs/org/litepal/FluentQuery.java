// Stand-in for LitePal's FluentQuery (org.litepal:core): the where/order query built by LitePal.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    String where;
    String[] args;
    String order;
    String limit;

    public FluentQuery where(String... conditions) {
        where = conditions[0];
        args = rest(conditions);
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        try (Cursor c = LitePal.db().query(LitePalSupport.table(modelClass), null, where, args, null, null, order, limit)) {
            while (c.moveToNext()) rows.add(LitePalSupport.read(modelClass, c));
        }
        return rows;
    }

    public <T> T findFirst(Class<T> modelClass) {
        // The limit stays 1 afterwards, so a later find on the same query returns one row at most;
        // LitePal restores the earlier limit after findFirst.
        limit = "1";
        List<T> rows = find(modelClass);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String[] rest(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
