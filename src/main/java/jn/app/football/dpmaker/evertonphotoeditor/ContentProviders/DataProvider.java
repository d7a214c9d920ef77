/*
 * Exposes the app's SQLite tables through content URIs under one authority, with a static
 * UriMatcher mapping each path to a table. Queries run through a SQLiteQueryBuilder against the
 * table that the matched code selects. The returned cursor watches the request URI. Updates accept
 * only a single data row addressed by id, then broadcast a change on that URI. The DatabaseHelper
 * built in onCreate is the one handle that every query and update opens its database from.
 */
package jn.app.football.dpmaker.evertonphotoeditor.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import jn.app.football.dpmaker.evertonphotoeditor.Database.DataDB;
import jn.app.football.dpmaker.evertonphotoeditor.Database.DatabaseHelper;

public class DataProvider extends ContentProvider {


    /**
     * Created once in onCreate; query and update both call getWritableDatabase on it, so it must
     * exist before any request arrives.
     */
    private DatabaseHelper database;

    /**
     * Match codes returned by sURIMatcher; they only need to differ from one another and from
     * UriMatcher.NO_MATCH.
     */
    private static final int CATEGORIES=1;
    private static final int SUBCATEGORIES=2;
    private static final int DATA=3;
    private static final int DATAID=4;
    private static final int DATAPART=5;
    private static final String AUTHORITY="jn.app.football.dpmaker.evertonphotoeditor.ContentProviders.DataProvider";
    private  static final String PATH_CATEGORY ="categories";
    public static final Uri CONTENT_URI_CATEGORY=Uri.parse("content://"+AUTHORITY
            +"/"+PATH_CATEGORY);
    private  static final String PATH_DATAPART="dataparts";
    private  static final String PATH_SUBCATEGORY="subcategories";
    private static final String PATH_DATA="data";
    public static final Uri CONTENT_URI_SUBCATEGORY=Uri.parse("content://"+AUTHORITY
            +"/"+PATH_SUBCATEGORY);
    public static final Uri CONTENT_URI_DATA=Uri.parse("content://"+AUTHORITY
            +"/"+PATH_DATA);
    public static final Uri CONTENT_URI_DATAPART=Uri.parse("content://"+AUTHORITY
            +"/"+PATH_DATAPART);
    /**
     * A # matches one numeric segment, so data/42 yields DATAID while data alone yields DATA;
     * categories and categories/# share one code.
     */
    private static final UriMatcher sURIMatcher=new UriMatcher(UriMatcher.NO_MATCH);
    static {
        sURIMatcher.addURI(AUTHORITY,"categories",CATEGORIES);
        sURIMatcher.addURI(AUTHORITY,"categories/#",CATEGORIES);
        sURIMatcher.addURI(AUTHORITY,"subcategories",SUBCATEGORIES);
        sURIMatcher.addURI(AUTHORITY,"data",DATA);
        sURIMatcher.addURI(AUTHORITY,"dataparts",DATAPART);
        sURIMatcher.addURI(AUTHORITY,"data/#",DATAID);


    }





    @Override
    public boolean onCreate() {
        this.database=new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query( Uri uri,  String[] projection,  String selection,  String[] selectionArgs,  String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // Each case of the switch below replaces this table, and an unmatched URI throws before
        // the table is used.
        queryBuilder.setTables("categories");

        switch (sURIMatcher.match(uri)){
            case CATEGORIES:
                queryBuilder.setTables("categories");
                break;
            // The subcategories path reads the same categories table as the categories path.
            case SUBCATEGORIES:
                queryBuilder.setTables("categories");
                                  break;
            case DATA:
                queryBuilder.setTables("data");
                            break;

            case DATAPART:
                queryBuilder.setTables("dataparts");
                                         break;
            default:
                throw new IllegalArgumentException("Unknown URI: "+uri);
        }

        // Grouping and having are passed as null, so the caller's selection, arguments and sort
        // order are the only clauses applied.
        Cursor cursor=queryBuilder.query(database.getWritableDatabase(),projection,selection
      ,selectionArgs,null,null
        ,sortOrder);
        // Registering the request URI lets a later notifyChange, such as the one update sends,
        // tell holders of this cursor that the data changed.
        cursor.setNotificationUri(getContext().getContentResolver(),uri);
        return cursor;
    }

    @Override
    public String getType( Uri uri) {
        return null;
    }

    @Override
    public Uri insert( Uri uri,  ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
     @Override
    public int update( Uri uri,  ContentValues contentValues,  String selection,
                       String[] selectionArgs) {
         int uriType = sURIMatcher.match(uri);
         int rowsUpdated = 0;
         SQLiteDatabase sqlDB =
                 this.database.getWritableDatabase();
         switch (uriType) {
             case DATAID:
                 Log.d("UPDATINGDATA", uri.getLastPathSegment());
                 // The id comes from the last path segment, so a data/42 URI updates the data row
                 // whose _id is 42, passed as a bound argument.
                 String id = uri.getLastPathSegment();
                 if (TextUtils.isEmpty(selection)) {
                     rowsUpdated = sqlDB.update("data",
                             contentValues,
                             DataDB.KEY_ROWID+"=?",
                             new String[] {
                                     id
                             });
                 }
                 break;
             default:
                 throw new IllegalArgumentException("Unknown URI: " + uri);
         }
         // Sent after the switch whether or not any row changed, so observers are told even when
         // rowsUpdated is 0.
         getContext().getContentResolver().notifyChange(uri, null);
         return rowsUpdated;
     }

}
