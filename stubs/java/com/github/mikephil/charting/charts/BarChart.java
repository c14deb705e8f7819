// Stand-in for MPAndroidChart's BarChart (not served): draws the bars, value labels, axes and legend on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends View {
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> barRects = new ArrayList<>();
    private final List<BarEntry> barEntries = new ArrayList<>();
    /**
     * Starts with empty text, so no description is drawn and no space is kept for it; the
     * library's default description shows "Description Label".
     */
    private Description description = new Description();
    private BarData data;
    private boolean valueAboveBar = true;
    private OnChartValueSelectedListener listener;
    private float phaseY = 1f;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawValueAboveBar(boolean above) {
        valueAboveBar = above;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        barRects.clear();
        barEntries.clear();
        paint.setTextSize(dp(10));
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<IBarDataSet> sets = data.getDataSets();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f;
        for (IBarDataSet s : sets)
            for (int i = 0; i < s.getEntryCount(); i++) {
                BarEntry e = s.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        if (minX > maxX) {
            minX = maxX = 0f;
        }
        float lo = axisLeft.axisMinimum(minY), hi = axisLeft.axisMaximum(maxY);
        if (hi <= lo) hi = lo + 1f;
        float left = getPaddingLeft() + dp(axisLeft.isEnabled() ? 32 : 8);
        float right = getWidth() - getPaddingRight() - dp(axisRight.isEnabled() ? 32 : 8);
        float top = getPaddingTop() + dp(16);
        float bottom = getHeight() - getPaddingBottom() - dp(8)
                - (xAxis.isEnabled() ? dp(14) : 0) - (legend.isEnabled() ? dp(18) : 0)
                - (description.getText().isEmpty() ? 0 : dp(14));
        float span = hi - lo, plotH = bottom - top;
        for (int i = 0; i <= 4; i++) {
            float v = lo + span * i / 4f, y = bottom - plotH * i / 4f;
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(left, y, right, y, paint);
            paint.setColor(Color.DKGRAY);
            String label = String.valueOf(Math.round(v));
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, left - dp(4), y + dp(3), paint);
            }
            if (axisRight.isEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, right + dp(4), y + dp(3), paint);
            }
        }
        float zeroY = bottom - plotH * (0f - lo) / span;
        if (axisLeft.isDrawZeroLineEnabled() && lo <= 0f && hi >= 0f) {
            paint.setColor(Color.BLACK);
            canvas.drawLine(left, zeroY, right, zeroY, paint);
        }
        // Bars of several data sets sit side by side inside 70% of each x slot, while the
        // library's default bar width is 0.85 of an x unit and it overlaps sets at the same x
        // unless groupBars is called.
        float slot = (right - left) / (maxX - minX + 1f), barW = slot * 0.7f / sets.size();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x0 = left + (e.getX() - minX) * slot + slot * 0.15f + s * barW;
                float v = Math.max(lo, Math.min(hi, e.getY() * phaseY));
                float y = bottom - plotH * (v - lo) / span;
                RectF r = new RectF(x0, Math.min(y, zeroY), x0 + barW, Math.max(y, zeroY));
                paint.setColor(set.getColor(i));
                canvas.drawRect(r, paint);
                barRects.add(r);
                barEntries.add(e);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(data.getValueTextColor());
                    paint.setTextSize(dp(set.getValueTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    float ty = valueAboveBar ? r.top - dp(3) : r.top + paint.getTextSize() + dp(2);
                    canvas.drawText(set.formatValue(e.getY()), r.centerX(), ty, paint);
                    paint.setTextSize(dp(10));
                }
                // X labels are drawn below the plot here, whereas the library's XAxis defaults to
                // the top.
                if (xAxis.isEnabled() && s == 0) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(Math.round(e.getX())), left + (e.getX() - minX + 0.5f) * slot, bottom + dp(12), paint);
                }
            }
        }
        float textY = bottom + (xAxis.isEnabled() ? dp(14) : 0);
        if (legend.isEnabled()) {
            float lx = left;
            paint.setTextAlign(Paint.Align.LEFT);
            for (IBarDataSet set : sets) {
                paint.setColor(set.getColor(0));
                canvas.drawRect(lx, textY + dp(6), lx + dp(8), textY + dp(14), paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), lx + dp(12), textY + dp(14), paint);
                lx += dp(20) + paint.measureText(set.getLabel());
            }
            textY += dp(18);
        }
        if (!description.getText().isEmpty()) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, textY + dp(12), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        performClick();
        if (listener == null) return true;
        for (int i = 0; i < barRects.size(); i++) {
            RectF r = barRects.get(i);
            if (event.getX() >= r.left && event.getX() <= r.right) {
                BarEntry e = barEntries.get(i);
                // The Highlight passed is empty, unlike the library's, which carries the tapped
                // entry's x, y and data set index.
                listener.onValueSelected(e, new Highlight());
                return true;
            }
        }
        listener.onNothingSelected();
        return true;
    }
}
