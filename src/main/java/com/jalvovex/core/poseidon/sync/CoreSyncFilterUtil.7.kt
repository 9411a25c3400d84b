package com.jalvovex.core.poseidon.sync

import android.content.Context

import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.SortList
import com.jalvovex.core.model.dashboard.DashboardDefaultFilter
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.dashboard.dashboardworkflow.DashBoardWorkFlowFragment
import com.fasterxml.jackson.core.JsonProcessingException

import org.joda.time.DateTime

/**
 * Builders that turn paging, sort and filter items into the serialized ApiFilter string; filters
 * appear in the order they are added.
 */
class CoreSyncFilterUtil {
    /**
     * Results are always sorted by EmployeeID; only the direction comes from the caller.
     */
    fun buildFilterForEmployee(pageSize: Int, pageNum: Int, filterItems: ArrayList<FilterItem>?, sortOrder: Enums.SortOrder): String {
        val apiFilter: ApiFilter
        val pageInfo: PageInfo
        // The order type sent is the enum's ordinal, so reordering the Enums.SortOrder constants
        // changes the value the server receives.
        val sortList: SortList = SortList().withOrderType(sortOrder.ordinal.toString()).withOrderBy("EmployeeID")
        val sortLists: ArrayList<SortList> = ArrayList()
        sortLists.add(sortList)
        pageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNum)
        apiFilter = ApiFilter()
                .withSortList(sortLists)
                .withPageInfo(pageInfo)
                .withModuleID(Enums.ModuleNames.Employee);
        filterItems?.let {
            for (filterItem in filterItems) {
                apiFilter.addFilter(filterItem)
            }
            // Status defaults to Active unless the caller already supplied a Status item; a null
            // list gets the same default below.
            if (filterItems.none { it.field == "Status" }) {
                apiFilter.withAddFilter(FilterItem()
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Status", FilterItem.Operator.EqualTo, Enums.EmployeeStatus.Active.code.toString(), null))
            }
        } ?: run {
            apiFilter.withAddFilter(FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Status", FilterItem.Operator.EqualTo, Enums.EmployeeStatus.Active.code.toString(), null))

        }
        return apiFilter.toString()
    }

    /**
     * Filters are added in this order: the date range, then the caller's items, then the default
     * employee filter.
     */
    fun buildFilterForTimeEntryInfoBar(
            pageSize: Int?,
            pageNum: Int?,
            filterItems: ArrayList<FilterItem>?,
            employee_ID: String?,
            startDate: DateTime?,
            endDate: DateTime?
    ): String {

        val pageInfo: PageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNum)

        // A missing bound falls back to the current time, so with both dates null the range runs
        // from now to now.
        val filterDateStart : DateTime = startDate ?: DateTime.now()
        val filterDateEnd : DateTime = endDate ?: DateTime.now()

        val filterDateStartCore : String = DateUtils.printAsCoreFormattedString(filterDateStart)
        val filterDateEndCore : String = DateUtils.printAsCoreFormattedString(filterDateEnd)
        var apiFilter = ApiFilter()
                .withPageInfo(pageInfo)
                .withModuleID(Enums.ModuleNames.TimeEntry)

        // The date range is added for any non-null list, empty included; a null filterItems gets
        // no date filter at all.
        if(filterItems != null && filterItems.size >= 0) {
            val dateEndFilter = FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Date", FilterItem.Operator.Range, filterDateStartCore, filterDateEndCore)
            apiFilter.withAddFilter(dateEndFilter)
        }
        var hasEmployeeFilter = false
        filterItems?.let { filterItemsArrayList ->
            for(filters in filterItemsArrayList) {

                apiFilter.addFilter(filters)
                // The employee field is matched ignoring case, under both spellings, while the
                // group check below matches names exactly.
                if(filters.field.equals("Employee_ID",true) || filters.field.equals("EmployeeID", true)) {
                    hasEmployeeFilter = true
                }
            }
        }
        if(hasEmployeeFilter == false) {
            // A group filter already narrows the employees, so the current employee is only added without one
            val filterlist = listOf<String>("EmployeeGroup_ID", "VendorGroup_ID", "ProjectGroup_ID", "ActivityGroup_ID", "ExpenseGroup_ID")
            var haveGroupFilter = false
            filterItems?.let { filterList->
                if(filterList.any{filterlist.contains(it.field)}) {
                    haveGroupFilter = true
                }
            }
            // The current employee is added only when the caller gave neither an employee filter
            // nor one of the group filters.
            if(haveGroupFilter==false) {
                val employeeFilter = FilterItem()
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, employee_ID, null)

                apiFilter.withAddFilter(employeeFilter)

            }
        }
        return apiFilter.toString()
    }

    /**
     * Same rules and order as the time entry builder; only the module differs.
     */
    fun buildFilterForExpenseEntryInfoBar(
        pageSize: Int?,
        pageNum: Int?,
        filterItems: ArrayList<FilterItem>?,
        employee_ID: String?,
        startDate: DateTime?,
        endDate: DateTime?
    ): String {
        val pageInfo: PageInfo = PageInfo()
            .withPageSize(pageSize)
            .withPageNumber(pageNum)

        val filterDateStart: DateTime = startDate ?: DateTime.now()
        val filterDateEnd: DateTime = endDate ?: DateTime.now()

        val filterDateStartCore: String = DateUtils.printAsCoreFormattedString(filterDateStart)
        val filterDateEndCore: String = DateUtils.printAsCoreFormattedString(filterDateEnd)
        var apiFilter = ApiFilter()
            .withPageInfo(pageInfo)
            .withModuleID(Enums.ModuleNames.ExpenseLog)

        if(filterItems != null && filterItems.size >= 0) {

            val dateEndFilter = FilterItem()
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Date", FilterItem.Operator.Range, filterDateStartCore, filterDateEndCore)
            apiFilter.withAddFilter(dateEndFilter)
        }

        var hasEmployeeFilter = false
        filterItems?.let { filterItemsArrayList ->
            for(filters in filterItemsArrayList) {

                apiFilter.addFilter(filters)
                if(filters.field.equals("Employee_ID",true) || filters.field.equals("EmployeeID", true)) {
                    hasEmployeeFilter = true
                }
            }
        }
        if(hasEmployeeFilter == false) {
            val filterlist = listOf<String>("EmployeeGroup_ID", "VendorGroup_ID", "ProjectGroup_ID", "ActivityGroup_ID", "ExpenseGroup_ID")
            var haveGroupFilter = false
            filterItems?.let { filterList->
                if(filterList.any{filterlist.contains(it.field)}) {
                    haveGroupFilter = true
                }
            }
            if(haveGroupFilter==false) {
                val employeeFilter = FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, employee_ID, null)

                apiFilter.withAddFilter(employeeFilter)
            }
        }
        return apiFilter.toString()
    }

    fun buildFilterForDashBoardWidget(widget: DashBoardWorkFlowFragment.WorkFlowWidgetType): String? {
        val apiFilter: ApiFilter?
        when (widget) {
            DashBoardWorkFlowFragment.WorkFlowWidgetType.pto_widget -> apiFilter = ApiFilter().withAddFilter(FilterItem()
                    .withOperatorFieldStartEndValue("EntityType", FilterItem.Operator.EqualTo, Enums.ModuleNames.PersonalTimeOff.code.toString(), null))


            DashBoardWorkFlowFragment.WorkFlowWidgetType.invoice_widget -> apiFilter = ApiFilter().withAddFilter(FilterItem()
                    .withOperatorFieldStartEndValue("EntityType", FilterItem.Operator.EqualTo, Enums.ModuleNames.Invoice.code.toString(), null))

            DashBoardWorkFlowFragment.WorkFlowWidgetType.vb_widget -> apiFilter = ApiFilter().withAddFilter(FilterItem()
                    .withOperatorFieldStartEndValue("EntityType", FilterItem.Operator.EqualTo, Enums.ModuleNames.VendorBill.code.toString(), null))

            else -> apiFilter = null
        }
    // Widget types other than the three above produce null, not an empty filter.
    return apiFilter?.toString() ?: null;
}

    fun buildFilterForVendorBillList(pageSize: Int, pageNum: Int, filterItems: ArrayList<FilterItem>?): String {
        val apiFilter: ApiFilter?
        val pageInfo: PageInfo
        val sortList: SortList = SortList().withOrderType("1").withOrderBy("Date")
        val sortLists: ArrayList<SortList> = ArrayList()
        sortLists.add(sortList)
        pageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNum)
        apiFilter = ApiFilter()
                .withPageInfo(pageInfo)
                .withSortList(sortLists)
                .withModuleID(Enums.ModuleNames.VendorBill);
        filterItems?.let {
            for (filterItem in it) {
                apiFilter.addFilter(filterItem)
            }
        }
        return apiFilter.toString()
    }

    fun buildFilterForChequesList(accounntId: String?, pageSize: Int, pageNum: Int, filterItems: ArrayList<FilterItem>?, propertyNames: Array<String>? = null, searchQuery: String? = null): String {
        val apiFilter: ApiFilter?
        val pageInfo: PageInfo
        val sortList: SortList = SortList().withOrderType("1").withOrderBy("CheckDate")
        val sortLists: ArrayList<SortList> = ArrayList()

        sortLists.add(sortList)
        pageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNum)
        apiFilter = ApiFilter()
                .withPageInfo(pageInfo)
                .withSortList(sortLists)
                .withModuleID(Enums.ModuleNames.Check);
        filterItems?.let {
            for (filterItem in it) {
                apiFilter.addFilter(filterItem)
            }
        }
        // The account filter is skipped for a null or blank id.
        if (!accounntId.isNullOrBlank()) {
            apiFilter.withAddFilter(FilterItem()
                    .withIsSibling(false)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Account_ID", FilterItem.Operator.EqualTo, accounntId, null))
        }
        // The first property starts the search group, the others are OR-ed siblings
        if (!propertyNames.isNullOrEmpty() and !searchQuery.isNullOrBlank()) {
            // propertyNames is non-null here because the condition above requires it to be
            // non-empty.
            for ((index, property) in propertyNames!!.withIndex()) {
                if (index == 0) {
                    apiFilter.withAddFilter(FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(property, FilterItem.Operator.Contains, searchQuery, null))
                } else {
                    apiFilter.withAddFilter(FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(property, FilterItem.Operator.Contains, searchQuery, null))
                }
            }
        }
        return apiFilter.toString()
    }

    fun buildFilterForPurchaseOrderList(pageSize: Int, pageNum: Int, filterItems: ArrayList<FilterItem>?, propertyNames: Array<String>? = null, searchQuery: String? = null, periodFilter: Triple<Int, String, String>?): String {
        val apiFilter: ApiFilter?
        val pageInfo: PageInfo
        val sortList: SortList = SortList().withOrderType("1").withOrderBy("Date")
        val sortLists: ArrayList<SortList> = ArrayList()
        sortLists.add(sortList)
        pageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNum)
        apiFilter = ApiFilter()
                .withPageInfo(pageInfo)
                .withSortList(sortLists)
                .withModuleID(Enums.ModuleNames.PurchaseOrder);
        filterItems?.let {
            for (filterItem in it) {
                apiFilter.addFilter(filterItem)
            }
        }
        // Search items are added only when there is at least one property and a non-blank query;
        // the first starts the group and the rest are OR-ed siblings.
        if (!propertyNames.isNullOrEmpty() and !searchQuery.isNullOrBlank()) {
            for ((index, property) in propertyNames!!.withIndex()) {
                if (index == 0) {
                    apiFilter.withAddFilter(FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(property, FilterItem.Operator.Contains, searchQuery, null))
                } else {
                    apiFilter.withAddFilter(FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(property, FilterItem.Operator.Contains, searchQuery, null))
                }
            }
        }
        // first is the time period code and second and third are the range start and end strings,
        // passed through unchanged.
        if (periodFilter != null) {
            apiFilter.addFilter(FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withValueType("1")
                    .withTimePeriod(periodFilter.first.toString())
                    .withOperatorFieldStartEndValue("Date", FilterItem.Operator.Range, periodFilter.second, periodFilter.third))
        }
        return apiFilter.toString()
    }

    fun buildFilterForPurchaseOrderInfobar(filterItems: ArrayList<FilterItem>?, periodFilter: Triple<Int, String, String>?): String {
        // Only the module and filters are set; there is no page info or sort list.
        val apiFilter: ApiFilter = ApiFilter().withModuleID(Enums.ModuleNames.PurchaseOrder);
        filterItems?.let {
            for (filterItem in it) {
                apiFilter.addFilter(filterItem)
            }
        }
        if (periodFilter != null) {
            apiFilter.addFilter(FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withValueType("1")
                    .withTimePeriod(periodFilter.first.toString())
                    .withOperatorFieldStartEndValue("Date", FilterItem.Operator.Range, periodFilter.second, periodFilter.third))
        }
        return apiFilter.toString()
    }


    fun buildFilterForDashboardToDo(pageSize: Int, pageNum: Int, parent_ID: String, mContext: Context): String {
        val apiFilter: ApiFilter?
        val pageInfo: PageInfo

        //retrieve selected widget from shared preferences
        var selectedFilterWidget = SharedPrefs.getSelectedToDoFilterWidget(mContext)

        pageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNum)
        // The Status value comes from the stored to-do filter selection, and no module ID is set
        // on this filter.
        apiFilter = ApiFilter()
                .withPageInfo(pageInfo)
                .withAddFilter(FilterItem()
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("AssignedTo_ID", FilterItem.Operator.EqualTo, parent_ID, null))
                .withAddFilter(FilterItem()
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                                "Status",
                                FilterItem.Operator.EqualTo,
                                SharedPrefs.getSelectedToDoFilterWidget(
                                        mContext
                                ).toString(), null
                        )
                )

        var filter = apiFilter.toString()
        // String.replace renames every "FilterList" in the serialized text to "Filters", not just
        // the key, so a value containing that text is renamed too.
        var filter1 = filter.replace("FilterList", "Filters")
        return filter1
    }

    fun buildFilterForReminderToDo(pageSize: Int, pageNum: Int, filterItems: ArrayList<FilterItem>): String {
        val apiFilter: ApiFilter?
        val pageInfo: PageInfo
        val sortList: SortList = SortList()
        val sortLists: ArrayList<SortList> = ArrayList()
        sortList.let {
            sortLists.add(it)
        }

        pageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNum)
        apiFilter = ApiFilter()
                .withPageInfo(pageInfo)
        // Caller items are passed through unchanged; no module ID is set and no sort list is
        // attached.
        for (filterItem in filterItems) {
            apiFilter.addFilter(filterItem)
        }

        return apiFilter.toString()
    }

@Throws(JsonProcessingException::class)
fun buildFilterForDashboardWidget(widget : Widget?, filterItems: ArrayList<FilterItem>?, pageSize: Int, pageNumber: Int, addLevel: Boolean = false) : String{
    val filter = DashboardDefaultFilter()
    filter.dashboardWidget_ID = widget?.dashboardWidget_ID
    // When widget or its widgetID is null, the String?.plus call turns the name into the text
    // "null", not an empty string.
    filter.name = widget?.widgetID?.toString() + ""
    filter.saveParameter = 0
    if(addLevel && filterItems != null) {
        // This appends to the caller's own list, so passing the same list again adds another Level
        // = 0 item each time.
        filterItems.add(FilterItem()
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Level", FilterItem.Operator.EqualTo, "0", null))
    }
    // saveParameter becomes 1 for any non-null list, even an empty one, and stays 0 only when
    // filterItems is null.
    if(filterItems != null && filterItems.size >= 0) {
        filter.saveParameter = 1
        filter.filterList = filterItems
    }
    // A -1 in either argument leaves pageInfo unset, so the filter is sent without paging.
    if((pageSize != -1) and (pageNumber != -1)) {
        filter.pageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNumber)
    }
        return filter.toString()
}

    companion object {
        @JvmStatic
        fun buildFilterForCampaignWidget(campaignID : String, widgetType: String, margin : Int, pageSize: Int, pageNumber: Int): String {
            val filter = DashboardDefaultFilter()
            // The second item uses widgetType as its field name and margin as its value.
            filter.filterList = arrayListOf(FilterItem()
                                    .withConjunction(FilterItem.Conjunction.AND)
                                    .withOperatorFieldStartEndValue("Campaign_ID", FilterItem.Operator.EqualTo, campaignID, null),
                                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                                    .withOperatorFieldStartEndValue(widgetType, FilterItem.Operator.EqualTo, margin.toString(), null))
            filter.saveParameter = 0
            filter.pageInfo = PageInfo()
                    .withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            // The same margin is also copied into both view-by fields.
            filter.viewByProspect = margin
            filter.viewByOpportunity = margin
            return filter.toString()
        }
    }
}
