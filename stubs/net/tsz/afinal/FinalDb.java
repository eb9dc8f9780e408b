// Stand-in for afinal (not served): FinalDb, objects kept in SQLite by their id.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Each object is one row of its class, keyed by its field "id" and stored as JSON.
 */
public class FinalDb {

    private static final String TABLE = "afinal_rows";
    private final SQLiteOpenHelper helper;

    private FinalDb(Context context) {
        helper = new SQLiteOpenHelper(context, "afinal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (cls TEXT NOT NULL, id TEXT NOT NULL, json TEXT, PRIMARY KEY (cls, id))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static FinalDb create(Context context) {
        return new FinalDb(context.getApplicationContext());
    }

    public void save(Object entity) {
        ContentValues values = new ContentValues();
        values.put("cls", entity.getClass().getName());
        values.put("id", idOf(entity));
        // The whole object goes into one JSON column in this stub; the library keeps one table per
        // class with a column per field.
        values.put("json", JSON.toJSONString(entity));
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(Object entity) {
        helper.getWritableDatabase().delete(TABLE, "cls = ? AND id = ?", new String[] { entity.getClass().getName(), idOf(entity) });
    }

    public <T> List<T> findAll(Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { "json" }, "cls = ?", new String[] { clazz.getName() }, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                list.add(JSON.parseObject(c.getString(0), clazz));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public <T> T findById(Object id, Class<T> clazz) {
        Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { "json" }, "cls = ? AND id = ?", new String[] { clazz.getName(), String.valueOf(id) }, null, null, null);
        try {
            return c.moveToFirst() ? JSON.parseObject(c.getString(0), clazz) : null;
        } finally {
            c.close();
        }
    }

    private static String idOf(Object entity) {
        try {
            // Only a field named id, declared by the class itself, is taken here; the library also
            // accepts an @Id field or one named _id.
            Field field = entity.getClass().getDeclaredField("id");
            field.setAccessible(true);
            return String.valueOf(field.get(entity));
        } catch (Exception e) {
            throw new IllegalArgumentException(entity.getClass().getName() + " has no id field", e);
        }
    }
}
