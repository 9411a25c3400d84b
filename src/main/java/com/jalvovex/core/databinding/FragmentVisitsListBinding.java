/*
 * Binds the visits list layout to typed fields: a filter icon, a RecyclerView, a date label and a
 * nested binding for an included layout. bind looks up each view in order and throws a
 * NullPointerException naming the first missing ID. The included view is found by its ID and then
 * wrapped by EmptyListVisitsBinding.bind, so its children are reached through include3 rather than
 * directly.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding class for visits list fragment.
 */
public final class FragmentVisitsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageViewShowFilter;

    /**
     * Unlike the other fields, this one holds a binding, not a view. The included layout's views
     * are reached as fields of include3.
     */
    @NonNull
    public final EmptyListVisitsBinding include3;

    @NonNull
    public final RecyclerView rvVisits;

    @NonNull
    public final MaterialTextView textViewVisitEventDate;

    /**
     * Private so that only bind creates instances, after every lookup, including the nested
     * binding, has succeeded.
     */
    private FragmentVisitsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageViewShowFilter, @NonNull EmptyListVisitsBinding include3,
            @NonNull RecyclerView rvVisits, @NonNull MaterialTextView textViewVisitEventDate) {
        this.rootView = rootView;
        this.imageViewShowFilter = imageViewShowFilter;
        this.include3 = include3;
        this.rvVisits = rvVisits;
        this.textViewVisitEventDate = textViewVisitEventDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVisitsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVisitsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_visits_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVisitsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageViewShowFilter;
            ImageView imageViewShowFilter = rootView.findViewById(id);
            if (imageViewShowFilter == null) {
                break missingId;
            }

            // include3 uses an ID from a second R class. It is fetched as a plain View because
            // only its presence is checked before it is handed to the nested bind.
            id = com.bqecore.R.id.include3;
            View include3 = rootView.findViewById(id);
            if (include3 == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates from here, before rvVisits and
            // textViewVisitEventDate have been looked up.
            EmptyListVisitsBinding binding_include3 = EmptyListVisitsBinding.bind(include3);

            id = R.id.rvVisits;
            RecyclerView rvVisits = rootView.findViewById(id);
            if (rvVisits == null) {
                break missingId;
            }

            id = R.id.textViewVisitEventDate;
            MaterialTextView textViewVisitEventDate = rootView.findViewById(id);
            if (textViewVisitEventDate == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, and the constructor stores the nested
            // binding rather than the included view.
            return new FragmentVisitsListBinding((ConstraintLayout) rootView, imageViewShowFilter,
                    binding_include3, rvVisits, textViewVisitEventDate);
        }
        // For example, if rvVisits is the first absent view, id holds R.id.rvVisits and the
        // message ends in id/rvVisits.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
