package com.jalvovex.core.ui.uiutils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Shows the given message on the layout while its field is empty and clears it once the field has
 * text. A null layout makes the watcher do nothing.
 */
public class RequiredEditTextWatcher implements TextWatcher {

    private final TextInputLayout textInputLayout;
    private final String message;

    public RequiredEditTextWatcher(TextInputLayout textInputLayout, String message) {
        this.textInputLayout = textInputLayout;
        this.message = message;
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
        if (TextUtils.isEmpty(s)) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(message);
        } else {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
    }
}
