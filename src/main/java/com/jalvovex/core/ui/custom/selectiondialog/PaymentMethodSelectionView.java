/*
 * A spinner-styled field whose hint label and display hint both read Apply Payment. On click it
 * opens a PaymentMethodSelectionListDialogFragment with its list title and module, and registers
 * itself as the dialog's chosen-entity listener.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvovex.core.ui.custom.SpinnerStyledSelectionView;

public class PaymentMethodSelectionView extends SpinnerStyledSelectionView {

    @Override
    protected void setDefaultHint() {
        tvHintLabel.setText("Apply Payment");
        tvDisplayText.setHint("Apply Payment");
    }

    public PaymentMethodSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        PaymentMethodSelectionListDialogFragment projectListDialogFragment = PaymentMethodSelectionListDialogFragment.newInstance(this.listTitle,this.fromModule);
        // getContext() is cast to AppCompatActivity, so this view must sit in such an activity.
        // The listener can be set after show() because show only schedules the fragment
        // transaction.
        projectListDialogFragment.show(((AppCompatActivity)getContext()).getSupportFragmentManager(),"PaymentMethodSelectionListDialogFragment");
        projectListDialogFragment.setOnEntityChoosedListenerListener(this);
    }
}
