/*
 * Represents one node of a course tree. Folder nodes hold children of the same type, and file
 * nodes carry a file id and a read flag. As a Parcelable, a node and its whole subtree can be
 * passed between Android components. The parcel constructor must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.qualelix.raltevia.Model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/** A folder or file of an SD-card course, read with Gson from the course JSON. */
public class SdcardData implements Parcelable {
    public String title;
    public String key;
    private String fileId;
    private boolean hasRead;
    /**
     * children is null for a node built without a list, so callers need a null check before
     * iterating it.
     */
    public ArrayList<SdcardData> children;

    public SdcardData() {
    }

    protected SdcardData(Parcel in) {
        title = in.readString();
        key = in.readString();
        fileId = in.readString();
        // hasRead travels as a single byte: 1 for true, 0 for false.
        hasRead = in.readByte() != 0;
        // Children are rebuilt recursively through CREATOR. A null list written by writeTypedList
        // reads back as null, not as an empty list.
        children = in.createTypedArrayList(SdcardData.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public String getFileId() {
        return fileId;
    }

    public boolean hasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public ArrayList<SdcardData> getChildren() {
        return children;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(key);
        dest.writeString(fileId);
        dest.writeByte((byte) (hasRead ? 1 : 0));
        dest.writeTypedList(children);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SdcardData> CREATOR = new Creator<SdcardData>() {
        @Override
        public SdcardData createFromParcel(Parcel in) {
            return new SdcardData(in);
        }

        @Override
        public SdcardData[] newArray(int size) {
            return new SdcardData[size];
        }
    };
}
