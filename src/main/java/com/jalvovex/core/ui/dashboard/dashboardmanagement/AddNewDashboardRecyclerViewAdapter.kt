/*
 * Lets the user pick widgets for a new dashboard from a category list, keeping the picks in the
 * top-level set newDashboardWithWidgets, which every adapter instance shares. Each bound row shows
 * a check icon when the set holds a widget with that row's widgetID, and clicking the row toggles
 * that membership and then redraws every row. Membership is always matched by widgetID, because
 * each add builds a fresh Widget. AddDashboardElementActivity.chooseImageForWidget picks the row's
 * image.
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
import com.jalvovex.core.R
import com.jalvovex.core.model.dashboard.Widget

// holds the widgets the user selected for a new dashboard
var newDashboardWithWidgets = HashSet<Widget>()

// This RecyclerView adapter allows user to add new widgets to a dashboard
class AddNewDashboardRecyclerViewAdapter(
    val context: Context,
    val widgets: Array<DashboardWidgetCategoriesModel>?
) : RecyclerView.Adapter<AddNewDashboardRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewAddDashboardElementWidget: TextView = mView.findViewById(R.id.textViewAddDashboardElementWidget)
        val imageViewLeftAddDashboardElement: ImageView = mView.findViewById(R.id.imageViewLeftAddDashboardElement)
        val imageViewRightAddDashboardElement: ImageView = mView.findViewById(R.id.imageViewRightAddDashboardElement)
        /**
         * Declared lateinit but never assigned in this adapter, so reading it here would throw.
         */
        lateinit var widget: Widget
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.add_dashboard_element_item, parent, false
        )

        return ViewHolder(view)
    }

    // widgets must be non-null before the list is shown; a null array throws here.
    override fun getItemCount() = widgets!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textViewAddDashboardElementWidget.text = widgets!![position].name
        // A null widgetID throws during binding, and the captured ID ties the click listener below
        // to this row's widget.
        val widgetID = widgets[position].widgetID!!

        // checks newDashboardWithWidgets to switch imageView
        if (newDashboardWithWidgets.any { it.widgetID == widgetID }) {
            holder.imageViewRightAddDashboardElement.setImageResource(R.drawable.ic_check_black_24dp)
            holder.imageViewRightAddDashboardElement.visibility = View.VISIBLE
        } else {
            holder.imageViewRightAddDashboardElement.setImageResource(R.drawable.ic_clear_black_24dp)
            holder.imageViewRightAddDashboardElement.visibility = View.GONE
        }

        // add and remove widgets from newDashboardWithWidgets
        holder.mView.setOnClickListener {
            // Checks the set at click time rather than reusing the bound icon state.
            if (newDashboardWithWidgets.any { it.widgetID == widgetID }) {
                removeFromSelection(position)
            } else {
                addToSelection(widgets, position)
            }
            // Redraws every row so that each check icon matches the shared set.
            notifyDataSetChanged()
        }

        AddDashboardElementActivity.chooseImageForWidget(holder, widgets[position].widgetID!!)
    }

    // adds the widget at position to the selection, up to 9 widgets
    private fun addToSelection(widgets: Array<DashboardWidgetCategoriesModel>, position: Int) {
        // With 8 selected a click adds the ninth, but with 9 selected the toast shows and nothing
        // is added.
        if (newDashboardWithWidgets.size < 9){
            val widget = Widget()
            widget.name = widgets[position].name
            widget.widgetID = widgets[position].widgetID
            widget.widgetName = widgets[position].name
            newDashboardWithWidgets.add(widget)
        } else
            Toast.makeText(context, context.getString(R.string.msg_widget_limit), Toast.LENGTH_SHORT).show()

    }

    // remove data from the list
    private fun removeFromSelection(position: Int) {
        // Removes every entry with this row's widgetID, so all matching entries go at once.
        newDashboardWithWidgets.removeAll { it.widgetID == widgets?.get(position)?.widgetID }
    }
}
