/*
 * Shows one purchase order as swipeable tabs with a floating button for adding documents. onCreate
 * first copies attachment permissions from DashBoard.securityModuleModel into the allow flags.
 * onCreateView then titles the action bar, reads the record id from the hosting activity's intent
 * and hands it to PurchaseOrderPagerAdapter. TabLayoutMediator labels the tabs. The page-change
 * callback shows the button only on the Documents tab. Its click handler checks connectivity and
 * permission before opening LinkedFilesDetailEditActivity. Because the flags are set in onCreate,
 * both listeners read them after they are final.
 */
package com.jalvovex.core.ui.purchaseorder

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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PurchaseOrderViewPagerFragment : Fragment() {
    var labelStore: LabelStore? = null
    /**
     * Filled from the intent extra in onCreateView; if the extra is missing, the adapter receives
     * an empty string instead of null.
     */
    private var purchaseorder_id : String? = ""

    //GlobalAttachmentParameters
    var allowNotesTab = true
    var allowReadNotes = true

    var allowToDoTab = true
    var allowReadToDo = true
    var allowAddToDo = true

    var allowAddAttachment = true
    var allowReadAttachment = true
    var allowAttachmentTab = true

    var allowAddNotes = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so the click handler and the page callback see the
        // permission values rather than the true defaults.
        setSecuritySubModules()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentCheckViewPagerBinding.inflate(inflater, container, false)
        val tabLayout = binding.tabs
        val viewPager = binding.viewPager
        val fab: FloatingActionButton = binding.fab

        val labelStore = LabelStore(requireContext())
        val activity = requireActivity() as AppCompatActivity
        val actionBar = activity.supportActionBar
        // The module's caption label followed by " Detail".
        actionBar?.title =
            labelStore.getMainLabelFor(Enums.ModuleNames.PurchaseOrder, "Caption") + " Detail"

        this.purchaseorder_id  = getActivity()?.getIntent()?.getStringExtra("com.jalvovex.core.ui.KEY_GUID")

        setHasOptionsMenu(true)
        viewPager.adapter = PurchaseOrderPagerAdapter(this, purchaseorder_id ?: "")
        view?.findViewById<Toolbar>(R.id.toolbar)?.elevation = 0f
        // Titles come from getTabTitle, so any position above 3 gets a null tab text.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = getTabTitle(position)
        }.attach()
        fab.setOnClickListener {
            val isInternetAvailablity = Utils.isInternetAvailablity(context)
            if (isInternetAvailablity) {
                // Only position 1, the Documents tab, reacts to the button; on other tabs a click
                // does nothing.
                if (tabLayout.selectedTabPosition == 1) {

                    // Adding needs the add permission; without it, a security snackbar appears
                    // instead of the editor.
                    if (allowAddAttachment) {
                        // The new linked file is tied to this purchase order through the parent id
                        // and the module code as entry type.
                        val i = Intent(context, LinkedFilesDetailEditActivity::class.java).putExtras(
                            bundleOf("mode" to LinkedFilesDetailEditActivity.Mode.New,
                                "com.jalvovex.core.ui.key_parent_guid" to purchaseorder_id,
                                "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.PurchaseOrder.code)
                        )
                        startActivity(i)
                    } else {
                        UIutils.snackBarOfflineMessage(
                            context,
                            view,
                            Enums.SnackBarMessage.security
                        )
                    }
                }
            } else {
                Toast.makeText(context, "you are in offline mode", Toast.LENGTH_SHORT).show()
            }
        }
        // Sets button visibility for each selected page, since the same button is shared across
        // all tabs.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        fab.hide()
                    }
                    1 -> {
                        // Showing the button needs both tab access and read access; add access is
                        // checked only when the button is clicked.
                        if (allowAttachmentTab && allowReadAttachment) {
                            fab.show()
                        } else {
                            fab.hide()
                        }
                    }
                    else -> {
                        fab.hide()
                    }
                }
            }
        })
        return binding.root
    }

    /**
     * Maps position 0 and position 4 to drawables; any other position, such as 1, throws
     * IndexOutOfBoundsException.
     */
    private fun getTabIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.ic_purchase_order_icon
            4 ->  R.drawable.ic_documents
            else -> throw IndexOutOfBoundsException()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun getTabTitle(position: Int): String? {
        return when (position) {
            0 -> "Detail"
            1 -> "Documents"
            2 -> "Workflow History"
            3 -> "Transaction History"
            else -> null
        }
    }

    private fun setSecuritySubModules()
    {
        // If the attachment module or its module_Security is null, all three attachment flags stay
        // true.
        if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
            allowAttachmentTab = DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
            allowReadAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
            allowAddAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId)
        {
            // The toolbar's home/up item closes the whole hosting activity rather than popping
            // this fragment.
            android.R.id.home -> {
                activity?.finish()
                return true
            }

            else ->  return super.onOptionsItemSelected(item)
        }
    }
}
