/*
 * Binds a screen layout with a CoordinatorLayout root that holds a FloatingActionButton and a
 * Toolbar. Both IDs are read from a different package's R class than the one used for the layout
 * itself. bind looks up the button and then the toolbar, and it builds the binding only when both
 * are present. Otherwise it throws a NullPointerException that names the missing ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FilterActivityFilterListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    /**
     * This field is the appcompat Toolbar type, so the layout's toolbar must be that class or a
     * subclass.
     */
    @NonNull
    public final Toolbar toolbar;

    private FilterActivityFilterListBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fab,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterActivityFilterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterActivityFilterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used for layout parameters only. When attachToParent is true, the parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.filter_activity_filter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterActivityFilterListBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            // Both IDs in this method come from the other package's R class, so the layout's
            // button and toolbar must use the IDs defined there.
            id = com.bqecore.R.id.fab;
            FloatingActionButton fab = rootView.findViewById(id);
            if (fab == null) {
                break missingId;
            }

            id = com.bqecore.R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws ClassCastException even
            // after both views were found.
            return new FilterActivityFilterListBinding((CoordinatorLayout) rootView, fab, toolbar);
        }
        // If both views are missing, the button is checked first, so its resource name is the one
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
