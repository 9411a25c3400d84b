/*
 * Shows one check in two swipeable tabs, its detail and its linked documents, with a floating
 * button for adding a document. onCreate first copies the attachment permissions from the
 * dashboard's security model into the allow flags. onCreateView then reads those flags in the
 * button's click handler and in the page-change callback that shows or hides the button. The check
 * id comes from the hosting activity's intent and is passed to the pager adapter and to the
 * add-document screen. The Up item in the action bar finishes the hosting activity.
 */
package com.jalvovex.core.ui.cheques

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.jalvovex.core.R
import com.jalvovex.core.databinding.FragmentCheckViewPagerBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.tabs.TabLayoutMediator

class ChecksViewPagerFragment : Fragment() {
    var labelStore: LabelStore? = null
    /**
     * Stays null when the intent has no id extra; the adapter then receives an empty string, while
     * the add-document intent carries the null as it is.
     */
    private var check_id :String? =""

    var allowNotesTab=true
    var allowReadNotes=true

    var allowReadToDo=true

    var allowReadAttachment=true
    var allowAttachmentTab=true
    var allowToDoTab=true
    var allowAddNotes=true
    var allowAddToDo=true
    var allowAddAttachment=true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flags must be set here, before onCreateView installs the click and page handlers
        // that read them.
        setSecuritySubModules()

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCheckViewPagerBinding.inflate(inflater, container, false)
        val tabLayout = binding.tabs
        val viewPager = binding.viewPager
        val fab = binding.fab
        val store = LabelStore(requireContext())

        val scl = (requireActivity() as AppCompatActivity).supportActionBar

        if (scl != null) {
            // The title is built from the company module's label for "Check", so a label of
            // "Voucher" gives "Voucher Detail".
            val checkLabel=store.getMainLabelFor(Enums.ModuleNames.Company,"Check")

            scl.title= "$checkLabel Detail"
        }


        check_id = activity?.intent?.getStringExtra("com.jalvovex.core.ui.KEY_GUID")


        // Without this call the fragment would not receive the home item in onOptionsItemSelected.
        setHasOptionsMenu(true)
        viewPager.adapter = ChequePagerAdapter(this,check_id ?:"")
        //initialize tabs
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.elevation = 0.toFloat()
        // Tab titles come from getTabTitle, whose positions 0 and 1 match the adapter's two pages.
        TabLayoutMediator(
            tabLayout,
            viewPager
        )
        { tab, position ->
            tab.text=getTabTitle(position)
        }.attach()

        //set events
        fab.setOnClickListener {
            // Connectivity is checked first, so when offline the toast appears whatever the tab or
            // permission.
            if (Utils.isInternetAvailablity(context)) {
                // Only the Documents tab at position 1 reacts to a press; on any other position
                // the press does nothing.
                when (tabLayout.selectedTabPosition) {
                    1 -> {
                        // Add permission is checked only at click time; without it a security
                        // snackbar is shown instead of the editor.
                        if (allowAddAttachment){
                            //open linked files add activity
                            startActivity(Intent(context,LinkedFilesDetailEditActivity::class.java)
                                .putExtras(bundleOf("mode" to LinkedFilesDetailEditActivity.Mode.New,
                                    "com.jalvovex.core.ui.key_parent_guid" to check_id,
                                    "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Check.code
                                )))
                        }
                        else
                        {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }
                    }

                }
            } else {
                Toast.makeText(context, "you are in offline mode", Toast.LENGTH_SHORT).show()
            }
        }

        // On Detail the button is always hidden; on Documents it is shown only when both the
        // attachment tab flag and the read flag are true.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {

                    0 -> fab.hide()
                    1 -> if (allowAttachmentTab && allowReadAttachment) fab.show() else fab.hide()

                }
            }
        })
        return binding.root

    }



    private fun getTabIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.ic_check_icon
            4 -> R.drawable.ic_documents
            else -> throw IndexOutOfBoundsException()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


    /**
     * Positions other than 0 and 1 return null, which leaves the tab without text.
     */
    private fun getTabTitle(position: Int): String? {
        return when (position) {
            0 -> "Detail"
            1 -> "Documents"
            else -> null
        }
    }


    /**
     * When the attachment module or its module security is null, all three flags keep their
     * default of true. Otherwise the tab flag comes from module_Security, read from allow_Read and
     * add from allow_Add_New.
     */
    private fun setSecuritySubModules() {
        if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
            allowReadAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible

        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection

        return when (item.itemId) {

            // Up finishes the whole hosting activity instead of popping a back-stack entry.
            android.R.id.home -> {

                activity?.finish()
                true

            }
            else -> super.onOptionsItemSelected(item)

        }

    }
}
