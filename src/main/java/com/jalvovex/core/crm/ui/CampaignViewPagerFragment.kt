/*
 * Shows one campaign as six fixed tabs (detail, performance, follow-ups, notes, to-dos, documents)
 * plus a floating action button whose visibility and action depend on the current tab and on
 * permission flags. onCreate first copies the notes, to-do and attachment permissions from
 * DashBoard.securityModuleModel into the allow* fields, and the listeners built later in
 * onCreateView read those fields. onCreateView takes the campaign id from the arguments, gives it
 * to the pager adapter and the add screens, links the tabs to the pager through getTabIcon and
 * getTabTitle, and wires the button and the page-change callback. onViewCreated then binds the
 * toolbar to the navigation controller and titles it from the label store.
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
import androidx.viewpager2.widget.ViewPager2

import com.jalvovex.core.R
import com.jalvovex.core.crm.adapters.CampaignPagerAdapter
import com.jalvovex.core.databinding.FragmentViewPagerBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.notes.NoteDetailEditActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class CampaignViewPagerFragment : Fragment() {
  /**
   * Source of user-configurable module names; getTabTitle reads it null-safely, and it is assigned
   * in both onCreateView and onViewCreated.
   */
  var labelStore: LabelStore? = null

  /**
   * Replaced by the KEY_GUID argument in onCreateView and then sent as the parent guid to the
   * pager adapter and to every add screen.
   */
  private var campaign_Id: String? = ""
  /**
   * All permission flags start true; setSecuritySubModules overwrites a group only when that
   * module and its module_Security are non-null, so a module with no security entry stays fully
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

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Running this in onCreate sets the flags before onCreateView registers the button and page
    // listeners that read them.
    setSecuritySubModules()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = FragmentViewPagerBinding.inflate(inflater, container, false)

    val tabLayout = binding.tabs
    val viewPager = binding.viewPager
    val fab = binding.fab

    // The adapter below uses campaign_Id!!, so this argument must be present or view creation
    // throws.
    campaign_Id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
    labelStore = LabelStore(requireContext())
    binding.toolbars.setNavigationOnClickListener {
      findNavController().navigateUp()
    }

    // Registered with viewLifecycleOwner, so the callback is removed when the view is destroyed;
    // while it is active, system back goes up the navigation graph.
    val callback = object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        findNavController().navigateUp()
      }
    }
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    // Set up the ViewPager2 with its adapter; swiping between pages is disabled.
    viewPager.adapter = CampaignPagerAdapter(this, campaign_Id!!)
    // With swiping off, only tab clicks change the page, so the selected tab and the shown page
    // stay the same.
    viewPager.isUserInputEnabled = false

    // Set up the TabLayout with the ViewPager2 adapter,
    // also adds the tab titles and icons.
    val tabConfigurationStrategy =
      TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
        tab.setIcon(getTabIcon(position))
        // Called once per adapter position; getTabIcon throws for any position above 5, so icons
        // exist for six pages at most.
        tab.text = getTabTitle(position)
      }

    // attach() must follow setting the adapter, because the mediator builds its tabs from the
    // adapter's item count.
    TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy).attach()

    (activity as AppCompatActivity).setSupportActionBar(binding.toolbars)

    fab.setOnClickListener {
      // Without a connection every tab only shows the offline toast and opens nothing.
      if (Utils.isInternetAvailablity(context)) {
        // Example: on tab 3 with allowAddNotes false, the security snackbar is shown and no note
        // editor opens.
        when (tabLayout.selectedTabPosition) {
          // The detail tab has no add action.
          0 -> {
          }
          1 -> {
            // Opens the follow-up editor in New mode, with this campaign as parent and Campaign as
            // the entry type.
            val bundle = bundleOf(
              "com.jalvovex.core.ui.key_parent_guid" to campaign_Id,
              "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Campaign.code,
              "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
            )
            view?.findNavController()?.navigate(R.id.action_view_pager_to_addEditFollowUps, bundle)
          }
          2 -> {
            val bundle = bundleOf(
              "com.jalvovex.core.ui.key_parent_guid" to campaign_Id,
              "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Campaign.code,
              "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
            )
            view?.findNavController()?.navigate(R.id.action_view_pager_to_addEditFollowUps, bundle)
          }
          3 -> {
            // allowAddNotes holds the notes module's allow_Add_New value, or true if the notes
            // module has no security entry.
            if (allowAddNotes){
              startActivity(Intent(context, NoteDetailEditActivity::class.java)
                .putExtra("notes_code_opening_mode_value", "new_mode")
                .putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Campaign.code)
                .putExtra("com.jalvovex.core.ui.key_parent_guid", campaign_Id)
                .putExtra("com.jalvovex.core.ui.KEY_GUID", campaign_Id)
              )
            }else{
              UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }
          }
          4 ->{
            if (allowAddToDo){
              startActivity(Intent(context, ToDoDetailEditActivity::class.java)
                .putExtra("todo_files_code_opening_mode_value", "new_mode")
                .putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Campaign.code)
                .putExtra("com.jalvovex.core.ui.key_parent_guid", campaign_Id)
                .putExtra("com.jalvovex.core.ui.KEY_GUID", campaign_Id))
            }else{
              UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }

          }
          5 ->{
            if (allowAddAttachment) {
              // The attachment screen takes its mode as a bundle entry named "mode", not as a
              // string extra.
              startActivity(Intent(context, LinkedFilesDetailEditActivity::class.java)
                .putExtras(bundleOf("mode" to LinkedFilesDetailEditActivity.Mode.New, "com.jalvovex.core.ui.key_parent_guid" to campaign_Id, "com.jalvovex.core.ui.key_entrytype" to Enums.ModuleNames.Campaign.code))
              )
            }else {
              UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)

            }
          }
        }
      } else {
        Toast.makeText(context, "you are in offline mode", Toast.LENGTH_SHORT).show()
      }
    }

    // ViewPager page change callback
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      // Decides button visibility for each page; detail and performance always hide it, and
      // follow-ups always show it.
      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        when(position){
          0 -> fab.hide()
          1-> fab.hide()
          2-> fab.show()
          3-> {
                if (allowNotesTab && allowReadNotes) {
                  // A null campaign notes rule counts as allowed; only an explicit false hides the
                  // button. Example: notes tab and read both allowed, campaign isAccessible false,
                  // so the button hides.
                  if (DashBoard.securityModuleModel?.campaignTypeSecurityModule?.allow_Access_to_Notes?.isAccessible == null) {
                    fab.show()
                  } else {
                    if (DashBoard.securityModuleModel?.campaignTypeSecurityModule?.allow_Access_to_Notes?.isAccessible == true) {
                      fab.show()
                    } else {
                      fab.hide()
                    }
                  }
                } else {
                  fab.hide()
                }
            }
          4-> {
            // To-do and attachment pages need both the tab and read flags; either false hides the
            // button.
            if (allowToDoTab && allowReadToDo) {
              fab.show()
            } else {
              fab.hide()
            }
          }
          5-> {
            if (allowAttachmentTab&&allowReadAttachment) {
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
  @DrawableRes
  private fun getTabIcon(position: Int): Int {
    // Icon order has to match the adapter's page order and getTabTitle, because all three are
    // indexed by the same position.
    return when (position) {
      0 -> R.drawable.ic_campaigns
      1 -> R.drawable.ic_proj_perf
      2 -> R.drawable.ic_followups
      3 -> R.drawable.ic_notes_24
      4 -> R.drawable.ic_to_dos
      5 -> R.drawable.ic_documents

      else -> {
      throw IndexOutOfBoundsException()
    }
    }
  }
  /**
   * Function to set the tab titles based on the position.
   *
   * @param position The position of the tab whose title is to be set.
   * @return The mapped tab title.
   */
  private fun getTabTitle(position: Int): String? {
    // Unlike getTabIcon, an unknown position yields a null title instead of throwing.
    return when (position) {
      0 -> "Detail"
      1 -> "Performance"
      2 -> {
        // Case-insensitive match, so a label such as "followup" is shown as "Follow-UPs". Any
        // other label is shown as stored, and a null labelStore gives a null title.
        if (labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp).equals("FollowUP", true)) {
          "Follow-UPs"
        } else {
          labelStore?.getMainLabelFor(Enums.ModuleNames.FollowUp)
        }
      }
    3 ->"Notes"
    4 ->"TO-DOs"
    5 ->"Documents"


      else -> null
    }

  }
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    labelStore = LabelStore(requireContext())
    // Uses the controller that hosts this fragment, the same one reached by findNavController in
    // the back handler.
    val navController = view.findNavController()
    // This allows using the Toolbar within this fragment with the Navigation Component
    val appBarConfiguration = AppBarConfiguration.Builder(
      navController.graph
    )
      .setOpenableLayout(null)
      .setFallbackOnNavigateUpListener { false }.build()
    val toolbar =  requireView().findViewById<Toolbar>(R.id.toolbars)
    toolbar.setupWithNavController(navController, appBarConfiguration)

    // Example: a campaign label of "Campaign" gives the title "Campaign Detail".
    toolbar.title = "${LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Campaign)} Detail"
    AppBarConfiguration.Builder()
      .setFallbackOnNavigateUpListener {
        view.findNavController().navigateUp()
      }
      .build()

    // This allows using the Toolbar within this fragment with the Navigation Component
    NavigationUI.setupWithNavController(
      toolbar,
      findNavController(),
      appBarConfiguration
    )
    (activity as AppCompatActivity).setSupportActionBar(toolbar)
    // Set after setupWithNavController so it replaces the listener that call installed, and the
    // navigation icon always goes up one destination.
    toolbar.setNavigationOnClickListener { view ->
      view.findNavController().navigateUp()
    }

  }
  private fun setSecuritySubModules(){
    // Each module group is read only when both the module and its module_Security are non-null;
    // otherwise its three flags keep their true defaults.
    if (DashBoard.securityModuleModel.notesSecurityModule != null && DashBoard.securityModuleModel.notesSecurityModule.module_Security != null) {
      allowNotesTab = DashBoard.securityModuleModel.notesSecurityModule.module_Security.isAccessible
      allowReadNotes = DashBoard.securityModuleModel.notesSecurityModule.allow_Read.isAccessible
      allowAddNotes = DashBoard.securityModuleModel.notesSecurityModule.allow_Add_New.isAccessible

    }
    if (DashBoard.securityModuleModel.todoSecurityModule != null && DashBoard.securityModuleModel.todoSecurityModule.module_Security != null) {
      allowToDoTab = DashBoard.securityModuleModel.todoSecurityModule.module_Security.isAccessible
      allowReadToDo = DashBoard.securityModuleModel.todoSecurityModule.allow_Read.isAccessible
      allowAddToDo = DashBoard.securityModuleModel.todoSecurityModule.allow_Add_New.isAccessible
    }
    // Both the module and its module_Security are checked before its module_Security, allow_Read
    // and allow_Add_New are read.
    if (DashBoard.securityModuleModel.attachmentSecurityModule != null && DashBoard.securityModuleModel.attachmentSecurityModule.module_Security != null) {
      allowAttachmentTab = DashBoard.securityModuleModel.attachmentSecurityModule.module_Security.isAccessible
      allowReadAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Read.isAccessible
      allowAddAttachment = DashBoard.securityModuleModel.attachmentSecurityModule.allow_Add_New.isAccessible
    }

  }

}
