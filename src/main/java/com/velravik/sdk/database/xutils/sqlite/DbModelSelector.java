/*
 * Builds a SELECT that returns only the named columns and leaves the WHERE clause and its bind
 * args to an inner Selector for the same entity class. select stores the column list, and where
 * and and pass their conditions straight to that Selector. toSql quotes each name, then hands the
 * list to Selector.toSql, which adds FROM, WHERE, ORDER BY and LIMIT.
 */
package com.velravik.sdk.database.xutils.sqlite;

/**
 * A selector that reads chosen columns into DbModel rows.
 */
public class DbModelSelector {
    private final Selector selector;
    private String[] columnNames;

    private DbModelSelector(Class<?> entityType) {
        selector = Selector.from(entityType);
    }

    public static DbModelSelector from(Class<?> entityType) {
        return new DbModelSelector(entityType);
    }

    public DbModelSelector select(String... columnNames) {
        this.columnNames = columnNames;
        return this;
    }

    public DbModelSelector where(String columnName, String op, Object value) {
        selector.where(columnName, op, value);
        return this;
    }

    public DbModelSelector and(String columnName, String op, Object value) {
        selector.and(columnName, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return selector.getEntityType();
    }

    public String[] getArgs() {
        return selector.getArgs();
    }

    public String toSql(String tableName) {
        String columns = "*";
        // With no select call or an empty list the query reads every column; select("a", "b")
        // instead gives the list "a","b", each name in double quotes.
        if (columnNames != null && columnNames.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String name : columnNames) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append('"').append(name).append('"');
            }
            columns = sb.toString();
        }
        return selector.toSql(columns, tableName);
    }
}
