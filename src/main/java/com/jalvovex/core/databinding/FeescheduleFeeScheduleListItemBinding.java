/*
 * Gives typed access to the two TextViews of a list item layout whose root is a ConstraintLayout.
 * Both inflate methods end in bind. bind looks up the ID view and then the name view, and it
 * builds the binding only if both are present. Otherwise it throws a NullPointerException that
 * names the first absent ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class FeescheduleFeeScheduleListItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. Both public fields are descendants of this view, found by ID in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewFeeScheduleListitemID;

    @NonNull
    public final TextView textViewFeeScheduleListitemName;

    private FeescheduleFeeScheduleListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textViewFeeScheduleListitemID, @NonNull TextView textViewFeeScheduleListitemName) {
        this.rootView = rootView;
        this.textViewFeeScheduleListitemID = textViewFeeScheduleListitemID;
        this.textViewFeeScheduleListitemName = textViewFeeScheduleListitemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeescheduleFeeScheduleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeescheduleFeeScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters here. Attaching happens through addView,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.feeschedule_fee_schedule_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters only for the error message: if both views are absent, the message names
     * textViewFeeScheduleListitemID, because it is checked first.
     */
    @NonNull
    public static FeescheduleFeeScheduleListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.textViewFeeScheduleListitemID;
            TextView textViewFeeScheduleListitemID = rootView.findViewById(id);
            if (textViewFeeScheduleListitemID == null) {
                break missingId;
            }

            id = R.id.textViewFeeScheduleListitemName;
            TextView textViewFeeScheduleListitemName = rootView.findViewById(id);
            if (textViewFeeScheduleListitemName == null) {
                break missingId;
            }

            // Runs only when both lookups returned views. The root must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new FeescheduleFeeScheduleListItemBinding((ConstraintLayout) rootView,
                    textViewFeeScheduleListitemID, textViewFeeScheduleListitemName);
        }
        // The resource name, not the raw integer, goes into the exception, so the message
        // identifies the missing element as the layout declares it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
