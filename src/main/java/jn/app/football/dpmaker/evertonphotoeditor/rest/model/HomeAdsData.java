package jn.app.football.dpmaker.evertonphotoeditor.rest.model;

import java.util.ArrayList;

/**
 * The home ad config as the server sends it (read with Gson): the start screen's slider banners,
 * app grid and circle ads, the exit dialog's full ads, and the latest version code of this app.
 */
public class HomeAdsData {

    /**
     * Gson fills these by field name, so a rename must match the JSON key. A list missing from the
     * JSON stays null.
     */
    private ArrayList<AdsSubData> sliderBanner;
    private ArrayList<AdsSubData> advDetail;
    private ArrayList<AdsSubData> advDetailCircleAds;
    private ArrayList<FullAdsSubData> fullAdsSubList;
    /**
     * 0 when the JSON has no versionCode.
     */
    private int versionCode;

    public ArrayList<AdsSubData> getSliderBanner() {
        return sliderBanner;
    }

    public ArrayList<AdsSubData> getAdvDetail() {
        return advDetail;
    }

    public ArrayList<AdsSubData> getAdvDetailCircleAds() {
        return advDetailCircleAds;
    }

    public ArrayList<FullAdsSubData> getFullAdsSubList() {
        return fullAdsSubList;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * One promoted app; appLink is its package name in the store.
     */
    public static class AdsSubData {
        /**
         * Filled by Gson by field name, like the outer class.
         */
        private String appName;
        private String appIcon;
        private String appImage;
        private String appLink;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppImage() {
            return appImage;
        }

        public String getAppLink() {
            return appLink;
        }
    }

    /**
     * One app of the exit dialog's promotion pager.
     */
    public static class FullAdsSubData {
        /**
         * Filled by Gson by field name, like the outer class.
         */
        private String appName;
        private String appIcon;
        private String appBanner;
        private String appDescription;
        private String appDownload;
        private String appRating;
        private String appPackage;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppBanner() {
            return appBanner;
        }

        public String getAppDescription() {
            return appDescription;
        }

        public String getAppDownload() {
            return appDownload;
        }

        public String getAppRating() {
            return appRating;
        }

        public String getAppPackage() {
            return appPackage;
        }
    }
}
