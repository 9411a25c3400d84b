/*
 * Supplies the six tabs of an opportunity's pager, each built from a creator lambda keyed by tab
 * position. ViewPager2 reads the count from the map size, then calls createFragment per position,
 * which runs the matching lambda so each call yields a new fragment bound to the same parent_id.
 * The notes tab picks between the notes list and a security screen only when that lambda runs.
 */
package com.jalvovex.core.crm.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvovex.core.crm.ui.FollowUpListFragment
import com.jalvovex.core.crm.ui.OpportunityDetailFragment
import com.jalvovex.core.crm.ui.QuotesListFragment
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.SecurityFragment
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.notes.NotesListFragment
import com.jalvovex.core.ui.todo.ToDoListViewFragment

class OpportunityPagerAdapter(fragment: Fragment, parent_id: String) : FragmentStateAdapter(fragment) {

    /**
     * Keys must stay 0 through size minus one with no gaps, because getItemCount uses the map size
     * while createFragment looks up by position.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { OpportunityDetailFragment.newInstance(parent_id) },
        1 to { FollowUpListFragment.newInstance(parent_id, Enums.ModuleNames.Opportunity.code, null) },
        // Notes tab shows the security screen when notes access is explicitly denied
        2 to {
            var access = if (DashBoard != null) DashBoard.securityModuleModel?.opportunityTypeSecurityModule?.allow_Access_to_Notes?.isAccessible else null
            // A null access value, from any null step in the chain, still opens the notes list.
            var fragment : Fragment = if (access != null) {
                if (DashBoard.securityModuleModel.opportunityTypeSecurityModule.allow_Access_to_Notes.isAccessible)
                NotesListFragment.newInstance(parent_id, Enums.ModuleNames.Opportunity.code, DashBoard.securityModuleModel.notesSecurityModule)
                    else
                    SecurityFragment.newInstance()
            }else
                NotesListFragment.newInstance(parent_id, Enums.ModuleNames.Opportunity.code, DashBoard.securityModuleModel.notesSecurityModule)

            fragment},
        3 to { ToDoListViewFragment.newInstance(parent_id, Enums.ModuleNames.Opportunity.code, null, null) },
        4 to { LinkedFilesListViewFragment.newInstance(parent_id, Enums.ModuleNames.Opportunity.code, null) },
        5 to { QuotesListFragment.newInstance(parent_id, Enums.ModuleNames.Opportunity.code) }
    )

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

    /**
     * A position with no creator, such as 6, throws IndexOutOfBoundsException instead of returning
     * a fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return tabFragmentsCreators[position]?.invoke() ?:
        throw IndexOutOfBoundsException()
    }
}
