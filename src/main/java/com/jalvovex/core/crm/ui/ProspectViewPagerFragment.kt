/*
 * Shows one prospect as a tabbed pager with a toolbar and a floating add button. onCreate first
 * copies permission flags from the dashboard's security model into fields. onCreateView then
 * builds the pager from the prospect GUID in the arguments, names and decorates the tabs, and
 * wires up the add button and a page listener, both keyed by tab index 0 to 6. The add button
 * opens the create screen for the current tab's kind of record, with the prospect GUID as parent,
 * and the page listener shows or hides that button per tab using the same flags. onViewCreated
 * then rebinds the toolbar to the navigation controller and sets its title.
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
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.R
import com.jalvovex.core.crm.adapters.list.ProspectPagerAdapter
import com.jalvovex.core.databinding.FragmentViewPagerBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.contacts.ContactEditActivity
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.notes.NoteDetailEditActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.tabs.TabLayoutMediator

class ProspectViewPagerFragment : Fragment() {

    /**
     * Created in onCreateView and again in onViewCreated; getTabTitle reads it through safe calls,
     * so a null store gives a null follow-up title.
     */
    var labelStore: LabelStore? = null

    /**
     * Permission flags default to true and are overwritten by setSecuritySubModules only when the
     * matching security module exists. A missing module therefore leaves every action for it
     * allowed.
     */
    var allowNotesTab: Boolean = true
    var allowReadNotes: Boolean = true
    var allowReadToDo: Boolean = true
    var allowReadAttachment: Boolean = true
    var allowAttachmentTab: Boolean = true
    var allowToDoTab: Boolean = true
    var allowAddNotes: Boolean = true
    var allowAddToDo: Boolean = true
    var allowAddAttachment: Boolean = true
    var allowContactAdd: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the flags are already set when the add-button and
        // page-change callbacks first read them.
        setSecuritySubModules()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentViewPagerBinding.inflate(inflater, container, false)
        val tabLayout = binding.tabs
        val viewPager = binding.viewPager
        val toolbar = binding.toolbars
        val floatingActionButton = binding.fab
        // This listener is replaced later in onViewCreated by another that also calls navigateUp.
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Passing true enables the callback at once, so while this view is alive the system back
        // press always goes up the navigation graph.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // a recreated view does not stack duplicate handlers.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        // Null when the fragment has no arguments or no such key; the same value is passed on as
        // the parent id to every create screen below.
        val prospectGuid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        labelStore = LabelStore(requireContext())

        viewPager.adapter = ProspectPagerAdapter(fragment = this, prospectGuid ?: "")

        // Attach TabLayout with ViewPager2 using TabLayoutMediator
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setIcon(getTabIcon(position))
            // The mediator asks for a title and icon for each page the adapter reports. It also
            // keeps tabLayout.selectedTabPosition in step with the pager, so the click handler and
            // page listener see the same index.
            tab.text = getTabTitle(position)
        }.attach()

        // Offline clicks only show a toast. Online, the selected tab picks the target, and tab 0
        // (Detail) has no branch, so a click there does nothing.
        floatingActionButton.setOnClickListener {
            if(Utils.isInternetAvailablity(context)) {
                when (tabLayout.selectedTabPosition) {
                    // Opportunities tab: navigates with the prospect GUID under the prospect-id
                    // key, with no permission flag checked.
                    1 -> {
                        val bundle = bundleOf(
                            "com.jalvovex.core.ui.KEY_PROSPECT_ID" to prospectGuid,
                            "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Prospect.code,
                            "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                        )
                        view?.findNavController()
                            ?.navigate(
                                R.id.action_view_pager_fragment_opportunity_to_addOpportunityFragment,
                                bundle
                            )
                    }

                    // Follow-ups tab: same as tab 1 but passes the GUID as the parent GUID and
                    // uses a different navigation action.
                    2 -> {
                        val bundle = bundleOf(
                            "com.jalvovex.core.ui.key_parent_guid" to prospectGuid,
                            "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Prospect.code,
                            "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                        )
                        view?.findNavController()
                            ?.navigate(R.id.action_view_pager_to_addEditFollowUps, bundle)
                    }

                    3 -> {
                        // Notes, to-dos, attachments and contacts are all gated on their add flag.
                        // A denied add shows the security snackbar message instead of opening the
                        // editor.
                        if (allowAddNotes) {
                            // Passes the prospect GUID twice, as both the parent GUID and the
                            // plain GUID extra.
                            startActivity(
                                Intent(context, NoteDetailEditActivity::class.java).putExtra(
                                    "notes_code_opening_mode_value",
                                    "new_mode"
                                ).putExtra(
                                    "com.jalvovex.core.ui.key_entrytype",
                                    Enums.ModuleNames.Prospect.code
                                ).putExtra(
                                    "com.jalvovex.core.ui.key_parent_guid",
                                    prospectGuid
                                ).putExtra("com.jalvovex.core.ui.KEY_GUID", prospectGuid)
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                        }
                    }

                    4 -> {
                        if (allowAddToDo) {
                            startActivity(
                                Intent(context, ToDoDetailEditActivity::class.java).putExtra(
                                    "todo_files_code_opening_mode_value",
                                    "new_mode"
                                ).putExtra(
                                    "com.jalvovex.core.ui.key_entrytype",
                                    Enums.ModuleNames.Prospect.code
                                ).putExtra(
                                    "com.jalvovex.core.ui.key_parent_guid",
                                    prospectGuid
                                ).putExtra("com.jalvovex.core.ui.KEY_GUID", prospectGuid)
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                        }
                    }

                    5 -> {
                        // Unlike notes and to-dos, attachments and contacts send their mode as an
                        // enum inside a bundle, not as a "new_mode" string extra.
                        if (allowAddAttachment) {
                            startActivity(
                                Intent(context, LinkedFilesDetailEditActivity::class.java)
                                    .putExtras(
                                        bundleOf(
                                            "mode" to LinkedFilesDetailEditActivity.Mode.New,
                                            "com.jalvovex.core.ui.key_parent_guid" to prospectGuid,
                                            "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Prospect.code
                                        )
                                    )
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                        }
                    }

                    6 -> {
                        if (allowContactAdd) {
                            startActivity(
                                Intent(context, ContactEditActivity::class.java)
                                    .putExtras(
                                        bundleOf(
                                            "mode" to ContactEditActivity.Mode.New,
                                            "com.jalvovex.core.ui.key_parent_guid" to prospectGuid,
                                            "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Prospect.code
                                        )
                                    )
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                        }
                    }
                }
            }else{
                Toast.makeText(context,"you are in offline mode",Toast.LENGTH_SHORT).show()
            }
        }

        // The show/hide rules here mirror the click branches: tab 0 never shows the button, and
        // tabs 1 and 2 always do.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        floatingActionButton.hide()
                    }
                    1 -> {
                        floatingActionButton.show()
                    }
                    2 -> {
                        floatingActionButton.show()
                    }

                    3 -> {
                        // For example, with notes tab and read allowed but the prospect-type notes
                        // access flag false, the button hides. If that flag is absent, the null
                        // check falls through to show.
                        if (allowNotesTab && allowReadNotes) {
                            if (DashBoard.securityModuleModel?.prospectTypeSecurityModule?.allow_Access_to_Notes?.isAccessible != null) {
                                if (DashBoard.securityModuleModel.prospectTypeSecurityModule.allow_Access_to_Notes.isAccessible) {
                                    floatingActionButton.show()
                                } else {
                                    floatingActionButton.hide()
                                }
                            } else {
                                floatingActionButton.show()
                            }

                        } else {
                            floatingActionButton.hide()
                        }
                    }

                    4 -> {
                        // To-dos and attachments check only tab access and read access; their add
                        // flags are checked later, on click.
                        if (allowToDoTab && allowReadToDo) {
                            floatingActionButton.show()
                        } else {
                            floatingActionButton.hide()
                        }
                    }

                    5 -> {
                        if (allowAttachmentTab && allowReadAttachment) {
                            floatingActionButton.show()
                        } else {
                            floatingActionButton.hide()
                        }
                    }

                    6 -> {
                        // Two of these flags are the file-level variables declared at the bottom,
                        // not fields of this fragment.
                        if (allowContactRead
                            && allowContactTab
                            && allowProspectContactRead
                        ) {
                            floatingActionButton.show()
                        } else {
                            floatingActionButton.hide()
                        }
                    }
                }
            }
        })

        return binding.root
    }

    /**
     * Order must match the pager's page order. Any index past 6 throws instead of returning an
     * icon.
     */
    private fun getTabIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.ic_prospect
            1 -> R.drawable.ic_opportunities
            2 -> R.drawable.ic_followups
            3 -> R.drawable.ic_notes_24
            4 -> R.drawable.ic_to_dos
            5 -> R.drawable.ic_documents
            6 -> R.drawable.ic_contacts
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * Titles use the same 0 to 6 order as getTabIcon; unknown positions return null, which leaves
     * the tab text empty.
     */
    private fun getTabTitle(position: Int): String? {
        return when (position) {
            0 -> "Detail"
            1 -> "Opportunities"
            2 -> {
                // Case-insensitive check: a label of "followup" becomes "Follow-UPs", while a
                // custom label such as "Call Backs" is shown as it stands.
                if (labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp).equals("FollowUP", true)
                ) {
                    "Follow-UPs"
                } else {
                    labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp)
                }
            }
            3 -> "Notes"
            4 -> "TO-DOs"
            5 -> "Documents"
            6 -> {
                // Uses a fresh LabelStore rather than the field, then pluralises the contacts
                // label for the tab text.
                WordPluralise.pluraliseWord(
                    LabelStore(context).getMainLabelFor(Enums.ModuleNames.contacts)
                )
            }
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the store made in onCreateView.
        labelStore = LabelStore(requireContext())
        val navController = view.findNavController()
        // Built from the whole graph, so top-level destinations get no up arrow. The fallback
        // returns false, so an up press that the controller cannot handle is left unhandled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        requireView().findViewById<Toolbar>(R.id.toolbars).setupWithNavController(
            navController, appBarConfiguration
        )
        // Concatenates the prospect module label with " Detail", e.g. "Prospect" gives "Prospect
        // Detail". This runs after setupWithNavController, so it overrides any title that binding
        // set.
        requireView().findViewById<Toolbar>(R.id.toolbars).title = LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Prospect)+" Detail"
        val appBarConfig = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                view.findNavController().navigateUp()
            }.build()

        // Binds the same toolbar again with the fragment's own NavController and the graph-based
        // configuration built above.
        NavigationUI.setupWithNavController(
            requireView().findViewById(R.id.toolbars),
            NavHostFragment.findNavController(this@ProspectViewPagerFragment),
            appBarConfiguration
        )
        (activity as AppCompatActivity).setSupportActionBar(
            requireView().findViewById(R.id.toolbars)
        )
        // Set last, so it replaces both the listener from setupWithNavController and the one set
        // in onCreateView.
        requireView().findViewById<Toolbar>(R.id.toolbars)
            .setNavigationOnClickListener {
                it.findNavController().navigateUp()
            }
    }
    /**
     * Reads the dashboard's shared security model. Each module is applied only when present, so
     * defaults of true survive for missing ones.
     */
    private fun setSecuritySubModules() {



        // Notes and to-dos need both the module and its module_Security entry present; otherwise
        // all three of their flags keep their defaults.
        if (DashBoard.securityModuleModel.notesSecurityModule != null) {
            if (DashBoard.securityModuleModel.notesSecurityModule.module_Security != null) {
                allowNotesTab =
                    DashBoard.securityModuleModel.notesSecurityModule.module_Security.isAccessible
                allowReadNotes =
                    DashBoard.securityModuleModel.notesSecurityModule.allow_Read.isAccessible
                allowAddNotes =
                    DashBoard.securityModuleModel.notesSecurityModule.allow_Add_New.isAccessible
            }
        }

        if (DashBoard.securityModuleModel.todoSecurityModule != null) {
            if (DashBoard.securityModuleModel.todoSecurityModule.module_Security != null) {
                allowToDoTab =
                    DashBoard.securityModuleModel.todoSecurityModule.module_Security.isAccessible
                allowReadToDo =
                    DashBoard.securityModuleModel.todoSecurityModule.allow_Read.isAccessible
                allowAddToDo =
                    DashBoard.securityModuleModel.todoSecurityModule.allow_Add_New.isAccessible
            }
        }

        // Same rule as notes and to-dos, written as one combined condition.
        if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
            allowAttachmentTab =
                DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
            allowReadAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
        }

        // Contacts check only that the module exists, not its module_Security entry, and write to
        // the file-level flags.
        if (DashBoard.securityModuleModel.contactSecurityModule != null) {
            allowContactTab =
                DashBoard.securityModuleModel.contactSecurityModule.module_Security.isAccessible
            allowContactRead =
                DashBoard.securityModuleModel.contactSecurityModule.allow_Read.isAccessible
            allowContactAdd =
                DashBoard.securityModuleModel.contactSecurityModule.allow_Add_New.isAccessible
        }
        // Sets the prospect-specific contact read flag that tab 6 combines with the general
        // contact flags.
        if (DashBoard.securityModuleModel.prospectTypeSecurityModule != null){
            allowProspectContactRead =
                DashBoard.securityModuleModel.prospectTypeSecurityModule.allow_prospect_contact_read.isAccessible
        }
    }

}

/**
 * Declared at file level rather than in the class, so one value is shared by every instance and
 * survives the fragment being recreated until setSecuritySubModules writes it again.
 */
var allowContactTab = true

var allowContactRead = true

var allowProspectContactRead = true
