/*
 * Binds a screen layout with a CoordinatorLayout root that holds a SwitchMaterial and a Toolbar.
 * bind looks them up in that order and builds the binding only when both are found. Otherwise it
 * throws a NullPointerException that names the first missing ID. The two IDs come from different R
 * classes, so the layout has to use the toolbar ID defined outside this module.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FilterActivityFilterBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final SwitchMaterial switchMasterUseFilter;

    /**
     * This field is the appcompat Toolbar, so the layout element must be that class or a subclass,
     * not the platform Toolbar.
     */
    @NonNull
    public final Toolbar toolbar;

    private FilterActivityFilterBinding(@NonNull CoordinatorLayout rootView,
            @NonNull SwitchMaterial switchMasterUseFilter, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.switchMasterUseFilter = switchMasterUseFilter;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterActivityFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters. addView performs the attachment and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.filter_activity_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterActivityFilterBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.switchMasterUseFilter;
            SwitchMaterial switchMasterUseFilter = rootView.findViewById(id);
            if (switchMasterUseFilter == null) {
                break missingId;
            }

            // Unlike the switch, the toolbar's ID is read from a different package's R class. The
            // layout's toolbar must carry the ID defined there, or this lookup returns null.
            id = com.bqecore.R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws ClassCastException after
            // both lookups have succeeded.
            return new FilterActivityFilterBinding((CoordinatorLayout) rootView, switchMasterUseFilter, toolbar);
        }
        // The reported name belongs to whichever of the two IDs failed, which is the switch's if
        // both are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
