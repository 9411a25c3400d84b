/*
 * Shows one row per project with its ID and five money amounts shortened for display, and opens
 * the project screen when a row is tapped. The adapter keeps its rows in dueProjectsModels
 * alongside the base adapter's mObjects. The item count and row binding read dueProjectsModels,
 * and updateNextPage replaces both lists and redraws. A tap checks the shared DashBoard security
 * model at click time, so a change there also applies to rows already on screen.
 */
package com.jalvovex.core.ui.dashboard.dashboardProjectStatus

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.project.ProjectActivity
import com.google.android.material.snackbar.Snackbar

/**
 * The starting list is copied into the base adapter by toList and also kept as dueProjectsModels,
 * so later changes to the passed ArrayList reach only dueProjectsModels.
 */
class ProjectStatusWidgetRecyclerViewAdapter(
    private val mContext: Context,
    internal var dueProjectsModels: ArrayList<ProjectStatusModel>
) : RecyclerViewArrayAdapter<Any?, RecyclerView.ViewHolder>(dueProjectsModels.toList()) {

    override fun update(updatedModel: Any?) {
        TODO("not implemented")
    }

    fun updateNextPage(items: List<ProjectStatusModel>) {
        // Both lists are replaced, the base adapter's mObjects and the dueProjectsModels copy read
        // by getItemCount and onBindViewHolder, so that count and content stay in step.
        mObjects = items
        dueProjectsModels = ArrayList(items)
        this.notifyDataSetChanged()
    }


    // Inflates the cell layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.proj_status_item, parent, false)
        return ViewHolder(view)
    }

    // Binds each cell with a project status model from the ArrayList
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only builds this inner ViewHolder.
        val holder = viewHolder as ViewHolder

        // Rows are read from dueProjectsModels, not the base adapter, so position stays below its
        // size as reported by getItemCount.
        val model = dueProjectsModels.get(position)

        holder.textViewProjectId.text = model.projectID

        // A null amount leaves its cell text empty.
        holder.textViewBilled.text = model.billed?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, true) } ?: ""
        holder.textViewWip.text = model.wip?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, true) } ?: ""
        holder.textViewSpent.text = model.spent?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, true) } ?: ""
        holder.textViewopenar.text = model.openAR?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, true) } ?: ""
        holder.textViewAmount.text = model.contractAmount?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, true) } ?: ""

        // Opens the project detail if the user has read access to projects
        holder.mView.setOnClickListener {
            // With no project security module loaded, access is not restricted and the detail
            // opens directly. Otherwise both the read flag and the module flag must be true, or
            // only a short Snackbar is shown.
            if (DashBoard.securityModuleModel.projectSecurityModule != null) {
                if (DashBoard.securityModuleModel.projectSecurityModule!!.allow_Read.isAccessible!! &&
                    DashBoard.securityModuleModel.projectSecurityModule!!.module_Security.isAccessible!!
                ) {
                    // Returning from the listener skips the permission Snackbar below.
                    showProjectDetail(model)
                    return@setOnClickListener
                }
                Snackbar.make(
                    viewHolder.mView,
                    "You don't have enough permissions to access this screen.",
                    Snackbar.LENGTH_SHORT
                ).show()
            } else {
                showProjectDetail(model)
            }

        }
    }

    private fun showProjectDetail(
        projectStatusModel: ProjectStatusModel
    ) {
        val intent = Intent(mContext, ProjectActivity::class.java)
        // The detail screen receives project_ID, not the projectID text shown in the row, under
        // the parent GUID key.
        intent.putExtra("com.jalvovex.core.ui.key_parent_guid", projectStatusModel.project_ID)
        mContext.startActivity(intent)
    }


    // Total number of cells
    override fun getItemCount(): Int {
        return dueProjectsModels.size
    }

    // Stores and recycles views as they are scrolled off screen
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val textViewProjectId: TextView = mView.findViewById(R.id.textViewProjectId)
        val textViewBilled: TextView = mView.findViewById(R.id.textViewBilled)
        val textViewWip: TextView = mView.findViewById(R.id.textViewWip)
        val textViewSpent: TextView = mView.findViewById(R.id.textViewSpent)
        val textViewopenar: TextView = mView.findViewById(R.id.textViewopenar)
        val textViewAmount: TextView = mView.findViewById(R.id.textViewAmount)

    }

}
