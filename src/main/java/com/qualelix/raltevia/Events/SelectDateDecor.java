/*
 * Marks calendar days that have at least one event slot. For each day the calendar view asks
 * about, it formats the day as dd/MM/yyyy, converts every slot's start date from the long English
 * pattern into the same form, and paints a red circle with white text when they match.
 */
package com.qualelix.raltevia.Events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.raltevia.android.R;
import com.stacktips.view.DayDecorator;
import com.stacktips.view.DayView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SelectDateDecor implements DayDecorator {
    ArrayList<EventsSlot> list;
    Context mContext;

    public SelectDateDecor(ArrayList<EventsSlot> lst,Context context) {
        this.list = lst;
        this.mContext = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void decorate(DayView dayView) {
        String curr_Date = new SimpleDateFormat("dd/MM/yyyy").format(dayView.getDate());
        for (int i = 0; i < list.size(); i++) {
            String date = list.get(i).getStartDate();
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMM yyyy, hh:mm:ss aaa", Locale.ENGLISH);
            try {
                Date d = dateFormat.parse(date);
                date = new SimpleDateFormat("dd/MM/yyyy").format(d);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // If parsing failed, date still holds the raw slot text, so it matches only if that
            // text happens to contain the day's dd/MM/yyyy form. The loop keeps going after a
            // match, so several slots on one day just repaint the same style.
            if (date.contains(curr_Date)) {

                dayView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.red_circle));
                dayView.setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }
}
