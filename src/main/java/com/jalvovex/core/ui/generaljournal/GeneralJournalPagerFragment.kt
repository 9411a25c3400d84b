/*
 * Hosts a two-page pager for one general journal entry, showing its detail and its linked
 * documents, with a floating add button for new attachments. onCreate copies attachment
 * permissions from the dashboard's security model into flags. onCreateView then reads the entry
 * guid, builds the adapter, titles the tabs and wires the button. The button shows only on the
 * documents page when attachments may be read; a tap opens the linked-file editor in New mode for
 * this guid, if the device is online and adding is allowed.
 */
package com.jalvovex.core.ui.generaljournal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.R
import com.jalvovex.core.databinding.FragmentViewPagerBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.tabs.TabLayoutMediator

class GeneralJournalPagerFragment : Fragment() {

    var labelStore: LabelStore? = null
    private var guid: String? = ""

    // for implementing security module
    var allowNotesTab = true
    /**
     * All flags start true; of these, this class sets and reads only the three attachment flags.
     */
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
        // Runs before onCreateView, so the button listener and page callback read the permission
        // values rather than the defaults.
        setSecuritySubModules()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentViewPagerBinding.inflate(inflater, container, false)
        val tabLayout = binding.tabs
        val viewPager2 = binding.viewPager
        val fabAddDetail = binding.fab
        labelStore = LabelStore(requireContext())
        // A missing argument leaves guid null; the adapter then gets an empty string, while the
        // button's intent passes guid unchanged.
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        viewPager2.adapter = GeneralJournalPagerAdapter(this, guid ?: "")
        binding.appBarLayout.visibility = View.GONE

        // attach() creates one tab per adapter item and titles each through getTabTitle by its
        // position.
        TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()

        fabAddDetail.setOnClickListener {
            // When online on the detail tab, a tap does nothing; only the documents tab acts.
            if (Utils.isInternetAvailablity(context)) {
                if (tabLayout.selectedTabPosition == DOCUMENTS_POSITION_GJ) {
                    if (allowAddAttachment) {
                        startActivity(
                            Intent(context, LinkedFilesDetailEditActivity::class.java).putExtras(
                                bundleOf(
                                    "mode" to LinkedFilesDetailEditActivity.Mode.New,
                                    "com.jalvovex.core.ui.key_parent_guid" to guid,
                                    "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.GeneralJournal.code
                                )
                            )
                        )
                    } else {
                        // Without add permission, a snackbar message is shown instead of the
                        // editor.
                        UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                    }
                }
            } else {
                Toast.makeText(context, "You are in offline mode", Toast.LENGTH_SHORT).show()
            }
        }

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    DETAIL_POSITION_GJ -> {
                        fabAddDetail.hide()
                    }
                    DOCUMENTS_POSITION_GJ -> {
                        // Visibility depends on tab and read access only; add access is checked
                        // again on tap, so a visible button can still refuse.
                        if (allowAttachmentTab && allowReadAttachment) {
                            fabAddDetail.show()
                        } else {
                            fabAddDetail.hide()
                        }
                    }
                }

            }
        })
        return binding.root
    }

    /**
     * Positions past the two pages give null, leaving that tab without a title.
     */
    private fun getTabTitle(position: Int): String? {
        return when (position) {
            DETAIL_POSITION_GJ -> "Detail"
            DOCUMENTS_POSITION_GJ -> "Documents"
            else -> null
        }
    }

    @DrawableRes
    private fun getTabIcon(position: Int): Int = when (position) {
        DETAIL_POSITION_GJ -> R.drawable.ic_notes
        DOCUMENTS_POSITION_GJ -> R.drawable.ic_documents
        else -> throw IndexOutOfBoundsException()
    }

    private fun setSecuritySubModules() {

        // The flags are replaced only when both the attachment module and its module_Security are
        // non-null; otherwise all three stay true.
        if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
            allowAttachmentTab =
                DashBoard.securityModuleModel.attachmentSecurityModule.module_Security
                    .isAccessible
            allowReadAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment =
                DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button finishes the hosting activity; other items go to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
