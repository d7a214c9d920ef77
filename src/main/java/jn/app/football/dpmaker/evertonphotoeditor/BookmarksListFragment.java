/*
 * Lists the data rows whose isbookmarked column is 1 and hands the tapped row to the hosting
 * activity. onViewCreated sets up the RecyclerView, then starts a CursorLoader against
 * DataProvider, and onLoadFinished wraps the returned cursor in a BookmarksListAdapter that
 * reports taps back to this fragment. onItemClick builds a Data from the adapter's cursor for the
 * activity's OnBookmarkSelectedListener, and onStart registers the fragment through
 * Utils.OnFragmentBackButtonPressedListener. Both calls cast the activity, so a host that
 * implements neither interface only gets a toast.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jn.app.football.dpmaker.evertonphotoeditor.Adapters.BookmarksListAdapter;
import jn.app.football.dpmaker.evertonphotoeditor.ContentProviders.DataProvider;
import jn.app.football.dpmaker.evertonphotoeditor.Models.Data;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.Utils;

public class BookmarksListFragment  extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Utils.OnItemClickListener {

    /**
     * Columns requested from the data table, so the cursor handed to the adapter and to
     * Data.fromCursor holds only these four.
     */
    static final String[] mProjection =
            new String[] {
                    "_id",
                    "categoryid",
                    "isbookmarked",
                    "title",
            };

    /**
     * The only id onCreateLoader answers; any other id gets a null loader.
     */
    private static final int URL_LOADER = 3;

    RecyclerView rvBookmarks;
    RecyclerView.LayoutManager mLayoutManager;
    public BookmarksListAdapter mAdapter;
    View _rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with _rootView and mAdapter, across configuration changes of the
        // activity.
        setRetainInstance(true);
    }

    private void setUpRecyclerView()
    {
        // Uses getView(), so it can only run once onCreateView has returned the root view.
        rvBookmarks = getView().findViewById(R.id.lvGenericList);
        rvBookmarks.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        rvBookmarks.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpRecyclerView();
        // Runs after setUpRecyclerView so rvBookmarks is set when onLoadFinished attaches the
        // adapter; initLoader reconnects to an existing loader with this id instead of making a
        // new one.
        getLoaderManager().initLoader(URL_LOADER, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call and reused afterwards, since the retained instance keeps
        // _rootView.
        if (_rootView == null)
            _rootView = inflater.inflate(R.layout.fragment_generic, container, false);

        return _rootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case URL_LOADER:
                // The selection binds "1" to isbookmarked, so only bookmarked rows come back.
                return new CursorLoader(getActivity(), DataProvider.CONTENT_URI_DATA, mProjection, "isbookmarked = ?", new String[]{"1"}, null);

            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // With no bookmarks, no new adapter is set and mAdapter keeps its previous value, possibly
        // null.
        if ((cursor == null) || (cursor.getCount() == 0))
            return;

        mAdapter = new BookmarksListAdapter(this.getActivity(), cursor, this);
        mAdapter.setOnItemClickListener(this);

        rvBookmarks.setAdapter(mAdapter);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onItemClick(View v, int position) {
        try {
            OnBookmarkSelectedListener activityCommander;
            activityCommander = (OnBookmarkSelectedListener) getActivity();
            // The tapped position indexes the adapter's cursor, and Data.fromCursor builds the row
            // at that position.
            activityCommander.onBookmarkSelected(Data.fromCursor(mAdapter.getCursor(), position));
        }
        catch (ClassCastException e) {
            // A ClassCastException means the host does not implement the listener, so the tap ends
            // with this toast.
            Toast.makeText(getActivity(), "OnBookmarkSelectedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnBookmarkSelectedListener {
        void onBookmarkSelected(Data selectedData);
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            Utils.OnFragmentBackButtonPressedListener activityCommander;
            activityCommander = (Utils.OnFragmentBackButtonPressedListener) getActivity();
            // Hands this fragment to the activity on every start, including each return to the
            // screen.
            activityCommander.FragmentBackButtonPressed(this);
        }
        catch (ClassCastException e) {
            Toast.makeText(getActivity(), "OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }
}
