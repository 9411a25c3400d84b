package com.jalvovex.core.ui.uiutils;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows an error on the layout while its field holds more than maxCharacters characters, and
 * clears it once the text fits. A null layout makes the watcher do nothing.
 */
public class MaxCharactersEditTextWatcher implements TextWatcher {

    private final TextInputLayout textInputLayout;
    private final int maxCharacters;

    public MaxCharactersEditTextWatcher(TextInputLayout textInputLayout, int maxCharacters) {
        this.textInputLayout = textInputLayout;
        this.maxCharacters = maxCharacters;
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
        if (s != null && s.length() > maxCharacters) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError("Maximum " + maxCharacters + " characters allowed");
        } else if (textInputLayout.getError() != null && textInputLayout.getError().toString().startsWith("Maximum ")) {
            // Only its own error is cleared, so a required-field error set by another watcher stays.
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
    }
}
