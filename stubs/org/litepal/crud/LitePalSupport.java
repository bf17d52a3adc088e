/*
 * Stand-in for LitePal's LitePalSupport (org.litepal), which no registry serves: the parent of
 * stored models. Rows are kept by DataHandler in SQLite, one table per class.
 */
package org.litepal.crud;

import android.content.ContentValues;

public class LitePalSupport {

    public LitePalSupport() {
    }

    /**
     * Inserts this model as a new row.
     */
    public boolean save() {
        return DataHandler.insert(this) != -1;
    }

    /**
     * Writes the fields of this model that differ from a newly constructed one into every row
     * matching conditions[0] (values for its "?" follow). Returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        ContentValues values = DataHandler.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return DataHandler.database(getClass()).update(DataHandler.tableName(getClass()), values,
                DataHandler.where(conditions), DataHandler.args(conditions));
    }
}
