package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the response edit layout's views as public fields. It has no bound variables, so no model
 * setter exists.
 */
public abstract class ActivityResponseEditBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText etHrResponseEditDescription;

    @NonNull
    public final TextInputEditText etHrResponseEditScore;

    @NonNull
    public final TextInputEditText etResponseEditResponse;

    @NonNull
    public final TextInputLayout tilHrBenefitUsageEditDescription;

    @NonNull
    public final TextInputLayout tilHrBenefitUsageEditResponse;

    @NonNull
    public final TextInputLayout tilHrBenefitUsageEditScore;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The views arrive already located, in this parameter order. The subclass passes 0 for
     * _localFieldCount because it watches no observables.
     */
    protected ActivityResponseEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText etHrResponseEditDescription, TextInputEditText etHrResponseEditScore,
        TextInputEditText etResponseEditResponse, TextInputLayout tilHrBenefitUsageEditDescription,
        TextInputLayout tilHrBenefitUsageEditResponse, TextInputLayout tilHrBenefitUsageEditScore,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etHrResponseEditDescription = etHrResponseEditDescription;
        this.etHrResponseEditScore = etHrResponseEditScore;
        this.etResponseEditResponse = etResponseEditResponse;
        this.tilHrBenefitUsageEditDescription = tilHrBenefitUsageEditDescription;
        this.tilHrBenefitUsageEditResponse = tilHrBenefitUsageEditResponse;
        this.tilHrBenefitUsageEditScore = tilHrBenefitUsageEditScore;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityResponseEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is detached and gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This varient should be used by manually managed
     * {@link ViewDataBinding}s. Modern frameworks take care of setting the
     * binding's contents, and will not need to use this method.
     */
    @NonNull
    @Deprecated
    public static ActivityResponseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityResponseEditBinding>inflateInternal(inflater, R.layout.activity_response_edit, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityResponseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This varient should be used by manually managed
     * {@link ViewDataBinding}s. Modern frameworks take care of setting the
     * binding's contents, and will not need to use this method.
     */
    @NonNull
    @Deprecated
    public static ActivityResponseEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityResponseEditBinding>inflateInternal(inflater, R.layout.activity_response_edit, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityResponseEditBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_response_edit layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This varient should be used by manually managed
     * {@link ViewDataBinding}s. Modern frameworks take care of setting the
     * binding's contents, and will not need to use this method.
     */
    @NonNull
    @Deprecated
    public static ActivityResponseEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The binding is created for the activity_response_edit layout id, which matches this
        // cast.
        return (ActivityResponseEditBinding)bind(bindingComponent, view, R.layout.activity_response_edit);
    }
}
