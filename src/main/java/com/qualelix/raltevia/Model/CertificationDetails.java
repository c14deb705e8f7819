/*
 * Holds one certification entry as name, institute, duration and remark strings, each with a plain
 * getter and setter.
 */
package com.qualelix.raltevia.Model;

/** One certification row of the resume builder. */
public class CertificationDetails {
    /**
     * All four fields start as "" so an unfilled row reads as empty text rather than null;
     * duration is free text and is not parsed.
     */
    private String certificateName = "";
    private String institute = "";
    private String duration = "";
    private String remark = "";

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getInstitute() {
        return institute;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
