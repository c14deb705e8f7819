// Stand-in for MPAndroidChart (not served): bar entries with their colours and value labels.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = {Color.rgb(100, 150, 220)};
    private boolean drawValues = true;
    private ValueFormatter formatter;
    private float valueTextSize = 10f;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setValueFormatter(ValueFormatter f) {
        formatter = f;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int i) {
        return entries.get(i);
    }

    @Override
    public int getColor(int i) {
        return colors[i % colors.length];
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public String formatValue(float value) {
        // Without a formatter the label is Java's float text (33 becomes "33.0"), where the
        // library falls back to its default value formatter.
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }
}
