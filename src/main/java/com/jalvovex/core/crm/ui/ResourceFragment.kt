/*
 * Shows one level of a resource library as a horizontal strip of folder cards, with a child list
 * of the files linked to the current library entry. onCreate reads three bundle entries: the
 * visible list, the full list and the current entry's id. onViewCreated wires the toolbar to the
 * NavController and sets its title from the full list. It then installs back handling and a
 * destination listener that recomputes the title, and finally builds the adapter and fills the
 * child container. Back and up navigation both reset the adapter's shared companion flag so that a
 * leaf card can be opened again.
 */
package com.jalvovex.core.crm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.CRMHomeActivity
import com.jalvovex.core.crm.models.ResourceLibrary
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment

class ResourceFragment : Fragment(), ListItemClickHandler {

    /**
     * Entries shown as cards in the horizontal strip; after a folder click these are that folder's
     * direct children.
     */
    private var filterModels: List<ResourceLibrary>? = null
    /**
     * Complete library list, passed unchanged from screen to screen so any level can look up its
     * own entry and children.
     */
    private var allModels: List<ResourceLibrary>? = null
    /**
     * Id of the entry this screen represents, used for the toolbar title lookup and as the record
     * id for the linked-files list.
     */
    private var resourceLibID: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both lists are read with safe casts, so a missing or differently typed entry leaves the
        // field null instead of throwing.
        arguments?.let {
            filterModels =
                it["com.jalvovex.core.ui.KEY_MODELS"] as? List<ResourceLibrary>
            allModels =
                it["com.jalvovex.core.ui.KEY_MODEL_LINE_ITEMS"] as? List<ResourceLibrary>
            resourceLibID = it.getString("com.jalvovex.core.ui.KEY_GUID") ?: ""
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_resource, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //NavUS Configuration
        val navController = view.findNavController()
        // Top-level destinations come from the graph, so nested resource screens show an up arrow
        // in the toolbar.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setupWithNavController(navController, appBarConfiguration)
        // Title is the name of the first entry in allModels whose id matches resourceLibID; it is
        // null when allModels is absent, as after newInstance.
        requireView().findViewById<Toolbar>(R.id.toolbar).title =
            allModels?.filter { it.resourceLibrary_ID == resourceLibID }
                ?.firstOrNull()?.name
        //Back Navigation
        val appBarConfiguration1 = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                view.findNavController().navigateUp()
            }
            .build()
        //NavUS Configuration

        val toolbarNav = findNavController()
        NavigationUI.setupWithNavController(
            requireView().findViewById(R.id.toolbar),
            toolbarNav,
            appBarConfiguration
        )
        (activity as CRMHomeActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))

        // This listener replaces the one installed by setupWithNavController, so up navigation
        // also clears the shared flag.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            it.findNavController().navigateUp()
            ResourceHorrizontalViewAdapter.value = false
        }

        // Registered against viewLifecycleOwner, so the callback is removed when this view is
        // destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
                ResourceHorrizontalViewAdapter.value = false
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )

        val loggedEmpId = LocalAccountAccessor(context).currentAccount?.empId

        // Recomputes the title on each destination change, since the toolbar setup above sets the
        // title from the destination label. Example: an entry with createdByID 42, a createdBy_ID
        // different from the logged-in empId and isSystem true gets "42's Resources"; any other
        // entry gets its name.
        val destinationListener = NavController.OnDestinationChangedListener { _, _, _ ->
            val folder = allModels?.let { model ->
                model.filter { it.resourceLibrary_ID == resourceLibID }[0]
            }
            if (folder?.createdByID != null && folder?.createdBy_ID != loggedEmpId && folder?.isSystem!!) {
                this@ResourceFragment.view?.findViewById<Toolbar>(R.id.toolbar)?.title =
                    folder?.createdByID.toString() + "'s Resources"
            } else {
                this@ResourceFragment.view?.findViewById<Toolbar>(R.id.toolbar)?.title = folder?.name

            }
        }
        navController.addOnDestinationChangedListener(destinationListener)
        // The NavController outlives this view and holds the listener, so the listener is detached
        // on the view's ON_DESTROY.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navController.removeOnDestinationChangedListener(destinationListener)
            }
        })

        //horizontal adapter
        (requireView().findViewById(R.id.rvResourceHorrizontal) as RecyclerView).adapter =
            ResourceHorrizontalViewAdapter(
                this,
                filterModels,
                allModels
            )
        // Cards are laid out left to right; the container below is then filled with the files
        // linked to resourceLibID under the ResourceLibrary module code.
        requireView().findViewById<RecyclerView>(R.id.rvResourceHorrizontal).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        //load list view fragment
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_view,
                LinkedFilesListViewFragment.newInstance(
                    resourceLibID,
                    Enums.ModuleNames.ResourceLibrary.code,
                    null
                ),
                "LinkedFilesListViewFragment"
            ).addToBackStack("LinkedFilesListViewFragment")
            .commit()
    }

    companion object {
        /**
         * Only the filter list is put in the bundle here, so allModels stays null and
         * resourceLibID keeps its default.
         */
        @JvmStatic
        fun newInstance(filter: List<ResourceLibrary>) = ResourceFragment().apply {
            arguments = bundleOf(
                "com.jalvovex.core.ui.KEY_MODELS" to filter
            )
        }
    }

    /**
     * Required by ListItemClickHandler; card clicks are handled inside the adapter's view holder,
     * so nothing is done here.
     */
    override fun onListItemClickedListener(id: String) {

    }
}
