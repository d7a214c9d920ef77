/*
 * Names the dataparts table's columns and maps cursor rows to DataPart objects, either one from
 * the current row or all remaining rows as a list. Text columns that are SQL NULL become null in
 * the object rather than being read through getString.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jn.app.football.dpmaker.evertonphotoeditor.Models.DataPart;

public class DataPartDB {
    public static final String KEY_ROWID="_id",KEY_DATAID="dataid",KEY_HEADER="header"
    ,KEY_SUBHEADER="subheader",KEY_CONTENT="content",KEY_IMAGEFILE="imagefile",DATABASE_TABLE="dataparts";

    /**
     * Reads the row the cursor is on without moving it; the constructor takes the image file
     * before the content.
     */
    public static DataPart fromCursor(Cursor cursor){
        return new DataPart(cursor.getLong(cursor.getColumnIndex(KEY_ROWID)),
        cursor.getLong(cursor.getColumnIndex(KEY_DATAID)),
                cursor.isNull(cursor.getColumnIndex(KEY_HEADER))?null:cursor.getString(cursor.getColumnIndex(KEY_HEADER))
        , cursor.isNull(cursor.getColumnIndex(KEY_SUBHEADER))?null:cursor.getString(cursor.getColumnIndex(KEY_SUBHEADER))
        ,cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))?null:cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE))
        ,cursor.isNull(cursor.getColumnIndex(KEY_CONTENT))?null:cursor.getString(cursor.getColumnIndex(KEY_CONTENT)));
    }

    public static List<DataPart> listFromCursor(Cursor cursor){
        ArrayList<DataPart> dataParts=new ArrayList<>();
        // moveToNext starts after the current position, so a fresh cursor at position -1 yields
        // every row and an empty cursor yields an empty list; the cursor ends past its last row
        // and is not closed here.
        while(cursor.moveToNext()){
            dataParts.add(new DataPart(cursor.getLong(cursor.getColumnIndex(KEY_ROWID)),
                    cursor.getLong(cursor.getColumnIndex(KEY_DATAID)),
                    cursor.isNull(cursor.getColumnIndex(KEY_HEADER))?null:cursor.getString(cursor.getColumnIndex(KEY_HEADER))
                    , cursor.isNull(cursor.getColumnIndex(KEY_SUBHEADER))?null:cursor.getString(cursor.getColumnIndex(KEY_SUBHEADER))
                    ,cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE))?null:cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE))
                    ,cursor.isNull(cursor.getColumnIndex(KEY_CONTENT))?null:cursor.getString(cursor.getColumnIndex(KEY_CONTENT))));
        }

        return dataParts;

    }
}
