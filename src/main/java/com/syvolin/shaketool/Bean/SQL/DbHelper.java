/*
 * Maps the two bean classes onto SQLite tables by reflection. onCreate builds one table per class
 * from its instance fields. save turns each bean into Gson's JSON tree and then into column
 * values, and find reverses this by rebuilding a JsonObject from each row and handing it to Gson.
 * The two directions agree only because both use the same fields list and Gson's default field
 * names. Every static entry point uses sHelper, so init must be called before save, find or
 * delete.
 */
package com.syvolin.shaketool.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** The app's one database: a table per stored bean, a column per field, nested objects as Gson JSON. */
class DbHelper extends SQLiteOpenHelper {
    /**
     * BEANS and KEYS are parallel arrays: KEYS[i] names the primary-key field of BEANS[i], and
     * key() looks up the pair by index.
     */
    private static final Class<?>[] BEANS = {BindBean.class, AutoBean.class};
    private static final String[] KEYS = {"bindID", "autoID"};
    private static final Gson GSON = new Gson();
    /**
     * Shared by all the static methods, and replaced only when init is given a different
     * application context.
     */
    private static DbHelper sHelper;
    private final Context mContext;

    private DbHelper(Context context) {
        // Fixes the file name and the schema version. SQLiteOpenHelper calls onCreate only when
        // the file does not yet exist.
        super(context, "shake.db", null, 1);
        mContext = context;
    }

    static synchronized void init(Context context) {
        // Normalising to the application context lets init calls from different activities compare
        // equal and reuse the helper.
        Context app = context.getApplicationContext();
        if (sHelper == null || sHelper.mContext != app) {
            sHelper = new DbHelper(app);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (int i = 0; i < BEANS.length; i++) {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + BEANS[i].getSimpleName() + " (");
            String sep = "";
            for (Field f : fields(BEANS[i])) {
                Class<?> t = f.getType();
                // Primitives, Number subclasses and Boolean get INTEGER columns, and everything
                // else gets TEXT. For example, AutoBean.sortNum becomes INTEGER and actionList
                // becomes TEXT.
                boolean num = t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class;
                sql.append(sep).append(f.getName()).append(num ? " INTEGER" : " TEXT");
                // Only the field named in KEYS gets PRIMARY KEY, for example bindID in BindBean.
                if (f.getName().equals(KEYS[i])) sql.append(" PRIMARY KEY");
                sep = ", ";
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            // Skips static, transient and synthetic fields, which Gson also excludes by default,
            // so the columns match the serialised keys.
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) list.add(f);
        }
        return list;
    }

    private static String key(Class<?> c) {
        for (int i = 0; i < BEANS.length; i++) {
            if (BEANS[i] == c) return KEYS[i];
        }
        // A class outside BEANS throws here. find reaches this only when an id is given.
        throw new IllegalArgumentException(c.getName());
    }

    /** Inserts each bean, or updates the row with its key (a row keeps its place). */
    static void save(List<?> beans) {
        SQLiteDatabase db = sHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object bean : beans) {
                Class<?> c = bean.getClass();
                // Gson leaves null fields out of the tree by default, so a missing element means
                // the field was null.
                JsonObject o = GSON.toJsonTree(bean).getAsJsonObject();
                ContentValues cv = new ContentValues();
                for (Field f : fields(c)) {
                    JsonElement e = o.get(f.getName());
                    if (e == null) {
                        cv.putNull(f.getName());
                    } else if (!e.isJsonPrimitive()) {
                        // Arrays and objects, such as actionList or actionBean, are stored as
                        // their JSON text.
                        cv.put(f.getName(), e.toString());
                    } else if (e.getAsJsonPrimitive().isBoolean()) {
                        // Booleans become 1 or 0 to fit their INTEGER column, and find reads any
                        // non-zero value back as true.
                        cv.put(f.getName(), e.getAsBoolean() ? 1 : 0);
                    } else {
                        // Numbers and strings go in as text. SQLite's INTEGER affinity stores
                        // numeric text in an integer column as a number.
                        cv.put(f.getName(), e.getAsString());
                    }
                }
                String key = key(c);
                // Example: saving A, then B, then A again leaves A first in rowid order, because
                // the second save of A updates its row and appends nothing.
                if (db.update(c.getSimpleName(), cv, key + "=?", new String[]{cv.getAsString(key)}) == 0) {
                    db.insert(c.getSimpleName(), null, cv);
                }
            }
            // Success is marked only after the loop, so an exception on any bean rolls back the
            // whole list.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Beans of class c, all or the one whose key is id, in the given order. */
    static <T> List<T> find(Class<T> c, String id, String orderBy) {
        List<T> list = new ArrayList<>();
        Cursor cur = sHelper.getReadableDatabase().query(c.getSimpleName(), null,
                id == null ? null : key(c) + "=?", id == null ? null : new String[]{id}, null, null, orderBy);
        try {
            while (cur.moveToNext()) {
                JsonObject o = new JsonObject();
                for (Field f : fields(c)) {
                    int i = cur.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    // NULL columns are left out of the object, so Gson leaves those fields at
                    // their defaults.
                    if (cur.isNull(i)) continue;
                    if (t == boolean.class || t == Boolean.class) {
                        o.addProperty(f.getName(), cur.getInt(i) != 0);
                    } else if (t == String.class || t.isPrimitive() || Number.class.isAssignableFrom(t)) {
                        // Numbers are added as strings, and Gson converts them to the field's
                        // type, for example "3" to int 3.
                        o.addProperty(f.getName(), cur.getString(i));
                    } else {
                        // Other types were stored as JSON text, so they are parsed back into a
                        // tree before Gson maps them.
                        o.add(f.getName(), JsonParser.parseString(cur.getString(i)));
                    }
                }
                list.add(GSON.fromJson(o, c));
            }
        } finally {
            // Closing in finally releases the cursor even if a Gson conversion throws.
            cur.close();
        }
        return list;
    }

    static void delete(Class<?> c, String id) {
        // Deletes by the class's primary key; an id that is not present deletes nothing.
        sHelper.getWritableDatabase().delete(c.getSimpleName(), key(c) + "=?", new String[]{id});
    }
}
