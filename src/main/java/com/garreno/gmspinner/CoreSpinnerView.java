package com.garreno.gmspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A drop-down field: a read-only text input that opens a list of values when tapped. Each value has
 * a key; array adapters key their values by position, map adapters by the map's keys. The listener
 * hears the key and value whenever the selected entry changes.
 */
public class CoreSpinnerView extends FrameLayout {

    public interface OnItemSelectionChangeListener {
        void OnItemSelectionChangeListener(Object key, String value);
    }

    private final List<Object> keys = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    private int selected = -1;

    private TextInputLayout textInputLayout;
    private TextInputEditText editTextSpinner;
    private ListPopupWindow popup;
    private OnItemSelectionChangeListener onDropDownItemSelectedListener;

    public CoreSpinnerView(Context context) {
        super(context);
        init(context);
    }

    public CoreSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CoreSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        textInputLayout = new TextInputLayout(context);
        editTextSpinner = new TextInputEditText(textInputLayout.getContext());
        editTextSpinner.setId(com.bqecore.R.id.editTextSpinner); // the app finds the field by this id
        // The text is only ever set from the list, so the field never takes the keyboard. A tap focuses it
        // until focus moves on: callers take a choice as the user's only while the field has focus.
        editTextSpinner.setFocusable(false);
        editTextSpinner.setShowSoftInputOnFocus(false);
        editTextSpinner.setOnFocusChangeListener((v, hasFocus) -> { if (!hasFocus) v.setFocusable(false); });
        editTextSpinner.setOnClickListener(v -> { v.setFocusableInTouchMode(true); v.requestFocus(); showList(); });
        textInputLayout.addView(editTextSpinner);
        addView(textInputLayout);

        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            select(position);
            popup.dismiss();
        });
    }

    private void showList() {
        if (!isEnabled() || values.isEmpty()) return;
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, values));
        popup.show();
    }

    /** Values keyed by their position; the entry at defaultPosition is selected. */
    public void setAdapter(String[] items, int defaultPosition) {
        fill(items);
        select(defaultPosition);
    }

    /** Values keyed by their position; the entry showing defaultValue is selected. */
    public void setAdapter(String[] items, String defaultValue) {
        fill(items);
        select(values.indexOf(defaultValue));
    }

    /** Values keyed by the map's keys, in the map's order; the entry with defaultKey is selected. */
    public void setAdapter(Map<?, ?> items, Object defaultKey) {
        keys.clear();
        values.clear();
        selected = -1;
        for (Map.Entry<?, ?> entry : items.entrySet()) {
            keys.add(entry.getKey());
            values.add(String.valueOf(entry.getValue()));
        }
        setSelection(defaultKey);
    }

    private void fill(String[] items) {
        keys.clear();
        values.clear();
        selected = -1;
        for (int i = 0; i < items.length; i++) {
            keys.add(i);
            values.add(items[i]);
        }
    }

    /** Selects the entry with this key, or else the entry showing it as its value. */
    public void setSelection(Object key) {
        int index = keys.indexOf(key);
        select(index >= 0 || key == null ? index : values.indexOf(key.toString()));
    }

    public void setDefaultPosition(Object key) {
        setSelection(key);
    }

    private void select(int index) {
        if (index < 0 || index >= values.size() || index == selected) return;
        selected = index;
        editTextSpinner.setText(values.get(index));
        if (onDropDownItemSelectedListener != null) {
            onDropDownItemSelectedListener.OnItemSelectionChangeListener(keys.get(index), values.get(index));
        }
    }

    public Object getKey() {
        return selected >= 0 ? keys.get(selected) : null;
    }

    public String getValue() {
        return selected >= 0 ? values.get(selected) : null;
    }

    public TextInputEditText getEditTextSpinner() {
        return editTextSpinner;
    }

    public OnItemSelectionChangeListener getOnDropDownItemSelectedListener() {
        return onDropDownItemSelectedListener;
    }

    public void setOnDropDownItemSelectedListener(OnItemSelectionChangeListener listener) {
        onDropDownItemSelectedListener = listener;
    }

    /** The hint shown on the field's layout. */
    public void setDefaultHint(String hint) {
        textInputLayout.setHint(hint);
    }

    public void enable() {
        setEnabled(true);
        editTextSpinner.setEnabled(true);
    }

    public void disable() {
        setEnabled(false);
        editTextSpinner.setEnabled(false);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
