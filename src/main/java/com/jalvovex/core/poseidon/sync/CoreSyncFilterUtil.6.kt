package com.jalvovex.core.poseidon.sync

import android.content.Context
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.Preferences
import com.jalvovex.core.model.apifilter.SortList
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SimpleTimeCard

/**
 * Each builder assembles an ApiFilter and returns its toString() text. Filters are appended in
 * call order, so a caller's own items always come before the ones added here.
 */
class CoreSyncFilterUtil {

    /**
     * A blank parentID adds no parent filter, and a null periodFilter adds no date range. Caller
     * filterItems go in first, then search, then parent, then period.
     */
    fun buildFilterForCRMLists(
        pageSize: Int?,
        pageNumber: Int?,
        module: Enums.ModuleNames,
        parentID: String?,
        filterItems: ArrayList<FilterItem>? = null,
        propertyNames: Array<String>? = null,
        searchQuery: String? = null,
        parentType: Enums.ModuleNames? = null,
        periodFilter: Triple<Int?, String?, String?>? = null
    ) : String {

        // Modules not listed here sort by an empty field name.
        val orderBy = when (module) {
            Enums.ModuleNames.Lead,
            Enums.ModuleNames.Prospect,
            Enums.ModuleNames.Opportunity -> "DisplayName"
            Enums.ModuleNames.FollowUp -> "Subject"
            Enums.ModuleNames.Quote -> "QuoteID"
            Enums.ModuleNames.ResourceLibrary -> "Name"
            else -> ""
        }

        val sortlist = arrayListOf(SortList().withOrderType("0").withOrderBy(orderBy))


        val filter = ApiFilter()
            .withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
            .withSortList(sortlist)
            .withModuleID(module)

        if (filterItems != null)
            filter.addFilters(filterItems)

        // Search needs both a non-empty propertyNames and a non-blank query, otherwise nothing is
        // added. The first property opens the group as a non-sibling AND item, and every later
        // property is a sibling OR item. For example, ["A","B"] gives A Contains q, then OR B
        // Contains q.
        if (propertyNames != null && propertyNames.isNotEmpty()) {
            if (!searchQuery.isNullOrBlank()) {
                propertyNames.forEachIndexed { index, s ->
                    if (index == 0) {
                        filter.withAddFilter(
                            FilterItem().withIsSibling(false)
                                .withConjunction(FilterItem.Conjunction.AND)
                                .withOperatorFieldStartEndValue(s, FilterItem.Operator.Contains, searchQuery, null)
                        )
                    } else {
                        filter.withAddFilter(
                            FilterItem().withIsSibling(true)
                                .withConjunction(FilterItem.Conjunction.OR)
                                .withOperatorFieldStartEndValue(s, FilterItem.Operator.Contains, searchQuery, null)
                        )
                    }
                }
            }
        }

        if (!parentID.isNullOrBlank()) {
            // FollowUp is tested before parentType, so a FollowUp always filters on Entity_ID
            // whatever parentType is. A parentType other than Opportunity or Prospect adds no
            // parent filter.
            when {
                module == Enums.ModuleNames.FollowUp -> {
                    filter.addFilter(FilterItem().withOperatorFieldStartEndValue("Entity_ID", FilterItem.Operator.EqualTo, parentID, null))
                }
                parentType == Enums.ModuleNames.Opportunity -> {
                    filter.addFilter(FilterItem().withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("Opportunity_ID", FilterItem.Operator.EqualTo, parentID, null))
                }
                parentType == Enums.ModuleNames.Prospect -> {
                    filter.addFilter(FilterItem().withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue("Prospect_ID", FilterItem.Operator.EqualTo, parentID, null))
                }
            }
        }

        periodFilter?.let {
            // Campaign and FollowUp use StartDate, Proposal uses ProposalDate, and every other
            // module falls back to TargetDate.
            val fieldName = when (module) {
                Enums.ModuleNames.Campaign, Enums.ModuleNames.FollowUp -> {
                    "StartDate"
                }
                Enums.ModuleNames.Proposal -> {
                    "ProposalDate"
                }
                else -> {
                    "TargetDate"
                }
            }

            // periodFilter.first is sent as its string form, so a null first becomes the text
            // "null". second and third are the range start and end.
            filter.addFilter(
                FilterItem().withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withValueType("1")
                    .withTimePeriod(periodFilter.first.toString())
                    .withOperatorFieldStartEndValue(fieldName, FilterItem.Operator.Range, periodFilter.second, periodFilter.third)
            )
        }

        return filter.toString()
    }

    /**
     * Filter order is caller items, then account, then search. Only a null accountID skips the
     * account filter; an empty string is still sent.
     */
    fun buildFilterForCreditCards(
        pageSize: Int?,
        pageNumber: Int?,
        filterItems: ArrayList<FilterItem>? = null,
        searchQuery: String? = null,
        accountID: String? = null
    ): String {

        val filter = ApiFilter()
            .withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
            .withSortList(arrayListOf(SortList().withOrderType("0").withOrderBy("PaymentDate")))
            .withModuleID(Enums.ModuleNames.CreditCard)

        filterItems?.let {
            filter.addFilters(it)
        }

        accountID?.let {
            filter.withAddFilter(
                FilterItem().withIsSibling(false)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Account_ID", FilterItem.Operator.EqualTo, accountID, null)
            )
        }

        if (!searchQuery.isNullOrBlank()) {
            // The same AND-then-OR chain as in buildFilterForCRMLists, over a fixed set of three
            // fields.
            arrayOf("Number", "DisplayAccount", "PurchaseFromID").forEachIndexed { index, s ->
                if (index == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(s, FilterItem.Operator.Contains, searchQuery, null)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(s, FilterItem.Operator.Contains, searchQuery, null)
                    )
                }
            }
        }

        filter.withModuleID(Enums.ModuleNames.CreditCard)
        return filter.toString()
    }

    /**
     * This builder is the only one here that sorts by Date with order type "1". The period range
     * is applied to Date.
     */
    fun buildFilterForGeneralJournals(
        pageSize: Int?,
        pageNumber: Int?,
        filterItems: ArrayList<FilterItem>? = null,
        searchQuery: String? = null,
        periodFilter: Triple<Int?, String?, String?>? = null
    ): String {

        var filter = ApiFilter()
            .withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
            .withSortList(arrayListOf(SortList().withOrderType("1").withOrderBy("Date")))
            .withModuleID(Enums.ModuleNames.GeneralJournal)

        filterItems?.let {
            filter.addFilters(it)
        }

        if (!searchQuery.isNullOrBlank()) {
            arrayOf("DisplayAccount", "Number").forEachIndexed { index, s ->
                if (index == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(s, FilterItem.Operator.Contains, searchQuery, null)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(s, FilterItem.Operator.Contains, searchQuery, null)
                    )
                }
            }
        }

        periodFilter?.let {
            filter.addFilter(
                FilterItem().withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withValueType("1")
                    .withTimePeriod(periodFilter.first.toString())
                    .withOperatorFieldStartEndValue("Date", FilterItem.Operator.Range, periodFilter.second, periodFilter.third)
            )
        }

        return filter.toString()
    }

    /**
     * No module ID is set on this filter. The HasGroup = "true" condition is always added, even
     * when there is no search.
     */
    fun buildFilterForEmployeeVendorCompactLinkedWithHost(
        pageSize: Int?,
        pageNumber: Int?,
        module: Enums.ModuleNames? = null,
        propertyNames: Array<String>? = null,
        searchQuery: String? = null
    ): String {
        val sortlist = arrayListOf(SortList().withOrderType("0").withOrderBy("ID"))
        val filter = ApiFilter()
            .withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
            .withSortList(sortlist)

        if (propertyNames != null && propertyNames.isNotEmpty()) {
            if (!searchQuery.isNullOrBlank()) {
                propertyNames.forEachIndexed { index, s ->
                    if (index == 0) {
                        filter.withAddFilter(
                            FilterItem().withIsSibling(false)
                                .withConjunction(FilterItem.Conjunction.AND)
                                .withOperatorFieldStartEndValue(s, FilterItem.Operator.Contains, searchQuery, null)
                        )
                    } else {
                        filter.withAddFilter(
                            FilterItem().withIsSibling(true)
                                .withConjunction(FilterItem.Conjunction.OR)
                                .withOperatorFieldStartEndValue(s, FilterItem.Operator.Contains, searchQuery, null)
                        )
                    }
                }
            }
        }

        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("HasGroup", FilterItem.Operator.EqualTo, "true", null)
        )

        // These preferences ask for vendors to be included and switch off the inactive-item check.
        filter.preferences = Preferences().apply {
            checkUPForInActiveItems = false
            checkUPForIncludeVendors = true
        }

        return filter.toString()
    }

    /**
     * All five conditions are added even when their values are null. startDate, endDate and
     * employee_ID are passed through unchanged.
     */
    fun buildFilterForTimePeriodListTotals(
        pageSize: Int?,
        pageNumber: Int?,
        employee_ID: String?,
        startDate: String?,
        endDate: String?,
        period: SimpleTimeCard,
        showEmptyPeriodsWeekList: Boolean
    ): String {
        var sortlist = SortList()
        sortlist = SortList().withOrderType("DESC").withOrderBy("Date")
        val sortListArray = ArrayList<SortList>()
        sortListArray.add(sortlist)
        val filter = ApiFilter()
            .withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
            .withSortList(sortListArray)
        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                .withOperatorFieldStartEndValue("StartDate", FilterItem.Operator.EqualTo, startDate, null)
        )
        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                .withOperatorFieldStartEndValue("EndDate", FilterItem.Operator.EqualTo, endDate, null)
        )
        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, employee_ID, null)
        )
        // The period is sent as the SimpleTimeCard ordinal, so reordering that enum changes the
        // value sent.
        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                .withOperatorFieldStartEndValue("TimeCardPeriod", FilterItem.Operator.EqualTo, period.ordinal.toString(), null)
        )

        // The value is inverted: true sends "0" and false sends "1".
        val showEmptyValue = if(showEmptyPeriodsWeekList) "0" else "1"
        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                .withOperatorFieldStartEndValue("ShowEmpty", FilterItem.Operator.EqualTo, showEmptyValue, null)
        )

        filter.withModuleID(Enums.ModuleNames.SimpleTimeCard)

        filter.preferences = Preferences().apply {
            checkUPForInActiveItems = false
            checkUPForIncludeVendors = false
        }
        return filter.toString()
    }

    /**
     * No page info, sort or module ID is set. A null filterItems list and an empty one give the
     * same result.
     */
    fun buildFilterForProjectStructure(
            project_id: String,
            filterItems: ArrayList<FilterItem>?
    ): String {
        val filter = ApiFilter()
                .withAddFilter(
                        FilterItem().withOperatorFieldStartEndValue("RootProject_ID", FilterItem.Operator.EqualTo, project_id, null)
                ).withGetProjectAdditionalDetails(true)
        if (filterItems != null && filterItems.isNotEmpty()) {
            for (filterItem in filterItems) {
                filter.addFilter(filterItem)
            }
        }
        return filter.toString()
    }

    fun buildFilterForActivities(
            pageSize: Int,
            pageNum: Int,
            filterItems: ArrayList<FilterItem>?,
            sortOrder: Enums.SortOrder
    ): String {
        var sortlist = SortList()
        // The sort order is sent as the Enums.SortOrder ordinal, so reordering that enum changes
        // the value sent.
        sortlist = SortList().withOrderType(sortOrder.ordinal.toString()).withOrderBy("ActivityID")
        val sortListArray = ArrayList<SortList>()
        sortListArray.add(sortlist)
        val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNum)
        val filter = ApiFilter()
                .withSortList(sortListArray)
                .withPageInfo(pageInfo)
                .withModuleID(Enums.ModuleNames.Activity)

        if (filterItems != null) {
            for (filterItem in filterItems) {
                filter.addFilter(filterItem)
            }
        }
        return filter.toString()
    }

    /**
     * The PTO quick filter is read from NonPersistantPrefs with mContext. Both the employee
     * condition and the workflow condition depend on it.
     */
    fun buildFilterForPto(
            empId: String?,
            pageSize: Int,
            pageNum: Int,
            filterItems: ArrayList<FilterItem>?,
            mContext: Context
    ): String {
        var sortlist = SortList()
        sortlist = SortList().withOrderType("1").withOrderBy("DateRequested")
        val sortListArray = ArrayList<SortList>()
        sortListArray.add(sortlist)
        val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNum)

        val filter = ApiFilter()
        // A pageSize of -1 leaves out page info altogether.
        if (pageSize != -1)
            filter.withPageInfo(pageInfo)
        filter.withModuleID(Enums.ModuleNames.PersonalTimeOff).withSortList(sortListArray)

        // The Employee_ID condition is added only when empId is non-null and the quick filter is
        // myrequests.
        if (empId != null) {
            val ptoQuickFilter: Enums.PtoQuickFilter = Enums.PtoQuickFilter.fromCode(NonPersistantPrefs.getSelectedPtoQuickFilter(mContext))
            if (ptoQuickFilter == Enums.PtoQuickFilter.myrequests) {
                filter.addFilter(FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, empId, null))
            }
        }
        if (filterItems != null && filterItems.size > 0) {
            for (filterItem in filterItems) {
                filter.addFilter(filterItem)
            }
        }


        // The quick filter is read again here. approvals and myrequests add no WorkflowAction
        // condition, while the other three each add one.
        when (Enums.PtoQuickFilter.fromCode(NonPersistantPrefs.getSelectedPtoQuickFilter(mContext))) {
            Enums.PtoQuickFilter.approvals -> {
            }
            Enums.PtoQuickFilter.myrequests -> {
            }
            Enums.PtoQuickFilter.toBeSubmitted -> {
                // The !! throws if the WorkflowAction code is null. The same holds for Approve and
                // Reject below.
                filter.addFilter(FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction", FilterItem.Operator.EqualTo, Enums.WorkflowAction.Submit.code!!.toString(), null))
            }
            Enums.PtoQuickFilter.pendingApproval -> {
                filter.addFilter(FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction", FilterItem.Operator.EqualTo, Enums.WorkflowAction.Approve.code!!.toString(), null))
            }
            Enums.PtoQuickFilter.rejected -> {
                filter.addFilter(FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction", FilterItem.Operator.EqualTo, Enums.WorkflowAction.Reject.code!!.toString(), null))
            }
        }
        return filter.toString()
    }

}
