/*
 * Gives typed access to the drop_down_popup layout: a ConstraintLayout root with an image and two
 * text views. bind reuses the root as constraintLayoutType and looks up the other three views by
 * id. If one is missing, it throws a NullPointerException naming the first missing id. inflate
 * creates the layout and delegates to bind.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding (used to easily access views) generated for the drop_down_popup layout resource file.
 */
public final class DropDownPopupBinding implements ViewBinding {

    // The view we just inflated.
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root returned by getRoot; set without a lookup.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutType;

    /**
     * ImageView found by id imageView; required like the text views.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final MaterialTextView textView2;

    /**
     * rootView and constraintLayoutType arrive from bind as the same view.
     */
    private DropDownPopupBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout constraintLayoutType,
                                 @NonNull ImageView imageView, @NonNull MaterialTextView textView,
                                 @NonNull MaterialTextView textView2) {
        this.rootView = rootView;
        this.constraintLayoutType = constraintLayoutType;
        this.imageView = imageView;
        this.textView = textView;
        this.textView2 = textView2;
    }

    /**
     * Returns the same object as constraintLayoutType.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent and no attachment.
     */
    @NonNull
    public static DropDownPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since addView is called on it.
     */
    @NonNull
    public static DropDownPopupBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.drop_down_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout; the check happens in the first step of the block below.
     */
    @NonNull
    public static DropDownPopupBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId:
        {
            // Taking the root as constraintLayoutType involves no lookup, so it never breaks out.
            // A root of another type throws ClassCastException here, before any child is looked
            // up.
            ConstraintLayout constraintLayoutType = (ConstraintLayout) rootView;

            // Lookups run in this order, so with several views missing, only the first is named.
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView;
            MaterialTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // This id comes from com.bqecore.R, not the imported R, so the lookup only matches a
            // view carrying that integer id.
            id = com.bqecore.R.id.textView2;
            MaterialTextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            // Reached only when all three lookups found a view.
            return new DropDownPopupBinding((ConstraintLayout) rootView, constraintLayoutType,
                    imageView, textView, textView2);
        }
        // id is the last one tried, which is the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
