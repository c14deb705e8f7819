package com.qualelix.raltevia.Interfaces;

import com.qualelix.raltevia.Redesign.CourseContent;

/** Told when the download of a course content has finished. */
public interface OnDownloadingCompleted {
    void onDownloadCompleted(CourseContent content);
}
