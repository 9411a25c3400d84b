/*
 * Feeds a navigation drawer RecyclerView with two kinds of row: company rows, for items whose
 * fullItem is a CompanyFileModel, and module rows for every other item. getItemViewType makes that
 * choice per position, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills in its views. A tap on either kind of row hands the row's NavigationModel
 * to the hosting activity, which the constructor casts to OnNavigationItemClicked. The adapter
 * only reads the list it was given and never adds, removes or reorders items.
 */
package com.jalvovex.core.ui.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.auxilary.auth.CompanyFileModel
import com.jalvovex.core.ui.NavigationModel

/**
 * The activity is used only as the click target, while context formats dates and loads strings
 * while binding.
 */
class DrawerNavigationViewSubAdapter(
    var activity: AppCompatActivity,
    var context: Context,
    items: ArrayList<NavigationModel>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in init, so it is always assigned before RecyclerView can bind or click any row.
     */
    lateinit var navigationItemClickedListner: OnNavigationItemClicked

    // Each instance keeps its own item list
    private val mValues: ArrayList<NavigationModel>? = items

    init {
        // Throws ClassCastException during construction if the activity does not implement
        // OnNavigationItemClicked, so every host activity must implement it.
        navigationItemClickedListner = activity as OnNavigationItemClicked
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // Company.code comes only from getItemViewType's CompanyFileModel test; any other value,
        // including None.code, gets the plain module layout.
        if (viewType == Enums.ModuleNames.Company.code) {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.navigation_companies_item, parent, false)
            return NavigationCompanyViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.navigation_sub_item, parent, false)
            return NavigationViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView passes only positions below getItemCount, so get stays in range while the
        // list matches what was last reported.
        val item = mValues?.get(position)

        if (holder is NavigationCompanyViewHolder) {
            // This holder type was picked by the same fullItem test in getItemViewType, which ties
            // the cast to that choice.
            val companyFileModel = item?.fullItem as CompanyFileModel
            holder.textViewNavigationDrawerName.text = companyFileModel.name
            // Shows the subscription end date, formatted by DateUtils with the adapter's context.
            holder.textViewNavigationDate.text = DateUtils.parseAndFormatAsLongDate(
                (companyFileModel.subscriptionEndOn),
                context
            )
            // Shows the enum constant's name as returned by fromCode, not a string resource.
            holder.textViewNavigationStatus.text = (Enums.CompanyStatus.fromCode(companyFileModel.companyStatus)).name

            // Each bind replaces the previous listener, so a recycled view always reports the item
            // now bound to it.
            holder.mView.setOnClickListener {
                navigationItemClickedListner.onNavigationItemClicked(item!!)
            }
        } else if (holder is NavigationViewHolder) {
            // Default label is customName when it is not null, else the module's enum name.
            // Several branches below overwrite it, so for TimeCard the row reads "Time Card" even
            // when customName is set.
            holder.textViewNavigationDrawer.text = item?.customName ?: item?.name?.name
            // Each known module sets its icon. Branches that only set an icon keep the default
            // label from above. For example, Client shows customName or "Client" with ic_clients.
            when (item?.name) {
                Enums.ModuleNames.Activity -> holder.imgNavSub.setImageResource(R.drawable.ic_activities)
                Enums.ModuleNames.Client -> holder.imgNavSub.setImageResource(R.drawable.ic_clients)
                Enums.ModuleNames.TimeEntry -> holder.imgNavSub.setImageResource(R.drawable.ic_time)
                Enums.ModuleNames.TimeCard -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_mobile_time_card)
                    holder.textViewNavigationDrawer.text = "Time Card"
                }
                Enums.ModuleNames.Employee -> holder.imgNavSub.setImageResource(R.drawable.ic_employees)
                Enums.ModuleNames.ExpenseLog -> holder.imgNavSub.setImageResource(R.drawable.ic_expenselog)
                Enums.ModuleNames.Project -> holder.imgNavSub.setImageResource(R.drawable.ic_projects)
                Enums.ModuleNames.ExpenseCode -> holder.imgNavSub.setImageResource(R.drawable.ic_expensecodes)
                Enums.ModuleNames.Check -> holder.imgNavSub.setImageResource(R.drawable.ic_check_icon)
                Enums.ModuleNames.PurchaseOrder -> holder.imgNavSub.setImageResource(R.drawable.ic_purchase_order_icon)
                Enums.ModuleNames.Vendor -> holder.imgNavSub.setImageResource(R.drawable.ic_vendors)
                Enums.ModuleNames.PersonalTimeOff -> {
                    holder.textViewNavigationDrawer.text = "Personal Time Off"
                    holder.imgNavSub.setImageResource(R.drawable.ic_pto)
                }
                Enums.ModuleNames.AllCrmActivities -> {
                    holder.textViewNavigationDrawer.text = "CRM Activities"
                    holder.imgNavSub.setImageResource(R.drawable.ic_crm_activity)
                }
                Enums.ModuleNames.VendorBill ->  holder.imgNavSub.setImageResource(R.drawable.ic_vendorbill_24dp)
                Enums.ModuleNames.Invoice ->  holder.imgNavSub.setImageResource(R.drawable.ic_invoice_icon)
                Enums.ModuleNames.Reviewer ->  holder.imgNavSub.setImageResource(R.drawable.ic_playlist_add_check_black_24dp)
                Enums.ModuleNames.Payment ->  holder.imgNavSub.setImageResource(R.drawable.ic_payments)
                Enums.ModuleNames.Timer ->  holder.imgNavSub.setImageResource(R.drawable.ic_timers)
                Enums.ModuleNames.ReportCenter ->  holder.imgNavSub.setImageResource(R.drawable.ic_chrome_reader_mode_black_24dp)
                Enums.ModuleNames.Lead -> holder.imgNavSub.setImageResource(R.drawable.ic_leads_icon)
                Enums.ModuleNames.Campaign -> holder.imgNavSub.setImageResource(R.drawable.ic_campaigns)
                Enums.ModuleNames.Prospect -> holder.imgNavSub.setImageResource(R.drawable.ic_prospects_icon)
                Enums.ModuleNames.EmployeeIncident -> {
                    holder.textViewNavigationDrawer.text = "Incidents"
                    holder.imgNavSub.setImageResource(R.drawable.ic_incidents)
                }
                Enums.ModuleNames.Journal -> {
                    holder.textViewNavigationDrawer.text = "Journals"
                    holder.imgNavSub.setImageResource(R.drawable.ic_journals)
                }
                Enums.ModuleNames.Benefit -> {
                    holder.textViewNavigationDrawer.text = "Benefits"
                    holder.imgNavSub.setImageResource(R.drawable.ic_benefits)
                }
                Enums.ModuleNames.EmployeeReview -> {
                    holder.textViewNavigationDrawer.text = "Reviews"
                    holder.imgNavSub.setImageResource(R.drawable.ic_reviews)
                }
                Enums.ModuleNames.MileageTracking -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_drive_eta_black_24dp)
                    holder.textViewNavigationDrawer.text = "Trips"
                }
                Enums.ModuleNames.VisitTracking -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_location_on_black_24dp)
                    holder.textViewNavigationDrawer.text = "Visit Tracking"
                }
                Enums.ModuleNames.Opportunity -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_opportunities)
                }
                Enums.ModuleNames.Proposal -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_icon_proposals)
                }
                Enums.ModuleNames.Quote -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_icon_quotes)
                }
                Enums.ModuleNames.ResourceLibrary -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_resource_library_main_icon)
                }
                Enums.ModuleNames.ToDo -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_todos)
                    // These later branches take their labels from string resources through
                    // context, not from literals.
                    holder.textViewNavigationDrawer.text = context.getString(R.string.to_dos)
                }
                Enums.ModuleNames.Notes -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_notes)
                    holder.textViewNavigationDrawer.text = context.getString(R.string.notes)
                }
                Enums.ModuleNames.DocumentManagement -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_attachment)
                    holder.textViewNavigationDrawer.text = context.getString(R.string.documents)
                }

                Enums.ModuleNames.CreditCard -> {
                    holder.imgNavSub.setImageResource(R.drawable.client_list_client_icon)
                    holder.textViewNavigationDrawer.text = context.getString(R.string.credit_card)
                }

                Enums.ModuleNames.GeneralJournal -> {
                    holder.imgNavSub.setImageResource(R.drawable.ic_notes)
                    holder.textViewNavigationDrawer.text = context.getString(R.string.general_journal)
                }
                else -> {
                }
            }

            // The whole NavigationModel is passed, so the listener decides where to navigate from
            // its name or fullItem.
            holder.mView.setOnClickListener {
                navigationItemClickedListner.onNavigationItemClicked(item!!)
            }
        }
    }

    /**
     * Returns only Company.code or None.code, and onCreateViewHolder checks only for the first.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mValues?.get(position)
        return if (item?.fullItem is CompanyFileModel) Enums.ModuleNames.Company.code else Enums.ModuleNames.None.code
    }

    /**
     * Throws if the constructor was given a null list, because init copies that null into the
     * instance field.
     */
    override fun getItemCount(): Int = mValues?.size!!

    /**
     * Holds a module row's label and icon views, looked up once when the holder is created and
     * reused on every rebind.
     */
    inner class NavigationViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewNavigationDrawer: TextView = mView.findViewById(R.id.textViewNavigationDrawer)
        val imgNavSub: ImageView = mView.findViewById(R.id.imgNavSub)
    }

    /**
     * Holds a company row's name, subscription date and status views.
     */
    inner class NavigationCompanyViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        val textViewNavigationDrawerName: TextView =
            mView.findViewById(R.id.textViewNavigationDrawerName)
        val textViewNavigationDate: TextView = mView.findViewById(R.id.textViewNavigationDate)
        val textViewNavigationStatus: TextView = mView.findViewById(R.id.textViewNavigationStatus)
    }

}
