/*
 * Exposes the toolbar of the activity_check layout and offers static factories that produce this
 * binding type. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_check, and both bind overloads end in ViewDataBinding.bind with the same
 * layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), so ordinary callers never handle the Object-typed
 * component.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ActivityCheckBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor and never reassigned; it is the only view reference this
     * binding exposes.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Only subclasses call this, passing views they have already located; _localFieldCount is
     * handed unchanged to ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected ActivityCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here is what ties this factory to activity_check, and the explicit
        // type argument types the result.
        return ViewDataBinding.<ActivityCheckBinding>inflateInternal(inflater, com.jalvovex.core.R.layout.activity_check, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is not added
        // to any hierarchy here.
        return ViewDataBinding.<ActivityCheckBinding>inflateInternal(inflater, com.jalvovex.core.R.layout.activity_check, null, false, component);
    }

    @NonNull
    public static ActivityCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityCheckBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the component-based bind returns a subclass of
        // ActivityCheckBinding, so view should be the root of an activity_check layout.
        return (ActivityCheckBinding)bind(component, view, com.jalvovex.core.R.layout.activity_check);
    }
}
