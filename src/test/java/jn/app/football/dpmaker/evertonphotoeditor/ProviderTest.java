/*
 * Queries and updates the data provider through the application's ContentResolver and checks row
 * counts against the shipped database. count runs one query, returns its row count and closes the
 * cursor. Selections pick rows within a table's URI, and update checks show which URIs accept
 * writes.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import jn.app.football.dpmaker.evertonphotoeditor.ContentProviders.DataProvider;

/** The content provider's URI rules over the shipped content. */
public class ProviderTest extends AppTest {
    private static final String BASE = "content://jn.app.football.dpmaker.evertonphotoeditor.ContentProviders.DataProvider/";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void queriesReadTheTableOfTheirUriAndRejectUnknownUris() {
        // 5 categories have a null parent. Appending id 2 to the categories URI still returns 11
        // rows, not one. 3 sub-categories have parent 2.
        assertEquals(5, count(DataProvider.CONTENT_URI_CATEGORY, "parentcategoryid IS ?", null));
        assertEquals(11, count(Uri.parse(BASE + "categories/2"), null, null));
        assertEquals(3, count(DataProvider.CONTENT_URI_SUBCATEGORY, "parentcategoryid = ?", new String[]{"2"}));
        assertEquals(9, count(DataProvider.CONTENT_URI_DATA, null, null));
        assertEquals(2, count(DataProvider.CONTENT_URI_DATAPART, "dataid = ?", new String[]{"2"}));
        // A URI no rule matches throws IllegalArgumentException instead of returning an empty
        // cursor.
        assertThrows(IllegalArgumentException.class, () -> count(Uri.parse(BASE + "bookmarks"), null, null));
    }

    @Test
    public void updateChangesOnlyTheDataRowOfItsId() {
        ContentValues values = new ContentValues();
        values.put("isbookmarked", 1);
        // data/2 updates that one row, so exactly one of the 9 data rows becomes bookmarked.
        assertEquals(1, resolver.update(Uri.parse(BASE + "data/2"), values, null, null));
        assertEquals(1, count(DataProvider.CONTENT_URI_DATA, "isbookmarked = ?", new String[]{"1"}));
        assertEquals(1, count(DataProvider.CONTENT_URI_DATA, "isbookmarked = 1 AND _id = 2", null));
        assertEquals(0, resolver.update(Uri.parse(BASE + "data/3"), values, "title = ?", new String[]{"Honours"}));
        assertEquals(1, count(DataProvider.CONTENT_URI_DATA, "isbookmarked = ?", new String[]{"1"}));
        // Only a data URI with an id accepts updates; the bare data URI and a categories URI both
        // throw.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(DataProvider.CONTENT_URI_DATA, values, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(Uri.parse(BASE + "categories/1"), values, null, null));
    }

    private int count(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = resolver.query(uri, null, selection, selectionArgs, null)) {
            return cursor.getCount();
        }
    }
}
