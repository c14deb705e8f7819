/*
 * Holds a subject's id, name, completion percentage and module counts, and is Parcelable so it can
 * be passed between screens. The parcel constructor and writeToParcel must name the five fields in
 * the same order with matching int and string calls. Reordering one side alone shifts every later
 * value.
 */
package com.qualelix.raltevia.Model;

import android.os.Parcel;
import android.os.Parcelable;

/** Progress of one subject of a course. */
public class Subject implements Parcelable {
    private int subjectId;
    private String fullName;
    /**
     * percentage is stored as given. This class does not work it out from totalModule and
     * totalViewedModule, so the two can disagree.
     */
    private int percentage;
    private int totalModule;
    private int totalViewedModule;

    public Subject() {
    }

    protected Subject(Parcel in) {
        subjectId = in.readInt();
        fullName = in.readString();
        percentage = in.readInt();
        totalModule = in.readInt();
        totalViewedModule = in.readInt();
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getTotalModule() {
        return totalModule;
    }

    public void setTotalModule(int totalModule) {
        this.totalModule = totalModule;
    }

    public int getTotalViewedModule() {
        return totalViewedModule;
    }

    public void setTotalViewedModule(int totalViewedModule) {
        this.totalViewedModule = totalViewedModule;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subjectId);
        dest.writeString(fullName);
        dest.writeInt(percentage);
        dest.writeInt(totalModule);
        dest.writeInt(totalViewedModule);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Android parcel machinery looks up to rebuild a Subject and
     * to size arrays of them.
     */
    public static final Creator<Subject> CREATOR = new Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel in) {
            return new Subject(in);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };
}
