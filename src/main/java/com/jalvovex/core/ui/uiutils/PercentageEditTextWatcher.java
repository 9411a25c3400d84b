package com.jalvovex.core.ui.uiutils;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows an error on the layout while its field holds a number above 100, and clears it otherwise.
 * An empty or unparseable field shows no error. A null layout makes the watcher do nothing.
 */
public class PercentageEditTextWatcher implements TextWatcher {

    private final TextInputLayout textInputLayout;

    public PercentageEditTextWatcher(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textInputLayout == null) return;
        double value;
        try {
            value = Double.parseDouble(String.valueOf(s));
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value > 100) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError("Percentage cannot be more than 100");
        } else {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
    }
}
