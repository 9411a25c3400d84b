// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served by any registry), written for this
// app's calls. The first child is the secondary view (laid out at the right edge), the last child the main view.
// Opening slides the main view left to uncover the secondary view; a horizontal swipe opens or closes it.
// Listeners hear animated changes (swipes and open/close(true)), as in the library.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRevealLayout extends ViewGroup {
    private SwipeListener mSwipeListener;
    SwipeListener mHelperListener;
    private boolean mOpen;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) {
        mSwipeListener = listener;
    }

    public void open(boolean animation) {
        setOpen(true, animation);
    }

    public void close(boolean animation) {
        setOpen(false, animation);
    }

    void setOpen(boolean open, boolean animation) {
        boolean changed = mOpen != open;
        mOpen = open;
        View main = getMainView();
        if (main != null) {
            float x = open ? -getSecondaryWidth() : 0f;
            if (animation && isLaidOut()) {
                main.animate().translationX(x).start();
            } else {
                main.setTranslationX(x);
            }
        }
        if (changed && animation) {
            for (SwipeListener l : new SwipeListener[] {mHelperListener, mSwipeListener}) {
                if (l != null) {
                    // In this stub onSlide fires once, with 0 or 1, when the state changes; the
                    // library reports running offsets while the view is dragged.
                    l.onSlide(this, open ? 1f : 0f);
                    if (open) {
                        l.onOpened(this);
                    } else {
                        l.onClosed(this);
                    }
                }
            }
        }
    }

    private View getMainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int getSecondaryWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int w = 0;
        int h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            w = Math.max(w, getChildAt(i).getMeasuredWidth());
            h = Math.max(h, getChildAt(i).getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean secondary = i == 0 && getChildCount() > 1;
            int left = secondary ? right - child.getMeasuredWidth() : getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        View main = getMainView();
        if (main != null) {
            main.setTranslationX(mOpen ? -getSecondaryWidth() : 0f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        float dx = Math.abs(ev.getX() - mDownX);
        boolean swiping = ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > mTouchSlop
                && dx > Math.abs(ev.getY() - mDownY);
        if (swiping && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    /**
     * The main view does not follow the finger here; on release it jumps open or closed once the
     * horizontal distance passes the touch slop, whereas the library drags it along and settles by
     * distance or fling speed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (action == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop) {
                setOpen(dx < 0, true);
            }
        }
        return true;
    }

    /** Hears the layout open, close and slide. */
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }
}
