/*
 * Builds the filter strings sent with list, picker, search, dashboard and sync requests. Most
 * public methods start from a new ApiFilter, add a sort list, page info and module id, then add
 * FilterItem clauses made of a field, an operator and start/end values, and return the object's
 * toString() text; two of them also rename FilterList to Filters in that text, and the widget
 * builders use a DashboardDefaultFilter instead. Items passed in by the caller are added as they
 * are, and several list builders add a default active Status clause only when the caller gave
 * none. Free-text search is usually spread over several property names: the first clause is a
 * non-sibling AND and the rest are OR siblings. A few builders also read the signed-in account,
 * saved quick filters or global settings through a Context, so their output can change between
 * calls with the same arguments.
 */
package com.jalvovex.core.poseidon.sync

import android.content.Context
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.ReviewerQuickFilter
import com.jalvovex.core.global.Enums.TransactionHistoryViewBy
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.FilterItem.Operator
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.SortList
import org.joda.time.DateTime
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel
import com.jalvovex.core.model.apifilter.Preferences
import com.jalvovex.core.global.Enums.ClientStatus
import com.jalvovex.core.global.Enums.EmployeeStatus
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SimpleTimeCard
import com.jalvovex.core.model.dashboard.DashboardDefaultFilter
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.dashboard.dashboardworkflow.DashBoardWorkFlowFragment
import com.fasterxml.jackson.core.JsonProcessingException
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SortType
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardSort
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardSortModel
import com.jalvovex.core.model.apifilter.FilterItem.Conjunction
import com.jalvovex.core.model.apifilter.FilterItem.Conjunction.AND
import com.jalvovex.core.model.apifilter.FilterItem.Conjunction.OR
import com.jalvovex.core.model.apifilter.FilterItem.Operator.Contains
import com.jalvovex.core.model.apifilter.FilterItem.Operator.EqualTo
import com.jalvovex.core.model.apifilter.FilterItem.Operator.NotEqualTo
import com.jalvovex.core.model.filter.Filter
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.poseidon.sync.hr.SalaryHistoryProviderContract
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewsProviderContract
import java.util.UUID
import com.jalvovex.core.global.Constants

/**
 * A singleton with no fields of its own, so each call builds and returns a new filter and calls
 * can happen in any order. Apart from the clock used by the date-based builders, the only outside
 * state read comes from the Context-based preference, setting and account lookups inside some of
 * the builders. No builder caches its result.
 */
object CoreSyncFilterUtil {

    /**
     * Reviewer details module filters
     */
    fun buildFilterForReviewerDetail(
        context: Context,
        pageNumber: Int,
        pageSize: Int,
        dateFrom: DateTime,
        dateTo: DateTime,
        filterItems: ArrayList<FilterItem>?,
    ): String {
        // Both bounds go through DateUtils.printAsCoreFormattedString, so the range below carries
        // the core date format rather than DateTime's own toString text, and the two strings share
        // one format.
        val fromDate = DateUtils.printAsCoreFormattedString(dateFrom)
        val toDate = DateUtils.printAsCoreFormattedString(dateTo)

        val filter = ApiFilter()

        // Paging is always set here from the two Int arguments, unlike buildFilterForSearch where
        // it depends on both values being non-null.
        filter.withPageInfo(
            PageInfo().withPageSize(pageSize)
                .withPageNumber(pageNumber)
        )

        // The Date Range clause is added before any caller item, so it is present whatever
        // filterItems holds; a null list adds nothing after it, and an empty list behaves the same
        // way.
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    "Date",
                    Operator.Range,
                    fromDate,
                    toDate
                )
        )
        if (filterItems != null) {
            for (item in filterItems) {
                filter.addFilter(item)
            }
        }

        // The reviewer quick filter saved in non-persistent preferences is read on every call, so
        // the same arguments give different strings as that choice changes. TimeLogged narrows to
        // the TimeEntry module code and ExpensesLogged to the ExpenseLog code through an EntryType
        // equality added as an AND sibling after the caller items; any other choice leaves the
        // entry type open.
        val selectedQuickFilter = NonPersistantPrefs.getSelectedReviewerQuickFilter(context)
        when (Enums.ReviewerQuickFilter.fromCode(selectedQuickFilter)) {
            ReviewerQuickFilter.TimeLogged -> {
                filter.addFilter(
                    FilterItem()
                        .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.EqualTo,
                            ModuleNames.TimeEntry.code.toString(),
                            null
                        )
                )
            }
            ReviewerQuickFilter.ExpensesLogged -> {
                filter.addFilter(
                    FilterItem()
                        .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.EqualTo,
                            ModuleNames.ExpenseLog.code.toString(),
                            null
                        )
                )
            }
            else -> {
                //do nothing
            }
        }
        return filter.toString()
    }

    /**
     * A common function to create filter for search api request
     */
    fun buildFilterForSearch(
        propertyName: String,
        propertyValue: String,
        pageSize: Int?,
        pageNumber: Int?
    ): String {
        // Builds a single Contains clause on propertyName. The page block is attached only when
        // both pageSize and pageNumber are given, so passing only one of them gives an unpaged
        // filter with no sort and no module.
        val filter = ApiFilter()
        if (pageSize != null && pageNumber != null) {
            filter.withPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )
        }
        // propertyValue is used as is; no trimming or blank check is done, so the caller decides
        // what counts as a search.
        filter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
                propertyName,
                Operator.Contains,
                propertyValue,
                null
            )
        )
        return filter.toString()
    }

    /**
     * Build Filter For Transactions
     */
    fun buildFilterForTransactions(
        transactionHistoryViewBy: TransactionHistoryViewBy,
        entity_ID: String?,
        fromModule: ModuleNames?,
        pageSize: Int?,
        pageNumber: Int?,
        period: Int? = null,
        startDate: String? = null,
        endDate: String? = null,
    ): String {

        // Clauses are collected in a list first and copied into the ApiFilter at the end, so their
        // order in the output is the order they are added below: the owning-entity clause first,
        // then the optional date range.
        val transactionsFilters = mutableListOf<FilterItem>()

        // For Client, Project or Vendor this item becomes an equality on Client_ID, Project_ID or
        // Vendor_ID with entity_ID. The item is added to the list below for every module,
        // including a module that matches none of the branches or a null fromModule.
        val filterClientItem = FilterItem()
            .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
        when {
            fromModule == ModuleNames.Client -> {
                filterClientItem.withOperatorFieldStartEndValue(
                    "Client_ID",
                    Operator.EqualTo,
                    entity_ID,
                    null
                )
            }
            fromModule == ModuleNames.Project -> {
                filterClientItem.withOperatorFieldStartEndValue(
                    "Project_ID",
                    Operator.EqualTo,
                    entity_ID,
                    null
                )
            }
            fromModule == ModuleNames.Vendor -> {
                filterClientItem.withOperatorFieldStartEndValue(
                    "Vendor_ID",
                    Operator.EqualTo,
                    entity_ID,
                    null
                )
            }
        }
        transactionsFilters.add(filterClientItem)

        // Date ranges are added only when the caller came from a Project or Client, so a Vendor
        // caller gets the entity clause alone. The view-by choice picks the date column:
        // InvoiceDate for invoices, VendorDate for vendor bills, Date for retainers and purchase
        // orders; each range is tagged with value type "1" and the period code. period.toString()
        // on a null Int gives the text "null", so a missing period is sent as that text.
        if (fromModule == ModuleNames.Project || fromModule == ModuleNames.Client) {
            when (transactionHistoryViewBy) {
                TransactionHistoryViewBy.Invoice -> {
                    transactionsFilters.add(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withValueType("1")
                            .withTimePeriod(period.toString())
                            .withOperatorFieldStartEndValue(
                                "InvoiceDate",
                                Operator.Range,
                                startDate,
                                endDate
                            )
                    )
                }
                TransactionHistoryViewBy.Retainers -> {
                    transactionsFilters.add(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withValueType("1")
                            .withTimePeriod(period.toString())
                            .withOperatorFieldStartEndValue(
                                "Date",
                                Operator.Range,
                                startDate,
                                endDate
                            )
                    )
                }
                TransactionHistoryViewBy.PurchaseOrder -> {
                    transactionsFilters.add(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withValueType("1")
                            .withTimePeriod(period.toString())
                            .withOperatorFieldStartEndValue(
                                "Date",
                                Operator.Range,
                                startDate,
                                endDate
                            )
                    )
                }
                TransactionHistoryViewBy.VendorBill -> {
                    transactionsFilters.add(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withValueType("1")
                            .withTimePeriod(period.toString())
                            .withOperatorFieldStartEndValue(
                                "VendorDate",
                                Operator.Range,
                                startDate,
                                endDate
                            )
                    )
                }
                else -> {}
            }
        }

        // The list is copied item by item so that the clauses keep the order in which they were
        // built above.
        val filter = ApiFilter()
        for (item in transactionsFilters) {
            filter.addFilter(item)
        }
        // The view-by code is attached to the filter itself, so it is present in the output even
        // when no date clause was added, for example for a Vendor caller or a view-by choice
        // outside the four listed.
        filter.withViewBy(transactionHistoryViewBy.code.toString())

        return filter.toString()
    }

    /**
     * Build Filter For PurchaseOrder  Transactions
     */
    fun buildFilterForPurchaseOrderTransactions(
        entity_ID: String?,
        fromModule: ModuleNames?,
    ): String {
        // Builds one PurchaseOrder_ID equality for entity_ID and tags the filter with the calling
        // module; no paging or sort is set, and a null entity_ID is passed into the clause
        // unchanged.
        val purchaseTransactionsFilters = mutableListOf<FilterItem>()

        val filterPurchaseOrderItem = FilterItem()
            .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)

        filterPurchaseOrderItem.withOperatorFieldStartEndValue(
            "PurchaseOrder_ID",
            Operator.EqualTo,
            entity_ID,
            null
        )
        purchaseTransactionsFilters.add(filterPurchaseOrderItem)

        val filter = ApiFilter()
        for (item in purchaseTransactionsFilters) {
            filter.addFilter(item)
        }
        // fromModule goes to withModuleID as given, which may be null.
        filter.withModuleID(fromModule)
        return filter.toString()
    }

    /**
     * Build Filter For PurchaseOrder Add/Edit
     */
    fun buildFilterForPurchaseOrderNew(
        entity_ID: String,
        ShipToType: String,
        budget_Id: String,
        vendor_ID: String,
        createFromValue: String,
        entityType: Int,
    ): String {

        // Each value describing the new purchase order becomes its own sibling AND equality, in a
        // fixed order: ShipToType, Entity_ID, EntityType, CreateFrom, Budget_ID. entityType is the
        // only numeric input and is written as decimal text, so 3 is sent as "3".
        val filterPurchaseOrderItem = ApiFilter()
        filterPurchaseOrderItem.addFilter(
            FilterItem()
                .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "ShipToType",
                    Operator.EqualTo,
                    ShipToType,
                    null
                )
        )
        filterPurchaseOrderItem.addFilter(
            FilterItem()
                .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "Entity_ID",
                    Operator.EqualTo,
                    entity_ID,
                    null
                )
        )
        filterPurchaseOrderItem.addFilter(
            FilterItem()
                .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "EntityType",
                    Operator.EqualTo,
                    entityType.toString(),
                    null
                )
        )
        filterPurchaseOrderItem.addFilter(
            FilterItem()
                .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "CreateFrom",
                    Operator.EqualTo,
                    createFromValue,
                    null
                )
        )

        filterPurchaseOrderItem.addFilter(
            FilterItem()
                .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "Budget_ID",
                    Operator.EqualTo,
                    budget_Id,
                    null
                )
        )

        // The vendor is not a clause; it is set on the filter through its own withVendor_ID setter
        // after all clauses are in place.
        filterPurchaseOrderItem.withVendor_ID(vendor_ID)

        return filterPurchaseOrderItem.toString()
    }

    /**
     * Builds the filter for a purchase-order PDF request from one PurchaseOrder_ID equality and a
     * screen id taken from the enum's Kotlin name, so ModuleNames.PurchaseOrder gives the screen
     * id text PurchaseOrder.
     */
    fun buildFilterForDownloadPdf(entity_ID: String, module: ModuleNames): String {
        val filter = ApiFilter()
        filter.addFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    "PurchaseOrder_ID",
                    Operator.EqualTo,
                    entity_ID, null
                )
        )
        filter.withScreenId(module.name)
        // The returned text has every occurrence of FilterList replaced by Filters, so the clause
        // list appears under the key Filters in this request, unlike the other builders in this
        // object.
        return filter.toString().replace("FilterList", "Filters")
    }

    /**
     * Build Filter For Invoice Transactions
     */
    fun buildFilterForInvoiceTransactions(
        transactionHistoryViewBy: TransactionHistoryViewBy,
        entity_ID: String,
        fromModule: ModuleNames?,
        pageSize: Int?,
        pageNumber: Int?,
        period: Int?,
        startDate: String?,
        endDate: String?,
    ): String {

        // Same shape as buildFilterForTransactions, but the InvoiceDate range is added for every
        // module, not only Project and Client, and only a Client module fills the entity clause
        // with Client_ID.
        val transactionsFilters = mutableListOf<FilterItem>()

        // For modules other than Client this item keeps only its sibling flag and AND conjunction
        // and is still added to the list below.
        val filterClientItem = FilterItem()
            .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
        when {
            fromModule == ModuleNames.Client -> {
                filterClientItem.withOperatorFieldStartEndValue(
                    "Client_ID",
                    Operator.EqualTo,
                    entity_ID,
                    null
                )
            }
        }
        transactionsFilters.add(filterClientItem)

        // period, startDate and endDate pass straight through; a null period is written as the
        // text "null" by toString, and null bounds are passed as null.
        transactionsFilters.add(
            FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withValueType("1")
                .withTimePeriod(period.toString())
                .withOperatorFieldStartEndValue(
                    "InvoiceDate",
                    Operator.Range,
                    startDate,
                    endDate
                )
        )

        // Items are copied in list order, so the Client_ID clause always comes before the
        // InvoiceDate range.
        val filter = ApiFilter()
        for (item in transactionsFilters) {
            filter.addFilter(item)
        }
        // The view-by code is attached to the filter as text whatever module the caller came from.
        filter.withViewBy(transactionHistoryViewBy.code.toString())
        return filter.toString()
    }

    /**
     * Builds a search filter that matches the value against several properties
     */
    fun buildFilterForMultiplePropertySearch(
        tableName: String,
        propertyNames: ArrayList<String>,
        propertyValue: String,
        pageSize: Int?,
        pageNumber: Int?,
        isRequestForProject: Boolean,
        linkedRecord_ID: String?,
        filterItems: ArrayList<FilterItem>?,
        sortOrder: Enums.SortOrder,
    ): String {
        val filter = ApiFilter()

        // The sort depends on tableName. Payments and Invoices are matched ignoring case and
        // always sort by PaymentDate or InvoiceNumber with order type "1", whatever sortOrder is.
        // The names in the when below are matched exactly and use sortOrder's ordinal. A table not
        // listed anywhere gets no sort list at all.
        if (tableName.equals("Payments", ignoreCase = true)) {
            val sort = SortList()
                .withOrderType("1")
                .withOrderBy("PaymentDate")
            val sortList: MutableList<SortList> = java.util.ArrayList()
            sortList.add(sort)
            filter.withSortList(sortList)
        } else if (tableName.equals("Invoices", ignoreCase = true)) {
            val sort = SortList()
                .withOrderType("1")
                .withOrderBy("InvoiceNumber")
            val sortList: MutableList<SortList> = java.util.ArrayList()
            sortList.add(sort)
            filter.withSortList(sortList)
        } else {
            // Here the enum ordinal, not a code, becomes the order type, so reordering
            // Enums.SortOrder's constants changes what is sent; the first constant gives "0", the
            // second "1".
            when (tableName) {
                "Employee", "VendorBills" -> {
                    filter.withSortList(
                        arrayListOf(
                            SortList()
                                .withOrderType(sortOrder.ordinal.toString())
                                .withOrderBy("EmployeeID")
                        )
                    )
                }
                "Expense" -> {
                    filter.withSortList(
                        arrayListOf(
                            SortList()
                                .withOrderType(sortOrder.ordinal.toString())
                                .withOrderBy("Code")
                        )
                    )
                }
                "Activities" -> {
                    filter.withSortList(
                        arrayListOf(
                            SortList()
                                .withOrderType(sortOrder.ordinal.toString())
                                .withOrderBy("Code")
                        )
                    )
                }
                "Project", "Client" -> {
                    filter.withSortList(
                        arrayListOf(
                            SortList()
                                .withOrderType(sortOrder.ordinal.toString())
                                .withOrderBy("ClientID")
                        )
                    )
                }
            }
        }
        // Caller items go in before paging and the entity clauses, so they come ahead of the
        // search group in the output.
        if (filterItems != null) {
            for (item in filterItems) {
                filter.addFilter(item)
            }
        }
        // The page block is attached only when both values are present, so a caller that wants the
        // whole table passes null for either.
        if (pageSize != null && pageNumber != null) {
            filter.withPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )
        }
        // A project request sets the additional-details flag instead of any linked-record clause,
        // so linkedRecord_ID is ignored when isRequestForProject is true. Otherwise Contacts and
        // LinkedFiles (any case) link on Entity_ID and every other table on LinkedRecord_ID; a
        // null id adds nothing.
        if (isRequestForProject) {
            filter.withGetProjectAdditionalDetails(true)
        } else if (linkedRecord_ID != null) {
            filter.withAddFilter(
                FilterItem().withOperatorFieldStartEndValue(
                    if (tableName.equals("Contacts", ignoreCase = true) || tableName.equals(
                            "LinkedFiles", ignoreCase = true
                        )
                    ) "Entity_ID" else "LinkedRecord_ID",
                    Operator.EqualTo,
                    linkedRecord_ID,
                    null
                )
            )
        }
        // The first property starts the group; the others are joined to it with OR
        var index = 0
        // With an empty propertyNames list no search clause is added and propertyValue is not
        // used. With the names Name and Code, the output gets a non-sibling AND Contains on Name,
        // then a sibling OR Contains on Code, both with the same value.
        for (propertyName in propertyNames) {
            if (index == 0) {
                filter.withAddFilter(
                    FilterItem().withIsSibling(false).withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            propertyName,
                            Operator.Contains,
                            propertyValue,
                            null
                        )
                )
            } else {
                filter.withAddFilter(
                    FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            propertyName,
                            Operator.Contains,
                            propertyValue,
                            null
                        )
                )
            }
            // index only tells the first name apart from the rest; its later values are not used.
            index++
        }
        return filter.toString()
    }



    //filters on LinkedRecord_ID unless all CRM activities are requested
    //also filters on RootProject_ID for parent projects
    @JvmOverloads
    fun buildFilterWithLinkedRecordID(
        linkedRecord_ID: String?,
        entryType: Int?,
        pageSize: Int?,
        pageNumber: Int?,
        isParentProject: Boolean,
        searchQuery: String? = null,
        propertyNames: Array<String>? = null,
        filterItems: ArrayList<FilterItem>? = null,
        periodFilterModel: PeriodFilterModel? = null
    ): String {

        // pageSize and pageNumber go into PageInfo even when null, so the filter always carries a
        // page block whose values are passed on as given. Results are sorted by StartDate with
        // order type Desc.
        val modelFitler = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )

        val mSortList = ArrayList<SortList>()
        mSortList.add(
            SortList().withOrderType("Desc")
                .withOrderBy("StartDate")
        )
        modelFitler.withSortList(mSortList)

        // Caller items are added as one batch through addFilters, before any clause built here.
        if (filterItems != null) {
            modelFitler.addFilters(filterItems)
        }


        if (periodFilterModel != null) {
            modelFitler.addFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withValueType("1")
                    .withTimePeriod(periodFilterModel.periodFilter.first.toInt().toString())
                    .withOperatorFieldStartEndValue(
                        "ToDoTaskDate",
                        FilterItem.Operator.Range,
                        periodFilterModel.periodFilter.second,
                        periodFilterModel.periodFilter.third
                    )
            )
        }


        // When entryType is the all-CRM-activities code this block is skipped. A null or blank id
        // is skipped here too, so a caller without a record gets no LinkedRecord_ID clause at all.
        if (entryType != Enums.ModuleNames.AllCrmActivities.code) {
            if (!linkedRecord_ID.isNullOrBlank()) {
                modelFitler.addFilter(
                    FilterItem().withOperatorFieldStartEndValue(
                        "LinkedRecord_ID",
                        FilterItem.Operator.EqualTo, linkedRecord_ID, null
                    )
                )
            }
        }

        // The RootProject_ID clause reuses linkedRecord_ID without the blank check used above, so
        // a parent-project call adds it even for a null id. With a real id and a module entry
        // type, both the LinkedRecord_ID and RootProject_ID clauses carry that same id.
        if (isParentProject) {
            modelFitler.addFilter(
                FilterItem().withOperatorFieldStartEndValue(
                    "RootProject_ID",
                    FilterItem.Operator.EqualTo,
                    linkedRecord_ID,
                    null
                )
            )
        }

        // -1999 is handled like null: no entry-type clause. The all-CRM code expands into eight
        // Contains clauses on EntryType, one per module code from Lead to SalesGoal, the first
        // with AND and the other seven as OR siblings, so any of those modules matches. Any other
        // code becomes one EqualTo on its decimal text.
        if (entryType != null && entryType != -1999) {
            if (entryType == Enums.ModuleNames.AllCrmActivities.code) {
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Lead.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Prospect.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Opportunity.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.FollowUp.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Proposal.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Campaign.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Quote.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.SalesGoal.code}",
                            null
                        )
                )

            } else {
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "EntryType",
                            FilterItem.Operator.EqualTo,
                            "$entryType",
                            null
                        )
                )
            }
        }


        // A non-null searchQuery requires propertyNames, because the !! throws a
        // NullPointerException when it is null. Each name becomes a Contains clause, the first a
        // non-sibling AND and the rest OR siblings; an empty array adds nothing even when a query
        // is given.
        if (searchQuery != null) {
            propertyNames!!.forEachIndexed { index, s ->
                if (index == 0) {
                    modelFitler.withAddFilter(
                        FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue(
                                s,
                                FilterItem.Operator.Contains, searchQuery, null
                            )
                    )
                } else {
                    modelFitler.withAddFilter(
                        FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue(
                                s,
                                FilterItem.Operator.Contains, searchQuery, null
                            )
                    )
                }
            }
        }

        // The caller receives the text form; the ApiFilter built here is not kept.
        return modelFitler.toString()
    }

    //returns Productivity Docs, excluding entry type 243
    //entryType = ReferenceEntryType
    fun buildFilterProductivityDocs(
        entryType: Int?,
        pageSize: Int?,
        pageNumber: Int?,
        searchQuery: String? = null,
        propertyNames: Array<String>? = null,
        filterItems: ArrayList<FilterItem>? = null,
        periodFilterModel: PeriodFilterModel? = null
    ): String {

        // Same layout as buildFilterWithLinkedRecordID without the record and project clauses:
        // paging from the nullable arguments, sort by AttachmentDate Desc, caller items, an
        // optional period range, then the entry-type and search clauses.
        val modelFitler = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )

        val mSortList = ArrayList<SortList>()
        mSortList.add(
            SortList().withOrderType("Desc")
                .withOrderBy("AttachmentDate")
        )
        modelFitler.withSortList(mSortList)

        if (filterItems != null) {
            modelFitler.addFilters(filterItems)
        }

        if (periodFilterModel != null) {
            modelFitler.addFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withValueType("1")
                    .withTimePeriod(periodFilterModel.periodFilter.first.toInt().toString())
                    .withOperatorFieldStartEndValue(
                        "CreatedOn",
                        FilterItem.Operator.Range,
                        periodFilterModel.periodFilter.second,
                        periodFilterModel.periodFilter.third
                    )
            )
        }

        // This exclusion is added on every call, before the optional ReferenceEntryType match, so
        // it applies whatever entryType is, including null and -1999.
        modelFitler.addFilter(
            FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "EntryType",
                    FilterItem.Operator.NotEqualTo,
                    "243",
                    null
                )
        )

        // -1999 is treated like null and leaves ReferenceEntryType open; any other value is
        // matched exactly as its decimal text, for example 12 becomes "12".
        if (entryType != null && entryType != -1999) {
            modelFitler.addFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "ReferenceEntryType",
                        FilterItem.Operator.EqualTo,
                        "${entryType}",
                        null
                    )
            )
        }

        // Same search expansion as buildFilterWithLinkedRecordID; propertyNames must be non-null
        // whenever searchQuery is, or the !! throws.
        if (searchQuery != null) {
            propertyNames!!.forEachIndexed { index, s ->
                if (index == 0) {
                    modelFitler.withAddFilter(
                        FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue(
                                s,
                                FilterItem.Operator.Contains, searchQuery, null
                            )
                    )
                } else {
                    modelFitler.withAddFilter(
                        FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue(
                                s,
                                FilterItem.Operator.Contains, searchQuery, null
                            )
                    )
                }
            }
        }

        return modelFitler.toString()
    }

    fun buildFilterHomeScreenWidgetToDos(
        context: Context
    ): String {

        val mSortList = arrayListOf(SortList().withOrderType("0").withOrderBy("EndDate"))
        // getCurrentAccount() may return null; the safe call then gives a null empId, and the
        // AssignedTo_ID clause is built with that null instead of being skipped.
        val modelFilter = ApiFilter()
            .withPageInfo(PageInfo().withPageSize(-1).withPageNumber(-1))
            .withSortList(mSortList)
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "AssignedTo_ID",
                        FilterItem.Operator.EqualTo,
                        LocalAccountAccessor(context).getCurrentAccount()?.empId,
                        null
                    )
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withIsSibling(true)

            )

        // The range depends on a saved preference. When it is set, the start is the value of
        // Utils.timeCardDateRange(context) and the end is six days later, so a Monday start ends
        // on Sunday. When it is not set, start and end are both the current moment, giving a
        // one-day range. dateRange is only replaced in the weekly branch.
        var dateRange = DateTime()
        val dueDatDaysOrWeeks: DateTime
        if (SharedPrefs.getShowToDoWidgetWeeksOrDays(context)) {
            //get current Week
            dateRange = Utils.timeCardDateRange(context)
            dueDatDaysOrWeeks = dateRange.plusWeeks(1).minusDays(1)
        } else {
            dueDatDaysOrWeeks = dateRange
        }


        // The start is cut to the start of its day, and both bounds go through DateTime.toString
        // and DateUtils.tryToParseCoreFormattedDate before being turned back into text. The end
        // keeps its time of day, so in the one-day case the range runs from midnight to the
        // current moment.
        modelFilter.addFilter(
            FilterItem()
                .withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(false)
                .withOperatorFieldStartEndValue(
                    "EndDate",
                    FilterItem.Operator.Range,
                    DateUtils.tryToParseCoreFormattedDate(dateRange.withTimeAtStartOfDay().toString()).toString(),
                    DateUtils.tryToParseCoreFormattedDate(dueDatDaysOrWeeks.toString()).toString()
                )
        )
        // Status must equal the code of Enums.ProjectStatus.Active, written as text; this clause
        // is an AND but not marked as a sibling.
        modelFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "Status",
                    FilterItem.Operator.EqualTo,
                    Enums.ProjectStatus.Active.code.toString(),
                    null
                )
        )
        modelFilter.withModuleID(Enums.ModuleNames.ToDo)
        return modelFilter.toString()
    }

    /**
     * Builds the time-card widget filter: entries of the signed-in employee within the current
     * month or the current time-card week, with no paging, sort or module set.
     */
    fun buildFilterHomeScreenWidgetTimeCard(
        context: Context
    ): String {
        // A null current account makes Employee_ID compare with null rather than dropping the
        // clause.
        val modelFilter = ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "Employee_ID",
                        FilterItem.Operator.EqualTo,
                        LocalAccountAccessor(context).getCurrentAccount()?.empId,
                        null
                    )
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withIsSibling(true)

            )

        // With the preference on, the range is the calendar month, from day 1 to the day before
        // the first of the next month, so a 30-day month runs from day 1 to day 30 and February's
        // length comes from Joda's month arithmetic. Otherwise it starts at
        // Utils.timeCardDateRange(context) and spans seven days inclusive. currentDate is only
        // used in the month branch.
        val currentDate = DateTime().withTimeAtStartOfDay()
        val filterFromDate: DateTime
        val filterToDate: DateTime
        if (SharedPrefs.getShowTimeCardWidgetHrsWeekOrMonth(context)) {
            filterFromDate = currentDate.withDayOfMonth(1)
            filterToDate = filterFromDate.plusMonths(1).minusDays(1)
        } else {
            //get Current Week
            filterFromDate = Utils.timeCardDateRange(context)
            filterToDate = filterFromDate.plusWeeks(1).minusDays(1)
        }

        // Both bounds are rebuilt through tryToParseCoreFormattedDate from DateTime.toString text
        // before being sent as strings, and the range is a non-sibling AND clause.
        modelFilter.addFilter(
            FilterItem()
                .withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(false)
                .withOperatorFieldStartEndValue(
                    "Date",
                    FilterItem.Operator.Range,
                    DateUtils.tryToParseCoreFormattedDate(filterFromDate.toString()).toString(),
                    DateUtils.tryToParseCoreFormattedDate(filterToDate.toString()).toString()
                )

        )


        return modelFilter.toString()
    }

    @JvmOverloads
    fun buildFilterWithOwner_ID(
        owner_ID: String?,
        entryType: Int?,
        pageSize: Int?,
        pageNumber: Int?,
        isParentProject: Boolean,
        searchQuery: String? = null,
        propertyNames: Array<String>? = null,
        filterItems: ArrayList<FilterItem>? = null,
        periodFilterModel: PeriodFilterModel? = null
    ): String {

        val modelFitler = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )

        val mSortList = ArrayList<SortList>()
        mSortList.add(
            SortList().withOrderType("Desc")
                .withOrderBy("NoteDate")
        )
        modelFitler.withSortList(mSortList)

        if (filterItems != null) {
            modelFitler.addFilters(filterItems)
        }

        // A period model adds two clauses: a NoteDate range from its triple, and a NoteCategory_ID
        // equality tagged with value type Guid. Supplying a period therefore also filters by
        // whatever noteCategoryID holds.
        if (periodFilterModel != null) {
            modelFitler.addFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withValueType("1")
                    .withTimePeriod(periodFilterModel.periodFilter.first.toInt().toString())
                    .withOperatorFieldStartEndValue(
                        "NoteDate",
                        FilterItem.Operator.Range,
                        periodFilterModel.periodFilter.second,
                        periodFilterModel.periodFilter.third
                    )
            )

            modelFitler.addFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withValueType("Guid")
                    .withOperatorFieldStartEndValue(
                        "NoteCategory_ID",
                        FilterItem.Operator.EqualTo,
                        periodFilterModel.noteCategoryID,
                        null
                    )
            )
        }

        // Unlike the linked-record builder there is no blank check: any entry type other than the
        // all-CRM code adds an Owner_ID equality, and owner_ID is passed even when null or blank.
        if (entryType != Enums.ModuleNames.AllCrmActivities.code) {
            modelFitler.addFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "Owner_ID",
                        FilterItem.Operator.EqualTo,
                        owner_ID,
                        null
                    )
            )
        }

        // For a parent project RootProject_ID reuses owner_ID, so both clauses carry the same id.
        if (isParentProject) {
            modelFitler.addFilter(
                FilterItem().withOperatorFieldStartEndValue(
                    "RootProject_ID",
                    FilterItem.Operator.EqualTo,
                    owner_ID,
                    null
                )
            )
        }

        // Same expansion as the linked-record builder but on OwnerType: the all-CRM code gives
        // eight OR-joined Contains clauses for the CRM module codes, and any other value except
        // null and -1999 gives one EqualTo on that value.
        if (entryType != null && entryType != -1999) {
            if (entryType == Enums.ModuleNames.AllCrmActivities.code) {
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "OwnerType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Lead.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "OwnerType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Prospect.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "OwnerType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Opportunity.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "OwnerType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.FollowUp.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "OwnerType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Proposal.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "OwnerType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Campaign.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "OwnerType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.Quote.code}",
                            null
                        )
                )
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "OwnerType",
                            FilterItem.Operator.Contains,
                            "${Enums.ModuleNames.SalesGoal.code}",
                            null
                        )
                )

            } else {
                modelFitler.addFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "OwnerType",
                            FilterItem.Operator.EqualTo,
                            "$entryType",
                            null
                        )
                )
            }
        }

        // The search expansion needs a non-null propertyNames whenever searchQuery is non-null, or
        // the !! throws; an empty array adds no clause.
        if (searchQuery != null) {
            propertyNames!!.forEachIndexed { index, s ->
                if (index == 0) {
                    modelFitler.withAddFilter(
                        FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue(
                                s,
                                FilterItem.Operator.Contains, searchQuery, null
                            )
                    )
                } else {
                    modelFitler.withAddFilter(
                        FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue(
                                s,
                                FilterItem.Operator.Contains, searchQuery, null
                            )
                    )
                }

            }
        }

        return modelFitler.toString()
    }

    /**
     * Builds the activity picker filter: sort by Code in the caller's sortOrder, a fixed page size
     * of 25 with the caller's page number, active items only, an optional ProjectControl_ID match,
     * an optional search group and the module tag.
     */
    fun buildFilterForPickActivities(
        projectControl_ID: String?,
        module: Enums.ModuleNames,
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        pageSize: Int?,
        pageNumber: Int?,
        sortOrder: String?,
        dropdownSearch: Int
    ): String {
        var modelFilter = ApiFilter()

        val mSortList = SortList()
        mSortList.withOrderType(sortOrder)
        mSortList.withOrderBy("Code")

        val mSList = ArrayList<SortList>()
        mSList.add(mSortList)
        modelFilter=modelFilter.withSortList(mSList)
        modelFilter =
            modelFilter.withPageInfo(PageInfo().withPageSize(25).withPageNumber(pageNumber))
        // IsActive is compared with the text "true", so only active activities are offered.
        modelFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true",
                null
            )
        )

        // A project control id adds its equality as an AND sibling after the active check and
        // before the search group.
        if (projectControl_ID != null) {
            modelFilter.addFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "ProjectControl_ID",
                        FilterItem.Operator.EqualTo,
                        projectControl_ID,
                        null
                    )
            )
        }

        // The search runs only when both propertyNames and propertyValue are given. dropdownSearch
        // is an operator code resolved with FilterItem.Operator.fromCode, so the same chosen
        // operator applies to every property; the first name opens with AND and the rest are OR
        // siblings.
        if (propertyNames != null && propertyValue != null) {
            //Using labels Search Filter - Add for each column
            propertyNames.forEachIndexed { index, s ->
                if (index == 0) {
                    modelFilter.withAddFilter(
                        FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue(
                                s,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue,
                                null
                            )
                    )
                } else {
                    modelFilter.withAddFilter(
                        FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue(
                                s,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue,
                                null
                            )
                    )
                }
            }
        }
        // module is attached last and may be of any ModuleNames value.
        modelFilter.withModuleID(module)
        return modelFilter.toString()
    }


    //[Dev] - Filtered API call with search text
    fun buildFilterForPickExpenses(
        projectControl_ID: String?, module: Enums.ModuleNames?,
        propertyNames: ArrayList<String>?, propertyValue: String?,
        pageSize: Int?, pageNumber: Int?, sortOrder: String?,
        dropdownSearch: Int
    ): String {

        SortList()
        // Same structure as buildFilterForPickActivities: sort by Code in sortOrder, 25 per page,
        // IsActive true, an optional ProjectControl_ID sibling and an optional search group.
        val sort = SortList().withOrderType(sortOrder).withOrderBy("Code")
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        val filter = ApiFilter().withSortList(listSort)
            .withPageInfo(PageInfo().withPageSize(25).withPageNumber(pageNumber))
        filter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
                "IsActive", FilterItem.Operator.EqualTo,
                "true", null
            )
        )
        if (projectControl_ID != null) {
            filter.addFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "ProjectControl_ID", FilterItem.Operator.EqualTo,
                        projectControl_ID, null
                    ))
        }
        if (propertyNames != null && propertyValue != null) {
            // isFirstItem is a counter, not a flag: only its zero value marks the first property,
            // which opens the group with AND; each later property is an OR sibling.
            var isFirstItem = 0
            for (property in propertyNames) {
                if (isFirstItem == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false).withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                property, FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                property, FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )
                }
                isFirstItem++
            }
        }
        // module may be null and is passed on as is.
        filter.withModuleID(module)
        return filter.toString()
    }


    //[Dev] - Filtered API call with search text
    fun buildFilterForPickClients(
        pageNumber: Int?, status: String, module: Enums.ModuleNames?,
        propertyNames: ArrayList<String>?, propertyValue: String?, sortOrder: String?,
        dropdownSearch: Int
    ): String {

        SortList()
        // Client picker: sort by ClientID in sortOrder, 25 per page, only clients whose Status
        // equals ClientStatus.Active's code, and the same search group as the other pickers.
        val sort = SortList().withOrderType(sortOrder).withOrderBy("ClientID")
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        val filter = ApiFilter().withSortList(listSort).withPageInfo(
            PageInfo().withPageSize(25).withPageNumber(pageNumber))

        // The status is always the active client code; the clause is added before any search so it
        // comes first in the output.
        filter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue
                ("Status", FilterItem.Operator.EqualTo, Enums.ClientStatus.Active.getCode().toString(), null))

        // Search needs both propertyNames and propertyValue; with only one of them the filter
        // keeps just the status clause.
        if (propertyNames != null && propertyValue != null) {
            var isFirstItem = 0
            for (property in propertyNames) {
                if (isFirstItem == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false).withConjunction
                            (FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                property, FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true).withConjunction
                            (FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                property, FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )
                }
                isFirstItem++
            }
        }
        filter.withModuleID(module)
        return filter.toString()
    }

    fun buildFilterForPickNoteCategory(
        sortOrder: String?
    ): String {

        SortList()
        // Returns a filter that only sorts by Name in the given order; no paging, module or
        // clauses are set.
        val sort = SortList().withOrderType(sortOrder).withOrderBy("Name")
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        return ApiFilter().withSortList(listSort).toString()
    }

    fun buildFilterForPickNoteCategories(): String {

        // Fixed note-category request: ascending by Name with order type "asc", page 0 of size 50,
        // IsActive true, tagged with the Notes module.
        val filter =
            ApiFilter().withSortList(
                arrayListOf(SortList().withOrderType("asc").withOrderBy("Name"))
            )
        filter.withPageInfo(
            PageInfo().withPageSize(50).withPageNumber(0)
        )
        filter.withAddFilter(
            FilterItem().withIsSibling(false).withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("IsActive", FilterItem.Operator.EqualTo,
                    "true", null
                )
        )
        // Preferences are set explicitly: inactive-item checking off and vendor inclusion on.
        val preferences = Preferences()
        preferences.checkUPForInActiveItems = false
        preferences.checkUPForIncludeVendors = true
        filter.preferences = preferences
        filter.withModuleID(Enums.ModuleNames.Notes)
        return filter.toString()
    }

    fun buildFilterForPickContacts(
        pageNumber: Int?, module: Enums.ModuleNames?,
        propertyNames: java.util.ArrayList<String>?, propertyValue: String?,
        client_Id: String, dropdownSearch: Int
    ): String {

        SortList()
        // Contacts of one entity: sort by FirstName with order "0", 25 per page, Entity_ID equal
        // to client_Id, then the optional search group.
        val sort = SortList().withOrderType("0").withOrderBy("FirstName")
        val listSort: java.util.ArrayList<SortList> = arrayListOf(sort)
        val filter = ApiFilter().withSortList(listSort)
            .withPageInfo(PageInfo().withPageSize(25).withPageNumber(pageNumber))
            .withAddFilter(
                FilterItem().withOperatorFieldStartEndValue
                    ("Entity_ID", FilterItem.Operator.EqualTo, client_Id, null))


        // Without both propertyNames and propertyValue only the Entity_ID clause remains.
        if (propertyNames != null && propertyValue != null) {
            var isFirstItem = 0
            for (property in propertyNames) {
                if (isFirstItem == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false).withConjunction
                            (FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                property, FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true).withConjunction
                            (FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                property, FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )
                }
                isFirstItem++
            }
        }
        return filter.toString()
    }


    fun buildFilterForPickPurchaseOrderClientContacts(
        pageNumber: Int?, module: Enums.ModuleNames?,
        propertyNames: java.util.ArrayList<String>?, propertyValue: String?,
        client_Id: String, dropdownSearch: Int
    ): String {

        SortList()
        val sort = SortList().withOrderType("0").withOrderBy("FirstName")
        val listSort: java.util.ArrayList<SortList> = arrayListOf(sort)
        // Instead of one entity this picks contacts whose MasterEntryType is the Client module
        // code and whose Status equals the active client code; both are non-sibling AND clauses,
        // and the usual search group follows.
        val filter = ApiFilter().withSortList(listSort)
            .withPageInfo(PageInfo().withPageSize(25).withPageNumber(pageNumber))
            .withAddFilter(
                FilterItem().withConjunction
                    (FilterItem.Conjunction.AND).withIsSibling(false)
                    .withOperatorFieldStartEndValue(
                        "MasterEntryType", FilterItem.Operator.EqualTo,
                        Enums.ModuleNames.Client.code.toString(), null)
            )
            .withAddFilter(
                FilterItem().withConjunction
                    (FilterItem.Conjunction.AND).withIsSibling(false)
                    .withOperatorFieldStartEndValue(
                        "Status", FilterItem.Operator.EqualTo,
                        Enums.ClientStatus.Active.getCode().toString(), null)
            )
        // The search group comes after the two fixed clauses and uses the dropdownSearch operator
        // for every name.
        if (propertyNames != null && propertyValue != null) {
            var isFirstItem = 0
            for (property in propertyNames) {
                if (isFirstItem == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false).withConjunction
                            (FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                property, FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true).withConjunction
                            (FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                property, FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )
                }
                isFirstItem++
            }
        }
        return filter.toString()
    }

    fun buildFilterForPickContactstest(
        pageNumber: Int?, requestedLoadSize: Int, entity_ID: String?,
        module: Enums.ModuleNames?
    ): String {

        SortList()
        val sort = SortList().withOrderType("0").withOrderBy("FirstName")
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        // Paged by requestedLoadSize rather than a fixed 25, sorted by FirstName, and limited to
        // Entity_ID equal to entity_ID; a null entity_ID is passed into the clause unchanged.
        val filter = ApiFilter().withSortList(listSort)
            .withPageInfo(PageInfo().withPageSize(requestedLoadSize).withPageNumber(pageNumber))
            .withAddFilter(
                FilterItem().withOperatorFieldStartEndValue
                    ("Entity_ID", FilterItem.Operator.EqualTo, entity_ID, null)
            )
        return filter.toString()
    }

    fun buildFilterForPickTeamMembers(
        pageNumber: Int?, requestedLoadSize: Int,
        entity_ID: String?, module: Enums.ModuleNames?, active: Boolean?
    ): String {

        SortList()
        val sort = SortList().withOrderType("0").withOrderBy("EntityID")
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        // Members of one originator, sorted by EntityID. The EntryType clauses are one AND for
        // Employee followed by OR siblings for Vendor, VendorGroup and EmployeeGroup, so any of
        // those four entry types qualifies.
        val filter = ApiFilter().withSortList(listSort)
            .withPageInfo(PageInfo().withPageSize(requestedLoadSize).withPageNumber(pageNumber))
            .withAddFilter(
                FilterItem().withOperatorFieldStartEndValue
                    ("Originator_ID", FilterItem.Operator.EqualTo, entity_ID, null)
            )
            .withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "EntryType", FilterItem.Operator.EqualTo,
                        Enums.ModuleNames.Employee.code.toString(), null)
            )
            .withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.OR).withIsSibling(true)
                    .withOperatorFieldStartEndValue(
                        "EntryType", FilterItem.Operator.EqualTo,
                        Enums.ModuleNames.Vendor.code.toString(), null)
            )
            .withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.OR).withIsSibling(true)
                    .withOperatorFieldStartEndValue(
                        "EntryType", FilterItem.Operator.EqualTo,
                        Enums.ModuleNames.VendorGroup.code.toString(), null)
            )
            .withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.OR).withIsSibling(true)
                    .withOperatorFieldStartEndValue(
                        "EntryType", FilterItem.Operator.EqualTo,
                        Enums.ModuleNames.EmployeeGroup.code.toString(), null)
            )
        // active is nullable but is force-unwrapped, so callers must pass true or false; null
        // throws a NullPointerException. Only true adds the active Status clause, and false leaves
        // status open.
        if (active!!) {
            filter.withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Status", FilterItem.Operator.EqualTo,
                        Enums.ClientStatus.Active.getCode().toString(), null)
            )
        }
        return filter.toString()
    }


    fun buildFilterForActivivties(
        pageNumber: Int?, requestedLoadSize: Int,
        entity_ID: String?, module: Enums.ModuleNames?, active: Boolean?
    ): String {
        SortList()
        val sort: SortList
        // The module picks both the sort key and the entry types. Activity sorts by ActivityID and
        // accepts Activity or ActivityGroup entries; every other module, including null, sorts by
        // ExpenseID and accepts ExpenseCode or ExpenseGroup entries.
        if (module == Enums.ModuleNames.Activity) {
            sort = SortList().withOrderType("0").withOrderBy("ActivityID")
        } else {
            sort = SortList().withOrderType("0").withOrderBy("ExpenseID")
        }
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        // Every result is limited to the originator given by entity_ID, which may be null.
        val filter = ApiFilter().withSortList(listSort)
            .withPageInfo(PageInfo().withPageSize(requestedLoadSize).withPageNumber(pageNumber))
            .withAddFilter(
                FilterItem().withOperatorFieldStartEndValue
                    ("Originator_ID", FilterItem.Operator.EqualTo, entity_ID, null)
            )
        if (module == Enums.ModuleNames.Activity) {
            filter.withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "EntryType", FilterItem.Operator.EqualTo,
                        Enums.ModuleNames.Activity.code.toString(), null)
            )
                .withAddFilter(
                    FilterItem().withConjunction(FilterItem.Conjunction.OR).withIsSibling(true)
                        .withOperatorFieldStartEndValue(
                            "EntryType", FilterItem.Operator.EqualTo,
                            Enums.ModuleNames.ActivityGroup.code.toString(), null)
                )
        } else {
            filter.withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "EntryType", FilterItem.Operator.EqualTo,
                        Enums.ModuleNames.ExpenseCode.code.toString(), null)
            )
                .withAddFilter(
                    FilterItem().withConjunction(FilterItem.Conjunction.OR).withIsSibling(true)
                        .withOperatorFieldStartEndValue(
                            "EntryType", FilterItem.Operator.EqualTo,
                            Enums.ModuleNames.ExpenseGroup.code.toString(), null)
                )
        }
        // active must not be null, since the !! throws; true adds IsActive compared with the
        // active client status code as text.
        if (active!!) {
            filter.withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "IsActive", FilterItem.Operator.EqualTo,
                        Enums.ClientStatus.Active.getCode().toString(), null)
            )
        }
        return filter.toString()
    }


    fun buildFilterForUnassignedItems(
        pageNumber: Int?, requestedLoadSize: Int?,
        entity_ID: String?, module: Enums.ModuleNames?, search: String?
    ): String {
        SortList()
        val sort: SortList
        // Same sort choice as buildFilterForActivivties. There are no entry-type clauses here;
        // instead the active check is always added and a non-empty search is matched with
        // Contains.
        if (module == Enums.ModuleNames.Activity) {
            sort = SortList().withOrderType("0").withOrderBy("ActivityID")
        } else {
            sort = SortList().withOrderType("0").withOrderBy("ExpenseID")
        }
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        val filter = ApiFilter().withSortList(listSort)
            .withPageInfo(PageInfo().withPageSize(requestedLoadSize).withPageNumber(pageNumber))
            .withAddFilter(
                FilterItem().withOperatorFieldStartEndValue
                    ("Originator_ID", FilterItem.Operator.EqualTo, entity_ID, null)
            )
        // The active check is added on every call, before the search, whatever module is given.
        filter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "IsActive", FilterItem.Operator.EqualTo,
                    Enums.ClientStatus.Active.getCode().toString(), null)
        )
        // A null or empty search adds nothing. Otherwise the ID column picked by module
        // (ActivityID or ExpenseID) is matched with AND, followed by an OR sibling on Description,
        // so either column can match the text.
        if (search != null && search != "") {
            filter.withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        if (module == Enums.ModuleNames.Activity) "ActivityID" else "ExpenseID",
                        FilterItem.Operator.Contains,
                        search, null)
            ).withAddFilter(
                FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
                    .withOperatorFieldStartEndValue(
                        if (module == Enums.ModuleNames.Activity)
                            "Description" else "Description",
                        FilterItem.Operator.Contains,
                        search, null)
            )
        }
        return filter.toString()
    }

    fun buildFilterForExpenses(
        pageNumber: Int?, requestedLoadSize: Int,
        entity_ID: String?, module: Enums.ModuleNames?, active: Boolean?
    ): String {
        SortList()
        // Expense variant of the team-member picker: sort by ExpenseID, paged by
        // requestedLoadSize, limited to the originator, entry type ExpenseCode with ExpenseGroup
        // as an OR sibling. A four-argument overload with the same name follows further down;
        // Kotlin picks by parameter types.
        val sort: SortList = SortList().withOrderType("0").withOrderBy("ExpenseID")
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        val filter = ApiFilter().withSortList(listSort)
            .withPageInfo(PageInfo().withPageSize(requestedLoadSize).withPageNumber(pageNumber))
            .withAddFilter(
                FilterItem().withOperatorFieldStartEndValue
                    ("Originator_ID", FilterItem.Operator.EqualTo, entity_ID, null)
            )
            .withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "EntryType", FilterItem.Operator.EqualTo,
                        Enums.ModuleNames.ExpenseCode.code.toString(), null)
            )
            .withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.OR).withIsSibling(true)
                    .withOperatorFieldStartEndValue(
                        "EntryType", FilterItem.Operator.EqualTo,
                        Enums.ModuleNames.ExpenseGroup.code.toString(), null)
            )
        // active must be non-null because of the !!; true adds Status equal to the active client
        // code.
        if (active!!) {
            filter.withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Status", FilterItem.Operator.EqualTo,
                        Enums.ClientStatus.Active.getCode().toString(), null)
            )
        }
        return filter.toString()
    }


    /**
     * Builds the filter strings sent with paged list and pick requests. Each method assembles an
     * ApiFilter from sort, page and filter clauses and returns its toString() form.
     */
    //region Projects
    fun buildFilterForProjects(
        pageSize: Int,
        pageNumber: Int,
        propertyValue: String?,
        searchType: Int,
        sortOrderID: String?,
        sortName: String,
        isOrderBy: Int,
    ): String {
        // Name search on active projects: one sort by sortName with sortOrderID as order type, the
        // caller's page size and number, IsActive true, and a Name clause whose operator comes
        // from searchType. The Name clause is added even when propertyValue is null, carrying a
        // null value.
        var sortItems = ArrayList<SortList>()
        sortItems.add(SortList().withOrderType(sortOrderID).withOrderBy(sortName))
        // The IsActive clause is built with separate withOperator, withFieldName and
        // withFieldValue calls, and the chain is turned into text in the same expression.
        val filterString = ApiFilter()
            .withSortList(sortItems)
            .withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
            .withAddFilter(
                FilterItem().withOperator(FilterItem.Operator.EqualTo).withFieldName("IsActive")
                    .withFieldValue("true")
            )
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "Name",
                        FilterItem.Operator.fromCode(searchType),
                        propertyValue,
                        null
                    )
            )
            .toString()
        return filterString
    }
    //endregion

    //region Groups and Teams
    fun buildFilterForPickGroupsTeams(
        pageNumber: Int?,
        propertyValue: String?,
        teamGroupType: String?,
        isOrderBy: Int?,
        sortOrderID: String?,
        sortName: String?,
        searchType: Int?
    ): String {
        val isOrderByAsc = isOrderBy == 1
        // Sort column and order both come from the caller, and sortName may be null.
        val sortObj = SortList().withOrderType(sortOrderID).withOrderBy(sortName)
        val sbt = sortObj

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter()
        apiInscope.sortList = sortItems

        // Page size comes from Constants.PAGESIZE, and pageNumber is force-unwrapped, so a null
        // page number throws before any filter is returned.
        apiInscope.setPageInfo(
            PageInfo()
                .withPageSize(Constants.PAGESIZE)
                .withPageNumber(pageNumber!!)
        )
        // IsActive true is the first clause and is not a sibling, so the EntryType clause below
        // joins it as an AND sibling.
        apiInscope.addFilter(
            FilterItem()
                .withOperator(FilterItem.Operator.EqualTo)
                .withFieldName("IsActive")
                .withFieldValue("true")
                .withOperator(FilterItem.Operator.EqualTo)
                .withIsSibling(false)
        )
        // teamGroupType picks which kind of group is listed through EntryType; a null
        // teamGroupType is passed into the clause.
        apiInscope.addFilter(
            FilterItem()
                .withOperator(FilterItem.Operator.EqualTo)
                .withFieldName("EntryType")
                .withFieldValue(teamGroupType)
                .withOperator(FilterItem.Operator.EqualTo)
                .withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
        )
        // GroupID is searched only when propertyValue has characters; null and empty add nothing.
        if (!propertyValue.isNullOrEmpty()) {
            apiInscope.addFilter(
                FilterItem()
                    .withOperator(FilterItem.Operator.EqualTo)
                    .withFieldName("GroupID")
                    .withFieldValue(propertyValue)
                    .withOperator(FilterItem.Operator.Contains)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withIsSibling(true)
            )
        }

        return apiInscope.toString()
    }
    //endregion

    //region Tasks
    fun buildFilterForBillRate(
        pageNumber: Int?,
        propertyValue: String?,
        sortName: String,
        isOrderBy: Int?,
        sortOrderID: String?,
        searchType: Int?
    ): String {
        val isOrderByAsc = isOrderBy == 1
        // Bill-rate list: caller sort, page size Constants.PAGESIZE, IsActive true and an optional
        // BillRate search.
        val sortObj = SortList().withOrderType(sortOrderID).withOrderBy(sortName)
        val sbt = sortObj

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter()
        apiInscope.sortList = sortItems

        // pageNumber!! means a null page number throws a NullPointerException before the filter is
        // built.
        apiInscope.setPageInfo(
            PageInfo()
                .withPageSize(Constants.PAGESIZE)
                .withPageNumber(pageNumber!!)
        )
        apiInscope.addFilter(
            FilterItem()
                .withOperator(FilterItem.Operator.EqualTo)
                .withFieldName("IsActive")
                .withFieldValue("true")
                .withOperator(FilterItem.Operator.EqualTo)
                .withIsSibling(false)
        )

        // Only a non-empty propertyValue adds the BillRate clause; it is not a sibling here,
        // unlike the GroupID search in buildFilterForPickGroupsTeams.
        if (!propertyValue.isNullOrEmpty()) {
            apiInscope.addFilter(
                FilterItem()
                    .withOperator(FilterItem.Operator.EqualTo)
                    .withFieldName("BillRate")
                    .withFieldValue(propertyValue)
                    .withOperator(FilterItem.Operator.Contains)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withIsSibling(false)
            )
        }

        return apiInscope.toString()
    }
    //endregion

    //region Invoices
    fun buildFilterForPickBillRates(
        pageNumber: Int?,
        propertyValue: String?,
        sortName: String?,
        isOrderBy: Int?,
        sortOrderID: String?,
        searchType: Int?
    ): String {
        val isOrderByAsc = isOrderBy == 1
        // Builds the same filter as buildFilterForBillRate, except that sortName may be null.
        val sortObj = SortList().withOrderType(sortOrderID).withOrderBy(sortName)
        val sbt = sortObj

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter()
        apiInscope.sortList = sortItems

        // pageNumber is force-unwrapped here too, so a null page number throws.
        apiInscope.setPageInfo(
            PageInfo()
                .withPageSize(Constants.PAGESIZE)
                .withPageNumber(pageNumber!!)
        )
        apiInscope.addFilter(
            FilterItem()
                .withOperator(FilterItem.Operator.EqualTo)
                .withFieldName("IsActive")
                .withFieldValue("true")
                .withOperator(FilterItem.Operator.EqualTo)
                .withIsSibling(false)
        )

        if (!propertyValue.isNullOrEmpty()) {
            apiInscope.addFilter(
                FilterItem()
                    .withOperator(FilterItem.Operator.EqualTo)
                    .withFieldName("BillRate")
                    .withFieldValue(propertyValue)
                    .withOperator(FilterItem.Operator.Contains)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withIsSibling(false)
            )
        }

        return apiInscope.toString()
    }
    //endregion

    //region Client and Vendor
    fun buildFilterForPickEmployeeTeamMembers(
        pageNumber: Int?,
        requestedLoadSize: Int,
        entity_ID: String?,
        module: ModuleNames?,
        active: Boolean?,
        search: String?
    ): String {
        // Employee or subcontractor members of one originator, sorted by EmployeeID with order "0"
        // and paged by requestedLoadSize.
        val sortObj = SortList().withOrderType("0").withOrderBy("EmployeeID")
        val sbt = sortObj

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter()
            .withSortList(sortItems)
            .withPageInfo(
                PageInfo()
                    .withPageSize(requestedLoadSize)
                    .withPageNumber(pageNumber)
            )

        // IsSub is "1" only when module is Vendor and "0" for every other module, null included;
        // Status must equal the active client code as an AND sibling.
        val filter =

            apiInscope
                .withAddFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withOperatorFieldStartEndValue(
                            "Originator_ID",
                            FilterItem.Operator.EqualTo, entity_ID, null
                        )
                )
                .withAddFilter(
                    FilterItem()
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "IsSub",
                            FilterItem.Operator.EqualTo,
                            if (module == ModuleNames.Vendor)
                                "1" else
                                "0",
                            null
                        )
                )
                .withAddFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "Status",
                            FilterItem.Operator.EqualTo,
                            ClientStatus.Active.code.toString(),
                            null,
                        )
                )

        // EmployeeID is searched with Contains only for a non-empty search, added after the fixed
        // clauses.
        if (!search.isNullOrEmpty()) {
            filter.withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "EmployeeID",
                        FilterItem.Operator.Contains,
                        search,
                        null
                    )
            )
        }

        return filter.toString()
    }

    fun buildFilterForPickGroupsTeamMembers(
        pageNumber: Int?,
        requestedLoadSize: Int,
        entity_ID: String?,
        module: ModuleNames?,
        active: Boolean?,
        search: String?
    ): String {
        val sortObj = SortList().withOrderType("0").withOrderBy("GroupID")
        val sbt = sortObj

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        // Groups of one entity, sorted by GroupID with order "0": an Entity_ID equality, IsActive
        // compared with the active client code, and the module tag, all set in one chain.
        val apiInscope = ApiFilter()
            .withSortList(sortItems)
            .withPageInfo(
                PageInfo()
                    .withPageSize(requestedLoadSize)
                    .withPageNumber(pageNumber)
            )
            .withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withIsSibling(true)
                    .withOperatorFieldStartEndValue(
                        "Entity_ID",
                        FilterItem.Operator.EqualTo,
                        entity_ID,
                        null
                    )
            )
            .withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "IsActive",
                        FilterItem.Operator.EqualTo,
                        ClientStatus.Active.code.toString(),
                        null,
                    )
            )
            .withModuleID(module)

        // A GroupID Contains search is added afterwards only for non-empty text.
        if (!search.isNullOrEmpty()) {
            apiInscope.withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "GroupID",
                        FilterItem.Operator.Contains,
                        search,
                        null
                    )
            )
        }

        return apiInscope.toString()
    }

    //endregion

    //region Budget and Estimates

    fun buildFilterForBudget(
        pageNumber: Int?,
        status: String?,
        search: String?,
        dropdownSearch: Int,
        pCProject_ID: String?
    ): String {
        // Budget list with a fixed page size of 25 and the caller's page number.
        var filterForBudgetApi: ApiFilter =
            ApiFilter()
                .withPageInfo(
                    PageInfo()
                        .withPageSize(25)
                        .withPageNumber(pageNumber)
                )

        // A project id adds a Project_ID sibling clause first, so the project scope comes before
        // the text match.
        if (pCProject_ID != null) {
            filterForBudgetApi.addFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Project_ID",
                        FilterItem.Operator.EqualTo,
                        pCProject_ID, null
                    )
            )
        }

        // BudgetID and GroupDescription are always both added with the operator from
        // dropdownSearch and joined with OR, even when search is null, in which case both carry a
        // null value.
        filterForBudgetApi
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue("BudgetID",
                        FilterItem.Operator.fromCode(dropdownSearch),
                        search,
                        null
                    ).withConjunction(FilterItem.Conjunction.OR)
            )
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "GroupDescription",
                        FilterItem.Operator.fromCode(dropdownSearch),
                        search,
                        null
                    ).withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
            )

        return filterForBudgetApi.toString()
    }

    fun buildFilterForEstimate(
        pageNumber: Int?,
        status: String?,
        search: String?,
        dropdownSearch: Int
    ): String {
        var filterForBudgetApi: ApiFilter =
            ApiFilter()
                .withPageInfo(
                    PageInfo()
                        .withPageSize(25)
                        .withPageNumber(pageNumber)
                )

        // Same two-column match as buildFilterForBudget, on EstimateID and GroupDescription,
        // without the project clause; both clauses are always added with search passed even if
        // null.
        filterForBudgetApi.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    "EstimateID",
                    FilterItem.Operator.fromCode(dropdownSearch),
                    search,
                    null
                ).withConjunction(FilterItem.Conjunction.OR)
        )
            .withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.OR)
                    .withIsSibling(true)
                    .withOperatorFieldStartEndValue(
                        "GroupDescription",
                        FilterItem.Operator.fromCode(dropdownSearch),
                        search,
                        null
                    )
            )

        return filterForBudgetApi.toString()
    }

    fun buildFilterForPickFeeSchedules(
        pageNumber: Int?,
        status: String?,
        search: String?,
        dropdownSearch: Int
    ): String {
        var filterForBudgetApi: ApiFilter =
            ApiFilter()
                .withPageInfo(
                    PageInfo()
                        .withPageSize(25)
                        .withPageNumber(pageNumber)
                )

       // The Status clause is always added with the caller's status text, even if null, and comes
       // first in the output.
       val filter=filterForBudgetApi.withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.OR)
                    .withOperatorFieldStartEndValue(
                        "Status",
                        FilterItem.Operator.EqualTo,
                        status, null
                    )
            )
        // Only a non-null search adds FeeScheduleID with AND and Name as an OR sibling, both using
        // the dropdownSearch operator; an empty string still passes this null check.
        if (search != null) {
            filter.withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue("FeeScheduleID",
                        FilterItem.Operator.fromCode(dropdownSearch),
                        search,
                        null
                    ).withConjunction(FilterItem.Conjunction.AND)
            )
                .withAddFilter(
                    FilterItem()
                        .withOperatorFieldStartEndValue(
                            "Name",
                            FilterItem.Operator.fromCode(dropdownSearch),
                            search,
                            null
                        ).withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
                )
        }
        return filter.toString()
    }

    //endregion

    //region Groups
    fun buildFilterForPickDefaultGroups(
        pageNumber: Int?,
        entryType: Int,
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        dropdownSearch: Int
    ): String {


        // Groups of one entry type, 25 per page: an EntryType equality, an optional search group,
        // and an IsActive "true" clause added last as an AND sibling.
        var filter=ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        filter.withAddFilter(
             FilterItem()
                .withOperatorFieldStartEndValue(
                    "EntryType",
                    FilterItem.Operator.EqualTo,
                    entryType.toString(),
                    null
                )
            )
        // The search group needs both a names list and a value; the first name is a non-sibling
        // AND and each later one an OR sibling.
        if (propertyNames != null && propertyValue != null) {
            var i = 0
            for (propertyName in propertyNames) {
                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                              .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue,
                                null
                            ).withIsSibling(false)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                              .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue,
                                null
                            ) .withIsSibling(true)
                    )
                }
                i++
            }
        }
        // IsActive is added after the search group rather than before it, so in the output it
        // follows the OR siblings.
        filter
            .withAddFilter(
                FilterItem()
                     .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "IsActive",
                        FilterItem.Operator.EqualTo,
                        true.toString(),
                        null
                    ) .withIsSibling(true)
            )
        return filter.toString()
    }
    //endregion

    //region Invoice Items
    fun buildFilterForInvoiceLineItems(
        module: ModuleNames?,
        pCProject_ID: String?,
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        pageSize: Int?,
        pageNumber: Int?,
        sortOrder: String,
        dropdownSearch: Int
    ): String {

        // Invoice line items sorted by Item in sortOrder, 25 per page with the caller's page
        // number.
        val lstSorts = ArrayList<SortList>()
        lstSorts.add(SortList().withOrderType(sortOrder).withOrderBy("Item"))
        val filter = ApiFilter().withSortList(lstSorts)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )

        // A project control id adds a ProjectControl_ID clause marked as an OR sibling, placed
        // before the IsActive clause.
        if (pCProject_ID != null) {
            filter.addFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "ProjectControl_ID",
                        FilterItem.Operator.EqualTo,
                        pCProject_ID, null
                    ).withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
            )
        }

        // IsActive is compared with EmployeeStatus.Active's code as text rather than with "true".
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    "IsActive",
                    FilterItem.Operator.EqualTo,
                    EmployeeStatus.Active.code.toString(),
                    null
                )
        )


        // The search group follows the fixed clauses and uses the dropdownSearch operator for
        // every name.
        if (propertyNames != null && propertyValue != null) {
            var i = 0
            for (propertyName in propertyNames) {

                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            ).withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                    )
                }
                i++
            }
        }

        // module is set last and may be null.
        filter.withModuleID(module)

        return filter.toString()
    }

    fun buildFilterForInvoiceItems(
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        pageSize: Int?,
        pageNumber: Int?,
        dropdownSearch: Int
    ): String {
        // Invoice picker sorted by InvoiceDate DESC, 25 per page, with only the optional search
        // group; no status or module is set.
        val sbt = SortList().withOrderType("DESC").withOrderBy("InvoiceDate")

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)
        val filter = ApiFilter().withSortList(sortItems)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )

        // Without both names and value the filter holds just the sort and page block.
        if (propertyNames != null && propertyValue != null) {
            var i = 0
            for (propertyName in propertyNames) {

                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                            .withConjunction(FilterItem.Conjunction.OR).withIsSibling(true)
                    )
                }
                i++
            }
        }

        return filter.toString()
    }

    fun buildFilterForPaymentInvoiceItems(
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        pageSize: Int?,
        pageNumber: Int?,
        dropdownSearch: Int
    ): String {
        // Sorted by InvoiceDate DESC, 25 per page, like buildFilterForInvoiceItems.
        val sbt = SortList().withOrderType("DESC").withOrderBy("InvoiceDate")

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)
        val filter = ApiFilter().withSortList(sortItems)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        // Three fixed AND clauses come before the optional search: InvoiceType must not be the
        // RetainerInvoices module code, IsDraft must not be "1", and Balance must be greater than
        // "0".
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    "InvoiceType",
                    FilterItem.Operator.NotEqualTo,
                    ModuleNames.RetainerInvoices.code.toString(),
                    null
                )
                .withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
        )
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    "IsDraft",
                    FilterItem.Operator.NotEqualTo,
                    "1",
                    null
                )
                .withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
        )
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    "Balance",
                    FilterItem.Operator.GreaterThan,
                    "0",
                    null
                )
                .withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
        )

        // The search group is the same as in buildFilterForInvoiceItems and is added after the
        // three fixed clauses.
        if (propertyNames != null && propertyValue != null) {
            var i = 0
            for (propertyName in propertyNames) {

                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            ).withIsSibling(false).withConjunction(FilterItem.Conjunction.AND)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                            .withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
                    )
                }
                i++
            }
        }

        return filter.toString()
    }
    //endregion

    //region Picks
    fun buildFilterForPickClasses(
        pageNumber: Int?,
        propertyValue: String?,
        propertyNames: ArrayList<String>?,
        sortName: String,
        sortOrder: String?,
        dropdownSearch: Int,
        fromModule: String
    ): String {

        // Class picker sorted by Name in sortOrder, 25 per page, IsActive compared with
        // EmployeeStatus.Active's code, and the optional search group.
        val lstSorts = ArrayList<SortList>()
        lstSorts.add(SortList().withOrderType(sortOrder).withOrderBy("Name"))
        val filter = ApiFilter().withSortList(lstSorts)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    "IsActive",
                    FilterItem.Operator.EqualTo,
                    EmployeeStatus.Active.code.toString(),
                    null
                )
        )

        // Both names and value are needed for the search; the chosen operator comes from
        // dropdownSearch.
        if (propertyNames != null && propertyValue != null) {
            var i = 0
            for (propertyName in propertyNames) {

                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                            .withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
                    )
                }
                i++
            }
        }
        // fromModule is a numeric string, and toInt() throws NumberFormatException for text that
        // is not an integer. The module is set only when its code maps to something other than
        // ModuleNames.None.
        if (ModuleNames.fromCode(fromModule.toInt()) != ModuleNames.None) {
            filter.withModuleID(ModuleNames.fromCode(fromModule.toInt()))
        }
        return filter.toString()
    }

    fun buildFilterForPickBenefits(
        isAssignment: String,
        empControl: String,
        pageNumber: Int?,
        propertyValue: String?,
        propertyNames: ArrayList<String>?,
        status: String,
        dropdownSearch: Int
    ): String {

        // Benefit picker with 25 per page; the clauses depend on isAssignment.
        val filter = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        // isAssignment "0" limits to one employee: BenefitType equal to EmployeeStatus.Active's
        // code and Employee_ID equal to empControl, both AND siblings. Any other value, not only
        // "1", lists benefits whose Status equals the active client code instead.
        if (isAssignment == "0") {
            filter
                .withAddFilter(
                    FilterItem()
                        .withOperatorFieldStartEndValue(
                            "BenefitType",
                            FilterItem.Operator.EqualTo,
                            EmployeeStatus.Active.code.toString(),
                            null
                        ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(true)
                )
            filter
                .withAddFilter(
                    FilterItem()
                        .withOperatorFieldStartEndValue(
                            "Employee_ID",
                            FilterItem.Operator.EqualTo,
                            empControl,
                            null
                        ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(true)
                )
        } else {
            filter
                .withAddFilter(
                    FilterItem()
                        .withOperatorFieldStartEndValue(
                            "Status",
                            FilterItem.Operator.EqualTo,
                            ClientStatus.Active.code.toString(),
                            null
                        )
                )
        }

        // The search group follows whichever scope branch ran.
        if (propertyNames != null && propertyValue != null) {
            var i = 0
            for (propertyName in propertyNames) {

                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                            .withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
                    )
                }
                i++
            }
        }

        return filter.toString()
    }

    fun buildFilterForPickCurrencyMultiplier(
        pageNumber: Int?,
        moduleID: Enums.ModuleNames? = null
    ): String {
        // Sort-only filter by Country with order "0"; no clauses or page block are added.
        val sbt = SortList().withOrderType("0").withOrderBy("Country")
        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter().withSortList(sortItems)

        // The module is set for any value other than ModuleNames.None, including null, since the
        // null default is not None.
        if (moduleID != ModuleNames.None)
            apiInscope.setModuleID(moduleID)
        return apiInscope.toString()
    }

    fun buildFilterForSecurityProfiles(moduleID: ModuleNames?): String {
        // Security profiles sorted by Name with order "0", with no clauses or paging.
        val sbt = SortList().withOrderType("0").withOrderBy("Name")
        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter().withSortList(sortItems)
        // Same rule as buildFilterForPickCurrencyMultiplier: a null moduleID is still set, and
        // only None is skipped.
        if (moduleID != ModuleNames.None)
            apiInscope.setModuleID(moduleID)

        return apiInscope.toString()
    }

    //endregion

    // Builders that assemble serialized API filter strings for picker and project list screens.

    fun buildFilterForPickEmployeesVendor(
        projectCont_Id : String?,
        pageNumber: Int?,
        status: String?,
        module: Enums.ModuleNames?,
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        sortOrder: String?,
        uiType: Enums.CoreSpinnerType?,
        dropdownSearch: Int
    ) : String {
        var orderBy = SortList()
        // Employee or vendor picker sorted by EmployeeID in sortOrder, 25 per page, limited to the
        // active employee status.
        val sortItem = SortList()
            .withOrderType(sortOrder)
            .withOrderBy("EmployeeID")
        var sortAll = arrayListOf(sortItem)
        var filterMaster = ApiFilter()
            .withSortList(sortAll)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        filterMaster.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue("Status",FilterItem.Operator.EqualTo,
                    Enums.EmployeeStatus.Active.code.toString(),null)
        )
        // These locals are never reassigned, so and stays false and or stays true: the first
        // search clause is not a sibling, and every later search clause, like the
        // ProjectControl_ID clause, is.
        var firstText = true
        var or = true
        var and = false
        if(propertyNames!=null && propertyValue!=null){
            for((index, field) in propertyNames.withIndex()){

                if(index ==0){//first
                    filterMaster.withAddFilter(
                        FilterItem()
                            .withIsSibling(and)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(field, FilterItem.Operator.fromCode(dropdownSearch), propertyValue,null)
                    )
                }else{
                    filterMaster.withAddFilter(
                        FilterItem()
                            .withIsSibling(or)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(field, FilterItem.Operator.fromCode(dropdownSearch), propertyValue,null)
                    )
                }
            }
        }
        // The project control clause comes after the search group in this builder, while the
        // activity and expense pickers add it before theirs.
        if(projectCont_Id!=null ) {
            filterMaster.addFilter(
                FilterItem()
                    .withIsSibling(or)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "ProjectControl_ID",
                        FilterItem.Operator.EqualTo,
                        projectCont_Id,
                        null
                    )
            )
        }
        filterMaster.withModuleID(module)
        // Vendor inclusion is turned off for TypeSubmitTo spinners and for the SimpleTimeCard
        // module, and otherwise follows firstText, which is always true here; inactive-item
        // checking is always off.
        filterMaster.setPreferences(Preferences().apply {
            setCheckUPForInActiveItems(false)
            setCheckUPForIncludeVendors(if (uiType == Enums.CoreSpinnerType.TypeSubmitTo
                                           || module == Enums.ModuleNames.SimpleTimeCard) false else firstText)
        })
        return filterMaster.toString()
    }

    fun buildFilterForPickTimeEntries(pageNumber: Int?,invoice_ID : String ) : String {
        // Lists the time entries of one invoice: 25 per page and an Invoice_ID equality, nothing
        // else.
        var filterMaster = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        filterMaster = filterMaster.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue("Invoice_ID",FilterItem.Operator.EqualTo,
                    invoice_ID,null)
        )

        return filterMaster.toString()
    }

    fun buildFilterForPickExpenseLogEntries(pageNumber: Int?,invoice_ID : String) : String {
        // Builds the same filter as buildFilterForPickTimeEntries: 25 per page and one Invoice_ID
        // equality.
        var filterMaster = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        filterMaster = filterMaster.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue("Invoice_ID",FilterItem.Operator.EqualTo,
                    invoice_ID,null)
        )

        return filterMaster.toString()
    }


    fun buildFilterForPickProjects(
        pCEmployee_ID : String?,
        module: Enums.ModuleNames?,
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        pageSize: Int?,
        pageNumber: Int?,
        sortOrder: String,
        dropdownSearch: Int
                                  ) : String {
        var orderBy = SortList()

        // Project picker sorted by DisplayProject in sortOrder, 25 per page, active project status
        // only.
        val sortItem = SortList()
            .withOrderType(sortOrder)
            .withOrderBy("DisplayProject") //first we created a sort order and then we put in into a list
        var sortAll = arrayListOf(sortItem)
        var filterMaster : ApiFilter
        filterMaster = ApiFilter()
            .withSortList(sortAll)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        filterMaster.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue("Status",
                    FilterItem.Operator.EqualTo,
                    Enums.ProjectStatus.Active.code.toString(),
                    null)
        )

        // and is always true, so the employee clause and the prevent-entry clause are both
        // siblings and vendor inclusion is always on.
        var and = true
        if(pCEmployee_ID!=null){
            filterMaster.addFilter(
                FilterItem()
                    .withIsSibling(and)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "PCEmployee_ID",
                        FilterItem.Operator.EqualTo, pCEmployee_ID, null)
            )
        }

        //Time and expense modules only list projects that do not prevent that kind of entry
        if(module == Enums.ModuleNames.TimeEntry
            || module == Enums.ModuleNames.ExpenseLog
            || module == Enums.ModuleNames.Timer){
            // TimeEntry and Timer check PreventTimeEntry while ExpenseLog checks
            // PreventExpenseEntry; the value compared is the text "null", not a Kotlin null.
            filterMaster.addFilter(
                FilterItem()
                    .withIsSibling(and)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(if(module==Enums.ModuleNames.TimeEntry || module ==Enums.ModuleNames.Timer)"PreventTimeEntry" else "PreventExpenseEntry",
                        FilterItem.Operator.EqualTo,"null",null)
            )
        }
        // Search clauses come after the scope clauses; the first opens with AND as a non-sibling
        // and the rest are OR siblings.
        if(propertyNames!=null && propertyValue!=null){
            for((index, field) in propertyNames.withIndex()){

                if(index ==0){//first
                    filterMaster.withAddFilter(
                        FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(field, FilterItem.Operator.fromCode(dropdownSearch), propertyValue,null)
                    )
                }else{
                    filterMaster.withAddFilter(
                        FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(field, FilterItem.Operator.fromCode(dropdownSearch), propertyValue,null)
                    )
                }
            }
        }

        // module is set even when null, after all clauses are in place.
        filterMaster.withModuleID(module)
        filterMaster.setPreferences(Preferences().apply {
            setCheckUPForInActiveItems(false)
            setCheckUPForIncludeVendors(and)
        })

        return filterMaster.toString()
    }


    fun buildFilterForPickProjectsClientPerformance (
        pCClient_ID : String?,
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        pageSize: Int?,
        pageNumber: Int?,
        dropdownSearch: Int
                                                    ) : String {
        var orderBy = SortList()

        // Client-performance project picker: sort by ProjectID with order "0", 25 per page, active
        // status, an optional Client_ID sibling, an optional search group, and vendor inclusion
        // on; no module is set.
        val sortOrder = SortList()
            .withOrderType("0")
            .withOrderBy("ProjectID") //first we created a sort order and then we put in into a list
        var sortAll = arrayListOf(sortOrder)
        var filterMaster = ApiFilter()
            .withSortList(sortAll)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        filterMaster.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue("Status",
                    FilterItem.Operator.EqualTo,
                    Enums.ProjectStatus.Active.code.toString(), null)
        )
        val and = true
        if(pCClient_ID!=null){
            filterMaster.addFilter(
                FilterItem()
                    .withIsSibling(and)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Client_ID",
                        FilterItem.Operator.EqualTo, pCClient_ID, null)
            )
        }
        // The search group follows the optional client clause.
        if(propertyNames!=null && propertyValue!=null){
            for((index, field) in propertyNames.withIndex()){

                if(index ==0){//first
                    filterMaster.withAddFilter(
                        FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(field, FilterItem.Operator.fromCode(dropdownSearch), propertyValue,null)
                    )
                }else{
                    filterMaster.withAddFilter(
                        FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(field, FilterItem.Operator.fromCode(dropdownSearch), propertyValue,null)
                    )
                }
            }
        }

        filterMaster.setPreferences(
            Preferences().apply {
                setCheckUPForInActiveItems(false)
                setCheckUPForIncludeVendors(and)
            })

        return filterMaster.toString()
    }

    fun buildFilterForPickProjectsPayment(
        pCClient_ID: String?,
        fromModule: Enums.ModuleNames,
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        pageSize: Int?,
        pageNumber: Int?,
        sortOrder: String?,
        dropdownSearch: Int
    ): String {

        var orderBy = SortList()

        // Payment project picker: built like buildFilterForPickProjects without the employee and
        // prevent-entry clauses, limited instead by an optional Client_ID; fromModule is always
        // set as the module.
        val sortItem = SortList()
            .withOrderType(sortOrder)
            .withOrderBy("DisplayProject")

        val sortAll = arrayListOf(sortItem)
        var filterMaster: ApiFilter

        filterMaster = ApiFilter()
            .withSortList(sortAll)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        filterMaster.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue("Status",
                    FilterItem.Operator.EqualTo,
                    Enums.ProjectStatus.Active.code.toString(),
                    null)
        )

        // isFirstText is a fixed true used both as the client clause's sibling flag and as the
        // vendor-inclusion preference.
        val isFirstText = true
        if (pCClient_ID != null){
            filterMaster.addFilter(
                FilterItem()
                    .withIsSibling(isFirstText)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Client_ID",
                        FilterItem.Operator.EqualTo,
                        pCClient_ID,
                        null)
                )
        }

        // The search group is added after the client clause with the dropdownSearch operator.
        if (propertyNames != null && propertyValue != null) {
            for ((index, field) in propertyNames.withIndex()) {

                if (index == 0)
                {//first
                    filterMaster.withAddFilter(
                        FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(field,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue,
                                null)
                    )
                }
                else
                {
                    filterMaster.withAddFilter(
                        FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(field,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue,
                                null)
                    )
                }
            }
        }

        filterMaster.withModuleID(fromModule)
        filterMaster.setPreferences(
            Preferences().apply {
                setCheckUPForInActiveItems(false)
                setCheckUPForIncludeVendors(isFirstText)
            })

        return filterMaster.toString()
    }

    fun buildFilterForPickProjectsPurchaseOrder(
        pCEmployee_ID : String?,
        pCClient_ID: String?,
        fromModule: Enums.ModuleNames,
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        pageSize: Int?,
        pageNumber: Int?,
        sortOrder: String?,
        dropdownSearch: Int
                              ) : String {
        var orderBy = SortList()

        // Purchase-order project picker sorted by DisplayProject in sortOrder, 25 per page.
        val sortItem = SortList()
            .withOrderType(sortOrder)
            .withOrderBy("DisplayProject") //first we created a sort order and then we put in into a list
        var sortAll = arrayListOf(sortItem)
        var filterMaster : ApiFilter
        filterMaster = ApiFilter()
            .withSortList(sortAll)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        // Here the PCEmployee_ID clause is added before the active Status clause and Client_ID
        // after it; both optional scope clauses are siblings because and is always true.
        var and = true
        if(pCEmployee_ID!=null){
            filterMaster.addFilter(
                FilterItem()
                    .withIsSibling(and)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "PCEmployee_ID",
                        FilterItem.Operator.EqualTo, pCEmployee_ID, null)
            )
        }
        filterMaster.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue("Status",
                    FilterItem.Operator.EqualTo,
                    Enums.ProjectStatus.Active.code.toString(), null)
        )
        if(pCClient_ID!=null){
            filterMaster.addFilter(
                FilterItem()
                    .withIsSibling(and)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Client_ID",
                        FilterItem.Operator.EqualTo, pCClient_ID, null)
            )
        }
        // The search group follows all scope clauses.
        if(propertyNames!=null && propertyValue!=null){
            for((index, field) in propertyNames.withIndex()) {
                if(index ==0){//first
                    filterMaster.withAddFilter(
                        FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(field, FilterItem.Operator.fromCode(dropdownSearch), propertyValue,null)
                    )
                }else{
                    filterMaster.withAddFilter(
                        FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(field, FilterItem.Operator.fromCode(dropdownSearch), propertyValue,null)
                    )
                }
            }
        }
        // fromModule is set as the module, and vendor inclusion is on.
        filterMaster.withModuleID(fromModule)
        filterMaster.setPreferences(Preferences().apply {
            setCheckUPForInActiveItems(false)
            setCheckUPForIncludeVendors(and)
        })

        return filterMaster.toString()
    }

    fun buildFilterForProjects(
        orderBy : Enums.SortOrder,
        pageSize: Int?,
        pageNumber: Int?,
        filterItems : ArrayList<FilterItem>?
    ) : String {
        var sortList = SortList()

        // Project list overload picked by its four-argument signature: sort by ProjectID with the
        // SortOrder ordinal, paging from the nullable arguments, additional project details asked
        // for and the Project module set.
        val sortOrder = SortList()
            .withOrderType(orderBy.ordinal.toString())
            .withOrderBy("ProjectID") //first we created a sort order and then we put in into a list
        val sortAll = arrayListOf(sortOrder)
        var filterMaster = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            ).withSortList(sortAll)
            .withGetProjectAdditionalDetails(true)
            .withModuleID(Enums.ModuleNames.Project)

        // With no caller items the list defaults to top-level active projects: Parent_ID compared
        // with the text "null" plus the active Status. Otherwise the caller items go in and no
        // Parent_ID clause is added.
        if(filterItems == null || filterItems?.size == 0){
            filterMaster.withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue("Parent_ID",FilterItem.Operator.EqualTo,
                        "null",null)
            )

            filterMaster.withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Status",FilterItem.Operator.EqualTo,
                        Enums.ProjectStatus.Active.code.toString(),null)
            )
        }
        else{
            filterItems?.forEach { filterItem ->
                filterMaster.addFilter(filterItem)
            }
            //only default to active projects when no status filter was supplied
            if (!filterItems.any { it.field == "Status" }) {
                // The Status check above compares field names exactly, so a caller item named with
                // another letter case does not stop this default from being added.
                filterMaster.withAddFilter(
                    FilterItem()
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Status",FilterItem.Operator.EqualTo,
                            Enums.ProjectStatus.Active.code.toString(),null)
                )
            }
        }



        val str = filterMaster.toString()
        return str
    }

    fun buildFilterForProjectInfobar(
        pageSize: Int?,
        pageNumber: Int?,
        filterItems : ArrayList<FilterItem>?
    ) : String {
        var orderBy = SortList()

        val sortOrder = SortList()
            .withOrderType("0")
            .withOrderBy("ProjectID") //first we created a sort order and then we put in into a list
        val sortAll = arrayListOf(sortOrder)
        // Info-bar counterpart of the project list: same sort, details flag and module, but caller
        // items are copied only when present and no Parent_ID or Status default is ever added.
        var filterMaster = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            ).withSortList(sortAll)
            .withGetProjectAdditionalDetails(true)
            .withModuleID(Enums.ModuleNames.Project)

        if(filterItems!=null && filterItems?.size != 0){
            filterItems?.forEach { filterItem ->
                filterMaster.addFilter(filterItem)
            }
        }

        val str = filterMaster.toString()
        return str
    }

    fun buildFilterForReviewLocations(pageSize: Int?,pageNumber: Int?,module : Enums.ModuleNames) : String {
        // Review-location list sorted by SortOrder with order "0", paged by the nullable arguments
        // and tagged with the given module.
        val sortOrder = SortList()
            .withOrderType("0")
            .withOrderBy("SortOrder")

        val sortAll = arrayListOf(sortOrder)
        var filterMaster = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            ).withSortList(sortAll).withModuleID(module)

        // Inactive-item checking is off and vendor inclusion on for this list.
        filterMaster.setPreferences(Preferences().apply {
            setCheckUPForInActiveItems(false)
            setCheckUPForIncludeVendors(true)
        })

        val string = filterMaster.toString()

        return string
    }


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

        // The sort column depends on the module: DisplayName for Lead, Prospect and Opportunity,
        // Subject for FollowUp, QuoteID for Quote, Name for ResourceLibrary; other modules take
        // the else value.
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

        // Caller items go in before the search, parent and period clauses built below.
        if (filterItems != null)
            filter.addFilters(filterItems)

        // Search needs a non-empty propertyNames and a query with non-blank text; a blank query
        // adds nothing even when names are given.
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

        // Parent scoping is picked in order. FollowUp always uses Entity_ID, whatever parentType
        // is; otherwise an Opportunity parent uses Opportunity_ID and a Prospect parent
        // Prospect_ID. Any other parentType, or a blank parentID, adds no parent clause.
        if (!parentID.isNullOrBlank()) {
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

        // The triple's first is the time-period code and the other two are the range bounds; a
        // null first is sent as the text "null". The date column depends on module: StartDate for
        // Campaign and FollowUp, ProposalDate for Proposal, TargetDate for the rest.
        periodFilter?.let {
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

    fun buildFilterForCreditCards(
        pageSize: Int?,
        pageNumber: Int?,
        filterItems: ArrayList<FilterItem>? = null,
        searchQuery: String? = null,
        accountID: String? = null
    ): String {

        // Credit-card list sorted by PaymentDate with order "0" and tagged CreditCard; the module
        // is set again at the end with the same value.
        val filter = ApiFilter()
            .withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
            .withSortList(arrayListOf(SortList().withOrderType("0").withOrderBy("PaymentDate")))
            .withModuleID(Enums.ModuleNames.CreditCard)

        filterItems?.let {
            filter.addFilters(it)
        }

        // A non-null accountID adds an Account_ID equality as a non-sibling AND, after any caller
        // items.
        accountID?.let {
            filter.withAddFilter(
                FilterItem().withIsSibling(false)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Account_ID", FilterItem.Operator.EqualTo, accountID, null)
            )
        }

        // Free text is matched with Contains over the fixed columns Number, DisplayAccount and
        // PurchaseFromID, Number opening the group.
        if (!searchQuery.isNullOrBlank()) {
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

    fun buildFilterForGeneralJournals(
        pageSize: Int?,
        pageNumber: Int?,
        filterItems: ArrayList<FilterItem>? = null,
        searchQuery: String? = null,
        periodFilter: Triple<Int?, String?, String?>? = null
    ): String {

        // General-journal list sorted by Date with order type "1", paged from the nullable
        // arguments and tagged GeneralJournal.
        var filter = ApiFilter()
            .withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
            .withSortList(arrayListOf(SortList().withOrderType("1").withOrderBy("Date")))
            .withModuleID(Enums.ModuleNames.GeneralJournal)

        filterItems?.let {
            filter.addFilters(it)
        }

        // Non-blank text is matched with Contains on DisplayAccount, then Number as an OR sibling.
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

        // A period triple adds a Date range added last; its code is turned into text, so a null
        // code becomes "null".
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

    fun buildFilterForEmployeeVendorCompactLinkedWithHost(
        pageSize: Int?,
        pageNumber: Int?,
        module: Enums.ModuleNames? = null,
        propertyNames: Array<String>? = null,
        searchQuery: String? = null
    ): String {
        // Sorted by ID with order "0", with an optional Contains search over propertyNames when
        // both the names and non-blank text are given.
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

        // HasGroup "true" is added on every call, after the search group.
        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("HasGroup", FilterItem.Operator.EqualTo, "true", null)
        )

        // Inactive-item checking is off and vendor inclusion on.
        filter.preferences = Preferences().apply {
            checkUPForInActiveItems = false
            checkUPForIncludeVendors = true
        }

        return filter.toString()
    }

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
        // Time-card period totals sorted by Date DESC; every scope value is its own non-sibling
        // AND equality: StartDate, EndDate, Employee_ID, TimeCardPeriod and ShowEmpty, each passed
        // even when null.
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
        // TimeCardPeriod is the SimpleTimeCard enum's ordinal as text, so reordering that enum
        // changes the value sent; the first constant gives "0".
        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                .withOperatorFieldStartEndValue("TimeCardPeriod", FilterItem.Operator.EqualTo, period.ordinal.toString(), null)
        )

        val showEmptyValue = if(showEmptyPeriodsWeekList) "0" else "1"
        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                .withOperatorFieldStartEndValue("ShowEmpty", FilterItem.Operator.EqualTo, showEmptyValue, null)
        )

        // The SimpleTimeCard module is set after all clauses.
        filter.withModuleID(Enums.ModuleNames.SimpleTimeCard)

        // Both preference checks are off for this request.
        filter.preferences = Preferences().apply {
            checkUPForInActiveItems = false
            checkUPForIncludeVendors = false
        }
        return filter.toString()
    }

    fun buildFilterForProjectStructure(
            project_id: String,
            filterItems: ArrayList<FilterItem>?
    ): String {
        // Whole project tree: every project whose RootProject_ID is project_id, with additional
        // details, no paging or sort; caller items follow only when the list is non-empty.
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
        // Activity list sorted by ActivityID with the SortOrder ordinal as order type, paged by
        // the given values and tagged Activity.
        sortlist = SortList().withOrderType(sortOrder.ordinal.toString()).withOrderBy("ActivityID")
        val sortListArray = ArrayList<SortList>()
        sortListArray.add(sortlist)
        val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNum)
        val filter = ApiFilter()
                .withSortList(sortListArray)
                .withPageInfo(pageInfo)
                .withModuleID(Enums.ModuleNames.Activity)

        // Caller items are appended in order; a null list adds nothing and no status default is
        // applied.
        if (filterItems != null) {
            for (filterItem in filterItems) {
                filter.addFilter(filterItem)
            }
        }
        return filter.toString()
    }

    fun buildFilterForPto(
            empId: String?,
            pageSize: Int,
            pageNum: Int,
            filterItems: ArrayList<FilterItem>?,
            mContext: Context
    ): String {
        // PTO list sorted by DateRequested with order type "1".
        var sortlist = SortList()
        sortlist = SortList().withOrderType("1").withOrderBy("DateRequested")
        val sortListArray = ArrayList<SortList>()
        sortListArray.add(sortlist)
        val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNum)

        val filter = ApiFilter()
        // A page size of -1 leaves out the page block entirely, while any other value, including
        // 0, sends both size and number.
        if (pageSize != -1)
            filter.withPageInfo(pageInfo)
        filter.withModuleID(Enums.ModuleNames.PersonalTimeOff).withSortList(sortListArray)

        // The saved PTO quick filter is read here and again at the when below. With myrequests and
        // a non-null empId the list is limited to that employee through an AND sibling.
        if (empId != null) {
            val ptoQuickFilter: Enums.PtoQuickFilter = Enums.PtoQuickFilter.fromCode(NonPersistantPrefs.getSelectedPtoQuickFilter(mContext))
            if (ptoQuickFilter == Enums.PtoQuickFilter.myrequests) {
                filter.addFilter(FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, empId, null))
            }
        }
        // Caller items go in after the employee clause and before the workflow clause.
        if (filterItems != null && filterItems.size > 0) {
            for (filterItem in filterItems) {
                filter.addFilter(filterItem)
            }
        }


        // approvals and myrequests add nothing here. toBeSubmitted, pendingApproval and rejected
        // each add a WorkflowAction equality on the Submit, Approve or Reject action code; those
        // codes are force-unwrapped and must be non-null.
        when (Enums.PtoQuickFilter.fromCode(NonPersistantPrefs.getSelectedPtoQuickFilter(mContext))) {
            Enums.PtoQuickFilter.approvals -> {
            }
            Enums.PtoQuickFilter.myrequests -> {
            }
            Enums.PtoQuickFilter.toBeSubmitted -> {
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
            else -> {}
        }
        return filter.toString()
    }


    fun buildFilterForEmployee(pageSize: Int, pageNum: Int, filterItems: ArrayList<FilterItem>?, sortOrder: Enums.SortOrder = Enums.SortOrder.az): String {
        val apiFilter: ApiFilter
        val pageInfo: PageInfo
        // Employee list sorted by EmployeeID with the SortOrder ordinal, az by default, paged and
        // tagged Employee.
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
        // When the caller passes a list, its items go in first and the active Status default is
        // added only if none of them is named Status exactly; an empty list therefore still gets
        // the default. The let block returns Unit, so run is reached only for a null list, which
        // gets the default alone.
        filterItems?.let {
            for (filterItem in filterItems) {
                apiFilter.addFilter(filterItem)
            }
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

        // A missing bound falls back to the current moment, so with neither given the range starts
        // and ends at now.
        val filterDateStart : DateTime = startDate ?: DateTime.now()
        val filterDateEnd : DateTime = endDate ?: DateTime.now()

        val filterDateStartCore : String = DateUtils.printAsCoreFormattedString(filterDateStart)
        val filterDateEndCore : String = DateUtils.printAsCoreFormattedString(filterDateEnd)
        var apiFilter = ApiFilter()
                .withPageInfo(pageInfo)
                .withModuleID(Enums.ModuleNames.TimeEntry)

        // The Date range is added whenever a list is passed, even an empty one, and is left out
        // only when filterItems is null.
        if(filterItems != null && filterItems.size >= 0) {
            val dateEndFilter = FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Date", FilterItem.Operator.Range, filterDateStartCore, filterDateEndCore)
            apiFilter.withAddFilter(dateEndFilter)
        }
        // Caller items are copied while checking, ignoring case, whether any of them names
        // Employee_ID or EmployeeID.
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
            // A group filter already narrows the employees, so the current employee is only added without one
            val filterlist = listOf<String>("EmployeeGroup_ID", "VendorGroup_ID", "ProjectGroup_ID", "ActivityGroup_ID", "ExpenseGroup_ID")
            var haveGroupFilter = false
            filterItems?.let { filterList->
                if(filterList.any{filterlist.contains(it.field)}) {
                    haveGroupFilter = true
                }
            }
            // With neither an employee nor a group field present, employee_ID is added as an AND
            // equality even if null; a null filterItems also reaches this point and gets the
            // clause.
            if(haveGroupFilter==false) {
                val employeeFilter = FilterItem()
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, employee_ID, null)

                apiFilter.withAddFilter(employeeFilter)

            }
        }
        return apiFilter.toString()
    }

    fun buildFilterForExpenseEntryInfoBar(
        pageSize: Int?,
        pageNum: Int?,
        filterItems: ArrayList<FilterItem>?,
        employee_ID: String?,
        startDate: DateTime?,
        endDate: DateTime?
    ): String {
        // Expense counterpart of buildFilterForTimeEntryInfoBar: same date fallback and the same
        // employee and group checks, tagged ExpenseLog instead of TimeEntry.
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

        // As in the time-entry version, the Date range is added for any non-null list, empty
        // included.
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
            // Group field names are compared exactly, while the employee check above ignores case.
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

    /**
     * Maps a workflow widget to an EntityType equality on the PersonalTimeOff, Invoice or
     * VendorBill module code. Any other widget type gives null rather than a string, so callers
     * must handle a missing filter.
     */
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
    return apiFilter?.toString() ?: null;
}

    fun buildFilterForVendorBillList(pageSize: Int, pageNum: Int, filterItems: ArrayList<FilterItem>?): String {
        val apiFilter: ApiFilter?
        val pageInfo: PageInfo
        // Vendor bill list sorted by Date with order "1", paged and tagged VendorBill, with caller
        // items appended and no defaults.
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
        // Check list sorted by CheckDate with order "1", paged and tagged Check.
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
        // A null or blank account id adds no account clause; otherwise Account_ID is a non-sibling
        // AND after the caller items.
        if (!accounntId.isNullOrBlank()) {
            apiFilter.withAddFilter(FilterItem()
                    .withIsSibling(false)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Account_ID", FilterItem.Operator.EqualTo, accounntId, null))
        }
        // The first property starts the search group, the others are OR-ed siblings
        if (!propertyNames.isNullOrEmpty() and !searchQuery.isNullOrBlank()) {
            // The condition uses the non-short-circuit and, so both checks run; the !! here is
            // reached only when propertyNames is non-null and non-empty and the query has
            // non-blank text.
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
        // Purchase-order list sorted by Date with order "1", tagged PurchaseOrder: caller items,
        // an optional search, then an optional Date period range.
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
        // Both checks run because and does not short-circuit; the !! is reached only with a
        // non-empty names array and non-blank text.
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
        // The triple's members are non-null here, so the period code and both bounds are real
        // values whenever a period is given.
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
        // Info-bar version: only the module, the caller items and the optional Date period clause,
        // with no paging or sort.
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


    /**
     * Dashboard to-do filter: items assigned to parent_ID whose Status equals the to-do filter
     * widget saved in shared preferences, with the given paging.
     */
    fun buildFilterForDashboardToDo(pageSize: Int, pageNum: Int, parent_ID: String, mContext: Context): String {
        val apiFilter: ApiFilter?
        val pageInfo: PageInfo

        //retrieve selected widget from shared preferences
        var selectedFilterWidget = SharedPrefs.getSelectedToDoFilterWidget(mContext)

        pageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNum)
        // The Status value is the saved widget selection turned into text, read at the time of the
        // call.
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
        // As in buildFilterForDownloadPdf, FilterList is renamed to Filters in the returned text.
        var filter1 = filter.replace("FilterList", "Filters")
        return filter1
    }

    fun buildFilterForReminderToDo(pageSize: Int, pageNum: Int, filterItems: ArrayList<FilterItem>): String {
        val apiFilter: ApiFilter?
        val pageInfo: PageInfo
        // Reminder to-dos: paging plus the caller's items in order; the list may be empty but not
        // null.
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
        for (filterItem in filterItems) {
            apiFilter.addFilter(filterItem)
        }

        return apiFilter.toString()
    }

@Throws(JsonProcessingException::class)
@JvmOverloads
fun buildFilterForDashboardWidget(widget : Widget?, filterItems: ArrayList<FilterItem>?, pageSize: Int, pageNumber: Int, addLevel: Boolean = false) : String{
    val filter = DashboardDefaultFilter()
    filter.dashboardWidget_ID = widget?.dashboardWidget_ID
    // With a null widget the id is null and the name becomes the text "null", because a null
    // widgetID turns into "null" when the string is appended.
    filter.name = widget?.widgetID?.toString() + ""
    filter.saveParameter = 0
    // addLevel adds a Level equals "0" clause to the caller's own list, so that list keeps the
    // clause after the call; without a list nothing is added.
    if(addLevel && filterItems != null) {
        filterItems.add(FilterItem()
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Level", FilterItem.Operator.EqualTo, "0", null))
    }
    // Any non-null list, even empty, switches saveParameter from 0 to 1 and becomes the filter
    // list; null keeps 0 and sets no list.
    if(filterItems != null && filterItems.size >= 0) {
        filter.saveParameter = 1
        filter.filterList = filterItems
    }
    // Paging is set only when neither value is -1; using and evaluates both comparisons.
    if((pageSize != -1) and (pageNumber != -1)) {
        filter.pageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNumber)
    }
        return filter.toString()
}

    @JvmStatic
    fun buildFilterForCampaignWidget(campaignID : String, widgetType: String, margin : Int, pageSize: Int, pageNumber: Int): String {
        val filter = DashboardDefaultFilter()
        filter.filterList = arrayListOf(FilterItem()
                                .withConjunction(FilterItem.Conjunction.AND)
                                .withOperatorFieldStartEndValue("Campaign_ID", FilterItem.Operator.EqualTo, campaignID, null),
                            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                                .withOperatorFieldStartEndValue(widgetType, FilterItem.Operator.EqualTo, margin.toString(), null))
        filter.saveParameter = 0
        filter.pageInfo = PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNumber)
        filter.viewByProspect = margin
        filter.viewByOpportunity = margin
        return filter.toString()
    }

    // Builds the filter query strings for invoices, payments,
    // notifications, time cards and reports.

    fun buildFilterForDashboardWorkFlowWidget(
        widget: Widget,
        workFlowWidgetType: Enums.WorkFlowWidgetType
    ): String {
        // Saved widget filter (saveParameter 1) with one non-sibling OR clause: EntityType equals
        // the workflow type's code, with its value type set from the SingleSelectDropdown custom
        // field type's toString; the widget's name becomes the filter name.
        val defaultPermissionFilter = DashboardDefaultFilter()
        defaultPermissionFilter.dashboardWidget_ID = widget.dashboardWidget_ID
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
        // The InvoiceNumber sort with order "1" comes only together with paging; if either value
        // is null the filter has neither.
        if (pageNum != null && pageSize != null) {
            val sortList =
                SortList().withOrderType("1").withOrderBy("InvoiceNumber")
            val list: ArrayList<SortList> = ArrayList()
            list.add(sortList)
            filter.withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNum))
                .withSortList(list)
        }

        // Caller items are added as one batch through addFilters.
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
        // Sorted by ActionDate DESC, then the caller items; no page block or module is set.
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

    fun pagingFilter(pageSize: Int, pageNum: Int, filterItems: ArrayList<FilterItem>?): String {
        // Generic filter: paging plus the caller items in order, with no sort or module.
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
        // Reviewer entries in a date range: paging, a Date Range on the core-formatted bounds,
        // caller items only when the list is non-empty, then an entry-type clause from the saved
        // reviewer quick filter.
        val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNumber)
        val fromDate = DateUtils.printAsCoreFormattedString(dateFrom)
        val toDate = DateUtils.printAsCoreFormattedString(dateTo)
        val filter = ApiFilter().withPageInfo(pageInfo)
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        "Date", FilterItem.Operator.Range, fromDate, toDate
                    )
            )


        if (filterItems != null && filterItems.size > 0) {
            for (filterItem in filterItems) {
                filter.addFilter(filterItem)
            }
        }

        // TIME narrows to the TimeEntry module code and EXPENSE to ExpenseLog, each as an AND
        // sibling; other selections add nothing.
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

    fun buildTempReviewerFilter(
        pageSize: Int?,
        pageNumber: Int?,
        filterItems: ArrayList<FilterItem>?,
        mContext: Context,
    ): String {
        val apiFilter = ApiFilter()
        // Paging is added only when both values are given, then the caller items; no reviewer
        // quick filter is read here.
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
        // Time entries in a date range, sorted by CreatedOn with order "0", tagged TimeEntry, with
        // caller items after the Date range.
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
        // filterItems is force-unwrapped here, so this builder needs a non-null list even though
        // the parameter is nullable. Both calls check for either spelling of the employee field,
        // ignoring case, and the second result is the one used below.
        val isEmpID = findPropertyInFilter(filterItems!!, "Employee_ID")
        val isEmpID2 = findPropertyInFilter(filterItems, "EmployeeID")
        val groupFields = listOf(
            "EmployeeGroup_ID",
            "VendorGroup_ID",
            "ProjectGroup_ID",
            "ActivityGroup_ID",
            "ExpenseGroup_ID"
        )

        // An employee id is added only when no employee field was supplied; a null empId adds
        // nothing.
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

        // With no sort model the card sorts by DisplayProject ascending. Otherwise sortBY indexes
        // TimeCardSort.values() by position, so it must lie between 0 and the last constant, and
        // an out-of-range value throws ArrayIndexOutOfBoundsException; orderType's text becomes
        // the order type.
        val list = if (timeCardSort == null) {
            arrayListOf(
                SortList().withOrderType(SortType.ASC.name).withOrderBy("DisplayProject")
            )
        } else {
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
        // Page size is fixed at 1000, with the caller's page number.
        val pageInfo = PageInfo().withPageSize(1000).withPageNumber(pageNumber)
        val fromDate = DateUtils.printAsCoreFormattedString(dateFrom)
        val toDate = DateUtils.printAsCoreFormattedString(dateTo)
        // The Date range, Employee_ID and TimeCardPeriod (the SimpleTimeCard ordinal) are all
        // non-sibling AND clauses added before the caller items, so caller clauses come last.
        val filter = ApiFilter().withPageInfo(pageInfo).withSortList(list)
            .withAddFilter(
                FilterItem()
                    .withIsSibling(false)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Date", FilterItem.Operator.Range, fromDate, toDate
                    )
            ).withModuleID(Enums.ModuleNames.SimpleTimeCard)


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
        filterItems?.let { itemList ->
            for (filterItem in itemList) {
                filter.addFilter(filterItem)
            }
        }
        // Both preference checks are on for time cards.
        val preferences = Preferences()
        preferences.checkUPForInActiveItems = true
        preferences.checkUPForIncludeVendors = true
        filter.preferences = preferences

        return filter.toString()
    }

    /**
     * Returns true when any item's field is Employee_ID or EmployeeID, ignoring case; an empty
     * list gives false.
     */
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
        // Page size 0 with no page number. When a timestamp is known, only settings with
        // LastUpdated at or after it are asked for; null leaves that limit out.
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
        // New-invoice filter: Project_ID and InvoiceDate equalities, CreateFrom set to
        // ApprovedTimeExpense as a non-sibling AND, and non-billable items shown; nulls are passed
        // into the clauses.
        val filter = ApiFilter()
            .withAddFilter(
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
                    "InvoiceDate", FilterItem.Operator.EqualTo, invoiceDate, null
                )
        )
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
        filter.showNonBillableItems = true
        return filter.toString()
    }

    fun buildFilterForAddNewPayment(
        project_id: String?,
        client_id: String?,
        invoiceID: String?
    ): String {
        val filter = ApiFilter()
        // A null or blank invoice id gives Project_ID and Client_ID equalities; otherwise only
        // Invoice_ID is used, and project and client are not added.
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
        // Invoice_ID and Project_ID equalities, the second as an AND sibling; null ids are passed
        // into the clauses.
        val filter = ApiFilter()
            .withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Invoice_ID", FilterItem.Operator.EqualTo, invoice_ID, null
                    )
            )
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
        // InvoiceType is compared with the toString of the module found by name through
        // ModuleNames.fromString, not with its code.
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
        // Client, project and payment ids each add an AND sibling only when non-null, in that
        // order.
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
        // Single Payment_ID equality with no paging or module.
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
        // System reports of one group sorted by ReportFileName with order "0": a ReportGroup
        // equality, then IsSystem "true" as an AND sibling.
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


    /**
     * Builds the filter for the custom reports of a report group.
     * @param reportGroup - type of Report
     * */
    fun buildFilterForCustomReportDetails(reportGroup: String): String {
        val sortList1 = SortList()
        // Custom reports of one group, sorted by ReportFileName with order "0".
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

        // Custom reports differ from buildFilterForStandardReportDetails only in comparing
        // IsSystem with "0" instead of "true".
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
        // reportGroup is matched with Contains against ReportName; IsSystem takes the Boolean as
        // "true" or "false", and the ReportCenter module is set.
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
        // Memorized-report search: Contains on MemorizedReportName, sorted by ReportFileName,
        // tagged ReportCenter.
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
        // Favourite search: the same MemorizedReportName Contains plus IsFavourite "true", both
        // with AND.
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
        // All favourites sorted by ReportFileName, with no module or paging.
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
        // Memorized reports of one group: a MemorizedGroup equality as an AND sibling, sorted by
        // ReportFileName.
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
        // Notification search, 25 per page with the caller's page number.
        var apif: ApiFilter = ApiFilter()
        var pi = PageInfo().withPageSize(25).withPageNumber(pageNumber)
        apif.withPageInfo(pi)
        // The Contains group over propertyNames is added only when both the names and the value
        // are non-null.
        propertyNames?.let { filterList ->
            propertyValue?.let { value ->
                var propertyCounter: Int = 0
                for (propertyName in filterList) {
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
        // Sorts ascending by sortOrder, which holds a column name here; the Project filter name
        // replaces it with DisplayProject.
        val sortList =
            SortList().withOrderType("Asc").withOrderBy(sortOrder)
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
        // Each saved Filter becomes a FilterItem: conjunction code 1 means AND and anything else,
        // including null, means OR; the operator code is force-unwrapped, so a Filter without one
        // throws.
        filters?.forEach {
            var conjunction: Conjunction = OR

            it.conjunction?.let { con ->
                if (con == 1) conjunction =
                    AND
            }

            var operator = FilterItem.Operator.fromCode(it.operator!!)

            var discretValues = it.discreteValues

            val filterItem = FilterItem()
                .withIsSibling(it.isSibling)
                .withConjunction(conjunction)
            // Discrete values, when present, take precedence over the start and end values and are
            // cast to ArrayList<String>; the cast throws ClassCastException if the list is not an
            // ArrayList.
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
        // The converted items are added after the whole list is built, in the same order as
        // filters.
        filterArrayList.forEach { apif.addFilter(it) }
        apif.withModuleID(module)
        // A page size or page number of -1 means no paging
        if (pageSize != -1 && pageNumber != -1)
            // A null size or number still passes the -1 check and is sent as null.
            apif.setPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )
        // Both preference checks are on for these fetches.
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
        // Shares the Filter-to-FilterItem conversion of
        // buildFilterForFilterFetchingListForSingleEnumRange, then adds one search clause; unlike
        // it there is no Project sort override.
        val sortList =
            SortList().withOrderType("Asc").withOrderBy(sortOrder)

        var dSortLists = ArrayList<SortList>().apply {
            add(sortList)
        }

        val apif = ApiFilter()
            .withSortList(dSortLists)


        val filterArrayList = arrayListOf<FilterItem>()
        filters?.forEach {
            var conjunction: Conjunction = OR

            // Conjunction code 1 gives AND; any other code or a missing one leaves OR.
            it.conjunction?.let { con ->
                if (con == 1) conjunction = Conjunction.AND
            }

            var operator = FilterItem.Operator.fromCode(it.operator!!)

            var discretValues = it.discreteValues

            val filterItem = FilterItem()
                .withIsSibling(it.isSibling)
                .withConjunction(conjunction)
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

        // The search clause is typed Text by the enum name, is not a sibling, and uses the
        // dropdownSearch operator on guidPropertyToSearchOn, which must be non-null or the !!
        // throws.
        val searchFilter=FilterItem()
            .withIsSibling(false)
            .withValueType(Enums.CustomFieldType.Text.name)
            .withConjunction(Conjunction.AND)
        apif.addFilter(searchFilter.withOperatorFieldStartEndValue(
            guidPropertyToSearchOn!!,
            FilterItem.Operator.fromCode(dropdownSearch)
            , searchQuery, ""))

        apif.withModuleID(module)
        // A page size or page number of -1 means no paging
        if (pageSize != -1 && pageNumber != -1)
            // A null size or number passes the -1 check and is sent as null.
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
        // Autocomplete lists active employees that have a host account: HostAccount_ID not equal
        // to the text "null" and Status equal to the active employee code.
        val apif = ApiFilter()


        /**
         * Adding common filters
         * */
        apif.addFilter(
            FilterItem().withIsSibling(true)
                .withConjunction(AND)
                .withOperatorFieldStartEndValue("HostAccount_ID", NotEqualTo, "null", null)
        )
        apif.addFilter(
            FilterItem().withIsSibling(true)
                .withConjunction(AND)
                .withOperatorFieldStartEndValue("Status", EqualTo, Enums.EmployeeStatus.Active.code!!.toString(), null)
        )

        // The EmployeeID sort is attached together with paging, so without both page values the
        // result is also unsorted.
        if (pageSize != null && pageNumber != null)
            apif.withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
                .withSortList(dSortList)

        // Inactive-item checking is off and vendor inclusion on.
        apif.setPreferences(Preferences().apply {
            checkUPForInActiveItems = false
            checkUPForIncludeVendors = true
        })
        return apif.toString()
    }

    fun buildFilterForStandardReports(): String {
        // All non-invoice system reports: IsInvoice "0" and IsSystem "1", with no sort or paging.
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
        // Same as buildFilterForStandardReports except IsSystem "0".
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
    /**
     * Returns null for an empty list, so callers get no filter text instead of an empty filter;
     * otherwise every item is added in order with nothing else set.
     */
    fun buildFilterforTimeEntryMoneybar(employeefilter:ArrayList<FilterItem>): String? {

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
        // Vendor list sorted by VendorID with the SortOrder ordinal, paged and tagged Vendor.
        val sortList =
            SortList().withOrderType(sortOrder.ordinal.toString()).withOrderBy("VendorID")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        val pageInfo: PageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNum)
        var apif = ApiFilter().withSortList(dSortList).withPageInfo(pageInfo)
            .withModuleID(Enums.ModuleNames.Vendor)
        var filterVendorStatus = true
        // An active Status default, using EmployeeStatus.Active's code, is added when the list is
        // null, empty or has no field named Status exactly.
        if (filterItems != null && filterItems.isNotEmpty()) {
            filterItems.forEach {
                apif.addFilter(it)
            }
            filterVendorStatus = filterItems.any { it.field == "Status" }
            if (!filterVendorStatus) {
                apif.withAddFilter( FilterItem().withConjunction(AND)
                    .withOperatorFieldStartEndValue("Status",EqualTo,
                        Enums.EmployeeStatus.Active.code.toString(),
                        null))
            }
        } else {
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
        // Expense-code list overload: sorted by ExpenseID with the SortOrder ordinal, tagged
        // ExpenseCode, with caller items only and no status default.
        val sortList =
            SortList().withOrderType(sortOrder.ordinal.toString()).withOrderBy("ExpenseID")
        val dSortList = ArrayList<SortList>()
        dSortList.add(sortList)
        val pageInfo: PageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNum)
        var apif = ApiFilter().withSortList(dSortList).withPageInfo(pageInfo)
            .withModuleID(Enums.ModuleNames.ExpenseCode)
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
        // Same default-status rule as buildFilterForVendor, using ClientStatus.Active's code and
        // sorting by ClientID; sortOrder defaults to az.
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
            filterClientStatus = filterItems.any { it.field == "Status" }
            if (!filterClientStatus) {
                apif.withAddFilter( FilterItem().withConjunction(AND)
                    .withOperatorFieldStartEndValue("Status", EqualTo,
                        Enums.ClientStatus.Active.code.toString(),
                        null))
            }
        } else {
            apif.withAddFilter( FilterItem().withConjunction(AND)
                .withOperatorFieldStartEndValue("Status", EqualTo,
                    Enums.ClientStatus.Active.code.toString(),
                    null))
        }
        return apif.toString()

    }



  //Create a filter for ptoInfobar
  fun buildFilterForPtoInfobar(
    empId: String,
    applicationContext: Context,
    hrInfoBarUnit: String
  ): String {
    val sortList = SortList()
    // Limited to empId through an AND sibling and tagged PersonalTimeOff; hrInfoBarUnit goes to
    // setDataType as is.
    val apiFilter = ApiFilter()
    apiFilter.withModuleID(Enums.ModuleNames.PersonalTimeOff)
    apiFilter.addFilter(
      FilterItem().withIsSibling(true)
        .withConjunction(FilterItem.Conjunction.AND)
        .withOperatorFieldStartEndValue(
          "Employee_ID",
          FilterItem.Operator.EqualTo,
          empId, null
        )
    )
    apiFilter.setDataType(hrInfoBarUnit)
    return apiFilter.toString()
  }

  //Create a filter for Employee Benefit Infobar
  fun buildFilterForEmployeeBenefitInfobar(
    empId: String,
    applicationContext: Context,
    hrInfoBarUnit: String
  ): String {
    val sortList = SortList()
    val filter = ApiFilter()
    // Limited to empId through a non-sibling AND clause; no module is set.
    filter.addFilter(
      FilterItem().withIsSibling(false)
        .withConjunction(FilterItem.Conjunction.AND)
        .withOperatorFieldStartEndValue(
          "Employee_ID",
          FilterItem.Operator.EqualTo,
          empId, null
        )
    )

    // BenefitDate uses the thisYeartoDate period by its ordinal, value type "1", and null start
    // and end values.
    filter.addFilter(
      FilterItem().withIsSibling(false)
        .withConjunction(FilterItem.Conjunction.AND)
        .withValueType("1").withTimePeriod(
          Enums.FilterTimePeriod.thisYeartoDate.ordinal.toString()
        ).withOperatorFieldStartEndValue(
          "BenefitDate",
          FilterItem.Operator.EqualTo,
          null, null
        )
    )

    // hrInfoBarUnit goes to setDataType as is.
    filter.setDataType(hrInfoBarUnit)
    return filter.toString()
  }

  /**
   * Builds the filter for picking active accounts of the given [accountType],
   * optionally matching [propertyValue] against any of [propertyNames].
   */
  fun buildFilterForPickAccounts(
    fromModule: Enums.ModuleNames?,
    propertyNames: ArrayList<String>?,
    propertyValue: String?,
    pageNumber: Int?,
    accountType: Enums.AccountTypes,
    dropdownSearch: Int,
    accControl_Id: String?
  ): String {
    // Accounts sort by DisplayAccount with order "0", 25 per page with the caller's page number.
    val sortList = ArrayList<SortList>()
    sortList.add(
      SortList().withOrderType("0")
        .withOrderBy("DisplayAccount")
    )
    val pageInfo = PageInfo().withPageSize(25)
      .withPageNumber(pageNumber)

    val apiFilter = ApiFilter()
      .withSortList(sortList)
      .withPageInfo(pageInfo)
    // Each simple account type adds IsActive "true" and an AccountType equality on its own code as
    // an AND sibling; the types with module checks below differ.
    when (accountType) {
      Enums.AccountTypes.AccountsPayable -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.EqualTo,
              Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
            )
        )
      }
      Enums.AccountTypes.AccountsReceivable -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.EqualTo,
              Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
            )
        )
      }
      Enums.AccountTypes.Bank -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.EqualTo,
              Enums.AccountTypes.Bank.getCode()!!.toString(), null
            )
        )
      }
      // BankIolta from a Project allows only BankIolta accounts. From any other module Bank is the
      // AND clause and OtherAsset and BankIolta are OR siblings, so any of the three qualifies.
      Enums.AccountTypes.BankIolta -> {
        if (fromModule === Enums.ModuleNames.Project) {
          apiFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
              "IsActive",
              FilterItem.Operator.EqualTo,
              "true", null
            )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.BankIolta.getCode()!!.toString(), null
              )
          )
        } else {
          apiFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
              "IsActive",
              FilterItem.Operator.EqualTo,
              "true", null
            )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.Bank.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.OtherAsset.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.BankIolta.getCode()!!.toString(), null
              )
          )
        }
      }
      Enums.AccountTypes.CreditCard -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.EqualTo,
              Enums.AccountTypes.CreditCard.getCode()!!.toString(), null
            )
        )
      }
      // For Income, the Activity, ExpenseCode and VendorBill pickers exclude AccountsPayable,
      // AccountsReceivable and OtherCurrentAsset rather than requiring Income; Project excludes
      // only payables and receivables; every other module requires Income. The === checks compare
      // enum identity, which matches == for enum constants.
      Enums.AccountTypes.Income -> {
        if (fromModule === Enums.ModuleNames.Activity || fromModule === Enums.ModuleNames.ExpenseCode || fromModule === Enums.ModuleNames.VendorBill) {
          apiFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
              "IsActive",
              FilterItem.Operator.EqualTo,
              "true", null
            )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.OtherCurrentAsset.getCode()!!.toString(), null
              )
          )
        } else {
          if (fromModule === Enums.ModuleNames.Project) {
            apiFilter.withAddFilter(
              FilterItem().withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true", null
              )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.NotEqualTo,
                  Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
                )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.NotEqualTo,
                  Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
                )
            )
          } else {
            apiFilter.withAddFilter(
              FilterItem().withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true", null
              )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.EqualTo,
                  Enums.AccountTypes.Income.getCode()!!.toString(), null
                )
            )
          }
        }
      }
      // Expense follows the same three-way split as Income, ending with an equality on the Expense
      // code for other modules.
      Enums.AccountTypes.Expense -> {
        if (fromModule === Enums.ModuleNames.Activity || fromModule === Enums.ModuleNames.ExpenseCode || fromModule === Enums.ModuleNames.VendorBill) {
          apiFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
              "IsActive",
              FilterItem.Operator.EqualTo,
              "true", null
            )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.OtherCurrentAsset.getCode()!!.toString(), null
              )
          )
        } else {
          if (fromModule === Enums.ModuleNames.Project) {
            apiFilter.withAddFilter(
              FilterItem().withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true", null
              )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.NotEqualTo,
                  Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
                )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.NotEqualTo,
                  Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
                )
            )
          } else {
            apiFilter.withAddFilter(
              FilterItem().withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true", null
              )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.EqualTo,
                  Enums.AccountTypes.Expense.getCode()!!.toString(), null
                )
            )
          }
        }
      }
      // OtherCurrentLiability is a simple equality like the first types.
      Enums.AccountTypes.OtherCurrentLiability -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.EqualTo,
              Enums.AccountTypes.OtherCurrentLiability.getCode()!!.toString(), null
            )
        )
      }
      // The vendor-bill line account type keeps active accounts that are not payables, receivables
      // or other current assets, whatever the module.
      Enums.AccountTypes.TypeAccountVbLineAccount -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.NotEqualTo,
              Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
            )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.NotEqualTo,
              Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
            )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.NotEqualTo,
              Enums.AccountTypes.OtherCurrentAsset.getCode()!!.toString(), null
            )
        )
      }
      // For payments, TypeAccountAll accepts Expense, Income, OtherExpense, OtherIncome,
      // OtherAsset or OtherCurrentAsset through one AND and five OR siblings, then adds IsActive;
      // other modules only require IsActive. Types not listed in the when add no clause at all.
      Enums.AccountTypes.TypeAccountAll -> {
        if (fromModule === Enums.ModuleNames.Payment) {
          apiFilter.withAddFilter(
            FilterItem().withConjunction(
              FilterItem.Conjunction.AND
            )
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.Expense.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.Income.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.OtherExpense.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.OtherIncome.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.OtherAsset.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.OtherCurrentAsset.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true", null
              )
          )
        } else {
          apiFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
              "IsActive",
              FilterItem.Operator.EqualTo,
              "true", null
            )
          )
        }
      }
      else -> {}
    }
    // Check pickers exclude the account given by accControl_Id with a non-sibling NotEqualTo,
    // passed even when null.
    if (fromModule === Enums.ModuleNames.Check) {
      apiFilter.withAddFilter(
        FilterItem().withConjunction(FilterItem.Conjunction.AND)
          .withIsSibling(false)
          .withOperatorFieldStartEndValue(
            "Account_ID",
            FilterItem.Operator.NotEqualTo,
            accControl_Id, null
          )
      )
    }
    // Same search group as the other pickers, using the dropdownSearch operator; skipped when
    // either propertyNames or propertyValue is null.
    var i = 0
    propertyNames?.let {
      if (propertyValue != null) {
        for (eachItem in it) {
          if (i == 0) {
            apiFilter.withAddFilter(
              FilterItem().withIsSibling(false)
                .withConjunction(
                  FilterItem.Conjunction.AND
                )
                .withOperatorFieldStartEndValue(
                  eachItem,
                  FilterItem.Operator.fromCode(dropdownSearch),
                  propertyValue, null
                )
            )
          } else {
            apiFilter.withAddFilter(
              FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.OR)
                .withOperatorFieldStartEndValue(
                  eachItem,
                  FilterItem.Operator.fromCode(dropdownSearch),
                  propertyValue, null
                )
            )
          }
          i++
        }
      }
    }

    return apiFilter.toString()
  }

    // Builds the API filter strings used by the sync requests.

    fun buildFilterForPayments(pageSize: Int?, pageNumber: Int?, filterItems: ArrayList<FilterItem>?, mContext: Context): String {
        val apifilter = ApiFilter()
        val sortList = ArrayList<SortList>()
        val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNumber)
        // One FilterItem is created up front and set up in whichever quick-filter branch runs, so
        // exactly one PAYMENTDATE range is added.
        val filterItem = FilterItem()
        val sorting = SortList().withOrderType("1").withOrderBy("PaymentDate")
        sortList.add(sorting)
        // The saved payments quick filter picks the range; each branch also sets the sort and
        // paging, and an unmatched selection throws NoWhenBranchMatchedException before anything
        // is returned.
        val selectedQuickFilter =
            Enums.PaymentsQuickFilter.fromCode(NonPersistantPrefs.getSelectedPaymentQuickFilter(mContext))
        when (selectedQuickFilter) {
            // AllTime sends a fixed wide range with period code "0".
            Enums.PaymentsQuickFilter.AllTime -> {
                apifilter.withSortList(sortList).withPageInfo(pageInfo)
                    .withAddFilter(filterItem.withConjunction(FilterItem.Conjunction.AND)
                        .withTimePeriod("0")
                        .withOperatorFieldStartEndValue("PAYMENTDATE", FilterItem.Operator.Range,
                            "1/1/1970", "12/31/2050"))
            }
            Enums.PaymentsQuickFilter.ThisYear -> {
                // ThisYear runs from the start of the year's first day to the year's last day at
                // the current time of day, since only the start is cut to midnight.
                val startYear =
                    DateUtils.printAsCoreFormattedString(DateTime().dayOfYear()
                        .withMinimumValue().withTimeAtStartOfDay())
                val endYear =
                    DateUtils.printAsCoreFormattedString(DateTime().dayOfYear().withMaximumValue())
                apifilter.withSortList(sortList).withPageInfo(pageInfo)
                    .withAddFilter(filterItem.withConjunction(FilterItem.Conjunction.AND)
                        .withTimePeriod("10")
                        .withOperatorFieldStartEndValue("PAYMENTDATE", FilterItem.Operator.Range,
                            startYear, endYear))
            }
            Enums.PaymentsQuickFilter.ThisMonth -> {
                // ThisMonth runs from the start of day 1 to the start of the month's last day, so
                // a 30-day month runs from day 1 to day 30 at midnight.
                val startMonth =
                    DateUtils.printAsCoreFormattedString(DateTime().dayOfMonth()
                        .withMinimumValue().withTimeAtStartOfDay())
                val endMonth =
                    DateUtils.printAsCoreFormattedString(DateTime().dayOfMonth().withMaximumValue()
                        .withTimeAtStartOfDay())
                apifilter.withSortList(sortList).withPageInfo(pageInfo)
                    .withAddFilter(filterItem.withConjunction(FilterItem.Conjunction.AND)
                        .withTimePeriod("13")
                        .withOperatorFieldStartEndValue("PAYMENTDATE", FilterItem.Operator.Range,
                            startMonth, endMonth))
            }
            Enums.PaymentsQuickFilter.ThisWeek -> {
                // ThisWeek reads FirstDayOfWeek from the user interface settings, defaulting to 0,
                // and moves to that weekday in the current ISO week, where Joda's day 1 is Monday;
                // Sunday is taken as the day before Monday.
                val startOfWeek =
                    Enums.WeekDay.fromCode(GlobalSettingsUtils.getSetting(mContext, "pref_user_interface_setting",
                        "FirstDayOfWeek", 0))
                var dateTime = DateTime()
                when (startOfWeek) {
                    Enums.WeekDay.Sunday -> {
                        dateTime = dateTime.withDayOfWeek(1).minusDays(1)
                    }
                    Enums.WeekDay.Monday -> {
                        dateTime = dateTime.withDayOfWeek(1)
                    }
                    Enums.WeekDay.Tuesday -> {
                        dateTime = dateTime.withDayOfWeek(2)
                    }
                    Enums.WeekDay.Wednesday -> {
                        dateTime = dateTime.withDayOfWeek(3)
                    }
                    Enums.WeekDay.Thursday -> {
                        dateTime = dateTime.withDayOfWeek(4)
                    }
                    Enums.WeekDay.Friday -> {
                        dateTime = dateTime.withDayOfWeek(5)
                    }
                    Enums.WeekDay.Saturday -> {
                        dateTime = dateTime.withDayOfWeek(6)
                    }
                }
                // The start is cut to midnight and then pulled into the week containing now: a
                // future start moves back a week, and a start a full week or more in the past
                // moves forward one. With a Wednesday start on a Tuesday, the computed Wednesday
                // is tomorrow, so the range starts the previous Wednesday and ends now.
                dateTime = dateTime.withTimeAtStartOfDay()
                if (dateTime.isAfterNow) dateTime = dateTime.minusWeeks(1)
                if (!dateTime.plusWeeks(1).isAfterNow) dateTime = dateTime.plusWeeks(1)
                val startDateThisWeek = DateUtils.printAsCoreFormattedString(dateTime)
                val endDateThisWeek = DateUtils.printAsCoreFormattedString(DateTime())
                apifilter.withSortList(sortList).withPageInfo(pageInfo)
                    .withAddFilter(filterItem.withConjunction(FilterItem.Conjunction.AND)
                        .withTimePeriod("14")
                        .withOperatorFieldStartEndValue("PAYMENTDATE", FilterItem.Operator.Range,
                            startDateThisWeek, endDateThisWeek))
            }
            // ThisDay sets both bounds from the current moment and sets no period code.
            Enums.PaymentsQuickFilter.ThisDay -> {
                val today = DateUtils.printAsCoreFormattedString(DateTime())
                val now = DateUtils.printAsCoreFormattedString(DateTime())
                apifilter.withSortList(sortList).withPageInfo(pageInfo)
                    .withAddFilter(filterItem.withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("PAYMENTDATE", FilterItem.Operator.Range,
                            today, now))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Caller items are added after the date range only when the list is non-empty.
        if (filterItems != null && filterItems.size > 0) for (field in filterItems) {
            apifilter.addFilter(field)
        }
        return apifilter.toString()
    }

    /**
     * Timer list with suggestions turned on. Unless all timers are asked for, it keeps timers
     * created by or belonging to employee_ID through two OR clauses.
     */
    fun buildFilterForTimers(showAllTimers: Boolean, employee_ID: String): String {

        val apifilter = ApiFilter().withModuleID(Enums.ModuleNames.Timer).withShowTimersSuggestions(true)

        if (!showAllTimers) {
            apifilter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue("CreatedBy_ID", FilterItem.Operator.EqualTo, employee_ID, null))
            apifilter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, employee_ID, null))
        }
        return apifilter.toString()
    }

    /**
     * Line items of one custom list through a single CustomList_ID equality.
     */
    fun buildFilterForCustomListLineItems(customList_ID: String): String {

        val apifilter = ApiFilter()

        apifilter.withAddFilter(FilterItem()
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("CustomList_ID", FilterItem.Operator.EqualTo, customList_ID, null))

        return apifilter.toString()
    }

    /**
     * HR list filter: the sort column depends on the module, and caller items plus a search group
     * are used unless the request is for Employee or no items were given.
     */
    fun buildFilterForHr(filterItems: ArrayList<FilterItem>?, linkedRecord_ID: String?, fromModule: Enums.ModuleNames?, pageSize: Int?, pageNumber: Int?,
                         searchPropertyValue: String, propertyNames: Array<String>?): String {
        val sortList = ArrayList<SortList>()
        // ReviewForm sorts by the review-name column constant, Hr_Goal by the last-updated column,
        // Hr by Name, and every other module by the effective-date column, all with order "0".
        when (fromModule) {
            Enums.ModuleNames.ReviewForm -> {
                sortList.add(SortList()
                        .withOrderType("0")
                        .withOrderBy(ReviewsProviderContract.ReviewsProv.REVIEWNAME))
            }
            Enums.ModuleNames.Hr_Goal -> {
                sortList.add(SortList()
                        .withOrderType("0")
                        .withOrderBy(SalaryHistoryProviderContract.SalaryHistoryProv.LASTUPDATED))
            }
            Enums.ModuleNames.Hr -> {
                sortList.add(SortList()
                        .withOrderType("0")
                        .withOrderBy("Name"))
            }
            else -> {
                sortList.add(SortList()
                        .withOrderType("0")
                        .withOrderBy(SalaryHistoryProviderContract.SalaryHistoryProv.EFFECTIVEDATE))
            }
        }
        // Paging is always set from the nullable arguments, which are passed on as given.
        val apifilter = ApiFilter().withSortList(sortList).withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))


        if (filterItems != null && fromModule != Enums.ModuleNames.Employee) {
            //copy the supplied filters.
            for (field in filterItems) {
                apifilter.addFilter(field)
            }
            //add properties to query
            if (propertyNames != null) {
                var i = 0
                for (property in propertyNames) {
                    when (i) {
                        0 -> apifilter.withAddFilter(FilterItem().withIsSibling(false).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue(property, FilterItem.Operator.Contains, searchPropertyValue, null))
                        else -> apifilter.withAddFilter(FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue(property, FilterItem.Operator.Contains, searchPropertyValue, null))
                    }
                    i++
                }
            }
        } else {
            //For employee requests, or when no filters are supplied, filter where Employee_ID is equal to the linked record ID.
            apifilter.withAddFilter(FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, linkedRecord_ID, null))
        }
        // fromModule is set even when null.
        apifilter.withModuleID(fromModule)

        return apifilter.toString()
    }

    /**
     * Generic list search: paging, the search group when propertyValue is non-null using the
     * dropdownSearch operator, and the module; no sort.
     */
    fun buildFilterForLists(fromModule: Enums.ModuleNames?, pageSize: Int?, pageNumber: Int?, propertyValue: String?, propertyNames: Array<String>, dropdownSearch: Int): String {
        val sorting = SortList()

        val apifilter = ApiFilter().withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))

        if (propertyValue != null) {
            var i = 0
            for (property in propertyNames) {
                when (i) {
                    0 -> apifilter.withAddFilter(FilterItem().withIsSibling(false).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue(property, FilterItem.Operator.fromCode(dropdownSearch), propertyValue, null))
                    else -> apifilter.withAddFilter(FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue(property,  FilterItem.Operator.fromCode(dropdownSearch), propertyValue, null))
                }
                i++
            }
        }
        apifilter.withModuleID(fromModule)

        return apifilter.toString()
    }

    /**
     * Same as buildFilterForLists except that the search always uses Contains.
     */
    fun buildFilterForQuestionList(fromModule: Enums.ModuleNames?, pageSize: Int?, pageNumber: Int?, propertyValue: String?, propertyNames: Array<String>): String {
        val sorting = SortList()

        val apifilter = ApiFilter().withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))

        if (propertyValue != null) {
            var i = 0
            for (property in propertyNames) {
                when (i) {
                    0 -> apifilter.withAddFilter(FilterItem().withIsSibling(false).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue(property, FilterItem.Operator.Contains, propertyValue, null))
                    else -> apifilter.withAddFilter(FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue(property, FilterItem.Operator.Contains, propertyValue, null))
                }
                i++
            }
        }
        apifilter.withModuleID(fromModule)

        return apifilter.toString()
    }

    /**
     * Incident-type search built like buildFilterForLists with a sort list added.
     */
    fun buildFilterForIncidentTypes(fromModule: Enums.ModuleNames?, pageSize: Int?, pageNumber: Int?, propertyValue: String?, propertyNames: Array<String>, dropdownSearch: Int): String {

        //Sort ascending by TypeName.
        val sorting = SortList().withOrderType("Asc").withOrderBy("TypeName")
        val sortList = ArrayList<SortList>()

        sortList.add(sorting)

        val apifilter = ApiFilter().withSortList(sortList).withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))

        if (propertyValue != null) {
            var i = 0
            for (property in propertyNames) {
                when (i) {
                    0 -> apifilter.withAddFilter(FilterItem().withIsSibling(false).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue(property, FilterItem.Operator.fromCode(dropdownSearch), propertyValue, null))
                    else -> apifilter.withAddFilter(FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue(property, FilterItem.Operator.fromCode(dropdownSearch), propertyValue, null))
                }
                i++
            }
        }
        apifilter.withModuleID(fromModule)

        return apifilter.toString()
    }

    /**
     * Referral search built like buildFilterForIncidentTypes apart from its sort column.
     */
    fun buildFilterForReferralsList(fromModule: Enums.ModuleNames?, pageSize: Int?, pageNumber: Int?, propertyValue: String?, propertyNames: Array<String>, dropdownSearch: Int): String {

        //Sort ascending by ID.
        val sorting = SortList().withOrderType("Asc").withOrderBy("ID")
        val sortList = ArrayList<SortList>()

        sortList.add(sorting)

        val apifilter = ApiFilter().withSortList(sortList).withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))

        if (propertyValue != null) {
            var i = 0
            for (property in propertyNames) {
                when (i) {
                    0 -> apifilter.withAddFilter(FilterItem().withIsSibling(false).withConjunction(FilterItem.Conjunction.AND).withOperatorFieldStartEndValue(property, FilterItem.Operator.fromCode(dropdownSearch), propertyValue, null))
                    else -> apifilter.withAddFilter(FilterItem().withIsSibling(true).withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue(property, FilterItem.Operator.fromCode(dropdownSearch), propertyValue, null))
                }
                i++
            }
        }
        apifilter.withModuleID(fromModule)

        return apifilter.toString()
    }

    // Helpers that build filter strings for sync requests.

    fun buildFilterForIndustries(
        fromModule: Enums.ModuleNames?,
        pageSize: Int?,
        pageNumber: Int?,
        propertyValue: String?,
        propertyNames: Array<String>,
        dropdownSearch: Int,
        orderByvalue: String?,
        prospect_ID: String?,
        module: Enums.ModuleNames?
    ): String {
        SortList()
        // Sorts ascending by the caller's orderByvalue column, with paging.
        val sortList: SortList =
            SortList().withOrderType("Asc").withOrderBy(orderByvalue)
        val sortLists: MutableList<SortList> = ArrayList<SortList>()
        sortLists.add(sortList)
        val filter: ApiFilter =
            ApiFilter().withSortList(sortLists).withPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )

        // The search group is added only for a non-null propertyValue, with the dropdownSearch
        // operator for every name.
        if (propertyValue != null) {
            // The first property opens the group with AND; the others are OR-ed siblings.
            var count = 0
            for (filterName in propertyNames) {
                if (count == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )

                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )

                }
                count += 1
            }
        }

        // Quote and Proposal add the same Prospect_ID equality; a null prospect_ID is replaced by
        // the UUID(0, 0) text so the clause is always present. Campaign accepts the Campaign or
        // General entity type through an AND then an OR sibling; other modules add nothing.
        when (module) {
            Enums.ModuleNames.Quote -> filter.withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Prospect_ID", FilterItem.Operator.EqualTo,
                        if (prospect_ID == null) UUID(0, 0).toString() else prospect_ID, null
                    )
            )

            Enums.ModuleNames.Proposal -> filter.withAddFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Prospect_ID", FilterItem.Operator.EqualTo,
                        if (prospect_ID == null) UUID(0, 0).toString() else prospect_ID, null
                    )
            )

            Enums.ModuleNames.Campaign -> {
                filter.withAddFilter(
                    FilterItem().withIsSibling(false)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            "EntityType",
                            FilterItem.Operator.EqualTo,
                            Enums.ModuleNames.Campaign.code.toString(),
                            null
                        )
                )

                filter.withAddFilter(
                    FilterItem().withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue(
                            "EntityType",
                            FilterItem.Operator.EqualTo,
                            Enums.ModuleNames.General.code.toString(),
                            null
                        )
                )
            }
            else -> {
            }
        }
        // fromModule, not module, is set on the filter; module only chooses the extra clauses
        // above.
        filter.withModuleID(fromModule)
        return filter.toString()
    }

    fun buildFilterForGJEntity(
        fromModule: Enums.ModuleNames?,
        pageSize: Int?,
        pageNumber: Int?,
        propertyValue: String?,
        propertyNames: Array<String>,
        dropdownSearch: Int,
        type: Enums.CoreSpinnerType
    ): String {

        // For the employee-vendor compact spinner the sort is by EmployeeID and Status must equal
        // "1"; any other type sorts by EntityID with no status clause.
        val filter = ApiFilter().withSortList(
            mutableListOf<SortList>(
                SortList().withOrderType("Asc").withOrderBy(
                    if (type == Enums.CoreSpinnerType.TypeEmployeeVendorCompat)
                        "EmployeeID"
                    else
                        "EntityID"
                )
            )
        ).withPageInfo(
            PageInfo()
                .withPageSize(pageSize)
                .withPageNumber(pageNumber)
        )

        if (type == Enums.CoreSpinnerType.TypeEmployeeVendorCompat) {
            filter.withAddFilter(
                FilterItem()
                    .withIsSibling(false)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        "Status",
                        FilterItem.Operator.EqualTo,
                        "1", null
                    )
            )
        }

        // isSibling starts false and is set after the first name, giving the usual AND-then-OR
        // group; a blank value skips the search.
        if (propertyNames.isNotEmpty() && !propertyValue.isNullOrBlank()) {
            var isSibling = false
            for (filterName in propertyNames) {
                if (!isSibling) {
                    filter.withAddFilter(
                        FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )
                }
                isSibling = true
            }
        }

        // Inactive-item checking is off and vendor inclusion on.
        val preferences = Preferences()
        preferences.setCheckUPForInActiveItems(false)
        preferences.setCheckUPForIncludeVendors(true)
        filter.setPreferences(preferences)
        filter.withModuleID(fromModule)
        return filter.toString()
    }

    fun buildFilterForBenefitAssignedEmployees(
        fromModule: Enums.ModuleNames?,
        pageSize: Int?,
        pageNumber: Int?,
        propertyValue: String?,
        benefit_ID: String?,
        propertyNames: Array<String>,
        dropdownSearch: Int
    ): String {

        SortList()
        val filter: ApiFilter =
            ApiFilter().withPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )

        // Benefit_ID is matched with Contains rather than equality and is added even when null.
        filter.withAddFilter(
            FilterItem().withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "Benefit_ID",
                    FilterItem.Operator.Contains,
                    benefit_ID, null
                )
        )

        // The search group from propertyNames is added only when a value is given.
        if (propertyValue != null) {

            var count = 0
            for (filterName in propertyNames) {
                if (count == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )

                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )

                }
                count += 1
            }
        }

        filter.withModuleID(fromModule)
        return filter.toString()
    }

    fun buildFilterForJournalTypes(
        fromModule: Enums.ModuleNames?,
        pageSize: Int?,
        pageNumber: Int?,
        propertyValue: String?,
        propertyNames: Array<String>,
        dropdownSearch: Int
    ): String {
        SortList()
        // Active journal types sorted ascending by JournalTypeName, with the usual optional search
        // and module.
        val sortList: SortList =
            SortList().withOrderType("Asc").withOrderBy("JournalTypeName")
        val sortLists: MutableList<SortList> = ArrayList<SortList>()
        sortLists.add(sortList)
        val filter: ApiFilter =
            ApiFilter().withSortList(sortLists).withPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )

        filter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
                "IsActive", FilterItem.Operator.EqualTo, "true", null
            )
        )

        if (propertyValue != null) {
            var count = 0
            for (filterName in propertyNames) {
                if (count == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )

                    )

                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, null
                            )
                    )

                }
                count += 1
            }
        }

        filter.withModuleID(fromModule)
        return filter.toString()
    }

    fun buildFilterForUnpaidInvoices(client_Id: String?): String {

        // One Client_ID equality tagged with the Payment module; no status clause is added here.
        val filter = ApiFilter()

        filter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
                "Client_ID", FilterItem.Operator.EqualTo, client_Id, null
            )
        )

        filter.withModuleID(Enums.ModuleNames.Payment)
        return filter.toString()
    }


    fun buildFilterForSyncEvents(entityID: String?): String {

        // Calendar events created by entityID that have IsConverted "0", with -1 page size and
        // number and one ascending sort entry with no column named.
        val filter: ApiFilter = ApiFilter().withSortList(
            mutableListOf<SortList>(
                SortList().withOrderType("Asc").withOrderBy(
                    ""
                )
            )
        ).withPageInfo(
            PageInfo()
                .withPageSize(-1).withPageNumber(-1)
        )


        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "CreatedBy_ID", FilterItem.Operator.EqualTo, entityID, null
                )
        )

        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "IsConverted", FilterItem.Operator.EqualTo, "0", null
                )
        )

        filter.withModuleID(Enums.ModuleNames.CalendarEvents)
        return filter.toString()
    }


    fun buildFilterForEvents(
        pageSize: Int, pageNumber: Int, entityID: String?,
        startDate: String, endDate: String, outlookIds: ArrayList<String>?,
        googleIds: ArrayList<String>?
    ): String {

        // Same paging and sort as buildFilterForSyncEvents but keyed on Entity_ID.
        val filter: ApiFilter = ApiFilter().withSortList(
            mutableListOf<SortList>(
                SortList().withOrderType("Asc").withOrderBy(
                    ""
                )
            )
        ).withPageInfo(
            PageInfo()
                .withPageSize(-1).withPageNumber(-1)
        )


        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "Entity_ID", FilterItem.Operator.EqualTo, entityID, null
                )
        )

        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "IsConverted", FilterItem.Operator.EqualTo, "0", null
                )
        )

        // The range end is moved a day forward so events on the end date are included.
        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "EventDate", FilterItem.Operator.Range, startDate,
                    DateUtils.tryToParseCoreFormattedDate(endDate).plusHours(
                        24
                    ).toString()
                )
        )

        // ShowCoreEvents "1" is always added; the calendar id lists narrow further only when
        // given, each as an In clause over its ids.
        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "ShowCoreEvents", FilterItem.Operator.EqualTo, "1", null
                )
        )

        // A null list skips the clause, but an empty list still adds an In over no ids.
        if (outlookIds != null)
            filter.addFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValueAndDiscreetValues(
                        "OutlookCalendarId", FilterItem.Operator.In,
                        outlookIds
                    )
            )

        if (googleIds != null)
            filter.addFilter(
                FilterItem().withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValueAndDiscreetValues(
                        "GoogleCalendarId", FilterItem.Operator.In,
                        googleIds
                    )
            )



        // Both preference checks are off.
        val preferences = Preferences()
        preferences.setCheckUPForInActiveItems(false)
        preferences.setCheckUPForIncludeVendors(false)
        filter.setPreferences(preferences)

        filter.withModuleID(Enums.ModuleNames.CalendarEvents)
        return filter.toString()
    }


    fun buildFilterForFollowUpCompact(
        module: Enums.ModuleNames,
        searchPropertyValue: String,
        propertyNames: Array<String>,
        dropdownSearch: Int
    ): String {

        // First page of 50 with page number 0, vendors included, and the search group only when
        // names exist and the value has non-blank text.
        val filter: ApiFilter = ApiFilter().withPageInfo(
            PageInfo().withPageSize(50)
                .withPageNumber(0)
        )
        val preferences = Preferences()
        preferences.setCheckUPForInActiveItems(false)
        preferences.setCheckUPForIncludeVendors(true)
        filter.setPreferences(preferences)

        if (propertyNames.isNotEmpty() && searchPropertyValue.isNotBlank()) {

            var count = 0
            for (filterName in propertyNames) {
                if (count == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                searchPropertyValue, null
                            )
                    )

                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.fromCode(dropdownSearch),
                                searchPropertyValue, null
                            )
                    )

                }
                count += 1
            }
        }

        filter.withModuleID(module)
        return filter.toString()
    }


    fun buildFilterForCalanders(
        searchQuery: String, propertyNames: Array<String>
    ): String {


        // Page size 0 and page number 100 are passed as given; the Contains search runs over
        // propertyNames for non-blank text, and vendors are included.
        val filter: ApiFilter = ApiFilter().withPageInfo(
            PageInfo().withPageSize(0).withPageNumber(100)
        )

        if (propertyNames.size != 0 && searchQuery.isNotBlank()) {


            var count = 0
            for (filterName in propertyNames) {
                if (count == 0) {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.Contains,
                                searchQuery, null
                            )
                    )

                } else {
                    filter.withAddFilter(
                        FilterItem().withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.Contains,
                                searchQuery, null
                            )
                    )

                }
                count += 1
            }
        }
        val preferences = Preferences()
        preferences.setCheckUPForInActiveItems(false)
        preferences.setCheckUPForIncludeVendors(true)
        filter.setPreferences(preferences)
        filter.withModuleID(Enums.ModuleNames.CalendarEvents)
        return filter.toString()
    }

    fun buildFilterForUserCalanders(): String {
        // Same paging and module as buildFilterForCalanders, with no search and vendor inclusion
        // off.
        val filter: ApiFilter = ApiFilter().withPageInfo(
            PageInfo().withPageSize(0).withPageNumber(100)
        )

        val preferences = Preferences()
        preferences.setCheckUPForInActiveItems(false)
        preferences.setCheckUPForIncludeVendors(false)
        filter.setPreferences(preferences)
        filter.withModuleID(Enums.ModuleNames.CalendarEvents)
        return filter.toString()
    }

    fun buildFilterForAttendees(searchQuery: String?, propertyNames: Array<String>): String {


        // Up to 1000 attendees on page 0, active client status only, with an optional Contains
        // search over propertyNames.
        val filter: ApiFilter = ApiFilter().withPageInfo(
            PageInfo().withPageSize(1000).withPageNumber(0)
        )

        filter.withAddFilter(
            FilterItem()
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "Status",
                    FilterItem.Operator.EqualTo,
                    Enums.ClientStatus.Active.code.toString(), null
                )
        )

        if (propertyNames.isNotEmpty() && !searchQuery.isNullOrBlank()) {

            var count = 0
            for (filterName in propertyNames) {
                if (count == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.Contains,
                                searchQuery, null
                            )
                    )

                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                filterName,
                                FilterItem.Operator.Contains,
                                searchQuery, null
                            )
                    )

                }
                count += 1
            }
        }

        val preferences = Preferences()
        preferences.setCheckUPForInActiveItems(false)
        preferences.setCheckUPForIncludeVendors(true)
        filter.setPreferences(preferences)
        filter.withModuleID(Enums.ModuleNames.CalendarEvents)
        return filter.toString()
    }


    fun buildFilterForNewCheckFromReimbursables(
        guids: ArrayList<String>, payee_ID: String
    ): String {
        // Limits a new check to one payee and the listed expense logs: a Payee_ID equality and an
        // In over guids, both non-sibling AND clauses with value type "0".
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

    fun buildFilterForExpenseLogs(
        employee_ID: String, filterItems: ArrayList<FilterItem>
    ): String {
        // Expense logs of one employee with IsSystem "1" and Paid not "1", each a non-sibling AND
        // with value type "0".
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

        // Caller items come after the four fixed clauses; an empty list adds none.
        if (filterItems.isNotEmpty()) {
            for (filter in filterItems) {
                pageFilterModel.addFilter(filter)
            }
        }

        return pageFilterModel.toString()
    }

}
