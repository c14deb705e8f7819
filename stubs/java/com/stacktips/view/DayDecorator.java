// Stand-in for CustomCalendarView (com.stacktips.view, not served): restyles a day cell when the month is drawn.
package com.stacktips.view;

public interface DayDecorator {
    void decorate(DayView dayView);
}
