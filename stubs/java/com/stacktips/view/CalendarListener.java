// Stand-in for CustomCalendarView (com.stacktips.view, not served): told of the day tapped and the month shown.
package com.stacktips.view;

import java.util.Date;

public interface CalendarListener {
    void onDateSelected(Date date);

    void onMonthChanged(Date date);
}
