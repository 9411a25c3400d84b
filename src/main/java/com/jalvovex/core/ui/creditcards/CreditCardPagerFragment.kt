/*
 * Hosts a two-tab pager for one credit card record whose id comes from the fragment arguments, and
 * pairs tabs with pages through TabLayoutMediator. Attachment permissions are read from the
 * dashboard's shared security model in onCreate, so they are set before onCreateView wires any
 * listeners. Page changes show the floating button only on the documents tab, and only when
 * attachments may be viewed. Tapping it opens the linked-file editor in New mode if the device is
 * online and adding is allowed. The home menu item closes the host activity.
 */
package com.jalvovex.core.ui.creditcards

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

class CreditCardPagerFragment : Fragment() {

    /**
     * Parent id of the card; it is filled from the arguments in onCreateView and passed both to
     * the adapter and to new attachments.
     */
    private var guid: String? = ""
    var labelStore: LabelStore? = null
    /**
     * Every permission flag defaults to true; only the three attachment flags are ever
     * overwritten, in setSecuritySubModules.
     */
    var allowNotesTab :Boolean = true
    var allowReadNotes : Boolean = true
    var allowReadToDo :Boolean = true
    var allowReadAttachment : Boolean = true
    var allowAttachmentTab : Boolean = true
    var allowToDoTab : Boolean = true
    var allowAddNotes : Boolean  = true
    var allowAddToDo : Boolean = true
    var allowAddAttachment : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSecuritySubModules()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentViewPagerBinding.inflate(inflater, container, false)
        val tabLayout = binding.tabs
        val viewPager = binding.viewPager
        val fab = binding.fab
        labelStore = LabelStore(requireContext())
        // A missing argument leaves guid null; orEmpty below keeps the adapter's String parameter
        // non-null.
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")


        viewPager.adapter = CreditCardPagerAdapter(this, guid.orEmpty())
        binding.appBarLayout.visibility = View.GONE

        // Titles come from getTabTitle, so a position beyond the two constants would get a null
        // title.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()

        fab.setOnClickListener {
            // The offline check runs first, so an offline tap shows the toast on either tab, while
            // an online tap acts only on the documents tab.
            if (Utils.isInternetAvailablity(context)){
                if (tabLayout.selectedTabPosition == DOCUMENTS_POSITION_CC) {
                    //add new Attachment
                    if (allowAddAttachment) {
                        startActivity(
                            Intent(context, LinkedFilesDetailEditActivity::class.java).putExtras(
                                bundleOf("mode" to LinkedFilesDetailEditActivity.Mode.New,
                                    "com.jalvovex.core.ui.key_parent_guid" to guid,
                                    "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.CreditCard.code)))
                    }else {
                    // This branch runs when adding attachments is not allowed, and it shows the
                    // security message instead of opening the editor.
                    UIutils.snackBarOfflineMessage(context,view,Enums.SnackBarMessage.security)
                }
                }
            }else{
                Toast.makeText(context, "You are in offline mode", Toast.LENGTH_SHORT).show()
            }
        }

        // to get hide fab button while changing the tab other than attachment tab
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, swiping to position 1 with allowAttachmentTab true but
                // allowReadAttachment false hides the button; any other position leaves it
                // unchanged.
                when (position) {
                    DETAIL_POSITION_CC -> {
                        fab.hide()
                    }
                    DOCUMENTS_POSITION_CC -> {
                        if (allowAttachmentTab&&allowReadAttachment) {
                            fab.show()
                        }else {
                            fab.hide()
                        }
                    }
                }
            }
        })

        return binding.root
    }

    @DrawableRes
    private fun getTabIcon(position: Int): Int {
        return when (position) {
            DETAIL_POSITION_CC -> R.drawable.ic_leads
            DOCUMENTS_POSITION_CC -> R.drawable.ic_documents
            else -> throw IndexOutOfBoundsException()
        }
    }

    private fun getTabTitle(position: Int): String? {
        return when (position) {
            DETAIL_POSITION_CC -> "Detail"
            DOCUMENTS_POSITION_CC -> "Documents"
            else -> null
        }
    }
    private fun setSecuritySubModules() {
        // When the dashboard has no attachment module, all three flags keep their true defaults.
        if (DashBoard.securityModuleModel.attachmentSecurityModule!= null) {
            allowAttachmentTab = DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
            allowReadAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            // Up/home closes the whole host activity and reports the event as consumed.
            android.R.id.home -> {activity?.finish()
                true }
            else ->{super.onOptionsItemSelected(item)}

        }
    }

}
