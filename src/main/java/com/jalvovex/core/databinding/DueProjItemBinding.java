/*
 * Gives typed access to the due_proj_item layout: a ConstraintLayout root showing a project's
 * name, client, manager and due date, plus an image and one more text view. bind looks up the six
 * children by id in a fixed order and constructs the binding only when every lookup succeeds. The
 * first missing id stops it with a NullPointerException naming that id. inflate creates the
 * layout, optionally attaches it to parent and then delegates to bind, so both routes end in the
 * same checks.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding (used to easily access views) generated for the due_proj_item layout resource file.
 */
public final class DueProjItemBinding implements ViewBinding {

    // The view we just inflated.
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ShapeableImageView found by id imageViewProjectListHasChildren; required, like every child
     * here.
     */
    @NonNull
    public final ShapeableImageView imageViewProjectListHasChildren;

    /**
     * Text view found by id textView80; required like the named project fields below.
     */
    @NonNull
    public final MaterialTextView textView80;

    // Due date of project item
    @NonNull
    public final MaterialTextView textViewProjectDueDate;

    // Project's client
    @NonNull
    public final MaterialTextView textViewProjectListItemClient;

    // Name of project item
    @NonNull
    public final MaterialTextView textViewProjectListItemDisplay;

    // Project's manager
    @NonNull
    public final MaterialTextView textViewProjectListItemManager;

    /**
     * Five of the six child parameters are MaterialTextView, so the compiler cannot catch a
     * swapped argument. The order must match the call in bind.
     */
    private DueProjItemBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ShapeableImageView imageViewProjectListHasChildren,
                               @NonNull MaterialTextView textView80,
                               @NonNull MaterialTextView textViewProjectDueDate,
                               @NonNull MaterialTextView textViewProjectListItemClient,
                               @NonNull MaterialTextView textViewProjectListItemDisplay,
                               @NonNull MaterialTextView textViewProjectListItemManager) {
        this.rootView = rootView;
        this.imageViewProjectListHasChildren = imageViewProjectListHasChildren;
        this.textView80 = textView80;
        this.textViewProjectDueDate = textViewProjectDueDate;
        this.textViewProjectListItemClient = textViewProjectListItemClient;
        this.textViewProjectListItemDisplay = textViewProjectListItemDisplay;
        this.textViewProjectListItemManager = textViewProjectListItemManager;
    }

    /**
     * Returns the ConstraintLayout under which all six child fields were found.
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
    public static DueProjItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static DueProjItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the item root itself. Attaching, when
        // asked for, is done by the addView below.
        View root = inflater.inflate(R.layout.due_proj_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout; the cast happens only after all six lookups pass.
     */
    @NonNull
    public static DueProjItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A break from any null check skips the return and lands on the throw after this block.
        missingId:
        {
            // With several views missing, only the first in this order, starting with the image
            // view, is reported.
            id = R.id.imageViewProjectListHasChildren;
            ShapeableImageView imageViewProjectListHasChildren = rootView.findViewById(id);
            if (imageViewProjectListHasChildren == null) {
                break missingId;
            }

            id = R.id.textView80;
            MaterialTextView textView80 = rootView.findViewById(id);
            if (textView80 == null) {
                break missingId;
            }

            id = R.id.textViewProjectDueDate;
            MaterialTextView textViewProjectDueDate = rootView.findViewById(id);
            if (textViewProjectDueDate == null) {
                break missingId;
            }

            id = R.id.textViewProjectListItemClient;
            MaterialTextView textViewProjectListItemClient = rootView.findViewById(id);
            if (textViewProjectListItemClient == null) {
                break missingId;
            }

            id = R.id.textViewProjectListItemDisplay;
            MaterialTextView textViewProjectListItemDisplay = rootView.findViewById(id);
            if (textViewProjectListItemDisplay == null) {
                break missingId;
            }

            id = R.id.textViewProjectListItemManager;
            MaterialTextView textViewProjectListItemManager = rootView.findViewById(id);
            if (textViewProjectListItemManager == null) {
                break missingId;
            }

            // Reached only when all six views were found.
            return new DueProjItemBinding((ConstraintLayout) rootView,
                    imageViewProjectListHasChildren, textView80, textViewProjectDueDate,
                    textViewProjectListItemClient, textViewProjectListItemDisplay,
                    textViewProjectListItemManager);
        }
        // getResourceName turns the failing id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
