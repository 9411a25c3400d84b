/*
 * Supplies four purchase order tabs, all built for parent_id: details, linked files, workflow
 * history and transactions. Each fragment is built only when createFragment calls its lambda. The
 * tab count is the map size, and any position without an entry throws IndexOutOfBoundsException.
 * The transactions tab checks security each time it is built and can show a SecurityFragment in
 * its place.
 */
package com.jalvovex.core.ui.purchaseorder

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalvovex.core.global.Enums
import com.jalvovex.core.poseidon.sync.transactions.TransactionListFragment
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.SecurityFragment
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment
import com.jalvovex.core.ui.workflowhistory.WorkflowHistoryListFragment

class PurchaseOrderPagerAdapter(fragment: Fragment, parent_id: String) :
    FragmentStateAdapter(fragment) {

    private var allowviewHistory: Boolean = true
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { PurchaseOrderDetailFragment.newInstance(parent_id) },
        1 to {
            LinkedFilesListViewFragment.newInstance(
                parent_id,
                Enums.ModuleNames.PurchaseOrder.code,
                null
            )
        },
        2 to {
            WorkflowHistoryListFragment.newInstance(
                parent_id,
                Enums.ModuleNames.PurchaseOrder
            )
        },
        3 to {
            // If a purchase order security module exists, its flag overwrites allowviewHistory,
            // even a value set through setAllowviewHistory. Otherwise the current value decides,
            // which starts as true.
            if (DashBoard.securityModuleModel?.purchaseOrderSecurityModule != null) {
                allowviewHistory =
                    DashBoard.securityModuleModel?.purchaseOrderSecurityModule!!.allow_View_Transaction_History.isAccessible
            }
            if (allowviewHistory) {
                TransactionListFragment.newInstance(
                    parent_id,
                    Enums.ModuleNames.PurchaseOrder
                )
            } else {
                SecurityFragment.newInstance()
            }
        }
    )

    fun getAllowviewHistory(): Boolean {
        return allowviewHistory
    }

    fun setAllowviewHistory(allowviewHistory: Boolean) {
        this.allowviewHistory = allowviewHistory
    }

    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        return tabFragmentsCreators[position]?.invoke()
            ?: throw IndexOutOfBoundsException()
    }
}
