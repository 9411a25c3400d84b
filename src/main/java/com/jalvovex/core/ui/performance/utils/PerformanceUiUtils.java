/*
 * Builds the styled center label for a chart. The text is cut at a marker, which is a percent sign
 * in one method and the first newline in the other. The part before the marker, the marker
 * character and the rest each get their own relative size and color, with larger multipliers when
 * isTablet is true. Both methods are static, share no state and return a new SpannableString over
 * the given text.
 */
package com.jalvovex.core.ui.performance.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;

import com.jalvovex.core.R;

public class PerformanceUiUtils {

    /**
     * Colors all three parts with the theme's colorOnSurface, resolved with references followed.
     * The sign and tail spans are added only when a percent sign is actually present.
     */
    public static SpannableString generateCenterSpannableText(String centerText, boolean isTablet, Context mContext) {
        // This is the index of the first '%', or the full length when there is none. For
        // "72%\nBudget" the first piece is "72", so this is 2: the digits span 0..2, the sign 2..3
        // and the tail 3..end.
        int percent_character_position = centerText.split("%")[0].length();
        int gen_spanned_len = centerText.length();
        SpannableString s = new SpannableString(centerText);
        TypedValue textColor = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.colorOnSurface, textColor, true);

        if (isTablet) {
            // Tablet sizes
            s.setSpan(new RelativeSizeSpan(3.2f), 0, percent_character_position, 0);
            s.setSpan(new ForegroundColorSpan(textColor.data), 0, percent_character_position, 0);
            s.setSpan(new StyleSpan(Typeface.NORMAL), 0, percent_character_position, 0);
            // Without a percent sign the position equals the length, so this check fails and only
            // the number spans are set. That keeps the one-character span from running past the
            // end.
            if (gen_spanned_len >= percent_character_position + 1) {
                s.setSpan(new RelativeSizeSpan(2.2f), percent_character_position, percent_character_position + 1, 0);
                s.setSpan(new ForegroundColorSpan(textColor.data), percent_character_position, percent_character_position + 1, 0);
                s.setSpan(new RelativeSizeSpan(1.6f), percent_character_position + 1, s.length(), 0);
                s.setSpan(new ForegroundColorSpan(textColor.data), percent_character_position + 1, s.length(), 0);
            }
        } else {
            // Phone sizes: the number is scaled less, and the sign and tail share the same 1.2
            // multiplier.
            s.setSpan(new RelativeSizeSpan(2.6f), 0, percent_character_position, 0);
            s.setSpan(new ForegroundColorSpan(textColor.data), 0, percent_character_position, 0);
            s.setSpan(new StyleSpan(Typeface.NORMAL), 0, percent_character_position, 0);
            if (gen_spanned_len >= percent_character_position + 1) {
                s.setSpan(new RelativeSizeSpan(1.2f), percent_character_position, percent_character_position + 1, 0);
                s.setSpan(new ForegroundColorSpan(textColor.data), percent_character_position, percent_character_position + 1, 0);
                s.setSpan(new RelativeSizeSpan(1.2f), percent_character_position + 1, s.length(), 0);
                s.setSpan(new ForegroundColorSpan(textColor.data), percent_character_position + 1, s.length(), 0);
            }
        }
        return s;
    }

    /**
     * Uses the same three-part split, but at the first newline. The head and the newline are drawn
     * in a fixed hex color and the second line in plain gray. There is no length check here, so
     * the text must contain a newline; with none, the position equals the length and the
     * one-character span would end past it.
     */
    public static SpannableString generateCenterSpannableTextForFatPie(String centerText, boolean isTablet, Context mContext) {
        // For "1,250\nHours" the first line is "1,250", so the position is 5 and the newline
        // itself sits at index 5.
        int newline_character_position = centerText.split("\n")[0].length();
        SpannableString s = new SpannableString(centerText);
        TypedValue textColor = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.colorOnSurface, textColor, true);

        if (isTablet) {
            // Tablet sizes
            s.setSpan(new RelativeSizeSpan(3.2f), 0, newline_character_position, 0);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")), 0, newline_character_position, 0);
            s.setSpan(new StyleSpan(Typeface.NORMAL), 0, newline_character_position, 0);
            s.setSpan(new RelativeSizeSpan(2.2f), newline_character_position, newline_character_position + 1, 0);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")), newline_character_position, newline_character_position + 1, 0);
            s.setSpan(new RelativeSizeSpan(1.6f), newline_character_position + 1, s.length(), 0);
            s.setSpan(new ForegroundColorSpan(Color.GRAY), newline_character_position + 1, s.length(), 0);
        } else {
            s.setSpan(new RelativeSizeSpan(2.3f), 0, newline_character_position, 0);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")), 0, newline_character_position, 0);
            s.setSpan(new StyleSpan(Typeface.NORMAL), 0, newline_character_position, 0);

            s.setSpan(new RelativeSizeSpan(1.2f), newline_character_position, newline_character_position + 1, 0);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#4e4e4e")), newline_character_position, newline_character_position + 1, 0);
            // On phones the second line shrinks to 0.6 of the base size, against 1.6 on tablets.
            s.setSpan(new RelativeSizeSpan(0.6f), newline_character_position + 1, s.length(), 0);
            s.setSpan(new ForegroundColorSpan(Color.GRAY), newline_character_position + 1, s.length(), 0);
        }

        return s;
    }

}
