// Stand-in for LiteOrm (com.litesuits.orm), not served: only the members this app calls.
package com.litesuits.orm.db;

import android.content.Context;

/**
 * Where and how the database is opened.
 */
public class DataBaseConfig {
    public Context context;
    public boolean debugged = false;
    public String dbName;
    public int dbVersion = 1;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context.getApplicationContext();
        this.dbName = dbName;
    }
}
