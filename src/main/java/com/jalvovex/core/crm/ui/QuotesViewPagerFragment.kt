/*
 * Shows one quote as a five-tab pager (detail, follow-ups, notes, to-dos, documents), taking the
 * quote id from the fragment arguments. onCreate first copies the notes, to-do and attachment
 * permissions from the dashboard security model into the allow flags. onCreateView then builds the
 * pager, the tab labels and the floating action button, and onViewCreated wires the toolbar to the
 * navigation controller. The tab and read flags decide whether the button shows on a page, and the
 * add flags decide whether a click opens an editor or only shows a security snackbar.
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
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.jalvovex.core.R
import com.jalvovex.core.crm.adapters.QuotePagerAdapter
import com.jalvovex.core.databinding.FragmentViewPagerBinding
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.SnackBarMessage
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.DashBoard.Companion.securityModuleModel
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.notes.NoteDetailEditActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy

class QuotesViewPagerFragment : Fragment() {

    /**
     * Set from the KEY_GUID argument in onCreateView, then used by the pager adapter and by every
     * add action as the parent id.
     */
    private var quote_Id: String? = ""
    var labelStore: LabelStore ?= null

    /**
     * All nine flags start true and change only when setSecuritySubModules finds the matching
     * module_Security. The Tab and Read pairs drive button visibility in onPageSelected, and the
     * Add ones gate the click handler.
     */
    var allowNotesTab = true
    var allowReadNotes = true
    var allowToDoTab = true
    var allowReadToDo = true
    var allowAttachmentTab = true
    var allowReadAttachment = true
    var allowAddNotes=true
    var allowAddToDo=true
    var allowAddAttachment=true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the flags are settled before any page is selected or the
        // button is clicked.
        setSecuritySubModules()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val fragmentBinding = FragmentViewPagerBinding.inflate(inflater, container, false)
        val tabs = fragmentBinding.tabs
        val viewPager = fragmentBinding.viewPager
        val fab: FloatingActionButton = fragmentBinding.fab

        val args = arguments
        quote_Id = args?.getString("com.jalvovex.core.ui.KEY_GUID")
        // Must exist before the mediator attaches below, because attaching calls getTabTitle,
        // which reads the follow-up label from this store.
        labelStore= LabelStore(requireContext())


        fragmentBinding.toolbars.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and is not stacked when the view is recreated.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)


        // The !! on quote_Id throws if the fragment was opened without a KEY_GUID argument, so
        // that argument is a precondition.
        viewPager.adapter = QuotePagerAdapter(this, quote_Id!!)
        // Swiping is turned off, so pages change only by tapping the tabs.
        viewPager.isUserInputEnabled = false

        val tabConfigurationStrategy =
            TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                tab.setIcon(getTabIcon(position))
                tab.text = getTabTitle(position)
            }

        // Attaching runs the strategy once per page, so each of the five tabs gets its icon from
        // getTabIcon and its text from getTabTitle.
        TabLayoutMediator(tabs, viewPager, tabConfigurationStrategy).attach()



        (activity as AppCompatActivity).setSupportActionBar(fragmentBinding.toolbars)



        // Acts on the selected tab. Tab 1 navigates to the follow-up editor in new mode, and tabs
        // 2 to 4 start the note, to-do or document editor if the add flag allows it. Tab 0, or any
        // other position, does nothing.
        fab.setOnClickListener {
             // Every tab's action needs a connection; an offline click only shows the toast.
             if (Utils.isInternetAvailablity(context)) {
                 when (fragmentBinding.tabs.selectedTabPosition) {
                     1 -> {
                         // Navigate to Follow-ups
                         view?.findNavController()?.navigate(
                             R.id.action_view_pager_to_addEditFollowUps,
                             bundleOf(
                                 "com.jalvovex.core.ui.key_parent_guid" to quote_Id,
                                 "com.jalvovex.core.ui.key_entrytype"
                                         to ModuleNames.Quote.getCode(),
                                 "com.jalvovex.core.ui.KEY_MODE" to EditMode.New
                             )
                         )
                     }

                     2 -> {
                         // Navigate to Notes
                         if (allowAddNotes) {
                             // The quote id is sent both as the parent guid and as KEY_GUID, and
                             // "new_mode" asks for a new note.
                             startActivity(
                                 Intent(context, NoteDetailEditActivity::class.java)
                                     .putExtra("notes_code_opening_mode_value", "new_mode")
                                     .putExtra("com.jalvovex.core.ui.key_entrytype", ModuleNames.Quote.getCode())
                                     .putExtra("com.jalvovex.core.ui.key_parent_guid", quote_Id)
                                     .putExtra("com.jalvovex.core.ui.KEY_GUID", quote_Id)
                             )
                         } else {
                             // Shown instead of opening the editor when allowAddNotes is false;
                             // the to-do and document branches follow the same pattern.
                             UIutils.snackBarOfflineMessage(context, view, SnackBarMessage.security)
                         }
                     }

                     3 -> {
                         // Navigate to To-Dos
                         if (allowAddToDo) {
                             startActivity(
                                 Intent(context, ToDoDetailEditActivity::class.java)
                                     .putExtra("todo_files_code_opening_mode_value", "new_mode")
                                     .putExtra("com.jalvovex.core.ui.key_entrytype", ModuleNames.Quote.getCode())
                                     .putExtra("com.jalvovex.core.ui.key_parent_guid", quote_Id)
                                     .putExtra("com.jalvovex.core.ui.KEY_GUID", quote_Id)
                             )
                         } else {
                             UIutils.snackBarOfflineMessage(context, view, SnackBarMessage.security)
                         }


                     }

                     4 -> {
                         if (allowAddAttachment) {
                             // Unlike the note and to-do editors, this one gets its mode as a
                             // LinkedFilesDetailEditActivity.Mode value inside a bundle rather
                             // than as a string extra.
                             startActivity(
                                 Intent(context, LinkedFilesDetailEditActivity::class.java)
                                     .putExtras(
                                         bundleOf(
                                             "mode" to LinkedFilesDetailEditActivity.Mode.New,
                                             "com.jalvovex.core.ui.key_parent_guid" to quote_Id,
                                             "com.jalvovex.core.ui.key_entrytype" to ModuleNames.Quote.getCode()
                                         )
                                     )
                             )
                         } else {
                             UIutils.snackBarOfflineMessage(context, view, SnackBarMessage.security)
                         }
                     }
                 }

             } else {
                 Toast.makeText(context, "you are in offline mode", Toast.LENGTH_SHORT).show()
             }
        }


        // Sets button visibility each time a page is selected. The button is hidden on the detail
        // page and always shown on follow-ups. On notes, to-dos and documents it is shown only
        // when both the tab flag and the read flag are true.
        viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0->{fab.hide()}
                    1 -> {
                        fab.show()

                    }

                    2 -> {
                        if (allowNotesTab && allowReadNotes) {
                            // Notes adds a quote-level check. If the quote security module or its
                            // notes-access entry is absent, the button shows; otherwise it follows
                            // isAccessible. Example: with allowNotesTab and allowReadNotes true
                            // but quote notes access false, the button is hidden.
                            if (DashBoard.securityModuleModel?.quotesTypeSecurityModule?.allow_Access_to_Notes?.isAccessible == null) {
                                fab.show()
                            } else if (DashBoard.securityModuleModel.quotesTypeSecurityModule.allow_Access_to_Notes.isAccessible) {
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
                }
            }
        })


        return fragmentBinding.root
    }


    /**
     * Maps positions 0 to 4 to icons in the same order as the titles in getTabTitle; any other
     * position throws IndexOutOfBoundsException.
     */
    @DrawableRes
    private fun getTabIcon(position: Int): Int {
        when (position) {
            0 -> return R.drawable.ic_campaigns
            1 -> return R.drawable.ic_followups
            2 -> return R.drawable.ic_notes_24
            3 -> return R.drawable.ic_to_dos
            4 -> return R.drawable.ic_documents
        }
        throw IndexOutOfBoundsException()
    }

    private fun getTabTitle(position: Int): String? {
        when (position) {
            0 -> return "Detail"
            // Uses the custom follow-up label, except that a label equal to "FollowUP" ignoring
            // case becomes "Follow-UPs". For example, "followup" gives "Follow-UPs", while
            // "Callbacks" is returned unchanged.
            1 -> return if (labelStore?.getMainLabelFor(ModuleNames.FollowUp).equals("FollowUP",true)) {
                "Follow-UPs"
            } else {
                labelStore?.getMainLabelFor(ModuleNames.FollowUp)
            }
            2 -> return "Notes"
            3 -> return "TO-DOs"
            4 -> return "Documents"
        }
        // Positions past 4 have no title, so such a tab's text would be null.
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Replaces the store created in onCreateView with a new one for the same context.
        labelStore= LabelStore(requireContext())
        val navController = view.findNavController()

        // Top-level destinations are taken from the whole graph and no drawer is attached. When
        // navigateUp cannot go further, the fallback returns false and nothing else happens.
        val appBarConfiguration = AppBarConfiguration.Builder(
            navController.graph
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()

        requireView().findViewById<Toolbar>(R.id.toolbars)
            .setupWithNavController(navController, appBarConfiguration)
        // The title is the quote module's custom label plus " Detail"; for example, a label
        // "Quote" gives "Quote Detail".
        requireView().findViewById<Toolbar>(R.id.toolbars).setTitle(LabelStore(requireContext()).getMainLabelFor(ModuleNames.Quote) + " Detail")


        AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                view.findNavController().navigateUp()
            }
            .build()

        NavigationUI.setupWithNavController(
            requireView().findViewById<Toolbar>(R.id.toolbars),
            findNavController(),
            appBarConfiguration
        )
        (activity as AppCompatActivity?)!!.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbars))

        // Set last, so this listener replaces the one the NavigationUI setup above installed. The
        // navigation icon then always calls navigateUp on the controller found from the clicked
        // view.
        requireView().findViewById<Toolbar>(R.id.toolbars)
            .setNavigationOnClickListener {

                it.findNavController().navigateUp()
            }
    }
    /**
     * Reads the dashboard's shared securityModuleModel. Each of the three modules overwrites its
     * tab, read and add flags from module_Security, allow_Read and allow_Add_New.
     */
    private fun setSecuritySubModules() {
        // Notes, to-do and attachment flags change only when module_Security is present, so read
        // and add keep their defaults without it.
        if (securityModuleModel.notesSecurityModule != null) {
            if (securityModuleModel.notesSecurityModule.module_Security != null) {
                allowNotesTab =
                    securityModuleModel.notesSecurityModule.module_Security.isAccessible
                allowReadNotes = securityModuleModel.notesSecurityModule.allow_Read.isAccessible
                allowAddNotes = securityModuleModel.notesSecurityModule.allow_Add_New.isAccessible
            }

        }
        if (securityModuleModel.todoSecurityModule != null) {
            if (securityModuleModel.todoSecurityModule.module_Security != null) {
                allowToDoTab = securityModuleModel.todoSecurityModule.module_Security.isAccessible
                allowReadToDo = securityModuleModel.todoSecurityModule.allow_Read.isAccessible
                allowAddToDo = securityModuleModel.todoSecurityModule.allow_Add_New.isAccessible
            }

        }
        // Same rule as for notes and to-dos, written as a single combined condition.
        if (securityModuleModel.attachmentSecurityModule != null && securityModuleModel.attachmentSecurityModule.module_Security != null) {
            allowAttachmentTab =
                securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
            allowReadAttachment =
                securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment = securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
        }

    }
}
