/*
 * Builds the navigation drawer as one row per NavigationGroup. Each row has a header, an icon, an
 * optional arrow and a nested RecyclerView that lists the group's items through
 * DrawerNavigationViewSubAdapter. The group map and the expanded row index live in the companion
 * object, so every instance shares them; building a new adapter replaces the shared map.
 * onBindViewHolder picks a group by its index in the map's key order and sends the row to
 * companyNavigation or itemNavigation. In collapsed mode a row click either opens a group's first
 * item or expands that row and rebinds all rows.
 */
package com.jalvovex.core.ui.dashboard

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums.NavigationGroup
import com.jalvovex.core.ui.NavigationModel

class DrawerNavigationViewAdapter(activity: AppCompatActivity, context: Context,
                                  items: Map<NavigationGroup, ArrayList<NavigationModel>>,
                                  isCollapsed: Boolean) :
    RecyclerView.Adapter<DrawerNavigationViewAdapter.NavigationViewHolder>() {

    /**
     * Fixed at construction; true turns on accordion mode, where rows show sub-items only when
     * expanded and get click listeners.
     */
    private val isCollapsed: Boolean
    /**
     * Set again on every bind from the group's first item just before itemNavigation reads it for
     * the arrow.
     */
    private var isCollapsable = false
    private var colorOnSurface = 0
    var activity: AppCompatActivity
    var context: Context

    var navigatioItemClickListener: OnNavigationItemClicked

    init {
        this.activity = activity
        this.context = context
        // The activity must implement OnNavigationItemClicked, or this cast throws
        // ClassCastException.
        navigatioItemClickListener =activity as OnNavigationItemClicked
        // mValues is shared in the companion, so this assignment also changes what every other
        // instance binds.
        mValues = items
        this.isCollapsed = isCollapsed
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.navigation_item, parent, false)
        return NavigationViewHolder(view)
    }

    override fun onBindViewHolder(holder: NavigationViewHolder, position: Int) {
        val groupNavigationItems: ArrayList<NavigationModel>
        var navigationGroup: NavigationGroup =
            ArrayList(mValues.keys)[position]
        // Both branches look up the group's own key, which comes from the map itself, so the
        // result is mValues[navigationGroup] either way.
        groupNavigationItems = if (NavigationGroup.Switch_Company == navigationGroup) {
            mValues[NavigationGroup.Switch_Company]!!
        } else {
            mValues[navigationGroup]!!
        }
        // The first item decides how the whole row behaves; an empty group list makes this index
        // throw.
        isCollapsable = groupNavigationItems[0]?.isCollapsible!!
        // Routing uses the first item's belongsTo, not the map key.
        if(groupNavigationItems[0]?.belongsTo == NavigationGroup.Switch_Company){
            companyNavigation(holder, groupNavigationItems, position, navigationGroup)
        }else{
            itemNavigation(holder, groupNavigationItems, position, navigationGroup)
        }



    }

    private fun companyNavigation(holder: NavigationViewHolder,
                                  groupNavigationItems: ArrayList<NavigationModel>,
                                  position: Int, navigationGroup: NavigationGroup) {
        // A company row always shows its full item list and ignores clickedPosition and
        // isCollapsed.
        holder.header.text = context.getString(R.string.switch_comp)
        holder.header.setTypeface(null, Typeface.BOLD)
        holder.imgNav.visibility = View.GONE
        val sa = DrawerNavigationViewSubAdapter( activity, context, mValues[if (NavigationGroup.Switch_Company == navigationGroup) NavigationGroup.Switch_Company
        else navigationGroup])
        holder.rvSubItem.setAdapter(sa)
    }

    private fun itemNavigation(holder: NavigationViewHolder,
                               groupNavigationItems: ArrayList<NavigationModel>,
                               position: Int, navigationGroup: NavigationGroup) {
        holder.imgNav.visibility = View.VISIBLE
        val header = holder.header
        // The enum name is the default header; the branches below replace it for groups whose name
        // reads poorly.
        header.setText(groupNavigationItems[0].belongsTo.name)
        when (groupNavigationItems[0].belongsTo) {
            NavigationGroup.Dashboard -> holder.imgNav.setImageResource(R.drawable.ic_dashboard)
            NavigationGroup.TimeExpense -> {
                holder.header.text = "Time & Expense"
                holder.imgNav.setImageResource(R.drawable.ic_time_and_expense_icon)
            }
            NavigationGroup.Billing ->
                holder.imgNav.setImageResource(R.drawable.ic_billing_icon)
            NavigationGroup.Accounting ->
                holder.imgNav.setImageResource(R.drawable.ic_accounting_dash)
            NavigationGroup.Payable -> {
                holder.imgNav.setImageResource(R.drawable.ic_payments_icon)
                holder.header.text = "Payables"
            }
            NavigationGroup.Reports ->
                holder.imgNav.setImageResource(R.drawable.ic_reports_icon)
            NavigationGroup.Switch_Company ->
                holder.imgNav.setImageResource(R.drawable.ic_company_list_icon)
            NavigationGroup.Timer -> holder.imgNav.setImageResource(
                R.drawable.ic_timers_icon)
            NavigationGroup.Messages -> holder.imgNav.setImageResource(
                R.drawable.ic_messages)
            NavigationGroup.SalesAndMarketting -> {
                holder.imgNav.setImageResource(R.drawable.ic_sales_and_marketing)
                holder.header.text = "Sales & Marketing"
            }
            NavigationGroup.HumanResource -> {
                holder.header.text = "Human Resources"
                holder.imgNav.setImageResource(R.drawable.ic_hr)
            }
            NavigationGroup.Manager -> holder.imgNav.setImageResource(R.drawable.ic_manager)
            NavigationGroup.ProductivityTools -> {
                holder.header.text =
                    context.getString(R.string.prod_tools)
                holder.imgNav.setImageResource(R.drawable.ic_setting_prod_24dp)
            }
            else -> {
            }
        }
        if (isCollapsable) {
            holder.imageViewArrow.visibility = View.VISIBLE
        } else {
            holder.imageViewArrow.visibility = View.GONE
        }

        // Accordion mode and the single-item groups go through fillSubGroup; the rest always show
        // all their items. For example, with isCollapsed false, Billing takes the else branch and
        // lists everything, while Reports goes to fillSubGroup and shows items only if
        // clickedPosition equals its row, with no click listener attached.
        if (isCollapsed || (navigationGroup == NavigationGroup.Timer ||
                    navigationGroup == NavigationGroup.Reports) ||
            navigationGroup == NavigationGroup.Dashboard ||
            navigationGroup == NavigationGroup.Messages) {
            fillSubGroup(position, holder, navigationGroup)
            if (isCollapsed) {
                // Click handling is attached only in collapsed mode.
                navigate(groupNavigationItems, holder, navigationGroup)
            }
        } else {
            val sa = DrawerNavigationViewSubAdapter(activity, context,
                mValues[if (NavigationGroup.Switch_Company != navigationGroup) navigationGroup
                else NavigationGroup.Switch_Company])
            holder.rvSubItem.setAdapter(sa)
        }
    }

    private fun fillSubGroup(position: Int, holder: NavigationViewHolder,
                             navigationGroup: NavigationGroup) {

        // Only the row whose index equals clickedPosition is filled, with the fall-down animation.
        // Every other row gets an empty adapter, so at the start value of -1 no row is expanded.
        if (clickedPosition == position) {
            runLayoutAnimation(holder.rvSubItem)
            val sa = DrawerNavigationViewSubAdapter(activity, context,
                mValues[if (NavigationGroup.Switch_Company == navigationGroup) NavigationGroup.Switch_Company
                else navigationGroup])
            holder.rvSubItem.setAdapter(sa)
        } else {
            clearAdapter(holder)
        }
    }

    private fun navigate(navigationGroupList: ArrayList<NavigationModel>, holder: NavigationViewHolder,
                         navigationGroup: NavigationGroup) {
        // Single-item groups open directly; other groups expand or collapse their sub-items

        holder.mView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (navigationGroup == NavigationGroup.Timer || navigationGroup == NavigationGroup.Reports
                    || navigationGroup == NavigationGroup.Dashboard || navigationGroup == NavigationGroup.Messages) {
                    // These groups are treated as a single destination: the first item goes
                    // straight to the activity's listener.
                    navigatioItemClickListener.onNavigationItemClicked(navigationGroupList[0])
                }else {
                    // Tapping the expanded row collapses it in place. Tapping another row stores
                    // its index and rebinds all rows, so the old row clears through fillSubGroup.
                    // For example, with row 2 open, tapping row 4 sets clickedPosition to 4 and
                    // rebinding empties row 2 and fills row 4.
                    if (clickedPosition == holder.adapterPosition) {
                        clickedPosition = -1
                        clearAdapter(holder)
                    } else {
                        clickedPosition = holder.adapterPosition
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun getItemCount(): Int {
        // One row per group key, not per navigation item.
        return mValues.size
    }



    /**
     * The sub-list is emptied by swapping in a new adapter with an empty list.
     */
    private fun clearAdapter(holder: NavigationViewHolder) {
        val subGroup: ArrayList<NavigationModel> = ArrayList<NavigationModel>()
        val sa = DrawerNavigationViewSubAdapter(activity, context, subGroup)
        holder.rvSubItem.setAdapter(sa)
    }

    /**
     * The controller plays on the next layout of the sub-list, which is why fillSubGroup sets it
     * before attaching the adapter.
     */
    private fun runLayoutAnimation(recyclerView: RecyclerView) {
        val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_fall_down
        )


        recyclerView.setLayoutAnimation(controller)
    }

    inner class NavigationViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val header: TextView = mView.findViewById<View>(R.id.textViewNavigationDrawer) as TextView
        val imageViewArrow: ImageView = mView.findViewById(R.id.imageViewArrow)
        val imgNav: ImageView = mView.findViewById(R.id.imgNav)
        val rvSubItem: RecyclerView = mView.findViewById(R.id.rVNavigationSubItem)

    }

    companion object {
        private var mValues: Map<NavigationGroup, ArrayList<NavigationModel>> =
            LinkedHashMap ()
        /**
         * Shared across instances and public, so the expanded row survives when the adapter is
         * rebuilt; -1 means no row is expanded.
         */
        var clickedPosition = -1

    }
}
