/*
 * Stand-in for LitePal's FluentQuery (org.litepal), which no registry serves: a query built as
 * LitePal.where(...).order(...).find(Class).
 */
package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.List;

public class FluentQuery {
    String[] mConditions;
    String mOrderBy;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    public FluentQuery order(String column) {
        mOrderBy = column;
        return this;
    }

    /**
     * The matching rows as models; an empty list when none match.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.find(modelClass, mConditions, mOrderBy);
    }
}
