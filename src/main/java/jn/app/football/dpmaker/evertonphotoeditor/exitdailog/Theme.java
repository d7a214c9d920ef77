/*
 * Two colour themes, light and dark, with no behaviour of their own.
 */
package jn.app.football.dpmaker.evertonphotoeditor.exitdailog;

public enum Theme {
    LIGHT,
    DARK,
}
