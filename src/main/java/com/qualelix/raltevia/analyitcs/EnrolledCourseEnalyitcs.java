/*
 * Holds one course's IDs, name, image, progress and completion date as set from outside; only name
 * and progress have getters, so the other values are written but never read through this class.
 */
package com.qualelix.raltevia.analyitcs;

/** Progress of an enrolled course for the analytics charts. */
public class EnrolledCourseEnalyitcs {
    private int primaryId;
    private int userId;
    private int courseId;
    private String name;
    private String image;
    /**
     * Progress is a plain int with no range check, so any value passed in is kept.
     */
    private int progress;
    private String completionDate;

    public void setPrimaryId(int primaryId) {
        this.primaryId = primaryId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCompletionDate(String completionDate) {
        this.completionDate = completionDate;
    }
}
