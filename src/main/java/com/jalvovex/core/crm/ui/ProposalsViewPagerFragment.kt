/*
 * Shows one proposal as four swipeable tabs (detail, follow-ups, notes, to-dos), with pages built
 * by ProposalsPagerAdapter from the GUID passed in the fragment arguments. onCreate copies
 * permission flags from DashBoard.securityModuleModel. Later, the page-change callback reads those
 * flags to show or hide the floating button, and the button's click handler reads them to decide
 * what it may open. The click action depends on the selected tab. Follow-ups navigate inside the
 * nav graph, while notes and to-dos start their edit activities in new mode with this proposal as
 * parent. The toolbar becomes the support action bar and is wired to the NavController, and both
 * the system back press and the toolbar's navigation icon call navigateUp.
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
import com.jalvovex.core.crm.adapters.ProposalsPagerAdapter
import com.jalvovex.core.databinding.FragmentViewPagerBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.notes.NoteDetailEditActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.tabs.TabLayoutMediator

class ProposalsViewPagerFragment : Fragment() {

    /**
     * Holds null when the arguments lack the GUID key. The adapter then receives an empty string,
     * while the bundles and intents below still carry the null.
     */
    private var lead_id: String? = ""
    var labelStore: LabelStore? = null

    /**
     * Every flag starts as true and is changed only by setSecuritySubModules, so a missing
     * security module leaves its features allowed.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance before onCreateView, so the flags are set before the
        // listeners that read them are installed.
        setSecuritySubModules()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentViewPagerBinding.inflate(inflater, container, false)
        val view = binding.root
        val tabLayout = binding.tabs
        val viewPager = binding.viewPager
        val fab = binding.fab

        // Must be set before TabLayoutMediator.attach below, because attach calls getTabTitle,
        // which reads labelStore.
        labelStore = LabelStore(requireContext())

        // Retrieve the data
        val args = arguments
        lead_id = args?.getString("com.jalvovex.core.ui.KEY_GUID")

        // Set up the pager adapter and connect the TabLayout and ViewPager2
        viewPager.adapter = ProposalsPagerAdapter(this, lead_id ?: "")
        // The mediator asks for an icon and a title for every page the adapter reports. getTabIcon
        // throws for any position above 3, so the adapter must supply at most four pages.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.setIcon(getTabIcon(position))
            tab.text = getTabTitle(position)
        }.attach()

        // Handle back button navigation
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback is tied to viewLifecycleOwner, so it is removed when this view
                    // is destroyed and stops intercepting back presses.
                    findNavController().navigateUp()
                }
            })
        /*-----initialize Toolbar------*/
        val toolbar = binding.toolbars
        // The host activity must be an AppCompatActivity. Otherwise the cast or the !! below
        // throws.
        val act = activity as AppCompatActivity?
        act!!.setSupportActionBar(toolbar)

        fab.setOnClickListener {
            // api will work when user is online
            if (Utils.isInternetAvailablity(context)) {
                // Tab 0 has no add action. The page callback hides the button on that tab.
                when (tabLayout.selectedTabPosition) {
                    0 -> {}
                    1 -> {

                        // Opens the follow-up editor in New mode, with the proposal as parent and
                        // the Proposal module code as entry type.
                        val bundle = bundleOf(
                            "com.jalvovex.core.ui.key_parent_guid" to lead_id,
                            "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Proposal.code,
                            "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                        )
                        view?.findNavController()
                            ?.navigate(R.id.action_view_pager_to_addEditFollowUps, bundle)
                    }

                    2 -> {

                        // Only the add permission is checked here. Visibility was already decided
                        // by the tab and read flags in onPageSelected.
                        if (allowAddNotes) {
                            val intent =
                                Intent(context, NoteDetailEditActivity::class.java)
                            intent.putExtra(
                                "notes_code_opening_mode_value",
                                "new_mode"
                            )
                            intent.putExtra(
                                "com.jalvovex.core.ui.key_entrytype",
                                Enums.ModuleNames.Proposal.code
                            )
                            intent.putExtra(
                                "com.jalvovex.core.ui.key_parent_guid",
                                lead_id
                            )
                            // The same GUID goes out as both the parent GUID and KEY_GUID.
                            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", lead_id)
                            startActivity(intent)
                        } else UIutils.snackBarOfflineMessage(
                            context,
                            view,
                            Enums.SnackBarMessage.security
                        )
                    }

                    3 -> {

                        if (allowAddToDo) {
                            val intent =
                                Intent(context, ToDoDetailEditActivity::class.java)
                            intent.putExtra(
                                "todo_files_code_opening_mode_value",
                                "new_mode"
                            )
                            intent.putExtra(
                                "com.jalvovex.core.ui.key_entrytype",
                                Enums.ModuleNames.Proposal.code
                            )
                            intent.putExtra(
                                "com.jalvovex.core.ui.key_parent_guid",
                                lead_id
                            )
                            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", lead_id)
                            startActivity(intent)
                        } else UIutils.snackBarOfflineMessage(
                            context,
                            view,
                            Enums.SnackBarMessage.security
                        )
                    }
                }
                // api will not work when user is offline
            } else {
                // With no connection, no tab's action runs, and only this toast appears.
                Toast.makeText(context, "you are in offline mode", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        //---Hide Fab on ViewPager---//
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Tab 1 always shows the button. Tabs 2 and 3 need both the tab flag and the read
            // flag. For example, allowNotesTab true with allowReadNotes false hides it on Notes.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> fab.hide()

                    1 -> {
                        fab.show()

                    }

                    2 -> {
                        if (allowNotesTab && allowReadNotes) {
                            fab.show()
                        } else {
                            fab.hide()
                        }
                    }

                    3 -> {

                        if (allowToDoTab && allowReadToDo)
                            fab.show()

                        else
                            fab.hide()
                    }
                }
            }
        })
        return view
    }

    /**
     * Positions must match the adapter's page order: detail, follow-ups, notes, to-dos.
     */
    private fun getTabIcon(position: Int): Int {

        return when (position) {
            0 -> R.drawable.ic_icon_proposals
            1 -> R.drawable.ic_followups
            2 -> R.drawable.ic_notes_24
            3 -> R.drawable.ic_to_dos
            else -> throw IndexOutOfBoundsException()
        }
    }

    private fun getTabTitle(position: Int): String? {

        return when (position) {

            0 -> "Detail"

            1 -> {
                // A custom label equal to "FollowUP", ignoring case, is shown as "Follow-UPs". For
                // example, "followup" becomes "Follow-UPs", while "Visits" is shown unchanged. A
                // null label fails the comparison, so the title is null.
                if (labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp)
                        .equals("FollowUP", true)
                )
                    "Follow-UPs" else labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp)
            }

            2 -> "Notes"
            3 -> "TO-DOs"
            else -> null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates a second LabelStore, replacing the one made in onCreateView.
        labelStore = LabelStore(requireContext())
        val navController = view.findNavController()
        // This allows NavigationUI to decide what label to show in the action bar
        // By using appBarConfiguration, it will also determine whether to
        // show the up arrow or drawer menu icon
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()
        val vp2Toolbar = view?.findViewById<Toolbar>(R.id.toolbars)
        vp2Toolbar!!.setupWithNavController(navController, appBarConfiguration)
        val toolbar =
            view?.findViewById<Toolbar>(R.id.toolbars)!!
        // Uses the custom Proposal label, so a label of "Deal" gives "Deal Detail".
        toolbar.title =
            "${labelStore?.getMainLabelFor(Enums.ModuleNames.Proposal)} Detail"

        val appBarConfiguration1 = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                view.findNavController().navigateUp()
            }
            .build()
        val navController1 = NavHostFragment.findNavController(this)
        val toolBar = view?.findViewById<Toolbar>(R.id.toolbars)
        // Uses appBarConfiguration, the graph-based one built above.
        NavigationUI.setupWithNavController(toolBar!!, navController1, appBarConfiguration)


        val toolBar2 = view?.findViewById<Toolbar>(R.id.toolbars)
        val act = activity as AppCompatActivity?
        act!!.setSupportActionBar(toolBar2)

        val toolBar1 = view?.findViewById<Toolbar>(R.id.toolbars)
        // This listener replaces the navigation click listener installed by
        // setupWithNavController, so the icon always calls navigateUp directly.
        toolBar1!!.setNavigationOnClickListener { v ->
            v.findNavController().navigateUp()
        }
    }

    /**
     * Each flag keeps its default of true when its security module, or for notes and to-dos its
     * module_Security, is null. Attachments check both in the same way.
     */
    private fun setSecuritySubModules() {
        // A flag is copied only when both the module and its module_Security are present.
        // Otherwise it keeps its default of true.
        if (DashBoard.securityModuleModel.notesSecurityModule != null && DashBoard.securityModuleModel.notesSecurityModule.module_Security != null) {
            allowNotesTab =
                DashBoard.securityModuleModel.notesSecurityModule.module_Security.isAccessible!!
            allowReadNotes = DashBoard.securityModuleModel.notesSecurityModule.allow_Read.isAccessible
            allowAddNotes =
                DashBoard.securityModuleModel.notesSecurityModule.allow_Add_New.isAccessible
        }
        if (DashBoard.securityModuleModel.todoSecurityModule != null && DashBoard.securityModuleModel.todoSecurityModule.module_Security != null) {
            allowToDoTab =
                DashBoard.securityModuleModel.todoSecurityModule.module_Security.isAccessible!!
            allowReadToDo = DashBoard.securityModuleModel.todoSecurityModule.allow_Read.isAccessible
            allowAddToDo =
                DashBoard.securityModuleModel.todoSecurityModule.allow_Add_New.isAccessible
        }
        // allowAttachmentTab, allowReadAttachment and allowAddAttachment are not read anywhere
        // else in this class.
        if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
            allowAttachmentTab =
                DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible!!
            allowReadAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
        }
    }
}
