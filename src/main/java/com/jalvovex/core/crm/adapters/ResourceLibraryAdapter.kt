/*
 * Shows a paged list of resource library entries, with each row's selection state taken from a
 * SelectionTracker keyed by resourceLibrary_ID. PagingDataAdapter delivers the pages, and
 * COMPARATOR decides which rows changed. Each bind sets the row label and a tap handler. The
 * handler takes the full resource list from the repository, picks the tapped entry's children (or
 * the entry itself), and navigates to the resource screen with them in a bundle. Rows are bound
 * only after the tracker is assigned.
 */
package com.jalvovex.core.crm.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.ResourceLibrary
import com.jalvovex.core.crm.repositories.ResourceLibraryRepository
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.crm.ui.ResourceLibraryFragment
import com.jalvovex.core.global.LocalAccountAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResourceLibraryAdapter(val leadsListFragment: ResourceLibraryFragment, val repo: ResourceLibraryRepository) : PagingDataAdapter<ResourceLibrary, ResourceLibraryAdapter.ResourceLibraryViewHolder>(COMPARATOR) {

    /**
     * Keys are resourceLibrary_ID strings, the same keys getItemDetails reports.
     */
    var tracker: SelectionTracker<String>? = null
    /**
     * Defaults to the fragment that owns the adapter.
     */
    var clickHandler: ListItemClickHandler? = leadsListFragment

    override fun onBindViewHolder(holder: ResourceLibraryViewHolder, position: Int) {
        // Copying the var property into a local lets the null check smart-cast it.
        val tracker = tracker
        if (tracker != null) {
            // A position whose page is not loaded yet gives a null item, so both bind and
            // isSelected receive null.
            holder.bind(
                getItem(position),
                tracker.isSelected(getItem(position)?.resourceLibrary_ID)
            )
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceLibraryViewHolder {
        return ResourceLibraryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.resource_lib_list_item, parent, false)
        )
    }

    inner class ResourceLibraryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        init {
            // Setting a listener, even an empty one, makes the row view clickable.
            view.setOnClickListener { }
        }

        private val name: TextView = view.findViewById(R.id.tvResourceLibName)
        private val cLLeadsRoot: ConstraintLayout = view.findViewById(R.id.cLLeadsRoot)
        private var resource : ResourceLibrary? = null

        fun bind(resourceLibrary: ResourceLibrary?, isActivated: Boolean = false) {
            // Marks the row activated when the tracker reports it selected.
            view.isActivated = isActivated
            resource = resourceLibrary
            val accessor = LocalAccountAccessor(leadsListFragment.context)
            val currentAccountEmpID = accessor.currentAccount?.empId

            // Example: createdByID "A", createdBy_ID "E7" and current empId "E3" show "A's
            // Resources". If createdBy_ID were "E3", the entry's own name would show.
            if (resourceLibrary?.createdByID != null && resourceLibrary?.createdBy_ID != currentAccountEmpID) {
                name.text = "${resourceLibrary?.createdByID}'s Resources"
            }
            else {
                name.text = resourceLibrary?.name
            }
                // All resources are loaded in the background so a tap can pass the sub-resources on
                var resLib : List<ResourceLibrary?>? = null
                // Loads on IO without waiting. A tap before it finishes loads the list itself
                // before navigating.
                CoroutineScope(Dispatchers.IO).launch {
                    resLib = repo.getAllResources()
                }
                // Each bind replaces the listener, so a tap uses the item and the list from the
                // latest bind of this holder.
                cLLeadsRoot.setOnClickListener{
                  // Runs on Main so the navigation call happens on the UI thread.
                  CoroutineScope(Dispatchers.Main).launch {
                    if (resLib == null) {
                        resLib = withContext(Dispatchers.IO) { repo.getAllResources() }
                    }

                    var child : List<ResourceLibrary?>? = null
                    // hasChild must be set; a null value throws here.
                    if(resourceLibrary?.hasChild!!){
                        if(resLib != null){
                            // Example: tapped ID "R1" with entries whose parent_ID is "R1" and
                            // subResourceOrder 2 and 1 gives them in the order 1, 2.
                            child = resLib!!.filter { lib -> lib?.parent_ID == resourceLibrary?.resourceLibrary_ID }
                            child = child.sortedBy { it?.subResourceOrder }
                        }
                        // KEY_MODELS carries the children, KEY_MODEL_LINE_ITEMS the whole list and
                        // KEY_GUID the tapped entry's ID. child stays null if no list was loaded.
                        val bundle = bundleOf("com.jalvovex.core.ui.KEY_MODELS" to child, "com.jalvovex.core.ui.KEY_MODEL_LINE_ITEMS" to resLib, "com.jalvovex.core.ui.KEY_GUID" to resourceLibrary!!.resourceLibrary_ID)
                        view.findNavController().navigate(R.id.action_resourceLibFrag_to_resourceFragment, bundle)
                    } else {
                        // An entry without children is passed on as the only model.
                        child = listOf(resourceLibrary)
                        val bundle = bundleOf("com.jalvovex.core.ui.KEY_MODELS" to child, "com.jalvovex.core.ui.KEY_MODEL_LINE_ITEMS" to resLib, "com.jalvovex.core.ui.KEY_GUID" to resourceLibrary!!.resourceLibrary_ID)
                        view.findNavController().navigate(R.id.action_resourceLibFrag_to_resourceFragment, bundle)
                    }
                  }
                }


        }

        /**
         * Gives the selection library this row's position and its key.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String? = (getItem(adapterPosition) as ResourceLibrary).resourceLibrary_ID
            }
    }

    companion object {
        val COMPARATOR = object : DiffUtil.ItemCallback<ResourceLibrary>() {
            // The same ID marks the same row, so paging moves it rather than treating it as new.
            override fun areItemsTheSame(
                oldItem: ResourceLibrary,
                newItem: ResourceLibrary
            ): Boolean =
                oldItem.resourceLibrary_ID == newItem.resourceLibrary_ID

            // Uses ResourceLibrary equality; when it reports a difference, the row is rebound.
            override fun areContentsTheSame(
                oldItem: ResourceLibrary,
                newItem: ResourceLibrary
            ): Boolean =
                oldItem == newItem
        }
    }

}
