/*
 * Picks the activity theme from the "themePreferences" string in the default shared preferences:
 * "1" gives RedTheme, and any other integer, or the "0" default when the key is unset, gives
 * MyTheme.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int selectedTheme = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("themePreferences", "0"));
        switch(selectedTheme) {
            case 1:
                setTheme(R.style.RedTheme);
                break;
            default:
                setTheme(R.style.MyTheme);
                break;
        }
        // The theme is set before super.onCreate so it is already in place when the activity's
        // views are created.
        super.onCreate(savedInstanceState);
    }
}
