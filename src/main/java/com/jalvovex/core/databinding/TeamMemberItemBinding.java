/*
 * Declares the binding type for the item_team_member layout, with two checkboxes (one named for
 * billable) and three text views held as final public fields. The inflate overloads either use the
 * default binding component or take one explicitly, and all of them inflate
 * R.layout.item_team_member through inflateInternal. The bind methods attach a binding to a view
 * that was inflated from that layout.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public abstract class TeamMemberItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCheckBox cbxBillable;
    @NonNull
    public final MaterialCheckBox checkbox;
    @NonNull
    public final MaterialTextView textViewItemName;
    @NonNull
    public final MaterialTextView textViewItemNameClassification;
    @NonNull
    public final MaterialTextView textViewItemNameEntity;
    /**
     * Fields are assigned once here from views already found by the concrete binding, so each
     * stays fixed for the life of the binding.
     */
    protected TeamMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCheckBox cbxBillable, MaterialCheckBox checkbox,
            MaterialTextView textViewItemName, MaterialTextView textViewItemNameClassification,
            MaterialTextView textViewItemNameEntity) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbxBillable = cbxBillable;
        this.checkbox = checkbox;
        this.textViewItemName = textViewItemName;
        this.textViewItemNameClassification = textViewItemNameClassification;
        this.textViewItemNameEntity = textViewItemNameEntity;
    }
    @NonNull
    public static TeamMemberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, and the four-argument overload does
        // the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TeamMemberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated root is added to root only when attachToRoot is true, and in both cases the
        // binding for the new view is returned.
        return ViewDataBinding.<TeamMemberItemBinding>inflateInternal(inflater, R.layout.item_team_member, root, attachToRoot, component);
    }
    @NonNull
    public static TeamMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TeamMemberItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false for attaching give a detached item view without parent layout
        // parameters.
        return ViewDataBinding.<TeamMemberItemBinding>inflateInternal(inflater, R.layout.item_team_member, null, false, component);
    }
    public static TeamMemberItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TeamMemberItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binder which layout the view came from, and the result is cast
        // to this type.
        return (TeamMemberItemBinding)bind(component, view, R.layout.item_team_member);
    }
}
