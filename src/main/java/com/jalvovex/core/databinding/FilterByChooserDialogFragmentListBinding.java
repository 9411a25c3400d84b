/*
 * Binds a layout whose root is itself a RecyclerView, so bind does no child lookup. The same list
 * is exposed both as the root and as listFilterBy.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class FilterByChooserDialogFragmentListBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * This is the same object as rootView, because bind passes the single cast root for both
     * arguments.
     */
    @NonNull
    public final RecyclerView listFilterBy;

    private FilterByChooserDialogFragmentListBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView listFilterBy) {
        this.rootView = rootView;
        this.listFilterBy = listFilterBy;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterByChooserDialogFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterByChooserDialogFragmentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters. A true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.filter_by_chooser_dialog_fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterByChooserDialogFragmentListBinding bind(@NonNull View rootView) {
        // With no IDs to look up, the only checks are this null test and the cast below. A root
        // that is not a RecyclerView throws ClassCastException there.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView listFilterBy = (RecyclerView) rootView;

        return new FilterByChooserDialogFragmentListBinding((RecyclerView) rootView, listFilterBy);
    }
}
