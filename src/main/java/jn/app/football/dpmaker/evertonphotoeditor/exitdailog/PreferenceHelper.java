/*
 * Static wrappers around one private SharedPreferences file. They save and read booleans, ints and
 * string lists, and a null Context falls back to the default instead of touching storage.
 */
package jn.app.football.dpmaker.evertonphotoeditor.exitdailog;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class PreferenceHelper {

    /**
     * Every method opens this same file name, so keys such as rated_app are shared across all
     * callers.
     */
    private static final String PREF_NAME = "CHUMOB+CO.,+LTD." ;

    /**
     * Reads a JSON string and parses it with Gson into an ArrayList. A missing key gives a null
     * string, Gson returns null for that, and the caller gets an empty list instead.
     */
    public static ArrayList<String> getListString(Context mContext, String key){
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String sarray = prefs.getString(key,null);
        ArrayList<String> list = new GsonBuilder().create().fromJson(sarray,ArrayList.class);
        if(list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Reads arrayName_size, then arrayName_0 up to size - 1; for example, tags_size = 2 reads
     * tags_0 and tags_1. Missing entries are added as null, and mode 0 is MODE_PRIVATE.
     */
    public ArrayList<String> loadArray(String arrayName, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREF_NAME, 0);
        int size = prefs.getInt(arrayName + "_size", 0);
        ArrayList<String> array = new ArrayList<>();
        for(int i=0;i<size;i++)
            array.add(prefs.getString(arrayName + "_" + i, null));
        return array;
    }

    /**
     * commit writes synchronously on the calling thread; its success result is ignored.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    /**
     * A null context returns def without reading storage.
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        if (context != null)
        {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return preferences.getBoolean(key, def);
        }
        return def;
    }

    /**
     * A null context silently skips the write.
     */
    public static void saveInt(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public static int getInt(Context context, String key, int def) {
        if (context != null)
        {
            SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            return preferences.getInt(key, def);
        }
        return def;
    }
}
