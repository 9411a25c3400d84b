/*
 * Multi-choice group field that keeps the chosen group identifiers and names in two parallel lists
 * and shows the names joined with commas. A tap opens a group selection dialog seeded with the
 * current lists and entry type. The dialog reports back through onEntitiesChoosed, which rebuilds
 * the selection and then notifies the optional done listener. setSelection can also be called
 * directly to load a selection.
 */
package com.jalvovex.core.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.selectiondialog.GroupSelectionListDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupMultiSelectionView extends BasePickerView implements OnMultipleEntitiesChoosedListener {

    private ArrayList<String> guids = new ArrayList<>();
    private ArrayList<String> names = new ArrayList<>();

    private Integer entryType;

    private OnMultipleEntitiesSelectionDoneListener onMultipleEntitiesSelectionDoneListener;

    public GroupMultiSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    private void init(@Nullable AttributeSet attrs, Context context) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GroupMultiSelectionView, 0, 0);
        try {
            // Reads attribute 0 of the GroupMultiSelectionView styleable, using 99 when it is
            // absent.
            entryType = typedArray.getInteger(0, 99);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (hint != null) {
            tvHintLabel.setText(hint);
            tvDisplayText.setHint("Select " + hint);
        } else {
            setDefaultHint();
        }
        setOnClickListener(this);
    }

    public void setSelection(HashMap<String, String> guidAndValues) {
        // Both lists are rebuilt from scratch, so an empty map clears the selection, the shown
        // text and any error.
        guids.clear();
        names.clear();
        for (String guid : guidAndValues.keySet()) {
            guids.add(guid);
        }
        if (guids != null && !guids.isEmpty()) {
            StringBuilder displayText = new StringBuilder();
            names.clear();
            for (String value : guidAndValues.values()) {
                names.add(value);
                displayText.append(value + ", ");
            }
            tvDisplayText.setText(displayText.toString());
        } else {
            tvDisplayText.setText("");
        }

        clearError();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Passes the current selection so the dialog can start from it; the cast requires an
        // AppCompatActivity context.
        GroupSelectionListDialogFragment fragmentInstance = GroupSelectionListDialogFragment.newInstance(getGuids(), getNames(), entryType);
        fragmentInstance.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "GroupSelectionListDialogFragment");
        fragmentInstance.setOnMultipleEntitiesChoosedListener(this);

    }

    private void setDefaultHint() {
        tvHintLabel.setText("Groups");
        tvDisplayText.setHint("Select Groups");
    }

    @Override
    public void onEntitiesChoosed(ArrayList<String> guids, ArrayList<String> names) {
        HashMap<String, String> guidAndValues = new HashMap<>();

        // A null or empty result from the dialog is ignored: the selection stays as it was and no
        // listener fires.
        if (guids != null && guids.size() != 0 &&
                names != null && names.size() != 0) {
            int index = 0;
            // Entries pair by index, and a repeated identifier keeps only its last name, so guids
            // [a, a] with names [X, Y] become the single entry a to Y.
            for (String guid : guids) {
                guidAndValues.put(guids.get(index), names.get(index));
                index++;
            }
            setSelection(guidAndValues);
            if (onMultipleEntitiesSelectionDoneListener != null) {
                // The listener gets the dialog's own lists, which can still hold duplicates that
                // the map collapsed.
                onMultipleEntitiesSelectionDoneListener.onEntitiesSelectionDone(guids, names);
            }
        }
    }

    /**
     * Returns the stored list itself, so changes a caller makes alter this view's selection.
     */
    public ArrayList<String> getGuids() {
        return guids;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public void setOnMultipleEntitiesSelectionDoneListener(OnMultipleEntitiesSelectionDoneListener onMultipleEntitiesSelectionDoneListener) {
        this.onMultipleEntitiesSelectionDoneListener = onMultipleEntitiesSelectionDoneListener;
    }

    public interface OnMultipleEntitiesSelectionDoneListener {
        void onEntitiesSelectionDone(ArrayList<String> guids, ArrayList<String> names);
    }

}
