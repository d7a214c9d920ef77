package jn.app.football.dpmaker.evertonphotoeditor.rest.model;

/**
 * Static state lasts for the whole process. AppTest resets it before each test.
 */
public class VersionData {
    /**
     * Set once the update prompt has been shown in this process.
     */
    public static boolean isShownUpdateDialog = false;
}
