/*
 * Lists top-level categories from DataProvider and reports the tapped one to the hosting activity
 * as a Category. The fragment is retained across configuration changes and inflates its view only
 * once. onViewCreated starts a CursorLoader and sets up the RecyclerView, and onLoadFinished
 * attaches a CategoriesListAdapter built over the returned cursor. onItemClick moves that same
 * cursor to the tapped row before Category.fromCursor reads it. onStart registers the fragment
 * with the activity for back-button handling; both callbacks cast the activity to a listener
 * interface and show a toast when it does not implement it.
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

import jn.app.football.dpmaker.evertonphotoeditor.Adapters.CategoriesListAdapter;
import jn.app.football.dpmaker.evertonphotoeditor.ContentProviders.DataProvider;
import jn.app.football.dpmaker.evertonphotoeditor.Models.Category;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.Utils;

public class CategoriesListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Utils.OnItemClickListener {

    final Fragment selfRef = this;
    public static boolean ASCENDING = true;

    /**
     * Columns requested from the category table; the adapter and Category.fromCursor read rows of
     * this shape.
     */
    static final String[] mProjection =
            new String[] {
                    "_id",
                    "categoryname",
                    "parentcategoryid",
                    "categorytypeid"
            };

    /**
     * The only id onCreateLoader answers; any other id gets a null loader.
     */
    private static final int URL_CATEGORYLOADER = 0;

    RecyclerView rvCategories;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Returns null until the first non-empty load has finished.
     */
    public CategoriesListAdapter getAdapter() {
        return mAdapter;
    }

    public CategoriesListAdapter mAdapter;
    View _rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with _rootView and mAdapter, across configuration changes of the
        // activity.
        setRetainInstance(true);
    }

    private void setUpRecyclerView() {
        // Uses getView(), so it can only run after onCreateView has returned the root view.
        rvCategories = getView().findViewById(R.id.lvGenericList);
        rvCategories.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        rvCategories.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts the category loader or reconnects to the existing one with this id; its results
        // arrive in onLoadFinished, which uses rvCategories.
        getLoaderManager().initLoader(URL_CATEGORYLOADER, null, this);
        setUpRecyclerView();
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
            case URL_CATEGORYLOADER:
                // The unbound parameter is treated as NULL, selecting top-level categories
                return new CursorLoader(getActivity(), DataProvider.CONTENT_URI_CATEGORY, mProjection, "parentcategoryid IS ?", null, null);

            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // An empty result sets no adapter and leaves mAdapter unchanged, possibly null.
        if ((cursor == null) || (cursor.getCount() == 0))
            return;

        mAdapter = new CategoriesListAdapter(this.getActivity(), cursor, this);
        mAdapter.setOnItemClickListener(this);

        rvCategories.setAdapter(mAdapter);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onItemClick(View v,int position) {
        // Category.fromCursor takes no position, so the shared cursor is moved to the tapped row
        // first; for example, tapping the third item moves it to row 2.
        Cursor cursor = mAdapter.getCursor();
        cursor.moveToPosition(position);

        try {
            OnCategorySelectedListener activityCommander;
            activityCommander = (OnCategorySelectedListener) getActivity();
            activityCommander.onCategorySelected(Category.fromCursor(cursor));
        }
        catch (ClassCastException e) {
            // A ClassCastException means the host does not implement the listener, so the
            // selection ends with this toast.
            Toast.makeText(getActivity(), "OnCategorySelectedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }


    }

    public interface OnCategorySelectedListener {
        void onCategorySelected(Category selectedCategory);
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
