// Stand-in for LitePal 1.x (not served).
package org.litepal.crud;

import java.util.List;

/**
 * Stand-in for LitePal's chained query: where(...).order(...).find(Class).
 */
public class ClusterQuery {

    private final String[] conditions;
    private String order;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String column) {
        this.order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, order);
    }
}
