/*
 * Three alignment positions: start, centre and end, with no logic attached.
 */
package jn.app.football.dpmaker.evertonphotoeditor.exitdailog;

public enum GravityEnum {
    START,
    CENTER,
    END,
}
