/*
 * Pairs one DatabaseSetup with a database field that callers fill from getWritableDatabase and
 * close themselves after each query or delete.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseSetup;

/**
 * Holds the FAVORITE table's open helper and the database last opened through it.
 */
public class FavoriteDbHelper {
    public DatabaseSetup openHelper;
    public SQLiteDatabase database;

    public FavoriteDbHelper(Context context) {
        openHelper = new DatabaseSetup(context);
    }
}
