/*
 * Gives typed references to the views of one row layout, inflated from
 * expl_row_item_expense_log_list, so callers can fill the row without repeated lookups. Both
 * inflate methods end in bind, and callers can also pass an already inflated row to bind directly.
 * bind finds fifteen descendant views by ID in a fixed order and builds an instance only when
 * every one is present. The first absent view stops the search, and bind throws a
 * NullPointerException that names its resource. The fields are final, so each binding stays tied
 * to the one row view it was built from.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ExplRowItemExpenseLogListBinding implements ViewBinding {
    /**
     * The layout's top-level view, cast to ConstraintLayout in bind. getRoot returns it, and every
     * public field below is a view found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is final and set once by the private constructor with a view that bind has
     * already checked for null. A different row view therefore needs its own binding from bind.
     */
    @NonNull
    public final TextView dotSeperator;

    @NonNull
    public final TextView dotSeperator2;

    @NonNull
    public final TextView expenseEntryWorkflowstate;

    @NonNull
    public final TextView expenseLogListBilledStatus;

    @NonNull
    public final TextView expenseLogListEmployeeID;

    /**
     * This is the only field that is not a TextView. bind assigns its lookup to ImageView, so a
     * view of an unrelated class under this ID fails with ClassCastException instead of the
     * missing-view message.
     */
    @NonNull
    public final ImageView imageViewELList;

    @NonNull
    public final TextView textViewExpenseLogListItemApprovalStatus;

    @NonNull
    public final TextView textViewExpenseLogListItemDescription;

    @NonNull
    public final TextView textViewExpenseLogListItemDisplayProject;

    @NonNull
    public final TextView textViewExpenseLogListItemExpenseID;

    @NonNull
    public final TextView textViewExpenseLogListItemForeignCost;

    @NonNull
    public final TextView textViewExpenseLogListItemForeignCostAmount;

    @NonNull
    public final TextView textViewExpenseLogListItemQty;

    @NonNull
    public final TextView tvCostLabel;

    @NonNull
    public final TextView tvQuantity;

    /**
     * The constructor is private, so instances come only from bind, after every argument has been
     * found. The parameters arrive in the same order bind looked them up.
     */
    private ExplRowItemExpenseLogListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dotSeperator,
            @NonNull TextView dotSeperator2, @NonNull TextView expenseEntryWorkflowstate,
            @NonNull TextView expenseLogListBilledStatus, @NonNull TextView expenseLogListEmployeeID,
            @NonNull ImageView imageViewELList, @NonNull TextView textViewExpenseLogListItemApprovalStatus,
            @NonNull TextView textViewExpenseLogListItemDescription,
            @NonNull TextView textViewExpenseLogListItemDisplayProject,
            @NonNull TextView textViewExpenseLogListItemExpenseID,
            @NonNull TextView textViewExpenseLogListItemForeignCost,
            @NonNull TextView textViewExpenseLogListItemForeignCostAmount,
            @NonNull TextView textViewExpenseLogListItemQty, @NonNull TextView tvCostLabel,
            @NonNull TextView tvQuantity) {
        this.rootView = rootView;
        this.dotSeperator = dotSeperator;
        this.dotSeperator2 = dotSeperator2;
        this.expenseEntryWorkflowstate = expenseEntryWorkflowstate;
        this.expenseLogListBilledStatus = expenseLogListBilledStatus;
        this.expenseLogListEmployeeID = expenseLogListEmployeeID;
        this.imageViewELList = imageViewELList;
        this.textViewExpenseLogListItemApprovalStatus = textViewExpenseLogListItemApprovalStatus;
        this.textViewExpenseLogListItemDescription = textViewExpenseLogListItemDescription;
        this.textViewExpenseLogListItemDisplayProject = textViewExpenseLogListItemDisplayProject;
        this.textViewExpenseLogListItemExpenseID = textViewExpenseLogListItemExpenseID;
        this.textViewExpenseLogListItemForeignCost = textViewExpenseLogListItemForeignCost;
        this.textViewExpenseLogListItemForeignCostAmount = textViewExpenseLogListItemForeignCostAmount;
        this.textViewExpenseLogListItemQty = textViewExpenseLogListItemQty;
        this.tvCostLabel = tvCostLabel;
        this.tvQuantity = tvQuantity;
    }

    /**
     * Returns the view that was given to bind, already typed as ConstraintLayout so callers need
     * no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This form has no parent, so the root is inflated without layout parameters from a parent and
     * is left unattached.
     */
    @NonNull
    public static ExplRowItemExpenseLogListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot as false, so the parent only supplies layout parameters
     * for the root, and attaching is done separately by addView. When attachToParent is true,
     * parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ExplRowItemExpenseLogListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.expl_row_item_expense_log_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and direct binding share the same lookup, so a layout that lacks one of the
        // views fails here exactly as a direct bind call would.
        return bind(root);
    }

    /**
     * The lookups run in field order inside the labelled block. A null result breaks out while id
     * still holds the failed ID, and only a complete pass reaches the constructor. Example: if
     * both dot_seperator2 and tvQuantity are absent, the search stops at the second lookup, and
     * the message names dot_seperator2.
     */
    @NonNull
    public static ExplRowItemExpenseLogListBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dot_seperator;
            TextView dotSeperator = rootView.findViewById(id);
            if (dotSeperator == null) {
                break missingId;
            }

            id = R.id.dot_seperator2;
            TextView dotSeperator2 = rootView.findViewById(id);
            if (dotSeperator2 == null) {
                break missingId;
            }

            id = R.id.expense_entry_workflowstate;
            TextView expenseEntryWorkflowstate = rootView.findViewById(id);
            if (expenseEntryWorkflowstate == null) {
                break missingId;
            }

            id = R.id.expenseLog_list_billed_status;
            TextView expenseLogListBilledStatus = rootView.findViewById(id);
            if (expenseLogListBilledStatus == null) {
                break missingId;
            }

            id = R.id.expenseLog_list_employeeID;
            TextView expenseLogListEmployeeID = rootView.findViewById(id);
            if (expenseLogListEmployeeID == null) {
                break missingId;
            }

            id = R.id.imageViewELList;
            ImageView imageViewELList = rootView.findViewById(id);
            if (imageViewELList == null) {
                break missingId;
            }

            id = R.id.textViewExpenseLogListItemApprovalStatus;
            TextView textViewExpenseLogListItemApprovalStatus = rootView.findViewById(id);
            if (textViewExpenseLogListItemApprovalStatus == null) {
                break missingId;
            }

            id = R.id.textViewExpenseLogListItemDescription;
            TextView textViewExpenseLogListItemDescription = rootView.findViewById(id);
            if (textViewExpenseLogListItemDescription == null) {
                break missingId;
            }

            id = R.id.textViewExpenseLogListItemDisplayProject;
            TextView textViewExpenseLogListItemDisplayProject = rootView.findViewById(id);
            if (textViewExpenseLogListItemDisplayProject == null) {
                break missingId;
            }

            id = R.id.textViewExpenseLogListItemExpenseID;
            TextView textViewExpenseLogListItemExpenseID = rootView.findViewById(id);
            if (textViewExpenseLogListItemExpenseID == null) {
                break missingId;
            }

            id = R.id.textViewExpenseLogListItemForeignCost;
            TextView textViewExpenseLogListItemForeignCost = rootView.findViewById(id);
            if (textViewExpenseLogListItemForeignCost == null) {
                break missingId;
            }

            id = R.id.textViewExpenseLogListItemForeignCostAmount;
            TextView textViewExpenseLogListItemForeignCostAmount = rootView.findViewById(id);
            if (textViewExpenseLogListItemForeignCostAmount == null) {
                break missingId;
            }

            id = R.id.textViewExpenseLogListItemQty;
            TextView textViewExpenseLogListItemQty = rootView.findViewById(id);
            if (textViewExpenseLogListItemQty == null) {
                break missingId;
            }

            id = R.id.tvCostLabel;
            TextView tvCostLabel = rootView.findViewById(id);
            if (tvCostLabel == null) {
                break missingId;
            }

            id = R.id.tvQuantity;
            TextView tvQuantity = rootView.findViewById(id);
            if (tvQuantity == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed. The cast still requires the root to
            // be a ConstraintLayout, so any other root class throws ClassCastException even though
            // every child was found.
            return new ExplRowItemExpenseLogListBinding((ConstraintLayout) rootView, dotSeperator, dotSeperator2,
                    expenseEntryWorkflowstate, expenseLogListBilledStatus, expenseLogListEmployeeID, imageViewELList,
                    textViewExpenseLogListItemApprovalStatus, textViewExpenseLogListItemDescription,
                    textViewExpenseLogListItemDisplayProject, textViewExpenseLogListItemExpenseID,
                    textViewExpenseLogListItemForeignCost, textViewExpenseLogListItemForeignCostAmount,
                    textViewExpenseLogListItemQty, tvCostLabel, tvQuantity);
        }
        // Turns the numeric ID left by the failed lookup into its package:type/entry resource
        // name. The message then shows the ID's name, such as id/tvQuantity, rather than a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
