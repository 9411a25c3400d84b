/*
 * Binds library entries to clickable folder cards in a horizontal list and turns each click into
 * navigation to a new ResourceFragment. A click on an entry with children opens a screen of those
 * children, sorted. A click on an entry without children opens a screen for that entry, guarded by
 * the companion flag value, which this adapter sets and ResourceFragment clears on back or up.
 * Each navigation bundle carries the full list onward so deeper screens can resolve their own
 * entries.
 */
package com.jalvovex.core.crm.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.ResourceLibrary
import com.jalvovex.core.global.LocalAccountAccessor

class ResourceHorrizontalViewAdapter(
    val leadsListFragment: ResourceFragment,
    private val models: List<ResourceLibrary>?,
    val allModels: List<ResourceLibrary>?,
) :
    RecyclerView.Adapter<ResourceHorrizontalViewAdapter.ViewHolder>() {

    var clickHandler: ListItemClickHandler? = leadsListFragment

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.resource_folder_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // models is non-null whenever a row is bound, since a null list makes getItemCount report
        // zero items.
        val record = models!![position]
        holder.bind(record)
    }

    override fun getItemCount(): Int {
        return models?.size ?: 0
    }

    inner class ViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById<View>(R.id.tvResourceLibName) as TextView
        val cLLeadsRoot: ConstraintLayout = view.findViewById(R.id.cLLeadsRoot)

        fun bind(resourceLibrary: ResourceLibrary?) {
            // Read on each bind so the card label follows the same creator rule that
            // ResourceFragment applies to its toolbar title.
            val loggedEmpId = LocalAccountAccessor(leadsListFragment.context).currentAccount?.empId
            if (resourceLibrary?.createdByID != null && resourceLibrary?.createdBy_ID != loggedEmpId && resourceLibrary?.isSystem!!) {
                name.text = resourceLibrary?.createdByID.toString() + "'s Resources"
            } else {
                name.text = resourceLibrary?.name
            }
            val adapterRef = this@ResourceHorrizontalViewAdapter
            cLLeadsRoot.setOnClickListener {
                // Folder click: the next screen shows entries whose parent_ID equals this entry's
                // id, ordered by subResourceOrder, so children with orders 2, 1, 3 appear as 1, 2,
                // 3.
                if (resourceLibrary?.hasChild!!) {
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.KEY_MODELS" to adapterRef.allModels?.filter { it?.parent_ID == resourceLibrary?.resourceLibrary_ID }
                            ?.sortedBy { it.subResourceOrder },
                        "com.jalvovex.core.ui.KEY_MODEL_LINE_ITEMS" to adapterRef.allModels,
                        "com.jalvovex.core.ui.KEY_GUID" to resourceLibrary.resourceLibrary_ID,
                    )
                    view.findNavController().navigate(R.id.resourceFragment, bundle)
                } else if (value == false) {
                    value = true
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.KEY_MODELS" to listOf(resourceLibrary),
                        "com.jalvovex.core.ui.KEY_MODEL_LINE_ITEMS" to adapterRef.allModels,
                        "com.jalvovex.core.ui.KEY_GUID" to resourceLibrary.resourceLibrary_ID,
                    )
                    view.findNavController().navigate(R.id.resourceFragment, bundle)
                }
            }
        }
    }

    companion object {
        /**
         * One flag shared by every adapter instance and by ResourceFragment, so it holds
         * process-wide state rather than per-screen state.
         */
        var value = false
    }
}
