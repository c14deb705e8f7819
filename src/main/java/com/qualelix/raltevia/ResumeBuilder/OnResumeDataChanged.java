package com.qualelix.raltevia.ResumeBuilder;

import com.qualelix.raltevia.Model.ResumeData;

/** Gives the resume steps the resume being built and stores it. */
public interface OnResumeDataChanged {
    ResumeData getResumeData();

    void saveResumeData(ResumeData resumeData);
}
