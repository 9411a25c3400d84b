/*
 * Shows one lead's records in a tabbed ViewPager2, with one floating button that creates a
 * follow-up, note, to-do or attachment depending on the current tab. Access flags are copied from
 * the dashboard's security model in onCreate, before the view exists, so the page callback and the
 * click handler both read settled values. The page callback decides whether the button is shown
 * from tab and read rights. The click handler checks connectivity and add rights. The toolbar is
 * bound to the navigation controller, and both back presses and the toolbar's up arrow navigate
 * up.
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
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.R
import com.jalvovex.core.crm.adapters.LeadPagerAdapter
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

class LeadsViewPagerFragment : Fragment() {
    /**
     * Replaced in both onCreateView and onViewCreated. getTabTitle reads it, so it must be set
     * before the tab mediator attaches, as it is here.
     */
    var labelStore: LabelStore? = null

    /**
     * Parent id for every record the button creates. It becomes null if the arguments lack the
     * key, and the adapter then receives an empty string instead.
     */
    private var lead_id: String? = ""
    /**
     * Every access flag starts true and changes only when setSecuritySubModules finds the matching
     * security group, so a missing group grants access.
     */
    var allowNotesTab = true
    var allowReadNotes = true
    var allowReadToDo = true
    var allowReadAttachment = true

    var allowAttachmentTab = true
    var allowToDoTab = true

    var allowAddNotes = true

    var allowAddToDo = true
    var allowAddAttachment = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the flags are final before any tab is shown or the button
        // is tapped.
        setSecuritySubModules()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentViewPagerBinding.inflate(inflater, container, false)

        val tabs = binding.tabs
        val viewPager = binding.viewPager
        val fab = binding.fab

        labelStore = LabelStore(requireContext())

        lead_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")

        viewPager.adapter = LeadPagerAdapter(this, lead_id ?: "")

        // The mediator calls this for each position the adapter reports. getTabIcon throws for any
        // position past 4, so the adapter's page count and these mappings must agree.
        TabLayoutMediator(tabs, viewPager) { tab, position ->
            tab.setIcon(getTabIcon(position))
            tab.text = getTabTitle(position)
        }.attach()

        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()


            }
        }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbars)
        fab.setOnClickListener {
            // Connectivity is checked before the tab, so when offline every tab only shows the
            // toast.
            if (Utils.isInternetAvailablity(context)) {
                when (tabs.selectedTabPosition) {
                    // Detail tab: no action here, and the page callback also hides the button on
                    // this tab.
                    0 -> {

                    }
                    // Follow-ups have no permission check here. The form opens in New mode under
                    // this lead.
                    1 -> {
                        val args = bundleOf("com.jalvovex.core.ui.key_parent_guid" to lead_id,
                            "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Lead.code,
                            "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New

                        )
                        view?.findNavController()?.navigate(
                            R.id.action_view_pager_to_addEditFollowUps, args)
                    }
                    2 -> {
                        // The add right, not the read right, gates creation. With read allowed and
                        // add denied, the button is visible on this tab, but a tap shows the
                        // security snackbar.
                        if (allowAddNotes) {
                            startActivity(
                                Intent(context, NoteDetailEditActivity::class.java)
                                    .putExtra("notes_code_opening_mode_value", "new_mode")
                                    .putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Lead.code)
                                    .putExtra("com.jalvovex.core.ui.key_parent_guid", lead_id)
                                    .putExtra("com.jalvovex.core.ui.KEY_GUID", lead_id)

                            )
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)

                        }
                    }

                    3 -> {
                        // Same pattern as notes, gated by the to-do add right.
                        if (allowAddToDo) {
                            startActivity(
                                Intent(context, ToDoDetailEditActivity::class.java)
                                    .putExtra("todo_files_code_opening_mode_value", "new_mode")
                                    .putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Lead.code)
                                    .putExtra("com.jalvovex.core.ui.key_parent_guid", lead_id)
                                    .putExtra("com.jalvovex.core.ui.KEY_GUID", lead_id)
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)

                        }
                    }



                    4 -> {
                        // Attachments pass their extras as one bundle with a Mode value rather
                        // than a mode string.
                        if (allowAddAttachment) {
                            startActivity(
                                Intent(context, LinkedFilesDetailEditActivity::class.java)
                                    .putExtras(
                                        bundleOf(
                                            "mode" to LinkedFilesDetailEditActivity.Mode.New,
                                        "com.jalvovex.core.ui.key_parent_guid" to lead_id,
                                        "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Lead.code)

                                    )
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)

                        }
                    }
                }
            }else {
                Toast.makeText(context, "you are in offline mode", Toast.LENGTH_SHORT).show()
            }

        }
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Positions match the click handler's cases. Any other position leaves the
                    // button's visibility as it was.
                    when (position) {
                        0 -> fab.hide()
                        1 -> fab.show()
                        2 -> {
                            // Example: with tab and read rights true, a lead-level setting of
                            // false hides the button, while an absent setting shows it.
                            if (allowNotesTab && allowReadNotes) {
                                // Lead-level notes access; when not configured the button stays visible
                                if (DashBoard.securityModuleModel?.leadTypeSecurityModule?.allow_Access_to_Notes?.isAccessible == null) {
                                    fab.show()
                                    // This only ends the current callback call, so the lead-level
                                    // setting is never read once it is known to be absent.
                                    return
                                }
                                if (DashBoard.securityModuleModel.leadTypeSecurityModule.allow_Access_to_Notes.isAccessible) {
                                    fab.show()
                                } else {
                                    fab.hide()
                                }
                            } else {
                                fab.hide()
                            }
                        }
                        3 -> {
                            // To-do and document tabs check only their tab and read rights, with
                            // no lead-level setting.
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
                    }
                }
            })


        return binding.root
    }

    /**
     * Icon resource for each tab position. Throws IndexOutOfBoundsException outside 0 to 4.
     */
    private fun getTabIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.ic_leads
            1 -> R.drawable.ic_followups
            2 -> R.drawable.ic_notes_24
            3 -> R.drawable.ic_to_dos
            4 -> R.drawable.ic_documents

            else -> throw IndexOutOfBoundsException()
        }
    }

    private fun getTabTitle(position: Int): String? {
        return when (position) {
            0 -> "Detail"
            // Example: a label of "followup" gives "Follow-UPs" because case is ignored, a label
            // of "Visits" is used as is, and a null label yields a null title.
            1 -> if (labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp).equals("FollowUP", true)) "Follow-UPs" else {
                labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp)
            }
            2 -> "Notes"
            3 -> "TO-DOs"

            4 -> "Documents"
            else -> null
        }
    }


    /**
     * Runs after onCreateView, so the toolbar already set as the action bar there is bound to
     * navigation here and set again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        labelStore = LabelStore(requireContext())

        val navController = view.findNavController()

        // Builds from the whole graph with no openable layout. When navigating up fails, the
        // fallback returns false and nothing else happens.
        val appBarConfiguration = navController.graph.let {
            AppBarConfiguration.Builder(
                it
            ).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        }

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbars)

        toolbar.setupWithNavController(navController, appBarConfiguration)
        // The store's lead label plus " Detail"; a label of "Prospect" gives "Prospect Detail".
        toolbar.title= LabelStore(this.requireContext()).getMainLabelFor(Enums.ModuleNames.Lead) +" Detail"
        AppBarConfiguration.Builder().setFallbackOnNavigateUpListener {
            view.findNavController().navigateUp()
        }.build()

        val navigationController: NavController = NavHostFragment.findNavController(this)


        // Binds the toolbar again, this time with the controller looked up from this fragment.
        NavigationUI.setupWithNavController(toolbar, navigationController, appBarConfiguration)


        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)

        // Set last, so it replaces the click listener installed by the navigation setup calls
        // above. The arrow now only navigates up.
        toolbar.setNavigationOnClickListener {
            it.findNavController().navigateUp()
        }
    }





    /**
     * Copies tab, read and add-new access for notes, to-dos and attachments. Each group also
     * needs module_Security non-null before any of its flags change.
     */
    private fun setSecuritySubModules() {

        // allow_Read and allow_Add_New are read without their own checks, so any group that has
        // module_Security must also carry both.
        if (DashBoard.securityModuleModel.notesSecurityModule != null && DashBoard.securityModuleModel.notesSecurityModule.module_Security != null) {
            this.allowNotesTab = DashBoard.securityModuleModel.notesSecurityModule.module_Security.isAccessible
            this.allowReadNotes = DashBoard.securityModuleModel.notesSecurityModule.allow_Read.isAccessible
            this.allowAddNotes = DashBoard.securityModuleModel.notesSecurityModule.allow_Add_New.isAccessible
        }



        if (DashBoard.securityModuleModel.todoSecurityModule != null && DashBoard.securityModuleModel.todoSecurityModule.module_Security != null) {
            this.allowToDoTab = DashBoard.securityModuleModel.todoSecurityModule.module_Security.isAccessible
            this.allowReadToDo = DashBoard.securityModuleModel.todoSecurityModule.allow_Read.isAccessible
            this.allowAddToDo = DashBoard.securityModuleModel.todoSecurityModule.allow_Add_New.isAccessible
        }

        // The groups are independent, so a missing group leaves only its own three flags at true.
        if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
            this.allowAttachmentTab =
                DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
            this.allowReadAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            this.allowAddAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
        }
    }
}
