/*
 * Binds the empty_list_transactions layout: the root FrameLayout plus an ImageView, a LinearLayout
 * and a MaterialTextView found by id beneath it. inflate creates the tree from the layout resource
 * and delegates to bind, so both paths share one set of checks. bind looks up the three children
 * in a fixed order. It either builds the binding with all of them or throws a NullPointerException
 * carrying the name of the id that failed, and it returns no partial binding.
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

public final class EmptyListTransactionsBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; frameLayoutTransactionEmptyList points at the same
     * view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameLayoutTransactionEmptyList;

    @NonNull
    public final ImageView imageViewTransactionEmptyList;

    @NonNull
    public final LinearLayout linearLayoutTransactionEmptyList;

    @NonNull
    public final MaterialTextView textViewTransactionEmptyList;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private EmptyListTransactionsBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frameLayoutTransactionEmptyList, @NonNull ImageView imageViewTransactionEmptyList,
            @NonNull LinearLayout linearLayoutTransactionEmptyList,
            @NonNull MaterialTextView textViewTransactionEmptyList) {
        this.rootView = rootView;
        this.frameLayoutTransactionEmptyList = frameLayoutTransactionEmptyList;
        this.imageViewTransactionEmptyList = imageViewTransactionEmptyList;
        this.linearLayoutTransactionEmptyList = linearLayoutTransactionEmptyList;
        this.textViewTransactionEmptyList = textViewTransactionEmptyList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyListTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach false lets the root's layout_ attributes be resolved against the
     * parent's LayoutParams type without adding the root. addView then attaches it only when
     * attachToParent asks for it, and parent must be non-null in that case.
     */
    @NonNull
    public static EmptyListTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_list_transactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyListTransactionsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be named in the exception.
        FrameLayout frameLayoutTransactionEmptyList = (FrameLayout) rootView;

        int id;
        // The order sets which id the message names: image, then linear layout, then text. If the
        // LinearLayout and the text view are both absent, id is
        // R.id.linearLayoutTransactionEmptyList at the break, and that is the name reported.
        missingId: {
            id = R.id.imageViewTransactionEmptyList;
            ImageView imageViewTransactionEmptyList = rootView.findViewById(R.id.imageViewTransactionEmptyList);
            if (imageViewTransactionEmptyList == null) {
                break missingId;
            }

            id = R.id.linearLayoutTransactionEmptyList;
            LinearLayout linearLayoutTransactionEmptyList = rootView.findViewById(R.id.linearLayoutTransactionEmptyList);
            if (linearLayoutTransactionEmptyList == null) {
                break missingId;
            }

            id = R.id.textViewTransactionEmptyList;
            MaterialTextView textViewTransactionEmptyList = rootView.findViewById(R.id.textViewTransactionEmptyList);
            if (textViewTransactionEmptyList == null) {
                break missingId;
            }

            return new EmptyListTransactionsBinding((FrameLayout) rootView, frameLayoutTransactionEmptyList,
                    imageViewTransactionEmptyList, linearLayoutTransactionEmptyList, textViewTransactionEmptyList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException rather than by returning null, so
        // callers never receive a binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
