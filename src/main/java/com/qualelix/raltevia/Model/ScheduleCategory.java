/*
 * Names a category row of the history list with its video count. getListItemType returns 2, unlike
 * the sessions' 1, so the list can tell category rows from session rows.
 */
package com.qualelix.raltevia.Model;

import com.qualelix.raltevia.Interfaces.HistoryCategory;

/** A category row of the schedule history list. */
public class ScheduleCategory implements HistoryCategory {
    private String categoryName;
    private int videosCount;

    @Override
    public int getListItemType() {
        return 2;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getVideosCount() {
        return videosCount;
    }
}
