/*
 * Binds the empty_list_workflow layout to its root FrameLayout, an ImageView and a
 * MaterialTextView. inflate builds the tree from the layout and passes the root to bind. bind
 * checks the two child ids in order and creates the binding only when both resolve; otherwise it
 * throws a NullPointerException naming the missing id.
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

public final class EmptyListWorkflowBinding implements ViewBinding {
    /**
     * The view getRoot hands out; emptyLayoutGeneralList holds the same reference.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout emptyLayoutGeneralList;

    @NonNull
    public final ImageView imageViewEmptyList;

    @NonNull
    public final MaterialTextView textViewEmptyList;

    private EmptyListWorkflowBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyLayoutGeneralList,
            @NonNull ImageView imageViewEmptyList, @NonNull MaterialTextView textViewEmptyList) {
        this.rootView = rootView;
        this.emptyLayoutGeneralList = emptyLayoutGeneralList;
        this.imageViewEmptyList = imageViewEmptyList;
        this.textViewEmptyList = textViewEmptyList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyListWorkflowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Does not attach during inflation and calls addView instead when asked; attachToParent true
     * with a null parent throws a NullPointerException at addView.
     */
    @NonNull
    public static EmptyListWorkflowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_list_workflow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a FrameLayout fails with ClassCastException at the first cast.
     */
    @NonNull
    public static EmptyListWorkflowBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be named in the exception.
        FrameLayout emptyLayoutGeneralList = (FrameLayout) rootView;

        int id;
        // The image is checked before the text, so with both missing the message names
        // imageViewEmptyList. With only the text missing, id is R.id.textViewEmptyList at the
        // break.
        missingId: {
            id = R.id.imageViewEmptyList;
            ImageView imageViewEmptyList = rootView.findViewById(R.id.imageViewEmptyList);
            if (imageViewEmptyList == null) {
                break missingId;
            }

            id = R.id.textViewEmptyList;
            MaterialTextView textViewEmptyList = rootView.findViewById(R.id.textViewEmptyList);
            if (textViewEmptyList == null) {
                break missingId;
            }

            return new EmptyListWorkflowBinding((FrameLayout) rootView, emptyLayoutGeneralList, imageViewEmptyList,
                    textViewEmptyList);
        }
        // Reached only by a break, so id always identifies a view the tree lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
