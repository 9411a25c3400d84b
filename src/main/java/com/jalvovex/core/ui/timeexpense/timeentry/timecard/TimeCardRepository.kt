/*
 * Wraps the time-entry REST endpoints used by the time-card screens: fetching entries, totals and
 * period lists, and creating, updating, copying, deleting and submitting entries. Every method
 * builds its URL from the core base URL, sends a JSON body or filter through CoreNetworkUtils.post
 * and casts the result. Most methods return null when the result is not of the expected type, but
 * copyTimeEntry throws instead. The selected time-card resource stored in NonPersistantPrefs
 * supplies the employee id and name; the two fetch methods first default it to the signed-in
 * account. The top-level fullList gathers period totals across calls to getTimeCardPeriodList so
 * that a year already shown is not given a second header. Create and update calls pass server
 * notification messages to the caller through a MutableLiveData.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.filters.TimeCardFilterPref
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.EntityDetailModel
import com.jalvovex.core.model.SelectedEntityModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.auxilary.workflow.WorkFlowBatchUpdateResponseModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.PostTimerCreateTimerEntryModel
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import org.joda.time.DateTime
import java.io.IOException
import java.util.UUID

/**
 * Shared across the whole process, this list grows with every getTimeCardPeriodList call and is
 * never cleared here.
 */
var fullList: ArrayList<TimePeriodTotals> = ArrayList()

class TimeCardRepository(val context: Context) {

    // Returns the message of the first notification in the first notification model, or "" when
    // either list is empty; it reads state from the given instance, so callers here invoke it
    // after that instance's post.
    fun findEmbededMessageInApiCall(coreNetworkUtils: CoreNetworkUtils) : String {
        coreNetworkUtils.xNotificationModels.takeIf { it.isNotEmpty() }?.let {
            it[0]?.notifications.takeIf {
                !it.isNullOrEmpty() && it[0]!=null  }?.let {

                return it[0].message
                }
            }
        return ""
    }

    fun getSimpleTimeEntries(startDate: String?, endDate: String?, period: SimpleTimeCard): ArrayList<TimeCardModel>? {
        // When no resource has been chosen, it defaults to the current account's employee id and
        // name under the Employee module; this throws if there is no current account.
        if (NonPersistantPrefs.getTimeCardSelectedResource(context) == null) {
            val selectedEntityModel = SelectedEntityModel()
            val entityDetailModel = EntityDetailModel()
            val accountAccessor = LocalAccountAccessor(context)
            entityDetailModel.id = accountAccessor.currentAccount!!.empId
            entityDetailModel.name = accountAccessor.currentAccount!!.userFullName

            entityDetailModel.module = ModuleNames.Employee.code
            selectedEntityModel.timeCardResource = entityDetailModel

            NonPersistantPrefs.setTimeCardSelectedResource(
                selectedEntityModel,
                context
            )
        }
        // The filter list stays empty unless time-card filters are switched on.
        var filterItemsForFilterTobeApplied = ArrayList<FilterItem>()
        if (TimeCardFilterPref.getShouldUseFiltersForTimeCard(context)) {
            val timeCardFilters =
                TimeCardFilterPref.getTimeCardSavedFilter(context, true)
            filterItemsForFilterTobeApplied =
                FilterUtils.getFilterItemsForFilterTobeApplied(timeCardFilters, false, false)
        }
        // Joda's DateTime treats a null date as the current time; 25 and 0 fill the slots where
        // getTimeCardPeriodList passes 25 and its page number.
        return (CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/TimeEntry/GetSimpleTimeEntries/",
            context, CoreSyncFilterUtil.buildFilterForTimeCard(
                DateTime(startDate),
                DateTime(endDate),
                25,
                0,
                NonPersistantPrefs.getTimeCardSelectedResource(context).timeCardResource!!.id,
                filterItemsForFilterTobeApplied,
                period,
                NonPersistantPrefs.getTimeCardSort(context)
            ), Array<TimeCardModel>::class.java, "POST", false, false, null
        ) as? Array<TimeCardModel>).let {
            // Returns null when the response cannot be cast to an array of models.
            return if (it != null) ArrayList(it.toList())
            else null
        }
    }

    fun getTimeCardTotals(
        startDate: String?,
        endDate: String?,
        period: SimpleTimeCard
    ): TimeCardTotalsModel? {
        // Applies the same default resource as getSimpleTimeEntries, so either method can be
        // called first.
        if (NonPersistantPrefs.getTimeCardSelectedResource(context) == null) {
            val selectedEntityModel = SelectedEntityModel()
            val entityDetailModel = EntityDetailModel()
            val accountAccessor = LocalAccountAccessor(context)
            entityDetailModel.id = accountAccessor.currentAccount!!.empId
            entityDetailModel.name = accountAccessor.currentAccount!!.userFullName

            entityDetailModel.module = ModuleNames.Employee.code
            selectedEntityModel.timeCardResource = entityDetailModel

            NonPersistantPrefs.setTimeCardSelectedResource(
                selectedEntityModel,
                context
            )
        }
        var filterItemsForFilterTobeApplied = ArrayList<FilterItem>()
        if (TimeCardFilterPref.getShouldUseFiltersForTimeCard(context)) {
            val timeCardFilters =
                TimeCardFilterPref.getTimeCardSavedFilter(context, true)
            filterItemsForFilterTobeApplied =
                FilterUtils.getFilterItemsForFilterTobeApplied(timeCardFilters, false, false)
        }
        // Unlike getSimpleTimeEntries, a missing resource id is passed on as null here instead of
        // throwing.
        return (CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/TimeEntry/TimeCardPageTotals/",
            context, CoreSyncFilterUtil.buildFilterForTimeCard(
                DateTime(startDate),
                DateTime(endDate),
                25,
                0,
                NonPersistantPrefs.getTimeCardSelectedResource(context).timeCardResource?.id,
                filterItemsForFilterTobeApplied,
                period,
                NonPersistantPrefs.getTimeCardSort(context)
            ),
            TimeCardTotalsModel::class.java, "POST", false, false, null
        ) as? TimeCardTotalsModel).let {
            return if (it != null) it
            else null
        }
    }

    suspend fun postTimeCard(
        getTestModel: TimeCardEntryModel,
        exception: MutableLiveData<String>
    ): TimeCardEntryModel? {

        // An id equal to UUID(0, 0) takes the create path with POST; any other id is sent as an
        // update with PUT.
        return if(getTestModel.timeEntryID == UUID(0, 0).toString()
        ) {
            getTestModel.let { tempModel ->
                val entityDetailModel =
                    NonPersistantPrefs.getTimeCardSelectedResource(context).timeCardResource
                // Only new entries are stamped, with employee_ID taking the resource id and
                // employeeID taking its name; updates are sent as given.
                tempModel.employee_ID = entityDetailModel?.id
                tempModel.employeeID = entityDetailModel?.name
            }
            val utils = CoreNetworkUtils()
            AnalyticUtils.logEvent(
                "create update time card entry",
                "core_record",
                ModuleNames.TimeCard.name,
                context
            )
            val postTimeCard = utils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/TimeEntry/PostTimeCardEntry/",
                context,
                ObjectMapper().writeValueAsString(getTestModel),
                TimeCardEntryModel::class.java,
                "POST",
                false, false, null
            )
            // The server message is posted even when the response did not parse into a model.
            val findEmbededMessageInApiCall = findEmbededMessageInApiCall(utils)
            if(!findEmbededMessageInApiCall.isNullOrEmpty())
                exception.postValue(findEmbededMessageInApiCall)
            // A response of any other type yields null.
            if (postTimeCard is TimeCardEntryModel) {
                postTimeCard
            } else
                null
        } else {
            val utils = CoreNetworkUtils()
            val postTimeCard = utils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/TimeEntry/PutTimeCardEntry/",
                context,
                ObjectMapper().writeValueAsString(getTestModel),
                TimeCardEntryModel::class.java,
                "PUT",
                false, false, null
            )
            val findEmbededMessageInApiCall = findEmbededMessageInApiCall(utils)
            if(!findEmbededMessageInApiCall.isNullOrEmpty())
                exception.postValue(findEmbededMessageInApiCall)
            if (postTimeCard is TimeCardEntryModel) {
                postTimeCard
            } else
                null
        }
    }

    suspend fun postSimpleTimeCard(
        arrayList: ArrayList<TimeCardModel>,
        exception: MutableLiveData<String>
    ): ArrayList<PostTimerCreateTimerEntryModel>? {
        // Every row is stamped with the selected resource; apply changes the caller's objects, so
        // arrayList2 holds the same instances.
        val empIdModel = NonPersistantPrefs.getTimeCardSelectedResource(context).timeCardResource
        val arrayList2 = ArrayList<TimeCardModel>()


        for (entityModel in arrayList) {
                arrayList2.add(
                    entityModel.apply {
                        this.employeeID = empIdModel?.name
                        this.employee_ID = empIdModel?.id
                    }
                )

        }

        AnalyticUtils.logEvent(
            "create update time card entry",
            "core_record",
            ModuleNames.TimeCard.name, context
        )
        val utils = CoreNetworkUtils()
        return (utils.post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/TimeEntry/PostSimpleTimeEntries/",
            context,
            ObjectMapper().writeValueAsString(arrayList2),
            Array<PostTimerCreateTimerEntryModel>::class.java,
            "POST",
            false, false, null
        ) as? Array<PostTimerCreateTimerEntryModel>).let {
            // Messages are only posted when the response parsed; a failed parse returns null and
            // posts nothing.
            if(it!=null) {
                val findEmbededMessageInApiCall = findEmbededMessageInApiCall(utils)
                if (!findEmbededMessageInApiCall.isNullOrEmpty())
                    exception.postValue(findEmbededMessageInApiCall)
                return ArrayList(it.toList())
            }
            return null
        }
    }

    @Throws(Exception::class)
    suspend fun submitWorkflow(workflowBatchlPutModel: WorkflowBatchUpdateModel): List<WorkFlowBatchUpdateResponseModel>? {
        val mapper = ObjectMapper()
        // Null fields are left out of the JSON; if serialization fails, json stays null and the
        // request is sent without a body.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        var json: String? = null
        try {
            json = mapper.writeValueAsString(workflowBatchlPutModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        // This call passes the auth token where the other calls pass the context.
        return (CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//WorkFlow/PutBatchWorkflow/",
            AuthenticationUtils.getAuthTokenIfAny(context),
            json,
            Array<WorkFlowBatchUpdateResponseModel>::class.java,
            "POST",
            false, false, null
        ) as Array<WorkFlowBatchUpdateResponseModel>?)?.toList()
    }


    suspend fun batchDelete(
        deleteBatchEntityListModel: DeleteBatchEntityListModel
    ): List<PostTimerCreateTimerEntryModel>? {
        // If serialization fails, an empty body is sent.
        var json = ""
        val mapper = ObjectMapper()
        try {
            json = mapper.writeValueAsString(deleteBatchEntityListModel)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return (CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//TimeEntry/BatchDeleteTimeEntries/",
            context, json,
            Array<PostTimerCreateTimerEntryModel>::class.java, "PUT",
            false, false, null
        ) as Array<PostTimerCreateTimerEntryModel>?)?.toList()
    }


    suspend fun deleteTimeCard(timeEntryId: String) {
        // The id is appended to the path, no body is sent, and the response is discarded.
        CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//TimeEntry/DeleteTimeEntry/" + timeEntryId,
            context, null, Any::class.java, "DELETE",
            false, false, null
        )
    }

    suspend fun getTimeEntry(entryId: String): TimeEntryModel? {
        // A GET with no body; the result is null when the response is not a TimeEntryModel.
        return CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//TimeEntry/GetTimeEntry/" + entryId,
            context,
            null, TimeEntryModel::class.java, "GET",
            false, false, null
        ) as? TimeEntryModel
    }

    fun getTimeCardPeriodList(
        pageNumber: Int, startDate: String?, endDate: String?, period: SimpleTimeCard
    ): ArrayList<TimePeriodTotals> {
        val utils = CoreNetworkUtils()

        // The window runs from 1 January five years before the current year, at the start of the
        // day, to one week from now; the last argument is the inverse of the show-empty-periods
        // preference.
        val getUsers = utils.post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/TimeEntry/TimePeriodTotals/",
            context, CoreSyncFilterUtil.buildFilterForTimePeriodListTotals(
                25,
                pageNumber,
                NonPersistantPrefs.getTimeCardSelectedResource(context).timeCardResource?.id,
                DateTime().minusYears(5).withDayOfYear(1).withTimeAtStartOfDay().toString(),
                DateTime().plusWeeks(1).toString(),
                period,
                !NonPersistantPrefs.getShowEmptyPeriodsWeekList(context)
            ),
            Array<TimePeriodTotals>::class.java, "POST", false, false, null
        ) as? Array<TimePeriodTotals>
        // first period of each year, used to build the year header rows
        var finalList = if (getUsers != null) {
            // distinctBy keeps the first period of each year in response order, and that period
            // becomes the template for the year's header.
            val finalListt = getUsers
                .distinctBy {
                    DateTime(it.startDate).year().asShortText
                }
            finalListt
        } else {
            null
        }
        var listOfTimePeriodTotals = ArrayList<TimePeriodTotals>()
        if (finalList != null) {
            for (i in finalList) {
                // Each header is a copy set to viewType 0 and tagged with its year, followed by
                // copies of every period from that year. For example, periods A1, A2 and B1 in
                // years A and B give [header A, A1, A2, header B, B1].
                val element = i.copy()
                element.viewType = 0
                element.year = DateTime(element.startDate).year().asShortText
                listOfTimePeriodTotals.add(
                    element
                )
                // Every period is scanned once per distinct year.
                for (j in getUsers!!) {
                    if (DateTime(element.startDate).year().asShortText == DateTime(j.startDate).year().asShortText)
                        listOfTimePeriodTotals.add(j.copy())
                }
            }
        }
        // Collects the non-null years already present in fullList; the header rows always carry
        // one.
        val searchYearPositions = fullList.mapNotNull {
            it.year
        }

        // drop years that are already in the full list
        listOfTimePeriodTotals.removeAll {
            // Items whose year is already in fullList are dropped, so a page that continues an
            // earlier year adds no second header, and rows with a null year are never removed.
            it.year in searchYearPositions
        }
        // fullList keeps everything loaded so far, while only this call's new items are returned.
        fullList.addAll(
            listOfTimePeriodTotals
        )

        return listOfTimePeriodTotals
    }

    suspend fun copyTimeEntry(timeCardCopyParamsModel: TimeCardCopyParamsModel): Array<PostTimerCreateTimerEntryModel> {
        var json = ""
        val mapper = ObjectMapper()
        try {
            json = mapper.writeValueAsString(timeCardCopyParamsModel)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The query-like suffix is appended to the path as written. The cast uses as rather than
        // as?, so a null or mismatched response throws instead of returning null.
        return CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/TimeEntry/CopyTimeCard/&module=CopyTimeCard",
            context,
            json,
            Array<PostTimerCreateTimerEntryModel>::class.java,
            "POST",
            false, false, null
        ) as Array<PostTimerCreateTimerEntryModel>
    }

}
