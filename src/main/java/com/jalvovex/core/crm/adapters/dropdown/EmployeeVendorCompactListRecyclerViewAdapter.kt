/*
 * Shows EmployeeVendorCompact items as rows inside a selection dialog, each row giving an ID, a
 * first and last name and a vendor flag. onCreateViewHolder inflates a row and ViewHolder caches
 * its four TextViews. onBindViewHolder fills them and sets a tap handler that closes the dialog
 * and reports the chosen item to onItemSelectedListener. updateNextPage replaces the item list and
 * redraws.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.generaljournal.EmployeeVendorCompact

class EmployeeVendorCompactListRecyclerViewAdapter(
    internal var onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context,
    items: List<Any>?,
    baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) : RecyclerViewArrayAdapter<Any?, EmployeeVendorCompactListRecyclerViewAdapter.ViewHolder>(items?.toList()) {
    init {
        mValues = items
    }


    companion object {
        private var mValues: List<*>? = null
    }

    /**
     * Nullable, so the tap handler's safe call skips the dismissal when no dialog is set.
     */
    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = null

    init {
        this.baseSelectionRvDialogFragment = baseSelectionRvDialogFragment
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast expects every item to be an EmployeeVendorCompact; any other type throws
        // ClassCastException.
        val model = getItem(position) as EmployeeVendorCompact
        holder.empID.text = model.employeeID
        holder.firstName.text = model.firstName
        holder.lastName.text = model.lastName
        // isSub must not be null or binding throws; true shows "Yes" and false shows "No".
        val str: String = if (model.isSub!!) "Yes" else "No"
        // The module name comes from LabelStore, so a stored label "Supplier" with isSub true
        // gives "Is Supplier: Yes".
        holder.isVendor.text = "Is ${LabelStore(mContext).getMainLabelFor(Enums.ModuleNames.Vendor)}: $str"


        // The handler is set again on every bind so a recycled row reports the item now at its
        // position.
        holder.mView.setOnClickListener { v ->
            baseSelectionRvDialogFragment?.dismiss()
            // The dialog closes before the callback runs; onItemSelectedListener must be set
            // before any tap, or the !! throws.
            onItemSelectedListener!!.onItemSelected(model.employee_ID, model.employeeID, model)
        }

    }
  fun updateNextPage(items: List<EmployeeVendorCompact>) {
        // notifyDataSetChanged makes RecyclerView rebind every visible row after the swap.
        mObjects = items
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.emp_vendor_list_item, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val empID: TextView = mView.findViewById(R.id.empID)
        val firstName: TextView = mView.findViewById(R.id.firstName)
        val lastName: TextView = mView.findViewById(R.id.lastName)
        val isVendor: TextView = mView.findViewById(R.id.isVendor)

    }
       override fun update(updatedModel: Any?) {

    }

}
