/*
 * Runs three kinds of report work one intent at a time on the IntentService worker thread:
 * downloading a report file, marking a report as a favourite, and batch-deleting memorized
 * reports. The companion start helpers put the extras that onHandleIntent reads back under the
 * same keys. For a download, the report is first saved through the MemorizeReport API. Global
 * parameters and per-filter group queries are then fetched, the latter in parallel. The returned
 * model is filled in and posted to get a file URI, and the file is downloaded. All outcomes reach
 * the UI only as LocalBroadcastManager broadcasts, plus a notification on success.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.filters.ReportFilterPref
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.auxilary.auth.Route
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.filter.FilterListModel
import com.jalvovex.core.model.reports.ReportGroupDetailModel
import com.jalvovex.core.model.reports.customization.ParameterDetail
import com.jalvovex.core.model.reports.customization.ReportParameterModel
import com.jalvovex.core.model.reports.invoicereportcustomization.HostInternalConnectionModel
import com.jalvovex.core.poseidon.http.CoreNetworkFileDownloadUtils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.reports.ReportDownloadNotification
import com.jalvovex.core.ui.reports.ReportFragment
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class ReportDownloadIntentService : IntentService("ReportDetailedListIntentService") {


    /**
     * Dispatches on the intent action. A null intent is ignored, and an action matching none of
     * the three branches does nothing.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION_GET_REPORT_FILE_URL == action) {
                // These extras are the ones startActionGetReportFileURL puts, under the same keys;
                // a key renamed on one side must be renamed on the other.
                val module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ReportFragment.Mode
                val reportID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                // The safe cast yields null when the extra is absent or of another type, and a
                // null list makes both request builders skip report-parameter handling.
                val reportParam =
                    intent.getSerializableExtra("com.jalvovex.core.ui.KEY_REPORT_PARAMS") as? ArrayList<ReportParameterModel>
                // This is the report as the caller held it. It seeds the save request, and its
                // param map later becomes the base of the download parameters.
                val selectReport = intent.getParcelableExtra<ReportGroupDetailModel>("com.jalvovex.core.ui.key_model")
                try {
                    // The report is saved on the server first, and the model the server returns
                    // drives every later step. A null result means a network error was caught and
                    // logged inside the call; it is turned into IOGeneralException here so the
                    // user still gets the failure broadcast.
                    val selectedGroup =
                        handleAddAndApplyReportFilters(selectReport, module, reportParam)
                            ?: throw IOGeneralException("Report Center is having some problem, please try again later.")
                    // sort group model
                    if (selectedGroup.filters != null && selectedGroup.filters.size > 1) {
                        selectedGroup.filters.sortBy { it.sortOrder }
                    }
                    // Fetched by report ID and kept aside; handleActionGetDownloadReportUri
                    // renames its keys and requires it to be non-null.
                    val paramHashMap1 =
                        handleDownloadAllParams(reportID)

                    // A cached pool creates threads as needed, so every submitted group query can
                    // run at the same time rather than one after another.
                    val executor: ExecutorService = Executors.newCachedThreadPool()
                    val workList: MutableList<Future<HashMap<String, String>>> = ArrayList()
                    if (selectedGroup.filters != null) {
                        val customFields = ArrayList<FilterItem>()
                        for (filter in selectedGroup.filters) {
                            // Only filters with details need a server-built query. Custom-field
                            // filters are held back so they can be sent per entity type; every
                            // other one gets its own task.
                            if (filter.hasDetails!!) {
                                if (filter.isCustomField!!) {
                                    customFields.add(filter)
                                } else {
                                    workList.add(executor.submit(GroupQueryForFilter(filter)))
                                }
                            }
                        }
                        if (customFields.size > 0) {
                            // groupBy keeps first-seen order, and each entity type becomes one
                            // request. For example, three custom-field filters, two with a Client
                            // entity type and one with a Project entity type, produce two tasks:
                            // one with two filters and one with one.
                            customFields.groupBy { it.entityType }.forEach{it1->workList.add(executor.submit(GroupQueryForFilterCustomField(it1.value)))}
                        }
                    }
                    val paramHashMapGroups = HashMap<String, String>()
                    for (i in workList.indices) {
                        // get() blocks in submission order. A failure inside a query reaches here
                        // as ExecutionException and ends the download at the catch below, which
                        // broadcasts the failure.
                        val paramHashMap = workList[i].get()
                        // putAll overwrites equal keys, so when two tasks return the same key the
                        // later task in submission order wins. For example, two ProjectGroup
                        // filters both return pProjectGroup, and only the second value is kept.
                        paramHashMapGroups.putAll(paramHashMap)
                    }
                    // Returns the URI string the server gives for the assembled report. It also
                    // rewrites selectedGroup in place, including reportName, which the file-name
                    // choice below reads.
                    val reportUri = handleActionGetDownloadReportUri(
                        selectedGroup,
                        module,
                        paramHashMap1,
                        selectReport,
                        paramHashMapGroups,
                        reportParam
                    )
                    // Takes the first of these four names that is neither null nor empty, else
                    // "custom_report". For example, reportName "" and fileName "Aging" give
                    // "Aging". By now reportName holds the reportFileName copied in
                    // handleActionGetDownloadReportUri.
                    val reportFileName =
                        if (selectedGroup.reportName != null && !selectedGroup.reportName.equals("",true))
                            selectedGroup.reportName
                        else if (selectedGroup.fileName != null && !selectedGroup.fileName.equals("",true))
                            selectedGroup.fileName
                        else if (selectedGroup.reportFileName != null && !selectedGroup.reportFileName.equals("",true))
                            selectedGroup.reportFileName
                        else if (selectedGroup.displayReportName != null && !selectedGroup.displayReportName.equals("",true))
                            selectedGroup.displayReportName
                        else "custom_report"

                    // A null or empty URI ends the action with no broadcast at all, neither
                    // success nor failure.
                    if (reportUri != null && !reportUri.equals("", true)) {
                        // The saved report filter preferences are cleared once a URI exists,
                        // before the download runs, so a failed download still leaves them
                        // cleared.
                        ReportFilterPref.clearAll(applicationContext)
                        val coreNetworkUtils = CoreNetworkFileDownloadUtils()
                        // The request is a POST that accepts any content type and names the file
                        // with a .pdf extension and the chosen report name.
                        val downloadFile =
                            coreNetworkUtils.downloadFile(
                                Enums.ThirdPartySettings.None,
                                applicationContext,
                                reportUri,
                                applicationContext,
                                null,
                                "POST",
                                "*/*",
                                ".pdf",
                                reportFileName,
                                null,
                                null
                            )
                        // fileType is state on the same downloader instance and is only meaningful
                        // after downloadFile has run on it.
                        val fileType = coreNetworkUtils.fileType
                        // Only a content type containing application/pdf counts as success. Any
                        // other type, such as an error page, sends the not-found broadcast
                        // instead.
                        if (fileType.contains("application/pdf")) {
                            val localIntent =
                                Intent(BROADCAST_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH)
                            // The success broadcast carries the local file path, the report ID,
                            // the updated model and the download URI. The same intent is then
                            // handed to the notification so that tapping it delivers the same
                            // data.
                            localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", downloadFile!!.absolutePath)
                            localIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", reportID)
                            localIntent.putExtra("com.jalvovex.core.ui.key_model", selectedGroup as Parcelable)
                            localIntent.putExtra("com.jalvovex.core.ui.KEY_FILE_DOWNLOAD_URL", reportUri)
                            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                            ReportDownloadNotification.notify(applicationContext, selectedGroup, localIntent)
                        }
                        else {
                            val localIntent =
                                Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_INVOICE_REPORT_FILE_NOT_FOUND")
                            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                        }
                    }
                } catch (e: IOGeneralException) {
                    // Each of these catches logs the error and sends the same extra-less failure
                    // broadcast. The IOException catch also takes JSON parse errors from
                    // handleDownloadAllParams, since Jackson's parse exceptions extend
                    // IOException.
                    e.printStackTrace()
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_DOWNLOAD_FAILURE))
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_DOWNLOAD_FAILURE))
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_DOWNLOAD_FAILURE))
                } catch (e: ServerException) {
                    e.printStackTrace()
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_DOWNLOAD_FAILURE))
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_DOWNLOAD_FAILURE))
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_DOWNLOAD_FAILURE))
                } catch (e: IOException) {
                    e.printStackTrace()
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_DOWNLOAD_FAILURE))
                } catch (e: ExpectationFailedException) {
                    // This exception reaches the UI as the password-invalid broadcast; the others
                    // above as the download-failure broadcast.
                    val localIntent =
                        Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION")
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                } catch (e: InterruptedException) {
                    // Future.get can throw this if the worker thread is interrupted while waiting
                    // on a group query.
                    e.printStackTrace()
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_DOWNLOAD_FAILURE))
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(BROADCAST_DOWNLOAD_FAILURE))
                }

            } else if (ACTION_MARK_REPORT_FAV == action) {
                // The extras come from startActionMarkReportAsFav. isFav falls back to true if the
                // extra is missing.
                val module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ReportFragment.Mode
                val isFav = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_MARK_FAV", true)
                val selectReport =
                    intent.getParcelableExtra<ReportGroupDetailModel>("com.jalvovex.core.ui.key_model")
                try {
                    // The started broadcast goes out before the network call so the UI can show
                    // its waiting message while the request runs.
                    val localIntent =
                        Intent("com.jalvovex.core.ui.reports.adapter.BROADCAST_REPORT_FAV_ACTION_STARTED")
                    localIntent.putExtra(
                        "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA",
                        "Hang on, let us update our servers."
                    )
                    LocalBroadcastManager.getInstance(applicationContext)
                        .sendBroadcast(localIntent)
                    // isFav sets IsFavourite in the request body built by handleActionMarkFav
                    // and chooses the message below.
                    handleActionMarkFav(selectReport, module, isFav)
                    // The result broadcast is sent only when handleActionMarkFav returns normally;
                    // its return value is not used.
                    val localIntent1 = Intent(BROADCAST_REPORT_MARK_FAV)
                    if (isFav)
                        localIntent1.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            getString(R.string.report_added_to_fav)
                        )
                    else
                        localIntent1.putExtra(
                            "com.jalvovex.core.ui.KEY_REULT_MESSAGE",
                            getString(R.string.report_removed_from_fav)
                        )
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent1)
                } catch (e: IOGeneralException) {
                    // Apart from ExpectationFailedException, the exceptions caught in this branch
                    // are only logged. After the started broadcast no result broadcast follows for
                    // them.
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                } catch (e: ServerException) {
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val localIntent =
                        Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION")
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                }
            } else if (action!!.equals(ACTION_DELETE_MEMORISED_REPORT, true)) {
                // The safe cast gives null if the extra is missing, and deleteReports then sends a
                // body whose entity list is null.
                val memorisedReportIds =
                    intent.getSerializableExtra(KEY_GUID_MEMORISED_REPORTS) as? ArrayList<String>
                try {
                    // The order is started broadcast, batch delete, success broadcast. The success
                    // broadcast is reached only if deleteReports throws nothing.
                    val localIntent =
                        Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_MEMORIZED_REPORT_GROUP_BATCH_DELETE_STARTED_ACTION")
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                    deleteReports(memorisedReportIds)
                    val localIntent1 =
                        Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_MEMORIZED_REPORT_GROUP_BATCH_DELETE_SUCCESS_ACTION")
                    LocalBroadcastManager.getInstance(applicationContext)
                        .sendBroadcast(localIntent1)
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                } catch (e: ServerException) {
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    val localIntent =
                        Intent("com.jalvovex.core.ui.dashboard.BROADCAST_PASSWORD_INVALID_EXCEPTION")
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                } catch (e: DeniedByServerException) {
                    // In this branch DeniedByServerException has a broadcast of its own, while the
                    // other branches only log it or send the download-failure broadcast.
                    val localIntent =
                        Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_REPORTS")
                    localIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
                }
            }
        }
    }

    /**
     * Builds the memorized-report record from the selected report and the mode, and sends it as a
     * save request. It returns the server's model, or null when any listed network exception is
     * caught. It also writes to selectedReport: ownerShip, and for CustomReport isSystem and
     * reportFileName.
     */
    private fun handleAddAndApplyReportFilters(
        selectedReport: ReportGroupDetailModel?,
        module: ReportFragment.Mode,
        reportParam: ArrayList<ReportParameterModel>?
    ): ReportGroupDetailModel? {
        val accessor = LocalAccountAccessor(applicationContext)
        val params = HashMap<String, Any?>()
        // selectedReport must be non-null; the !! here is the first use of it.
        params["Report_ID"] = selectedReport!!.report_ID
        params["IsSystemReport"] = selectedReport.isSystemReport
        params["pTimeOffset"] = DateUtils.getTimeOffset()
        // This is a default state only. The Favorites branch always resets it to Dirty and the
        // CustomReport branch to New.
        if (selectedReport.isSystem)
            params["MyState"] = Enums.MyState.getCode(Enums.MyState.New)
        else
            params["MyState"] = Enums.MyState.getCode(Enums.MyState.Dirty)
        if (module == ReportFragment.Mode.Memorized || module == ReportFragment.Mode.Favorites) {
            params["MemorizedReportName"] = selectedReport.memorizedReportName
            if (module == ReportFragment.Mode.Memorized)
                // The memorized group is sent only in Memorized mode; favourites send an empty
                // group.
                params["MemorizedGroup"] = selectedReport.memorizedGroup
            else
                params["MemorizedGroup"] = ""
            params["RecordTimeStamp"] = selectedReport.recordTimeStamp
            params["ReportName"] = selectedReport.reportName
            params["RetrievalTimeStamp"] = selectedReport.retrievalTimeStamp
            params["MemorizedReport_ID"] = selectedReport.memorizedReport_ID
            if (module == ReportFragment.Mode.Memorized) {
                params["Memorized_ID"] = selectedReport.memorizedReport_ID
                params["IsFavourite"] = selectedReport.isFavourite
            } else if (module == ReportFragment.Mode.Favorites) {
                params["MyState"] = Enums.MyState.getCode(Enums.MyState.Dirty)
                params["IsFavourite"] = true
            } else
                params["IsFavourite"] = true
            if (module == ReportFragment.Mode.Memorized || module == ReportFragment.Mode.Favorites) {
                // The current account's employee becomes owner with ShareType "1". The map is
                // stored on the model as well as in the request.
                val ownerShip = HashMap<Any, Any>()
                val account = LocalAccountAccessor(applicationContext).currentAccount!!
                val employeeId = account.empId
                ownerShip["Owner_ID"] = employeeId
                ownerShip["ShareType"] = "1"
                selectedReport.ownerShip = ownerShip
                params["OwnerShip"] = selectedReport.ownerShip
            }
        } else if (module == ReportFragment.Mode.CustomReport) {
            // A custom report is always sent as system but not as a system report, in state New.
            // reportFileName is copied from name here so that the ReportFileName entry below, read
            // after this branch, picks it up.
            params["IsSystem"] = true
            selectedReport.isSystem = true
            params["IsSystemReport"] = false
            params["MyState"] = Enums.MyState.getCode(Enums.MyState.New)
            params["MemorizedReportName"] = selectedReport.name
            params["IsFavourite"] = false
            params["MemorizedReport_ID"] = "00000000-0000-0000-0000-000000000000"
            selectedReport.reportFileName = selectedReport.name
        } else {
            // Standard mode and every mode not handled above send the report's name as both
            // memorized and report name.
            params["MemorizedReportName"] = selectedReport.name
            params["ReportName"] = selectedReport.name
            params["MemorizedReport_ID"] = "00000000-0000-0000-0000-000000000000"
        }

        params["ReportFileName"] = selectedReport.reportFileName
        val account = accessor.currentAccount!!
        val employeeId = account.empId
        params["Employee_ID"] = employeeId
        params["IsPrivate"] = selectedReport.isPrivate
        // Favorites and CustomReport always send IsSystem true; other modes send the model's flag,
        // which is unchanged in those modes.
        if (module == ReportFragment.Mode.Favorites
            || module == ReportFragment.Mode.CustomReport
        )
            params["IsSystem"] = true
        else
            params["IsSystem"] = selectedReport.isSystem
        params["IsSchedule"] = selectedReport.isSchedule


        // The model's own parameter map is sent unless report parameters were passed in, in which
        // case it is replaced below.
        if (selectedReport.param != null)
            params["Parameters"] = selectedReport.param
        if (reportParam != null) {
            val detailsHashMaps = ArrayList<HashMap<String, Any>>()
            val paramHashmaps = HashMap<String, String>()
            // Each report parameter uses its first selected detail, or else its first default
            // detail, or no detail at all. For example, details [A default, B selected] give B,
            // and [A default, B] give A.
            for (rp in reportParam) {
                val detailsHashMap = HashMap<String, Any>()
                val paramName = rp.reportParameterName
                var selectedParam: ParameterDetail? = null
                for (pd in rp.parameterDetails) {
                    if (pd.isSelected) {
                        selectedParam = pd
                        break
                    }
                }
                if (selectedParam == null) {
                    for (pd in rp.parameterDetails) {
                        if (pd.isDefault) {
                            selectedParam = pd
                            break
                        }
                    }
                }
                // This reads isSystem after the mode branches. A CustomReport therefore always
                // gets New here, because isSystem was forced to true above.
                detailsHashMap["MyState"] = Enums.MyState.getCode(
                        if (selectedReport.isSystem == true)
                            Enums.MyState.New
                        else
                            Enums.MyState.Dirty)
                detailsHashMap["ValueType"] = rp.type
                detailsHashMap["IsActive"] = true
                detailsHashMap["Value"] = selectedParam?.stringValue + ""
                // The same chosen value is sent twice: once in the Details record and once in the
                // name-to-value Parameters map.
                paramHashmaps[paramName] = selectedParam?.stringValue + ""
                detailsHashMap["MemorizedParameterBankDetail_ID"] = selectedParam?.reportParameterBankDetail_ID + ""
                detailsHashMap["ReportParameterBank_ID"] = selectedParam?.reportParameterBank_ID + ""
                detailsHashMap["MemorizedDetailType"] = 1
                detailsHashMaps.add(detailsHashMap)
            }
            params["Details"] = detailsHashMaps
            val timezone = TimeZone.getDefault()
            val now = GregorianCalendar.getInstance(timezone)
            val offset = timezone.getOffset(now.timeInMillis)
            // Current offset of the default time zone, in whole minutes. For example, UTC+05:30
            // gives 19,800,000 ms, then 19800 s, then "330"; UTC−05:00 gives "-300".
            paramHashmaps["pTimeOffset"] = ((offset / 1000) / 60).toString()
            params["Parameters"] = paramHashmaps
        }
        // The filters go out as they are on the model, with their original field names, before the
        // group queries strip any prefixes.
        params["Filters"] = selectedReport.filters
        val jsonMapperDynamicViewModel = ObjectMapper()
        jsonMapperDynamicViewModel.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        // If serialization fails, the body stays empty and the request is still sent.
        var jsonDynamictViewModel = ""
        try {
            jsonDynamictViewModel = jsonMapperDynamicViewModel.writeValueAsString(params)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        // Standard and CustomReport create a record with POST to PostReport; Memorized, Favorites
        // and every other mode update one with PUT to PutReport.
        var httpMethod = "PUT"
        var url = ""
        if (module == ReportFragment.Mode.Standard || module == ReportFragment.Mode.CustomReport) {
            url = (AuthenticationUtils.getCoreBaseUrl(applicationContext, false)
                    + "/api/MemorizeReport/PostReport")
            httpMethod = "POST"
        } else if (module == ReportFragment.Mode.Memorized) {

            url = (AuthenticationUtils.getCoreBaseUrl(applicationContext, false)
                    + "/api/MemorizeReport/PutReport")
        } else {
            url = (AuthenticationUtils.getCoreBaseUrl(applicationContext, false)
                    + "/api/MemorizeReport/PutReport")
        }

        try {
            val coreNetworkUtils = CoreNetworkUtils()

            // Every occurrence of "TextRange" in the JSON text becomes "Text", in keys and values
            // alike. For example, a key "TextRangeValue" would be sent as "TextValue".
            val selectedReportModel = coreNetworkUtils.post(
                url,
                applicationContext,
                jsonDynamictViewModel.replace("TextRange", "Text"),
                ReportGroupDetailModel::class.java,
                httpMethod,
                false,
                false,
                null
            ) as ReportGroupDetailModel?
            return selectedReportModel

        } catch (e: IOGeneralException) {
            // These failures are logged and swallowed so the method falls through to null, which
            // the caller turns into IOGeneralException.
            e.printStackTrace()
        } catch (e: UnauthorizedException) {
            e.printStackTrace()
        } catch (e: NotFound404Exception) {
            e.printStackTrace()
        } catch (e: TimeoutException) {
            e.printStackTrace()

        } catch (e: ServerException) {
            e.printStackTrace()

        } catch (e: DeniedByServerException) {
            e.printStackTrace()
        } catch (e: ExpectationFailedException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Fetches the global parameters for the report with a GET. It parses the response's toString
     * text as a JSON object of string values, for example {"CompanyName":"Acme"}. A null response
     * gives null. A parse error propagates as IOException to onHandleIntent's catch.
     */
    @Throws(IOException::class, TimeoutException::class, ExpectationFailedException::class, DeniedByServerException::class, ServerException::class, IOGeneralException::class, NotFound404Exception::class, UnauthorizedException::class)
    private fun handleDownloadAllParams(reportID: String?): HashMap<String, String>? {
        val coreNetworkUtils = CoreNetworkUtils()
        val paramHashMap = coreNetworkUtils.post<Any>(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//GeneralAPI/GetGlobalReportParameter?id=" + reportID,
            applicationContext,
            null,
            null,
            "GET",
            true,
            true,
            null
        )
        if (paramHashMap != null) {
            val typeRef = object : TypeReference<HashMap<String, String>>() {

            }
            // Reading toString works when the response is already the JSON text; a string's
            // toString is the string itself.
            return ObjectMapper().readValue(paramHashMap.toString(), typeRef)
        }
        return null

    }

    /**
     * Sends the IDs as the entity list of a batch-delete body with PUT. The response is ignored,
     * and every listed exception propagates to onHandleIntent, which picks the broadcast.
     */
    @Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, ServerException::class, TimeoutException::class, DeniedByServerException::class, ExpectationFailedException::class)
    private fun deleteReports(guids: List<String>?) {
        val deleteBatchEntityListModel = DeleteBatchEntityListModel()
        deleteBatchEntityListModel.entityList = guids
        var paramsJson: String
        val jsonMapperParams = ObjectMapper()
        try {
            paramsJson = jsonMapperParams.writeValueAsString(deleteBatchEntityListModel)
        } catch (e: IOException) {
            e.printStackTrace()
            paramsJson = ""
        }

        val coreNetworkUtils = CoreNetworkUtils()
        coreNetworkUtils.post(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/MemorizeReport/BatchDeleteMemorizedReports/",
            applicationContext,
            paramsJson,
            Any::class.java,
            "PUT",
            false,
            false,
            null
        )

    }

    /**
     * Turns selectedGroup into the download request. It merges parameters, fills in names, token
     * and route, and clears record fields. It then posts the JSON to the report endpoint and
     * returns the server's string response as the URI. The object is changed in place, so
     * onHandleIntent's later reads of reportName and the broadcast model see these changes.
     */
    @Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, ServerException::class, TimeoutException::class, DeniedByServerException::class, ExpectationFailedException::class, ExecutionException::class, InterruptedException::class)
    private fun handleActionGetDownloadReportUri(
        selectedGroup: ReportGroupDetailModel,
        module: ReportFragment.Mode,
        paramHashMap1: HashMap<String, String>?,
        userReportModel: ReportGroupDetailModel?,
        paramHashMapGroups: HashMap<String, String>,
        reportParam: ArrayList<ReportParameterModel>?
    ): String? {
        val coreNetworkUtils = CoreNetworkUtils()

        // With no filters, a single filter built from "1", EqualTo and "1" is put in so the
        // payload always carries a filter list.
        if (selectedGroup.filters == null) {
            val field = FilterItem()
                .withOperatorFieldStartEndValue(
                    "1",
                    FilterItem.Operator.EqualTo,
                    "1",
                    null
                )
            val filters = ArrayList<FilterItem>()
            filters.add(field)
            selectedGroup.filters = filters
        }


        selectedGroup.user_ID = selectedGroup.employee_ID

        // paramHashMap1 must be non-null here. refineDownloadedParams renames the server keys to
        // the report's parameter names before the account values are added.
        val params = refineDownloadedParams(paramHashMap1!!)

        val loggedInUser = LocalAccountAccessor(applicationContext)
        val account = loggedInUser.currentAccount!!
        val cultureCode = account.companyCultureCode
        // Set after the refined server values, so the account's company culture replaces any
        // pCompanyCulture that came from the server. The same holds for pRegionalCulture below.
        params["pCompanyCulture"] = cultureCode
        val timezone = TimeZone.getDefault()
        val now = GregorianCalendar.getInstance(timezone)
        val offset = timezone.getOffset(now.timeInMillis)
        params["pTimeOffset"] = ((offset / 1000) / 60).toString()


        val accountTemp = loggedInUser.currentAccount!!
        val userCultureCode = accountTemp.userCultureCode
        params["pRegionalCulture"] = userCultureCode
        val memorizedReportID = selectedGroup.memorizedReport_ID
        params["pMemorizedReportID"] = memorizedReportID
        // Later puts win, so the order of precedence is: server globals, then account culture,
        // offset and memorized ID, then group-filter queries, then report parameters.
        params.putAll(paramHashMapGroups)
        if (reportParam != null) {
            for (rp in reportParam) {
                var selectedParam: ParameterDetail? = null
                for (pd in rp.parameterDetails) {
                    if (pd.isSelected) {
                        selectedParam = pd
                        break
                    }
                }
                if (selectedParam == null) {
                    for (pd in rp.parameterDetails) {
                        if (pd.isDefault) {
                            selectedParam = pd
                            break
                        }
                    }
                }
                val paramName = rp.reportParameterName
                // A parameter whose name matches an earlier key replaces it, for example a report
                // parameter named pTimeOffset.
                params[paramName] = selectedParam?.stringValue + ""
            }


        }
        var objectHashMap = HashMap<Any, Any>()
        // The caller's original param map is the base and is written into directly. For example,
        // base {"pStartDate":"x","pCompanyCulture":"old"} keeps pStartDate, and pCompanyCulture
        // takes the account's value.
        if (userReportModel?.param != null){
            objectHashMap = userReportModel.param
            if (params.size!=0) {
                for (s in params.keys) {
                    objectHashMap[s] = params[s]!!
                }
            }
        }
        else if (params.size!=0) {
            for (s in params.keys) {
                objectHashMap[s] = params[s]!!
            }
        }
        selectedGroup.param = objectHashMap

        selectedGroup.templateType = "Report"


        val accessor = LocalAccountAccessor(applicationContext)
        // reportName always becomes reportFileName. displayReportName comes from
        // memorizedReportName in Standard mode, from reportName in Memorized mode, and from name
        // otherwise. This must run before memorizedReportName is cleared below.
        if (module == ReportFragment.Mode.Standard) {
            selectedGroup.reportName = selectedGroup.reportFileName
            selectedGroup.displayReportName = selectedGroup.memorizedReportName
        } else if (module == ReportFragment.Mode.Memorized) {
            selectedGroup.reportName = selectedGroup.reportFileName
            selectedGroup.displayReportName = selectedGroup.reportName
        } else {
            selectedGroup.reportName = selectedGroup.reportFileName
            selectedGroup.displayReportName = selectedGroup.name
        }


        val currentAccount = accessor.currentAccount!!
        // The current auth token goes inside the posted JSON.
        selectedGroup.token = currentAccount.authToken


        // Each route field is copied from the current account, read fresh for each assignment.
        val route = Route()
        var tempAccount = accessor.currentAccount!!
        route.reportAppURI = tempAccount.reportAppURI

        tempAccount = accessor.currentAccount!!
        route.apiURI = tempAccount.apiURI

        tempAccount = accessor.currentAccount!!
        route.reportPath = tempAccount.reportPath

        tempAccount = accessor.currentAccount!!
        route.reportServiceURI = tempAccount.reportServiceURI

        tempAccount = accessor.currentAccount!!
        route.webAppURI = tempAccount.reportServiceURI

        selectedGroup.route = route
        // Fields set to null here are left out of the JSON, because the mapper below uses NON_NULL
        // inclusion.
        selectedGroup.createdBy_ID = null
        selectedGroup.createdOn = null
        selectedGroup.myState = null
        selectedGroup.retrievalTimeStamp = null
        selectedGroup.lastUpdated = null
        selectedGroup.lastUpdatedBy_ID = null
        selectedGroup.recordTimeStamp = null
        selectedGroup.reportFormat = 1
        selectedGroup.details = null
        selectedGroup.isFavourite = null
        selectedGroup.memorizedReportName = null

        // A report that is not a system report is flagged as custom; a system report's isCustom is
        // left as it was.
        if (!selectedGroup.isSystemReport)
            selectedGroup.isCustom = true

        // reports that also need the host connection token and company id
        val arr = arrayListOf("577288ea-a787-4d17-883a-3a48d2495ee6")

        if (arr.contains(selectedGroup.report_ID)) {
            // For the listed report IDs, the host service supplies a business token and the
            // company GUID is added to the parameters. Any failure is logged and swallowed, so the
            // report is still posted without them.
            try {
                val objectToken = coreNetworkUtils.post(
                    AuthenticationUtils.getHostBaseUrl(applicationContext, false) + "/api/Global/GetHostInternalConnection",
                    applicationContext,
                    null,
                    HostInternalConnectionModel::class.java,
                    "GET",
                    false,
                    false,
                    null
                )
                val hostConnectionModel = objectToken as HostInternalConnectionModel
                selectedGroup.hostConnectionToken = hostConnectionModel.businessToken
                // param was assigned above, so it is non-null here.
                selectedGroup.param["pCompanyId"] = accessor.currentAccount!!.companyGuid
            } catch (e: Exception) {
            e.printStackTrace()
        }
        }
        val jsonMapperSelectedReport = ObjectMapper()
        // Null properties of the model are left out of the payload.
        jsonMapperSelectedReport.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        var jsonSelectedReport = ""
        try {
            jsonSelectedReport = jsonMapperSelectedReport.writeValueAsString(selectedGroup)

        } catch (e1: JsonProcessingException) {
            e1.printStackTrace()
        }

        // Posts to the report base URL, selected by the true flag, instead of the API base. Every
        // "screenfilter" in the JSON text is renamed "reportFilter" (case-sensitive). The response
        // is returned as the URI string.
        return coreNetworkUtils.post<Any>(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, true) + "/Report/PostReportParameters",
            applicationContext,
            jsonSelectedReport.replace("screenfilter", "reportFilter"),
            null,
            "POST",
            false,
            true,
            null
        ) as String?
    }

    /**
     * Copies each server key under the report's parameter name, matching keys case-insensitively.
     * Unknown keys keep their own name; for example, "CompanyName" becomes pCompanyName and "Foo"
     * stays Foo.
     */
    private fun refineDownloadedParams(paramHashMap1: HashMap<String, String>): HashMap<String, String> {
        val keys = paramHashMap1.keys

        val params = HashMap<String, String>()
        for (key in keys) {
            if (key.equals("CompanyName", true)) {
                params["pCompanyName"] = paramHashMap1[key]!!
            } else if (key.equals("CompanyCulture", true)) {
                params["pCompanyCulture"] = paramHashMap1[key]!!
            } else if (key.equals("HideNonBillableTimeOnInvoice", true)) {
                params["pHideNBTimeEntry"] = paramHashMap1[key]!!
                params.remove("HideNonBillableTimeOnInvoice")
            } else if (key.equals("HideNonBillableExpenseOnInvoice", true)) {
                params["pHideNBExpenseEntry"] = paramHashMap1[key]!!
                params.remove("HideNonBillableExpenseOnInvoice")
            } else if (key.equals("RegionalCulture", true)) {
                params["pRegionalCulture"] = paramHashMap1[key]!!
            } else if (key.equals("VacationActivity", true)) {
                params["pVacation"] = paramHashMap1[key]!!
            } else if (key.equals("SickActivity", true)) {
                params["pSick"] = paramHashMap1[key]!!
            } else if (key.equals("HolidayActivity", true)) {
                params["pHoliday"] = paramHashMap1[key]!!
            } else if (key.equals("AgingPeriod", true)) {
                params["pAge"] = paramHashMap1[key]!!
            } else if (key.equals("ActivityEmployeeControl", true)) {
                params["pActivityControl"] = paramHashMap1[key]!!
            } else if (key.equals("CompensationActivity", true)) {
                params["pCompensation"] = paramHashMap1[key]!!
            } else if (key.equals("ProjectEmployeeControl", true)) {
                params["pProjectControl"] = paramHashMap1[key]!!
            } else if (key.equals("ExpenseEmployeeControl", true)) {
                params["pExpenseControl"] = paramHashMap1[key]!!
            } else if (key.equals("ShowBudgetEstimateCostRatesOnReports", true)) {
                // The Show flags become Hide flags with the sense reversed: "True" in any case
                // gives "false", and any other value, including "False" or "", gives "true". The
                // other three cost-rate flags follow the same rule.
                val value = paramHashMap1[key]!!
                var boolValue = "false"
                boolValue = if (value.equals("True", true)) "false" else "true"
                params.remove("ShowBudgetEstimateCostRatesOnReports")
                params["pHideBECostRate"] = boolValue
            } else if (key.equals("ShowTimeEntryCostRatesOnReports", true)) {
                val value = paramHashMap1[key]!!
                var boolValue = "false"
                boolValue = if (value.equals("True", true)) "false" else "true"
                params.remove("ShowTimeEntryCostRatesOnReports")
                params["pHideTECostRate"] = boolValue
            } else if (key.equals("ShowExpenseLogCostRatesOnReports", true)) {
                val value = paramHashMap1[key]!!
                var boolValue = "false"
                boolValue = if (value.equals("True", true)) "false" else "true"
                params.remove("ShowExpenseLogCostRatesOnReports")
                params["pHideELCostRate"] = boolValue
            } else if (key.equals("ShowMasterRecordsCostRatesOnReports", true)) {
                val value = paramHashMap1[key]!!
                var boolValue = "false"
                boolValue = if (value.equals("True", true)) "false" else "true"
                params.remove("ShowMasterRecordsCostRatesOnReports")
                params["pHideMRCostRate"] = boolValue
            } else if (key.equals("FirstDayOfTheWeek", true)) {
                // This key is renamed to GetFirstDay, without the p prefix the other renamed keys
                // carry.
                params["GetFirstDay"] = paramHashMap1[key]!!
            } else if (key.equals("LoggedInUser_ID", true)) {
                params["pLoggedInUser"] = paramHashMap1[key]!!
            } else {
                params[key] = paramHashMap1[key]!!
            }
        }
        return params
    }


    /**
     * Sends a save of the report as a memorized favourite with POST and returns the server
     * response cast to a non-null String. All listed exceptions propagate to onHandleIntent.
     */
    @Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, ServerException::class, TimeoutException::class, DeniedByServerException::class, ExpectationFailedException::class)
    private fun handleActionMarkFav(
        selectedGroup: ReportGroupDetailModel?,
        module: ReportFragment.Mode,
        isFav: Boolean
    ): String {

        val accessor = LocalAccountAccessor(applicationContext)
        if (selectedGroup != null) {
            val currentAccount = accessor.currentAccount!!
            selectedGroup.token = currentAccount.authToken
        }
        val params = HashMap<String, Any>()
        // selectedGroup must be non-null with a report ID; the token assignment above is skipped
        // for null, but this line is not.
        params["Report_ID"] = selectedGroup?.report_ID!!
        // The name source depends on the mode: name for standard and custom modes, including their
        // search variants, and reportFileName for memorized ones. Other modes send no
        // MemorizedReportName.
        if (module == ReportFragment.Mode.Standard || module == ReportFragment.Mode.SearchStandardReport) {
            params["MemorizedReportName"] = selectedGroup?.name!!
        } else if (module == ReportFragment.Mode.Memorized || module == ReportFragment.Mode.SearchMemorizedReport) {
            params["MemorizedReportName"] = selectedGroup?.reportFileName!!
        } else if (module == ReportFragment.Mode.CustomReport || module == ReportFragment.Mode.SearchCustomReport) {
            params["MemorizedReportName"] = selectedGroup?.name!!
        }
        val employeeId = accessor.currentAccount!!.empId
        params["Employee_ID"] = employeeId
        // IsFavourite follows isFav; the rest of the body is fixed: private, system, not scheduled,
        // state New, empty details.
        params["IsFavourite"] = isFav
        params["IsPrivate"] = true
        params["IsSystem"] = true
        params["IsSchedule"] = false
        params["MyState"] = Enums.MyState.getCode(Enums.MyState.New)
        params["Details"] = arrayOf<String>()
        val jsonMapperDynamicViewModel = ObjectMapper()
        jsonMapperDynamicViewModel.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        var jsonDynamictViewModel = ""
        try {
            jsonDynamictViewModel = jsonMapperDynamicViewModel.writeValueAsString(params)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        val url = (AuthenticationUtils.getCoreBaseUrl(applicationContext, false)
                + "/api/MemorizeReport/PostReport")
        val coreNetworkUtils = CoreNetworkUtils()

        return coreNetworkUtils.post<Any>(
            url,
            applicationContext,
            jsonDynamictViewModel,
            null,
            "POST",
            false,
            true,
            null
        ) as String
    }


    //filter group query generation
    inner class GroupQueryForFilter(var filterItem: FilterItem) :
        Callable<HashMap<String, String>> {

        /**
         * Wraps generateGroupQueryForFilter for the executor. Its exceptions come back from
         * Future.get as ExecutionException. Being an inner class lets it reach the service's
         * context.
         */
        @Throws(Exception::class)
        override fun call(): HashMap<String, String> {
            return generateGroupQueryForFilter(filterItem)
        }
    }
    //filter group query generation CF
    inner class GroupQueryForFilterCustomField(var filterItem: List<FilterItem>) :
        Callable<HashMap<String, String>>{

        /**
         * Same wrapping for one entity type's list of custom-field filters.
         */
        @Throws(Exception::class)
        override fun call(): HashMap<String, String> {
            return generateGroupQueryForFilterCustom(filterItem)
        }
    }
    /**
     * Asks the server for the group query of one filter and returns it under the parameter key for
     * the filter's entity type. Entity types not handled in the when give an empty map, which adds
     * nothing to the merge.
     */
    @Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, ServerException::class, TimeoutException::class, DeniedByServerException::class, ExpectationFailedException::class)
    private fun generateGroupQueryForFilter(filterItem: FilterItem): HashMap<String, String> {
        val field = filterItem.field
        // Drops everything up to the first dot: "Project.Name" gives "Name" and "A.B.C" gives
        // "B.C". A name without a dot stays whole, since indexOf returns -1 and substring starts
        // at 0.
        val fieldName = field.substring(field.indexOf(".") + 1)
        fieldName.trim { it <= ' ' }
        // The filter object is the same instance held in selectedGroup.filters, so the stripped
        // name also appears in the report JSON posted later. Each filter belongs to only one task,
        // so tasks never write the same object.
        filterItem.field = fieldName
        val model = FilterListModel()
        val list = ArrayList<FilterItem>()
        list.add(filterItem)
        model.filterList = list
        val entityType = filterItem.entityType
        model.moduleID = entityType
        val jsonMapperGroupModel = ObjectMapper()
        var jsonModel: String
        try {
            jsonModel = jsonMapperGroupModel.writeValueAsString(model)

        } catch (e: IOException) {
            e.printStackTrace()
            jsonModel = ""
        }

        val coreNetworkUtils = CoreNetworkUtils()
        val objectModel = coreNetworkUtils.post(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//GeneralAPI/GetReportGroupFilterQuery?id=",
            applicationContext,
            jsonModel,
            Any::class.java,
            "POST",
            false,
            false,
            null
        )

        // The response must be a string; it is stored unchanged under the module's key, for
        // example pWhereParent for Project.
        val restrictData = objectModel as String
        val module = Enums.ModuleNames.fromCode(entityType!!)
        val paramHashMap = HashMap<String, String>()

        when (module) {
            Enums.ModuleNames.Project -> paramHashMap["pWhereParent"] = restrictData
            Enums.ModuleNames.VendorGroup -> paramHashMap["pVendorGroup"] = restrictData
            Enums.ModuleNames.EmployeeGroup -> paramHashMap["pEmployeeGroup"] = restrictData
            Enums.ModuleNames.ClientGroup -> paramHashMap["pClientGroup"] = restrictData
            Enums.ModuleNames.ProjectGroup -> paramHashMap["pProjectGroup"] = restrictData
            Enums.ModuleNames.ActivityGroup -> paramHashMap["pActivityGroup"] = restrictData
            Enums.ModuleNames.ExpenseGroup -> paramHashMap["pExpenseGroup"] = restrictData
            else -> {}
        }
        return paramHashMap
    }
    /**
     * Same request as generateGroupQueryForFilter, but for all custom-field filters of one entity
     * type at once, returned under that type's CF key.
     */
    @Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, ServerException::class, TimeoutException::class, DeniedByServerException::class, ExpectationFailedException::class)
    private fun generateGroupQueryForFilterCustom(filterItem: List<FilterItem>): HashMap<String, String> {
        val model = FilterListModel()
        val list = ArrayList<FilterItem>()
        for(i in filterItem){
            // Every filter must have a field. The prefix up to the first dot is removed in place,
            // with the same rule and shared-object effect as in the non-custom query.
            val testString = i.field!!
            var firstIndexID = testString.indexOf(".")
            var lastIndexID = testString.length
            val fieldName = testString.substring(firstIndexID + 1, lastIndexID)
            fieldName.trim { it <= ' ' }
            i.field=fieldName
            list.add(i)
        }
        model.filterList = list
        // The list was built by groupBy on entityType, so it is never empty and its first item's
        // type stands for the whole list.
        val entityType = filterItem[0].entityType
        model.moduleID = entityType
        val jsonMapperGroupModel = ObjectMapper()
        var jsonModel: String
        try {
            jsonModel = jsonMapperGroupModel.writeValueAsString(model)

        } catch (e: IOException) {
            e.printStackTrace()
            jsonModel = ""
        }

        val coreNetworkUtils = CoreNetworkUtils()
        val objectModel = coreNetworkUtils.post(
            AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api//GeneralAPI/GetReportGroupFilterQuery?id=",
            applicationContext,
            jsonModel,
            Any::class.java,
            "POST",
            false,
            false,
            null
        )

        val restrictData = objectModel as String
        val module = Enums.ModuleNames.fromCode(entityType!!)
        val paramHashMap = HashMap<String, String>()

        // Entity types outside this list give an empty map, so their custom-field filters add no
        // parameter.
        when (module) {
            Enums.ModuleNames.Vendor -> paramHashMap["pVendorCF"] = restrictData
            Enums.ModuleNames.Employee -> paramHashMap["pEmployeeCF"] = restrictData
            Enums.ModuleNames.Client -> paramHashMap["pClientCF"] = restrictData
            Enums.ModuleNames.Company -> paramHashMap["pCompanyCF"] = restrictData
            Enums.ModuleNames.Activity -> paramHashMap["pActivityCF"] = restrictData
            Enums.ModuleNames.ExpenseCode -> paramHashMap["pExpenseCF"] = restrictData
            Enums.ModuleNames.TimeEntry -> paramHashMap["pTimeEntryCF"] = restrictData
            Enums.ModuleNames.ExpenseLog -> paramHashMap["pExpenseEntryCF"] = restrictData
            Enums.ModuleNames.Project -> paramHashMap["pProjectCF"] = restrictData
            Enums.ModuleNames.Invoice -> paramHashMap["pInvoiceCF"] = restrictData
            Enums.ModuleNames.Budget -> paramHashMap["pBudgetCF"] = restrictData
            Enums.ModuleNames.Estimate -> paramHashMap["pEstimateCF"] = restrictData
            else -> {}
        }
        return paramHashMap
    }

    private fun getGroupQueryForFilter(filter: FilterItem) {

    }

    /**
     * Action names route intents in onHandleIntent. The public broadcast names are the ones
     * receivers listen for, while the failure broadcast name is private.
     */
    companion object {

        const val BROADCAST_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH"
        const val BROADCAST_REPORT_MARK_FAV =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_MARK_FAV"
        private const val ACTION_GET_REPORT_FILE_URL =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_REPORT_FILE_URL"
        private const val ACTION_MARK_REPORT_FAV =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_MARK_REPORT_FAV"
        private const val ACTION_DELETE_MEMORISED_REPORT =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_DELETE_MEMORISED_REPORT"
        private const val BROADCAST_DOWNLOAD_FAILURE =
            "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE"


        private const val KEY_GUID_MEMORISED_REPORTS =
            "com.jalvovex.core.poseidon.sync.pagedsync.action.KEY_GUID_MEMORISED_REPORTS"

        /**
         * Starts the download action. The model must be Parcelable, and the mode and parameter
         * list go in as Serializable extras; onHandleIntent reads all of them back with the same
         * keys.
         */
        fun startActionGetReportFileURL(
            context: Context,
            selectedRport: ReportGroupDetailModel?,
            mode: ReportFragment.Mode,
            reportID: String,
            reportParameterModels: ArrayList<ReportParameterModel>
        ) {
            val intent = Intent(context, ReportDownloadIntentService::class.java)
            intent.action =
                ACTION_GET_REPORT_FILE_URL
            intent.putExtra("com.jalvovex.core.ui.key_model", selectedRport as Parcelable?)
            intent.putExtra("com.jalvovex.core.ui.KEY_REPORT_PARAMS", reportParameterModels)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", reportID)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", mode)
            context.startService(intent)
        }

        /**
         * Starts the favourite action. isFav decides both the IsFavourite value sent and the
         * message in the result broadcast.
         */
        fun startActionMarkReportAsFav(
            context: Context,
            selectedRport: ReportGroupDetailModel,
            mode: ReportFragment.Mode,
            isFav: Boolean
        ) {
            val intent = Intent(context, ReportDownloadIntentService::class.java)
            intent.action =
                ACTION_MARK_REPORT_FAV
            intent.putExtra("com.jalvovex.core.ui.key_model", selectedRport as Parcelable)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", mode)
            intent.putExtra("com.jalvovex.core.ui.KEY_MARK_FAV", isFav)
            context.startService(intent)
        }

        /**
         * Starts the batch delete. The IDs go in as a string array list and are read back by
         * getSerializableExtra under the same key.
         */
        fun startActionDeleteMemorisedReport(
            context: Context,
            memorisedReportIds: ArrayList<String>
        ) {
            val intent = Intent(context, ReportDownloadIntentService::class.java)
            intent.action = ACTION_DELETE_MEMORISED_REPORT
            intent.putStringArrayListExtra(KEY_GUID_MEMORISED_REPORTS, memorisedReportIds)
            context.startService(intent)
        }

    }
}
