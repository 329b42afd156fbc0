// Stand-in for LiteOrm (com.litesuits.orm), not served: only the members this app calls.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/**
 * A query over all rows of one entity class, in the order given by the appended columns.
 */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final List<String> orderDescColumns = new ArrayList<>();

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    /**
     * Sorts by the given column, largest first. Columns appended earlier sort first.
     */
    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderDescColumns.add(column);
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public List<String> getOrderDescColumns() {
        return orderDescColumns;
    }
}
