/*
 * Three button roles a dialog can report: positive, neutral and negative.
 */
package jn.app.football.dpmaker.evertonphotoeditor.exitdailog;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE,
}
