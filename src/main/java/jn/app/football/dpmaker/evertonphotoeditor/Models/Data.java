/*
 * Record of one data entry with id, category id, title and bookmark flag, where only the flag can
 * change after construction. Static factories delegate to DataDB to read cursor rows, and the
 * Parcelable methods let an instance be passed between Android components.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import jn.app.football.dpmaker.evertonphotoeditor.Database.DataDB;

public class Data implements Parcelable {


    private long ID;
    private long CategoryID;
    private String Title;
    private boolean IsBookmarked;

    public String getTitle() {
        return Title;}

    public long getID() {
        return ID;
    }

    public long getCategoryID() {
        return CategoryID;
    }

    public boolean isBookmarked() {
        return IsBookmarked;
    }
    /**
     * Changes only this in-memory object; nothing here writes the flag back to the database.
     */
    public void setIsBookmarked(boolean isBookmarked){
        this.IsBookmarked=isBookmarked;
    }
    public static Data fromCursor(Cursor cursor){
        return DataDB.fromCursor(cursor);
    }
    public static Data oneFromCursor(Cursor cursor){
        return DataDB.oneFromCursor(cursor);

    }
    public static Data fromCursor(Cursor cursor, int Pos){
        return DataDB.fromCursor(cursor,Pos);

    }

    public Data(long ID, long categoryID, String title, boolean isBookmarked) {
        this.ID = ID;
        CategoryID = categoryID;
        IsBookmarked = isBookmarked;
        Title=title;
    }

    /**
     * Order must mirror writeToParcel: id, category id, title, then the flag as one byte where any
     * nonzero value reads true.
     */
    protected Data(Parcel in) {
        ID = in.readLong();
        CategoryID = in.readLong();
        Title = in.readString();
        IsBookmarked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeLong(CategoryID);
        dest.writeString(Title);
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (IsBookmarked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by the Parcelable contract to rebuild Data instances and arrays of them.
     */
    public static final Creator<Data>
            CREATOR =new DataCreator();

    static class DataCreator implements Creator<Data>{

        @Override
        public Data createFromParcel(Parcel source) {
            return new Data(source);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    }

}
