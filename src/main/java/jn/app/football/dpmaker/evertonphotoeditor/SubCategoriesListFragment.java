/*
 * Lists the sub-categories of one parent category. onViewCreated reads SELECTED_CATEGORY_ID from
 * the arguments into the static PARENT_CATEGORY_ID, sets up the list and starts loader 1. That
 * loader queries DataProvider.CONTENT_URI_SUBCATEGORY filtered by the stored id, and the rows it
 * returns are shown through CategoriesListAdapter. A tap turns the row into a Category and hands
 * it to the host activity through OnSubCategorySelectedListener. onStart also reports this
 * fragment to the activity's back-button listener.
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

/**
 * A {@link Fragment} listing the sub-categories of the selected parent category.
 */
public class SubCategoriesListFragment extends Fragment implements
        LoaderManager.LoaderCallbacks<Cursor>, Utils.OnItemClickListener {
    private static final int URL_LOADER = 1;
    /**
     * Static, so it is shared by every instance of this fragment. It stays -1 until onViewCreated
     * sets it, and onCreateLoader reads it as the filter value.
     */
    public static long PARENT_CATEGORY_ID= -1;

    /**
     * Columns requested from the provider for each sub-category row.
     */
    static final String[] mProjection =
            {
                    "_id",
                    "categoryname",
                    "parentcategoryid",
                    "categorytypeid"

            };

    RecyclerView.LayoutManager mLayoutManager;
    public CategoriesListAdapter mAdapter;
    View _rootView;
    RecyclerView rvSubCategories;

    public SubCategoriesListFragment() {
        // Required empty public constructor
    }

    private void setUpRecyclerView()
    {

        // Needs getView, so it works only after onCreateView has returned a view. This is why
        // onViewCreated calls it.
        rvSubCategories = getView().findViewById(R.id.lvGenericList);
        rvSubCategories.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvSubCategories.setLayoutManager(mLayoutManager);
    }


    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments to be set. A missing key yields 0 from getLong, so the query would
        // then match parent id 0.
        PARENT_CATEGORY_ID = getArguments().getLong("SELECTED_CATEGORY_ID");
        // The list must exist before the loader starts, because onLoadFinished sets its adapter.
        setUpRecyclerView();

        // prepare loader
        getLoaderManager().initLoader(URL_LOADER, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept and returned again if the view is recreated, so the layout is
        // inflated only once per instance.
        if (_rootView == null)
        {
            _rootView = inflater.inflate(R.layout.fragment_generic, container, false);
        }
        return _rootView;
    }


    //////////////////////////////////////
    /// LOADER CALL BACKS
    //////////////////////////////////////
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;

        // Only loader id 1 is handled. Any other id returns null.
        switch (id) {
            case URL_LOADER:
                // Returns a new CursorLoader
                cursorLoader = new CursorLoader(getActivity(), DataProvider.CONTENT_URI_SUBCATEGORY,
                        mProjection,
                        "parentcategoryid = ?",new String[] { String.valueOf(PARENT_CATEGORY_ID) }, null

                );
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null or empty result leaves whatever adapter was already set. Each non-empty load
        // builds a new adapter around the new cursor.
        if (cursor != null && cursor.getCount() != 0) {

            // update the contents
            mAdapter = new CategoriesListAdapter(getActivity(), cursor, SubCategoriesListFragment.this);
            mAdapter.setOnItemClickListener(SubCategoriesListFragment.this);
            rvSubCategories.setAdapter(mAdapter);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // Moves the adapter's cursor to the tapped row so that Category.fromCursor reads that row.
        Cursor cursor = mAdapter.getCursor();
        cursor.moveToPosition(position);
        try {

            // Make sure the listener was implemented by the activity
            OnSubCategorySelectedListener listener = (OnSubCategorySelectedListener) getActivity();

            // The host activity must implement OnSubCategorySelectedListener. If it does not, the
            // failed cast shows a toast instead of crashing.
            listener.onSubCategorySelected(Category.fromCursor(cursor));

        } catch (ClassCastException e) {

            Toast.makeText(getActivity(), "OnCategorySelectedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();


        try {
            // Runs on every start, so the activity is told of this fragment each time it becomes
            // visible again. A host that lacks the interface gets a toast.
            Utils.OnFragmentBackButtonPressedListener listener = (Utils.OnFragmentBackButtonPressedListener) getActivity();
            listener.FragmentBackButtonPressed(SubCategoriesListFragment.this);

        } catch (ClassCastException e) {

            Toast.makeText(getActivity(), "OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }



    ////////////////////////////////////////////////////////////
    /// Implements this interface in the container activity
    ////////////////////////////////////////////////////////////

    public interface OnSubCategorySelectedListener {
        /**
         * Implemented by the host activity to receive the Category built from the tapped row.
         */
        public void onSubCategorySelected(Category category);
    }

}
