package dji.thirdparty.afinal;

// Stand-in for afinal's small ORM over SQLite (its calls are obfuscated in the code): one table per
// entity class, named after the class, with one column per public field. Values are always bound.

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {
    private final SQLiteDatabase db;
    private final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (and creates if needed) the database file dbName in the app's database folder. */
    public static FinalDb create(Context context, String dbName) {
        // Each call opens a new handle with its own set of checked tables, whereas afinal's
        // FinalDb keeps one instance for each database name and returns that one on later calls.
        return new FinalDb(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /** Empties the table of the entity class. */
    public synchronized void a(Class<?> clazz) {
        checkTable(clazz);
        db.delete(tableName(clazz), null, null);
    }

    /** Makes sure the table of the entity exists and opens the transaction of a batch of saves. */
    public synchronized void b(Object entity) {
        checkTable(entity.getClass());
        db.beginTransaction();
    }

    /** Saves the entity as a new row. */
    public synchronized void c(Object entity) {
        checkTable(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(entity.getClass())) {
                Object v = f.get(entity);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), ((Boolean) v) ? 1 : 0);
                } else if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(f.getName(), ((Number) v).doubleValue());
                } else {
                    values.put(f.getName(), String.valueOf(v));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.insert(tableName(entity.getClass()), null, values);
    }

    /** Commits the batch that b(entity) opened. */
    public synchronized void a() {
        if (db.inTransaction()) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /** Every row of the entity class's table, each read back into a new entity. */
    public synchronized <T> List<T> findAll(Class<T> clazz) {
        checkTable(clazz);
        List<T> entities = new ArrayList<T>();
        Cursor cursor = db.query(tableName(clazz), null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                T entity = clazz.newInstance();
                for (Field f : columns(clazz)) {
                    int i = cursor.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    if (cursor.isNull(i)) {
                        continue;
                    } else if (t == int.class || t == Integer.class) {
                        f.set(entity, cursor.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(entity, cursor.getLong(i));
                    } else if (t == double.class || t == Double.class) {
                        f.set(entity, cursor.getDouble(i));
                    } else {
                        f.set(entity, cursor.getString(i));
                    }
                }
                entities.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return entities;
    }

    private static String tableName(Class<?> clazz) {
        return clazz.getName().replace('.', '_');
    }

    private static Field[] columns(Class<?> clazz) {
        java.util.List<Field> list = new java.util.ArrayList<Field>();
        for (Field f : clazz.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                list.add(f);
            }
        }
        return list.toArray(new Field[list.size()]);
    }

    private void checkTable(Class<?> clazz) {
        if (checkedTables.contains(clazz)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
        Field[] fields = columns(clazz);
        for (int i = 0; i < fields.length; i++) {
            Class<?> t = fields[i].getType();
            String type = (t == int.class || t == long.class || t == short.class || t == byte.class || t == boolean.class
                    || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) ? "INTEGER"
                    : (t == float.class || t == double.class || t == Float.class || t == Double.class) ? "REAL" : "TEXT";
            sql.append(i == 0 ? "" : ", ").append(fields[i].getName()).append(' ').append(type);
        }
        if (fields.length == 0) {
            sql.append("_rowid INTEGER PRIMARY KEY");
        }
        db.execSQL(sql.append(')').toString());
        checkedTables.add(clazz);
    }
}
