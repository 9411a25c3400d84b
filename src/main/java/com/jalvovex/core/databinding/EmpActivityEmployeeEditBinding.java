/*
 * Gives typed access to the emp_activity_employee_edit layout, a CoordinatorLayout root whose only
 * bound child is a Toolbar. bind looks the toolbar up by id and throws a NullPointerException
 * naming that id if it is absent. inflate creates the layout and hands the root to bind.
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

/**
 * A view binding (used to easily access views) generated for the emp_activity_employee_edit layout resource file.
 */
public final class EmpActivityEmployeeEditBinding implements ViewBinding {

    // The view we just inflated.
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Toolbar found under the root; never null once bind returns.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Called only from bind, after the toolbar lookup has succeeded.
     */
    private EmpActivityEmployeeEditBinding(@NonNull CoordinatorLayout rootView,
                                           @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmpActivityEmployeeEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, or parent.addView throws.
     */
    @NonNull
    public static EmpActivityEmployeeEditBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the CoordinatorLayout root that bind
        // casts.
        View root = inflater.inflate(R.layout.emp_activity_employee_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a CoordinatorLayout, or the cast throws ClassCastException after the
     * toolbar is found.
     */
    @NonNull
    public static EmpActivityEmployeeEditBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId:
        {
            // The toolbar id comes from com.bqecore.R rather than the imported R, so only a view
            // with that integer id matches.
            id = com.bqecore.R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            return new EmpActivityEmployeeEditBinding((CoordinatorLayout) rootView, toolbar);
        }
        // Reached only when the toolbar lookup fails, so id is the toolbar id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
