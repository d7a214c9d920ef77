/*
 * Hosts one fragment container that starts on the category list and moves into subcategory or
 * bookmark lists, and opens DetailsActivity for leaf categories and bookmarks. Fragment swaps go
 * through addFragment, and most are pushed on the back stack so onBackPressed can pop them.
 * CURRENT_FRAGMENT tracks the fragment last placed in the container; onSaveInstanceState stores it
 * and onCreate puts it back. An update dialog appears when SplashActivity has set
 * AdsConfig.isUpdateAvailable.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import jn.app.football.dpmaker.evertonphotoeditor.Models.Category;
import jn.app.football.dpmaker.evertonphotoeditor.Models.Data;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.RequestUtils;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.Utils;
import jn.app.football.dpmaker.evertonphotoeditor.adsconfig.AdsConfig;
import jn.app.football.dpmaker.evertonphotoeditor.rest.model.VersionData;

public class MainActivity extends BaseActivity implements CategoriesListFragment.OnCategorySelectedListener,
		SubCategoriesListFragment.OnSubCategorySelectedListener,
		BookmarksListFragment.OnBookmarkSelectedListener,
		Utils.OnFragmentBackButtonPressedListener {

	/**
	 * Bundle keys: the category ID goes to SubCategoriesListFragment, and the Category or Data
	 * object goes to DetailsActivity.
	 */
	public static final String SELECTED_CATEGORY = "SELECTED_CATEGORY";
	public static final String SELECTED_CATEGORY_ID = "SELECTED_CATEGORY_ID";
	public static final String SELECTED_DATA = "SELECTED_DATA";
	private AlertDialog alertDialog;
	/**
	 * Set by onCreate, addFragment and FragmentBackButtonPressed, and saved under "mContent" so
	 * the same fragment returns after recreation.
	 */
	Fragment CURRENT_FRAGMENT;
	CoordinatorLayout cl;
	Intent myIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		cl= findViewById(R.id.coordinatorLayout);
		setContentView(R.layout.activity_main);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
// VersionData.isShownUpdateDialog is set only after a successful show, so a recreated activity
// does not show the dialog again.
if (AdsConfig.isUpdateAvailable&&!VersionData.isShownUpdateDialog){
	showUpdateDialog();
}
		Toolbar toolbar = findViewById(R.id.my_awesome_toolbar);

		setSupportActionBar(toolbar);

		FragmentManager mFragmentManager = getFragmentManager();
		FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
		// On restore, the saved fragment replaces the container's content and the method returns
		// early, so no second CategoriesListFragment is stacked on it.
		if (savedInstanceState != null)
		{

			CURRENT_FRAGMENT=getFragmentManager().getFragment(savedInstanceState, "mContent");
			mFragmentTransaction.replace(R.id.fragment_container, CURRENT_FRAGMENT);

			mFragmentTransaction.commitAllowingStateLoss();
			// If we're restoring, don't add a new fragment
			return;
		}

		// On a fresh start the category list is added without a back stack entry, so Back from
		// here leaves the activity.
		CURRENT_FRAGMENT = new CategoriesListFragment();
		mFragmentTransaction.add(R.id.fragment_container, CURRENT_FRAGMENT);
		mFragmentTransaction.commitAllowingStateLoss();

	}
	/**
	 * "Update" dismisses the dialog and calls RequestUtils.selectRateUs with this package name;
	 * "No Thanks" only dismisses. Creation and display sit in a try so a failure is only logged.
	 */
	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("New Version " + AdsConfig.versioncode + " Available");
		builder.setMessage(getResources().getString(R.string.getUpdateData));
		builder.setPositiveButton("Update", (di, i)->	{
			if (alertDialog != null)
				alertDialog.dismiss();
			RequestUtils.selectRateUs(this,getPackageName());

		});
		builder.setNegativeButton("No Thanks", (di, i)-> {
			if (alertDialog != null)
				alertDialog.dismiss();
		});

		try {
			alertDialog = builder.create();
			if (alertDialog != null) {
				alertDialog.show();
				VersionData.isShownUpdateDialog=true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The bookmarks list replaces the current content and is added to the back stack, so Back
		// returns to the previous list.
		if (item.getItemId() == R.id.action_bookmarks) {
			FragmentTransaction mFragmentTransaction = addFragment(null, new BookmarksListFragment());
			mFragmentTransaction.addToBackStack(null);
			mFragmentTransaction.commitAllowingStateLoss();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public void onBackPressed()
	{
		FragmentManager fm = getFragmentManager();
		// Popped fragments come first, and the activity closes only once the back stack is empty.
		if (fm.getBackStackEntryCount() != 0)
		{	fm.popBackStack();

		}
		else
			super.onBackPressed();
	}

	public void onCategorySelected(Category category)
	{
		handleCategorySelection(category);
	}
	private void handleCategorySelection(Category category)
	{
					  // The type ID is cast to int. Type 1 opens a subcategory list, for example
					  // ID 7 gives SELECTED_CATEGORY_ID = 7. Type 2 opens details, and any other
					  // type does nothing.
					  switch ((int) category.getCategoryTypeID())
					  {	case 1:
						  {	Bundle arguments = new Bundle();
							  arguments.putLong(SELECTED_CATEGORY_ID, category.getID());
							  FragmentTransaction mFragmentTransaction =
									  addFragment(arguments, new SubCategoriesListFragment());
							  mFragmentTransaction.addToBackStack(null);
							  mFragmentTransaction.commitAllowingStateLoss();
							  break; }
						  case 2:
						  {	startDetailsActivity(category);
							  break; }
					  }
	}
	/**
	 * Returns an uncommitted replace transaction; callers must add it to the back stack and commit
	 * it. Arguments may be null, as they are for bookmarks.
	 */
	private FragmentTransaction addFragment(Bundle arguments, Fragment fragment)
	{
		FragmentManager mFragmentManager = getFragmentManager();
		FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
		fragment.setArguments(arguments);
		CURRENT_FRAGMENT = fragment;
		mFragmentTransaction.replace(R.id.fragment_container, fragment);
		return mFragmentTransaction;
	}
	/**
	 * Uses the same switch as top-level categories, so a subcategory of type 1 opens a further
	 * level.
	 */
	public void onSubCategorySelected(Category category)
	{	handleCategorySelection(category);
	}
	/**
	 * This overload passes a Category under SELECTED_CATEGORY, and the Data overload below passes
	 * SELECTED_DATA, so DetailsActivity gets one key or the other.
	 */
	private void startDetailsActivity(Category category)
	{	Bundle bundle = new Bundle();
		bundle.putParcelable(SELECTED_CATEGORY, category);
		myIntent = new Intent(MainActivity.this, DetailsActivity.class);
		myIntent.putExtras(bundle);
		startActivity(myIntent);

	}

	private void startDetailsActivity(Data data)
	{	Bundle bundle = new Bundle();
		bundle.putParcelable(SELECTED_DATA, data);
		Intent intent = new Intent(MainActivity.this, DetailsActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	public void onBookmarkSelected(Data data)
	{	startDetailsActivity(data);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{	super.onSaveInstanceState(outState);
		getFragmentManager().putFragment(outState, "mContent", CURRENT_FRAGMENT);
	}

	/**
	 * Lets a fragment set CURRENT_FRAGMENT after its own back handling, so the next save stores
	 * the fragment it passed.
	 */
	public void FragmentBackButtonPressed(Fragment current_fragment) {
		CURRENT_FRAGMENT=current_fragment;
	}
	}
