/*
 * Describes one enrolled course as an Account row. It holds ids for the course, batch, university,
 * university user and lmsCourseId, plus name, image, progress, type, duration and two int flags.
 * getListItemType returns the constant 1, so every instance is the same row type. This class
 * stores all values without checking them.
 */
package com.qualelix.raltevia.Redesign;

import com.qualelix.raltevia.Interfaces.Account;

/** A course the user is enrolled in; type "U" is a university course, "C" a course, "M" an SD-card course. */
public class EnrolledCourse implements Account {
    /**
     * id has a setter only; getCourseId returns courseId, which is a different field.
     */
    private int id;
    private int courseId;
    private String name;
    private String image;
    /**
     * progress is stored as given; nothing here keeps it within a range.
     */
    private int progress;
    /**
     * type is a free string. It is not checked against the three codes named in the class comment,
     * so any value is kept.
     */
    private String type;
    private int universityId;
    private int batchId;
    private int universityUserId;
    private int lmsCourseId;
    private int duration;
    /**
     * isActivate and eligibleForPlacement are ints, not booleans. isEligibleForPlacement returns
     * the raw int despite its name.
     */
    private int isActivate;
    private int eligibleForPlacement;
    private String universityName;
    private String deviceId;

    @Override
    public int getListItemType() {
        return 1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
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

    public String getImage() {
        return image;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUniversityId() {
        return universityId;
    }

    public void setUniversityId(int universityId) {
        this.universityId = universityId;
    }

    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getUniversityUserId() {
        return universityUserId;
    }

    public void setUniversityUserId(int universityUserId) {
        this.universityUserId = universityUserId;
    }

    public int getLmsCourseId() {
        return lmsCourseId;
    }

    public void setLmsCourseId(int lmsCourseId) {
        this.lmsCourseId = lmsCourseId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIsActivate() {
        return isActivate;
    }

    public void setIsActivate(int isActivate) {
        this.isActivate = isActivate;
    }

    public int isEligibleForPlacement() {
        return eligibleForPlacement;
    }

    public void setEligibleForPlacement(int eligibleForPlacement) {
        this.eligibleForPlacement = eligibleForPlacement;
    }

    public String getUniversityName() {
        return universityName;
    }

    public void setUniversityName(String universityName) {
        this.universityName = universityName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
