/*
 * Holds typed references to the views of the fragment_employee_vendor_list layout: a RecyclerView
 * inside a SwipeRefreshLayout, plus an empty-state LinearLayout, image and text view. Every
 * inflate and bind overload ends in the base class's inflateInternal or bind with that one layout
 * id. The overloads without a component use DataBindingUtil's default one. The constructor only
 * stores the views it is handed, each once, in final fields.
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
import com.google.android.material.textview.MaterialTextView;

public abstract class EmployeeBinding extends ViewDataBinding {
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
     * _localFieldCount is passed to the base class as the number of observable fields a concrete
     * subclass watches. The five views arrive already located in the inflated layout.
     */
    protected EmployeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout hrSalaryEmptyInclude, ImageView imageViewEmptyDashboardWidget,
            RecyclerView rvList, SwipeRefreshLayout swipeRefreshLayout,
            MaterialTextView textViewEmptyDashboardWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hrSalaryEmptyInclude = hrSalaryEmptyInclude;
        this.imageViewEmptyDashboardWidget = imageViewEmptyDashboardWidget;
        this.rvList = rvList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewEmptyDashboardWidget = textViewEmptyDashboardWidget;
    }

    /**
     * Uses DataBindingUtil's default component, so the result matches the deprecated overload
     * called with that same component.
     */
    @NonNull
    public static EmployeeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmployeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EmployeeBinding>inflateInternal(inflater, R.layout.fragment_employee_vendor_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a hierarchy itself.
     */
    @NonNull
    public static EmployeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmployeeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<EmployeeBinding>inflateInternal(inflater, R.layout.fragment_employee_vendor_list, null, false, component);
    }

    /**
     * Builds the binding for a view already inflated from this layout. The cast to EmployeeBinding
     * assumes the view came from fragment_employee_vendor_list.
     */
    public static EmployeeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmployeeBinding bind(@NonNull View view, @Nullable Object component) {
        return (EmployeeBinding)bind(component, view, R.layout.fragment_employee_vendor_list);
    }
}
