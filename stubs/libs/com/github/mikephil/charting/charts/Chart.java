// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written for this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base chart view: keeps the data and the components the app configures and draws them plainly.
 * A tap (when touch is enabled) highlights the nearest value and tells the selection listener.
 * animateX/animateY only redraw.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    protected final Legend mLegend = new Legend();
    protected final Description mDescription = new Description();
    protected MarkerView mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDensity = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes what depends on the data (axis ranges and labels). */
    public void notifyDataSetChanged() {
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    /** The entry a highlight points at, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() == h.getX() && e.getY() == h.getY()) {
                    return e;
                }
            }
        }
        return null;
    }

    /** The value under a touch point, or null; charts that support tapping override this. */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        return null;
    }

    /** Pixel position of a highlighted value, for the marker. */
    protected float[] getMarkerPosition(Highlight h) {
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // In this stub only the lift of a tap is handled; a second tap on the value already
        // highlighted highlights it again, whereas the library clears the highlight and calls
        // onNothingSelected.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            Entry e = h == null ? null : getEntryForHighlight(h);
            if (e == null || !mData.getDataSetByIndex(h.getDataSetIndex()).isHighlightEnabled()) {
                highlightValues(null);
                if (mSelectionListener != null) {
                    mSelectionListener.onNothingSelected();
                }
            } else {
                highlightValues(new Highlight[] {h});
                if (mSelectionListener != null) {
                    mSelectionListener.onValueSelected(e, h);
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12f * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        drawChart(canvas);
        drawMarkers(canvas);
        drawDescription(canvas);
    }

    /** Draws data, axes and legend. */
    protected abstract void drawChart(Canvas canvas);

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = getEntryForHighlight(h);
            float[] pos = getMarkerPosition(h);
            if (e != null && pos != null) {
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (mDescription.isEnabled() && text != null && !text.isEmpty()) {
            textPaint(mDescription.getTextColor(), mDescription.getTextSize(), Paint.Align.RIGHT);
            canvas.drawText(text, getWidth() - getPaddingRight() - 4f * mDensity,
                    getHeight() - getPaddingBottom() - 4f * mDensity, mPaint);
        }
    }

    /** Draws the legend in a row at the bottom; returns the height it took (0 if disabled). */
    protected float drawLegend(Canvas canvas) {
        // In this stub the legend is a single row at the bottom with square boxes and no wrapping;
        // the library also honours its form, orientation, vertical alignment and word wrap.
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (IDataSet<? extends Entry> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                labels.add(set.getLabel());
                colors.add(set.getColor());
            }
        }
        if (!mLegend.isEnabled() || labels.isEmpty()) {
            return 0f;
        }
        textPaint(mLegend.getTextColor(), mLegend.getTextSize(), Paint.Align.LEFT);
        float box = mLegend.getTextSize() * mDensity;
        float gap = 6f * mDensity;
        float width = 0f;
        for (String label : labels) {
            width += box + gap + mPaint.measureText(label) + 2 * gap;
        }
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                ? (getWidth() - width) / 2f
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                        ? getWidth() - getPaddingRight() - width : getPaddingLeft() + gap;
        float bottom = getHeight() - getPaddingBottom() - gap;
        for (int i = 0; i < labels.size(); i++) {
            mPaint.setColor(colors.get(i));
            canvas.drawRect(x, bottom - box, x + box, bottom, mPaint);
            x += box + gap;
            textPaint(mLegend.getTextColor(), mLegend.getTextSize(), Paint.Align.LEFT);
            canvas.drawText(labels.get(i), x, bottom, mPaint);
            x += mPaint.measureText(labels.get(i)) + 2 * gap;
        }
        return box + 2 * gap;
    }

    /** Sets mPaint up for text of the given colour and size (dp). */
    protected Paint textPaint(int color, float sizeDp, Paint.Align align) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setTextSize(sizeDp * mDensity);
        mPaint.setTextAlign(align);
        return mPaint;
    }
}
