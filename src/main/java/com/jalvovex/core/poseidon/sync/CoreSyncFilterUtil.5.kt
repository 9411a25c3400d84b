package com.jalvovex.core.poseidon.sync

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.Preferences
import com.jalvovex.core.model.apifilter.SortList

// Builders that assemble serialized API filter strings for picker and project list screens.
class CoreSyncFilterUtil {

    /**
     * Builds the employee picker filter: active employees only, sorted by EmployeeID, 25 rows per
     * page, plus an optional search across several fields and an optional project control match.
     */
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
        // Only active employees are listed, and the status code is sent as its string form.
        filterMaster.withAddFilter(
            FilterItem()
                .withOperatorFieldStartEndValue("Status",FilterItem.Operator.EqualTo,
                    Enums.EmployeeStatus.Active.code.toString(),null)
        )
        // firstText is never reassigned, so the include-vendors preference is true unless the
        // submit-to or simple time card check applies.
        var firstText = true
        var or = true
        var and = false
        // Search terms are added only when both the field list and the value are present. An empty
        // list adds none and leaves only the Status and project filters.
        if(propertyNames!=null && propertyValue!=null){
            for((index, field) in propertyNames.withIndex()){

                // The first field uses AND with isSibling false, and every later field uses OR
                // with isSibling true. All fields share the same value and the operator picked by
                // dropdownSearch.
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
        // This is added after the search terms, marked as a sibling, with an AND conjunction.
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
        filterMaster.setPreferences(Preferences().apply {
            setCheckUPForInActiveItems(false)
            // Vendors are left out for the submit-to spinner and for the simple time card module.
            // Every other combination sends true.
            setCheckUPForIncludeVendors(if (uiType == Enums.CoreSpinnerType.TypeSubmitTo
                                           || module == Enums.ModuleNames.SimpleTimeCard) false else firstText)
        })
        return filterMaster.toString()
    }

    /**
     * Lists the time entries of one invoice, 25 per page, with no sort or preferences set.
     */
    fun buildFilterForPickTimeEntries(pageNumber: Int?,invoice_ID : String ) : String {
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

    /**
     * Same filter shape as the time entry picker: one Invoice_ID match, 25 per page.
     */
    fun buildFilterForPickExpenseLogEntries(pageNumber: Int?,invoice_ID : String) : String {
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


    /**
     * Project picker: active projects sorted by DisplayProject, with the page size fixed at 25.
     */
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

        // and is never reassigned, so the employee filter is always a sibling and include vendors
        // is always true.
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
            // Timer shares the PreventTimeEntry field with TimeEntry, and ExpenseLog checks
            // PreventExpenseEntry. The value sent is the four-letter text "null", not a Kotlin
            // null.
            filterMaster.addFilter(
                FilterItem()
                    .withIsSibling(and)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue(if(module==Enums.ModuleNames.TimeEntry || module ==Enums.ModuleNames.Timer)"PreventTimeEntry" else "PreventExpenseEntry",
                        FilterItem.Operator.EqualTo,"null",null)
            )
        }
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

        filterMaster.withModuleID(module)
        filterMaster.setPreferences(Preferences().apply {
            setCheckUPForInActiveItems(false)
            setCheckUPForIncludeVendors(and)
        })

        return filterMaster.toString()
    }


    /**
     * Client performance picker: active projects of one client, always ordered by ProjectID with
     * order type "0". Unlike the other pickers, it sets no module ID.
     */
    fun buildFilterForPickProjectsClientPerformance (
        pCClient_ID : String?,
        propertyNames: ArrayList<String>?,
        propertyValue: String?,
        pageSize: Int?,
        pageNumber: Int?,
        dropdownSearch: Int
                                                    ) : String {
        var orderBy = SortList()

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

    /**
     * Payment picker with the same shape as the client performance one, but sorted by
     * DisplayProject with the caller's sort order and tagged with fromModule.
     */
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

        // isFirstText is constant true. It marks the client filter as a sibling and turns include
        // vendors on.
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

    /**
     * Purchase order picker. The employee and client filters are independent, so both, either or
     * neither can apply.
     */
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
        // Unlike buildFilterForPickProjects, the employee filter goes in ahead of the Status
        // filter here.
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
        filterMaster.withModuleID(fromModule)
        filterMaster.setPreferences(Preferences().apply {
            setCheckUPForInActiveItems(false)
            setCheckUPForIncludeVendors(and)
        })

        return filterMaster.toString()
    }

    /**
     * Project list filter using the caller's page size and number, sorted by ProjectID, with
     * additional project details requested.
     */
    fun buildFilterForProjects(
        orderBy : Enums.SortOrder,
        pageSize: Int?,
        pageNumber: Int?,
        filterItems : ArrayList<FilterItem>?
    ) : String {
        var sortList = SortList()

        // The order type is the enum's ordinal, so reordering the constants of Enums.SortOrder
        // changes what is sent. The first constant sends "0" and the second sends "1".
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

        // With no caller filters, the list defaults to projects whose Parent_ID matches the text
        // "null" and whose status is active.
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
            // Caller filters take the place of the Parent_ID default, so that restriction is not
            // applied whenever at least one item is supplied.
            filterItems?.forEach { filterItem ->
                filterMaster.addFilter(filterItem)
            }
            //only default to active projects when no status filter was supplied
            if (!filterItems.any { it.field == "Status" }) {
                // The check matches the exact field name "Status". A status item stored under any
                // other spelling still gets the active default added.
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

    /**
     * Info bar filter with the same paging, sort and details as the project list, but with no
     * default filters. A null or empty filterItems sends none.
     */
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

    /**
     * Review locations are ordered by their SortOrder field with order type "0", paged as the
     * caller asks, with include vendors on.
     */
    fun buildFilterForReviewLocations(pageSize: Int?,pageNumber: Int?,module : Enums.ModuleNames) : String {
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

        filterMaster.setPreferences(Preferences().apply {
            setCheckUPForInActiveItems(false)
            setCheckUPForIncludeVendors(true)
        })

        val string = filterMaster.toString()

        return string
    }
}
