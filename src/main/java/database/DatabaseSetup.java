/*
 * Defines a single-table schema at version 1; SQLiteOpenHelper calls onCreate only when
 * favorites.db does not exist yet.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database, creating the FAVORITE table of saved messages on first use.
 */
public class DatabaseSetup extends SQLiteOpenHelper {

    public DatabaseSetup(Context context) {
        super(context, "favorites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key and no unique constraint, so the same text and type can be stored
        // twice.
        db.execSQL("create table FAVORITE(MESSAGE_TEXT TEXT, MESSAGE_TYPE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
