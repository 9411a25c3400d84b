package com.jalvovex.core.poseidon.sync

import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem

class CoreSyncFilterUtil {

    /**
     * Builds the filter string for logs of this payee whose ExpenseLog_ID is one of guids, with
     * both conditions joined by AND.
     */
    fun buildFilterForNewCheckFromReimbursables(
        guids: ArrayList<String>, payee_ID: String
    ): String {
        val pageFilterModel = ApiFilter()

        pageFilterModel.addFilter(FilterItem()
            .withIsSibling(false)
            .withValueType("0")
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("Payee_ID", FilterItem.Operator.EqualTo, payee_ID, null))
        pageFilterModel.addFilter(FilterItem()
            .withValueType("0")
            .withIsSibling(false)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValueAndDiscreetValues("ExpenseLog_ID", FilterItem.Operator.In, guids))

        return pageFilterModel.toString()
    }

    /**
     * Builds the filter string for this employee's logs with IsSystem 1, Paid not 1 and no
     * Entity_ID, plus any caller items.
     */
    fun buildFilterForExpenseLogs(
        employee_ID: String, filterItems: ArrayList<FilterItem>
    ): String {
        val pageFilterModel = ApiFilter()

        pageFilterModel.addFilter(FilterItem()
            .withIsSibling(false)
            .withValueType("0")
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, employee_ID, null))
        pageFilterModel.addFilter(FilterItem()
            .withValueType("0")
            .withIsSibling(false)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("IsSystem", FilterItem.Operator.EqualTo, "1", null))
        pageFilterModel.addFilter(FilterItem()
            .withValueType("0")
            .withIsSibling(false)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("Paid", FilterItem.Operator.NotEqualTo, "1", null))
        // Matches only logs that have no Entity_ID set
        pageFilterModel.addFilter(FilterItem()
            .withValueType("0")
            .withIsSibling(false)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("Entity_ID", FilterItem.Operator.EqualTo, null, null))

        // Caller items are added after the four fixed conditions, in list order; an empty list
        // leaves just those four.
        if (filterItems.isNotEmpty()) {
            for (filter in filterItems) {
                pageFilterModel.addFilter(filter)
            }
        }

        return pageFilterModel.toString()
    }

}
