/*
 * A spinner-styled field labelled Security. On click it opens a
 * SecuritySelectionListDialogFragment with its list title and module and listens for the chosen
 * entry. It reaches the support fragment manager by casting getContext() to AppCompatActivity, so
 * it must be hosted in one.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvovex.core.ui.custom.SpinnerStyledSelectionView;

public class SecuritySelectionView extends SpinnerStyledSelectionView {

    public SecuritySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setDefaultHint() {
        tvHintLabel.setText("Security");
        tvDisplayText.setHint("Security");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        SecuritySelectionListDialogFragment securityListDialogFragment = SecuritySelectionListDialogFragment.newInstance(listTitle,this.fromModule);
        securityListDialogFragment.show(((AppCompatActivity)getContext()).getSupportFragmentManager(),"SecuritySelectionListDialogFragment");
        securityListDialogFragment.setOnEntityChoosedListenerListener(this);

    }
}
