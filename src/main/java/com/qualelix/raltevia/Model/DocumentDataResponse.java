/*
 * Holds one document's details (course, admission, document ids, name, mandatory flag, status and
 * path) as plain strings behind getters and setters.
 */
package com.qualelix.raltevia.Model;

/**
 * Every field is a String, including Mandatory and Status, and nothing here parses or checks them,
 * so callers must read those values as given and handle null for any field never set.
 */
public class DocumentDataResponse {
    String CourseName;
    String CourseId;
    String AdmissionId;
    String DocumentId;
    String DocumentName;
    String Mandatory;
    String Status;
    String DocumentPath;

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getAdmissionId() {
        return AdmissionId;
    }

    public void setAdmissionId(String admissionId) {
        AdmissionId = admissionId;
    }

    public String getDocumentId() {
        return DocumentId;
    }

    public void setDocumentId(String documentId) {
        DocumentId = documentId;
    }

    public String getDocumentName() {
        return DocumentName;
    }

    public void setDocumentName(String documentName) {
        DocumentName = documentName;
    }

    public String getMandatory() {
        return Mandatory;
    }

    public void setMandatory(String mandatory) {
        Mandatory = mandatory;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getDocumentPath() {
        return DocumentPath;
    }

    public void setDocumentPath(String documentPath) {
        DocumentPath = documentPath;
    }
}
