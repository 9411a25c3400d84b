/*
 * Binds the trips parent layout, a ConstraintLayout holding a FrameLayout content container and a
 * BottomNavigationView, to two typed fields. Inflating passes the root to bind, which resolves
 * both views in order and throws a NullPointerException naming the first missing ID. A returned
 * binding therefore always holds both views.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * ViewBinding class for the trips parent fragment with bottom navigation tabs.
 */
public final class FragmentTripsParentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout dashboardContentContainer;

    @NonNull
    public final BottomNavigationView navigationView;

    private FragmentTripsParentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout dashboardContentContainer,
            @NonNull BottomNavigationView navigationView) {
        this.rootView = rootView;
        this.dashboardContentContainer = dashboardContentContainer;
        this.navigationView = navigationView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTripsParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTripsParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the layout root, not the parent, is returned and bound. Attaching
        // happens afterwards only when requested, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_trips_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTripsParentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The layout ID is dashboard_content_container and the field uses the camel-case form.
            // If this view is missing, the navigationView lookup never runs, and only this ID is
            // reported.
            id = R.id.dashboard_content_container;
            FrameLayout dashboardContentContainer = rootView.findViewById(id);
            if (dashboardContentContainer == null) {
                break missingId;
            }

            id = R.id.navigationView;
            BottomNavigationView navigationView = rootView.findViewById(id);
            if (navigationView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws a
            // ClassCastException after both lookups pass.
            return new FragmentTripsParentBinding((ConstraintLayout) rootView, dashboardContentContainer,
                    navigationView);
        }
        // The numeric ID left by the failed lookup becomes its package:type/entry name, for
        // example one ending in id/navigationView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
