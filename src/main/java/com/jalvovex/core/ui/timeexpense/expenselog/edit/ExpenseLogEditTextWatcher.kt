/*
 * Implements TextWatcher with all three callbacks left empty, so attaching it leaves the field's
 * text and edits untouched.
 */
package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.text.Editable
import android.text.TextWatcher

class ExpenseLogEditTextWatcher : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable) {
    }
}
