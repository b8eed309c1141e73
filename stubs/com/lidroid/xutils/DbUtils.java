// A small stand-in written for this project for the xUtils library (com.lidroid.xutils), called members only.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores beans in an SQLite database. Every non-static, non-transient field of a simple type
 * (String, numbers, boolean, byte[]), in the class and its superclasses, is a column named by its
 * {@link Column} or else by the field. The field named "id" is the primary key; an int or long id
 * is AUTOINCREMENT and a value of 0 means "not stored yet". The table is named by {@link Table},
 * else by the class's simple name. Values always go to SQLite as parameters.
 */
public final class DbUtils {

    /** Told about a version change of an existing database by {@link #create}. */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase database;
    private boolean allowTransaction;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens (or creates) the database file. When an existing database has another version the
     * listener is called, then the new version is stored.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        // Each call opens a new instance here, whereas xUtils keeps one DbUtils per database name
        // and hands that same one back on later calls.
        DbUtils db = new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0) {
                // This stub calls the listener without a null check, so a null listener fails on a
                // version change; xUtils instead drops all tables of the database when no listener
                // is given.
                listener.onUpgrade(db, oldVersion, dbVersion);
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    /** With true, each save / delete call runs in one transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        Cursor cursor = query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{TableInfo.get(entityType).name});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** The caller closes the cursor. */
    public Cursor execQuery(String sql) throws DbException {
        return query(sql, null);
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        begin();
        try {
            createTableIfNotExist(entity.getClass());
            insert(TableInfo.get(entity.getClass()), entity);
            commit();
        } finally {
            end();
        }
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        begin();
        try {
            createTableIfNotExist(entities.get(0).getClass());
            for (Object entity : entities) {
                insert(TableInfo.get(entity.getClass()), entity);
            }
            commit();
        } finally {
            end();
        }
    }

    /**
     * A bean with an AUTOINCREMENT id of 0 is inserted and gets its new id; one with an id updates
     * the row with that id. Other ids replace the row.
     */
    public void saveOrUpdate(Object entity) throws DbException {
        begin();
        try {
            createTableIfNotExist(entity.getClass());
            TableInfo table = TableInfo.get(entity.getClass());
            Object id = table.idValue(entity);
            if (!table.autoId) {
                try {
                    database.replaceOrThrow(table.quoted, null, table.values(entity));
                } catch (SQLException e) {
                    throw new DbException(e);
                }
            } else if (id == null) {
                table.setId(entity, insert(table, entity));
            } else {
                try {
                    database.update(table.quoted, table.values(entity), "\"" + table.idColumn + "\" = ?",
                            new String[]{String.valueOf(id)});
                } catch (SQLException e) {
                    throw new DbException(e);
                }
            }
            commit();
        } finally {
            end();
        }
    }

    /** Null when the table does not exist yet. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** Null when the table does not exist yet, else the matching rows (maybe none). */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        return (List<T>) select(selector, null);
    }

    /** The first matching row, or null. */
    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<?> list = select(selector, "1");
        return list == null || list.isEmpty() ? null : (T) list.get(0);
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null, null);
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        delete(entityType, whereBuilder.toSql(), whereBuilder.getArgs());
    }

    private void delete(Class<?> entityType, String where, String[] args) throws DbException {
        if (!tableIsExist(entityType)) return;
        begin();
        try {
            database.delete(TableInfo.get(entityType).quoted, where, args);
            commit();
        } catch (SQLException e) {
            throw new DbException(e);
        } finally {
            end();
        }
    }

    private void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo table = TableInfo.get(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (\"")
                .append(table.idColumn).append(table.autoId ? "\" INTEGER PRIMARY KEY AUTOINCREMENT" : "\" TEXT PRIMARY KEY");
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            if (!column.getKey().equals(table.idColumn)) {
                sql.append(", \"").append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
            }
        }
        execNonQuery(sql.append(')').toString());
    }

    private List<Object> select(Selector selector, String limit) throws DbException {
        Class<?> entityType = selector.getEntityType();
        if (!tableIsExist(entityType)) return null;
        TableInfo table = TableInfo.get(entityType);
        String where = selector.getWhereSql();
        Cursor cursor = query("SELECT * FROM \"" + table.name + "\"" + (where.isEmpty() ? "" : " WHERE " + where)
                + (limit == null ? "" : " LIMIT " + limit), selector.getWhereArgs());
        try {
            List<Object> result = new ArrayList<Object>();
            while (cursor.moveToNext()) {
                result.add(table.read(cursor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    private long insert(TableInfo table, Object entity) throws DbException {
        try {
            return database.insertOrThrow(table.quoted, null, table.values(entity));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private Cursor query(String sql, String[] args) throws DbException {
        try {
            return database.rawQuery(sql, args);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private void begin() {
        if (allowTransaction) database.beginTransaction();
    }

    private void commit() {
        if (allowTransaction) database.setTransactionSuccessful();
    }

    private void end() {
        if (allowTransaction) database.endTransaction();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == byte[].class) return "BLOB";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return "INTEGER";
    }

    /** The column mapping of one bean class, worked out once by reflection. */
    private static final class TableInfo {
        private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<Class<?>, TableInfo>();

        final String name;
        /** The name in double quotes, as the insert / update / delete helpers write it into SQL. */
        final String quoted;
        final Map<String, Field> columns = new java.util.LinkedHashMap<String, Field>();
        final String idColumn;
        final Field idField;
        final boolean autoId;
        final Constructor<?> constructor;

        static TableInfo get(Class<?> type) throws DbException {
            TableInfo info = CACHE.get(type);
            if (info == null) {
                info = new TableInfo(type);
                CACHE.put(type, info);
            }
            return info;
        }

        private TableInfo(Class<?> type) throws DbException {
            Table table = type.getAnnotation(Table.class);
            name = table != null && table.name().length() > 0 ? table.name() : type.getSimpleName();
            quoted = '"' + name + '"';
            Field id = null;
            String idName = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !isSimple(field.getType())) continue;
                    Column column = field.getAnnotation(Column.class);
                    String columnName = column != null && column.column().length() > 0 ? column.column() : field.getName();
                    if (columns.containsKey(columnName)) continue;
                    field.setAccessible(true);
                    columns.put(columnName, field);
                    // Only a field named exactly id becomes the key here; xUtils also takes a
                    // field marked with its Id annotation, or one named _id.
                    if (id == null && field.getName().equals("id")) {
                        id = field;
                        idName = columnName;
                    }
                }
            }
            if (id == null) throw new DbException(type.getName() + " has no id field");
            idField = id;
            idColumn = idName;
            Class<?> t = id.getType();
            autoId = t == int.class || t == Integer.class || t == long.class || t == Long.class;
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new DbException(e);
            }
        }

        private static boolean isSimple(Class<?> t) {
            return t.isPrimitive() || t == String.class || t == byte[].class || t == Integer.class || t == Long.class
                    || t == Short.class || t == Byte.class || t == Boolean.class || t == Float.class || t == Double.class;
        }

        /** The id, or null for an AUTOINCREMENT id still 0. */
        Object idValue(Object entity) throws DbException {
            Object id = get(idField, entity);
            return autoId && id != null && ((Number) id).longValue() == 0 ? null : id;
        }

        void setId(Object entity, long rowId) throws DbException {
            Class<?> t = idField.getType();
            try {
                idField.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        /** All columns of the bean, leaving out an AUTOINCREMENT id that is still 0. */
        ContentValues values(Object entity) throws DbException {
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                Field field = column.getValue();
                Object v = get(field, entity);
                String key = '"' + column.getKey() + '"';
                if (field == idField && autoId && v != null && ((Number) v).longValue() == 0) continue;
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(key, ((Number) v).longValue());
                else if (v instanceof byte[]) values.put(key, (byte[]) v);
                else values.put(key, v.toString());
            }
            return values;
        }

        Object read(Cursor cursor) throws DbException {
            try {
                Object entity = constructor.newInstance();
                for (Map.Entry<String, Field> column : columns.entrySet()) {
                    int index = cursor.getColumnIndex(column.getKey());
                    if (index < 0) continue;
                    Field field = column.getValue();
                    Class<?> t = field.getType();
                    if (cursor.isNull(index)) {
                        Column c = field.getAnnotation(Column.class);
                        if (t == String.class && c != null) field.set(entity, c.defaultValue());
                        continue;
                    }
                    Object v;
                    if (t == String.class) v = cursor.getString(index);
                    else if (t == int.class || t == Integer.class) v = cursor.getInt(index);
                    else if (t == long.class || t == Long.class) v = cursor.getLong(index);
                    else if (t == boolean.class || t == Boolean.class) v = cursor.getInt(index) == 1;
                    else if (t == short.class || t == Short.class) v = cursor.getShort(index);
                    else if (t == byte.class || t == Byte.class) v = (byte) cursor.getInt(index);
                    else if (t == float.class || t == Float.class) v = cursor.getFloat(index);
                    else if (t == double.class || t == Double.class) v = cursor.getDouble(index);
                    else if (t == char.class) v = cursor.getString(index).charAt(0);
                    else v = cursor.getBlob(index);
                    field.set(entity, v);
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
        }

        private static Object get(Field field, Object entity) throws DbException {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }
}
