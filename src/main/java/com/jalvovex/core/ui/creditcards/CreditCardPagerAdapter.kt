/*
 * Supplies the two pages of a credit card's ViewPager2, a detail view and a linked-files list,
 * both built for the same parent id, each made by a factory lambda keyed by position.
 */
package com.jalvovex.core.ui.creditcards

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment

internal const val DETAIL_POSITION_CC = 0

internal const val DOCUMENTS_POSITION_CC = 1

internal class CreditCardPagerAdapter(fragment: Fragment, parent_id:String) :
    FragmentStateAdapter(fragment) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        DETAIL_POSITION_CC to { CreditCardDetailViewFragment.newInstance(parent_id) },
        DOCUMENTS_POSITION_CC to { LinkedFilesListViewFragment.newInstance(parent_id, Enums.ModuleNames.CreditCard.code, null) }
    )

    override fun getItemCount() = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // Each call builds a new fragment; a position outside the two constants throws
        // IndexOutOfBoundsException.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }
}
