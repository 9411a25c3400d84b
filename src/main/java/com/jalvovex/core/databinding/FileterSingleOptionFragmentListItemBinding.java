/*
 * Binds a list item layout with a FrameLayout root that contains an ImageView and a
 * MaterialTextView. The inflate methods create the view hierarchy and hand it to bind, or callers
 * pass an existing view to bind. bind checks the image first and then the text, and it builds the
 * binding only when both are present. A missing view ends in a NullPointerException that names its
 * resource.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FileterSingleOptionFragmentListItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageViewFilterSingleOption;

    /**
     * This field is typed as MaterialTextView, and bind assigns its lookup to that type. A plain
     * TextView under this ID therefore makes bind fail with ClassCastException rather than the
     * missing-view message.
     */
    @NonNull
    public final MaterialTextView textViewFilterSingleOption;

    private FileterSingleOptionFragmentListItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageViewFilterSingleOption, @NonNull MaterialTextView textViewFilterSingleOption) {
        this.rootView = rootView;
        this.imageViewFilterSingleOption = imageViewFilterSingleOption;
        this.textViewFilterSingleOption = textViewFilterSingleOption;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FileterSingleOptionFragmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FileterSingleOptionFragmentListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout parameters. When attachToParent is true, the
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fileter_single_option_fragment_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If both views are absent, the image lookup runs first, so its ID is the one reported.
     */
    @NonNull
    public static FileterSingleOptionFragmentListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.imageViewFilterSingleOption;
            ImageView imageViewFilterSingleOption = rootView.findViewById(id);
            if (imageViewFilterSingleOption == null) {
                break missingId;
            }

            id = R.id.textViewFilterSingleOption;
            MaterialTextView textViewFilterSingleOption = rootView.findViewById(id);
            if (textViewFilterSingleOption == null) {
                break missingId;
            }

            // Reached only when neither lookup returned null. The root must be a FrameLayout for
            // the cast to succeed.
            return new FileterSingleOptionFragmentListItemBinding((FrameLayout) rootView, imageViewFilterSingleOption,
                    textViewFilterSingleOption);
        }
        // Converts the ID that failed into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
