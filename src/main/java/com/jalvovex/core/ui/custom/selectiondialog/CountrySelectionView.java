/*
 * Shows a spinner-styled field labelled Country. A click opens a country picker dialog and
 * registers this view to receive the chosen entry.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvovex.core.ui.custom.SpinnerStyledSelectionView;

public class CountrySelectionView extends SpinnerStyledSelectionView {

    public CountrySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setDefaultHint() {
        // The floating label and the empty-field hint both read "Country".
        tvHintLabel.setText("Country");
        tvDisplayText.setHint("Country");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The host context must be an AppCompatActivity, or the cast throws.
        CountrySelectionListDialogFragment countryFrag = CountrySelectionListDialogFragment.newInstance(listTitle);
        countryFrag.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "CountrySelectionListDialogFragment");
        countryFrag.setOnEntityChoosedListenerListener(this);
    }
}
