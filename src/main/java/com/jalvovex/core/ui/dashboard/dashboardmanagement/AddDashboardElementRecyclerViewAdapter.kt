/*
 * Shows each widget category as a row and toggles it in and out of the top-level selectedWidgets
 * set when tapped. A check icon appears on a row whose widgetID already appears in that set.
 * Adding turns the row's model into a new Widget tied to localDashboard_ID and marked New, with a
 * cap of nine. Removing drops every entry with that ID. After each tap the whole list is rebound,
 * so every row's icon is redrawn from the set.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.dashboard.Widget

/**
 * Held at file level, so a selection outlives any adapter instance; this adapter matches entries
 * by widgetID rather than by Widget equality.
 */
var selectedWidgets: HashSet<Widget> = HashSet()

class AddDashboardElementRecyclerViewAdapter(
        val context: Context,
        val widgets: Array<DashboardWidgetCategoriesModel>?,
                                          private val localDashboard_ID: String )
        :
        RecyclerView.Adapter<AddDashboardElementRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(parent.context)

                        .inflate(com.jalvovex.core.R.layout.add_dashboard_element_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Throws if widgets is null; the adapter assumes a non-null array, as getItemCount does
        // too.
        holder.textViewAddDashboardElementWidget.text = widgets!![position].name

        val widgetID = widgets[position].widgetID
        // Each bind scans the whole set, so the check reflects the current selection even for
        // recycled views.
        val isSelected = selectedWidgets.any { it.widgetID == widgetID }
        //if already in list, show the check on the right; otherwise hide the right icon
       if (isSelected)
       {
           // this is the check
           holder.imageViewRightAddDashboardElement.setImageResource(com.jalvovex.core.R.drawable.ic_check_black_24dp)

           //show this
           holder.imageViewRightAddDashboardElement.visibility = View.VISIBLE

       }
        else
       {
           // this is the clear icon
           holder.imageViewRightAddDashboardElement.setImageResource(com.jalvovex.core.R.drawable.ic_clear_black_24dp)

           //hide this
           holder.imageViewRightAddDashboardElement.visibility = View.GONE
       }

        //if it is clicked
        holder.mView.setOnClickListener{
            // The captured position stays correct because notifyDataSetChanged rebinds every row
            // and re-registers this listener.
            val clickedWidgetID = widgets[position].widgetID
            //if already in list, then remove from list
            val isSelected = selectedWidgets.any { it.widgetID == clickedWidgetID }
            // The ID is tested again at click time rather than reusing the bind-time flag, since
            // the set may have changed in between.
            if (isSelected) {
                removeFromSelection(position)
            } else{//else, add to list
                addToSelection(widgets, position)
            }

            //now refresh
            notifyDataSetChanged()

        }

        //choose image depending on widgetID
        AddDashboardElementActivity.chooseImageForWidget(holder, widgets[position].widgetID!!)
    }

    // Throws when widgets is null, just as binding would.
    override fun getItemCount(): Int = widgets!!.size

    private fun addToSelection(widgets: Array<DashboardWidgetCategoriesModel>, position: Int) {
                // The cap allows nine in total: with 8 selected a tap adds the ninth; with 9
                // selected the toast shows and nothing is added.
                if (selectedWidgets.size < 9) {
                    val widget: Widget = Widget( ).apply{

                        this.name                 = widgets[position].name
                        this.widgetID             = widgets[position].widgetID
                        // widgetName takes the row's name as well, so both name fields carry the
                        // same text.
                        this.widgetName           = widgets[position].name
                        this.lastUpdated          = widgets[position].lastUpdated
                        this.lastUpdatedBy_ID     = widgets[position].lastUpdatedByID
                        this.createdBy_ID         = widgets[position].createdByID
                        this.createdOn            = widgets[position].createdOn
                        // Ties the new entry to the dashboard this adapter was built for.
                        this.dashboard_ID         = localDashboard_ID
                        // Newly selected widgets are marked as "new"
                        this.myState       = Enums.MyState.getCode(Enums.MyState.New)
                    }
                    selectedWidgets.add(widget)
                } else {
                    Toast.makeText(context, "You can't add more than nine widgets to your dashboard.", Toast.LENGTH_SHORT).show()
                }

    }

    private fun removeFromSelection( position: Int){
        // Removes every entry sharing the row's ID, so any duplicates by ID are cleared at once.
        selectedWidgets.removeAll{it.widgetID == widgets?.get(position)?.widgetID}
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        /**
         * Casts fail at inflation if the layout lacks these views or they have other types.
         */
        val textViewAddDashboardElementWidget   : TextView  = mView.findViewById(com.jalvovex.core.R.id.textViewAddDashboardElementWidget) as TextView
        val imageViewLeftAddDashboardElement    : ImageView = mView.findViewById(com.jalvovex.core.R.id.imageViewLeftAddDashboardElement) as ImageView
        val imageViewRightAddDashboardElement   : ImageView = mView.findViewById(com.jalvovex.core.R.id.imageViewRightAddDashboardElement) as ImageView

        lateinit var widget: Widget

    }

}
