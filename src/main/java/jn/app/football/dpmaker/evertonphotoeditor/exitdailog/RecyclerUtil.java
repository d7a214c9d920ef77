/*
 * Decides whether a RecyclerView's content extends past its visible area, for callers that toggle
 * dialog dividers or scrolling. It supports only linear and grid layout managers.
 */
package jn.app.football.dpmaker.evertonphotoeditor.exitdailog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerUtil {
    /**
     * The view must be a RecyclerView with an adapter set; otherwise the cast or getAdapter()
     * throws. isRecyclerView can check the first condition.
     */
    public static boolean canRecyclerViewScroll(View view) {
        RecyclerView rv = (RecyclerView) view;
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        int scrollPosition = 0;
        final int itemCount = rv.getAdapter().getItemCount();

        if (manager instanceof LinearLayoutManager) {
            scrollPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof GridLayoutManager) {
            scrollPosition = ((GridLayoutManager) manager).findLastVisibleItemPosition();
        } else {
            // Any other layout manager throws, so new managers need a branch here.
            throw new MaterialDialog.NotImplementedException("Material Dialogs currently only supports LinearLayoutManager and GridLayoutManager. Please report any new layout managers.");
        }

        if (scrollPosition == -1) {
            // When a dialog first starts, the RecyclerView will not have laid out anything
            return false;
        }
        // Returns true if the last item is not visible, or if it is visible but its bottom extends
        // past the padded bottom edge. For example, with 10 items, last visible index 9, height
        // 500 and bottom padding 16, a child bottom of 490 exceeds 484 and returns true.
        return (scrollPosition != itemCount - 1) || rv.getChildAt(rv.getChildCount() - 1).getBottom() > rv.getHeight() - rv.getPaddingBottom();
    }

    public static boolean isRecyclerView(View view) {
        return view instanceof RecyclerView;
    }
}
