/*
 * Loads, builds, checks and saves one benefit record for an edit screen. fetchEntity either
 * downloads the record named by entity_ID or builds a new one with fresh IDs and one starting
 * rule, and publishes it in editViewModel for the UI to edit; validate then checks required
 * fields. pushEntity sends a POST with the whole model, or for a PUT first downloads the server's
 * JSON copy, overwrites only the properties listed in BENEFIT_ELEMENTS_TOUCHED_IN_UI with local
 * values, and sends that merged tree, so properties the screen never handles keep their server
 * values. Progress, success and failures reach observers through isRefreshing, hasBeenUploaded,
 * serverException and exception. editMode and entity_ID are read by the fetch and PUT paths, so
 * they must be set before those calls.
 */
package com.jalvovex.core.ui.hr.benefits.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.BenefitModel
import com.jalvovex.core.ui.hr.models.BenefitRule
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BenefitEditViewModel : ViewModel() {

    /**
     * Both fetch paths append this to the GetBenefit URL, so it must hold the record's id before
     * fetchEntity runs in Edit mode and before any PUT.
     */
    var entity_ID: String? = null

    /**
     * JSON property names copied from the local model into the server copy during a PUT merge;
     * they are used as object keys, so each must match the serialized name exactly, and any
     * property left out keeps the server's value.
     */
    var BENEFIT_ELEMENTS_TOUCHED_IN_UI: ArrayList<String> = arrayListOf<String>(
        "AccrualMethod",
        "Benefit_ID",
        "BenefitName",
        "AccrualUnit",
        "BenefitSubType",
        "BenefitType",
        "CreatedOn",
        "FrontLoad",
        "IsCompensation",
        "MaxValue",
        "Memo",
        "MemoPlainText",
        "MyState",
        "Period",
        "Status",
        "UsageUnit",
        "UserPrompts",
        "Value",
        "BenefitRules",
        "ResetDate","CarryOnExpireDate","RealizationDate","ResetType","RealizationAmountType","CarryOnExpireType","RealizationType",
        "MaxCarryValue","MaxAccruedValue"
    )

    /**
     * Only Edit makes fetchEntity load from the server; every other value, including the initial
     * Unknown, builds a new record.
     */
    var editMode: MutableLiveData<Enums.EditMode> = MutableLiveData()
    /**
     * Set to true only when a POST or PUT returns a non-null model.
     */
    var hasBeenUploaded: MutableLiveData<Boolean> = MutableLiveData()
    var desc: MutableLiveData<String> = MutableLiveData()
    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee


    /**
     * The record being edited; validate and pushEntity read it with !!, so they must run only
     * after fetchEntity has published a value.
     */
    var editViewModel: MutableLiveData<BenefitModel> = MutableLiveData()
    var benefitType: MutableLiveData<Int> = MutableLiveData()
    var realizationType: MutableLiveData<Int> = MutableLiveData()
    var resetType: MutableLiveData<Int> = MutableLiveData()
    var carryOnExpireType: MutableLiveData<Int> = MutableLiveData()
    var accrualMethod: MutableLiveData<Int> = MutableLiveData()
    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData()
    var deleteFinish: MutableLiveData<Boolean> = MutableLiveData()
    var exception: MutableLiveData<String> = MutableLiveData()
    var serverException: MutableLiveData<ServerException> = MutableLiveData()


    /**
     * These writes use .value, which LiveData accepts only on the main thread, so the ViewModel
     * must be created there.
     */
    init {
        editMode.value = Enums.EditMode.Unknown
        hasBeenUploaded.value = false
        desc.value = ""
        editViewModel.value = null
        benefitType.value = null
        realizationType.value = null
        resetType.value = null
        // carryOnExpireType alone starts at 0 rather than null.
        carryOnExpireType.value = 0
        accrualMethod.value = null
        isRefreshing.value = false
        deleteFinish.value = false
        exception.value = null
        serverException.value = null
    }

    fun fetchEntity(guid: String, context: Context) {

        // viewModelScope runs on the main dispatcher, which is why the .value writes in this block
        // are allowed.
        viewModelScope.launch {
            isRefreshing.value = true
            if (editMode.value == Enums.EditMode.Edit) {

                // When offline in Edit mode nothing is loaded and the current model stays; only
                // the spinner is reset below.
                if (Utils.isInternetAvailablity(context)) {

                    // withContext suspends until the request finishes, so the reset below runs
                    // after it, not alongside it.
                    withContext(Dispatchers.IO) {
                        try {
                            val api = CoreNetworkUtils()
                            val result = api.post(
                                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/" + "/Benefit/GetBenefit/" + entity_ID,
                                context, null,
                                BenefitModel::class.java, "GET",
                                false, false, null
                            )
                            // A null response leaves the previously published model in place.
                            if (result != null) {
                                editViewModel.postValue(result)
                                isRefreshing.postValue(false)
                            }

                        } catch (e: Exception) {

                            // Fetch failures are only logged; neither exception nor
                            // serverException is set here.
                            e.printStackTrace()
                            isRefreshing.postValue(false)
                        }
                    }
                }
                // Clears the spinner on every Edit path, including offline and null responses that
                // never posted false.
                isRefreshing.value = false
            } else {

                // New record: a random UUID and the New state mark it as not yet on the server.
                val e = BenefitModel()
                e.benefit_ID = UUID.randomUUID().toString()
                e.myState = Enums.MyState.New.ordinal
                val rules = arrayListOf<BenefitRule>()
                // The starting rule points back to the new benefit through benefit_ID and begins
                // with zero earned and period units.
                val fixedBenefitRule = BenefitRule()
                fixedBenefitRule.myState = Enums.MyState.New.ordinal
                fixedBenefitRule.benefit_ID = e.benefit_ID
                fixedBenefitRule.benefitRule_ID = UUID.randomUUID().toString()
                fixedBenefitRule.unitsEarned = 0.00
                fixedBenefitRule.periodUnits = 0.00
                rules.add(fixedBenefitRule)
                e.benefitRules = rules
                // postValue delivers asynchronously, so reading editViewModel.value right after
                // fetchEntity returns can still give null.
                editViewModel.postValue(e)
                isRefreshing.postValue(false)
            }//else
        }//viewmodel
    }//fetch

    /**
     * Option maps keyed by each enum entry's ordinal, with the entry found by fromCode on its code
     * as the value.
     */
    var _benefitType: HashMap<Any,Any>  = hashMapOf<Any,Any>(
        Enums.BenefitType.accrual.ordinal to Enums.BenefitType.fromCode(Enums.BenefitType.accrual.code),
        Enums.BenefitType.fixed.ordinal to Enums.BenefitType.fromCode(Enums.BenefitType.fixed.code)
    )
    var _benefitSubType: HashMap<Any,Any>  = hashMapOf<Any,Any>(
        Enums.BenefitSubType.vacation.ordinal to Enums.BenefitSubType.fromCode(Enums.BenefitSubType.vacation.code),
        Enums.BenefitSubType.sick.ordinal to Enums.BenefitSubType.fromCode(Enums.BenefitSubType.sick.code),

    )
    var _periodUnits: HashMap<Any,Any>  = hashMapOf<Any,Any>(
          Enums.PeriodUnits.day.ordinal to Enums.PeriodUnits.fromCode(Enums.PeriodUnits.day.code),
        Enums.PeriodUnits.week.ordinal to Enums.PeriodUnits.fromCode(Enums.PeriodUnits.week.code),
        Enums.PeriodUnits.biweekly.ordinal to Enums.PeriodUnits.fromCode(Enums.PeriodUnits.biweekly.code),
        Enums.PeriodUnits.semimonthly.ordinal to Enums.PeriodUnits.fromCode( Enums.PeriodUnits.semimonthly.code),
        Enums.PeriodUnits.month.ordinal to Enums.PeriodUnits.fromCode(Enums.PeriodUnits.month.code),
        Enums.PeriodUnits.year.ordinal to Enums.PeriodUnits.fromCode(Enums.PeriodUnits.year.code),
    )
    var _earnedUnits: HashMap<Any,Any>  = hashMapOf<Any,Any>(
        Enums.EarnedUnits.hour.ordinal to Enums.EarnedUnits.fromCode(Enums.EarnedUnits.hour.code),
        Enums.EarnedUnits.day.ordinal to Enums.EarnedUnits.fromCode(Enums.EarnedUnits.day.code)
    )
    var _accrualMethod: HashMap<Any,Any>  = hashMapOf<Any,Any>(
        Enums.AccrualMethod.calendar.ordinal to Enums.AccrualMethod.fromCode(Enums.AccrualMethod.calendar.code),
        Enums.AccrualMethod.timeCard.ordinal to Enums.AccrualMethod.fromCode(Enums.AccrualMethod.timeCard.code)
    )
    var _status: HashMap<Any,Any>  = hashMapOf<Any,Any>(
        Enums.BenefitStatus.active.ordinal to Enums.BenefitStatus.fromCode(Enums.BenefitStatus.active.code),
        Enums.BenefitStatus.inActive.ordinal to Enums.BenefitStatus.fromCode(Enums.BenefitStatus.inActive.code)
    )

  var _realizationAmountType: HashMap<Any,Any>  = hashMapOf<Any,Any>(
        Enums.RealizationAmountType.AccruedAmount.ordinal to Enums.RealizationAmountType.fromCode(Enums.RealizationAmountType.AccruedAmount.code),
        Enums.RealizationAmountType.FullAmount.ordinal to Enums.RealizationAmountType.fromCode(Enums.RealizationAmountType.FullAmount.code),
      )

    var _realizationDate: HashMap<Any,Any>  = hashMapOf<Any,Any>(
        Enums.RealizationType.asEarned.ordinal to Enums.RealizationType.fromCode(Enums.RealizationType.asEarned.code),
        Enums.RealizationType.atBeginningOfPeriod.ordinal to Enums.RealizationType.fromCode(Enums.RealizationType.atBeginningOfPeriod.code),
        Enums.RealizationType.atEndOfPeriod.ordinal to Enums.RealizationType.fromCode(Enums.RealizationType.atEndOfPeriod.code),
        Enums.RealizationType.specificDate.ordinal to Enums.RealizationType.fromCode(Enums.RealizationType.specificDate.code),
    )
    /**
     * Holds the CarryOnExpireType entries, including none.
     */
    var _resetDate: HashMap<Any,Any>  = hashMapOf<Any,Any>(
        Enums.CarryOnExpireType.none.ordinal to Enums.CarryOnExpireType.fromCode(Enums.CarryOnExpireType.none.code),
        Enums.CarryOnExpireType.hireDate.ordinal to Enums.CarryOnExpireType.fromCode(Enums.CarryOnExpireType.hireDate.code),
        Enums.CarryOnExpireType.specificDate.ordinal to Enums.CarryOnExpireType.fromCode(Enums.CarryOnExpireType.specificDate.code),
        Enums.CarryOnExpireType.recurringDate.ordinal to Enums.CarryOnExpireType.fromCode(Enums.CarryOnExpireType.recurringDate.code),
    )

    /**
     * Same entries as _resetDate except none.
     */
    var _carryOnDate: HashMap<Any,Any>  = hashMapOf<Any,Any>(
        Enums.CarryOnExpireType.hireDate.ordinal to Enums.CarryOnExpireType.fromCode(Enums.CarryOnExpireType.hireDate.code),
        Enums.CarryOnExpireType.specificDate.ordinal to Enums.CarryOnExpireType.fromCode(Enums.CarryOnExpireType.specificDate.code),
        Enums.CarryOnExpireType.recurringDate.ordinal to Enums.CarryOnExpireType.fromCode(Enums.CarryOnExpireType.recurringDate.code),

        )

    /**
     * A fixed benefit needs a start date, an end date and a name; every other type needs only a
     * name. For example, a fixed benefit named "Sick" with no endDate fails, while an accrual
     * benefit with the same fields passes.
     */
    fun validate(): Boolean {
        when (editViewModel.value!!.benefitType) {
            Enums.BenefitType.fixed.code -> {
                if (editViewModel.value!!.startDate == null || editViewModel.value!!.endDate == null ||
                    editViewModel.value!!.benefitName.isNullOrEmpty()
                )
                    return false
                else
                    return true
            }
            else -> if (editViewModel.value!!.benefitName.isNullOrEmpty())
                return false
            else
                return true
        }
    }

    /**
     * Without a connection it returns before building anything, clearing only the spinner.
     */
    fun pushEntity(context: Context?, verb: Enums.HttpVerb) {

        viewModelScope.launch {
            isRefreshing.value = true
            var payLoad = ""

            if (Utils.isInternetAvailablity(context) == false) {
                isRefreshing.postValue(false)
                return@launch
            }
            val mapper = ObjectMapper()
            //For POST /PUT
            var tempUrl = AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api/"
            if (verb == Enums.HttpVerb.Post) {
                tempUrl += "/Benefit/PostBenefit/"
                // NON_NULL leaves null properties out of the JSON instead of writing them as null.
                mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

            } else if (verb == Enums.HttpVerb.Put) {
                tempUrl += "/Benefit/PutBenefit/"
                mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

            }

            // Here the payload is the local model alone, serialized with the mapper configured
            // above.
            if (verb != Enums.HttpVerb.Put) {//Every verb other than PUT sends the whole model
                payLoad = mapper.writeValueAsString(editViewModel.value)
                uploadToServer(null, tempUrl, context, payLoad, verb)
            } else { //PUT with string

                // The async block is awaited at once, so the merge finishes before any upload
                // starts.
                async {
                    //Get full model from server
                    val serverCopyModelNode =
                        withContext(Dispatchers.IO) { fetchEntitySynchrnous(context) }
                    // Without the server copy there is nothing to merge into, so the PUT is
                    // dropped and the spinner cleared.
                    if (serverCopyModelNode == null) {
                        isRefreshing.value = false
                        return@async false
                    }


                    //Build model from viewModel returns complete data of model as per viewModel
                    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                    // The local model is turned into a tree with the same NON_NULL mapper, so its
                    // keys match the serialized names in the list.
                    val updatedModelNode: JsonNode = mapper.valueToTree(editViewModel.value)

                    // Each listed property in the server tree takes the local value; for instance,
                    // a server BenefitName "Old" becomes the local "Vacation", while properties
                    // not listed stay as the server sent them.
                    for (property in BENEFIT_ELEMENTS_TOUCHED_IN_UI) {

                        // The array is removed and then set again, so the local rule list replaces
                        // the server's list as a whole rather than merging element by element.
                        if (property == "BenefitRules") {//Array, replaced as a whole
                            //Remove existing
                            (serverCopyModelNode as ObjectNode).remove(property)
                            //Add new
                            (serverCopyModelNode as ObjectNode).put(
                                property,
                                (updatedModelNode as ObjectNode).get(property)
                            )
                            continue
                        }

                        // Handled the same way as BenefitRules: the local list replaces the
                        // server's list as a whole.
                        if (property == "UserPrompts") {//Array, replaced as a whole
                            //Remove existing
                            (serverCopyModelNode as ObjectNode).remove(property)
                            //Add new
                            (serverCopyModelNode as ObjectNode).put(
                                property,
                                (updatedModelNode as ObjectNode).get(property)
                            )
                            continue
                        }

                        (serverCopyModelNode as ObjectNode).replace(
                            property,
                            (updatedModelNode as ObjectNode).get(property)
                        )

                    }

                    // A serialization failure is rethrown as a plain Exception carrying the
                    // message; nothing in pushEntity catches it, so no upload follows.
                    try {
                        payLoad = mapper.writeValueAsString(serverCopyModelNode)
                    } catch (e: JsonProcessingException) {
                        e.printStackTrace()
                        throw Exception(e.message)
                    }




                    // Tells the caller that the merged payload is ready to send.
                    true
                }.await().let {
                    if (it)
                        uploadToServer(null, tempUrl, context, payLoad, verb)
                }


            }
        } //End of Launch
    }

    /**
     * Appends the string form of the PeriodUnits entry whose code matches unit.
     */
    fun getText(unit: Int): String {
        var str = "Front Load benefits at the beginning of the "
        val periodUnit = Enums.PeriodUnits.fromCode(unit)
        str += periodUnit
        return str
    }

    /**
     * Blocks while the request runs, so it is called from an IO context. It returns the raw JSON
     * tree so properties the model class lacks still survive the PUT merge, and it returns null
     * when offline, on a null response or on any exception.
     */
    fun fetchEntitySynchrnous(context: Context): JsonNode? {
        if (Utils.isInternetAvailablity(context)) {
            try {
                val api = CoreNetworkUtils()
                val response = api.post(
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/" + "/Benefit/GetBenefit/" + entity_ID,
                    context, null,
                    JsonNode::class.java, "GET", true, false, null
                )
                if (response != null) {
                    return response
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null

    }

    /**
     * modal only seeds modal1, which the response then overwrites.
     */
    private suspend fun uploadToServer(
        modal: BenefitModel?,
        tempUrl: String,
        context: Context,
        payLoad: String,
        verb: Enums.HttpVerb
    ) {
        var modal1 = modal
        withContext(Dispatchers.IO) {

            try {
                val api = CoreNetworkUtils()
                // The URL passes through unchanged as a string.
                val res = "${tempUrl}"
                val result = api.post(
                    res,
                    context,
                    payLoad,
                    BenefitModel::class.java,
                    if (verb == Enums.HttpVerb.Post) "POST" else "PUT",
                    false,
                    false,
                    null
                )

                modal1 = result as BenefitModel?
                if (modal1 != null) {
                    // The server's reply replaces the local model, so observers see what the
                    // server stored.
                    editViewModel.postValue(modal1)
                    hasBeenUploaded.postValue(true)

                }
                // The spinner is cleared even when the response is null.
                isRefreshing.postValue(false)
            } catch (e: ServerException) {
                isRefreshing.postValue(false)
                serverException.postValue(e)
            } catch (e: Exception) {
                e.printStackTrace()
                isRefreshing.postValue(false)
                // Other failures are reported only as their localized message.
                exception.postValue(e.localizedMessage)
            }

        }


    }//Upload to server


}
