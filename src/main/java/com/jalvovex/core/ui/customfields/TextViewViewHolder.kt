/*
 * Holds the value and hint text views of a custom field row shown as plain text, looked up once
 * when the holder is built.
 */
package com.jalvovex.core.ui.customfields

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R

class TextViewViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
    internal var textViewCustomFieldValue : TextView = mView.findViewById(R.id.textViewCustomFieldValue)
    internal var textViewCustomFieldHint : TextView = mView.findViewById(R.id.textViewCustomFieldHint)

}
