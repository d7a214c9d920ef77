/*
 * Public string fields for one promoted app; icon and promotionPhoto hold image URLs.
 */
package jn.app.football.dpmaker.evertonphotoeditor.exitdailog;

public class SuggestedAppModel {
    public String appName;
    public String pubName;
    public String icon;
    public String description;
    public String rating;
    public String installs;
    public String packageName;
    public String promotionPhoto;
    public String promotionLink;
}
