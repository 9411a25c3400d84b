/*
 * Binds the empty_list_timer layout to typed fields. Both inflate overloads build the view tree
 * and hand its root to bind, which casts the root to FrameLayout, looks up an ImageView, a
 * MaterialTextView and a LinearLayout by id, and only then calls the private constructor. A caller
 * gets either a binding with every field set or a NullPointerException naming the first id that
 * was not found, so no field holds null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class EmptyListTimerBinding implements ViewBinding {
    /**
     * Refers to the same FrameLayout as emptyLayoutGeneralList, because bind passes the one root
     * view for both.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout emptyLayoutGeneralList;

    @NonNull
    public final ImageView imageViewEmptyList;

    @NonNull
    public final MaterialTextView textViewEmptyList;

    @NonNull
    public final LinearLayout vgTimerEmpty;

    private EmptyListTimerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout emptyLayoutGeneralList,
            @NonNull ImageView imageViewEmptyList, @NonNull MaterialTextView textViewEmptyList,
            @NonNull LinearLayout vgTimerEmpty) {
        this.rootView = rootView;
        this.emptyLayoutGeneralList = emptyLayoutGeneralList;
        this.imageViewEmptyList = imageViewEmptyList;
        this.textViewEmptyList = textViewEmptyList;
        this.vgTimerEmpty = vgTimerEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyListTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach false, so the parent only supplies layout parameters.
     * addView attaches the root separately, and throws a NullPointerException if attachToParent is
     * true while parent is null.
     */
    @NonNull
    public static EmptyListTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_list_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyListTimerBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be named in the exception.
        FrameLayout emptyLayoutGeneralList = (FrameLayout) rootView;

        int id;
        // Each failed lookup breaks out of this labeled block, which skips the constructor and
        // reaches the throw with id still set. For example, if the image is found but
        // textViewEmptyList is not, id equals R.id.textViewEmptyList when the block ends.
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

            id = R.id.vgTimerEmpty;
            LinearLayout vgTimerEmpty = rootView.findViewById(R.id.vgTimerEmpty);
            if (vgTimerEmpty == null) {
                break missingId;
            }

            return new EmptyListTimerBinding((FrameLayout) rootView, emptyLayoutGeneralList, imageViewEmptyList,
                    textViewEmptyList, vgTimerEmpty);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
