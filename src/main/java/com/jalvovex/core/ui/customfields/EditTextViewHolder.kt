/*
 * Keeps the text entry field and its text input layout for a free-text custom field row, found
 * once in the row view.
 */
package com.jalvovex.core.ui.customfields

import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.google.android.material.textfield.TextInputLayout

class EditTextViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
    internal var editText: EditText = mView.findViewById(R.id.customFieldTextType)
    internal var textInputLayout: TextInputLayout = mView.findViewById(R.id.textInputLayoutActivityEditSubCode)

}
