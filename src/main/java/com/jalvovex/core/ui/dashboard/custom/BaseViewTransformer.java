/*
 * Supplies a default background dim that grows linearly with the sheet's translation and reaches
 * 0.7 at full translation.
 */
package com.jalvovex.core.ui.dashboard.custom;

import android.view.View;

public abstract class BaseViewTransformer implements ViewTransformer {

    /**
     * Max dim alpha for background view.
     */
    public static final float MAX_DIM_ALPHA = 0.7f;

    @Override
    public float getDimAlpha(float translation, float maxTranslation,
                             float peekedTranslation, BottomSheetLayout parent, View sheet) {
        // Example: a translation of 50 with a maximum of 100 gives 0.5 * 0.7 = 0.35.
        return translation / maxTranslation * MAX_DIM_ALPHA;
    }
}
