/*
 * Types the activity_classification layout, which has an app bar, a toolbar, a text input layout
 * and an auto-complete field. It also declares a bindable TeamMemberModel whose setter is
 * abstract, so the concrete subclass decides how a new model reaches the views. All inflate
 * overloads go through ViewDataBinding.inflateInternal and both bind overloads go through
 * ViewDataBinding.bind, each with R.layout.activity_classification. When no component is given,
 * they fill in the default component.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.ui.project.assignment.models.TeamMemberModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityClassificationBinding extends ViewDataBinding {
    /**
     * View references are final and non-null, and each is assigned once in the constructor from
     * what the subclass supplies.
     */
    @NonNull
    public final AppBarLayout appBarLayout4;

    /**
     * Receives the model's classification text when the subclass runs its bindings.
     */
    @NonNull
    public final AutoCompleteTextView editTextClassification;

    @NonNull
    public final TextInputLayout textInptLayoutClassification;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Protected so the subclass's setModel can store into it; it stays null until a model is set,
     * and getModel returns it as is.
     */
    @Bindable
    protected TeamMemberModel mModel;

    /**
     * Receives views already located by the subclass; _localFieldCount goes to ViewDataBinding
     * unchanged and sizes its table of observed fields.
     */
    protected ActivityClassificationBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppBarLayout appBarLayout4,
            AutoCompleteTextView editTextClassification,
            TextInputLayout textInptLayoutClassification,
            androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout4 = appBarLayout4;
        this.editTextClassification = editTextClassification;
        this.textInptLayoutClassification = textInptLayoutClassification;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the concrete binding can mark itself dirty and schedule a rebind; null is
     * accepted and clears the model reference.
     */
    public abstract void setModel(@Nullable TeamMemberModel model);

    @Nullable
    public TeamMemberModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so ordinary callers never pass the Object-typed argument;
        // root and attachToRoot keep their LayoutInflater meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityClassificationBinding>inflateInternal(inflater, com.jalvovex.core.R.layout.activity_classification, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityClassificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is not attached to any
        // hierarchy.
        return ViewDataBinding.<ActivityClassificationBinding>inflateInternal(inflater, com.jalvovex.core.R.layout.activity_classification, null, false, component);
    }

    @NonNull
    public static ActivityClassificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityClassificationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only when the component-based bind yields a subclass of this type, so
        // view should be the root of an activity_classification layout.
        return (ActivityClassificationBinding)bind(component, view, com.jalvovex.core.R.layout.activity_classification);
    }
}
