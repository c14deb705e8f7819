// Stand-in for MPAndroidChart (not served): turns a bar value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
