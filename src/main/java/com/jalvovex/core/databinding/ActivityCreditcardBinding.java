/*
 * Exposes the toolbar of the activity_creditcard layout and provides static factories for this
 * binding type. The inflate overloads delegate to ViewDataBinding.inflateInternal and the bind
 * overloads delegate to ViewDataBinding.bind, always with R.layout.activity_creditcard. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * Object-typed counterparts.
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
public abstract class ActivityCreditcardBinding extends ViewDataBinding {
    /**
     * Final and non-null, assigned once in the constructor; no other view is exposed by this
     * binding.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Called only by subclasses with a toolbar they have already located; _localFieldCount passes
     * straight to ViewDataBinding to size its observed-field table.
     */
    protected ActivityCreditcardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCreditcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; root and attachToRoot carry their usual LayoutInflater
        // meaning.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityCreditcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is the only link between this factory and activity_creditcard, and the
        // type argument fixes the result type.
        return ViewDataBinding.<ActivityCreditcardBinding>inflateInternal(inflater, com.jalvovex.core.R.layout.activity_creditcard, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreditcardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityCreditcardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false mean the inflated root is returned detached.
        return ViewDataBinding.<ActivityCreditcardBinding>inflateInternal(inflater, com.jalvovex.core.R.layout.activity_creditcard, null, false, component);
    }

    @NonNull
    public static ActivityCreditcardBinding bind(@NonNull View view) {
        // Wraps views already inflated from activity_creditcard instead of inflating new ones.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityCreditcardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast works only when the component-based bind returns a subclass of this type, so
        // view should be the root of an activity_creditcard layout.
        return (ActivityCreditcardBinding)bind(component, view, com.jalvovex.core.R.layout.activity_creditcard);
    }
}
