/*
 * Holds eighteen fields, each with a setter. Nine of them also have a getter: moduleId, file_type,
 * courseID, product_id, type, university_id, uni_user_id, batch_id and lmsCouseId. Field names mix
 * snake_case and camelCase, and any name-based serialization follows each field exactly as it is
 * spelled.
 */
package com.qualelix.raltevia.Model;

/** One read content, or the enrolment data of a course, as sent in the LmsSync upload. */
public class CourseContentAnalytics {
    private int moduleId;
    private int file_id;
    private String name;
    /**
     * Kept as a String, matching the text form in which SQLiteController.addToReadTable stores the
     * file type.
     */
    private String file_type;
    private String content_path;
    /**
     * max_score and scoreByTotal are ints, while addToReadTable takes a float max score and a
     * String total. The caller must convert them, and a cast drops the fraction: 7.5f becomes 7.
     */
    private int max_score;
    private int scoreByTotal;
    private long video_time;
    private int hit_count;
    /**
     * A long here, but a String in Analytic and ContentViewed, so values moving between them need
     * conversion.
     */
    private long timestamp;
    /**
     * courseID is text while product_id is an int; nothing here keeps the two consistent.
     */
    private String courseID;
    private int product_id;
    private int subject_id;
    private int type;
    private int university_id;
    private int uni_user_id;
    private int batch_id;
    private int lmsCouseId;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public void setContent_path(String content_path) {
        this.content_path = content_path;
    }

    public void setMax_score(int max_score) {
        this.max_score = max_score;
    }

    public void setScoreByTotal(int scoreByTotal) {
        this.scoreByTotal = scoreByTotal;
    }

    public void setVideo_time(long video_time) {
        this.video_time = video_time;
    }

    public void setHit_count(int hit_count) {
        this.hit_count = hit_count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUniversity_id() {
        return university_id;
    }

    public void setUniversity_id(int university_id) {
        this.university_id = university_id;
    }

    public int getUni_user_id() {
        return uni_user_id;
    }

    public void setUni_user_id(int uni_user_id) {
        this.uni_user_id = uni_user_id;
    }

    public int getBatch_id() {
        return batch_id;
    }

    public void setBatch_id(int batch_id) {
        this.batch_id = batch_id;
    }

    public int getLmsCouseId() {
        return lmsCouseId;
    }

    public void setLmsCouseId(int lmsCouseId) {
        this.lmsCouseId = lmsCouseId;
    }
}
