/*
 * Declares the binding type for the fragment_team_members_list layout, which gives direct access
 * to a swipe-refresh container, a RecyclerView list, a floating action button, a show-active
 * checkbox and an empty-state group made of a LinearLayout, an image and a text view. The
 * constructor stores those views in final fields. The inflate overloads either pass the default
 * binding component or take one explicitly, and they all inflate the layout through
 * inflateInternal. The bind methods wrap a view that is already inflated.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class TeamMembersBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCheckBox checkboxShowActive;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final LinearLayout hrSalaryEmptyInclude;
    @NonNull
    public final ImageView imageViewEmptyDashboardWidget;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final MaterialTextView textViewEmptyDashboardWidget;
    /**
     * Each view comes from the concrete binding already resolved, so these fields are never
     * reassigned after construction.
     */
    protected TeamMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCheckBox checkboxShowActive, FloatingActionButton fab,
            LinearLayout hrSalaryEmptyInclude, ImageView imageViewEmptyDashboardWidget,
            RecyclerView rvList, SwipeRefreshLayout swipeRefreshLayout,
            MaterialTextView textViewEmptyDashboardWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxShowActive = checkboxShowActive;
        this.fab = fab;
        this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
        this.imageViewEmptyDashboardWidget = imageViewEmptyDashboardWidget;
        this.rvList = rvList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewEmptyDashboardWidget = textViewEmptyDashboardWidget;
    }
    @NonNull
    public static TeamMembersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets callers inflate without choosing a binding component, and the overload below does
        // the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TeamMembersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root, otherwise root only
        // shapes its layout parameters.
        return ViewDataBinding.<TeamMembersBinding>inflateInternal(inflater, R.layout.fragment_team_members_list, root, attachToRoot, component);
    }
    @NonNull
    public static TeamMembersBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TeamMembersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent the root view is left detached, so the caller must add it to a container,
        // for example when returning it as a fragment view.
        return ViewDataBinding.<TeamMembersBinding>inflateInternal(inflater, R.layout.fragment_team_members_list, null, false, component);
    }
    public static TeamMembersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TeamMembersBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_team_members_list, and the result is cast to this
        // binding type.
        return (TeamMembersBinding)bind(component, view, R.layout.fragment_team_members_list);
    }
}
