/*
 * Gives typed access to the views of the dialog_performance_filter layout, whose root is a
 * MaterialCardView. Callers either inflate the layout through inflate, which hands the new root to
 * bind, or pass an already inflated view straight to bind. bind looks up nine child views by id in
 * a fixed order and, if all are found, stores them with the root in final fields through the
 * private constructor. The first missing id ends the lookup and is reported by resource name in a
 * NullPointerException. After construction the binding only holds references and does no further
 * work.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding (used to easily access views) generated for the dialog_performance_filter layout resource file.
 */
public final class DialogPerformanceFilterBinding implements ViewBinding {

    // The view we just inflated.
    @NonNull
    private final MaterialCardView rootView;

    // The button that applies the filters
    @NonNull
    public final MaterialButton buttonProjectPerformanceApply;

    // The button that cancels the filter process
    @NonNull
    public final MaterialButton buttonProjectPerformanceCancel;

    // The Spinner view for selecting the end date
    @NonNull
    public final CoreSpinnerDialogView coreSpinnerDialogEndDate;

    // The Spinner view for selecting the project
    @NonNull
    public final CoreSpinnerDialogView coreSpinnerDialogProject;

    // The Spinner view for selecting the start date
    @NonNull
    public final CoreSpinnerDialogView coreSpinnerDialogStartDate;

    // The switch that deals with cumulative project performance
    @NonNull
    public final SwitchMaterial isCumulativeProjectPerformance;

    /**
     * Drop-down Spinner found by id spinnerProjectPerformanceFilter; like every child field here
     * it is never null once bind returns, because bind throws instead.
     */
    @NonNull
    public final Spinner spinnerProjectPerformanceFilter;

    /**
     * MaterialTextView found by id textView, searched only inside this binding's own root.
     */
    @NonNull
    public final MaterialTextView textView;

    /**
     * Only bind calls this constructor, after each argument has passed its null check, so the
     * final fields are set once and never reassigned. The argument order must match the call in
     * bind: several parameters share a type, so a swap would still compile.
     */
    private DialogPerformanceFilterBinding(@NonNull MaterialCardView rootView,
                                           @NonNull MaterialButton buttonProjectPerformanceApply, @NonNull MaterialButton buttonProjectPerformanceCancel,
                                           @NonNull CoreSpinnerDialogView coreSpinnerDialogEndDate,
                                           @NonNull CoreSpinnerDialogView coreSpinnerDialogProject,
                                           @NonNull CoreSpinnerDialogView coreSpinnerDialogStartDate,
                                           @NonNull SwitchMaterial isCumulativeProjectPerformance,
                                           @NonNull Spinner spinnerProjectPerformanceFilter,
                                           @NonNull MaterialTextView textView,
                                           @NonNull MaterialTextView textView11) {
        this.rootView = rootView;
        this.buttonProjectPerformanceApply = buttonProjectPerformanceApply;
        this.buttonProjectPerformanceCancel = buttonProjectPerformanceCancel;
        this.coreSpinnerDialogEndDate = coreSpinnerDialogEndDate;
        this.coreSpinnerDialogProject = coreSpinnerDialogProject;
        this.coreSpinnerDialogStartDate = coreSpinnerDialogStartDate;
        this.isCumulativeProjectPerformance = isCumulativeProjectPerformance;
        this.spinnerProjectPerformanceFilter = spinnerProjectPerformanceFilter;
        this.textView = textView;
        this.textView11 = textView11;
    }

    /**
     * Returns the MaterialCardView that was inflated or bound. Every child field was found by
     * findViewById on this view.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Declared after getRoot but still a final field set in the constructor. Where a field sits in
     * a class has no effect in Java, so it behaves like the others.
     */
    @NonNull
    public final MaterialTextView textView11;

    /**
     * Shortcut for inflate(inflater, null, false). With no parent, the root gets no layout params
     * from a container and is not attached anywhere.
     */
    @NonNull
    public static DialogPerformanceFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or parent.addView throws
     * NullPointerException after inflation.
     */
    @NonNull
    public static DialogPerformanceFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false still lets LayoutInflater use parent to build the root's
        // layout params, while the explicit addView below controls attachment. This way bind
        // always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_performance_filter, parent, false);
        // Attaching happens before bind, so a missing child is only detected after the root is
        // already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere. rootView must be a MaterialCardView, otherwise the
     * cast before construction throws ClassCastException once all lookups succeed.
     */
    @NonNull
    public static DialogPerformanceFilterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw below. The block only ends normally by returning.
        missingId:
        {
            // Lookups run in this order, so when several views are missing, only the first one
            // (starting with the apply button) is named in the exception.
            id = R.id.buttonProjectPerformanceApply;
            MaterialButton buttonProjectPerformanceApply = rootView.findViewById(id);
            if (buttonProjectPerformanceApply == null) {
                break missingId;
            }

            id = R.id.buttonProjectPerformanceCancel;
            MaterialButton buttonProjectPerformanceCancel = rootView.findViewById(id);
            if (buttonProjectPerformanceCancel == null) {
                break missingId;
            }

            id = R.id.coreSpinnerDialogEndDate;
            CoreSpinnerDialogView coreSpinnerDialogEndDate = rootView.findViewById(id);
            if (coreSpinnerDialogEndDate == null) {
                break missingId;
            }

            // Unlike the other lookups, this id is taken from com.bqecore.R instead of the
            // imported R class. findViewById only matches a view in the layout that carries that
            // same integer id.
            id = com.bqecore.R.id.coreSpinnerDialogProject;
            CoreSpinnerDialogView coreSpinnerDialogProject = rootView.findViewById(id);
            if (coreSpinnerDialogProject == null) {
                break missingId;
            }

            id = R.id.coreSpinnerDialogStartDate;
            CoreSpinnerDialogView coreSpinnerDialogStartDate = rootView.findViewById(id);
            if (coreSpinnerDialogStartDate == null) {
                break missingId;
            }

            id = R.id.isCumulativeProjectPerformance;
            SwitchMaterial isCumulativeProjectPerformance = rootView.findViewById(id);
            if (isCumulativeProjectPerformance == null) {
                break missingId;
            }

            id = R.id.spinnerProjectPerformanceFilter;
            Spinner spinnerProjectPerformanceFilter = rootView.findViewById(id);
            if (spinnerProjectPerformanceFilter == null) {
                break missingId;
            }

            id = R.id.textView;
            MaterialTextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView11;
            MaterialTextView textView11 = rootView.findViewById(id);
            if (textView11 == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views.
            return new DialogPerformanceFilterBinding((MaterialCardView) rootView,
                    buttonProjectPerformanceApply, buttonProjectPerformanceCancel,
                    coreSpinnerDialogEndDate, coreSpinnerDialogProject, coreSpinnerDialogStartDate,
                    isCumulativeProjectPerformance, spinnerProjectPerformanceFilter, textView,
                    textView11);
        }
        // id still holds the value set just before the failed lookup, so getResourceName turns it
        // into the full package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
