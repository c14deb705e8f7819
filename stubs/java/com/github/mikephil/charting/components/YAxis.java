// Stand-in for MPAndroidChart (not served): a value axis with its range and zero line.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private Float min, max;
    private float spaceTop = 10f;
    private boolean drawZeroLine;

    public void setAxisMinimum(float min) {
        this.min = min;
    }

    public void setAxisMaximum(float max) {
        this.max = max;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    /**
     * An unset minimum is min(0, data minimum); MPAndroidChart subtracts spaceBottom percent of
     * the range.
     */
    public float axisMinimum(float dataMin) {
        return min != null ? min : Math.min(0f, dataMin);
    }

    public float axisMaximum(float dataMax) {
        return max != null ? max : dataMax + Math.abs(dataMax) * spaceTop / 100f;
    }
}
