// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry), written for this app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** Pie or donut chart: one arc per entry, an optional hole and centre text. */
public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private float mCenterTextRadiusPercent = 100f;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private boolean mUsePercentValues;
    private float mRotationAngle = 270f;
    private final RectF mCircle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public float getCenterTextRadiusPercent() {
        return mCenterTextRadiusPercent;
    }

    /**
     * Stored only; drawChart ignores it, while the library sizes the centre text box by this
     * percent of the hole.
     */
    public void setCenterTextRadiusPercent(float percent) {
        mCenterTextRadiusPercent = percent;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    /**
     * Plain % keeps the sign, so -90 stays -90, where the library normalizes negative angles into
     * 0..360.
     */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle % 360f;
    }

    private float total(IPieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float legend = drawLegend(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - legend;
        float radius = Math.min(w, h) / 2f - 4f * mDensity;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        mCircle.set(cx - radius, cy - radius, cx + radius, cy + radius);
        IPieDataSet set = mData.getDataSet();
        float total = total(set);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            float space = set.getSliceSpace() * mDensity / radius * 57.3f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mCircle, angle + space / 2, Math.max(sweep - space, 0f), true, mPaint);
            if (set.isDrawValuesEnabled() && sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                float r = mDrawHole ? radius * (1 + mHoleRadius / 100f) / 2 : radius * 0.7f;
                float value = mUsePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                textPaint(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getFormattedValue(value, e, 0, null),
                        cx + (float) Math.cos(mid) * r, cy + (float) Math.sin(mid) * r, mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            textPaint(Color.BLACK, 12f, Paint.Align.CENTER);
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = mPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f + lineHeight / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mPaint);
                y += lineHeight;
            }
        }
    }

    /** Highlights the slice under the touch point. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        IPieDataSet set = mData.getDataSet();
        float total = set == null ? 0f : total(set);
        // A bounding-square test: taps in the corners outside the disc still pick a slice, where
        // the library drops touches beyond the radius.
        if (total <= 0 || !mCircle.contains(x, y)) {
            return null;
        }
        float touch = (float) Math.toDegrees(Math.atan2(y - mCircle.centerY(), x - mCircle.centerX()));
        float offset = ((touch - mRotationAngle) % 360f + 360f) % 360f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            offset -= Math.abs(e.getValue()) / total * 360f;
            if (offset < 0) {
                // The highlight takes the entry's x, where the library puts the slice index.
                return new Highlight(e.getX(), e.getY(), 0);
            }
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        // Always the circle's centre; the library places the marker at the highlighted slice.
        return new float[] {mCircle.centerX(), mCircle.centerY()};
    }
}
