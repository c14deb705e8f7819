// Stand-in for CustomCalendarView (com.stacktips.view, not served): a month grid with previous/next buttons, DayDecorators and a CalendarListener.
package com.stacktips.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CustomCalendarView extends LinearLayout {
    private final TextView title, weekdays[] = new TextView[7];
    private final DayView[] days = new DayView[42];
    private Calendar month = Calendar.getInstance(Locale.getDefault());
    private int firstDayOfWeek = Calendar.SUNDAY;
    private boolean showOverflowDate = true;
    private List<DayDecorator> decorators = new ArrayList<>();
    private CalendarListener listener;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = row();
        Button prev = new Button(context), next = new Button(context);
        prev.setText("<");
        next.setText(">");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(prev);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        prev.setOnClickListener(v -> changeMonth(-1));
        next.setOnClickListener(v -> changeMonth(1));
        LinearLayout names = row();
        for (int i = 0; i < 7; i++) {
            weekdays[i] = new TextView(context);
            weekdays[i].setGravity(Gravity.CENTER);
            names.addView(weekdays[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout week = row();
            for (int c = 0; c < 7; c++) {
                DayView d = days[r * 7 + c] = new DayView(context);
                d.setPadding(0, 12, 0, 12);
                // A tap here only reports the date to the listener; the library's view also marks
                // the tapped day as the selected one.
                d.setOnClickListener(v -> {
                    if (listener != null) listener.onDateSelected(((DayView) v).getDate());
                });
                week.addView(d, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        refreshCalendar(month);
    }

    private LinearLayout row() {
        LinearLayout l = new LinearLayout(getContext());
        l.setGravity(Gravity.CENTER_VERTICAL);
        addView(l, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return l;
    }

    private void changeMonth(int by) {
        Calendar c = (Calendar) month.clone();
        c.add(Calendar.MONTH, by);
        refreshCalendar(c);
        if (listener != null) listener.onMonthChanged(month.getTime());
    }

    public void setFirstDayOfWeek(int day) {
        firstDayOfWeek = day;
    }

    public void setShowOverflowDate(boolean show) {
        showOverflowDate = show;
    }

    public void setDecorators(List<DayDecorator> decorators) {
        this.decorators = decorators;
    }

    public void setCalendarListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void refreshCalendar(Calendar shown) {
        month = (Calendar) shown.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) weekdays[i].setText(names[(firstDayOfWeek - 1 + i) % 7 + 1]);
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, -((month.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        for (DayView d : days) {
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            d.bind(day.getTime(), String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            d.setBackground(null);
            d.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
            d.setEnabled(inMonth);
            d.setVisibility(inMonth || showOverflowDate ? VISIBLE : INVISIBLE);
            if (inMonth) for (DayDecorator decorator : decorators) decorator.decorate(d);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
