/*
 * Holds the resume owner's name parts, date of birth, languages, status, gender, and two email
 * addresses and two phone numbers, each with a plain getter and setter. Every field is a String
 * that starts as null, unlike the "" defaults of AcademicDetails, so readers must handle unset
 * values.
 */
package com.qualelix.raltevia.Model;

/** Personal details of the resume builder. */
public class PersonalDetails {
    private String firstName;
    private String middleName;
    private String lastName;
    /**
     * Date of birth is unparsed text, with no format or age check.
     */
    private String DOB;
    /**
     * A single string, so several languages must be joined into it by the caller.
     */
    private String languages;
    private String status;
    private String gender;
    private String emailId;
    /**
     * Phone numbers are text, which keeps leading zeros or a plus sign.
     */
    private String number;
    private String alternativeEmailId;
    private String alternativeNumber;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDOB() {
        return DOB;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment writes the field
     * without needing this.
     */
    public void setDOB(String dOB) {
        DOB = dOB;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAlternativeEmailId() {
        return alternativeEmailId;
    }

    public void setAlternativeEmailId(String alternativeEmailId) {
        this.alternativeEmailId = alternativeEmailId;
    }

    public String getAlternativeNumber() {
        return alternativeNumber;
    }

    public void setAlternativeNumber(String alternativeNumber) {
        this.alternativeNumber = alternativeNumber;
    }
}
