/*
 * Holds the row view for a date custom field and looks up its CoreSpinnerDialogView once, at
 * construction.
 */
package com.jalvovex.core.ui.customfields

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView

class DateTypeViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
    internal var dateview: CoreSpinnerDialogView = mView.findViewById(R.id.coreSpnnerCustomFieldDate)
}
