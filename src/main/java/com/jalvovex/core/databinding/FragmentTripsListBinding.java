/*
 * Binds the trip list layout, whose root is a ConstraintLayout, to typed fields. Callers reach its
 * guidelines, filter icon, info bar texts, date label and RecyclerView directly. The inflate
 * overloads create the layout and pass its root to bind, which looks up each view in a fixed order
 * and throws a NullPointerException naming the first ID it cannot find. The private constructor
 * runs only when all thirteen views are present, so every field holds a non-null view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding class for trip list fragment.
 */
public final class FragmentTripsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guidelines are invisible constraint anchors, but they are bound like any other view and are
     * required. Removing one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline10;

    @NonNull
    public final Guideline guideline11;

    @NonNull
    public final Guideline guideline9;

    @NonNull
    public final ImageView imageViewShowFilter;

    @NonNull
    public final MaterialCardView infoBarPto;

    /**
     * infobarDescription1 and infobarDescription2 are typed as plain TextView, while
     * infobarDescription3 is a MaterialTextView. Each layout element must be its field's class or
     * a subclass, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final TextView infobarDescription1;

    @NonNull
    public final TextView infobarDescription2;

    @NonNull
    public final MaterialTextView infobarDescription3;

    /**
     * Bound with no adapter or layout manager set in this class; the caller supplies both.
     */
    @NonNull
    public final RecyclerView rvDrives;

    @NonNull
    public final MaterialTextView textViewDriveEventDate;

    @NonNull
    public final MaterialTextView textViewInfobar1;

    @NonNull
    public final MaterialTextView textViewInfobar2;

    @NonNull
    public final MaterialTextView textViewInfobar3;

    /**
     * Private so that only bind, after its null checks, can create an instance. Arguments must
     * follow the same order as in bind's constructor call, because the three Guideline and several
     * MaterialTextView parameters could be swapped without a compile error.
     */
    private FragmentTripsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline10, @NonNull Guideline guideline11,
            @NonNull Guideline guideline9, @NonNull ImageView imageViewShowFilter,
            @NonNull MaterialCardView infoBarPto, @NonNull TextView infobarDescription1,
            @NonNull TextView infobarDescription2, @NonNull MaterialTextView infobarDescription3,
            @NonNull RecyclerView rvDrives, @NonNull MaterialTextView textViewDriveEventDate,
            @NonNull MaterialTextView textViewInfobar1, @NonNull MaterialTextView textViewInfobar2,
            @NonNull MaterialTextView textViewInfobar3) {
        this.rootView = rootView;
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.guideline9 = guideline9;
        this.imageViewShowFilter = imageViewShowFilter;
        this.infoBarPto = infoBarPto;
        this.infobarDescription1 = infobarDescription1;
        this.infobarDescription2 = infobarDescription2;
        this.infobarDescription3 = infobarDescription3;
        this.rvDrives = rvDrives;
        this.textViewDriveEventDate = textViewDriveEventDate;
        this.textViewInfobar1 = textViewInfobar1;
        this.textViewInfobar2 = textViewInfobar2;
        this.textViewInfobar3 = textViewInfobar3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTripsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, so the caller adds getRoot() to
        // its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTripsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root that bind needs. Any
        // attaching happens below, and only when requested.
        View root = inflater.inflate(R.layout.fragment_trips_list, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTripsListBinding bind(@NonNull View rootView) {
        // When a lookup fails, id is left holding the ID of that lookup, which the error message
        // after the block reads.
        int id;
        // Breaking out of this labeled block skips the constructor call. Falling off the end of it
        // is impossible, because the block ends in a return.
        missingId: {
            id = R.id.guideline10;
            Guideline guideline10 = rootView.findViewById(id);
            if (guideline10 == null) {
                break missingId;
            }

            id = R.id.guideline11;
            Guideline guideline11 = rootView.findViewById(id);
            if (guideline11 == null) {
                break missingId;
            }

            id = R.id.guideline9;
            Guideline guideline9 = rootView.findViewById(id);
            if (guideline9 == null) {
                break missingId;
            }

            id = R.id.imageViewShowFilter;
            ImageView imageViewShowFilter = rootView.findViewById(id);
            if (imageViewShowFilter == null) {
                break missingId;
            }

            id = R.id.infoBarPto;
            MaterialCardView infoBarPto = rootView.findViewById(id);
            if (infoBarPto == null) {
                break missingId;
            }

            // The three infobarDescription IDs, and the three textViewInfobar IDs further down,
            // come from a second R class rather than this package's R, so the layout must contain
            // views with those IDs.
            id = com.bqecore.R.id.infobarDescription1;
            TextView infobarDescription1 = rootView.findViewById(id);
            if (infobarDescription1 == null) {
                break missingId;
            }

            id = com.bqecore.R.id.infobarDescription2;
            TextView infobarDescription2 = rootView.findViewById(id);
            if (infobarDescription2 == null) {
                break missingId;
            }

            id = com.bqecore.R.id.infobarDescription3;
            MaterialTextView infobarDescription3 = rootView.findViewById(id);
            if (infobarDescription3 == null) {
                break missingId;
            }

            // The ID is spelled rv_drives while the field is rvDrives. Renaming the layout ID
            // means changing this lookup, not the field.
            id = R.id.rv_drives;
            RecyclerView rvDrives = rootView.findViewById(id);
            if (rvDrives == null) {
                break missingId;
            }

            id = R.id.textViewDriveEventDate;
            MaterialTextView textViewDriveEventDate = rootView.findViewById(id);
            if (textViewDriveEventDate == null) {
                break missingId;
            }

            id = com.bqecore.R.id.textViewInfobar1;
            MaterialTextView textViewInfobar1 = rootView.findViewById(id);
            if (textViewInfobar1 == null) {
                break missingId;
            }

            id = com.bqecore.R.id.textViewInfobar2;
            MaterialTextView textViewInfobar2 = rootView.findViewById(id);
            if (textViewInfobar2 == null) {
                break missingId;
            }

            id = com.bqecore.R.id.textViewInfobar3;
            MaterialTextView textViewInfobar3 = rootView.findViewById(id);
            if (textViewInfobar3 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. Binding a view of another type fails here with
            // a ClassCastException, after all lookups have succeeded.
            return new FragmentTripsListBinding((ConstraintLayout) rootView, guideline10, guideline11,
                    guideline9, imageViewShowFilter, infoBarPto, infobarDescription1, infobarDescription2,
                    infobarDescription3, rvDrives, textViewDriveEventDate, textViewInfobar1, textViewInfobar2,
                    textViewInfobar3);
        }
        // For example, if rv_drives is the first absent view, id still holds R.id.rv_drives and
        // the message ends in id/rv_drives.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
