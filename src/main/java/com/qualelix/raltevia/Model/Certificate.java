/*
 * Pairs a course name with the path of its certificate file, both plain strings with no checks.
 */
package com.qualelix.raltevia.Model;

/** A certificate of a finished course. */
public class Certificate {
    private String courseName;
    private String filePath;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
