/*
 * Names the data table's columns and builds Data objects from cursor rows in three ways: from the
 * current row, from the first row, or from a given position.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Database;

import android.database.Cursor;

import jn.app.football.dpmaker.evertonphotoeditor.Models.Data;

public class DataDB {
    public static final String KEY_ROWID="_id",KEY_TITLE="title",KEY_ISBOOKMARKED="isbookmarked",
            KEY_CATEGORYID="categoryid",DATABASE_TABLE="data";
    public static Data fromCursor(Cursor cursor){
        long id=cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid=cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title=cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        // The flag is stored as an integer and only the value 1 reads as bookmarked; 0 or 2 both
        // give false.
        boolean isBookmarked=cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED))==1;
        return new Data(id,categoryid,title,isBookmarked);
    }
    public static Data oneFromCursor(Cursor cursor){
        // Moves the cursor itself, so callers may pass a cursor still before its first row; the
        // cursor must hold at least one row.
        cursor.moveToFirst();
        long id=cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid=cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title=cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        boolean isBookmarked=cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED))==1;
        return new Data(id,categoryid,title,isBookmarked);
    }
    public static Data fromCursor(Cursor cursor, int Pos){
        // Pos is zero-based, so 0 reads the first row; it must lie within the cursor's row count.
        cursor.moveToPosition(Pos);
        long id=cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryid=cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title=cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        boolean isBookmarked=cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED))==1;
        return new Data(id,categoryid,title,isBookmarked);
    }
}
