/*
 * Holds a message's id, type, title, text, date, university, course, attachment and tag colour,
 * and implements Parcelable so a Message can be put in a Bundle or Intent. writeToParcel writes
 * the nine fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the hook Android calls to rebuild instances and arrays.
 */
package com.qualelix.raltevia.Model;

import android.os.Parcel;
import android.os.Parcelable;

/** A message or announcement from the university. */
public class Message implements Parcelable {
    private int messageId;
    /**
     * This is the value Fragment_Messages compares, exactly and case-sensitively, with its
     * "ViewType" argument.
     */
    private String messageType;
    private String title;
    private String description;
    private String date;
    private String universityName;
    private String courseName;
    private String attachment;
    /**
     * Stored as text; turning it into a colour is left to the caller.
     */
    private String tagColor;

    public Message() {
    }

    /**
     * The read order must match writeToParcel exactly: one int, then eight strings. Changing the
     * order or adding a field on only one side shifts every later value into the wrong field.
     */
    protected Message(Parcel in) {
        messageId = in.readInt();
        messageType = in.readString();
        title = in.readString();
        description = in.readString();
        date = in.readString();
        universityName = in.readString();
        courseName = in.readString();
        attachment = in.readString();
        tagColor = in.readString();
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so unset strings
        // survive the round trip.
        dest.writeInt(messageId);
        dest.writeString(messageType);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(date);
        dest.writeString(universityName);
        dest.writeString(courseName);
        dest.writeString(attachment);
        dest.writeString(tagColor);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills.
            return new Message[size];
        }
    };
}
