// Stand-in for LitePal (org.litepal:core), the ORM the app keeps its models in: a small working
// replacement over Android's SQLite with only the calls the app makes. Settings come from
// assets/litepal.xml (dbname, version, mapping classes); each model gets a table of its fields.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    static SQLiteOpenHelper helper;

    /** Opens the database named in assets/litepal.xml, creating the tables of its mapped models. */
    public static void initialize(Context context) {
        String name = "litepal";
        int version = 1;
        final List<Class<?>> models = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                if (parser.getName().equals("dbname")) name = parser.getAttributeValue(null, "value");
                else if (parser.getName().equals("version")) version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                else if (parser.getName().equals("mapping")) models.add(Class.forName(parser.getAttributeValue(null, "class")));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read litepal.xml", e);
        }
        if (helper != null) helper.close();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> model : models) db.execSQL(LitePalSupport.createSql(model));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // A version bump only creates missing tables, unlike LitePal, which also adds and
                // drops columns of existing ones.
                onCreate(db);
            }
        };
    }

    static SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** where("url=?", url): the first string is the condition, the rest its parameters. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return where("id=?", String.valueOf(id)).findFirst(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id=?", String.valueOf(id));
    }

    /** Deletes the rows matching the optional condition and parameters, or every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? FluentQuery.rest(conditions) : null;
        return db().delete(LitePalSupport.table(modelClass), where, args);
    }
}
