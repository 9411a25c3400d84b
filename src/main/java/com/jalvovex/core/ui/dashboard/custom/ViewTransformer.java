package com.jalvovex.core.ui.dashboard.custom;

import android.view.View;

/**
 * Lets a bottom sheet delegate two things as it moves: how its content view is transformed and how
 * strongly the background is dimmed. BaseViewTransformer scales the dim linearly up to 0.7.
 */
public interface ViewTransformer {

    /**
     * Transform the view as per the translation.
     *
     * @param translation
     *         the current translation of the sheet
     * @param maxTranslation
     *         the maximum translation that can be applied
     * @param expandedTranslation
     *         the translation when the sheet is expanded
     * @param bottomSheet
     *         instance of the bottom sheet
     * @param sheetView
     *         instance of the view
     */
    void transformView(
            float translation,
            float maxTranslation,
            float expandedTranslation,
            BottomSheetLayout bottomSheet,
            View sheetView);

    /**
     * Determines the dim alpha for the background view.
     *
     * @param translation
     *         the current translation of the sheet
     * @param maxTranslation
     *         the maximum translation that can be applied
     * @param expandedTranslation
     *         the translation when the sheet is expanded
     * @param bottomSheet
     *         instance of the bottom sheet
     * @param sheetView
     *         instance of the view
     * @return the dim alpha value for the background view
     */
    float getDimAlpha(
            float translation,
            float maxTranslation,
            float expandedTranslation,
            BottomSheetLayout bottomSheet,
            View sheetView);
}
