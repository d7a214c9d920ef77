package jn.app.football.dpmaker.evertonphotoeditor.Utils;

import android.app.Fragment;
import android.text.Html;
import android.view.View;

public class Utils {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnFragmentBackButtonPressedListener {
        void FragmentBackButtonPressed(Fragment fragment);
    }

    /**
     * Plain text of an HTML fragment, without the blank lines that block tags leave around it.
     */
    public static String stripHtml(String html) {
        // For example, "<p>The club in the top flight today.</p>" gives "The club in the top
        // flight today."
        return Html.fromHtml(html).toString().trim();
    }
}
