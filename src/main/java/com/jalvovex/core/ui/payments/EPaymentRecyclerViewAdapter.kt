/*
 * Shows a list of online payment accounts, each row with its name, a method label and a checkbox,
 * and keeps the ticked accounts in savedModels. All binding runs in the payloads version of
 * onBindViewHolder. There the checkbox is first set from savedModels, a click adds or removes the
 * model, and accounts named in alreadySelectedItems are ticked on their first bind only.
 * updateNextPage swaps in a new list without clearing savedModels.
 */
package com.jalvovex.core.ui.payments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.OnlinePayAccountModel
import com.jalvovex.core.model.PaymentServiceMethod
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

class EPaymentRecyclerViewAdapter(
    private val mContext: Context,
    items: MutableList<OnlinePayAccountModel?>?,
    val appCompatActivity: AppCompatActivity?,
    fragment: Fragment? = null,
    val alreadySelectedItems: ArrayList<OnlinePayAccountModel>?
) : RecyclerViewArrayAdapter<OnlinePayAccountModel, EPaymentRecyclerViewAdapter.ViewHolder>(items?.toList()) {

    /**
     * Accounts the user has ticked. The contains and remove calls rely on the model's equality. It
     * is internal, so other code in the module can read the selection.
     */
    internal var savedModels: ArrayList<OnlinePayAccountModel> = ArrayList()

    /**
     * Holds the paymentService_ID values already applied from alreadySelectedItems. HashSet.add
     * returns false on a repeat, so a preselected row is forced ticked only once, and a later
     * untick is not undone when the row binds again.
     */
    private val appliedPreselectedIds = HashSet<Any?>()

    init {
        mValues = items
    }

    override fun update(updatedModel: Any) {}


    /**
     * Replaces the backing list and redraws every row. savedModels and appliedPreselectedIds are
     * left as they are, so selections survive the swap.
     */
    fun updateNextPage(items: MutableList<OnlinePayAccountModel?>) {
        mObjects = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.epayment_item, parent, false))
    }

    /**
     * Left empty because all binding is done in the payloads overload below, which RecyclerView
     * calls in place of this one.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        val model = getItem(position) as OnlinePayAccountModel

        holder.tvEPaymentName.text = model.name

        // model.method is compared with PaymentServiceMethod ordinals. For example, a method equal
        // to CreditCard.ordinal shows "Credit Card", and a value matching neither ordinal shows an
        // empty label.
        holder.tvEPayMethod.text = when (model.method) {
            PaymentServiceMethod.ACHTransfer.ordinal -> "ACH Transfer"
            PaymentServiceMethod.CreditCard.ordinal -> "Credit Card"
            else -> ""
        }

        // Resets the box from savedModels on every bind, before any listener runs, so a reused row
        // does not keep a stale tick.
        holder.checkbox.isChecked = savedModels.contains(model)

        holder.mView.setOnClickListener {

        }

        // isChecked is read after the click has already toggled it. Ticking adds the model first
        // and then passes the whole set to Utils.hasDuplicateEPayMethods. On a clash the model is
        // taken out again and the box is unticked, so a click cannot leave an account in
        // savedModels that makes that check fail.
        holder.checkbox.setOnClickListener {
            model.let {
                if (holder.checkbox.isChecked) {
                    savedModels.add(model)
                    if(Utils.hasDuplicateEPayMethods(savedModels)) {
                        Toast.makeText(
                            mContext,
                            "You can't select multiple payment services with same method.",
                            Toast.LENGTH_LONG
                        ).show()
                        savedModels.remove(model)
                        holder.checkbox.isChecked = false
                    }
                } else {
                    savedModels.remove(model)
                }
            }
        }

        // Marks the row activated when the base adapter reports its position as checked.
        setSelectable(isSelectable)
        val isSelected = isItemChecked(position)
        holder.mView.isActivated = isSelected

        // Items whose paymentService_ID is in alreadySelectedItems are shown ticked and put in
        // savedModels on their first bind only, overriding the state set above.
        alreadySelectedItems?.let {
            // Matches on paymentService_ID rather than on the whole model. The add call both
            // records the ID and lets this block run only on the first bind of that ID.
            if(it.map{it.paymentService_ID}.contains(model.paymentService_ID) && appliedPreselectedIds.add(model.paymentService_ID)) {
                setSelectable(isSelectable)
                val isSelected = isItemChecked(position)
                holder.mView.isActivated = isSelected
                holder.checkbox.isChecked = true
                savedModels.add(model)
            }
        }

    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tvEPaymentName: TextView = mView.findViewById(R.id.tvEPaymentName)
        val tvEPayMethod: TextView = mView.findViewById(R.id.tvEPayMethod)
        val checkbox: CheckBox = mView.findViewById(R.id.imageViewSelectedAssignmentTabRules)

    }

    companion object {
        private var mValues: List<OnlinePayAccountModel?>? = null
    }
}
