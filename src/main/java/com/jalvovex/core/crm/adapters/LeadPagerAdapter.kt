/*
 * Supplies a lead's tab pages to a ViewPager2, building each page lazily from a position-keyed
 * table of factory lambdas that share the lead's parent_id. The pager asks for the count, then
 * calls the matching factory when it needs a page; the notes page reads the dashboard's shared
 * security model at that moment.
 */
package com.jalvovex.core.crm.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvovex.core.crm.ui.FollowUpListFragment
import com.jalvovex.core.crm.ui.LeadDetailFragment
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.SecurityFragment
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.notes.NotesListFragment
import com.jalvovex.core.ui.todo.ToDoListViewFragment

class LeadPagerAdapter(fragment: Fragment, parent_id: String) :
    FragmentStateAdapter(fragment) {

    /**
     * Lambdas rather than instances, so each call yields a new fragment; keys must run
     * contiguously from 0 because the map size is the item count.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { LeadDetailFragment.newInstance(parent_id) },
        1 to {
            FollowUpListFragment.newInstance(
                parent_id, Enums.ModuleNames.Lead.code, null
            )
        },
        // Notes tab falls back to the security screen when lead notes access is denied
        2 to { if(DashBoard.securityModuleModel?.leadTypeSecurityModule?.allow_Access_to_Notes?.isAccessible != null){
            if(DashBoard.securityModuleModel!!.leadTypeSecurityModule!!.allow_Access_to_Notes!!.isAccessible) {
                NotesListFragment.newInstance(
                    parent_id,
                    Enums.ModuleNames.Lead.code,
                     DashBoard.securityModuleModel!!.notesSecurityModule
                )
            } else {
                SecurityFragment.newInstance()
            }
        } else {
            // Reached when any link in the access chain is null, so the notes list opens without
            // an access check.
            NotesListFragment.newInstance(
                parent_id, Enums.ModuleNames.Lead.code,  DashBoard.securityModuleModel!!.notesSecurityModule
            )
        }},
        3 to { ToDoListViewFragment.newInstance(parent_id, Enums.ModuleNames.Lead.code,
            null, null) },
        4 to { LinkedFilesListViewFragment.newInstance(
            parent_id, Enums.ModuleNames.Lead.code, null
        ) }
    )

    override fun getItemCount(): Int {
        return tabFragmentsCreators.size
    }

    override fun createFragment(position: Int): Fragment {
        // A position with no entry, such as 5, throws instead of returning null.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
