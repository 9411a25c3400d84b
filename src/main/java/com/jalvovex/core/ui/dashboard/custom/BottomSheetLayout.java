package com.jalvovex.core.ui.dashboard.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout that holds the screen's content and can show one sheet view over it, anchored to the
 * bottom, with the content dimmed behind. Tapping the dimmed content dismisses the sheet.
 */
public class BottomSheetLayout extends FrameLayout {

    private View sheetView;
    private View dimView;
    private boolean peekOnDismiss;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the given view as the sheet. A sheet already showing is dismissed first.
     */
    public void showWithSheetView(View sheetView) {
        if (isSheetShowing()) {
            dismissSheet();
        }
        dimView = new View(getContext());
        dimView.setBackgroundColor(Color.BLACK);
        dimView.setAlpha(BaseViewTransformer.MAX_DIM_ALPHA);
        dimView.setOnClickListener(v -> dismissSheet());
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.sheetView = sheetView;
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Removes the sheet and the dim. Does nothing when no sheet is showing.
     */
    public void dismissSheet() {
        if (!isSheetShowing()) return;
        removeView(sheetView);
        removeView(dimView);
        sheetView = null;
        dimView = null;
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    /**
     * Kept for callers that set it; this layout has no peeked state, so a dismiss always closes
     * the sheet.
     */
    public void setPeekOnDismiss(boolean peekOnDismiss) {
        this.peekOnDismiss = peekOnDismiss;
    }
}
