/*
 * Holds the caption auto-complete field and its surrounding text input layout for a combo
 * drop-down row, looked up once from the row view when the holder is built.
 */
package com.jalvovex.core.ui.customfields

import android.view.View
import android.widget.AutoCompleteTextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.google.android.material.textfield.TextInputLayout

class DropDownListComboViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
    internal var caption: AutoCompleteTextView? = mView.findViewById<View>(R.id.etCustomValueCaptionValue) as AutoCompleteTextView
    internal var tilCustomValueCaptionValue: TextInputLayout? = mView.findViewById<View>(R.id.tilCustomValueCaptionValue) as TextInputLayout
}
