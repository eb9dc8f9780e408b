// Stand-in for LitePal 1.x (not served).
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

/**
 * Stand-in for LitePal 1.x's DataSupport (not served): each model class is a SQLite table named
 * after it, with a column per plain field (text, whole number, decimal or flag), made on first use.
 */
public class DataSupport {

    private static SQLiteDatabase db;
    private static Context dbContext;
    private static final Set<Class<?>> tables = new HashSet<>();

    private long baseObjId;

    public boolean save() {
        ContentValues values = valuesOf(this);
        SQLiteDatabase database = table(getClass());
        if (baseObjId > 0) {
            return database.update(name(getClass()), values, "_id=?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = database.insert(name(getClass()), null, values);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    /**
     * Each model is saved on its own here, with no transaction around the batch, whereas LitePal
     * 1.x's saveAll runs the whole collection inside one database transaction.
     */
    public static void saveAll(Collection<? extends DataSupport> collection) {
        if (collection == null) {
            return;
        }
        for (DataSupport model : collection) {
            model.save();
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) {
            return query(modelClass, new String[0], null);
        }
        StringBuilder in = new StringBuilder("_id in (");
        String[] where = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            where[i + 1] = String.valueOf(ids[i]);
        }
        where[0] = in.append(")").toString();
        return query(modelClass, where, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return table(modelClass).delete(name(modelClass), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return table(modelClass).update(name(modelClass), values, clause(conditions), args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String order) {
        List<T> list = new ArrayList<>();
        Cursor cursor = table(modelClass).query(name(modelClass), null, clause(conditions), args(conditions),
                null, null, order == null ? "_id" : order);
        try {
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                if (model instanceof DataSupport) {
                    ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("_id"));
                }
                list.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String name(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * The database, with the model's table made if it is not there yet.
     */
    private static synchronized SQLiteDatabase table(Class<?> modelClass) {
        // A new start of the app (a new context) opens its own database.
        if (db == null || dbContext != LitePal.getContext()) {
            dbContext = LitePal.getContext();
            // The database name is fixed in this stub; LitePal 1.x takes it from the dbname given
            // in litepal.xml.
            db = dbContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            tables.clear();
        }
        if (tables.add(modelClass)) {
            // A table already on disk keeps the columns it was made with, since this stub only
            // runs create table if not exists; LitePal 1.x alters its tables to match the models
            // when the version in litepal.xml goes up.
            StringBuilder sql = new StringBuilder("create table if not exists ").append(name(modelClass))
                    .append(" (_id integer primary key autoincrement");
            for (Field field : fields(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.unique()) {
                    sql.append(" unique");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /**
     * The stored fields: every plain, non-static, non-transient field of the model and its
     * supertypes below DataSupport.
     */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    /**
     * Only text, whole numbers, decimals and flags become columns here; LitePal 1.x also stores
     * other field types such as java.util.Date, which this stub leaves out of the table.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "text";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "integer";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        return null;
    }

    private static ContentValues valuesOf(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getDouble(index);
    }

    /**
     * A new model through its no-argument constructor, else through its first one given default
     * values.
     */
    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructors()[0];
            for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
                if (c.getParameterTypes().length == 0) {
                    constructor = c;
                }
            }
            Class<?>[] types = constructor.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == boolean.class) {
                    values[i] = false;
                } else if (types[i].isPrimitive()) {
                    values[i] = (types[i] == long.class) ? (Object) 0L : (types[i] == float.class) ? (Object) 0f
                            : (types[i] == double.class) ? (Object) 0d : (Object) 0;
                }
            }
            constructor.setAccessible(true);
            return modelClass.cast(constructor.newInstance(values));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
