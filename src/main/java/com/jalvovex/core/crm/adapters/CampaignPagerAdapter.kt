/*
 * Builds the six tabs of a campaign screen for ViewPager2, keyed by the position constants below
 * so callers can pick a tab by name. Each creator lambda runs only when createFragment asks for
 * its position. The notes tab also reads DashBoard's security model at that moment and may show
 * SecurityFragment instead of the notes list.
 */
package com.jalvovex.core.crm.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvovex.core.crm.ui.CampaignDetailFragment
import com.jalvovex.core.crm.ui.FollowUpListFragment
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.SecurityFragment
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.notes.NotesListFragment
import com.jalvovex.core.ui.performance.controller.PerformanceFragment
import com.jalvovex.core.ui.todo.ToDoListViewFragment

/**
 * The positions must stay contiguous from 0. getItemCount returns the map size and ViewPager2
 * requests every index below it, so a gap would make createFragment throw.
 */
const val DETAIL_POSITION_CAMPAIGN = 0
const val PERFORMANCE_POSITION_CAMPAIGN = 1
const val FOLLOW_UP_POSITION_CAMPAIGN : Int = 2
const val NOTES_POSITION_CAMPAIGN : Int = 3
const val TO_DOs_POSITION_CAMPAIGN = 4
const val DOCUMENTS_POSITION_CAMPAIGN  : Int = 5

class CampaignPagerAdapter(fragment: Fragment, parent_id : String) : FragmentStateAdapter(fragment) {
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        DETAIL_POSITION_CAMPAIGN to { CampaignDetailFragment.newInstance(parent_id) },
        PERFORMANCE_POSITION_CAMPAIGN to { PerformanceFragment.newInstance(parent_id , Enums.ModuleNames.Campaign) },
        FOLLOW_UP_POSITION_CAMPAIGN to { FollowUpListFragment.newInstance(parent_id, Enums.ModuleNames.Campaign.code, null) },
        NOTES_POSITION_CAMPAIGN to {
            // Notes tab is replaced by the security screen when campaign notes access is denied
            if (DashBoard.securityModuleModel?.campaignTypeSecurityModule?.allow_Access_to_Notes?.isAccessible != null){
                // Only an explicit false blocks notes. If any link in the permission chain is
                // null, the outer else below shows the notes list as usual.
                if (!DashBoard.securityModuleModel.campaignTypeSecurityModule.allow_Access_to_Notes.isAccessible){
                    SecurityFragment.newInstance()
                }else{
                    NotesListFragment.newInstance(parent_id, Enums.ModuleNames.Campaign.code,
                        DashBoard.securityModuleModel.notesSecurityModule)
                }
            }
            else{
                // This builds the same notes fragment as the allowed branch and passes the notes
                // security module through.
                NotesListFragment.newInstance(parent_id, Enums.ModuleNames.Campaign.code,
                    DashBoard.securityModuleModel.notesSecurityModule)
            }
        },
        TO_DOs_POSITION_CAMPAIGN to { ToDoListViewFragment.newInstance(parent_id , Enums.ModuleNames.Campaign.code , null , null) },
        DOCUMENTS_POSITION_CAMPAIGN to { LinkedFilesListViewFragment.newInstance(parent_id , Enums.ModuleNames.Campaign.code , null) }
    )

    override fun getItemCount() = tabFragmentsCreators.size

    /**
     * A position with no matching constant throws IndexOutOfBoundsException instead of returning a
     * fallback fragment.
     */
    override fun createFragment(position: Int) =
        tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
}
