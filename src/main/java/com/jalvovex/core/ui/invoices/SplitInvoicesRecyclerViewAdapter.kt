/*
 * Binds a list of invoices to RecyclerView rows, showing each invoice's number, short date,
 * locale-formatted balance and project, along with Preview and Apply Payment buttons. Rows come
 * from the list given to the base array adapter at construction, and updateNextPage swaps in a new
 * list and redraws every row. Both buttons check permission flags on DashBoard.securityModuleModel
 * when tapped. If allowed, Preview starts the report-preview intent service and then opens
 * ReportViewingActivity, while Apply Payment opens PaymentEditActivity for that invoice. Rows are
 * highlighted from the checked state kept by the base adapter.
 */
package com.jalvovex.core.ui.invoices

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.invoice.BaseInvoiceModel
import com.jalvovex.core.poseidon.sync.pagedsync.InvoiceReportPreviewIntentService
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.payments.PaymentEditActivity
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity
import com.jalvovex.core.ui.uiutils.UIutils

/**
 * mContext is used for formatting, string lookup and starting activities, while appCompatActivity
 * serves only as the Intent context for the report viewer.
 */
class SplitInvoicesRecyclerViewAdapter(
    private val mContext: Context,
    items: ArrayList<BaseInvoiceModel>?,
    val mDeleteMode: ActionMode.Callback,
    val appCompatActivity: AppCompatActivity?
) : RecyclerViewArrayAdapter<Any, SplitInvoicesRecyclerViewAdapter.ViewHolder>(items?.toList()) {


    private var actionMode: ActionMode? = null

    init {
        mValues = items
    }


    /**
     * Both buttons are made visible first because row views are recycled, so a hidden state left
     * by an earlier invoice would otherwise carry over; the checks below then hide them per
     * invoice.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val invoice = getItem(position) as BaseInvoiceModel

        holder.buttonPreview.visibility = View.VISIBLE
        holder.buttonApplyPayment.visibility = View.VISIBLE
        // A zero or negative balance hides Apply Payment with INVISIBLE, which keeps its space in
        // the layout; for example, a balance of 0 leaves only Preview showing.
        if (invoice.balance <=0) {
            holder.buttonApplyPayment.visibility=  View.INVISIBLE
        }
        holder.textViewInvoiceListItemInvoiceNumber.text = invoice.invoiceNumber
        holder.textViewInvoiceListItemDate.text =
            DateUtils.parseAndFormatAsShortDate(invoice.invoiceDate, mContext)
        // The balance is passed as a string and formatted with the decimal places configured for
        // amounts.
        holder.textViewInvoiceListItemAmount?.text =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                invoice.balance.toString(),
                mContext,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        holder.llButtonLayout.visibility = View.VISIBLE
        holder.textViewInvoiceListItemProjectName.text = invoice.displayProject
        holder.imageViewInvList.visibility = View.GONE
        setSelectable(isSelectable())
        // Selection comes from the base adapter, and both the activated flag and the background
        // are set on every bind, so an unselected recycled row is reset to transparent.
        val isSelected = isItemChecked(position)
        holder.mView.isActivated = isSelected
        if (isSelected) {
            holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        // Joint invoices lose both buttons with GONE, which overrides the balance rule above, so a
        // joint invoice with a positive balance still shows no buttons.
        if (invoice.isJointInvoice) {
            holder.buttonPreview.visibility = View.GONE
            holder.buttonApplyPayment.visibility = View.GONE
        }

        holder.buttonPreview.setOnClickListener {
            // If the invoice security module is null, the tap does nothing; a present module with
            // print access opens the preview, and one without it shows a security snackbar.
            if (DashBoard.securityModuleModel.invoiceSecurityModule != null) {
                val isProjectAccess =
                    DashBoard.securityModuleModel.invoiceSecurityModule.allow_Print.isAccessible
                if (isProjectAccess) {
                    handleSingleTapSelection(holder, position, invoice)
                } else {
                    UIutils.snackBarOfflineMessage(
                        mContext,
                        holder.mView,
                        Enums.SnackBarMessage.security
                    )
                }
            }
        }

        holder.buttonApplyPayment.setOnClickListener {
            // Permission is read when the button is tapped, not when the row is bound, so a change
            // to the security model also applies to rows already on screen.
            val isProjectAccess = DashBoard.securityModuleModel.paymentSecurityModule.allow_Add_New.isAccessible
            if (isProjectAccess) {
                val intent = Intent(mContext, PaymentEditActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_INVOICE_ID", invoice.invoice_ID)
                intent.putExtra("com.jalvovex.core.ui.KEY_PROJECT_ID", invoice.project_ID)
                intent.putExtra("com.jalvovex.core.ui.KEY_BOOLEAN", true)
                mContext.startActivity(intent)
            } else {
                UIutils.snackBarOfflineMessage(
                    mContext,
                    holder.mView,
                    Enums.SnackBarMessage.security
                )
            }
        }
    }

    /**
     * Replaces the whole backing list rather than appending to it, then redraws every row, so a
     * caller adding pages must pass the full accumulated list to keep earlier pages visible.
     */
    fun updateNextPage(items: List<BaseInvoiceModel>) {
        mObjects = items
        notifyDataSetChanged()
    }


    override fun update(updatedModel: Any) {

    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.invoices_invoices_list_item,
                parent,
                false
            )
        return ViewHolder(view)

    }

    /**
     * Every child view is looked up once when the holder is created, so each bind reuses these
     * references instead of searching the view tree again.
     */
    inner class ViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {

        val textViewInvoiceListItemInvoiceNumber: TextView =
            mView.findViewById(R.id.textViewInvoiceListItemInvoiceNumber)
        val textViewInvoiceListItemDate: TextView =
            mView.findViewById(R.id.textViewInvoiceListItemDate)
        val textViewInvoiceListItemAmount: TextView? =
            mView.findViewById<TextView>(R.id.textViewInvoiceListItemAmount) as TextView
        val textViewInvoiceListItemProjectName: TextView =
            mView.findViewById(R.id.textViewInvoiceListItemProjectName)
        val textViewInvoiceListItemIsDraft: TextView =
            mView.findViewById(R.id.textViewInvoiceListItemIsDraft)
        val imageViewInvList: ImageView =
            mView.findViewById(R.id.imageViewInvList)
        val llButtonLayout: ConstraintLayout =
            mView.findViewById(R.id.llButtonLayout)
        val buttonPreview: Button =
            mView.findViewById(R.id.buttonPreview)
        val buttonApplyPayment: Button =
            mView.findViewById(R.id.buttonApplyPayment)


    }

    /**
     * Starts the intent service with the invoice ID, void flag and project ID, then opens the
     * report viewer with the invoice preview title and a true flag; the two are launched one after
     * the other without waiting between them.
     */
    private fun handleSingleTapSelection(
        holder: ViewHolder,
        position: Int,
        itemModel: BaseInvoiceModel,
    ) {

        InvoiceReportPreviewIntentService.startActionInvoiceReportParams(
            mContext,
            itemModel.invoice_ID,
            itemModel.isVoidInvoice,
            itemModel.project_ID
        )

        val singleReportViewIntent =
            Intent(
                appCompatActivity,
                ReportViewingActivity::class.java
            )
        singleReportViewIntent.putExtra(
            "com.jalvovex.core.ui.KEY_MESSAGE",
            mContext.getString(R.string.invoice_preview)
        )
        singleReportViewIntent.putExtra(
            "com.jalvovex.core.ui.KEY_BOOLEAN",
            true
        )
        mContext.startActivity(singleReportViewIntent)
    }

    companion object {
        private var mValues: List<Any>? = null
    }
}
