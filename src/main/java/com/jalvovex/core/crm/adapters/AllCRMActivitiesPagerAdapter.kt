/*
 * Supplies a ViewPager2 with six tab fragments for the all-CRM-activities screen, each built from
 * a creator lambda keyed by tab position. getItemCount reports the map size and createFragment
 * runs the matching creator, so positions 0 to 5 give follow-ups, notes, to-dos, linked files,
 * quotes and proposals.
 */
package com.jalvovex.core.crm.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvovex.core.crm.ui.FollowUpListFragment
import com.jalvovex.core.crm.ui.ProposalsFragment
import com.jalvovex.core.crm.ui.QuotesListFragment
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.notes.NotesListFragment
import com.jalvovex.core.ui.todo.ToDoListViewFragment

class AllCRMActivitiesPagerAdapter(fragment: Fragment, parent_id : String, apifilter: ApiFilter?) : FragmentStateAdapter(fragment) {
    /**
     * Creators are lambdas, so each fragment is built only when the pager requests that position.
     * Only the follow-up and proposals tabs receive the filter.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { FollowUpListFragment.newInstance(parent_id , Enums.ModuleNames.AllCrmActivities.code , apifilter) },
        1 to { NotesListFragment.newInstance(parent_id , Enums.ModuleNames.AllCrmActivities.code , null) },
        2 to { ToDoListViewFragment.newInstance(parent_id , Enums.ModuleNames.AllCrmActivities.code , null , null) },
        3 to { LinkedFilesListViewFragment.newInstance(parent_id , Enums.ModuleNames.AllCrmActivities.code , null) },
        4 to { QuotesListFragment.newInstance(parent_id , Enums.ModuleNames.Quote.code) },
        5 to { ProposalsFragment.newInstance(apifilter) }
    )

    override fun getItemCount() = tabFragmentsCreators.size

    /**
     * A position outside 0 to 5 has no creator and throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int) =
        tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
}
