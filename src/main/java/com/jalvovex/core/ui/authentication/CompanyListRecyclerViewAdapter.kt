/*
 * Binds each company to a row showing its name, a status label and whether it is the default, with
 * a login button that hands the company to a listener. The listener is not passed in. It is the
 * constructor's context, cast to OnCompanyTrialEndListener, so whoever creates the adapter must be
 * an activity implementing that callback. Rows are inflated from company_list_item and recycled
 * through ViewHolder, which looks up the four views once per inflated row.
 */
package com.jalvovex.core.ui.authentication

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.auxilary.auth.CompanyFileModel

class CompanyListRecyclerViewAdapter(
    private val mContext: Context,
    companies: List<CompanyFileModel>
) :
    RecyclerView.Adapter<CompanyListRecyclerViewAdapter.ViewHolder>() {
    internal var companies: List<CompanyFileModel>
    public val listener: OnCompanyTrialEndListener

    // Callback for the company chosen in the list
    interface OnCompanyTrialEndListener {
        fun onCompanySelected(company: CompanyFileModel)
    }

    init {
        this.companies = companies
        // Throws ClassCastException if the context does not implement the interface.
        listener = mContext as OnCompanyTrialEndListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.company_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val dataModel: CompanyFileModel = companies[position]
        viewHolder.tvCompanyName.text = dataModel.name
        // companyStatus must be non-null. The code is mapped to a readable label, and a status
        // matched by none of the listed cases gets an empty label.
        val companyStatus = Enums.CompanyStatus.fromCode(dataModel.companyStatus!!)
        val status = when(companyStatus){
            Enums.CompanyStatus.Active -> "Active"
            Enums.CompanyStatus.InActive -> "In Active"
            Enums.CompanyStatus.Trial -> "Trial"
            Enums.CompanyStatus.TrialExpired -> {
                // Expired trials lose the login button, so they cannot be selected.
                viewHolder.companyLoginButton.visibility = View.GONE
                "Trial Expired"
            }
            Enums.CompanyStatus.Deleted -> "Deleted"
            Enums.CompanyStatus.Create -> "Create"
            Enums.CompanyStatus.Underreview -> "Under Review"
            else -> ""
        }

        // For example, a Trial company shows "Status:Trial", and when default is true the next
        // view shows "Default: Yes".
        viewHolder.trialStartDate.text = "Status:" + status
        viewHolder.trialEndDate.text = "Default: " + if (dataModel.default) "Yes" else "No"

        // The click captures this row's model, so the listener receives the company bound at this
        // position.
        viewHolder.companyLoginButton.setOnClickListener{
            listener.onCompanySelected(dataModel)
        }
    }

    override fun getItemCount(): Int {
        return companies.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tvCompanyName: TextView = mView.findViewById(R.id.tvCompanyName)
        val trialStartDate: TextView = mView.findViewById(R.id.trialStartDate)
        val trialEndDate: TextView = mView.findViewById(R.id.trialEndDate)
        val companyLoginButton: AppCompatButton = mView.findViewById(R.id.companyLoginButton)

    }
}
