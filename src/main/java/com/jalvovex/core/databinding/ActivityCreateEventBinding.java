/*
 * Types the activity_create_event layout. It holds a toolbar, eventEdit (the binding of an
 * included content layout), and a bindable CreateEventViewModel whose setter is left abstract.
 * Static inflate overloads route to ViewDataBinding.inflateInternal and bind overloads route to
 * ViewDataBinding.bind, both with R.layout.activity_create_event. When no component is given, they
 * substitute DataBindingUtil.getDefaultComponent().
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityCreateEventBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a view: the subclass forwards the edit model and the lifecycle
     * owner to it and runs its bindings as part of its own pass.
     */
    @NonNull
    public final ContentCreateEventBinding eventEdit;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Null until the subclass's setEditModel stores a model; getEditModel returns it directly.
     */
    @Bindable
    protected CreateEventViewModel mEditModel;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding; the subclass passes 1 so that the
     * included binding can be observed as local field 0.
     */
    protected ActivityCreateEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ContentCreateEventBinding eventEdit, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventEdit = eventEdit;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the concrete binding can mark the model dirty, notify listeners and request a
     * rebind that also reaches eventEdit.
     */
    public abstract void setEditModel(@Nullable CreateEventViewModel editModel);

    @Nullable
    public CreateEventViewModel getEditModel() {
        return mEditModel;
    }

    @NonNull
    public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; root and attachToRoot behave as they do for
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateEventBinding>inflateInternal(inflater, com.jalvovex.core.R.layout.activity_create_event, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityCreateEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root is not attached
        // anywhere.
        return ViewDataBinding.<ActivityCreateEventBinding>inflateInternal(inflater, com.jalvovex.core.R.layout.activity_create_event, null, false, component);
    }

    @NonNull
    public static ActivityCreateEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
    * This method receives DataBindingComponent instance as type Object instead of
    * type DataBindingComponent.
    */
    @NonNull
    @Deprecated
    public static ActivityCreateEventBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the component-based bind yields a subclass of this type, so view
        // should be the root of activity_create_event.
        return (ActivityCreateEventBinding)bind(component, view, com.jalvovex.core.R.layout.activity_create_event);
    }
}
