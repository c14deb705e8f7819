/*
 * Plain data holder for a university record: each value is set and read through a matching setter
 * and getter, with no checks or logic between them.
 */
package com.qualelix.raltevia.Model;

public class UnivDefaultCode {

    /**
     * Each setter's parameter differs in case from its field, so the bare assignment writes the
     * field; renaming a parameter to match would make it assign to itself. Unset strings stay
     * null.
     */
    private String UnivUserId,UnivName,UnivCode,CourseId,BatchId,UnivImageUrl,SupportEmail;
    /**
     * Defaults to 0 until setUnivId is called.
     */
    private int UnivId;
    private boolean IsDefault;


    public String getUnivUserId() {
        return UnivUserId;
    }

    public void setUnivUserId(String univUserId) {
        UnivUserId = univUserId;
    }

    public String getUnivName() {
        return UnivName;
    }

    public void setUnivName(String univName) {
        UnivName = univName;
    }

    public int getUnivId() {
        return UnivId;
    }

    public void setUnivId(int univId) {
        UnivId = univId;
    }

    public String getUnivCode() {
        return UnivCode;
    }

    public void setUnivCode(String univCode) {
        UnivCode = univCode;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }

    public String getUnivImageUrl() {
        return UnivImageUrl;
    }

    public void setUnivImageUrl(String univImageUrl) {
        UnivImageUrl = univImageUrl;
    }

    public String getSupportEmail() {
        return SupportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        SupportEmail = supportEmail;
    }

    /**
     * The boolean getter uses the JavaBean "is" prefix, so the bean property name is "default".
     */
    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }
}
