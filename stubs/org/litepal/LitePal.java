/*
 * Stand-in for LitePal (org.litepal), which no registry serves: set-up and the static calls on
 * stored models. Conditions are a where clause with "?" followed by its values, passed to SQLite
 * as parameters.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.DataHandler;
import org.litepal.crud.LitePalSupport;

import java.util.Collection;

public class LitePal {

    public static void initialize(Context context) {
        DataHandler.init(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * Deletes the rows of the class's table that match; returns how many.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.delete(modelClass, conditions);
    }

    /**
     * Inserts every model in one transaction.
     */
    public static boolean saveAll(Collection<? extends LitePalSupport> models) {
        if (models.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = DataHandler.database(models.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (LitePalSupport model : models) {
                if (DataHandler.insert(model) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }
}
