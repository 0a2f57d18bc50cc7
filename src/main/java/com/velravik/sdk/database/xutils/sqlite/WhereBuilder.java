/*
 * Collects column conditions joined by AND as SQL text, and keeps each non-null value as a string
 * bind arg in the same order as its "?" placeholder. Selector and DbUtils put toString() after
 * WHERE and pass getArgs() to the query. Both must therefore come from the same builder.
 */
package com.velravik.sdk.database.xutils.sqlite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * WHERE clause with "?" placeholders; the values go as bind args.
 */
public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().expr(columnName, op, value);
    }

    public WhereBuilder expr(String columnName, String op, Object value) {
        return append(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append(columnName, op, value);
    }

    /**
     * Conditions are only ever joined with AND. A null value adds no placeholder and no arg, so
     * the two counts stay equal.
     */
    private WhereBuilder append(String columnName, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(columnName).append('"');
        if (value == null) {
            // Null turns "=" into IS NULL and any other operator into IS NOT NULL; e.g. b("name",
            // "!=", null) gives "name" IS NOT NULL with no arg.
            sql.append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
        } else {
            sql.append(' ').append(op).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    /**
     * Values are stored as the column converters write them (booleans 1/0, chars as codes).
     */
    private static String toArg(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        } else if (value instanceof Character) {
            // E.g. the char 'A' binds as "65", and a Date binds as its epoch milliseconds.
            return String.valueOf((int) (Character) value);
        } else if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }

    public String[] getArgs() {
        return args.toArray(new String[args.size()]);
    }

    /**
     * The conditions without "WHERE"; empty when there are none.
     */
    @Override
    public String toString() {
        return sql.toString();
    }
}
