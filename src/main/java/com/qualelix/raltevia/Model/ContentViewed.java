/*
 * Holds one viewed-content entry: product, subject and file ids, file type, name, viewing time,
 * best score and hit count, plus batch, type, university and timestamp values. Getters are named
 * with underscores and setters in camel case, so under JavaBeans naming they describe different
 * properties (product_id versus productId).
 */
package com.qualelix.raltevia.Model;

/** One viewed-content entry restored from a backup. */
public class ContentViewed {
    private int productId;
    private int subjectId;
    private int fileId;
    private int fileType;
    private String name;
    /**
     * A long, matching the long videoTime that SQLiteController.addToReadTable writes to the read
     * table.
     */
    private long videoTime;
    /**
     * A float, matching the float maxScore that addToReadTable stores, so fractional scores are
     * kept.
     */
    private float maxScore;
    private int hitCount;
    private int batchId;
    private int type;
    private int universityId;
    private String timestamp;

    public int getProduct_id() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getSubject_id() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getFile_id() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getFile_type() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getVideo_time() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
    }

    public float getMax_score() {
        return maxScore;
    }

    public void setMaxScore(float maxScore) {
        this.maxScore = maxScore;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniversityId(int universityId) {
        this.universityId = universityId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
