/*
 * Wraps a platform SQLiteDatabase and exposes it unchanged as its delegate.
 */
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class FrameworkDatabase {
    public final SQLiteDatabase delegate;

    public FrameworkDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }
}
