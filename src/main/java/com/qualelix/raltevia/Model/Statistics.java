package com.qualelix.raltevia.Model;

/** One test result row of the learning statistics; the footer is the text at the end of the row. */
public class Statistics {
    private String header;
    private String footer;
    private int totalMarks;
    private int marksObtained;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getEndText() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public int getMarksObtained() {
        return marksObtained;
    }

    public void setMarksObtained(int marksObtained) {
        this.marksObtained = marksObtained;
    }
}
