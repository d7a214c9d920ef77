package jn.app.football.dpmaker.evertonphotoeditor.Utils;

import java.util.ArrayList;

import jn.app.football.dpmaker.evertonphotoeditor.rest.model.HomeAdsData;

/**
 * The home ad config of this process, set by SplashActivity from the server or the cached file.
 */
public class UpdateUtils {
    /**
     * Both are null until set. AppTest resets them to null before each test.
     */
    public static HomeAdsData homeAdsData;
    public static ArrayList<HomeAdsData.FullAdsSubData> fullAdData;
}
