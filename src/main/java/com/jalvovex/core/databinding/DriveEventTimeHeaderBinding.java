/*
 * Wraps the drive_event_time_header layout, whose root is itself a MaterialTextView for the header
 * date. Because of this, bind does no id lookups, and both fields hold that one view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding (used to easily access views) generated for the drive_event_time_header layout resource file.
 */
public final class DriveEventTimeHeaderBinding implements ViewBinding {

    // The view we just inflated.
    @NonNull
    private final MaterialTextView rootView;

    // Header date
    @NonNull
    public final MaterialTextView textViewDriveEventDate;

    /**
     * Receives the same view twice, so rootView and textViewDriveEventDate are one object.
     */
    private DriveEventTimeHeaderBinding(@NonNull MaterialTextView rootView,
                                        @NonNull MaterialTextView textViewDriveEventDate) {
        this.rootView = rootView;
        this.textViewDriveEventDate = textViewDriveEventDate;
    }

    /**
     * Returns the same object as textViewDriveEventDate.
     */
    @Override
    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DriveEventTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because parent.addView is called on it.
     */
    @NonNull
    public static DriveEventTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drive_event_time_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a MaterialTextView; any other type fails the cast with ClassCastException.
     */
    @NonNull
    public static DriveEventTimeHeaderBinding bind(@NonNull View rootView) {
        // Despite the @NonNull annotation, a null argument is caught here. It fails with a named
        // NullPointerException instead of leaving null in both fields, which the casts alone would
        // allow.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the date text view.
        return new DriveEventTimeHeaderBinding((MaterialTextView) rootView,
                (MaterialTextView) rootView);
    }
}
