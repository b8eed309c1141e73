// A small stand-in written for this project for the xUtils library (com.lidroid.xutils), called members only.
package com.lidroid.xutils.db.sqlite;

/** A query over one bean class for DbUtils.findAll / findFirst. */
public final class Selector {
    private final Class<?> entityType;
    private WhereBuilder whereBuilder;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        whereBuilder.or(columnName, op, value);
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE clause text (empty when there is none); its values come from getWhereArgs. */
    public String getWhereSql() {
        return whereBuilder == null ? "" : whereBuilder.toSql();
    }

    public String[] getWhereArgs() {
        return whereBuilder == null ? null : whereBuilder.getArgs();
    }
}
