/*
 * Fluent builder for a SELECT over one entity class. where, and, orderBy and limit each record one
 * part and return the same instance, and toSql joins them after the caller's column list and table
 * name in the order WHERE, ORDER BY, LIMIT. The conditions and their values live in a
 * WhereBuilder; getArgs hands those values out separately, so they never enter the SQL text.
 */
package com.velravik.sdk.database.xutils.sqlite;

/**
 * SELECT over the table of one entity class.
 */
public class Selector {
    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private String orderBy;
    private int limit;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Replaces any earlier conditions rather than adding to them; use and to extend the clause.
     */
    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        // With no where yet, the first and starts the clause, so and alone is a valid way to
        // begin.
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy = '"' + columnName + '"' + (desc ? " DESC" : " ASC");
        return this;
    }

    /**
     * Zero or a negative value adds no LIMIT clause; findFirst sets this to 1 on the selector it
     * is given.
     */
    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    public String[] getArgs() {
        return whereBuilder == null ? null : whereBuilder.getArgs();
    }

    /**
     * SELECT columns FROM the given table with this selector's WHERE, ORDER BY and LIMIT.
     */
    public String toSql(String columns, String tableName) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns)
                .append(" FROM \"").append(tableName).append('"');
        // An empty builder, such as one from WhereBuilder.b(), adds no WHERE at all.
        if (whereBuilder != null && whereBuilder.toString().length() > 0) {
            sql.append(" WHERE ").append(whereBuilder.toString());
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        return sql.toString();
    }
}
