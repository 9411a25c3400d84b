/*
 * Binds rows of an invoice cursor, tagging each row view with its invoice id and with flags read
 * from the stored invoice before the standard column mapping runs, so click handling can read them
 * from the view.
 */
package com.jalvovex.core.ui.invoices.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;

import java.util.List;

public class InvoiceListAdapter extends SimpleCursorAdapter {

    public InvoiceListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // The untagged slot holds the Invoice_ID string, so the cursor must contain a column of
        // that name.
        view.setTag(cursor.getString(cursor.getColumnIndex("Invoice_ID")));

        // A storage lookup runs on every bind, recycled views included; when it returns null, the
        // keyed tags keep whatever an earlier bind of that view set.
        BaseInvoiceModel invoiceModel = InvoiceCRUD.get(context, cursor.getString(cursor.getColumnIndex("Invoice_ID")));
        if (invoiceModel != null) {
            // Joint invoices are flagged the same way as split ones, under one shared tag.
            view.setTag(R.id.on_item_click_is_splitInvoice, (invoiceModel.isSplitInvoice || invoiceModel.isJointInvoice));

            view.setTag(R.id.on_item_click_isVoid, invoiceModel.isVoidInvoice);

            view.setTag(R.id.on_item_click_is_approved, false);
            List<WorkflowStateModel> workflowStateModels = invoiceModel.getWorkflowState();
            if (workflowStateModels != null && !workflowStateModels.isEmpty() && workflowStateModels.size() > 0) {
                // Only the first workflow state is examined, and only Approve sets the tag to true.
                int WorkingAction = workflowStateModels.get(0).getWorkflowAction();
                switch (Enums.WorkflowAction.fromCode(WorkingAction)) {
                    case Approve:
                        view.setTag(R.id.on_item_click_is_approved, true);
                        break;
                }
            }
        }
        // Runs last, so the from/to column mapping fills the row's child views after the tags are
        // in place.
        super.bindView(view, context, cursor);
    }

}
