// Stand-in for CustomCalendarView (com.stacktips.view, not served): one day cell of the month grid.
package com.stacktips.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Date;

public class DayView extends TextView {
    private Date date;

    public DayView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    void bind(Date date, String text) {
        this.date = date;
        setText(text);
    }

    public Date getDate() {
        return date;
    }
}
