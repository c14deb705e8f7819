/*
 * Holds a current and a permanent address, each as address, city, PIN code and state strings, plus
 * a relocation flag, all through plain getters and setters. The two sets are independent and
 * nothing here copies one into the other, so a caller must set both even when they are the same.
 */
package com.qualelix.raltevia.Model;

/** Current and permanent address of the resume builder. */
public class AddressDetails {
    /**
     * Unlike the "" defaults in AcademicDetails, these strings start as null until set, so readers
     * must handle null.
     */
    private String currentAddress;
    private String currentCity;
    /**
     * PIN codes are stored as text, which keeps any leading zeros.
     */
    private String currentPinCode;
    private String currentState;
    private String permanentAddress;
    private String permanentCity;
    private String permanentPinCode;
    private String permanentState;
    /**
     * Starts as false until set.
     */
    private boolean willingToRelocate;

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentPinCode() {
        return currentPinCode;
    }

    public void setCurrentPinCode(String currentPinCode) {
        this.currentPinCode = currentPinCode;
    }

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
    }

    public String getPermanentCity() {
        return permanentCity;
    }

    public void setPermanentCity(String permanentCity) {
        this.permanentCity = permanentCity;
    }

    public String getPermanentPinCode() {
        return permanentPinCode;
    }

    public void setPermanentPinCode(String permanentPinCode) {
        this.permanentPinCode = permanentPinCode;
    }

    public String getPermanentState() {
        return permanentState;
    }

    public void setPermanentState(String permanentState) {
        this.permanentState = permanentState;
    }

    public boolean isWillingToRelocate() {
        return willingToRelocate;
    }

    public void setWillingToRelocate(boolean willingToRelocate) {
        this.willingToRelocate = willingToRelocate;
    }
}
