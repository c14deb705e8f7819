/*
 * Holds one job entry as company, designation, description and from/to strings, each with a plain
 * getter and setter.
 */
package com.qualelix.raltevia.Model;

/** One job row of the resume builder. */
public class ExperienceDetails {
    /**
     * All fields start as "" rather than null. from and to are free text, so nothing here checks
     * that the end comes after the start.
     */
    private String companyName = "";
    private String designation = "";
    private String description = "";
    private String from = "";
    private String to = "";

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
