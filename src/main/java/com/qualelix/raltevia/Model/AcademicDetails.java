/*
 * Holds one degree entry as five text fields, each with a plain getter and setter.
 */
package com.qualelix.raltevia.Model;

/** One degree row of the resume builder. */
public class AcademicDetails {
    /**
     * Every field starts as "" rather than null, so a new row can be shown before the user fills
     * it in; a setter can still store null. Passing year and percentage are text as well, so no
     * range or number check happens here.
     */
    private String courseName = "";
    private String collegeName = "";
    private String studyType = "";
    private String passingYear = "";
    private String percentage = "";

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getStudyType() {
        return studyType;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public String getPassingYear() {
        return passingYear;
    }

    public void setPassingYear(String passingYear) {
        this.passingYear = passingYear;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
