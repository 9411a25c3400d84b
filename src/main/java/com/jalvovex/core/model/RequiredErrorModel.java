package com.jalvovex.core.model;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;

/**
 * A required field that is still empty: an edit text with its layout, or a spinner dialog.
 */
public class RequiredErrorModel {

    private TextInputLayout textInputLayout;
    private EditText editText;
    private CoreSpinnerDialogView coreSpinnerDialogView;

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    public void setTextInputLayout(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public CoreSpinnerDialogView getCoreSpinnerDialogView() {
        return coreSpinnerDialogView;
    }

    public void setCoreSpinnerDialogView(CoreSpinnerDialogView coreSpinnerDialogView) {
        this.coreSpinnerDialogView = coreSpinnerDialogView;
    }
}
