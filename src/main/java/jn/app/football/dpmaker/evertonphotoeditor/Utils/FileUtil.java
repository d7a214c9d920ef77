package jn.app.football.dpmaker.evertonphotoeditor.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

    /**
     * The cached copy of the last good home ad config, in the app's folder on external storage.
     */
    public static File getHomeAdFile(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable; the File is then
        // only the relative name.
        return new File(context.getExternalFilesDir(null), "homeAds.json");
    }

    public static void saveFileToSdCard(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        // FileWriter replaces any earlier content of the file.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(content);
        }
    }
}
