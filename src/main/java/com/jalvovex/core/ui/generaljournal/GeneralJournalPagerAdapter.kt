/*
 * Supplies the two pages of a general journal entry's pager: a detail view and a linked-files
 * list, both built for the same parent id.
 */
package com.jalvovex.core.ui.generaljournal

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment

const val DETAIL_POSITION_GJ = 0
const val DOCUMENTS_POSITION_GJ = 1

class GeneralJournalPagerAdapter(fragment: Fragment, parent_id: String) :
    FragmentStateAdapter(fragment) {
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        DETAIL_POSITION_GJ to { GeneralJournalDetailViewFragment.newInstance(parent_id) },
        DOCUMENTS_POSITION_GJ to { LinkedFilesListViewFragment.newInstance(parent_id,Enums.ModuleNames.GeneralJournal.code,null) }
    )

    override fun getItemCount() = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // Each call runs the stored lambda, so every request builds a new fragment; a position
        // without an entry, such as 2, throws.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
