package com.jalvovex.core.poseidon.sync

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.FilterItem.Conjunction
import com.jalvovex.core.model.apifilter.FilterItem.Conjunction.AND
import com.jalvovex.core.model.apifilter.FilterItem.Conjunction.OR
import com.jalvovex.core.model.apifilter.FilterItem.Operator.Contains
import com.jalvovex.core.model.apifilter.FilterItem.Operator.EqualTo
import com.jalvovex.core.model.apifilter.FilterItem.Operator.NotEqualTo
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.Preferences
import com.jalvovex.core.model.apifilter.SortList
import com.jalvovex.core.model.filter.Filter

/**
 * Stateless builders that each assemble an ApiFilter and return its toString() result. Instances
 * hold no state, so one can serve any number of calls.
 */
class CoreSyncFilterUtil {

    /**
     * Builds the filter for the custom reports of a report group.
     * @param reportGroup - type of Report
     * */
    fun buildFilterForCustomReportDetails(reportGroup: String): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType("0").withOrderBy("ReportFileName")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        val apif = ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "ReportGroup",
                        EqualTo,
                        reportGroup,
                        null
                    )
            )
            .withSortList(dSortList)

        // Sibling item joined with AND. It restricts the group to rows whose IsSystem is "0".
        apif.withAddFilter(
            FilterItem().withIsSibling(true)
                .withConjunction(AND)
                .withOperatorFieldStartEndValue("IsSystem", EqualTo, "0", null)
        )


        return apif.toString()
    }

    fun buildFilterSearchReportDetails(
        reportGroup: String,
        isSystem: Boolean
    ): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType("0").withOrderBy("ReportFileName")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        val apif = ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "ReportName",
                        Contains,
                        reportGroup,
                        null
                    )
            )
            .withSortList(dSortList)

        // Boolean.toString() yields "true" or "false", not the "0" or "1" used by the other
        // IsSystem filters.
        apif.withAddFilter(
            FilterItem().withIsSibling(true)
                .withConjunction(AND)
                .withOperatorFieldStartEndValue(
                    "IsSystem",
                    EqualTo,
                    isSystem.toString(),
                    null
                )
        )

        // The module is set only after both filters, so it accompanies the full filter list.
        apif.withModuleID(Enums.ModuleNames.ReportCenter)
        return apif.toString()
    }

    fun buildFilterSearchMemorizedReportDetails(
        reportGroup: String
    ): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType("0").withOrderBy("ReportFileName")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        val apif = ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "MemorizedReportName",
                        Contains,
                        reportGroup,
                        null
                    )
            )
            .withSortList(dSortList)

        apif.withModuleID(Enums.ModuleNames.ReportCenter)
        return apif.toString()
    }

    fun buildFilterSearchFavoriteReportDetails(
        reportGroup: String
    ): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType("0").withOrderBy("ReportFileName")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        // Both the name match and the favourite flag are joined with AND, so a report must satisfy
        // both.
        val apif = ApiFilter()
            .withAddFilter(
                FilterItem().withConjunction(AND)
                    .withOperatorFieldStartEndValue(
                        "MemorizedReportName",
                        Contains,
                        reportGroup,
                        null
                    )
            )
            .withAddFilter(FilterItem().withConjunction(AND).withOperatorFieldStartEndValue("IsFavourite",
                EqualTo,
                "true",
                null))
            .withSortList(dSortList)
        apif.withModuleID(Enums.ModuleNames.ReportCenter)
        return apif.toString()
    }

    fun buildFilterForFavReports(): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType("0").withOrderBy("ReportFileName")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        return ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "IsFavourite",
                        EqualTo,
                        "true",
                        null
                    )
            )
            .withSortList(dSortList)
            .toString()
    }

    /**
     * Builds the filter for the memorized reports of a report group.
     * @param reportGroup - type of Report
     * */
    fun buildFilterForMemorizedReportDetails(reportGroup: String): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType("0").withOrderBy("ReportFileName")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        // The only filter is marked as a sibling joined with AND, even though nothing precedes it.
        val apif2 = ApiFilter()
            .withAddFilter(
                FilterItem().withIsSibling(true)
                    .withConjunction(AND)
                    .withOperatorFieldStartEndValue(
                        "MemorizedGroup",
                        EqualTo,
                        reportGroup,
                        null
                    )
            )
            .withSortList(dSortList)

        return apif2.toString()
    }


    /**
     * Builds the filter for the notification list.
     * */
    fun buildFilterForNotifications(
        pageNumber: Int?,
        propertyNames: java.util.ArrayList<String>?,
        propertyValue: String?
    ): String {
        var apif: ApiFilter = ApiFilter()
        // The page size is fixed at 25. A null pageNumber is passed through unchanged.
        var pi = PageInfo().withPageSize(25).withPageNumber(pageNumber)
        apif.withPageInfo(pi)
        propertyNames?.let { filterList ->
            propertyValue?.let { value ->
                var propertyCounter: Int = 0
                for (propertyName in filterList) {
                    // The first property opens the group as a non-sibling joined with AND. Every
                    // later property is a sibling joined with OR, so the value may match any of
                    // the names. For example, names [A, B] give A contains v OR B contains v. A
                    // null or empty list, or a null value, leaves only the page info.
                    if (propertyCounter == 0) {
                        apif.withAddFilter(
                            FilterItem()
                                .withIsSibling(false)
                                .withConjunction(AND)
                                .withOperatorFieldStartEndValue(
                                    propertyName,
                                    Contains, value, null
                                )
                        )
                    } else {
                        apif.withAddFilter(
                            FilterItem()
                                .withIsSibling(true)
                                .withConjunction(OR)
                                .withOperatorFieldStartEndValue(
                                    propertyName,
                                    Contains, value, null
                                )
                        )
                    }
                    propertyCounter++
                }
            }
        }
        return apif.toString()
    }

    /**
     * Builds the filter for fetching a module list.
     * */
    fun buildFilterForFilterFetchingListForSingleEnumRange(
        filters: ArrayList<Filter>?,
        sortOrder: String?,
        module: Enums.ModuleNames,
        pageSize: Int?,
        pageNumber: Int?,
        filterName:String?
    ): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType("Asc").withOrderBy(sortOrder)
        // For the Project filter name, the sort field is always DisplayProject, whatever sortOrder
        // was passed.
        if(filterName!=null && filterName == Enums.ModuleNames.Project.name){
            sortList.withOrderBy("DisplayProject")
        }
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        val apif = ApiFilter()
            .withSortList(dSortList)

        /**
         * Looping through the given filters
         * */
        val filterArrayList = arrayListOf<FilterItem>()
        filters?.forEach {
            // Only conjunction code 1 maps to AND. A null or any other code falls back to OR.
            var conjunction: Conjunction = OR

            it.conjunction?.let { con ->
                if (con == 1) conjunction =
                    AND
            }

            // Each Filter must carry a non-null operator code, or the !! throws
            // NullPointerException.
            var operator = FilterItem.Operator.fromCode(it.operator!!)

            var discretValues = it.discreteValues

            val filterItem = FilterItem()
                .withIsSibling(it.isSibling)
                .withConjunction(conjunction)
            // Discrete values take precedence over the start and end values. The cast throws
            // ClassCastException if the list is not an ArrayList. Element types are not checked at
            // runtime.
            discretValues?.let { filterValues ->
                filterItem.withOperatorFieldStartEndValueAndDiscreetValues(it.field, operator, filterValues as ArrayList<String>)
            } ?: run{
                filterItem.withOperatorFieldStartEndValue(
                    it.field, operator,
                    it.startValue, it.endValue
                )
            }
            filterArrayList.add(filterItem)
        }
        filterArrayList.forEach { apif.addFilter(it) }
        apif.withModuleID(module)
        // A page size or page number of -1 means no paging
        if (pageSize != -1 && pageNumber != -1)
            // Only -1 turns paging off. A null size or number is not -1, so page info is still
            // set, carrying the null.
            apif.setPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )
        // Inactive items and vendors are both requested for module list fetches.
        apif.setPreferences(Preferences().apply {
            checkUPForInActiveItems = true
            checkUPForIncludeVendors = true
        })
        return apif.toString()
    }

    /**
     * Builds the filter for searching a module list.
     * */
    fun buildFilterForFilterFetchingListForSearch(
        filters: ArrayList<Filter>?,
        sortOrder: String?,
        guidPropertyToSearchOn: String?,
        searchQuery: String?,
        module: Enums.ModuleNames,
        pageSize: Int?,
        pageNumber: Int?,
        dropdownSearch: Int,
    ): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType("Asc").withOrderBy(sortOrder)

        var dSortLists = ArrayList<SortList>().apply {
            add(sortList)
        }

        val apif = ApiFilter()
            .withSortList(dSortLists)


        val filterArrayList = arrayListOf<FilterItem>()
        filters?.forEach {
            // Same mapping as the fetch builder: only code 1 gives AND, anything else gives OR.
            var conjunction: Conjunction = OR

            it.conjunction?.let { con ->
                if (con == 1) conjunction = Conjunction.AND
            }

            // Each Filter must carry a non-null operator code, or the !! throws
            // NullPointerException.
            var operator = FilterItem.Operator.fromCode(it.operator!!)

            var discretValues = it.discreteValues

            val filterItem = FilterItem()
                .withIsSibling(it.isSibling)
                .withConjunction(conjunction)
            // Discrete values win over start and end values. The list must be an ArrayList, or the
            // cast throws.
            discretValues?.let { filterValues ->
                filterItem.withOperatorFieldStartEndValueAndDiscreetValues(it.field, operator, filterValues as ArrayList<String>)
            } ?: run{
                filterItem.withOperatorFieldStartEndValue(
                    it.field, operator,
                    it.startValue, it.endValue
                )
            }
            filterArrayList.add(filterItem)
        }
        filterArrayList.forEach { apif.addFilter(it) }

        // The search term is appended after all caller filters as a non-sibling Text item joined
        // with AND. Its operator comes from the dropdownSearch code. guidPropertyToSearchOn must
        // be non-null, or the !! throws.
        val searchFilter=FilterItem()
            .withIsSibling(false)
            .withValueType(Enums.CustomFieldType.Text.name)
            .withConjunction(Conjunction.AND)
        // The end value is an empty string here, not null as in the other builders.
        apif.addFilter(searchFilter.withOperatorFieldStartEndValue(
            guidPropertyToSearchOn!!,
            FilterItem.Operator.fromCode(dropdownSearch)
            , searchQuery, ""))

        apif.withModuleID(module)
        // A page size or page number of -1 means no paging
        if (pageSize != -1 && pageNumber != -1)
            apif.setPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )
        apif.setPreferences(Preferences().apply {
            checkUPForInActiveItems = true
            checkUPForIncludeVendors = true
        })

        return apif.toString()
    }

    /**
     * Builds the filter for the employee autocomplete list.
     * */
    fun buildFilterForEmployeeAutocomplete(
        pageSize: Int?,
        pageNumber: Int?
    ): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType("0").withOrderBy("EmployeeID")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        val apif = ApiFilter()


        /**
         * Adding common filters
         * */
        apif.addFilter(
            FilterItem().withIsSibling(true)
                .withConjunction(AND)
                .withOperatorFieldStartEndValue("HostAccount_ID", NotEqualTo, "null", null)
        )
        // Active.code must be non-null for the !!. The comparison is made against its string form.
        apif.addFilter(
            FilterItem().withIsSibling(true)
                .withConjunction(AND)
                .withOperatorFieldStartEndValue("Status", EqualTo, Enums.EmployeeStatus.Active.code!!.toString(), null)
        )

        // The sort list is attached only inside this branch. Without both page values the request
        // carries neither paging nor sorting.
        if (pageSize != null && pageNumber != null)
            apif.withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
                .withSortList(dSortList)

        // Unlike the module list builders, inactive items are not requested here.
        apif.setPreferences(Preferences().apply {
            checkUPForInActiveItems = false
            checkUPForIncludeVendors = true
        })
        return apif.toString()
    }

    /**
     * Standard and custom report filters differ only in IsSystem, "1" here and "0" below. Both
     * exclude invoices.
     */
    fun buildFilterForStandardReports(): String {
        return ApiFilter().withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
                "IsInvoice",
                EqualTo,
                "0",
                null
            )
        ).withAddFilter(
            FilterItem().withConjunction(
                AND
            ).withOperatorFieldStartEndValue(
                "IsSystem",
                EqualTo,
                "1",
                null
            )
        ).toString()
    }

    fun buildFilterForCustomReports(): String {
        return ApiFilter().withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
                "IsInvoice",
                EqualTo,
                "0",
                null
            )
        ).withAddFilter(
            FilterItem().withConjunction(
                AND
            ).withOperatorFieldStartEndValue(
                "IsSystem",
                EqualTo,
                "0",
                null
            )
        ).toString()
    }
    fun buildFilterforTimeEntryMoneybar(employeefilter:ArrayList<FilterItem>): String? {

        // An empty list yields null rather than an empty filter string, so callers must handle
        // null.
        if(employeefilter.size>0) {
            val apif = ApiFilter()


            employeefilter.forEach {
                apif.addFilter(it)
            }
            return apif.toString()
        }
        return null

    }
    fun buildFilterForVendor(
        pageSize: Int?, pageNum: Int?, filterItems: ArrayList<FilterItem>?,
        sortOrder: Enums.SortOrder
    ): String {
        val sortList1 = SortList()
        // The order type is the SortOrder ordinal as a string, so reordering the enum constants
        // changes the request.
        val sortList =
            SortList().withOrderType(sortOrder.ordinal.toString()).withOrderBy("VendorID")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        val pageInfo: PageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNum)
        var apif = ApiFilter().withSortList(dSortList).withPageInfo(pageInfo)
            .withModuleID(Enums.ModuleNames.Vendor)
        var filterVendorStatus = true
        if (filterItems != null && filterItems.isNotEmpty()) {
            filterItems.forEach {
                apif.addFilter(it)
            }
            // The caller's items are added first. The default Active status filter is added only
            // when none of them targets the Status field, so a caller's Status filter always wins.
            filterVendorStatus = filterItems.any { it.field == "Status" }
            if (!filterVendorStatus) {
                apif.withAddFilter( FilterItem().withConjunction(AND)
                    .withOperatorFieldStartEndValue("Status",EqualTo,
                        Enums.EmployeeStatus.Active.code.toString(),
                        null))
            }
        } else {
            // With a null or empty item list, the filter holds only the Active status condition.
            apif.withAddFilter( FilterItem().withConjunction(AND)
                .withOperatorFieldStartEndValue("Status",EqualTo,
                    Enums.EmployeeStatus.Active.code.toString(),
                    null))
        }
        return apif.toString()
    }

    fun buildFilterForExpenses(
        pageSize: Int?, pageNum: Int?, filterItems: ArrayList<FilterItem>?,
        sortOrder: Enums.SortOrder
    ): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType(sortOrder.ordinal.toString()).withOrderBy("ExpenseID")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        val pageInfo: PageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNum)
        var apif = ApiFilter().withSortList(dSortList).withPageInfo(pageInfo)
            .withModuleID(Enums.ModuleNames.ExpenseCode)
        // No default status filter is added here. A null list leaves only sorting, paging and the
        // module.
        filterItems?.forEach {
            apif.addFilter(it)
        }
        return apif.toString()
    }
    fun buildFilterForClients(
        pageSize: Int?, pageNum: Int?, filterItems: ArrayList<FilterItem>?,
        sortOrder: Enums.SortOrder = Enums.SortOrder.az
    ): String {
        val sortList1 = SortList()
        val sortList =
            SortList().withOrderType(sortOrder.ordinal.toString()).withOrderBy("ClientID")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        val pageInfo: PageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNum)
        var apif = ApiFilter().withSortList(dSortList).withPageInfo(pageInfo)
            .withModuleID(Enums.ModuleNames.Client)
        var filterClientStatus = true
        if (filterItems != null && filterItems.isNotEmpty()) {
            filterItems.forEach {
                apif.addFilter(it)
            }
            // Active status is added only when no caller item targets Status.
            filterClientStatus = filterItems.any { it.field == "Status" }
            if (!filterClientStatus) {
                apif.withAddFilter( FilterItem().withConjunction(AND)
                    .withOperatorFieldStartEndValue("Status", EqualTo,
                        Enums.ClientStatus.Active.code.toString(),
                        null))
            }
        } else {
            // A null or empty list yields only the Active client status filter.
            apif.withAddFilter( FilterItem().withConjunction(AND)
                .withOperatorFieldStartEndValue("Status", EqualTo,
                    Enums.ClientStatus.Active.code.toString(),
                    null))
        }
        return apif.toString()

    }

}
