/*
 * Stores one subject of a semester: its own subject id, a separate primary id, its semester and
 * course ids, and an lmsCourseId. It is Parcelable so CourseSemester can write and rebuild its
 * subject list. The parcel constructor reads the six fields in exactly the order writeToParcel
 * writes them, so both must change together.
 */
package com.qualelix.raltevia.Redesign;

import android.os.Parcel;
import android.os.Parcelable;

/** A subject of a university semester. */
public class CourseSubject implements Parcelable {
    /**
     * primaryId has a setter but no getter. It is still written to and read from the parcel, so it
     * survives a round trip.
     */
    private int primaryId;
    private int subjectId;
    private String name;
    private int semesterId;
    private int courseId;
    private int lmsCourseId;

    public CourseSubject() {
    }

    protected CourseSubject(Parcel in) {
        primaryId = in.readInt();
        subjectId = in.readInt();
        // name is the only string among the six fields, so changing its position changes which
        // values every later int call reads.
        name = in.readString();
        semesterId = in.readInt();
        courseId = in.readInt();
        lmsCourseId = in.readInt();
    }

    public void setPrimaryId(int primaryId) {
        this.primaryId = primaryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSemesterId() {
        return semesterId;
    }

    public void setSemesterId(int semesterId) {
        this.semesterId = semesterId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getLmsCourseId() {
        return lmsCourseId;
    }

    public void setLmsCourseId(int lmsCourseId) {
        this.lmsCourseId = lmsCourseId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(primaryId);
        dest.writeInt(subjectId);
        dest.writeString(name);
        dest.writeInt(semesterId);
        dest.writeInt(courseId);
        dest.writeInt(lmsCourseId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CourseSemester's CREATOR uses this to rebuild each subject in its typed list.
     */
    public static final Creator<CourseSubject> CREATOR = new Creator<CourseSubject>() {
        @Override
        public CourseSubject createFromParcel(Parcel in) {
            return new CourseSubject(in);
        }

        @Override
        public CourseSubject[] newArray(int size) {
            return new CourseSubject[size];
        }
    };
}
