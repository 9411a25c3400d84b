/*
 * Supplies a ViewPager2 with five quote pages (detail, follow-ups, notes, to-dos and linked
 * files), each built for the same parent_id and Quote module code. The notes page reads the quote
 * security settings when it is created and shows a SecurityFragment in its place when access is
 * denied.
 */
package com.jalvovex.core.crm.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvovex.core.crm.ui.FollowUpListFragment
import com.jalvovex.core.crm.ui.QuotesDetailFragment
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.SecurityFragment
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.notes.NotesListFragment
import com.jalvovex.core.ui.todo.ToDoListViewFragment

/**
 * Page positions shared across this package; ProposalsPagerAdapter uses only 0 to 3.
 */
internal const val DETAIL_POSITION = 0
internal const val FOLLOW_UP_POSITION = 1
internal const val NOTES_POSITION = 2
internal const val TO_DOs_POSITION = 3
internal const val DOCUMENTS = 4

class QuotePagerAdapter(fragment : Fragment, parent_id: String) : FragmentStateAdapter(fragment) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        DETAIL_POSITION to { QuotesDetailFragment.newInstance(parent_id) },
        FOLLOW_UP_POSITION to { FollowUpListFragment.newInstance(parent_id, Enums.ModuleNames.Quote.code,null) },
        NOTES_POSITION to {
            // Only an explicit false blocks notes: if any link in the chain is null, null==false
            // is false and the notes list is shown.
            if (DashBoard.securityModuleModel?.quotesTypeSecurityModule?.allow_Access_to_Notes?.isAccessible==false){
                SecurityFragment.newInstance()
            }else{
                NotesListFragment.newInstance(parent_id,Enums.ModuleNames.Quote.code,
                    DashBoard.securityModuleModel.notesSecurityModule)
            }
        },
        TO_DOs_POSITION to { ToDoListViewFragment.newInstance(parent_id,Enums.ModuleNames.Quote.code,null,null) },
        DOCUMENTS to { LinkedFilesListViewFragment.newInstance(parent_id,Enums.ModuleNames.Quote.code,null) }
    )

    /**
     * Five entries give positions 0 to 4.
     */
    override fun getItemCount() = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
