/*
 * Holds the column names of the categories table and turns the cursor's current row into a
 * Category, looking each column up by name so column order in the query does not matter.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Database;

import android.database.Cursor;

import jn.app.football.dpmaker.evertonphotoeditor.Models.Category;

public class CategoryDB {
    public static final String KEY_ROWID="_id",KEY_CATEGORY_NAME="categoryname",KEY_PARENTCATEGORY
            ="parentcategoryid",KEY_CATEGORYTYPEID="categorytypeid",DATABASE_TABLE="categories";

    public static Category fromCursor(Cursor cursor){
        return new Category(cursor.getLong(cursor.getColumnIndex(KEY_ROWID)),
        cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME)),
        cursor.getLong(cursor.getColumnIndex(KEY_PARENTCATEGORY)),
        cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYTYPEID)));

    }
}
