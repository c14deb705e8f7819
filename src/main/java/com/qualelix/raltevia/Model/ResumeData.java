/*
 * Gathers the resume builder's sections: one personal block and one address block, five lists of
 * repeated rows, a fresher flag, a photo string and a pattern number. Every object and list field
 * starts as a fresh empty instance, so a new resume has no null sections unless a setter is given
 * null.
 */
package com.qualelix.raltevia.Model;

import java.util.ArrayList;

/** Everything the resume builder collects; stored as JSON per user. */
public class ResumeData {
    /**
     * These fields start non-null so callers can read sections or add rows to a fresh resume
     * without null checks; passing null to a setter removes that guarantee.
     */
    private PersonalDetails personalDetails = new PersonalDetails();
    private AddressDetails addressDetails = new AddressDetails();
    private ArrayList<AcademicDetails> academicsList = new ArrayList<>();
    private ArrayList<SkillsDetails> skillsList = new ArrayList<>();
    private ArrayList<ExperienceDetails> experiencesList = new ArrayList<>();
    private ArrayList<ProjectExperience> projectsList = new ArrayList<>();
    private ArrayList<CertificationDetails> certificatesList = new ArrayList<>();
    private boolean fresher;
    /**
     * photo has no initializer, so it is null until set.
     */
    private String photo;
    /**
     * resumePattern has only a getter here, so a resume built in code reports the default 0.
     */
    private int resumePattern;

    public PersonalDetails getPersonalDetails() {
        return personalDetails;
    }

    public void setPersonalDetails(PersonalDetails personalDetails) {
        this.personalDetails = personalDetails;
    }

    public AddressDetails getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(AddressDetails addressDetails) {
        this.addressDetails = addressDetails;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing rows edits this resume directly;
     * the other list getters behave the same way.
     */
    public ArrayList<AcademicDetails> getAcademicsList() {
        return academicsList;
    }

    public void setAcademicsList(ArrayList<AcademicDetails> academicsList) {
        this.academicsList = academicsList;
    }

    public ArrayList<SkillsDetails> getSkillsList() {
        return skillsList;
    }

    public void setSkillsList(ArrayList<SkillsDetails> skillsList) {
        this.skillsList = skillsList;
    }

    public ArrayList<ExperienceDetails> getExperiencesList() {
        return experiencesList;
    }

    public void setExperiencesList(ArrayList<ExperienceDetails> experiencesList) {
        this.experiencesList = experiencesList;
    }

    public ArrayList<ProjectExperience> getProjectsList() {
        return projectsList;
    }

    public void setProjectsList(ArrayList<ProjectExperience> projectsList) {
        this.projectsList = projectsList;
    }

    public ArrayList<CertificationDetails> getCertificatesList() {
        return certificatesList;
    }

    public void setCertificatesList(ArrayList<CertificationDetails> certificatesList) {
        this.certificatesList = certificatesList;
    }

    public boolean isFresher() {
        return fresher;
    }

    public void setFresher(boolean fresher) {
        this.fresher = fresher;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getResumePattern() {
        return resumePattern;
    }
}
