/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package jn.app.football.dpmaker.evertonphotoeditor;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jn.app.football.dpmaker.evertonphotoeditor.permission.C2D_MESSAGE";
    }
}
