/*
 * Binds a layout whose root is itself a FloatingActionButton, so no child lookup is needed. The
 * one button is exposed twice: as the root and as fab.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabLayoutBinding implements ViewBinding {
    @NonNull
    private final FloatingActionButton rootView;

    /**
     * This is the same object as rootView, because bind passes the single cast root for both
     * constructor arguments.
     */
    @NonNull
    public final FloatingActionButton fab;

    private FabLayoutBinding(@NonNull FloatingActionButton rootView, @NonNull FloatingActionButton fab) {
        this.rootView = rootView;
        this.fab = fab;
    }

    @Override
    @NonNull
    public FloatingActionButton getRoot() {
        return rootView;
    }

    @NonNull
    public static FabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // As with the other bindings, the parent only supplies layout parameters. A true
        // attachToParent with a null parent fails in addView.
        View root = inflater.inflate(R.layout.fab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FabLayoutBinding bind(@NonNull View rootView) {
        // An explicit null check replaces the ID lookups, since there is no child to find. A root
        // that is not a FloatingActionButton fails with ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        FloatingActionButton fab = (FloatingActionButton) rootView;

        return new FabLayoutBinding((FloatingActionButton) rootView, fab);
    }
}
