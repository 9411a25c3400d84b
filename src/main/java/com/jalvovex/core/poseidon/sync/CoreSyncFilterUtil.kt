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
        // Both bounds are formatted with the same core date format. The range is sent as plain
        // strings, so the two dates are not checked against each other.
        val fromDate = DateUtils.printAsCoreFormattedString(dateFrom)
        val toDate = DateUtils.printAsCoreFormattedString(dateTo)

        val filter = ApiFilter()

        filter.withPageInfo(
            PageInfo().withPageSize(pageSize)
                .withPageNumber(pageNumber)
        )

        // The date range is added first. Caller items follow it, and the quick-filter item always
        // comes last.
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    "Date",
                    Operator.Range,
                    fromDate,
                    toDate
                )
        )
        // A null list adds nothing; its items are appended in the order given.
        if (filterItems != null) {
            for (item in filterItems) {
                filter.addFilter(item)
            }
        }

        val selectedQuickFilter = NonPersistantPrefs.getSelectedReviewerQuickFilter(context)
        // A stored code that maps to neither TimeLogged nor ExpensesLogged leaves the results
        // unrestricted by entry type.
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
        val filter = ApiFilter()
        // Page info is sent only when both values are given. If either is null, the request
        // carries no paging at all.
        if (pageSize != null && pageNumber != null) {
            filter.withPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )
        }
        // The match is a contains test, so an empty propertyValue puts no limit on this property.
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

        val transactionsFilters = mutableListOf<FilterItem>()

        val filterClientItem = FilterItem()
            .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
        // For any other module, including null, the item below is still added with only its
        // sibling flag and AND conjunction set.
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

        // Only Project and Client get a date range. Vendor history is filtered by its ID alone,
        // and view-by values not listed below add no date item.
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

        val filter = ApiFilter()
        for (item in transactionsFilters) {
            filter.addFilter(item)
        }
        // View-by is sent as the enum's numeric code in text form, not as its name.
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
        // This request is scoped by module ID rather than by view-by. A null fromModule is passed
        // through as is.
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

        // All five conditions are siblings joined with AND, so a record must match every one of
        // them.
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

        // The vendor goes in as its own filter property, not as a filter item, so it is not joined
        // by the AND conjunction.
        filterPurchaseOrderItem.withVendor_ID(vendor_ID)

        return filterPurchaseOrderItem.toString()
    }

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
        // The screen ID is the enum constant's name, not its numeric code.
        filter.withScreenId(module.name)
        // Every "FilterList" in the serialized text becomes "Filters", so a value that contains
        // that text is renamed as well.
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

        val transactionsFilters = mutableListOf<FilterItem>()

        val filterClientItem = FilterItem()
            .withIsSibling(true).withConjunction(FilterItem.Conjunction.AND)
        // Only Client sets a field here; any other fromModule still adds the bare sibling item.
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

        // The invoice date range is always added here, whatever fromModule is.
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

        val filter = ApiFilter()
        for (item in transactionsFilters) {
            filter.addFilter(item)
        }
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

        // Payments and Invoices always send order type "1" and ignore sortOrder.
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
            // Unlike the two checks above, these names must match exactly, including case. Any
            // other table name gets no sort list.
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
        // Caller items are added after any sort list and before paging, the linked-record filter
        // and the search terms.
        if (filterItems != null) {
            for (item in filterItems) {
                filter.addFilter(item)
            }
        }
        // As above, paging is included only when both size and number are present.
        if (pageSize != null && pageNumber != null) {
            filter.withPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )
        }
        // When isRequestForProject is true, linkedRecord_ID is ignored and no linked-record filter
        // is added.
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
        // With an empty propertyNames list, no search term is added and propertyValue has no
        // effect.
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
            index++
        }
        return filter.toString()
    }

}
