/*
 * Describes one scheduled class session for a list that mixes sessions with category rows. Its
 * fields have getters only, so this class never changes them.
 */
package com.qualelix.raltevia.Model;

import com.qualelix.raltevia.Interfaces.HistoryCategory;

/** A class session of the schedule history list. */
public class Schedule implements HistoryCategory {
    private String title;
    private String faculty;
    private String sTime;
    private String sDate;
    private String fullStatus;
    private String videoId;
    private String category;
    private int durationMinutes;

    @Override
    public int getListItemType() {
        // Row type 1 marks a session row. It must stay different from ScheduleCategory's 2, or the
        // list cannot tell the two kinds apart.
        return 1;
    }

    public String getTitle() {
        return title;
    }

    public String getFaculty() {
        return faculty;
    }

    public String getSTime() {
        return sTime;
    }

    public String getSDate() {
        return sDate;
    }

    public String getFullStatus() {
        return fullStatus;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCategory() {
        return category;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }
}
