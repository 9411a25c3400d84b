/*
 * Shows one opportunity record as six tabs in a ViewPager2 under a toolbar, with a floating action
 * button whose visibility and action depend on the selected tab and on permission flags. onCreate
 * copies permission values from DashBoard.securityModuleModel into the boolean fields before any
 * view exists. onCreateView reads the record id from the arguments, gives it to the pager adapter
 * and the FAB actions, and attaches a TabLayoutMediator that takes icons and titles from
 * getTabIcon and getTabTitle. The page-change callback and the FAB click handler read the same
 * flags each time they run. onViewCreated then ties the toolbar to the navigation controller.
 */
package com.jalvovex.core.crm.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.R
import com.jalvovex.core.crm.adapters.OpportunityPagerAdapter
import com.jalvovex.core.databinding.FragmentViewPagerBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.notes.NoteDetailEditActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.tabs.TabLayoutMediator

class OpportunityViewPagerFragment : Fragment() {
    /**
     * Created in onCreateView and again in onViewCreated; getTabTitle reads it, so it must exist
     * before the mediator is attached.
     */
    var labelStore: LabelStore? = null
    /**
     * Replaced by the KEY_GUID argument in onCreateView; if that argument is absent it becomes
     * null and the !! at the adapter creation throws.
     */
    private var opportunity_id: String? = ""

    /**
     * Tab and read flags start true and drop only when setSecuritySubModules finds the matching
     * security module; the page callback uses them to show or hide the FAB.
     */
    var allowNotesTab = true
    var allowReadNotes = true
    var allowReadToDo = true
    var allowReadAttachment = true

    var allowAttachmentTab = true
    var allowToDoTab = true
    /**
     * Add flags decide whether the FAB opens an editor on tabs 2 to 4 or shows the security
     * snackbar instead.
     */
    var allowAddNotes = true
    var allowAddToDo = true
    var allowAddAttachment = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the flags already hold their final values when the handlers
        // that read them are wired.
        setSecuritySubModules()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentViewPagerBinding.inflate(inflater, container, false)
        val tabs = binding.tabs
        val viewPager = binding.viewPager
        val fab = binding.fab
        val args = arguments
        opportunity_id = args?.getString("com.jalvovex.core.ui.KEY_GUID")

        // Must be set before attach() below, because the mediator calls getTabTitle at once and
        // tab 1 reads this store.
        labelStore = LabelStore(requireContext())



        binding.toolbars.setNavigationOnClickListener { findNavController().navigateUp() }
        // Bound to viewLifecycleOwner, so the back callback is removed when this view is
        // destroyed; both back and the toolbar icon go up through the navigation graph.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigateUp()
                }
            })

        viewPager.adapter = OpportunityPagerAdapter(this, opportunity_id!!)

        // The mediator calls this lambda for each page; a position above 5 would make getTabIcon
        // throw IndexOutOfBoundsException.
        TabLayoutMediator(tabs, viewPager) { tab, position ->
            tab.setIcon(getTabIcon(position))
            tab.text = getTabTitle(position)

        }.attach()
        (activity as AppCompatActivity?)!!.setSupportActionBar(binding.toolbars)
        fab.setOnClickListener {
            // Every FAB action needs a connection; offline, only the toast appears, whatever tab
            // is selected.
            if (Utils.isInternetAvailablity(context)) {

                // The mediator keeps the selected tab in step with the pager page, so these cases
                // match the page indices used in onPageSelected.
                when (tabs.selectedTabPosition) {
                    // The page callback hides the FAB on the detail tab, so this empty case is
                    // normally not reached.
                    0 -> {}
                    1 -> {

                        val bundle = bundleOf(
                            "com.jalvovex.core.ui.key_parent_guid" to opportunity_id,
                            "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Opportunity.code,
                            "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                        )
                        // The safe calls mean nothing happens if the fragment has no view when the
                        // click arrives.
                        view?.findNavController()
                            ?.navigate(R.id.action_view_pager_to_addEditFollowUps, bundle)

                    }

                    2 -> {

                        // Visibility on this tab depends on the read flags, but the click checks
                        // allowAddNotes, so a shown FAB can still end in the security snackbar.
                        if (allowAddNotes) {
                            // The record id is passed as both the parent guid and KEY_GUID,
                            // together with a notes-specific opening-mode extra.
                            startActivity(
                                Intent(context, NoteDetailEditActivity::class.java).putExtra(
                                    "notes_code_opening_mode_value",
                                    "new_mode"
                                )
                                    .putExtra(
                                        "com.jalvovex.core.ui.key_entrytype",
                                        Enums.ModuleNames.Opportunity.code
                                    )
                                    .putExtra(
                                        "com.jalvovex.core.ui.key_parent_guid",
                                        opportunity_id
                                    )
                                    .putExtra(
                                        "com.jalvovex.core.ui.KEY_GUID",
                                        opportunity_id
                                    )
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }

                    }

                    3 -> {
                        if (allowAddToDo) {
                            // Same shape as the notes case, but with the to-do opening-mode key
                            // and allowAddToDo as the gate.
                            startActivity(
                                Intent(context, ToDoDetailEditActivity::class.java).putExtra(
                                    "todo_files_code_opening_mode_value",
                                    "new_mode"
                                )
                                    .putExtra(
                                        "com.jalvovex.core.ui.key_entrytype",
                                        Enums.ModuleNames.Opportunity.code
                                    )
                                    .putExtra(
                                        "com.jalvovex.core.ui.key_parent_guid",
                                        opportunity_id
                                    )
                                    .putExtra(
                                        "com.jalvovex.core.ui.KEY_GUID",
                                        opportunity_id
                                    )
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }

                    }

                    4 -> {
                        if (allowAddAttachment) {
                            // Unlike the notes and to-do cases, the attachment screen takes its
                            // arguments as one bundle with a "mode" key set to
                            // LinkedFilesDetailEditActivity.Mode.New.
                            startActivity(
                                Intent(context, LinkedFilesDetailEditActivity::class.java)
                                    .putExtras(
                                        bundleOf(
                                            "mode" to LinkedFilesDetailEditActivity.Mode.New,
                                            "com.jalvovex.core.ui.key_parent_guid" to opportunity_id,
                                            "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Opportunity.code
                                        )
                                    )
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }

                    }

                    // The quotes tab has no permission check here; it always navigates to the
                    // add-quote destination in New mode.
                    5 -> {
                        val bundle = bundleOf(
                            "com.jalvovex.core.ui.key_parent_guid" to opportunity_id,
                            "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Opportunity.code,
                            "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                        )
                        view?.findNavController()
                            ?.navigate(R.id.action_view_pager_fragment_quote_to_addQuoteFragment, bundle)

                    }

                }
            } else {
                Toast.makeText(
                    context,
                    "you are in offline mode",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Case by case: tab 0 hides the FAB, tabs 1 and 5 always show it, and tabs 2 to 4
                // show it only when both the tab flag and the read flag are true.
                when(position) {
                    0 -> fab.hide()
                    1 -> fab.show()
                    2 -> {
                        if (allowNotesTab && allowReadNotes) {
                            // A missing opportunity-level notes setting counts as allowed and only
                            // an explicit false hides the FAB; for example, with both note flags
                            // true and isAccessible false, the FAB is hidden.
                            if (DashBoard.securityModuleModel?.opportunityTypeSecurityModule?.allow_Access_to_Notes?.isAccessible == null) {
                                fab.show()
                            } else if (DashBoard.securityModuleModel.opportunityTypeSecurityModule?.allow_Access_to_Notes?.isAccessible == true) {
                                fab.show()
                            } else {
                                fab.hide()
                            }
                        } else {
                            fab.hide()
                        }
                    }
                    3 -> {
                        if (allowToDoTab && allowReadToDo) {
                            fab.show()
                        } else {
                            fab.hide()
                        }
                    }
                    4 -> {
                        if (allowAttachmentTab && allowReadAttachment) {
                            fab.show()
                        } else {
                            fab.hide()
                        }
                    }
                    5 -> fab.show()
                }
            }
        })



        // The binding is not stored, so later code finds the toolbar through requireView()
        // instead.
        return binding.root
    }

    /**
     * Tabs 4 (documents) and 5 (quotes) share the same icon.
     */
    @DrawableRes
    private fun getTabIcon(position: Int): Int {

        return when (position) {
            0 -> R.drawable.ic_prospect
            1 -> R.drawable.ic_followups
            2 -> R.drawable.ic_notes_24
            3 -> R.drawable.ic_to_dos
            4, 5 -> R.drawable.ic_documents
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * Only tab 1 uses a custom label; a stored label equal to "followup" in any case becomes
     * "Follow-UPs", any other label is returned as it is, and a null labelStore gives a null
     * title.
     */
    private fun getTabTitle(position: Int): String? {
        return when (position) {
            0 -> "Detail"
            1 -> {
                if ((labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp))
                        .equals("FollowUP", ignoreCase = true)
                )
                    "Follow-UPs"
                else
                    labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp)
            }

            2 -> "Notes"
            3 -> "TO-DOs"
            4 -> "Documents"
            5 -> "Quotes"
            else -> null
        }
    }

    /**
     * Toolbar setup runs here because it needs the view tree and the NavController that
     * onCreateView does not look up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        labelStore = LabelStore(requireContext())
        val navController = view.findNavController()


        // Built from the whole graph, so the graph's start destination counts as top level; the
        // fallback returning false means an up press that cannot be handled is not passed on.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()


        val toolbar: Toolbar = this@OpportunityViewPagerFragment.requireView().findViewById(R.id.toolbars)
        toolbar.setupWithNavController(navController, appBarConfiguration)

        // Joins the opportunity label with " Detail", e.g. "Opportunity" gives "Opportunity
        // Detail".
        toolbar.title = LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Opportunity)+" Detail"

        AppBarConfiguration.Builder().setFallbackOnNavigateUpListener {
            view.findNavController().navigateUp()
        }.build()
        // Set up the navigation toolbar
        val controller = NavHostFragment.findNavController(this)

        // A second binding of the same toolbar to the controller found through NavHostFragment,
        // with the same configuration.
        NavigationUI.setupWithNavController(
            this@OpportunityViewPagerFragment.requireView().findViewById<Toolbar>(R.id.toolbars),
            controller,
            appBarConfiguration
        )

        // Set the toolbar as the supportActionBar
        (this.activity as AppCompatActivity?)!!.setSupportActionBar(view.findViewById(R.id.toolbars))

        // Override navigation behavior when the navigation icon in the toolbar is clicked
        this@OpportunityViewPagerFragment.requireView().findViewById<Toolbar>(R.id.toolbars).setNavigationOnClickListener {
            // This listener, set last, replaces the one installed by setupWithNavController, so
            // the icon always does a plain navigateUp from the toolbar's own controller.
            it.findNavController().navigateUp()
        }
    }

    /**
     * Each of the three groups is overwritten only when its module and that module's
     * module_Security are both non-null; otherwise its three flags keep their default true.
     */
    private fun setSecuritySubModules() {
        // Example: a notes module whose module_Security.isAccessible is false sets allowNotesTab
        // to false, so the FAB is hidden on tab 2.
        if (DashBoard.securityModuleModel.notesSecurityModule != null && DashBoard.securityModuleModel.notesSecurityModule.module_Security != null) {
            allowNotesTab = DashBoard.securityModuleModel.notesSecurityModule.module_Security.isAccessible
            allowReadNotes = DashBoard.securityModuleModel.notesSecurityModule.allow_Read.isAccessible
            allowAddNotes = DashBoard.securityModuleModel.notesSecurityModule.allow_Add_New.isAccessible
        }
        if (DashBoard.securityModuleModel.todoSecurityModule != null && DashBoard.securityModuleModel.todoSecurityModule.module_Security != null) {
            // The to-do flags control the FAB on tab 3: tab and read flags for visibility, the add
            // flag for the click action.
            allowToDoTab = DashBoard.securityModuleModel.todoSecurityModule.module_Security.isAccessible
            allowReadToDo = DashBoard.securityModuleModel.todoSecurityModule.allow_Read.isAccessible
            allowAddToDo = DashBoard.securityModuleModel.todoSecurityModule.allow_Add_New.isAccessible
        }
        // Attachment flags likewise change only when both the module and its module_Security are
        // present.
        if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
            allowReadAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
        }
    }


}
