package com.jalvovex.core.poseidon.sync

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.Preferences
import com.jalvovex.core.model.apifilter.SortList

/**
 * Each function starts from a new ApiFilter, adds sort, paging and conditions, and returns the
 * result of toString. No state is kept between calls.
 */
object CoreSyncFilterUtil {

    //[Dev] - Filtered API call with search text
    fun buildFilterForPickExpenses(
        projectControl_ID: String?, module: Enums.ModuleNames?,
        propertyNames: ArrayList<String>?, propertyValue: String?,
        pageSize: Int?, pageNumber: Int?, sortOrder: String?,
        dropdownSearch: Int
    ): String {

        // Builds the expense pick list: 25 rows per page sorted by Code, active only, optionally
        // limited to one ProjectControl_ID, with an optional search across the given properties.
        SortList()
        // sortOrder is passed through unchanged, including when it is null.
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
        // The project clause is a sibling joined by AND, and it is added only when an id is given.
        // Without an id, only active records are filtered.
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
        // Both a property list and a value are needed to add search clauses. A null in either one
        // skips the search, but an empty string value does not.
        if (propertyNames != null && propertyValue != null) {
            var isFirstItem = 0
            // An empty propertyNames list adds no search clause. The first property is added as a
            // non-sibling AND item and each later one as a sibling joined by OR, so the listed
            // properties act as alternatives to each other. For example, ["Code", "Description"]
            // gives one AND item for Code followed by one OR sibling for Description.
            for (property in propertyNames) {
                // Only the zero test matters here; the counter just marks the first pass. Moving
                // the increment above this test would turn every property into an OR sibling and
                // leave no opening AND item.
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
        // The module id is set after all conditions, just before the filter is turned into a
        // string.
        filter.withModuleID(module)
        return filter.toString()
    }


    //[Dev] - Filtered API call with search text
    fun buildFilterForPickClients(
        pageNumber: Int?, status: String, module: Enums.ModuleNames?,
        propertyNames: ArrayList<String>?, propertyValue: String?, sortOrder: String?,
        dropdownSearch: Int
    ): String {

        // Builds the client pick list: 25 rows per page sorted by ClientID, limited to the Active
        // client status, with an optional search.
        SortList()
        val sort = SortList().withOrderType(sortOrder).withOrderBy("ClientID")
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        val filter = ApiFilter().withSortList(listSort).withPageInfo(
            PageInfo().withPageSize(25).withPageNumber(pageNumber))

        // Values are sent as text, so the Active status code is converted with toString.
        filter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue
                ("Status", FilterItem.Operator.EqualTo, Enums.ClientStatus.Active.getCode().toString(), null))

        // Both a property list and a value are needed to add search clauses. A null in either one
        // skips the search, but an empty string value does not.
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

    /**
     * Only the sort is set, so this filter carries no page info, no module and no conditions.
     */
    fun buildFilterForPickNoteCategory(
        sortOrder: String?
    ): String {

        SortList()
        val sort = SortList().withOrderType(sortOrder).withOrderBy("Name")
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        return ApiFilter().withSortList(listSort).toString()
    }

    /**
     * Builds a fixed request: page 0 with 50 rows, sorted ascending by Name, active records only,
     * with the preferences set below and the Notes module.
     */
    fun buildFilterForPickNoteCategories(): String {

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
        val preferences = Preferences()
        preferences.checkUPForInActiveItems = false
        preferences.checkUPForIncludeVendors = true
        filter.preferences = preferences
        filter.withModuleID(Enums.ModuleNames.Notes)
        return filter.toString()
    }

    /**
     * Builds a contact list for one Entity_ID, sorted by FirstName with 25 rows per page, with an
     * optional search.
     */
    fun buildFilterForPickContacts(
        pageNumber: Int?, module: Enums.ModuleNames?,
        propertyNames: java.util.ArrayList<String>?, propertyValue: String?,
        client_Id: String, dropdownSearch: Int
    ): String {

        SortList()
        val sort = SortList().withOrderType("0").withOrderBy("FirstName")
        val listSort: java.util.ArrayList<SortList> = arrayListOf(sort)
        val filter = ApiFilter().withSortList(listSort)
            .withPageInfo(PageInfo().withPageSize(25).withPageNumber(pageNumber))
            .withAddFilter(
                FilterItem().withOperatorFieldStartEndValue
                    ("Entity_ID", FilterItem.Operator.EqualTo, client_Id, null))


        // Both a property list and a value are needed to add search clauses. A null in either one
        // skips the search, but an empty string value does not.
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


    /**
     * Limits contacts to entries whose MasterEntryType is the Client module code and whose Status
     * is Active. Both clauses are non-sibling AND items.
     */
    fun buildFilterForPickPurchaseOrderClientContacts(
        pageNumber: Int?, module: Enums.ModuleNames?,
        propertyNames: java.util.ArrayList<String>?, propertyValue: String?,
        client_Id: String, dropdownSearch: Int
    ): String {

        SortList()
        val sort = SortList().withOrderType("0").withOrderBy("FirstName")
        val listSort: java.util.ArrayList<SortList> = arrayListOf(sort)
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
        // Both a property list and a value are needed to add search clauses. A null in either one
        // skips the search, but an empty string value does not.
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

    /**
     * Page size comes from the caller. A null entity_ID is passed into the Entity_ID clause
     * unchanged.
     */
    fun buildFilterForPickContactstest(
        pageNumber: Int?, requestedLoadSize: Int, entity_ID: String?,
        module: Enums.ModuleNames?
    ): String {

        SortList()
        val sort = SortList().withOrderType("0").withOrderBy("FirstName")
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        val filter = ApiFilter().withSortList(listSort)
            .withPageInfo(PageInfo().withPageSize(requestedLoadSize).withPageNumber(pageNumber))
            .withAddFilter(
                FilterItem().withOperatorFieldStartEndValue
                    ("Entity_ID", FilterItem.Operator.EqualTo, entity_ID, null)
            )
        return filter.toString()
    }

    /**
     * Builds team members for one Originator_ID, sorted by EntityID, with the caller's page size.
     */
    fun buildFilterForPickTeamMembers(
        pageNumber: Int?, requestedLoadSize: Int,
        entity_ID: String?, module: Enums.ModuleNames?, active: Boolean?
    ): String {

        SortList()
        val sort = SortList().withOrderType("0").withOrderBy("EntityID")
        val listSort: ArrayList<SortList> = arrayListOf(sort)
        // The Employee EntryType item opens with AND, and Vendor, VendorGroup and EmployeeGroup
        // follow as OR siblings. Together they give four accepted entry types for one
        // Originator_ID.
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
        // active!! throws a NullPointerException when active is null, so callers must pass true or
        // false. The Status clause is added only after all four EntryType items.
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
     * Builds activity or expense codes for one Originator_ID. Sorting and entry types depend on
     * whether module is Activity.
     */
    fun buildFilterForActivivties(
        pageNumber: Int?, requestedLoadSize: Int,
        entity_ID: String?, module: Enums.ModuleNames?, active: Boolean?
    ): String {
        SortList()
        val sort: SortList
        // Any module other than Activity, null included, takes the expense path. That means an
        // ExpenseID sort and the ExpenseCode or ExpenseGroup entry types.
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
        // The second EntryType item must stay an OR sibling of the first, so that either of the
        // two entry types matches.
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
        // active!! throws a NullPointerException when active is null. The IsActive clause is added
        // only after the EntryType pair has been built.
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


    /**
     * Builds active unassigned items for one Originator_ID. A non-empty search matches the ID
     * field or Description, using Contains.
     */
    fun buildFilterForUnassignedItems(
        pageNumber: Int?, requestedLoadSize: Int?,
        entity_ID: String?, module: Enums.ModuleNames?, search: String?
    ): String {
        SortList()
        val sort: SortList
        // As in the activities filter, any module other than Activity, null included, sorts and
        // searches on ExpenseID.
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
        filter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "IsActive", FilterItem.Operator.EqualTo,
                    Enums.ClientStatus.Active.getCode().toString(), null)
        )
        // Both null and "" skip the search clauses here. By contrast, the property searches above
        // add their clauses even for an empty propertyValue.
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

    /**
     * Builds expense codes and groups for one Originator_ID, sorted by ExpenseID, optionally
     * limited to the Active status.
     */
    fun buildFilterForExpenses(
        pageNumber: Int?, requestedLoadSize: Int,
        entity_ID: String?, module: Enums.ModuleNames?, active: Boolean?
    ): String {
        SortList()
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
        // active!! throws a NullPointerException when active is null. Status is added only after
        // the ExpenseCode and ExpenseGroup pair.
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

}
