/*
 * Shows due projects for the dashboard widget as RecyclerView rows with client, project, manager
 * and short due date. updateNextPage replaces the list shown and redraws every row. Tapping a row
 * opens ProjectActivity, gated by the project security module on DashBoard.
 */
package com.jalvovex.core.ui.dashboard.dueprojectwidget

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.project.ProjectActivity
import com.google.android.material.snackbar.Snackbar

/**
 * The list is kept here as dueProjectsModels and also handed to the base adapter. Binding and item
 * count read only dueProjectsModels.
 */
class DueProjectsWidgetRecyclerViewAdapter(private val mContext: Context, internal var dueProjectsModels: List<DueProjectModel>) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(dueProjectsModels) {

    override fun update(updatedModel: Any?) {
        TODO("not implemented")
    }

    /**
     * Replaces the whole list instead of appending, so rows from earlier pages stay only if the
     * caller includes them in items.
     */
    fun updateNextPage(items: List<DueProjectModel>) {

        // Both lists are assigned so the base adapter's copy stays in step with the one this class
        // reads.
        mObjects = items
        dueProjectsModels = items
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.due_proj_item, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast below always holds, because onCreateViewHolder only ever creates this inner
        // ViewHolder type.
        val model = dueProjectsModels.get(position)


        (viewHolder as ViewHolder).textViewEmployeeAllocationWidgetClientID.text = model.clientID
        (viewHolder as ViewHolder).textViewEmployeeAllocationWidgetProjectID.text = model.projectID
        (viewHolder as ViewHolder).textViewDueProjectWidgetManager.text = model.managerID
        (viewHolder as ViewHolder).textViewDueProjectWidgetDueDate.text = DateUtils.parseAndFormatAsShortDate(model.dueDate, mContext)

        (viewHolder as ViewHolder).mView.setOnClickListener {
            // Without a project security module, every user may open the project. With one, both
            // allow_Read and module_Security must be accessible, and those flags must be non-null
            // because of the !! calls.
            if (DashBoard.securityModuleModel.projectSecurityModule != null) {

                if (DashBoard.securityModuleModel.projectSecurityModule.allow_Read.isAccessible!! && DashBoard.securityModuleModel.projectSecurityModule.module_Security.isAccessible!!) {
                    showProjectDetail(model)
                } else {
                    Snackbar.make(viewHolder.mView, "You don't have enough permissions to access this screen.", Snackbar.LENGTH_SHORT).show()
                }
            } else {
                showProjectDetail(model)

            }
        }
    }

    private fun showProjectDetail(dueProjectModel: DueProjectModel) {
        val intent = Intent(mContext, ProjectActivity::class.java)
        // The project's project_ID is passed under the parent guid key for ProjectActivity to
        // load.
        intent.putExtra("com.jalvovex.core.ui.key_parent_guid", dueProjectModel.project_ID)
        mContext.startActivity(intent)
    }

    override fun getItemCount(): Int {
        return dueProjectsModels.size
    }


    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * The four TextViews are looked up once when the holder is created, so binding only sets
         * their text.
         */
        val textViewEmployeeAllocationWidgetClientID: TextView = mView.findViewById(R.id.textViewProjectListItemClient)
        val textViewEmployeeAllocationWidgetProjectID: TextView = mView.findViewById(R.id.textViewProjectListItemDisplay)
        val textViewDueProjectWidgetManager: TextView = mView.findViewById(R.id.textViewProjectListItemManager)
        val textViewDueProjectWidgetDueDate: TextView = mView.findViewById(R.id.textViewProjectDueDate)
    }
}
