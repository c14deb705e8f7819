/*
 * Holds a student's personal, contact, address and academic details as strings, filled through
 * setters and mostly read back through getters, with no validation, trimming or derived values.
 */
package com.qualelix.raltevia.University.Bean;

/** The student profile kept by the university. */
public class Profile {
    /**
     * The full name is stored apart from the first and last names; nothing here builds one from
     * the others, so they can disagree if set inconsistently.
     */
    private String userFullName;
    private String firstName;
    private String lastName;
    private String fatherName;
    private String motherName;
    private String gender;
    /**
     * The date of birth is plain text and is never parsed here, so its format is whatever the
     * caller stores.
     */
    private String dateOfBirth;
    /**
     * Contact fields are kept exactly as given; the phone number and email address get no format
     * check.
     */
    private String mobileNo;
    private String emailId;
    private String castCategory;
    private String location;
    /**
     * Two address strings sit alongside separate location, city, state and country fields, and
     * none of them is derived from another.
     */
    private String temporaryAddress;
    private String permanentAddress;
    private String city;
    private String state;
    private String country;
    /**
     * These identifiers are strings, so leading zeros and letters survive unchanged; nothing here
     * checks that they are present or unique.
     */
    private String provisionalNo;
    private String enrollmentNo;
    /**
     * This value has only a setter in the class, so it can be stored but not read back through the
     * accessors.
     */
    private String universityRegNo;
    /**
     * Batch and course are stored as free text, not as numeric IDs.
     */
    private String batch;
    private String course;
    /**
     * The picture is held as a string, not as image bytes, and its getter returns it unchanged.
     */
    private String profilePic;
    /**
     * Like the university registration number, this value has a setter but no getter.
     */
    private String qr_code;

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getCastCategory() {
        return castCategory;
    }

    public void setCastCategory(String castCategory) {
        this.castCategory = castCategory;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTemporaryAddress() {
        return temporaryAddress;
    }

    public void setTemporaryAddress(String temporaryAddress) {
        this.temporaryAddress = temporaryAddress;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvisionalNo() {
        return provisionalNo;
    }

    public void setProvisionalNo(String provisionalNo) {
        this.provisionalNo = provisionalNo;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public void setUniversityRegNo(String universityRegNo) {
        this.universityRegNo = universityRegNo;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
