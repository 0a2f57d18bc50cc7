/*
 * Maps annotated entity classes onto tables of one SQLite database and runs insert, update, delete
 * and query statements against them. create hands out one shared instance per database name and
 * counts its holders, and close releases it. TableInfo is cached per class and reads the fields by
 * reflection into ColumnInfo entries, which convert each value between field and column. Write
 * paths call createTableIfNotExist first, while findAll checks sqlite_master and returns null for
 * a missing table. WHERE args from WhereBuilder or Selector follow the SET or VALUES args in one
 * bind array.
 */
package com.velravik.sdk.database.xutils.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velravik.sdk.database.xutils.annotation.Check;
import com.velravik.sdk.database.xutils.annotation.Column;
import com.velravik.sdk.database.xutils.annotation.Finder;
import com.velravik.sdk.database.xutils.annotation.Id;
import com.velravik.sdk.database.xutils.annotation.NoAutoIncrement;
import com.velravik.sdk.database.xutils.annotation.NotNull;
import com.velravik.sdk.database.xutils.annotation.Table;
import com.velravik.sdk.database.xutils.annotation.Transient;
import com.velravik.sdk.database.xutils.annotation.Unique;
import com.velravik.sdk.database.xutils.converter.BooleanColumnConverter;
import com.velravik.sdk.database.xutils.converter.CharColumnConverter;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.ColumnDbType;
import com.velravik.sdk.database.xutils.sqlite.DbModelSelector;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.database.xutils.table.DbModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Small ORM over one SQLite database: entity classes map to tables by their annotations.
 * Values always go to SQLite as bind args.
 */
public class DbUtils {
    /**
     * File name used by the one-argument create, together with version 1 and no upgrade listener.
     */
    private static final String DEFAULT_DB_NAME = "velravik_default.db";
    /**
     * Shared by name across the process and also the lock for create and close, so refCount
     * changes and registration stay consistent.
     */
    private static final HashMap<String, DbUtils> sDbMap = new HashMap<String, DbUtils>();
    /**
     * Per-class metadata, built on first use and never removed; TableInfo.get guards it with its
     * own monitor.
     */
    private static final HashMap<Class<?>, TableInfo> sTableMap = new HashMap<Class<?>, TableInfo>();
    private static final BooleanColumnConverter BOOLEAN_CONVERTER = new BooleanColumnConverter();
    private static final CharColumnConverter CHAR_CONVERTER = new CharColumnConverter();

    /**
     * Called from create only when the stored version is nonzero and differs from the requested
     * one, before the new version is stored.
     */
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final String dbName;
    private final SQLiteDatabase database;
    /**
     * Tables this instance has already created or confirmed, so createTableIfNotExist skips repeat
     * CREATE statements; tableIsExist drops a name when it finds the table gone.
     */
    private final Set<String> checkedTables = new HashSet<String>();
    /**
     * Number of create calls not yet matched by close, guarded by sDbMap.
     */
    private int refCount;

    private DbUtils(Context context, String dbName) {
        this.dbName = dbName;
        Context appContext = context.getApplicationContext();
        // MODE_PRIVATE keeps the database file private to this app.
        database = (appContext != null ? appContext : context).openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public static DbUtils create(Context context) {
        return create(context, DEFAULT_DB_NAME, 1, null);
    }

    /**
     * One open database per name; each create must be matched by a close.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        synchronized (sDbMap) {
            // Example: the first create for a file stored at version 1 with dbVersion 2 calls
            // onUpgrade(db, 1, 2) and then stores 2; a brand-new file reads version 0, so the
            // listener is skipped and only the version is set. Later calls for an open name return
            // the cached instance and ignore dbVersion and listener.
            DbUtils dbUtils = sDbMap.get(dbName);
            if (dbUtils == null) {
                dbUtils = new DbUtils(context, dbName);
                sDbMap.put(dbName, dbUtils);
                int oldVersion = dbUtils.database.getVersion();
                if (oldVersion != dbVersion) {
                    if (oldVersion != 0 && listener != null) {
                        listener.onUpgrade(dbUtils, oldVersion, dbVersion);
                    }
                    dbUtils.database.setVersion(dbVersion);
                }
            }
            // Counted on every call, including when the instance was already open.
            dbUtils.refCount++;
            return dbUtils;
        }
    }

    public void close() {
        synchronized (sDbMap) {
            // The database closes only when its last holder releases it; the identity check stops
            // an instance that is no longer registered from removing a newer one under the same
            // name.
            if (--refCount <= 0 && sDbMap.get(dbName) == this) {
                sDbMap.remove(dbName);
                database.close();
            }
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    private void execNonQuery(String sql, Object[] bindArgs) throws DbException {
        try {
            database.execSQL(sql, bindArgs);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Synchronized like tableIsExist, which also edits checkedTables. One column definition is
     * built per ColumnInfo in field order; the id column gets PRIMARY KEY, plus AUTOINCREMENT when
     * TableInfo set it, and never gets UNIQUE, NOT NULL or CHECK.
     */
    public synchronized void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo table = TableInfo.get(entityType);
        // Once a name is recorded, later calls return without touching the database; tableIsExist
        // removes the name when it finds the table missing.
        if (checkedTables.contains(table.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        boolean first = true;
        for (ColumnInfo column : table.columns.values()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            // E.g. an int field count gives "count" INTEGER, and an @Id long id gives "id" INTEGER
            // PRIMARY KEY AUTOINCREMENT.
            sql.append('"').append(column.name).append("\" ").append(column.dbType.name());
            if (column == table.id) {
                sql.append(table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                continue;
            }
            if (column.field.getAnnotation(Unique.class) != null) {
                sql.append(" UNIQUE");
            }
            if (column.field.getAnnotation(NotNull.class) != null) {
                sql.append(" NOT NULL");
            }
            Check check = column.field.getAnnotation(Check.class);
            if (check != null) {
                sql.append(" CHECK(").append(check.value()).append(')');
            }
        }
        sql.append(')');
        // Checked before the CREATE runs, so the post-create statement runs only for a table this
        // call made and not for one that already existed.
        boolean existed = tableIsExist(table.name);
        execNonQuery(sql.toString());
        Table tableAnnotation = entityType.getAnnotation(Table.class);
        if (!existed && tableAnnotation != null && !TextUtils.isEmpty(tableAnnotation.execAfterTableCreated())) {
            execNonQuery(tableAnnotation.execAfterTableCreated());
        }
        // Recorded only after both statements succeed, so a failed CREATE is tried again on the
        // next call.
        checkedTables.add(table.name);
    }

    /**
     * Inserts the entity; an auto-increment id is written back into it.
     */
    public void save(Object entity) throws DbException {
        TableInfo table = TableInfo.get(entity.getClass());
        createTableIfNotExist(entity.getClass());
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> args = new ArrayList<Object>();
        // The insert lists every column except an auto-increment id, which SQLite assigns; e.g.
        // for columns id, name, age it builds ("name","age") VALUES (?,?).
        for (ColumnInfo column : table.columns.values()) {
            if (column == table.id && table.autoIncrement) {
                continue;
            }
            if (names.length() > 0) {
                names.append(',');
                marks.append(',');
            }
            names.append('"').append(column.name).append('"');
            marks.append('?');
            args.add(column.getColumnValue(entity));
        }
        // The insert and last_insert_rowid run under one lock, so the id read back belongs to this
        // insert and not to another thread's insert on the same instance.
        synchronized (this) {
            execNonQuery("INSERT INTO \"" + table.name + "\" (" + names + ") VALUES (" + marks + ")", args.toArray());
            if (table.id != null && table.autoIncrement) {
                Cursor cursor = database.rawQuery("SELECT last_insert_rowid()", null);
                try {
                    if (cursor.moveToFirst()) {
                        // Reads column 0 into the id field with its declared type, e.g. as a long
                        // for a long id.
                        table.id.setFieldValue(entity, cursor, 0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Updates the row with the entity's id.
     */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableInfo table = TableInfo.get(entity.getClass());
        // Without an id there is no row to target, so this throws instead of running an UPDATE
        // with no WHERE.
        if (table.id == null) {
            throw new DbException("this entity[" + entity.getClass() + "] has no id");
        }
        // Example: an entity with id 7 becomes UPDATE ... WHERE "id" = ? with the arg "7".
        update(entity, WhereBuilder.b(table.id.name, "=", table.id.getColumnValue(entity)), updateColumnNames);
    }

    /**
     * Writes the named columns (all but the id when none are named) of the entity into every
     * row that the where clause matches.
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        TableInfo table = TableInfo.get(entity.getClass());
        createTableIfNotExist(entity.getClass());
        List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
        // Names are matched against column names, not field names; unknown names and duplicates
        // are dropped, and the id is updated only when named explicitly.
        if (updateColumnNames == null || updateColumnNames.length == 0) {
            for (ColumnInfo column : table.columns.values()) {
                if (column != table.id) {
                    columns.add(column);
                }
            }
        } else {
            for (String name : updateColumnNames) {
                ColumnInfo column = table.columns.get(name);
                if (column != null && !columns.contains(column)) {
                    columns.add(column);
                }
            }
        }
        // Nothing to set, e.g. every name was unknown, so no statement runs.
        if (columns.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("UPDATE \"").append(table.name).append("\" SET ");
        List<Object> args = new ArrayList<Object>();
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(',');
            }
            sql.append('"').append(columns.get(i).name).append("\"=?");
            args.add(columns.get(i).getColumnValue(entity));
        }
        // WHERE args come after the SET args so they line up with the placeholders; e.g. SET
        // "a"=?,"b"=? WHERE "id" = ? binds [a, b, id].
        appendWhere(sql, whereBuilder, args);
        execNonQuery(sql.toString(), args.toArray());
    }

    public void updateAll(List<?> entities, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // All updates share one transaction: if any entity throws, setTransactionSuccessful is
        // skipped, endTransaction rolls back the earlier updates and the exception propagates.
        synchronized (this) {
            database.beginTransaction();
            try {
                for (Object entity : entities) {
                    update(entity, whereBuilder, updateColumnNames);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = TableInfo.get(entityType);
        // The table is created first, so deleting for a class that was never saved does not fail
        // on a missing table; a null or empty where deletes every row.
        createTableIfNotExist(entityType);
        StringBuilder sql = new StringBuilder("DELETE FROM \"").append(table.name).append('"');
        List<Object> args = new ArrayList<Object>();
        appendWhere(sql, whereBuilder, args);
        execNonQuery(sql.toString(), args.toArray());
    }

    /**
     * Deletes the rows that the selector's where clause matches.
     */
    public void delete(Selector selector) throws DbException {
        delete(selector.getEntityType(), selector.getWhereBuilder());
    }

    public <T> T findFirst(Selector selector) throws DbException {
        // Sets the limit of the caller's selector to 1 in place, so that selector keeps the limit
        // afterwards; null covers both a missing table and no matching row.
        List<T> list = findAll(selector.limit(1));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /**
     * Null when nothing of this kind was ever saved (no table yet): callers read that as "none
     * before", e.g. the splash shows its first-run guide.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        TableInfo table = TableInfo.get(selector.getEntityType());
        // Unlike the write paths this never creates the table: a missing table gives null, while
        // an existing table with no matches gives an empty list.
        if (!tableIsExist(table.name)) {
            return null;
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = query(selector.toSql("*", table.name), selector.getArgs());
        try {
            while (cursor.moveToNext()) {
                Object entity = table.newInstance();
                // Cursor columns with no matching ColumnInfo are ignored, and fields with no
                // column keep what the no-arg constructor set.
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    ColumnInfo column = table.columns.get(cursor.getColumnName(i));
                    if (column != null) {
                        column.setFieldValue(entity, cursor, i);
                    }
                }
                result.add((T) entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        TableInfo table = TableInfo.get(selector.getEntityType());
        // Creates the table first, so this returns an empty list rather than null when nothing was
        // saved; every value is read as a string into the DbModel.
        createTableIfNotExist(selector.getEntityType());
        List<DbModel> result = new ArrayList<DbModel>();
        Cursor cursor = query(selector.toSql(table.name), selector.getArgs());
        try {
            while (cursor.moveToNext()) {
                DbModel model = new DbModel();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    model.add(cursor.getColumnName(i), cursor.getString(i));
                }
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * A missing table removes its name from checkedTables, so the next write runs CREATE again.
     */
    private synchronized boolean tableIsExist(String name) throws DbException {
        Cursor cursor = query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name});
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                return true;
            }
        } finally {
            cursor.close();
        }
        checkedTables.remove(name);
        return false;
    }

    private Cursor query(String sql, String[] args) throws DbException {
        try {
            return database.rawQuery(sql, args);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /**
     * Leaves sql and args untouched when there is no condition; otherwise the builder's string
     * args are added after any args already collected.
     */
    private static void appendWhere(StringBuilder sql, WhereBuilder whereBuilder, List<Object> args) {
        if (whereBuilder != null && whereBuilder.toString().length() > 0) {
            sql.append(" WHERE ").append(whereBuilder.toString());
            for (String arg : whereBuilder.getArgs()) {
                args.add(arg);
            }
        }
    }

    /**
     * Table of an entity class: @Table name or the class name, the @Id field (or a field named
     * "id" / "_id") and every other field of a storable type that is not transient.
     */
    private static class TableInfo {
        String name;
        /**
         * No-arg constructor, made accessible so private ones work; findAll uses it to build each
         * row's object.
         */
        Constructor<?> constructor;
        /**
         * Column used as primary key, or null when the class has none; update(Object, String...)
         * then throws.
         */
        ColumnInfo id;
        boolean autoIncrement;
        /**
         * Keyed by column name; insertion order follows the field scan and fixes the column order
         * in CREATE TABLE and INSERT.
         */
        final Map<String, ColumnInfo> columns = new LinkedHashMap<String, ColumnInfo>();

        static TableInfo get(Class<?> entityType) throws DbException {
            // Holding sTableMap's lock means each class gets only one TableInfo, even when several
            // threads use it for the first time together.
            synchronized (sTableMap) {
                TableInfo table = sTableMap.get(entityType);
                if (table == null) {
                    table = new TableInfo(entityType);
                    sTableMap.put(entityType, table);
                }
                return table;
            }
        }

        private TableInfo(Class<?> entityType) throws DbException {
            Table tableAnnotation = entityType.getAnnotation(Table.class);
            // E.g. a nested class com.a.B$C with no @Table name maps to the table com_a_B_C.
            name = tableAnnotation != null && !TextUtils.isEmpty(tableAnnotation.name())
                    ? tableAnnotation.name() : entityType.getName().replace('.', '_').replace('$', '_');
            try {
                constructor = entityType.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Thrown before the put in get, so nothing is cached for such a class and every
                // later call tries again.
                throw new DbException(e);
            }
            ColumnInfo idByName = null;
            // Walks up from the class through its superclasses, so subclass fields come first and
            // a later field whose column name is already taken is skipped.
            for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Fields of a type dbTypeOf cannot map, such as a List, are skipped without
                    // error.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.getAnnotation(Transient.class) != null
                            || field.getAnnotation(Finder.class) != null
                            || dbTypeOf(field.getType()) == null) {
                        continue;
                    }
                    Id idAnnotation = field.getAnnotation(Id.class);
                    Column columnAnnotation = field.getAnnotation(Column.class);
                    String columnName = field.getName();
                    // The column name from @Id takes precedence over @Column's; with neither set,
                    // the field name is used.
                    if (idAnnotation != null && !TextUtils.isEmpty(idAnnotation.column())) {
                        columnName = idAnnotation.column();
                    } else if (columnAnnotation != null && !TextUtils.isEmpty(columnAnnotation.column())) {
                        columnName = columnAnnotation.column();
                    }
                    if (columns.containsKey(columnName)) {
                        continue;
                    }
                    ColumnInfo column = new ColumnInfo(columnName, field);
                    columns.put(columnName, column);
                    // The first @Id found is the key; a field named id or _id is used only when no
                    // @Id exists anywhere in the hierarchy.
                    if (idAnnotation != null && id == null) {
                        id = column;
                    } else if (idByName == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        idByName = column;
                    }
                }
            }
            if (id == null) {
                id = idByName;
            }
            if (id != null) {
                Class<?> type = id.field.getType();
                // Only int, Integer, long or Long keys without @NoAutoIncrement auto-increment; a
                // String or short id is a plain PRIMARY KEY that the caller must fill in.
                autoIncrement = id.field.getAnnotation(NoAutoIncrement.class) == null
                        && (type == int.class || type == Integer.class || type == long.class || type == Long.class);
            }
        }

        /**
         * Any reflective failure, including an exception thrown inside the constructor, surfaces
         * as DbException.
         */
        Object newInstance() throws DbException {
            try {
                return constructor.newInstance();
            } catch (Exception e) {
                throw new DbException(e);
            }
        }
    }

    /**
     * Null means the type is not stored, which is how TableInfo filters fields. Integer-like types
     * and Date share INTEGER, with Date held as epoch milliseconds; boolean and char take their
     * type from their converters.
     */
    private static ColumnDbType dbTypeOf(Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return BOOLEAN_CONVERTER.getColumnDbType();
        } else if (type == char.class || type == Character.class) {
            return CHAR_CONVERTER.getColumnDbType();
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == Date.class) {
            return ColumnDbType.INTEGER;
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return ColumnDbType.REAL;
        } else if (type == String.class) {
            return ColumnDbType.TEXT;
        } else if (type == byte[].class) {
            return ColumnDbType.BLOB;
        }
        return null;
    }

    /**
     * Ties one field to one column: it reads the field as a value SQLite can bind, and writes a
     * cursor value back using the field's declared type.
     */
    private static class ColumnInfo {
        final String name;
        final Field field;
        final ColumnDbType dbType;

        ColumnInfo(String name, Field field) {
            this.name = name;
            this.field = field;
            this.dbType = dbTypeOf(field.getType());
            // Made accessible once here, so private entity fields can be read and written later.
            field.setAccessible(true);
        }

        Object getColumnValue(Object entity) throws DbException {
            Object value;
            try {
                value = field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
            // Other values, including null, pass through unchanged; e.g. a Date at epoch 1000 ms
            // binds as the long 1000.
            if (value instanceof Boolean) {
                return BOOLEAN_CONVERTER.fieldValue2ColumnValue((Boolean) value);
            } else if (value instanceof Character) {
                return CHAR_CONVERTER.fieldValue2ColumnValue((Character) value);
            } else if (value instanceof Date) {
                return ((Date) value).getTime();
            }
            return value;
        }

        void setFieldValue(Object entity, Cursor cursor, int index) throws DbException {
            Class<?> type = field.getType();
            Object value = null;
            if (type == boolean.class || type == Boolean.class) {
                value = BOOLEAN_CONVERTER.getFieldValue(cursor, index);
            } else if (type == char.class || type == Character.class) {
                value = CHAR_CONVERTER.getFieldValue(cursor, index);
            } else if (!cursor.isNull(index)) {
                if (type == int.class || type == Integer.class) {
                    value = cursor.getInt(index);
                } else if (type == long.class || type == Long.class) {
                    value = cursor.getLong(index);
                } else if (type == short.class || type == Short.class) {
                    value = cursor.getShort(index);
                } else if (type == byte.class || type == Byte.class) {
                    // Read as int and narrowed, so 300 in the column becomes 44.
                    value = (byte) cursor.getInt(index);
                } else if (type == float.class || type == Float.class) {
                    value = cursor.getFloat(index);
                } else if (type == double.class || type == Double.class) {
                    value = cursor.getDouble(index);
                } else if (type == Date.class) {
                    value = new Date(cursor.getLong(index));
                } else if (type == byte[].class) {
                    value = cursor.getBlob(index);
                } else {
                    // Only String reaches here, since dbTypeOf admits no other type not handled
                    // above.
                    value = cursor.getString(index);
                }
            }
            // A NULL column leaves a primitive field at its current value, since null cannot be
            // assigned to it; a boxed field is set to null.
            if (value == null && type.isPrimitive()) {
                return;
            }
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }
}
