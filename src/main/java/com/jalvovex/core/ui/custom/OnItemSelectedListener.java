/*
 * Callbacks reporting a chosen key and value, or a cleared selection.
 */
package com.jalvovex.core.ui.custom;

public interface OnItemSelectedListener {
    void onItemSelected(String selectedKey, String selectedValue, Object entity);

    void onNothingSelected(String selectedKey, String selectedValue, Integer requestCode);
}
