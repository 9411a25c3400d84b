// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written for this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Charts with an x axis and y axes. Draws plainly: axis labels, optional grid lines, then the
 * data (subclasses), values and legend. Zoom, drag and scale settings are kept but not acted on.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawGridBackground;
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;
    protected final RectF mContent = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    /**
     * In this stub this is only stored and no grid background is drawn; the library fills the
     * content area when it is on.
     */
    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** The whole range is always shown, so this only redraws. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        invalidate();
    }

    /** Half a bar's width on each side of the data, for charts with bars. */
    protected float getXPadding() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = 0f;
        float yMax = 0f;
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        mXMin = mXAxis.resolveMinimum(xMin - getXPadding());
        mXMax = mXAxis.resolveMaximum(xMax + getXPadding());
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        // Both y axes share one range, computed from every data set; the library gives each axis
        // its own range from the data sets that depend on it.
        mYMin = mAxisLeft.resolveMinimum(yMin);
        mYMax = mAxisLeft.resolveMaximum(yMax == yMin ? yMin + 1f : yMax + (yMax - yMin) * 0.1f);
        for (YAxis axis : new YAxis[] {mAxisLeft, mAxisRight}) {
            int n = axis.getLabelCount();
            axis.mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                // In this stub labels are spread evenly over the range with no rounding of the
                // step; the library rounds the interval unless forced labels are on.
                axis.mEntries[i] = mYMin + (mYMax - mYMin) * i / (n - 1);
            }
        }
        // In this stub the x labels follow the granularity, doubled until at most 50 steps fit;
        // the library uses the axis label count.
        float step = Math.max(mXAxis.getGranularity(), 1e-3f);
        while ((mXMax - mXMin) / step > 50) {
            step *= 2;
        }
        int count = (int) Math.floor((mXMax - mXMin) / step) + 1;
        float first = (float) Math.ceil(mXMin / step) * step;
        mXAxis.mEntries = new float[Math.max(count, 0)];
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            mXAxis.mEntries[i] = first + i * step;
        }
    }

    protected float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        notifyDataSetChanged();
        float gap = 6f * mDensity;
        float legend = drawLegend(canvas);
        textPaint(mAxisLeft.getTextColor(), mAxisLeft.getTextSize(), Paint.Align.RIGHT);
        float left = getPaddingLeft() + gap + (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()
                ? mPaint.measureText(mAxisLeft.getFormattedLabel(mAxisLeft.mEntries.length - 1)) + gap : 0f);
        float right = getWidth() - getPaddingRight() - gap - (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()
                ? mPaint.measureText(mAxisRight.getFormattedLabel(mAxisRight.mEntries.length - 1)) + gap : 0f);
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xLabelHeight = !xLabels ? 0f : mXAxis.getLabelRotationAngle() != 0f
                ? Math.max(mXAxis.mLabelRotatedHeight, mXAxis.getTextSize() * mDensity) : mXAxis.getTextSize() * mDensity + gap;
        mContent.set(left, getPaddingTop() + gap + (xTop ? xLabelHeight : 0f), right,
                getHeight() - getPaddingBottom() - gap - legend - (xTop ? 0f : xLabelHeight));
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        drawYAxis(canvas, mAxisLeft, mContent.left, Paint.Align.RIGHT, -gap / 2);
        drawYAxis(canvas, mAxisRight, mContent.right, Paint.Align.LEFT, gap / 2);
        if (mXAxis.isEnabled()) {
            for (int i = 0; i < mXAxis.mEntries.length; i++) {
                float x = px(mXAxis.mEntries[i]);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(0x33000000);
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
                if (xLabels) {
                    textPaint(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
                    float y = xTop ? mContent.top - gap : mContent.bottom + mXAxis.getTextSize() * mDensity + gap / 2;
                    int saveId = canvas.save();
                    canvas.rotate(-mXAxis.getLabelRotationAngle(), x, y);
                    canvas.drawText(mXAxis.getFormattedLabel(i), x, y, mPaint);
                    canvas.restoreToCount(saveId);
                }
            }
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawLine(mContent.left, py(Math.max(mYMin, 0f)), mContent.right, py(Math.max(mYMin, 0f)), mPaint);
        }
        drawData(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float labelOffset) {
        if (!axis.isEnabled()) {
            return;
        }
        for (int i = 0; i < axis.mEntries.length; i++) {
            float y = py(axis.mEntries[i]);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(0x33000000);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                textPaint(axis.getTextColor(), axis.getTextSize(), align);
                canvas.drawText(axis.getFormattedLabel(i), x + labelOffset, y + axis.getTextSize() * mDensity / 3, mPaint);
            }
        }
        mPaint.setColor(axis.getTextColor());
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
    }

    /** Draws the data sets (subclasses). */
    protected abstract void drawData(Canvas canvas);

    /** Draws bars as rectangles from zero to each value, and their values when enabled. */
    protected void drawBars(Canvas canvas, BarData data, int firstSetIndex) {
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // In this stub a highlighted bar is drawn like any other; the library draws a
                // highlight over the selected bar.
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(px(e.getX() - half), py(Math.max(e.getY(), 0f)), px(e.getX() + half),
                        py(Math.min(e.getY(), 0f)), mPaint);
                drawValue(canvas, set, e, firstSetIndex + s, px(e.getX()), py(e.getY()));
            }
        }
    }

    /** Draws each line data set as a polyline with circles at its points. */
    protected void drawLines(Canvas canvas, LineData data, int firstSetIndex) {
        if (data == null) {
            return;
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i > 0) {
                    Entry p = set.getEntryForIndex(i - 1);
                    mPaint.setColor(set.getColor(i));
                    canvas.drawLine(px(p.getX()), py(p.getY()), px(e.getX()), py(e.getY()), mPaint);
                }
            }
            mPaint.setStrokeWidth(0f);
            // In this stub circles are drawn at every point with fixed radii whether or not
            // circles are enabled for the set; the library checks that flag and uses the set's
            // circle radius.
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(px(e.getX()), py(e.getY()), 4f * mDensity, mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), 2f * mDensity, mPaint);
                drawValue(canvas, set, e, firstSetIndex + s, px(e.getX()), py(e.getY()));
            }
        }
    }

    private void drawValue(Canvas canvas, IDataSet<?> set, Entry e, int setIndex, float x, float y) {
        if (set.isDrawValuesEnabled()) {
            textPaint(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
            // In this stub the formatter gets null as its last argument; the library passes its
            // ViewPortHandler.
            String text = set.getValueFormatter().getFormattedValue(e.getY(), e, setIndex, null);
            canvas.drawText(text == null ? "" : text, x, y - 4f * mDensity, mPaint);
        }
    }

    /** Highlights the entry whose x is nearest the touch, in the data set nearest in y. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(px(e.getX()) - x) * 1000f + Math.abs(py(e.getY()) - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[] {px(h.getX()), py(h.getY())};
    }
}
