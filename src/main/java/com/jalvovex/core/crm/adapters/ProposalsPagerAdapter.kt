/*
 * Supplies a ViewPager2 with four proposal pages (detail, follow-ups, notes, to-dos), each built
 * for the same parent_id and Proposal module code, at positions set by the shared constants in
 * QuotePagerAdapter.kt.
 */
package com.jalvovex.core.crm.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvovex.core.crm.ui.FollowUpListFragment
import com.jalvovex.core.crm.ui.ProposalDetailFragment
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.notes.NotesListFragment
import com.jalvovex.core.ui.todo.ToDoListViewFragment

class ProposalsPagerAdapter(fragment: Fragment, parent_id: String): FragmentStateAdapter(fragment) {

    /**
     * Lambdas defer construction, so each createFragment call builds a new fragment; the keys must
     * stay 0 to 3 with no gaps, because the page count is the map size.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        DETAIL_POSITION to { ProposalDetailFragment.newInstance(parent_id) },
        FOLLOW_UP_POSITION to { FollowUpListFragment.newInstance(parent_id, Enums.ModuleNames.Proposal.code,null) },
        NOTES_POSITION to { NotesListFragment.newInstance(parent_id,Enums.ModuleNames.Proposal.code,
                DashBoard.securityModuleModel.notesSecurityModule)},
        TO_DOs_POSITION to { ToDoListViewFragment.newInstance(parent_id,Enums.ModuleNames.Proposal.code,null,null) }

    )

    override fun getItemCount() = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // A position with no entry in the map throws instead of returning a fragment.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
