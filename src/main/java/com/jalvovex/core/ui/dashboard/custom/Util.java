package com.jalvovex.core.ui.dashboard.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Helpers for the bottom sheet views: dp to px, and an outline that casts the sheet's shadow.
 */
public class Util {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A rectangle of the view's size, so the elevation shadow follows the sheet's edges.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class ShadowOutline extends ViewOutlineProvider {

        private final int width;
        private final int height;

        public ShadowOutline(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRect(0, 0, width, height);
        }
    }
}
