package com.jalvovex.core.poseidon.sync

import android.content.Context
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.SortList
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel
import org.joda.time.DateTime

/**
 * Each builder makes a fresh ApiFilter and returns its string form, so no state is kept between
 * calls.
 */
class CoreSyncFilterUtil {

    //filters on LinkedRecord_ID unless all CRM activities are requested
    //also filters on RootProject_ID for parent projects
    fun buildFilterWithLinkedRecordID(
        linkedRecord_ID: String?,
        entryType: Int?,
        pageSize: Int?,
        pageNumber: Int?,
        isParentProject: Boolean,
        searchQuery: String?,
        propertyNames: Array<String>?,
        filterItems: ArrayList<FilterItem>?,
        periodFilterModel: PeriodFilterModel?
    ): String {

        val modelFitler = ApiFilter()
            .withPageInfo(
                PageInfo()
                    .withPageSize(pageSize)
                    .withPageNumber(pageNumber)
            )

        // One sort key only: newest StartDate first.
        val mSortList = ArrayList<SortList>()
        mSortList.add(
            SortList().withOrderType("Desc")
                .withOrderBy("StartDate")
        )
        modelFitler.withSortList(mSortList)

        // Caller items go in before everything built here, so they come first in the filter list.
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


        // For AllCrmActivities the record filter is dropped, and the OwnerType-style module group
        // below takes its place. A null entryType is not equal to that code, so it still gets the
        // LinkedRecord_ID filter when an ID is given.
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

        // Uses linkedRecord_ID without the blank check above. A parent project gets RootProject_ID
        // as well as LinkedRecord_ID, and both are added as separate items.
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

        // A null entryType or -1999 adds no EntryType filter at all. Any other value except
        // AllCrmActivities is matched exactly.
        if (entryType != null && entryType != -1999) {
            // Only the first module item carries AND; the seven after it carry OR. Keep Lead's AND
            // item first: moving it changes which conjunction joins this group to the filters
            // added before it.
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


        // A non-null searchQuery requires propertyNames to be non-null, or the !! throws. An empty
        // array adds no search items.
        if (searchQuery != null) {
            // The first column goes in as a non-sibling AND, and every later column as a sibling
            // OR. So "a, b, c" reads as one AND group matching any column.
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

        // The period range applies to CreatedOn, not to the AttachmentDate used for sorting.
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

        // Added on every call, regardless of arguments, so entry type 243 is always left out.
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

        // Matches ReferenceEntryType, not EntryType. Null or -1999 skips it.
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
        // Page size and number of -1 are sent as given, and the sort order type here is "0", not
        // "Desc". AssignedTo_ID takes the current account's empId, which is null when there is no
        // current account.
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

        // In day mode the range runs from midnight today up to the current moment, because the end
        // keeps its time of day. In week mode the end is six days after the start. For example, a
        // start on day 1 ends on day 7.
        var dateRange = DateTime()
        val dueDatDaysOrWeeks: DateTime
        if (SharedPrefs.getShowToDoWidgetWeeksOrDays(context)) {
            //get current Week
            dateRange = Utils.timeCardDateRange(context)
            dueDatDaysOrWeeks = dateRange.plusWeeks(1).minusDays(1)
        } else {
            dueDatDaysOrWeeks = dateRange
        }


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
        // Only to-dos whose Status equals the Active project status code are kept.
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

    fun buildFilterHomeScreenWidgetTimeCard(
        context: Context
    ): String {
        // No page info or sort list is set here, only the Employee_ID and Date filters.
        // Employee_ID is null when there is no current account.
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

        // Truncated to midnight, so the month start has no time part. The week start comes from
        // timeCardDateRange as returned.
        val currentDate = DateTime().withTimeAtStartOfDay()
        val filterFromDate: DateTime
        val filterToDate: DateTime
        // In month mode the range runs from the 1st to the last day of the current month. For
        // example, day 1 plus one month minus one day gives the 30th in a 30-day month. Otherwise
        // it spans the week from timeCardDateRange, start plus six days.
        if (SharedPrefs.getShowTimeCardWidgetHrsWeekOrMonth(context)) {
            filterFromDate = currentDate.withDayOfMonth(1)
            filterToDate = filterFromDate.plusMonths(1).minusDays(1)
        } else {
            //get Current Week
            filterFromDate = Utils.timeCardDateRange(context)
            filterToDate = filterFromDate.plusWeeks(1).minusDays(1)
        }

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

    /**
     * Sorted newest NoteDate first, and the period range is also on NoteDate.
     */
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

            // The note category filter exists only when a period model is passed. It is sent as a
            // Guid typed EqualTo on noteCategoryID.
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

        if (entryType != Enums.ModuleNames.AllCrmActivities.code) {
            // Added for every entryType except AllCrmActivities, whatever owner_ID holds,
            // including null. A null entryType still gets it.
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

        // Matches RootProject_ID against the same owner_ID, on top of the Owner_ID filter.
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

        if (entryType != null && entryType != -1999) {
            if (entryType == Enums.ModuleNames.AllCrmActivities.code) {
                // Same layout as the EntryType group in buildFilterWithLinkedRecordID, but on
                // OwnerType. Only the first item is AND and the rest are OR, so keep Lead first.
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

        // Sorting is always on Code. The direction is the caller's sortOrder, passed through as
        // given.
        val mSortList = SortList()
        mSortList.withOrderType(sortOrder)
        mSortList.withOrderBy("Code")

        val mSList = ArrayList<SortList>()
        mSList.add(mSortList)
        modelFilter=modelFilter.withSortList(mSList)
        // The page size is fixed at 25 here. Only the page number comes from the caller.
        modelFilter =
            modelFilter.withPageInfo(PageInfo().withPageSize(25).withPageNumber(pageNumber))
        // Always limited to active rows, whatever else is passed.
        modelFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true",
                null
            )
        )

        // A null projectControl_ID leaves results unscoped by project control.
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

        // The label search needs both the column list and a value. Every column uses the operator
        // that dropdownSearch maps to through fromCode, and the first column is AND while the rest
        // are OR.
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
        // The module is set last, after all filters, from the caller's module.
        modelFilter.withModuleID(module)
        return modelFilter.toString()
    }
}
