package com.jalvovex.core.poseidon.sync

import android.content.Context
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.Preferences
import com.jalvovex.core.model.apifilter.SortList
import com.jalvovex.core.model.dashboard.DashboardDefaultFilter
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SimpleTimeCard
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SortType
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardSort
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardSortModel
import org.joda.time.DateTime

// Builds the filter query strings for invoices, payments,
// notifications, time cards and reports.
class CoreSyncFilterUtil {

    fun buildFilterForDashboardWorkFlowWidget(
        widget: Widget,
        workFlowWidgetType: Enums.WorkFlowWidgetType
    ): String {
        // The widget id and name are copied onto the filter, and the single EntityType item
        // carries the workflow type code.
        val defaultPermissionFilter = DashboardDefaultFilter()
        defaultPermissionFilter.dashboardWidget_ID = widget.dashboardWidget_ID
        // The item is an OR conjunction and not a sibling, with SingleSelectDropdown as its value
        // type.
        val filterItem = FilterItem()
            .withConjunction(FilterItem.Conjunction.OR)
            .withOperatorFieldStartEndValue(
                "EntityType",
                FilterItem.Operator.EqualTo,
                workFlowWidgetType.code.toString(), ""
            )
            .withValueType(Enums.CustomFieldType.SingleSelectDropdown.toString())
            .withIsSibling(false)
        val items = ArrayList<FilterItem>()
        items.add(filterItem)
        defaultPermissionFilter.filterList = items
        defaultPermissionFilter.setName(widget.widgetName)
        // saveParameter is set to 1 on every dashboard workflow filter built here.
        defaultPermissionFilter.saveParameter = 1
        return defaultPermissionFilter.toString()
    }

    fun buildFilterForInvoiceList(
        pageSize: Int?,
        pageNum: Int?,
        filterItems: ArrayList<FilterItem>?
    ): String {
        val filter = ApiFilter()
        filter.withModuleID(Enums.ModuleNames.Invoice)
        // Paging and the InvoiceNumber sort are set only when both pageNum and pageSize are given.
        // If either is null, neither is sent.
        if (pageNum != null && pageSize != null) {
            val sortList =
                SortList().withOrderType("1").withOrderBy("InvoiceNumber")
            val list: ArrayList<SortList> = ArrayList()
            list.add(sortList)
            filter.withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNum))
                .withSortList(list)
        }

        filterItems?.let {
            filter.addFilters(it)
        }
        return filter.toString()
    }

    fun buildFilterForNotificatioList(
        pageSize: Int,
        pageNum: Int,
        filterItems: ArrayList<FilterItem>?
    ): String {
        // Notifications sort by ActionDate descending; caller items are added in list order.
        val sortList = SortList().withOrderType("DESC").withOrderBy("ActionDate")
        val list: ArrayList<SortList> = ArrayList()
        list.add(sortList)
        val apiFilter = ApiFilter().withSortList(list)
        filterItems?.let { itemList ->
            for (filterItem in itemList) {
                apiFilter.addFilter(filterItem)
            }
        }
        return apiFilter.toString()
    }

    /**
     * Only paging and the caller's items are sent; no sort and no module id are set.
     */
    fun pagingFilter(pageSize: Int, pageNum: Int, filterItems: ArrayList<FilterItem>?): String {
        val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNum)
        val filter = ApiFilter().withPageInfo(pageInfo)
        filterItems?.let { itemList ->
            for (filterItem in itemList) {
                filter.addFilter(filterItem)
            }
        }
        return filter.toString()
    }

    fun buildDateBoundFilter(
        lastSuccessfulSyncOn: DateTime?,
        dateFrom: DateTime,
        dateTo: DateTime,
        pageSize: Int?,
        pageNumber: Int?,
        filterItems: ArrayList<FilterItem>?,
        mContext: Context,
    ): String {
        val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNumber)
        // Both ends of the Date range go through the same formatter, so they share one format.
        val fromDate = DateUtils.printAsCoreFormattedString(dateFrom)
        val toDate = DateUtils.printAsCoreFormattedString(dateTo)
        val filter = ApiFilter().withPageInfo(pageInfo)
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "Date", FilterItem.Operator.Range, fromDate, toDate
                    )
            )


        // Null and empty lists are both skipped. Caller items come after the Date range and before
        // any quick-filter item.
        if (filterItems != null && filterItems.size > 0) {
            for (filterItem in filterItems) {
                filter.addFilter(filterItem)
            }
        }

        // The reviewer quick filter is read from NonPersistantPrefs on every call. TIME or EXPENSE
        // adds an AND sibling on EntryType with that module's code; any other code adds nothing.
        when (Enums.ReviewerQuickFilter.fromCode(
            NonPersistantPrefs.getSelectedReviewerQuickFilter(mContext)
        )) {

            Enums.ReviewerQuickFilter.TIME -> {
                filter.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.EqualTo,
                            Enums.ModuleNames.TimeEntry.code.toString(),
                            null
                        )
                )
            }

            Enums.ReviewerQuickFilter.EXPENSE -> {
                filter.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.EqualTo,
                            Enums.ModuleNames.ExpenseLog.code.toString(),
                            null
                        )
                )
            }
            else -> {

            }
        }
        return filter.toString()
    }

    /**
     * Page info is set only when both pageNumber and pageSize are non-null; no sort order is sent.
     */
    fun buildTempReviewerFilter(
        pageSize: Int?,
        pageNumber: Int?,
        filterItems: ArrayList<FilterItem>?,
        mContext: Context,
    ): String {
        val apiFilter = ApiFilter()
        if (pageNumber != null && pageSize != null) {
            SortList()
            val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNumber)
            apiFilter.withPageInfo(pageInfo)
        }

        filterItems?.let { itemList ->
            for (filterItem in itemList) {
                apiFilter.addFilter(filterItem)
            }
        }

        return apiFilter.toString()
    }


    fun buildDateBoundFilterWithEmpID(
        lastSuccessfulSyncOn: DateTime?,
        dateFrom: DateTime,
        dateTo: DateTime,
        pageSize: Int?,
        pageNumber: Int?,
        empId: String?,
        filterItems: ArrayList<FilterItem>?
    ): String {
        // Order type values differ in form across these builders ("0", "1", "DESC", enum names);
        // each is passed to SortList exactly as written.
        val sortList = SortList().withOrderType("0").withOrderBy("CreatedOn")
        val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNumber)
        val fromDate = DateUtils.printAsCoreFormattedString(dateFrom)
        val toDate = DateUtils.printAsCoreFormattedString(dateTo)
        val list: ArrayList<SortList> = ArrayList()
        list.add(sortList)
        val filter = ApiFilter().withPageInfo(pageInfo)
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "Date", FilterItem.Operator.Range, fromDate, toDate
                    )
            ).withModuleID(Enums.ModuleNames.TimeEntry).withSortList(list)
        filterItems?.let { itemList ->
            for (filterItem in itemList) {
                filter.addFilter(filterItem)
            }
        }
        // filterItems must be non-null from here on; a null list throws NullPointerException, even
        // though the loop above tolerates null.
        val isEmpID = findPropertyInFilter(filterItems!!, "Employee_ID")
        val isEmpID2 = findPropertyInFilter(filterItems, "EmployeeID")
        val groupFields = listOf(
            "EmployeeGroup_ID",
            "VendorGroup_ID",
            "ProjectGroup_ID",
            "ActivityGroup_ID",
            "ExpenseGroup_ID"
        )

        // The employee restriction is added only when the caller's items carry no Employee_ID or
        // EmployeeID field; that check ignores case.
        if (empId != null && !isEmpID2) {
            // Only restrict to the employee when no group filter is present
            val noGroupField = filterItems.none { groupFields.contains(it.field) }
            if (noGroupField) {
                filter.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "Employee_ID", FilterItem.Operator.EqualTo, empId, null
                        )
                )
            }
        }
        return filter.toString()
    }


    fun buildFilterForTimeCard(
        dateFrom: DateTime,
        dateTo: DateTime,
        pageSize: Int?,
        pageNumber: Int?,
        empId: String?,
        filterItems: ArrayList<FilterItem>?,
        period: SimpleTimeCard,
        timeCardSort: TimeCardSortModel?
    ): String {

        // With no sort model, rows sort ascending by DisplayProject, the same column the Project
        // choice uses.
        val list = if (timeCardSort == null) {
            arrayListOf(
                SortList().withOrderType(SortType.ASC.name).withOrderBy("DisplayProject")
            )
        } else {
            // sortBY is used as an index into TimeCardSort.values(), so reordering or inserting
            // enum constants changes which column a saved sort maps to. An index outside the enum
            // throws ArrayIndexOutOfBoundsException.
            when (TimeCardSort.values()[timeCardSort.sortBY]) {
                TimeCardSort.Client -> {
                    arrayListOf(
                        SortList().withOrderType(timeCardSort.orderType.toString())
                            .withOrderBy("ClientID")
                    )
                }

                TimeCardSort.Activity -> {
                    arrayListOf(
                        SortList().withOrderType(timeCardSort.orderType.toString())
                            .withOrderBy("ActivityID")
                    )
                }

                TimeCardSort.Project -> {
                    arrayListOf(
                        SortList().withOrderType(timeCardSort.orderType.toString())
                            .withOrderBy("DisplayProject")
                    )
                }

                TimeCardSort.Description -> {
                    arrayListOf(
                        SortList().withOrderType(timeCardSort.orderType.toString())
                            .withOrderBy("Description")
                    )
                }

                TimeCardSort.ProjectName -> {
                    arrayListOf(
                        SortList().withOrderType(timeCardSort.orderType.toString())
                            .withOrderBy("ProjectName")
                    )
                }
            }
        }
        // Page size is always 1000 here, whatever pageSize is passed; only the page number comes
        // from the caller.
        val pageInfo = PageInfo().withPageSize(1000).withPageNumber(pageNumber)
        val fromDate = DateUtils.printAsCoreFormattedString(dateFrom)
        val toDate = DateUtils.printAsCoreFormattedString(dateTo)
        val filter = ApiFilter().withPageInfo(pageInfo).withSortList(list)
            .withAddFilter(
                FilterItem()
                    .withIsSibling(false)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Date", FilterItem.Operator.Range, fromDate, toDate
                    )
            ).withModuleID(Enums.ModuleNames.SimpleTimeCard)


        // Employee_ID and then TimeCardPeriod are added as non-sibling AND items before the
        // caller's items. TimeCardPeriod is sent as the ordinal of the SimpleTimeCard constant, so
        // reordering that enum changes the value sent.
        filter.addFilter(
            FilterItem()
                .withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "Employee_ID", FilterItem.Operator.EqualTo, empId, null
                )
        )


        //SimpleTimeCard

        filter.addFilter(
            FilterItem()
                .withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "TimeCardPeriod",
                    FilterItem.Operator.EqualTo,
                    period.ordinal.toString(),
                    null
                )
        )
        // Caller items come after the Date, Employee_ID and TimeCardPeriod items. A caller item on
        // the same field does not replace the built-in one.
        filterItems?.let { itemList ->
            for (filterItem in itemList) {
                filter.addFilter(filterItem)
            }
        }
        // Both check-up flags are always true for time cards, whatever items the caller passed.
        val preferences = Preferences()
        preferences.checkUPForInActiveItems = true
        preferences.checkUPForIncludeVendors = true
        filter.preferences = preferences

        return filter.toString()
    }

    private fun findPropertyInFilter(
        filterItems: ArrayList<FilterItem>,
        employeeid: String
    ): Boolean {
        return filterItems.any {
            it.field.equals("Employee_ID", ignoreCase = true) ||
                    it.field.equals("EmployeeID", ignoreCase = true)
        }
    }

    fun buildFilterForGlobalSetting(
        globalSettingsTimeStamp: String?
    ): String {
        // Page size is sent as 0. LastUpdated >= timestamp is added only when a timestamp is
        // given, so null requests settings with no date condition.
        val pageInfo = PageInfo().withPageSize(0)
        val filter = ApiFilter().withPageInfo(pageInfo)
        globalSettingsTimeStamp?.let {
            filter.addFilter(FilterItem().withOperatorFieldStartEndValue("LastUpdated", FilterItem.Operator.GreaterThanOrEqualTo, it, null))
        }
        return filter.toString()
    }

    fun buildFilterForNewInvoice(
        project_id: String?,
        invoiceDate: String?
    ): String {
        val filter = ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "Project_ID", FilterItem.Operator.EqualTo, project_id, null
                    )
            )
        // InvoiceDate is an AND sibling of Project_ID. Either value may be null and is passed as
        // given.
        filter.withAddFilter(
            FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "InvoiceDate", FilterItem.Operator.EqualTo, invoiceDate, null
                )
        )
        // CreateFrom is fixed to "ApprovedTimeExpense", as a non-sibling AND item unlike
        // InvoiceDate.
        filter.addFilter(
            FilterItem()
                .withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "CreateFrom",
                    FilterItem.Operator.EqualTo,
                    "ApprovedTimeExpense",
                    null
                )
        )
        // Non-billable items are always requested for a new invoice.
        filter.showNonBillableItems = true
        return filter.toString()
    }

    fun buildFilterForAddNewPayment(
        project_id: String?,
        client_id: String?,
        invoiceID: String?
    ): String {
        val filter = ApiFilter()
        // A null or blank invoiceID selects the project and client branch. Otherwise only
        // Invoice_ID is filtered and project_id and client_id are not sent.
        if (invoiceID.isNullOrBlank()) {
            filter.withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "Project_ID", FilterItem.Operator.EqualTo, project_id, null
                    )
            )
            filter.withAddFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Client_ID", FilterItem.Operator.EqualTo, client_id, null
                    )
            )
        } else {
            filter.withAddFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Invoice_ID", FilterItem.Operator.EqualTo, invoiceID, null
                    )
            )

        }
        return filter.toString()
    }

    fun buildFilterForAddNewPaymentFromInvoice(
        invoice_ID: String?,
        invoiceProject_ID: String?
    ): String {
        val filter = ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Invoice_ID", FilterItem.Operator.EqualTo, invoice_ID, null
                    )
            )
        // Project_ID is an AND sibling of the Invoice_ID item; both ids are passed even when null.
        filter.withAddFilter(
            FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "Project_ID", FilterItem.Operator.EqualTo, invoiceProject_ID, null
                )
        )
        return filter.toString()
    }

    fun buildFilterFoRetainerPayment(
        project_id: String?,
        client_id: String?,
        payment_id: String?
    ): String {
        // InvoiceType is always filtered, using the string form of the ModuleNames entry for
        // "RetainerInvoices". Client, project and payment conditions are each added only when that
        // id is non-null.
        val filter = ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "InvoiceType", FilterItem.Operator.EqualTo,
                        Enums.ModuleNames.fromString(
                            "RetainerInvoices"
                        ).toString(), null
                    )
            )
        client_id?.let {
            filter.withAddFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Client_ID", FilterItem.Operator.EqualTo, client_id, null
                    )
            )
        }
        project_id?.let {
            filter.withAddFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Project_ID", FilterItem.Operator.EqualTo, project_id, null
                    )
            )
        }
        payment_id?.let {
            filter.withAddFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Payment_ID", FilterItem.Operator.EqualTo, payment_id, null
                    )
            )
        }
        return filter.toString()
    }

    fun buildFilterForEditPayment(
        payment_id: String?
    ): String {
        // Only Payment_ID is filtered; a null id is passed as given.
        val filter = ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "Payment_ID", FilterItem.Operator.EqualTo, payment_id, null
                    )
            )
        return filter.toString()
    }


    fun buildFilterForStandardReportDetails(
        reportGroup: String
    ): String {
        // Reports sort by ReportFileName with order type "0", and only IsSystem "true" entries of
        // the group are requested.
        val sortList = SortList().withOrderType("0")
            .withOrderBy("ReportFileName")
        val list: ArrayList<SortList> = ArrayList()
        list.add(sortList)
        val filter = ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "ReportGroup", FilterItem.Operator.EqualTo, reportGroup, null
                    )
            )
            .withSortList(list)
        filter.withAddFilter(
            FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "IsSystem", FilterItem.Operator.EqualTo, "true", null
                )
        )

        return filter.toString()
    }
}
