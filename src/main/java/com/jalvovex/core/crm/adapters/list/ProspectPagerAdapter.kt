/*
 * Supplies the seven tab pages of a prospect record to a ViewPager2, one per position constant
 * below. Each position maps to a factory lambda that builds its fragment for the given parent_id
 * and passes the Prospect module code to the shared list screens. The pager runs a factory only
 * when it needs that page, so the notes and contacts tabs read the permission state at that
 * moment. When access is denied, the tab shows SecurityFragment in place of the list.
 */
package com.jalvovex.core.crm.adapters.list

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvovex.core.crm.ui.ProspectDetailFragment
import com.jalvovex.core.crm.ui.OpportunityListFragment
import com.jalvovex.core.crm.ui.FollowUpListFragment
import com.jalvovex.core.crm.ui.allowContactRead
import com.jalvovex.core.crm.ui.allowContactTab
import com.jalvovex.core.crm.ui.allowProspectContactRead
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.SecurityFragment
import com.jalvovex.core.ui.notes.NotesListFragment
import com.jalvovex.core.ui.todo.ToDoListViewFragment
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.contacts.ContactListFragment

/**
 * Positions 0 to 6 are the keys of tabFragmentsCreators, so getItemCount comes to 7 and these are
 * the only positions createFragment can build.
 */
const val DETAIL_POSITION_PROSPECT = 0
const val OPPORTUNITIES_POSITION_PROSPECT = 1
const val FOLLOW_UP_POSITION_PROSPECT = 2
const val NOTES_POSITION_PROSPECT = 3
const val TO_DOs_POSITION_PROSPECT = 4
const val DOCUMENTS_POSITION_PROSPECT = 5
const val CONTACTS_POSITION_PROSPECT = 6


class ProspectPagerAdapter(fragment: Fragment, parent_id: String) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // The map lookup returns null for any position without a factory, and that case throws
        // IndexOutOfBoundsException; with keys 0 to 6 it can only happen for positions outside
        // that range.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    /**
     * Values are lambdas rather than fragments, so each call to createFragment builds a new
     * instance and re-evaluates any permission check inside the factory.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        DETAIL_POSITION_PROSPECT to { ProspectDetailFragment.newInstance(parent_id) },
        OPPORTUNITIES_POSITION_PROSPECT to {
            OpportunityListFragment.newInstance(
                parent_id,
                ModuleNames.Prospect.code,
                null
            )
        },
        FOLLOW_UP_POSITION_PROSPECT to {
            FollowUpListFragment.newInstance(
                parent_id,
                ModuleNames.Prospect.code,
                null
            )
        },
        NOTES_POSITION_PROSPECT to {
            // If any link in this access chain is null, the notes list is shown. When the flag is
            // present, true shows the notes list and false shows SecurityFragment; for example,
            // isAccessible = false at position 3 yields SecurityFragment.
            if (DashBoard.securityModuleModel?.prospectTypeSecurityModule?.allow_Access_to_Notes?.isAccessible != null) {
                if (DashBoard.securityModuleModel.prospectTypeSecurityModule.allow_Access_to_Notes.isAccessible)
                    NotesListFragment.newInstance(
                        parent_id,
                        ModuleNames.Prospect.code,
                        DashBoard.securityModuleModel.notesSecurityModule
                    )
                else SecurityFragment.newInstance()
            } else
                NotesListFragment.newInstance(
                    parent_id,
                    ModuleNames.Prospect.code,
                    DashBoard.securityModuleModel.notesSecurityModule
                )

        },

        TO_DOs_POSITION_PROSPECT to {
            ToDoListViewFragment.newInstance(
                parent_id,
                ModuleNames.Prospect.code,
                null,
                null
            )
        },
        DOCUMENTS_POSITION_PROSPECT to {
            LinkedFilesListViewFragment.newInstance(
                parent_id,
                ModuleNames.Prospect.code,
                null
            )
        },
        CONTACTS_POSITION_PROSPECT to {
    // The contact list appears only when all three contact flags are true; if any one is false,
    // the tab holds SecurityFragment.
    if (allowContactTab && allowContactRead && allowProspectContactRead)
    {
        ContactListFragment.newInstance(
        parent_id,
        ModuleNames.Prospect.code,
        DashBoard.securityModuleModel.prospectTypeSecurityModule
    )
    }
    else SecurityFragment.newInstance()
        }
    )
}
