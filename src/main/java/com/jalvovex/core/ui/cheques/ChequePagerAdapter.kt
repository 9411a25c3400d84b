/*
 * Supplies the check view's two pages. Position 0 builds the check detail, and position 1 builds
 * the linked-files list under the Check module code, both for the same parent id.
 */
package com.jalvovex.core.ui.cheques

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment

class ChequePagerAdapter(
    fragment: Fragment,
    parent_id: String,
) : FragmentStateAdapter(fragment) {

    /**
     * The lambdas build each fragment only when the pager asks for it, and the map's size sets the
     * page count.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { ChequeDetailFragment.newInstance(parent_id) },
        1 to {
            LinkedFilesListViewFragment.newInstance(
                parent_id,
                Enums.ModuleNames.Check.code, null
            )
        }
    )


    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // A position outside the map throws instead of yielding a fragment.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

}
