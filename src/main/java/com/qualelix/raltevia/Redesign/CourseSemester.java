/*
 * Models a semester as an expandable group: the group title is the semester name and the group
 * items are its CourseSubject rows. It adds semester, course and duration numbers. The parcel
 * methods write the title and subject list first, then the three ints.
 */
package com.qualelix.raltevia.Redesign;

import android.os.Parcel;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

/** A semester of a university course; its subjects are the items of the expandable group. */
public class CourseSemester extends ExpandableGroup<CourseSubject> {
    private int semesterId;
    private int courseId;
    private int duration;

    public CourseSemester(String name, List<CourseSubject> subjects, int semesterId, int courseId, int duration) {
        super(name, subjects);
        this.semesterId = semesterId;
        this.courseId = courseId;
        this.duration = duration;
    }

    public String getSemesterName() {
        // The name is not stored separately; it is the group title passed to super.
        return getTitle();
    }

    public int getSemesterId() {
        return semesterId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getTitle());
        dest.writeTypedList(getItems());
        dest.writeInt(semesterId);
        dest.writeInt(courseId);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseSemester> CREATOR = new Creator<CourseSemester>() {
        @Override
        public CourseSemester createFromParcel(Parcel in) {
            String name = in.readString();
            // Each subject is rebuilt through CourseSubject.CREATOR, matching the writeTypedList
            // call above.
            ArrayList<CourseSubject> subjects = in.createTypedArrayList(CourseSubject.CREATOR);
            // Java evaluates arguments left to right, so the three readInt calls fill semesterId,
            // courseId and duration in the same order writeToParcel wrote them.
            return new CourseSemester(name, subjects, in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public CourseSemester[] newArray(int size) {
            return new CourseSemester[size];
        }
    };
}
