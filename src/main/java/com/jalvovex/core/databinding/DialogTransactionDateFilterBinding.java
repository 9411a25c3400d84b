/*
 * Gives typed access to the dialog_transaction_date_filter layout: a MaterialCardView root holding
 * two CoreSpinnerDialogView date selectors, a date filter Spinner and a text view. inflate creates
 * the layout and passes the root to bind. bind looks up the four children by id and builds the
 * binding only if none is missing; otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding (used to easily access views) generated for the dialog_transaction_date_filter layout resource file.
 */
public final class DialogTransactionDateFilterBinding implements ViewBinding {

    // The view we just inflated.
    @NonNull
    private final MaterialCardView rootView;

    // Spinner view for selecting the end date
    @NonNull
    public final CoreSpinnerDialogView coreSpinnerDialogEndDate;

    // Spinner view for selecting the start date
    @NonNull
    public final CoreSpinnerDialogView coreSpinnerDialogStartDate;

    // Spinner for selecting the date filter
    @NonNull
    public final Spinner spinnerDateFilter;

    /**
     * Text view found by id textView11; required like the other children.
     */
    @NonNull
    public final MaterialTextView textView11;

    /**
     * Called only from bind, with views that are already checked. The two CoreSpinnerDialogView
     * parameters share a type, so end date must come before start date both here and in the call
     * in bind.
     */
    private DialogTransactionDateFilterBinding(@NonNull MaterialCardView rootView,
                                               @NonNull CoreSpinnerDialogView coreSpinnerDialogEndDate,
                                               @NonNull CoreSpinnerDialogView coreSpinnerDialogStartDate,
                                               @NonNull Spinner spinnerDateFilter,
                                               @NonNull MaterialTextView textView11) {
        this.rootView = rootView;
        this.coreSpinnerDialogEndDate = coreSpinnerDialogEndDate;
        this.coreSpinnerDialogStartDate = coreSpinnerDialogStartDate;
        this.spinnerDateFilter = spinnerDateFilter;
        this.textView11 = textView11;
    }

    /**
     * Returns the MaterialCardView under which all four children were found.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the root is left unattached and gets no layout
     * params from a container.
     */
    @NonNull
    public static DialogTransactionDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static DialogTransactionDateFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself, which bind needs
        // to cast.
        View root = inflater.inflate(R.layout.dialog_transaction_date_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a MaterialCardView. The cast is applied only after all four lookups
     * succeed, so a missing view is reported before a wrong root type would be.
     */
    @NonNull
    public static DialogTransactionDateFilterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // A break from any null check leaves this block and reaches the throw below.
        missingId:
        {
            // With several views missing, only the first in this order, starting with the end date
            // selector, is reported.
            id = R.id.coreSpinnerDialogEndDate;
            CoreSpinnerDialogView coreSpinnerDialogEndDate = rootView.findViewById(id);
            if (coreSpinnerDialogEndDate == null) {
                break missingId;
            }

            id = R.id.coreSpinnerDialogStartDate;
            CoreSpinnerDialogView coreSpinnerDialogStartDate = rootView.findViewById(id);
            if (coreSpinnerDialogStartDate == null) {
                break missingId;
            }

            id = R.id.spinnerDateFilter;
            Spinner spinnerDateFilter = rootView.findViewById(id);
            if (spinnerDateFilter == null) {
                break missingId;
            }

            id = R.id.textView11;
            MaterialTextView textView11 = rootView.findViewById(id);
            if (textView11 == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view.
            return new DialogTransactionDateFilterBinding((MaterialCardView) rootView,
                    coreSpinnerDialogEndDate, coreSpinnerDialogStartDate, spinnerDateFilter,
                    textView11);
        }
        // Converts the id of the first missing view into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
