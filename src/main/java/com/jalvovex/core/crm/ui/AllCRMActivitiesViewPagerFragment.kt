/*
 * Shows CRM activity lists in a ViewPager2 tied to a TabLayout, with one floating action button
 * whose action depends on the selected tab; the button, icons and titles cover positions 0 to 5
 * (follow-ups, notes, to-dos, documents, quotes, proposals). onCreate loads the permission flags
 * from the static DashBoard.securityModuleModel and the optional filter argument. onCreateView
 * then builds the pager, tabs, button click and page-change visibility, all of which read those
 * flags. onViewCreated wires the toolbar to the navigation controller and makes back press finish
 * the hosting activity.
 */
package com.jalvovex.core.crm.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.R
import com.jalvovex.core.crm.adapters.AllCRMActivitiesPagerAdapter
import com.jalvovex.core.databinding.FragmentViewPagerBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNoteEditActivity
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class AllCRMActivitiesViewPagerFragment : Fragment() {
    /**
     * Created in onCreateView before the tab mediator runs, so getTabTitle can read custom module
     * labels; getTabTitle still uses safe calls and yields null titles if it is absent.
     */
    var labelStore: LabelStore? = null

    /**
     * Stays null unless the arguments carry an ApiFilter under the filter key; it is handed
     * unchanged to the pager adapter.
     */
    var apiFilter: ApiFilter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the page-change callback and button click read final
        // flag values rather than the true defaults.
        setSecuritySubModules()
        arguments?.let {
            // A missing or null parcelable leaves apiFilter as it was, null on first creation.
            val filter = it.getParcelable<ApiFilter>("com.jalvovex.core.ui.KEY_FILTER")
            if (filter != null) {
                apiFilter = filter
            }
        }
    }

    /**
     * Reassigned in onCreateView from the GUID argument; getString gives null when that key is
     * absent.
     */
    private var opportunity_id: String? = ""

    /**
     * Tab and read flags decide only whether the button is shown on a page. They default to true,
     * so a module whose security object is missing keeps every permission.
     */
    var allowNotesTab = true
    var allowReadNotes = true
    var allowReadToDo = true
    var allowReadAttachment = true
    var allowAttachmentTab = true
    var allowToDoTab = true
    var allowAddProposal = true
    var allowProposalTab = true
    var allowProposalRead = true

    /**
     * Add flags are checked only when the button is tapped. The button can therefore be visible
     * while adding is denied. Example: notes tab true, read true, add false means the button shows
     * on page 1, and a tap gives the security snackbar.
     */
    var allowAddNotes = true
    var allowAddToDo = true
    var allowAddAttachment = true
    var allowAddQuote = true
    var allowQuoteTab = true
    var allowQuoteRead = true


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        // Inflated with attachToRoot false because the fragment returns binding.root itself.
        val binding = FragmentViewPagerBinding.inflate(inflater, container, false)
        val tabLayout: TabLayout = binding.tabs
        val viewPager: ViewPager2 = binding.viewPager
        val fab: FloatingActionButton = binding.fab

        labelStore = LabelStore(requireContext())
        opportunity_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")

        // Receives this fragment as host, an empty string and the possibly null filter.
        val pagerAdapter = AllCRMActivitiesPagerAdapter(
            this,
            "",
            apiFilter
        )
        viewPager.adapter = pagerAdapter
        // The adapter is set first because TabLayoutMediator needs one when attach is called; the
        // lambda then runs once per page to fill that tab's icon and title.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setIcon(getTabIcon(position))
            tab.text = getTabTitle(position)
        }.attach()


        // Connectivity is checked before anything else, so offline taps only show a toast whatever
        // the tab. Online, the selected tab picks the editor. Each editor opens in new mode with
        // an empty parent GUID, and most also get the AllCrmActivities entry type, because the
        // record is not tied to a parent.
        fab.setOnClickListener {
            if (Utils.isInternetAvailablity(context)) {
                when (tabLayout.selectedTabPosition) {
                    // Follow-ups have no add-permission check and always navigate.
                    0 -> {
                        val bundle = bundleOf(
                            "com.jalvovex.core.ui.key_parent_guid" to "",
                            "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.AllCrmActivities.code,
                            "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                        )
                        // The safe calls make the tap a no-op if the fragment's view is already
                        // gone.
                        view?.findNavController()
                            ?.navigate(R.id.action_view_pager_to_addEditFollowUps, bundle)
                    }
                    // Notes open a separate activity rather than a navigation destination, so the
                    // new-mode flag travels as an intent extra.
                    1 -> {
                        if (allowAddNotes) {
                            val intent = Intent(context, DashboardNoteEditActivity::class.java)
                                .putExtra("notes_code_opening_mode_value", "new_mode")
                                .putExtra(
                                    "com.jalvovex.core.ui.key_entrytype",
                                    Enums.ModuleNames.AllCrmActivities.code
                                )
                                .putExtra("com.jalvovex.core.ui.key_parent_guid", "")
                                .putExtra("com.jalvovex.core.ui.KEY_GUID", "")
                            startActivity(intent)
                        } else {
                            // Denied adds reuse the offline snackbar helper with the security
                            // message type.
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }
                    }
                    2 -> {
                        if (allowAddToDo) {
                            val intent = Intent(
                                context,
                                ToDoDetailEditActivity::class.java
                            )
                                .putExtra("todo_files_code_opening_mode_value", "new_mode")
                                .putExtra(
                                    "com.jalvovex.core.ui.key_entrytype",
                                    Enums.ModuleNames.AllCrmActivities.code
                                )
                                .putExtra("com.jalvovex.core.ui.key_parent_guid", "")
                                .putExtra("com.jalvovex.core.ui.KEY_GUID", "")
                            startActivity(intent)
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }
                    }
                    // The attachment editor takes its mode under the plain "mode" key, as an enum
                    // value of that activity.
                    3 -> {
                        if (allowAddAttachment) {
                            val intent = Intent (context, LinkedFilesDetailEditActivity::class.java)
                                .putExtras(
                                    bundleOf(
                                        "mode" to LinkedFilesDetailEditActivity.Mode.New,
                                        "com.jalvovex.core.ui.key_parent_guid" to "",
                                        "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.AllCrmActivities.code
                                    )
                                )
                            startActivity(intent)
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }
                    }

                    // Quotes and proposals open through navigation actions in the graph, not
                    // through activities.
                    4 -> {
                        if (allowAddQuote) {
                            val bundle = bundleOf(
                                "com.jalvovex.core.ui.key_parent_guid" to "",
                                "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.AllCrmActivities.code,
                                "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                            )
                            view?.findNavController()
                                ?.navigate(
                                    R.id.action_view_pager_fragment_quote_to_addQuoteFragment,
                                    bundle
                                )
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }
                    }

                    5 -> {
                        if (allowAddProposal) {
                            // This bundle has no parent GUID or entry type, only an empty record
                            // GUID and new mode.
                            val bundle = bundleOf(
                                "com.jalvovex.core.ui.KEY_GUID" to "",
                                "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                            )
                            view?.findNavController()?.navigate(
                                R.id.action_proposalsViewPagerFragment_to_addProposalFragment1,
                                bundle
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }
                    }
                }
            }else{
                // Shown for every tab when Utils.isInternetAvailablity returns false.
                Toast.makeText(context,"You are in offline mode",Toast.LENGTH_SHORT).show()
            }

        }

        // Page 0 always shows the button. Pages 1 to 5 hide it when either the tab flag or the
        // read flag is false. Positions outside 0 to 5 leave the button as it was.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        fab.show()
                    }
                    1 -> {
                        if (!allowNotesTab || !allowReadNotes) {
                            fab.hide()
                        } else {
                            fab.show()
                        }
                    }
                    2 -> {
                        if (!allowToDoTab || !allowReadToDo) {
                            fab.hide()
                        } else {
                            fab.show()
                        }
                    }
                    3 -> {
                        if (!allowAttachmentTab || !allowReadAttachment) {
                            fab.hide()
                        } else {
                            fab.show()
                        }
                    }
                    4 -> {
                        if (!allowQuoteTab || !allowQuoteRead) {
                            fab.hide()
                        } else {
                            fab.show()
                        }
                    }
                    5 -> {
                        if (!allowProposalTab || !allowProposalRead) {
                            fab.hide()
                        } else {
                            fab.show()
                        }
                    }
                }
            }
        })
        return binding.root
    }


    /**
     * Copies three flags per module from the shared security model. A module whose check fails
     * keeps the true defaults for all three of its flags. Each block is independent, so one
     * missing module does not affect the others.
     */
    private fun setSecuritySubModules() {
        // For notes, to-dos and attachments the flags are read only when module_Security is also
        // non-null. The other two modules check just the module object.
        if (DashBoard.securityModuleModel.notesSecurityModule != null && DashBoard.securityModuleModel.notesSecurityModule.module_Security != null) {
            allowNotesTab =
                DashBoard.securityModuleModel.notesSecurityModule.module_Security.isAccessible
            allowReadNotes =
                DashBoard.securityModuleModel.notesSecurityModule.allow_Read.isAccessible
            allowAddNotes =
                DashBoard.securityModuleModel.notesSecurityModule.allow_Add_New.isAccessible
        }

        if (DashBoard.securityModuleModel.todoSecurityModule != null && DashBoard.securityModuleModel.todoSecurityModule.module_Security != null) {
            allowToDoTab =
                DashBoard.securityModuleModel.todoSecurityModule.module_Security.isAccessible
            allowReadToDo =
                DashBoard.securityModuleModel.todoSecurityModule.allow_Read.isAccessible
            allowAddToDo = DashBoard.securityModuleModel.todoSecurityModule.allow_Add_New.isAccessible

        }

        if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
            allowAttachmentTab =
                DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
            allowReadAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible

        }
        // Quote and proposal flags are read whenever the module object exists, without the extra
        // module_Security check used above.
        if (DashBoard.securityModuleModel.quotesTypeSecurityModule != null) {
            allowQuoteTab =
                DashBoard.securityModuleModel.quotesTypeSecurityModule.module_Security.isAccessible
            allowQuoteRead =
                DashBoard.securityModuleModel.quotesTypeSecurityModule.allow_Read.isAccessible
            allowAddQuote =
                DashBoard.securityModuleModel.quotesTypeSecurityModule.allow_Add_New.isAccessible
        }
        if (DashBoard.securityModuleModel.proposalSecurityModule != null) {
            allowProposalTab =
                DashBoard.securityModuleModel.proposalSecurityModule.module_Security.isAccessible
            allowProposalRead =
                DashBoard.securityModuleModel.proposalSecurityModule.allow_Read.isAccessible
            allowAddProposal =
                DashBoard.securityModuleModel.proposalSecurityModule.allow_Add_New.isAccessible
        }
    }

    /**
     * Any position other than 0 to 5 throws IndexOutOfBoundsException. A pager with seven pages
     * would fail when the mediator asks for the icon of position 6.
     */
    private fun getTabIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.ic_followups
            1 -> R.drawable.ic_notes_24
            2 -> R.drawable.ic_to_dos
            3 -> R.drawable.ic_documents
            4 -> R.drawable.ic_icon_quotes
            5 -> R.drawable.ic_icon_proposals
            else -> throw  IndexOutOfBoundsException()
        }
    }

    /**
     * Titles for positions 1 to 3 are fixed text. Positions 0, 4 and 5 use labels the user can
     * customise. Unknown positions give null.
     */
    private fun getTabTitle(position: Int): String? {
        return when (position) {
            0 -> {
                // A label equal to "FollowUP" in any case, for example "followup", becomes
                // "Follow-UPs"; any other label, for example "Visits", is shown as returned. With
                // no labelStore, the null-safe equals gives false and the title is null.
                if (labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp).equals("FollowUP", ignoreCase = true)) "Follow-UPs" else
                    labelStore?.getMainLabelFor(
                    Enums.ModuleNames.FollowUp
                )
            }
            1 -> "Notes"
            2 -> "TO-DOs"
            3 -> "Documents"
            4 -> {
                val tab_title = labelStore?.getMainLabelFor(Enums.ModuleNames.Quote)
                // The custom quote label, possibly null, goes through WordPluralise.pluraliseWord.
                WordPluralise.pluraliseWord(tab_title)
            }
            5 -> {
                val tab_title = labelStore?.getMainLabelFor(Enums.ModuleNames.Proposal)
                WordPluralise.pluraliseWord(tab_title)
            }
            else -> null
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findNavController resolves the controller of the NavHostFragment that contains this
        // fragment.
        val navController = findNavController()
        // Building the AppBarConfiguration with top level destinations
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                // Returning false means an up action that the controller cannot handle is left
                // unhandled.
                false
            }
            .build()

        // Getting a reference to the Toolbar defined in the
        // layout file and apply to the AppBarBehavior
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbars)
        // The title is assigned after setup so it replaces the title the setup applies for the
        // current destination.
        toolbar.setupWithNavController(navController, appBarConfiguration)
        toolbar.title = "CRM Activities"

        val appBarConfiguration1 = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                findNavController().navigateUp()
            }
            .build()

        // Same controller and the first configuration again, looked up through NavHostFragment.
        toolbar.setupWithNavController(
            NavHostFragment.findNavController(this@AllCRMActivitiesViewPagerFragment),
            appBarConfiguration
        )
        (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
        // Replaces the navigation click listener installed by setupWithNavController, so the up
        // arrow always calls navigateUp directly.
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Back press finishes the whole activity instead of popping the back stack. Registering
        // with viewLifecycleOwner removes the callback when this fragment's view is destroyed, so
        // it does not affect other destinations afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })

    }

}
