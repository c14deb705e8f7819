package com.qualelix.raltevia.Interfaces;

/** A row of the schedule history list: 1 is a schedule, 2 a category, 3 a label. */
public interface HistoryCategory {
    int getListItemType();
}
