/*
 * Opens details screens through the main list and checks what they render, the bookmark toggle in
 * the toolbar menu, the bookmarks list and the share intent. It also checks how the model classes
 * read cursors and turn into text. Bookmark state is checked at the provider: bookmark writes
 * isbookmarked for a data row by id, and isBookmarked reads it back, so menu actions and direct
 * writes are compared on the same column. The icon colour is read by reflection from the iconify
 * drawable's paint and mapped back to a colour resource, which makes the accent and primary_light
 * states testable.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.joanzapata.iconify.IconDrawable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import jn.app.football.dpmaker.evertonphotoeditor.Adapters.DatapartListAdapter;
import jn.app.football.dpmaker.evertonphotoeditor.ContentProviders.DataProvider;
import jn.app.football.dpmaker.evertonphotoeditor.Models.Data;
import jn.app.football.dpmaker.evertonphotoeditor.Models.DataPart;

/** Reading an item, bookmarking it, the bookmarks list and sharing, from the app's start. */
public class DetailsTest extends AppTest {

    /**
     * The exact text shared for The Stadium. Each part gives its header, sub-header and content on
     * lines that each end in a newline, with markup stripped and the image file name left out, as
     * partTextLeavesOutNullFieldsAndMarkup checks.
     */
    private static final String STADIUM_TEXT = "The Stadium\nWhere the team plays\nThe ground has four stands around the pitch.\n"
            + "Matchday\nGates open ninety minutes before kick-off.\n";
    private static final String HONOURS_TEXT = "The league titles and cups the club has won.";

    @Test
    public void typeTwoCategoryShowsThePartsOfItsFirstRow() throws Exception {
        // Waiting for the last part's text makes sure the parts query has filled the list before
        // any views are inspected.
        DetailsActivity details = openDetails("The Stadium", "Gates open ninety minutes before kick-off.");
        assertTrue(texts(details).containsAll(java.util.List.of("The Stadium", "Where the team plays",
                "The ground has four stands around the pitch.", "Matchday", "Gates open ninety minutes before kick-off.")));
        View firstPart = ((RecyclerView) details.findViewById(R.id.rvDataPart)).getChildAt(0);
        ImageView image = firstPart.findViewById(R.id.IvImage);
        assertTrue(image.isShown());
        // The first part's image must be the drawable resource named by its imagefile column.
        assertEquals(R.drawable.pitch, shadowOf(image.getDrawable()).getCreatedFromResId());
        Spanned content = (Spanned) ((TextView) firstPart.findViewById(R.id.TvContent)).getText();
        // Exactly one StyleSpan shows the content was parsed as HTML with one styled run, not
        // shown as raw tags.
        assertEquals(1, content.getSpans(0, content.length(), StyleSpan.class).length);
        DatapartListAdapter adapter = (DatapartListAdapter) ((RecyclerView) details.findViewById(R.id.rvDataPart)).getAdapter();
        // One holder is bound to position 0 and then to position 1, to check that rebinding resets
        // the views. The second part has no image or sub-header, so those views must go back to
        // GONE instead of keeping the first part's state.
        DatapartListAdapter.ViewHolderMain holder = adapter.createViewHolder(details.findViewById(R.id.rvDataPart), 1);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.IvImage).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.TvSubHeader).getVisibility());
        assertEquals("Matchday", ((TextView) holder.itemView.findViewById(R.id.TvHeader)).getText().toString());
    }

    @Test
    public void bookmarkItemTogglesTheRowAndItsIcon() throws Exception {
        DetailsActivity details = openDetails("Honours", HONOURS_TEXT);
        // The icon colour is the only visible bookmark state: primary_light when not bookmarked,
        // accent when bookmarked.
        MenuItem bookmark = menu(details).findItem(R.id.menu_item_bookmark);
        assertEquals(R.color.primary_light, iconColor(bookmark));
        // Each invocation flips isbookmarked on data row 3, the row behind Honours, and recolours
        // the icon of the same MenuItem.
        menu(details).performIdentifierAction(R.id.menu_item_bookmark, 0);
        assertEquals(1, isBookmarked(3));
        assertEquals(R.color.accent, iconColor(bookmark));
        menu(details).performIdentifierAction(R.id.menu_item_bookmark, 0);
        assertEquals(0, isBookmarked(3));
        assertEquals(R.color.primary_light, iconColor(bookmark));
    }

    @Test
    public void rowBookmarkedEarlierOpensWithTheBookmarkedIcon() throws Exception {
        // The bookmark is written through the provider before the screen opens, so the icon colour
        // must come from the stored value, not from a toggle.
        bookmark(3);
        DetailsActivity details = openDetails("Honours", HONOURS_TEXT);
        assertEquals(R.color.accent, iconColor(menu(details).findItem(R.id.menu_item_bookmark)));
    }

    @Test
    public void upGoesBackWithoutTogglingTheBookmark() throws Exception {
        DetailsActivity details = openDetails("Honours", HONOURS_TEXT);
        Toolbar toolbar = details.findViewById(R.id.my_awesome_toolbar);
        // The up arrow is the toolbar's ImageButton child. Clicking it must finish the activity
        // and must leave row 3 unbookmarked.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(details.isFinishing());
        assertEquals(0, isBookmarked(3));
    }

    @Test
    public void bookmarksListShowsBookmarkedRowsAndOpensThem() throws Exception {
        bookmark(3);
        MainActivity main = openMain();
        // Honours is on both the top-level list and the bookmarks list, so the wait also requires
        // Squad to be gone, which shows the bookmarks list has replaced the categories.
        menu(main).performIdentifierAction(R.id.action_bookmarks, 0);
        waitFor(() -> !texts(main).contains("Squad") && texts(main).contains("Honours"));
        assertFalse(texts(main).contains("The Stadium"));
        tap(main.getWindow().getDecorView(), "Honours");
        DetailsActivity details = follow(main);
        // From the bookmarks list, the intent carries the bookmarked Data row itself, id 3, under
        // SELECTED_DATA.
        assertEquals(3, ((Data) details.getIntent().getParcelableExtra(MainActivity.SELECTED_DATA)).getID());
        waitFor(() -> texts(details).contains(HONOURS_TEXT));
    }

    @Test
    public void shareSendsThePartsAsPlainText() throws Exception {
        DetailsActivity details = openDetails("The Stadium", "Gates open ninety minutes before kick-off.");
        // Share is an action view holding its own ImageButton. Clicking it starts a chooser that
        // wraps an ACTION_SEND carrying the parts' plain text.
        View shareView = menu(details).findItem(R.id.menu_item_share).getActionView();
        assertNotNull(((ImageButton) shareView).getDrawable());
        shareView.performClick();
        Intent chooser = nextStarted(details);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STADIUM_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareHasNoTextForEmptyContent() {
        // The activity is built with new, not through Robolectric, so only the field and the
        // method run. An empty string gives no extras, while null still gives a non-null result.
        DetailsActivity details = new DetailsActivity();
        details.contentToShare = "";
        assertNull(details.onShareIntentExtrasUpdate());
        details.contentToShare = null;
        assertNotNull(details.onShareIntentExtrasUpdate());
    }

    @Test
    public void cursorRowsReadNullColumnsAndOnlyOneAsBookmarked() {
        // Rows are built in memory with MatrixCursor. A part whose text columns are all null must
        // read back as nulls.
        MatrixCursor parts = new MatrixCursor(new String[]{"_id", "dataid", "header", "subheader", "imagefile", "content"});
        parts.addRow(new Object[]{1, 2, null, null, null, null});
        parts.moveToFirst();
        DataPart part = DataPart.fromCursor(parts);
        assertNull(part.getHeader());
        assertNull(part.getSubHeader());
        assertNull(part.getImageFile());
        assertNull(part.getContent());
        MatrixCursor data = new MatrixCursor(new String[]{"_id", "categoryid", "title", "isbookmarked"});
        // isbookmarked is 1, 0, 2 and null on rows 0 to 3. Only exactly 1 counts as bookmarked, so
        // 2 and null both read as false.
        for (Object flag : new Object[]{1, 0, 2, null})
            data.addRow(new Object[]{1, 1, "t", flag});
        assertTrue(Data.fromCursor(data, 0).isBookmarked());
        for (int row = 1; row < 4; row++)
            assertFalse(Data.fromCursor(data, row).isBookmarked());
    }

    @Test
    public void partTextLeavesOutNullFieldsAndMarkup() {
        // toString joins the non-null header, sub-header and content, each followed by a newline,
        // strips HTML tags from the content and ignores imagefile. For example, "A" with
        // "<p><b>x</b></p>" gives "A\nx\n", and all-null fields give the empty string.
        assertEquals("A\nx\n", new DataPart(1, 1, "A", null, null, "<p><b>x</b></p>").toString());
        assertEquals("B\n", new DataPart(1, 1, null, "B", "crest", null).toString());
        assertEquals("", new DataPart(1, 1, null, null, null, null).toString());
    }

    /**
     * Waits until lastText is on the details screen, so the parts are loaded before the caller
     * asserts anything.
     */
    private DetailsActivity openDetails(String category, String lastText) throws Exception {
        MainActivity main = openMain();
        tap(main.getWindow().getDecorView(), category);
        DetailsActivity details = follow(main);
        waitFor(() -> texts(details).contains(lastText));
        return details;
    }

    /**
     * Both activities' actions are looked up in the toolbar's menu.
     */
    private static android.view.Menu menu(android.app.Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getMenu();
    }

    /**
     * Sets isbookmarked to 1 for one row through the provider's data/<id> URI.
     */
    private static void bookmark(long dataId) {
        ContentValues values = new ContentValues();
        values.put("isbookmarked", 1);
        RuntimeEnvironment.getApplication().getContentResolver()
                .update(Uri.parse(DataProvider.CONTENT_URI_DATA + "/" + dataId), values, null, null);
    }

    /**
     * The row must exist, because the result of moveToFirst is not checked before reading column
     * 0.
     */
    private static int isBookmarked(long dataId) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(DataProvider.CONTENT_URI_DATA,
                new String[]{"isbookmarked"}, "_id = ?", new String[]{String.valueOf(dataId)}, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** The colour resource whose colour the item's icon is drawn in. */
    private static int iconColor(MenuItem item) throws Exception {
        // IconDrawable keeps its colour in a private paint field, which is read here by
        // reflection.
        Field paint = IconDrawable.class.getDeclaredField("paint");
        paint.setAccessible(true);
        // ORing with 0xFF000000 makes the alpha byte fully opaque, so the colour compares with the
        // opaque resource colours. 0 means neither resource matched.
        int color = ((android.graphics.Paint) paint.get(item.getIcon())).getColor() | 0xFF000000;
        for (int res : new int[]{R.color.accent, R.color.primary_light})
            if (RuntimeEnvironment.getApplication().getColor(res) == color)
                return res;
        return 0;
    }
}
