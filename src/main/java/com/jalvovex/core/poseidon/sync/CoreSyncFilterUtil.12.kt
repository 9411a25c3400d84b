package com.jalvovex.core.poseidon.sync

import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.Preferences
import com.jalvovex.core.model.apifilter.SortList
import java.util.UUID

// Helpers that build filter strings for sync requests.
class CoreSyncFilterUtil {

    /**
     * Builds a paged, ascending-sorted search filter. It can add a module-specific clause:
     * Prospect_ID for Quote and Proposal, EntityType for Campaign. Any other module gets no extra
     * clause.
     */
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
        val sortList: SortList =
            SortList().withOrderType("Asc").withOrderBy(orderByvalue)
        val sortLists: MutableList<SortList> = ArrayList<SortList>()
        sortLists.add(sortList)
        val filter: ApiFilter =
            ApiFilter().withSortList(sortLists).withPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )

        // The search group is added before the module clause, so its first item opens the filter's
        // first AND group.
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

        when (module) {
            // When prospect_ID is null, a fixed UUID string is sent in its place, so Quote and
            // Proposal requests always carry a Prospect_ID condition and are never left
            // unrestricted.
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

            // Campaign lists match rows whose EntityType is either the Campaign code or the
            // General code. The first item opens the group and the second is its OR-ed sibling, so
            // the order of these two calls matters.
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
        // The filter is tagged with fromModule, the module that asks. The module parameter only
        // chooses the extra clause.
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

        // Sorts by EmployeeID for the employee/vendor spinner type and by EntityID for every other
        // type.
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

        // Only the employee/vendor spinner type adds the Status condition. It is added before the
        // search group, so the search group's opening AND item follows it.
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

        // Unlike the builders that only test for null, this one skips the search group when the
        // value is blank or no property names are given. That avoids sending conditions with an
        // empty search value.
        if (propertyNames.isNotEmpty() && !propertyValue.isNullOrBlank()) {
            var isSibling = false
            for (filterName in propertyNames) {
                // isSibling is false only for the first name. The first item opens the AND group
                // and every later name is OR-ed into it. It has the same shape as the count-based
                // loops elsewhere in this class.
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

        // Inactive-item checking is turned off and vendors are included, so vendor entities can
        // appear alongside the others.
        val preferences = Preferences()
        preferences.setCheckUPForInActiveItems(false)
        preferences.setCheckUPForIncludeVendors(true)
        filter.setPreferences(preferences)
        filter.withModuleID(fromModule)
        return filter.toString()
    }

    /**
     * No sort list is set, so rows come back in whatever order the service uses. The Benefit_ID
     * condition always comes first, ahead of any search group.
     */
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

        // Benefit_ID is matched with Contains, not EqualTo. A null benefit_ID is still added as a
        // condition rather than skipped.
        filter.withAddFilter(
            FilterItem().withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "Benefit_ID",
                    FilterItem.Operator.Contains,
                    benefit_ID, null
                )
        )

        // Only null skips the search group. An empty string still adds one condition per property
        // name, and an empty propertyNames array adds none.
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

    /**
     * Lists active journal types sorted by JournalTypeName, with an optional OR-ed search across
     * propertyNames.
     */
    fun buildFilterForJournalTypes(
        fromModule: Enums.ModuleNames?,
        pageSize: Int?,
        pageNumber: Int?,
        propertyValue: String?,
        propertyNames: Array<String>,
        dropdownSearch: Int
    ): String {
        SortList()
        val sortList: SortList =
            SortList().withOrderType("Asc").withOrderBy("JournalTypeName")
        val sortLists: MutableList<SortList> = ArrayList<SortList>()
        sortLists.add(sortList)
        val filter: ApiFilter =
            ApiFilter().withSortList(sortLists).withPageInfo(
                PageInfo().withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )

        // Only active journal types are listed. No sibling flag or conjunction is set here, so
        // whatever FilterItem defaults to applies.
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

    /**
     * No paging or sort is set, and the filter is tagged with the Payment module. A null client_Id
     * is still sent as the Client_ID value.
     */
    fun buildFilterForUnpaidInvoices(client_Id: String?): String {

        val filter = ApiFilter()

        filter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
                "Client_ID", FilterItem.Operator.EqualTo, client_Id, null
            )
        )

        filter.withModuleID(Enums.ModuleNames.Payment)
        return filter.toString()
    }


    /**
     * Selects calendar events created by entityID whose IsConverted value is "0".
     */
    fun buildFilterForSyncEvents(entityID: String?): String {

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


    /**
     * The Range condition on EventDate takes startDate as given. Only endDate is parsed and
     * shifted, so startDate has to already be in the string form the service accepts.
     */
    fun buildFilterForEvents(
        pageSize: Int, pageNumber: Int, entityID: String?,
        startDate: String, endDate: String, outlookIds: ArrayList<String>?,
        googleIds: ArrayList<String>?
    ): String {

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

        filter.addFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue(
                    "ShowCoreEvents", FilterItem.Operator.EqualTo, "1", null
                )
        )

        // A null list leaves out the calendar-id clause entirely. An empty list still adds an In
        // condition with no values.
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



        val preferences = Preferences()
        preferences.setCheckUPForInActiveItems(false)
        preferences.setCheckUPForIncludeVendors(false)
        filter.setPreferences(preferences)

        filter.withModuleID(Enums.ModuleNames.CalendarEvents)
        return filter.toString()
    }


    /**
     * The page is fixed at size 50, page 0. Because searchPropertyValue is non-null, only a blank
     * value or an empty propertyNames array skips the search group.
     */
    fun buildFilterForFollowUpCompact(
        module: Enums.ModuleNames,
        searchPropertyValue: String,
        propertyNames: Array<String>,
        dropdownSearch: Int
    ): String {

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


        val filter: ApiFilter = ApiFilter().withPageInfo(
            PageInfo().withPageSize(0).withPageNumber(100)
        )

        // Calendar search always uses Contains on every property name and takes no operator from
        // the caller.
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

    /**
     * Same paging and module as buildFilterForCalanders but with no search conditions. Vendors are
     * left out here.
     */
    fun buildFilterForUserCalanders(): String {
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

    /**
     * Only clients whose Status equals the Active code are returned, up to 1000 per page. The
     * search group is added only when searchQuery is non-blank and property names are given.
     */
    fun buildFilterForAttendees(searchQuery: String?, propertyNames: Array<String>): String {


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

        // Vendors are included in the attendee list, and inactive-item checking is turned off.
        val preferences = Preferences()
        preferences.setCheckUPForInActiveItems(false)
        preferences.setCheckUPForIncludeVendors(true)
        filter.setPreferences(preferences)
        filter.withModuleID(Enums.ModuleNames.CalendarEvents)
        return filter.toString()
    }
}
