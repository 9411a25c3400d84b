/*
 * Binds the empty_list_visits layout: the root FrameLayout, plus a FrameLayout, an ImageView and a
 * MaterialTextView found beneath it. Inflation always goes through bind, which searches for the
 * three ids in turn. bind builds the binding once every one is found, and throws a
 * NullPointerException with the first unresolved id's name as soon as one is missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class EmptyListVisitsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout emptyLayoutGeneralList;

    /**
     * A child of the root found by id, so it is a different view from emptyLayoutGeneralList.
     */
    @NonNull
    public final FrameLayout fLEmptyListFilterIcon;

    @NonNull
    public final ImageView imageViewEmptyList;

    @NonNull
    public final MaterialTextView textViewEmptyList;

    private EmptyListVisitsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyLayoutGeneralList,
            @NonNull FrameLayout fLEmptyListFilterIcon, @NonNull ImageView imageViewEmptyList,
            @NonNull MaterialTextView textViewEmptyList) {
        this.rootView = rootView;
        this.emptyLayoutGeneralList = emptyLayoutGeneralList;
        this.fLEmptyListFilterIcon = fLEmptyListFilterIcon;
        this.imageViewEmptyList = imageViewEmptyList;
        this.textViewEmptyList = textViewEmptyList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyListVisitsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout parameters; addView attaches the root
     * afterwards when attachToParent is true. In that case parent must not be null, or addView
     * throws.
     */
    @NonNull
    public static EmptyListVisitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_list_visits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyListVisitsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be named in the exception.
        FrameLayout emptyLayoutGeneralList = (FrameLayout) rootView;

        int id;
        // The labeled block gives each check a single exit to the error path. Because id is
        // overwritten before every lookup, a failure on the second check reports
        // R.id.imageViewEmptyList even though fLEmptyListFilterIcon resolved.
        missingId: {
            id = R.id.fLEmptyListFilterIcon;
            FrameLayout fLEmptyListFilterIcon = rootView.findViewById(R.id.fLEmptyListFilterIcon);
            if (fLEmptyListFilterIcon == null) {
                break missingId;
            }

            id = R.id.imageViewEmptyList;
            ImageView imageViewEmptyList = rootView.findViewById(R.id.imageViewEmptyList);
            if (imageViewEmptyList == null) {
                break missingId;
            }

            id = R.id.textViewEmptyList;
            MaterialTextView textViewEmptyList = rootView.findViewById(R.id.textViewEmptyList);
            if (textViewEmptyList == null) {
                break missingId;
            }

            // Every argument here has already passed its null check, and the first two are the
            // same root view.
            return new EmptyListVisitsBinding((FrameLayout) rootView, emptyLayoutGeneralList, fLEmptyListFilterIcon,
                    imageViewEmptyList, textViewEmptyList);
        }
        // getResourceName produces the readable resource name that the exception message ends
        // with.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
