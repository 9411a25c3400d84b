/*
 * Draws the chart's tooltip for a highlighted point. refreshContent writes the value into the
 * layout's tvContent view before the library measures the marker, and getOffset places the marker
 * centred above the point.
 */
package com.jalvovex.core.ui.performance.customview;

import android.content.Context;
import android.widget.TextView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class CoreMarkerView extends MarkerView {
    private TextView tvContent;
    private boolean isCurrency;
    private String customSymbol;
    public CoreMarkerView(Context context, int layoutResource, boolean isCurrency, String customSymbol) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
        this.isCurrency = isCurrency;
        this.customSymbol = customSymbol;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries show their high with no decimals and with thousands separators. Other
        // entries format their y value through CurrencyUtils, using currency formatting only when
        // no custom symbol is given, because the symbol is otherwise appended to the number text.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            if (customSymbol == null) {
                tvContent.setText("" + CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(e.getY()), getContext(), isCurrency, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
            } else {
                tvContent.setText("" + CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(e.getY()) + customSymbol, getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
            }
        }
        // The base call measures and lays out the marker, so it must come after setText for the
        // marker's size to fit the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Negative half the width and negative full height put the marker's bottom centre on the
        // point; a 120x40 marker is drawn 60 px left and 40 px up.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
