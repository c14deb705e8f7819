/*
 * Holds one module's id, name, summary and visibility, plus the ids of its course, subject and
 * lmsCourseId, with a plain getter and setter for each.
 */
package com.qualelix.raltevia.Model;

/** A module (section) of a course subject. */
public class CourseModule {
    private int moduleId;
    private String name;
    private String summary;
    /**
     * Visibility is an int rather than a boolean, and no allowed values are checked here.
     */
    private int visible;
    private int courseId;
    private int subjectId;
    /**
     * Kept apart from courseId; the two are set separately and need not be equal.
     */
    private int lmsCourseId;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getLmsCourseId() {
        return lmsCourseId;
    }

    public void setLmsCourseId(int lmsCourseId) {
        this.lmsCourseId = lmsCourseId;
    }
}
