/*
 * Keeps one project's title and description as bean properties; both start as empty strings, not
 * null, but a setter can still store null.
 */
package com.qualelix.raltevia.Model;

/** One project row of the resume builder. */
public class ProjectExperience {
    private String projectTitle = "";
    private String projectDescription = "";

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }
}
