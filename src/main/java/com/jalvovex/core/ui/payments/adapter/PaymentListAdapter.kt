/*
 * Binds payment rows from a cursor and wires each row's "see all invoices" view to open
 * PaymentSeeAllInvoicesActivity. bindView tags the row with its payment and client ids and tags
 * the link with the payment id. The link's click passes that id under the same extra key the
 * activity reads, then super.bindView does the standard column-to-view mapping.
 */
package com.jalvovex.core.ui.payments.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.view.View
import android.widget.TextView

import androidx.cursoradapter.widget.SimpleCursorAdapter

import com.jalvovex.core.R
import com.jalvovex.core.ui.payments.PaymentSeeAllInvoicesActivity

class PaymentListAdapter(context: Context, layout: Int, c: Cursor?, from: Array<String>, to: IntArray, flags: Int, act: Activity) :
    SimpleCursorAdapter(context, layout, c, from, to, flags) {

    /**
     * Used as the Intent's source; set in init from the constructor argument.
     */
    var act: Activity

    override fun bindView(view: View, context: Context?, cursor: Cursor) {

        // The cursor must contain "Payment_ID" and "Client_ID" columns; getColumnIndex returns -1
        // for a missing one.
        view.setTag(R.attr.payment_id, cursor.getString(cursor.getColumnIndex("Payment_ID")))
        view.setTag(R.attr.client_id, cursor.getString(cursor.getColumnIndex("Client_ID")))
        view.findViewById<View>(R.id.textViewSeeAllInvoices).setTag(R.attr.payment_id, cursor.getString(cursor.getColumnIndex("Payment_ID")))

        // The listener is replaced on every bind and reads the id from the row's tag at click
        // time, so a recycled row opens its current payment.
        view.findViewById<TextView>(R.id.textViewSeeAllInvoices).setOnClickListener(View.OnClickListener {
            // With a null context the click does nothing.
            if (context != null) {
                context.startActivity(
                    Intent(act, PaymentSeeAllInvoicesActivity::class.java)
                        .putExtra("com.jalvovex.core.ui.key_parent_guid", view.getTag(R.attr.payment_id).toString())
                )
            }
        })

        super.bindView(view, context, cursor)
    }

    init {
        this.act = act
    }
}
