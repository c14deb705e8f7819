package com.qualelix.raltevia.Model;

import com.qualelix.raltevia.Interfaces.HistoryCategory;

/** A label row of the schedule history list. */
public class Label implements HistoryCategory {
    private String label;

    @Override
    public int getListItemType() {
        return 3;
    }

    public String getLabel() {
        return label;
    }
}
