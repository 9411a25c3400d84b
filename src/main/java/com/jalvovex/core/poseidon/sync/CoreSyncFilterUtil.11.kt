package com.jalvovex.core.poseidon.sync

import android.content.Context
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.SortList
import com.jalvovex.core.poseidon.sync.hr.SalaryHistoryProviderContract
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewsProviderContract
import org.joda.time.DateTime

// Builds the API filter strings used by the sync requests.
object CoreSyncFilterUtil {

    fun buildFilterForPayments(pageSize: Int?, pageNumber: Int?, filterItems: ArrayList<FilterItem>?, mContext: Context): String {
        val apifilter = ApiFilter()
        val sortList = ArrayList<SortList>()
        val pageInfo = PageInfo().withPageSize(pageSize).withPageNumber(pageNumber)
        val filterItem = FilterItem()
        // Payments are always sorted by PaymentDate, whichever quick filter is selected.
        val sorting = SortList().withOrderType("1").withOrderBy("PaymentDate")
        sortList.add(sorting)
        val selectedQuickFilter =
            Enums.PaymentsQuickFilter.fromCode(NonPersistantPrefs.getSelectedPaymentQuickFilter(mContext))
        when (selectedQuickFilter) {
            Enums.PaymentsQuickFilter.AllTime -> {
                // All time is a fixed window, so payments dated before 1970 or after 2050 are left
                // out.
                apifilter.withSortList(sortList).withPageInfo(pageInfo)
                    .withAddFilter(filterItem.withConjunction(FilterItem.Conjunction.AND)
                        .withTimePeriod("0")
                        .withOperatorFieldStartEndValue("PAYMENTDATE", FilterItem.Operator.Range,
                            "1/1/1970", "12/31/2050"))
            }
            Enums.PaymentsQuickFilter.ThisYear -> {
                // The year starts at midnight on January 1. The end bound is December 31 with the
                // current time of day kept, since only the day-of-year field is changed.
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
                val startMonth =
                    DateUtils.printAsCoreFormattedString(DateTime().dayOfMonth()
                        .withMinimumValue().withTimeAtStartOfDay())
                // Both month bounds are at start of day, so the end is midnight at the start of
                // the last day of the month.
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
                // The first day of the week comes from the user-interface settings, with 0 passed
                // as the default code when none is stored.
                val startOfWeek =
                    Enums.WeekDay.fromCode(GlobalSettingsUtils.getSetting(mContext, "pref_user_interface_setting",
                        "FirstDayOfWeek", 0))
                var dateTime = DateTime()
                // Joda numbers ISO weekdays Monday = 1 through Sunday = 7, and withDayOfWeek stays
                // inside the current Monday-based week. Sunday has no slot before Monday, so it is
                // reached as Monday minus one day.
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
                val startDateThisWeek = DateUtils.printAsCoreFormattedString(dateTime)
                // The week range ends at the current time, not at the last day of the week.
                val endDateThisWeek = DateUtils.printAsCoreFormattedString(DateTime())
                apifilter.withSortList(sortList).withPageInfo(pageInfo)
                    .withAddFilter(filterItem.withConjunction(FilterItem.Conjunction.AND)
                        .withTimePeriod("14")
                        .withOperatorFieldStartEndValue("PAYMENTDATE", FilterItem.Operator.Range,
                            startDateThisWeek, endDateThisWeek))
            }
            Enums.PaymentsQuickFilter.ThisDay -> {
                // Both bounds are read from the current clock. This branch sends no time-period
                // code, unlike the other quick filters.
                val today = DateUtils.printAsCoreFormattedString(DateTime())
                val now = DateUtils.printAsCoreFormattedString(DateTime())
                apifilter.withSortList(sortList).withPageInfo(pageInfo)
                    .withAddFilter(filterItem.withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("PAYMENTDATE", FilterItem.Operator.Range,
                            today, now))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Caller-supplied filters are appended after the date filter. A null or empty list adds
        // nothing.
        if (filterItems != null && filterItems.size > 0) for (field in filterItems) {
            apifilter.addFilter(field)
        }
        return apifilter.toString()
    }

    fun buildFilterForTimers(showAllTimers: Boolean, employee_ID: String): String {

        val apifilter = ApiFilter().withModuleID(Enums.ModuleNames.Timer).withShowTimersSuggestions(true)

        // Unless all timers are shown, two OR filters keep timers either created by or assigned to
        // this employee.
        if (!showAllTimers) {
            apifilter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue("CreatedBy_ID", FilterItem.Operator.EqualTo, employee_ID, null))
            apifilter.withAddFilter(FilterItem().withConjunction(FilterItem.Conjunction.OR).withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, employee_ID, null))
        }
        return apifilter.toString()
    }

    fun buildFilterForCustomListLineItems(customList_ID: String): String {

        val apifilter = ApiFilter()

        // This returns only the line items of one custom list. The value is passed through
        // unchecked.
        apifilter.withAddFilter(FilterItem()
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("CustomList_ID", FilterItem.Operator.EqualTo, customList_ID, null))

        return apifilter.toString()
    }

    fun buildFilterForHr(filterItems: ArrayList<FilterItem>?, linkedRecord_ID: String?, fromModule: Enums.ModuleNames?, pageSize: Int?, pageNumber: Int?,
                         searchPropertyValue: String, propertyNames: Array<String>?): String {
        val sortList = ArrayList<SortList>()
        // Any module not named here, including null, sorts by effective date.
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
        val apifilter = ApiFilter().withSortList(sortList).withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))


        // Employee requests always get only the Employee_ID match, even when filters are supplied.
        // linkedRecord_ID is passed through as is, including null.
        if (filterItems != null && fromModule != Enums.ModuleNames.Employee) {
            //copy the supplied filters.
            for (field in filterItems) {
                apifilter.addFilter(field)
            }
            //add properties to query
            if (propertyNames != null) {
                var i = 0
                // The first property joins with AND as a non-sibling. Every later one is a sibling
                // joined with OR, so a match on any listed property counts. An empty array adds no
                // search filter.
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
        apifilter.withModuleID(fromModule)

        return apifilter.toString()
    }

    fun buildFilterForLists(fromModule: Enums.ModuleNames?, pageSize: Int?, pageNumber: Int?, propertyValue: String?, propertyNames: Array<String>, dropdownSearch: Int): String {
        val sorting = SortList()

        val apifilter = ApiFilter().withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))

        // With a null search value the filter carries only paging and module, with no sort list.
        // The operator for every property comes from the dropdownSearch code.
        if (propertyValue != null) {
            var i = 0
            for (property in propertyNames) {
                // The first property opens the group with AND. The rest are OR siblings matched
                // with the same value and operator.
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

    fun buildFilterForQuestionList(fromModule: Enums.ModuleNames?, pageSize: Int?, pageNumber: Int?, propertyValue: String?, propertyNames: Array<String>): String {
        val sorting = SortList()

        val apifilter = ApiFilter().withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))

        // The same grouping as the list search, but the operator is always Contains.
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

    fun buildFilterForIncidentTypes(fromModule: Enums.ModuleNames?, pageSize: Int?, pageNumber: Int?, propertyValue: String?, propertyNames: Array<String>, dropdownSearch: Int): String {

        //Sort ascending by TypeName.
        val sorting = SortList().withOrderType("Asc").withOrderBy("TypeName")
        val sortList = ArrayList<SortList>()

        sortList.add(sorting)

        val apifilter = ApiFilter().withSortList(sortList).withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))

        // The property search follows the same AND-first, OR-siblings pattern, with the operator
        // taken from dropdownSearch.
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

    fun buildFilterForReferralsList(fromModule: Enums.ModuleNames?, pageSize: Int?, pageNumber: Int?, propertyValue: String?, propertyNames: Array<String>, dropdownSearch: Int): String {

        //Sort ascending by ID.
        val sorting = SortList().withOrderType("Asc").withOrderBy("ID")
        val sortList = ArrayList<SortList>()

        sortList.add(sorting)

        val apifilter = ApiFilter().withSortList(sortList).withPageInfo(PageInfo().withPageSize(pageSize).withPageNumber(pageNumber))

        // The same sibling grouping applies here, with results kept in ID order.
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
}
