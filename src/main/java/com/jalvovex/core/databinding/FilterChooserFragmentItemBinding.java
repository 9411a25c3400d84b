/*
 * Binds a list item layout with a LinearLayout root that contains two MaterialTextViews, content
 * and id. bind looks up content first and then id, and it builds the binding only if both exist.
 * Otherwise it throws a NullPointerException that names the first missing resource.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FilterChooserFragmentItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView content;

    /**
     * The public field is named id, so inside bind the found view is held in idView to keep it
     * apart from the int id that tracks the current lookup.
     */
    @NonNull
    public final MaterialTextView id;

    private FilterChooserFragmentItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView content,
            @NonNull MaterialTextView id) {
        this.rootView = rootView;
        this.content = content;
        this.id = id;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterChooserFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilterChooserFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. When attachToParent is true, the parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.filter_chooser_fragment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterChooserFragmentItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.content;
            MaterialTextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // The resource constant is R.id.id, and it is assigned to the tracking variable id, so
            // a failure here reports the name of that resource.
            id = R.id.id;
            MaterialTextView idView = rootView.findViewById(id);
            if (idView == null) {
                break missingId;
            }

            // idView is passed as the id field. The root must be a LinearLayout, or the cast
            // throws ClassCastException.
            return new FilterChooserFragmentItemBinding((LinearLayout) rootView, content, idView);
        }
        // Converts whichever ID failed, content or id, into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
