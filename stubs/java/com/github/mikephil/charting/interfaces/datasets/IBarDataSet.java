// Stand-in for MPAndroidChart (not served): what BarChart reads from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int i);

    int getColor(int i);

    String getLabel();

    boolean isDrawValuesEnabled();

    String formatValue(float value);

    float getValueTextSize();
}
