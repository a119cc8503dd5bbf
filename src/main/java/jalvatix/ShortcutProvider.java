/*
 * Serves a SQLite database with two tables, items and whitelist, through the ContentProvider
 * calls. Each call takes its table name from the uri and passes the projection, selection,
 * arguments and values straight to SQLiteDatabase. onCreate only builds the helper, so the
 * database file is opened on the first query or write.
 */
package jalvatix;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Stores the fan's items (favourite apps, item_type 1, and tools, item_type 2) and the whitelist.
 * The table is the last segment of the uri (ShortcutUris).
 */
public class ShortcutProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "shortcuts.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The helper's version is 1 and onUpgrade does nothing, so editing these columns
                // changes only databases created from now on.
                db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, item_type INTEGER, item_title TEXT,"
                        + " item_intent TEXT, item_action TEXT, item_index INTEGER, icon_type INTEGER, icon_package TEXT,"
                        + " icon_resource TEXT, icon_bitmap BLOB)");
                db.execSQL("CREATE TABLE whitelist (_id INTEGER PRIMARY KEY AUTOINCREMENT, item_intent TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /**
     * Callers must pass the bare table uri: a uri with an id appended, like the one insert
     * returns, would make the id the table name.
     */
    private static String table(Uri uri) {
        return uri.getLastPathSegment();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 when the row cannot be written, so the returned uri
        // then ends in -1 instead of the call throwing.
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table.
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }
}
