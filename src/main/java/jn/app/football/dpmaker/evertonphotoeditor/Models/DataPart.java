/*
 * Plain, non-parcelable record of one part of a data entry, holding an optional header, subheader,
 * image file name and content text, with cursor reading delegated to DataPartDB.
 */
package jn.app.football.dpmaker.evertonphotoeditor.Models;

import android.database.Cursor;

import java.util.List;

import jn.app.football.dpmaker.evertonphotoeditor.Database.DataPartDB;
import jn.app.football.dpmaker.evertonphotoeditor.Utils.Utils;

public class DataPart  {

    private long ID;
    private long DataID;
    private String Header;
    private String SubHeader;
    private String ImageFile;
    private String Content;
    public DataPart(long ID, long dataID, String header, String subHeader,
                    String imageFile, String content) {
        this.ID = ID;
        DataID = dataID;
        Header = header;
        SubHeader = subHeader;
        ImageFile = imageFile;
        Content = content;
    }
    public long getID() {
        return ID;
    }
    public long getDataID() {
        return DataID;
    }
    public String getHeader() {
        return Header;
    }
    public String getSubHeader() {
        return SubHeader;
    }
    public String getImageFile() {
        return ImageFile;
    }
    public String getContent() {
        return Content;
    }

    public static DataPart fromCursor(Cursor cursor){
        return DataPartDB.fromCursor(cursor);
    }
    public static List<DataPart> listFromCursor(Cursor cursor){
        return DataPartDB.listFromCursor(cursor);

    }

    @Override
    public String toString(){
        // Joins the non-null text fields, each followed by a newline, and leaves the image file
        // out. For example, header Goals, no subheader and some HTML content give Goals, a
        // newline, the content after Utils.stripHtml, then a newline.
        return (Header==null?"":Header +"\n")
                +(SubHeader==null?"":SubHeader+"\n")
                +(Content!=null? Utils.stripHtml(Content)+"\n":"");
    }



}
