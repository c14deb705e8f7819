/*
 * Mutable record of how far one file of a course has been read, filled through its setters and
 * read back through its getters. No logic connects the fields, and the class keeps no rules of its
 * own.
 */
package com.qualelix.raltevia.Redesign;

/** The read state of one file of an SD-card course. */
public class Merchandise {
    private int userId;
    private int courseId;
    private String fileId;
    private String fileType;
    private String fileName;
    /**
     * Stored as a long with no unit fixed here, so its writers and readers must agree on the
     * scale.
     */
    private long videoTime;
    private int screenPosition;
    private int maxScore;
    /**
     * Kept as text, unlike maxScore, so any comparison of the two needs a parse first.
     */
    private String totalScore;
    /**
     * Also a long with no unit fixed here, so its writers and readers must agree on the scale.
     */
    private long timeStamp;
    private int uploaded;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public int getScreenPosition() {
        return screenPosition;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUploaded(int uploaded) {
        this.uploaded = uploaded;
    }
}
