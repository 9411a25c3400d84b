package com.jalvovex.core.ui.custom.spinnerdialog;

/**
 * The two callbacks of CoreSpinnerDialogView.OnItemSelectedListener. They are declared in Java so
 * that Kotlin listeners may take the key and value as String or as String?.
 */
public interface SpinnerDialogSelectionListener {
    void OnItemSelected(String key, String value, Object any);

    void OnNothingSelected(String key, String value);
}
