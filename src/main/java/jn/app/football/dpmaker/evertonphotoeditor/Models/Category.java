/*
 * Immutable category record with id, name, parent id and type id. It is built from a cursor row
 * via CategoryDB or rebuilt from a Parcel so it can be passed between Android components.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import jn.app.football.dpmaker.evertonphotoeditor.Database.CategoryDB;

public class Category implements Parcelable {

    private long ID;
    private String CategoryName;
    private long ParentCategoryID;
    private long CategoryTypeID;

    public Category(long ID, String categoryName, long parentCategoryID, long categoryTypeID) {
        this.ID = ID;
        CategoryName = categoryName;
        ParentCategoryID = parentCategoryID;
        CategoryTypeID = categoryTypeID;
    }

    public long getID() {
        return ID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public long getParentCategoryID() {
        return ParentCategoryID;
    }

    public long getCategoryTypeID() {
        return CategoryTypeID;
    }

    public static Category fromCursor(Cursor cursor){
        return CategoryDB.fromCursor(cursor);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, name, parent id, type id;
     * changing one side without the other misreads every field after the change.
     */
    protected Category(Parcel in) {
        ID = in.readLong();
        CategoryName = in.readString();
        ParentCategoryID = in.readLong();
        CategoryTypeID = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeString(CategoryName);
        dest.writeLong(ParentCategoryID);
        dest.writeLong(CategoryTypeID);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel a Category, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<Category> CREATOR =new CategoryCreator();

    static class CategoryCreator implements  Creator<Category>{

        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    }
}
