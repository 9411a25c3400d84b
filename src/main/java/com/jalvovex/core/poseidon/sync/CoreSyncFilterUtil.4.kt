package com.jalvovex.core.poseidon.sync

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ClientStatus
import com.jalvovex.core.global.Enums.EmployeeStatus
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.SortList

/**
 * Builds the filter strings sent with paged list and pick requests. Each method assembles an
 * ApiFilter from sort, page and filter clauses and returns its toString() form.
 */
class CoreSyncFilterUtil {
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
        // A single sort entry is built from the caller's order type and column.
        var sortItems = ArrayList<SortList>()
        sortItems.add(SortList().withOrderType(sortOrderID).withOrderBy(sortName))
        // Only active rows are returned, matched with the string "true". The Name clause is always
        // added, even when propertyValue is null, and uses the operator mapped from the searchType
        // code.
        val filterString = ApiFilter()
            .withSortList(sortItems)
            .withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))
            .addFilter(
                FilterItem().withOperator(FilterItem.Operator.EqualTo).withFieldName("IsActive")
                    .withFieldValue("true")
            )
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        propertyName = "Name",
                        searchType = FilterItem.Operator.fromCode(searchType),
                        inputSearchValue = propertyValue,
                        additionalData = null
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
        val sortObj = SortList().withOrderType(sortOrderID).withOrderBy(sortName)
        val sbt = sortObj

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter()
        apiInscope.sortList = sortItems

        // pageNumber must not be null; !! throws NullPointerException before any clause is added.
        // Page size comes from Constants.PAGESIZE, not from the caller.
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
        // EntryType is matched against teamGroupType as given; a null teamGroupType is passed
        // through.
        apiInscope.addFilter(
            FilterItem()
                .withOperator(FilterItem.Operator.EqualTo)
                .withFieldName("EntryType")
                .withFieldValue(teamGroupType)
                .withOperator(FilterItem.Operator.EqualTo)
                .withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
        )
        // The GroupID clause is added only for a non-empty propertyValue. A null or empty value
        // returns every active row of the given EntryType.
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
        val sortObj = SortList().withOrderType(sortOrderID).withOrderBy(sortName)
        val sbt = sortObj

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter()
        apiInscope.sortList = sortItems

        // pageNumber must not be null; !! throws NullPointerException here.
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

        // The BillRate clause is added only for a non-empty propertyValue; otherwise only the
        // IsActive clause applies.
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
        val sortObj = SortList().withOrderType(sortOrderID).withOrderBy(sortName)
        val sbt = sortObj

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter()
        apiInscope.sortList = sortItems

        // pageNumber must not be null; !! throws NullPointerException here.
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

        // The BillRate clause is added only for a non-empty propertyValue; otherwise only the
        // IsActive clause applies.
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
        // The sort is fixed to EmployeeID with order type "0"; callers cannot change it.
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

        // The result of the chain started on apiInscope holds three clauses. Originator_ID must
        // equal entity_ID. IsSub is "1" only for the Vendor module and "0" for any other module,
        // null included. Status must equal ClientStatus.Active's code.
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
                            propertyName = "IsSub",
                            searchType = FilterItem.Operator.EqualTo,
                            inputSearchValue =
                            if (module == ModuleNames.Vendor)
                                "1" else
                                "0",
                            additionalData = null
                        )
                )
                .withAddFilter(
                    FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue(
                            propertyName = "Status",
                            searchType = FilterItem.Operator.EqualTo,
                            inputSearchValue =
                            ClientStatus.Active.code.toString(),
                            additionalData = null,
                        )
                )

        // The EmployeeID Contains clause is added only for a non-empty search.
        if (!search.isNullOrEmpty()) {
            // The value returned by withAddFilter is dropped and filter itself is returned. The
            // search clause reaches the result only because withAddFilter adds to the filter it is
            // called on. The same holds wherever a withAddFilter result is not kept below.
            filter.withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        propertyName = "EmployeeID",
                        searchType = FilterItem.Operator.Contains,
                        inputSearchValue = search,
                        additionalData = null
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
        // The sort is fixed to GroupID with order type "0".
        val sortObj = SortList().withOrderType("0").withOrderBy("GroupID")
        val sbt = sortObj

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        // Entity_ID must equal entity_ID, and IsActive is compared with ClientStatus.Active's code
        // rather than "true". The module ID is attached to the same filter.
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
                        propertyName = "Entity_ID",
                        searchType = FilterItem.Operator.EqualTo,
                        inputSearchValue = entity_ID,
                        additionalData = null
                    )
            )
            .withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        propertyName = "IsActive",
                        searchType = FilterItem.Operator.EqualTo,
                        inputSearchValue = ClientStatus.Active.code.toString(),
                        additionalData = null,
                    )
            )
            .withModuleID(module)

        // The GroupID Contains clause is added only for a non-empty search.
        if (!search.isNullOrEmpty()) {
            apiInscope.withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        propertyName = "GroupID",
                        searchType = FilterItem.Operator.Contains,
                        inputSearchValue = search,
                        additionalData = null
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
        // Page size is fixed at 25 here and in the later builders that use the literal.
        var filterForBudgetApi: ApiFilter =
            ApiFilter()
                .withPageInfo(
                    PageInfo()
                        .withPageSize(25)
                        .withPageNumber(pageNumber)
                )

        // Only null skips the Project_ID clause; an empty string still adds it.
        if (pCProject_ID != null) {
            filterForBudgetApi.addFilter(
                FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        propertyName = "Project_ID",
                        searchType = FilterItem.Operator.EqualTo,
                        pCProject_ID, additionalData = null
                    )
            )
        }

        // Both search clauses are added even when search is null, with the value passed through
        // unchanged. Each uses the operator mapped from dropdownSearch and is joined with OR;
        // GroupDescription is marked as a sibling.
        filterForBudgetApi
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(propertyName = "BudgetID",
                        searchType = FilterItem.Operator.fromCode(dropdownSearch),
                        inputSearchValue = search,
                        additionalData = null
                    ).withConjunction(FilterItem.Conjunction.OR)
            )
            .withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        propertyName = "GroupDescription",
                        searchType = FilterItem.Operator.fromCode(dropdownSearch),
                        inputSearchValue = search,
                        additionalData = null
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

        // As for budgets, both search clauses are added even when search is null. EstimateID and
        // GroupDescription share the operator from dropdownSearch and are joined with OR.
        filterForBudgetApi.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    propertyName = "EstimateID",
                    searchType = FilterItem.Operator.fromCode(dropdownSearch),
                    inputSearchValue = search,
                    additionalData = null
                ).withConjunction(FilterItem.Conjunction.OR)
        )
            .withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.OR)
                    .withIsSibling(true)
                    .withOperatorFieldStartEndValue(
                        propertyName = "GroupDescription",
                        searchType = FilterItem.Operator.fromCode(dropdownSearch),
                        inputSearchValue = search,
                        additionalData = null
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

       // The Status clause is always added and joined with OR, even when status is null.
       val filter=filterForBudgetApi.withAddFilter(
                FilterItem()
                    .withConjunction(FilterItem.Conjunction.OR)
                    .withOperatorFieldStartEndValue(
                        propertyName = "Status",
                        searchType = FilterItem.Operator.EqualTo,
                        inputSearchValue = status, additionalData = null
                    )
            )
        // Only a null search skips these clauses. Unlike the isNullOrEmpty checks elsewhere, an
        // empty string still adds the FeeScheduleID and Name clauses with an empty value.
        if (search != null) {
            filter.withAddFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(propertyName = "FeeScheduleID",
                        searchType = FilterItem.Operator.fromCode(dropdownSearch),
                        inputSearchValue = search,
                        additionalData = null
                    ).withConjunction(FilterItem.Conjunction.AND)
            )
                .withAddFilter(
                    FilterItem()
                        .withOperatorFieldStartEndValue(
                            propertyName = "Name",
                            searchType = FilterItem.Operator.fromCode(dropdownSearch),
                            inputSearchValue = search,
                            additionalData = null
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


        var filter=ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        // EntryType is sent as the decimal string of entryType, so 2 becomes "2".
        filter.withAddFilter(
             FilterItem()
                .withOperatorFieldStartEndValue(
                    propertyName = "EntryType",
                    searchType = FilterItem.Operator.EqualTo,
                    inputSearchValue = entryType.toString(),
                    additionalData = null
                )
            )
        if (propertyNames != null && propertyValue != null) {
            var i = 0
            // The first name is joined with AND onto the clauses before it and is not a sibling.
            // Every later name is joined with OR and marked as a sibling. With names ["Name",
            // "Code"] and value "ab", this adds Name op "ab" with AND, then Code op "ab" with OR
            // as a sibling. An empty list adds nothing, as does a null list or a null value.
            for (propertyName in propertyNames) {
                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                              .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                inputSearchValue = propertyValue,
                                additionalData = null
                            ).withIsSibling(false)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                              .withConjunction(FilterItem.Conjunction.OR)
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                inputSearchValue = propertyValue,
                                additionalData = null
                            ) .withIsSibling(true)
                    )
                }
                i++
            }
        }
        // IsActive is added after the search clauses, joined with AND and marked as a sibling.
        // Moving it before the loop changes the clause order in the output.
        filter
            .withAddFilter(
                FilterItem()
                     .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(
                        propertyName = "IsActive",
                        searchType = FilterItem.Operator.EqualTo,
                        inputSearchValue = true.toString(),
                        additionalData = null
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

        val lstSorts = ArrayList<SortList>()
        // The sort column is always Item; only the order type comes from sortOrder.
        lstSorts.add(SortList().withOrderType(sortOrder).withOrderBy("Item"))
        // Page size is always 25.
        val filter = ApiFilter().withSortList(lstSorts)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )

        // The ProjectControl_ID clause is added only for a non-null pCProject_ID. It is joined
        // with OR and marked as a sibling.
        if (pCProject_ID != null) {
            filter.addFilter(
                FilterItem()
                    .withOperatorFieldStartEndValue(
                        propertyName = "ProjectControl_ID",
                        searchType = FilterItem.Operator.EqualTo,
                        pCProject_ID, additionalData = null
                    ).withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
            )
        }

        // IsActive is compared with EmployeeStatus.Active's code, not the string "true" used by
        // the first builders.
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    "IsActive",
                    FilterItem.Operator.EqualTo,
                    EmployeeStatus.Active.code.toString(),
                    null
                )
        )


        if (propertyNames != null && propertyValue != null) {
            var i = 0
            // Same pattern as in buildFilterForPickDefaultGroups: the first name is joined with
            // AND and is not a sibling, and the rest are joined with OR as siblings.
            for (propertyName in propertyNames) {

                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, additionalData = null
                            ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, additionalData = null
                            ).withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.OR)
                    )
                }
                i++
            }
        }

        // The module ID is set after all clauses, and a null module is passed through unchanged.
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
        // Invoices are ordered by InvoiceDate with the literal order type "DESC". Other builders
        // pass "0" or the caller's value instead.
        val sbt = SortList().withOrderType("DESC").withOrderBy("InvoiceDate")

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)
        val filter = ApiFilter().withSortList(sortItems)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )

        if (propertyNames != null && propertyValue != null) {
            var i = 0
            // Same pattern: the first name is joined with AND and is not a sibling, and the rest
            // are joined with OR as siblings. Without any names, only sort and page info are sent.
            for (propertyName in propertyNames) {

                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, additionalData = null
                            ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, additionalData = null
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
        // Same InvoiceDate "DESC" sort as buildFilterForInvoiceItems.
        val sbt = SortList().withOrderType("DESC").withOrderBy("InvoiceDate")

        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)
        val filter = ApiFilter().withSortList(sortItems)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        // Three fixed AND clauses limit the list to invoices that meet all of these: the type is
        // not RetainerInvoices's code, IsDraft is not "1", and Balance is above 0. The search
        // clauses are appended after them.
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    propertyName = "InvoiceType",
                    searchType = FilterItem.Operator.NotEqualTo,
                    inputSearchValue = ModuleNames.RetainerInvoices.code.toString(),
                    additionalData = null
                )
                .withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
        )
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    propertyName = "IsDraft",
                    searchType = FilterItem.Operator.NotEqualTo,
                    inputSearchValue = "1",
                    additionalData = null
                )
                .withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
        )
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    propertyName = "Balance",
                    searchType = FilterItem.Operator.GreaterThan,
                    inputSearchValue = "0",
                    additionalData = null
                )
                .withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
        )

        if (propertyNames != null && propertyValue != null) {
            var i = 0
            // Same pattern: the first name is joined with AND and the rest with OR as siblings.
            // They follow the three fixed invoice clauses.
            for (propertyName in propertyNames) {

                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, additionalData = null
                            ).withIsSibling(false).withConjunction(FilterItem.Conjunction.AND)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, additionalData = null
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

        val lstSorts = ArrayList<SortList>()
        // The sort column is fixed to Name; only the order type comes from sortOrder.
        lstSorts.add(SortList().withOrderType(sortOrder).withOrderBy("Name"))
        val filter = ApiFilter().withSortList(lstSorts)
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        // IsActive is compared with EmployeeStatus.Active's code.
        filter.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue(
                    propertyName = "IsActive",
                    searchType = FilterItem.Operator.EqualTo,
                    inputSearchValue = EmployeeStatus.Active.code.toString(),
                    additionalData = null
                )
        )

        if (propertyNames != null && propertyValue != null) {
            var i = 0
            // Same pattern: the first name is joined with AND and the rest with OR as siblings.
            for (propertyName in propertyNames) {

                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, additionalData = null
                            ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, additionalData = null
                            )
                            .withIsSibling(true).withConjunction(FilterItem.Conjunction.OR)
                    )
                }
                i++
            }
        }
        // fromModule must parse as an Int; toInt() throws NumberFormatException otherwise, for
        // example on "abc". A module ID is set only when the code maps to something other than
        // None.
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

        val filter = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(25)
                    .withPageNumber(pageNumber)
            )
        // Any value other than exactly "0" takes the else branch. In the "0" branch, BenefitType
        // is compared with EmployeeStatus.Active's code and Employee_ID with empControl. Otherwise
        // the only fixed clause is Status equal to ClientStatus.Active's code.
        if (isAssignment == "0") {
            filter
                .withAddFilter(
                    FilterItem()
                        .withOperatorFieldStartEndValue(
                            propertyName = "BenefitType",
                            searchType = FilterItem.Operator.EqualTo,
                            inputSearchValue = EmployeeStatus.Active.code.toString(),
                            additionalData = null
                        ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(true)
                )
            filter
                .withAddFilter(
                    FilterItem()
                        .withOperatorFieldStartEndValue(
                            propertyName = "Employee_ID",
                            searchType = FilterItem.Operator.EqualTo,
                            inputSearchValue = empControl,
                            additionalData = null
                        ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(true)
                )
        } else {
            filter
                .withAddFilter(
                    FilterItem()
                        .withOperatorFieldStartEndValue(
                            propertyName = "Status",
                            searchType = FilterItem.Operator.EqualTo,
                            inputSearchValue = ClientStatus.Active.code.toString(),
                            additionalData = null
                        )
                )
        }

        if (propertyNames != null && propertyValue != null) {
            var i = 0
            // Same pattern: the first name is joined with AND and the rest with OR as siblings.
            // They follow whichever branch was taken above.
            for (propertyName in propertyNames) {

                if (i == 0) {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, additionalData = null
                            ).withConjunction(FilterItem.Conjunction.AND).withIsSibling(false)
                    )
                } else {
                    filter.withAddFilter(
                        FilterItem()
                            .withOperatorFieldStartEndValue(
                                propertyName = propertyName,
                                searchType = FilterItem.Operator.fromCode(dropdownSearch),
                                propertyValue, additionalData = null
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
        // The sort is fixed to Country with order type "0".
        val sbt = SortList().withOrderType("0").withOrderBy("Country")
        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter().withSortList(sortItems)

        // A null moduleID is not equal to ModuleNames.None, so null is still handed to
        // setModuleID; only None skips the call. No page info is set here, unlike most builders.
        if (moduleID != ModuleNames.None)
            apiInscope.setModuleID(moduleID)
        return apiInscope.toString()
    }

    fun buildFilterForSecurityProfiles(moduleID: ModuleNames?): String {
        // The sort is fixed to Name with order type "0".
        val sbt = SortList().withOrderType("0").withOrderBy("Name")
        val sortItems = ArrayList<SortList>()
        sortItems.add(sbt)

        val apiInscope = ApiFilter().withSortList(sortItems)
        // As above, only None skips setModuleID, and a null moduleID is passed through. No page
        // info is set.
        if (moduleID != ModuleNames.None)
            apiInscope.setModuleID(moduleID)

        return apiInscope.toString()
    }

    //endregion
}
