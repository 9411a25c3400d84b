/*
 * Shows each resource library entry by name and handles row clicks. Entries with children navigate
 * again to the resource screen with their sorted children, and leaf entries send their ID to the
 * click handler. Rows come from models, but children are looked up only in allModels, so nested
 * lists fill only from entries that allModels holds.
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

class ResourceRecyclerViewAdapter(
        val leadsListFragment: ResourceFragment,
        private val models: List<ResourceLibrary>?,
        val allModels: List<ResourceLibrary>?
) : RecyclerView
.Adapter<ResourceRecyclerViewAdapter
.ViewHolder>() {
    // Defaults to the fragment, which must therefore implement ListItemClickHandler; if set to
    // null, leaf clicks do nothing.
    var clickHandler: ListItemClickHandler? = leadsListFragment

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById<View>(R.id.tvResourceLibName) as TextView
        val cLLeadsRoot: ConstraintLayout = view.findViewById(R.id.cLLeadsRoot)

        fun bind(resourceLibrary: ResourceLibrary?) {
            this.name.text = resourceLibrary?.name
            // A click throws if the bound entry or its hasChild is null, because of the non-null
            // assertions below.
            this.cLLeadsRoot.setOnClickListener {
                // Libraries with children open a nested list; leaf entries go to the click handler
                if (resourceLibrary?.hasChild!!) {
                    // Children are entries whose parent_ID equals this entry's ID, ordered by
                    // subResourceOrder; e.g. children with orders 2 and 1 come out as [order 1,
                    // order 2].
                    var childModels=this@ResourceRecyclerViewAdapter.allModels?.filter { it?.parent_ID==resourceLibrary?.resourceLibrary_ID }?.sortedBy { it.subResourceOrder }
                    // The full list travels with the children, so the nested screen gets the same
                    // source to search.
                    val bundle = bundleOf(
                            "com.jalvovex.core.ui.KEY_MODELS" to childModels,
                            "com.jalvovex.core.ui.KEY_MODEL_LINE_ITEMS" to this@ResourceRecyclerViewAdapter.allModels,
                            "com.jalvovex.core.ui.KEY_GUID" to resourceLibrary.resourceLibrary_ID)
                    view.findNavController().navigate(R.id.resourceFragment, bundle)
                } else {
                    clickHandler?.onListItemClickedListener(
                            resourceLibrary?.resourceLibrary_ID!!)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                LayoutInflater.from(parent
                                            .context)
                        .inflate(R.layout.resource_lib_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount returns 0 for null models, so binding runs only when models is non-null.
        holder.bind(this@ResourceRecyclerViewAdapter.models!![position])
    }

    override fun getItemCount(): Int = this.models?.size ?: 0
}
