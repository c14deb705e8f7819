/*
 * Carries one screen-usage record: public fields for screen name, id, hit count, course, product
 * and timestamp, plus private type, batch, university and uniUserId values that can only be set
 * through setters.
 */
package com.qualelix.raltevia.Model;

/** One screen-usage record sent in the LmsSync upload. */
public class Analytic {
    public String activity_name;
    public int activity_id;
    public int hit_count;
    public String course_name;
    public int product_id;
    /**
     * The timestamp is text here, whereas CourseContentAnalytics keeps its timestamp as a long.
     */
    public String timestamp;
    private int type;
    private int batchId;
    private int universityId;
    private int uniUserId;

    public void setType(int type) {
        this.type = type;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setUniversityId(int universityId) {
        this.universityId = universityId;
    }

    public void setUniUserId(int uniUserId) {
        this.uniUserId = uniUserId;
    }
}
