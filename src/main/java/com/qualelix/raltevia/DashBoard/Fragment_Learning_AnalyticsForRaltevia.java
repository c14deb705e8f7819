/*
 * Shows a bar chart of progress values that the local database returns for one course id, and
 * records a USER LEARNING analytics row when its view is created. onCreateView creates the
 * SQLiteHandler first, because initialize parses the courseId argument and then queries that
 * handler with it. Only afterwards does it log through SQLiteController, so the row carries the
 * parsed course id. addCourseSummaryCard turns the query result into one card holding the chart
 * and a legend row per entry, and getCourseLegendColor keeps the swatch colors in step with the
 * bars. loadGraph and the fragment-level onValueSelected read subjects_list instead, which
 * initialize leaves empty. The home menu item pops this fragment off the back stack.
 */
package com.qualelix.raltevia.DashBoard;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.raltevia.android.R;
import com.qualelix.raltevia.Activities.AnalyitcsActivity;
import com.qualelix.raltevia.CustomUI.CustomTextView;
import com.qualelix.raltevia.DataBase.SQLiteController;
import com.qualelix.raltevia.DataBase.SQLiteHandler;
import com.qualelix.raltevia.Model.Subject;
import com.qualelix.raltevia.Utilities.Model;
import com.qualelix.raltevia.analyitcs.EnrolledCourseEnalyitcs;

import java.util.ArrayList;
import java.util.Objects;

public class Fragment_Learning_AnalyticsForRaltevia extends Fragment implements OnChartValueSelectedListener {

    /**
     * Created in onCreateView before initialize, which uses it for the course query. If it were
     * still null there, the query would throw inside the try and the screen would show no chart.
     */
    private SQLiteHandler dbHandler;
    ArrayList<Subject> subjects_list;
    ArrayList<BarEntry> entries;
    LinearLayout homeLayout;
    SQLiteController controller;
    ArrayList<String> labels;

    /**
     * Ten-color palette shared by the bars and the legend swatches; entry i gets colors[i mod 10].
     */
    private int[] colors = {Color.rgb(53, 194, 209), Color.rgb(142, 36, 170),Color.rgb(255, 102, 0),Color.rgb(229, 57, 53),Color.rgb(106,150,31),
            Color.rgb(179, 100, 53),Color.rgb(217,80,138),Color.rgb(254, 149,7),Color.rgb(254, 247, 120),Color.rgb(106, 167, 134)};
    Toast toast;
    int courseId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_learning_analytics, container, false);
        setHasOptionsMenu(true);
        // Reset to zero each time the view is created.
        AnalyitcsActivity.Count = 0;
        dbHandler = new SQLiteHandler(getActivity());
        initialize(view);
        // Runs after initialize, so courseId holds the parsed argument, or 0 when the argument was
        // missing or not a number.
        controller.insertIntoAnalytics(Model.USER_ID + "", "USER LEARNING", 32, 0, "", courseId);
        return view;
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main_menu, menu);
        MenuItem item = menu.findItem(R.id.home_menu);
        item.setVisible(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_menu:
                // Pops synchronously, so the previous screen is back before this returns; the call
                // still falls through to super.
                getFragmentManager().popBackStackImmediate();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initialize(View view) {
        homeLayout = (LinearLayout) view.findViewById(R.id.home_layout);
        Description description = new Description();
        description.setText("");
        entries = new ArrayList<>();
        // Nothing in initialize fills this list, so it stays empty here and lookups in it find no
        // entries.
        subjects_list = new ArrayList<>();
        controller = new SQLiteController(getActivity());
        labels = new ArrayList<>();
        if (getArguments() != null) {
            try {
                // Parsed before the query because the database lookup needs the numeric id. A
                // missing value throws at requireNonNull and a non-numeric one throws in parseInt;
                // both are caught below, so no query runs and courseId stays 0.
                String courseID = getArguments().getString("courseId");
                Objects.requireNonNull(courseID);
                courseId = Integer.parseInt(courseID);
                Log.e("courseId",courseId+"");
                // An empty result skips the card, so the screen shows no chart at all rather than
                // an empty one.
                ArrayList<EnrolledCourseEnalyitcs> enrolledCourseEnalyitcs = dbHandler.getEnrolledCoursesAanlitcsNEw(courseId);
                if(!enrolledCourseEnalyitcs.isEmpty()){
                    addCourseSummaryCard(enrolledCourseEnalyitcs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The list parameter is final so the anonymous tap listener can capture it and map a tapped
     * bar back to its entry. Each call inflates a new card and appends it to homeLayout.
     */
    private void addCourseSummaryCard(final ArrayList<EnrolledCourseEnalyitcs> enrolledCourseEnalyitcs) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.include_course_summary, null);
        LinearLayout legendLayout = view.findViewById(R.id.home_course_summary_legend);
        ArrayList<BarEntry> entries = new ArrayList<>();
        BarChart chart = view.findViewById(R.id.learning_chart);
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        for (int i = 0; i < enrolledCourseEnalyitcs.size(); i++) {
            // Entry i sits at x = i with its progress value, which lets the listener below index
            // back into the list.
            entries.add(new BarEntry(i, enrolledCourseEnalyitcs.get(i).getProgress()));
            View view1 = getActivity().getLayoutInflater().inflate(R.layout.inflace_course_summary_legend, null);
            CustomTextView txt_course_legend_color = (CustomTextView) view1.findViewById(R.id.course_legend_color);
            // The same index sets the swatch color here and, through the data set's cycling
            // palette, the bar color.
            txt_course_legend_color.setBackgroundColor(getCourseLegendColor(i));
            CustomTextView txt_course_legend_name = (CustomTextView) view1.findViewById(R.id.course_legend_name);
            txt_course_legend_name.setText(enrolledCourseEnalyitcs.get(i).getName());
            legendLayout.addView(view1);
        }
        final BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(true);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates toward zero, so a progress of 42.9 is labelled 42 %.
                int val = (int) value;
                try {
                    return val + " %";
                } catch (Exception e) {
                    e.printStackTrace();
                    return value + " %";
                }

            }
        });
        dataSet.setValueTextSize(8f);
        ArrayList<IBarDataSet> data_sets = new ArrayList<>();
        data_sets.add(dataSet);
        BarData data = new BarData(data_sets);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);
        chart.getAxisRight().setEnabled(false);
        // The value axis is pinned to the 0 to 100 range so bars read as percentages whatever the
        // data's own range.
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setAxisMaximum(100f);
        chart.getAxisLeft().setDrawZeroLine(true);
        chart.getAxisLeft().setSpaceTop(10f);
        chart.setDrawValueAboveBar(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    // The x value equals the list index set when the entry was built, so casting
                    // it back finds the tapped entry's name.
                    int position = (int) e.getX();
                    Toast.makeText(getActivity(), enrolledCourseEnalyitcs.get(position).getName(), Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        chart.getLegend().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.animateY(2000);
        homeLayout.addView(view);
    }

    /**
     * Builds the same kind of card as addCourseSummaryCard, but from subjects_list, using each
     * subject's percentage and full name instead of the database entries.
     */
    private void loadGraph() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.include_course_summary, null);
        LinearLayout legendLayout = view.findViewById(R.id.home_course_summary_legend);
        ArrayList<BarEntry> entries = new ArrayList<>();
        BarChart chart = view.findViewById(R.id.learning_chart);
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        for (int i = 0; i < subjects_list.size(); i++) {
            entries.add(new BarEntry(i, subjects_list.get(i).getPercentage()));
            View view1 = getActivity().getLayoutInflater().inflate(R.layout.inflace_course_summary_legend, null);
            CustomTextView txt_course_legend_color = (CustomTextView) view1.findViewById(R.id.course_legend_color);
            txt_course_legend_color.setBackgroundColor(getCourseLegendColor(i));
            CustomTextView txt_course_legend_name = (CustomTextView) view1.findViewById(R.id.course_legend_name);
            txt_course_legend_name.setText(subjects_list.get(i).getFullName());
            legendLayout.addView(view1);
        }
        final BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(true);
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int val = (int) value;
                try {
                    return val + " %";
                } catch (Exception e) {
                    e.printStackTrace();
                    return value + " %";
                }

            }
        });
        dataSet.setValueTextSize(8f);
        ArrayList<IBarDataSet> data_sets = new ArrayList<>();
        data_sets.add(dataSet);
        BarData data = new BarData(data_sets);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setAxisMaximum(100f);
        chart.getAxisLeft().setDrawZeroLine(true);
        chart.getAxisLeft().setSpaceTop(10f);
        chart.setDrawValueAboveBar(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try {
                    int position = (int) e.getX();
                    Toast.makeText(getActivity(), subjects_list.get(position).getFullName(), Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        chart.getLegend().setEnabled(false);
        chart.getXAxis().setEnabled(false);
        chart.animateY(2000);
        homeLayout.addView(view);
    }

    // Colors repeat once the position runs past the palette
    private int getCourseLegendColor(int position) {
        // For example, position 15 with ten colors drops once to 5, giving colors[5]. For
        // non-negative positions this equals position % colors.length.
        if (position <= (colors.length - 1)) {
            return colors[position];
        } else
            while (position > (colors.length - 1)) {
                position = (position - colors.length);
            }
        return colors[position];
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        try {
            int position = (int) e.getX();
            // Cancels the previous toast so quick taps replace the message instead of queueing
            // several.
            if (toast != null) {
                toast.cancel();
            }
            // Looks the name up in subjects_list. A position with no matching entry throws, and
            // the exception is caught and printed, so no toast appears.
            toast = Toast.makeText(getActivity(), subjects_list.get(position).getFullName(), Toast.LENGTH_LONG);
            toast.show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected() {

    }

}
