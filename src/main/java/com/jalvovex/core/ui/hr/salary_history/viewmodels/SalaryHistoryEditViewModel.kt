/*
 * Backs the screen for adding or editing an employee salary history record: it loads a record from
 * local storage or the server, keeps the edited model in LiveData, recomputes gross salary and the
 * percentage change against a baseline record, and uploads the result. salaryHistoryModel holds
 * the record being edited and previousSalaryHistoryModel the baseline that change percentages are
 * measured against; both are set together whenever a record is loaded or saved. Network calls
 * start on the main-thread viewModelScope, switch to Dispatchers.IO, and report back through
 * postValue on isRefreshing, exception and hasBeenUploaded. editMode and entity_ID must be set
 * before setSalaryDetailModel is called.
 */
package com.jalvovex.core.ui.hr.salary_history.viewmodels

import com.fasterxml.jackson.databind.JsonNode
import android.content.Context
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.TitleDepartmentModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.SalaryHistoryCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.SalaryHistoryModel
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

const val MONTHLY_MULTIPLIER = 12
const val WEEKLY_MULTIPLIER = 52

class SalaryHistoryEditViewModel : ViewModel() {
    var entity_ID: String? = ""
    /**
     * Pay period code of the record being edited, starting at the Yearly code;
     * calculateSalaryChange reads it as the period of the new amounts.
     */
    var payPeriod = MutableLiveData<Int>().apply { value = Enums.DateFrequency.Yearly.code }
    var editMode = MutableLiveData<Enums.EditMode>().apply {value = Enums.EditMode.Unknown }
    var exception = MutableLiveData<String?>().apply { value = null }
    var hasBeenUploaded = MutableLiveData<Boolean>().apply { value = false }

    var fromModule = Enums.ModuleNames.Employee
    /**
     * previousSalaryHistoryModel is the baseline for the percentage change, and stays null when a
     * new record had to be built from scratch.
     */
    var salaryHistoryModel = MutableLiveData<SalaryHistoryModel?>().apply { value = null }
    var previousSalaryHistoryModel = MutableLiveData<SalaryHistoryModel?>().apply { value = null }

    /**
     * Spinner entries keyed by enum ordinal, with the enum name as the label.
     */
    var _reasonArray = hashMapOf<Any, Any>(Pair(Enums.SalaryChangeReason.Raise.ordinal, Enums.SalaryChangeReason.Raise.name),
        Pair(Enums.SalaryChangeReason.Demotion.ordinal, Enums.SalaryChangeReason.Demotion.name),
        Pair(Enums.SalaryChangeReason.Promotion.ordinal, Enums.SalaryChangeReason.Promotion.name),
        Pair(Enums.SalaryChangeReason.Achievement.ordinal, Enums.SalaryChangeReason.Achievement.name),
        Pair(Enums.SalaryChangeReason.Hired.ordinal, Enums.SalaryChangeReason.Hired.name),
        Pair(Enums.SalaryChangeReason.Other.ordinal, Enums.SalaryChangeReason.Other.name))

    var _periodArray = hashMapOf<Any, Any>(Pair(Enums.DateFrequency.Yearly.ordinal, Enums.DateFrequency.Yearly.name),
        Pair(Enums.DateFrequency.Monthly.ordinal, Enums.DateFrequency.Monthly.name),
        Pair(Enums.DateFrequency.Weekly.ordinal, Enums.DateFrequency.Weekly.name))

    var isRefreshing = MutableLiveData<Boolean>().apply{value = false}

    /**
     * Text shown on screen, separate from the model's own fields; the two change fields are only
     * posted after a percentage calculation or a local load.
     */
    var _effectiveDate: MutableLiveData<String> = MutableLiveData<String>().apply{ value = ""}
    var _payPeriod: MutableLiveData<String> = MutableLiveData<String>().apply{ value = ""}
    var _baseSalaryChange: MutableLiveData<String> = MutableLiveData<String>().apply{ value = ""}
    var _grossSalaryChange: MutableLiveData<String> = MutableLiveData<String>().apply{ value = ""}

    companion object {
        /**
         * Lets layouts bind a Boolean "enable" attribute on a CoreSpinnerView, calling enable()
         * for true and disable() for false.
         */
        @BindingAdapter("enable")
        @JvmStatic
        fun setEnabled(view: CoreSpinnerView, mode: Boolean) {
            if (mode) view.enable()
            else view.disable()
        }
    }


    fun setSalaryDetailModel(context: Context) {
        // New mode asks the server for the employee's latest record to start from; any other mode
        // loads the stored record by entity_ID and uses it as both the working copy and the
        // baseline, so every percentage starts at zero change. entity_ID!! throws if the ID is
        // null.
        if (editMode.value == Enums.EditMode.New)
            fetchEntity(context)
        else {
            var model = SalaryHistoryCRUD.get(context, entity_ID!!)
            _baseSalaryChange.postValue(model?.baseSalaryChange)
            _grossSalaryChange.postValue(model?.grossSalaryChange)
            salaryHistoryModel.postValue(model)
            previousSalaryHistoryModel.postValue(model)
        }
    }

    fun validate(): Boolean{
        // Returns true only when a base salary is present and not an empty string; other fields
        // are not checked.
        return !((salaryHistoryModel.value?.baseSalary == null) || salaryHistoryModel.value?.baseSalary == "")
    }

    fun setGrossSalary(){
        // calculateSalaryChange edits the model object in place, so it is posted again to make
        // observers redraw with the new gross value.
        calculateSalaryChange()
        salaryHistoryModel.postValue(salaryHistoryModel.value)
    }

    private fun fetchEntity(context: Context) {
        viewModelScope.launch {
            // Set with value rather than postValue because viewModelScope runs this part on the
            // main thread.
            isRefreshing.value = true
            // Shows any locally stored record at once while the server request runs.
            salaryHistoryModel.postValue(SalaryHistoryCRUD.get(context, entity_ID!!))
            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        var networkUtils = CoreNetworkUtils()
                        var url = AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//EmployeeSalaryHistory/LastEmployeeSalaryHistory/" + entity_ID
                        val structure = networkUtils.post(
                            url,
                            context,
                            null,
                            SalaryHistoryModel::class.java,
                            "GET",
                            false,
                            false,
                            null
                            )

                        if(structure != null) {
                            // The server's latest record becomes the template for a new entry: it
                            // is marked New and given a fresh random ID, so saving creates another
                            // history row rather than overwriting that record. A separate instance
                            // built from it becomes the baseline.
                            val model = structure as SalaryHistoryModel
                            model.myState = Enums.MyState.getCode(Enums.MyState.New)
                            model.employeeSalaryHistoryID = UUID.randomUUID().toString()
                            val prevModel = SalaryHistoryModel(model)
                            previousSalaryHistoryModel.postValue(prevModel)
                            salaryHistoryModel.postValue(model)
                            SalaryHistoryCRUD.insert(context, model)
                        }else{
                            // No previous record on the server, so a blank model is used and no
                            // baseline is set.
                            createNewModel(context)
                        }
                        isRefreshing.postValue(false)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(ex.localizedMessage)
                    }
                }
            } else {
                // Offline, the locally stored record is the only source.
                salaryHistoryModel.postValue(SalaryHistoryCRUD.get(context, entity_ID!!))
                isRefreshing.postValue(false)
            }
        }
    }

    /**
     * Has the TextWatcher onTextChanged signature so layouts can bind it directly; empty text
     * leaves the stored title as it was and only re-posts the model.
     */
    fun onTitleTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            salaryHistoryModel.value?.title = s.toString()
            salaryHistoryModel.postValue(salaryHistoryModel.value)
        } else {
            salaryHistoryModel.postValue(salaryHistoryModel.value)
        }
    }

    internal fun createNewModel(context: Context) {
        // Blank record tied to the employee in entity_ID and the signed-in account; it is only
        // posted, not written to local storage.
        val model = SalaryHistoryModel()
        val accessor = LocalAccountAccessor(context)
        model.createdByID = accessor.currentAccount?.empId
        model.employeeID = entity_ID
        salaryHistoryModel.postValue(model)
    }


    /**
     * On a non-null response the server's copy replaces both the working model and the baseline,
     * is stored locally, and hasBeenUploaded turns true. A null response only ends the refresh,
     * and offline nothing is sent.
     */
    fun pushEntity(context: Context, verb:Enums.HttpVerb) {
        viewModelScope.launch {
            isRefreshing.value = true

            if (Utils.isInternetAvailablity(context)) {

                val objectMapper = ObjectMapper()
                var jsonString = ""

                try {
                    // If serialisation fails the body stays an empty string and the request is
                    // still made.
                    jsonString = objectMapper.writeValueAsString(salaryHistoryModel.value)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }

                var url = AuthenticationUtils.getCoreBaseUrl(context, false)

                // Only Post and Put add an endpoint path; the method string below sends every verb
                // other than Post as PUT.
                if(verb == Enums.HttpVerb.Post)
                    url += "/api//EmployeeSalaryHistory/PostEmployeeSalaryHistory/"
                else if(verb == Enums.HttpVerb.Put)
                    url += "/api//EmployeeSalaryHistory/PutEmployeeSalaryHistory/"

                withContext(Dispatchers.IO) {
                    try {
                        val networkUtils = CoreNetworkUtils()

                        val model = networkUtils.post(
                            url,
                            context,
                            jsonString,
                            SalaryHistoryModel::class.java,
                            if(verb == Enums.HttpVerb.Post) "POST" else "PUT",
                            false,
                            false,
                            null
                        )

                        if (model != null) {
                            val modelObj = model as SalaryHistoryModel
                            val prevModel = SalaryHistoryModel(modelObj)
                            salaryHistoryModel.postValue(modelObj)
                            previousSalaryHistoryModel.postValue(prevModel)
                            SalaryHistoryCRUD.insert(context, modelObj)
                            isRefreshing.postValue(false)
                            hasBeenUploaded.postValue(true)
                        } else {
                            isRefreshing.postValue(false)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        isRefreshing.postValue(false)
                        exception.postValue(ex.localizedMessage)
                    }
                }
            } else {
                isRefreshing.postValue(false)
            }
        }
    }

    fun fetchTitles(context: Context) {
        viewModelScope.launch{
            isRefreshing.value = true

            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        val networkUtils = CoreNetworkUtils()

                        val structure = networkUtils.post(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//EmployeeSalaryHistory/EmployeeTitleList",
                            context,
                            null,
                            JsonNode::class.java,
                            "POST",
                            true,
                            false,
                            null
                        )

                        if (structure != null) {
                            // The response is expected to be a JSON array; any other node type
                            // throws ClassCastException here, which the catch below reports.
                            val ListJson = structure as com.fasterxml.jackson.databind.node.ArrayNode

                            // The array is kept as its JSON text in NonPersistantPrefs rather than
                            // in this ViewModel.
                            NonPersistantPrefs.setSalaryHistoryTitleList(ListJson.toString(), context)
                        }

                        isRefreshing.postValue(false)
                    } catch (e: Exception) {
                        exception.postValue(e.localizedMessage)
                        isRefreshing.postValue(false)
                    }
                }
            } else {
                isRefreshing.postValue(false)
            }
        }

    }





    /**
     * Only updates the display text for the period; the model and payPeriod code are untouched.
     */
    fun setPeriod(value:String){
        _payPeriod.value = value
    }

    /**
     * Writes the reason code into the model without posting it, so observers see it on the next
     * post.
     */
    fun setSalaryChangeReason(period: Int?){
        salaryHistoryModel.value?.apply{
            reason = period
        }
    }

    /**
     * Keeps three places in step: the model's payPeriod, the display text and the payPeriod
     * LiveData, which calculateSalaryChange uses as the new period.
     */
    fun setPeriod(period: Int?){
        salaryHistoryModel.value?.apply{
            payPeriod = period
        }
        val enumPeriod = Enums.DateFrequency.fromCode(period)
        setPeriod(enumPeriod)
        payPeriod.value = period
    }

    fun calculateSalaryChange(){
        salaryHistoryModel.value?.apply{
            val sumFixedMoney = (
                    (
                    (
                    (
                    (if(bonus.isNullOrEmpty() || bonus == ".") "0".toDouble() else bonus!!.toDouble())
                    +
                    (if(commission.isNullOrEmpty() || commission == ".") "0".toDouble() else commission!!.toDouble())
                    )
                    +
                    (if(baseSalary.isNullOrEmpty() || baseSalary == ".") "0".toDouble() else baseSalary!!.toDouble())
                    )
                    +
                    (if(miscAmount.isNullOrEmpty() || miscAmount == ".") "0".toDouble() else miscAmount!!.toDouble())
                    )
                    +
                    (if(benefitCost.isNullOrEmpty() || benefitCost == ".") "0".toDouble() else benefitCost!!.toDouble())
            )
            grossSalary = sumFixedMoney.toString()
        }

        // In Edit mode only the gross salary is refreshed; the stored change percentages are kept
        // and nothing is posted here.
        if(editMode.value == Enums.EditMode.Edit) return

        // With no baseline there is nothing to compare against, so only the new gross salary is
        // published.
        if(previousSalaryHistoryModel.value == null){
            salaryHistoryModel.postValue(salaryHistoryModel.value)
            return
        }

        // Percentage change against the previous record, both normalised to yearly amounts
        val newPeriod = Enums.DateFrequency.fromCode(payPeriod.value!!)
        // Both payPeriod values are forced with !!, so a null period on either side throws.
        val oldPeriod = Enums.DateFrequency.fromCode(previousSalaryHistoryModel.value?.payPeriod!!)

        var newBaseSalary = if(salaryHistoryModel.value?.baseSalary.isNullOrEmpty() || salaryHistoryModel.value?.baseSalary == ".") "0".toDouble() else salaryHistoryModel.value?.baseSalary?.toDouble()
        var oldBaseSalary = if(previousSalaryHistoryModel.value?.baseSalary.isNullOrEmpty()) "0".toDouble() else if(salaryHistoryModel.value?.baseSalary == ".") "0".toDouble() else previousSalaryHistoryModel.value?.baseSalary?.toDouble()
        var newGrossSalary = if(salaryHistoryModel.value?.grossSalary.isNullOrEmpty() || salaryHistoryModel.value?.grossSalary == ".") "0".toDouble() else salaryHistoryModel.value?.grossSalary?.toDouble()
        var oldGrossSalary = if(previousSalaryHistoryModel.value?.grossSalary.isNullOrEmpty()) "0".toDouble() else if(salaryHistoryModel.value?.grossSalary == ".") "0".toDouble() else previousSalaryHistoryModel.value?.grossSalary?.toDouble()

        // Amounts from different periods become comparable once yearly: 5000 monthly is 60000, so
        // against an old yearly 50000 the change is (60000 - 50000) / 50000 * 100 = 20.0.
        newBaseSalary = convertToYearly(newBaseSalary, newPeriod)
        oldBaseSalary = convertToYearly(oldBaseSalary, oldPeriod)
        newGrossSalary = convertToYearly(newGrossSalary,newPeriod)
        oldGrossSalary = convertToYearly(oldGrossSalary,oldPeriod)

        // A zero old amount is replaced by 1 to avoid dividing by zero, so an old 0 and a new 100
        // give (100 - 1) / 1 * 100 = 9900.0.
        if(oldBaseSalary == 0.toDouble()) oldBaseSalary = 1.toDouble()
        if(oldGrossSalary == 0.toDouble()) oldGrossSalary = 1.toDouble()

        salaryHistoryModel.value?.apply {
            // Stored as the text of a Double, such as "20.0", without rounding.
            baseSalaryChange = (((newBaseSalary!! - oldBaseSalary!!) / oldBaseSalary) *100).toString()
        }
        salaryHistoryModel.value?.apply {
            grossSalaryChange = (((newGrossSalary!! - oldGrossSalary!!) / oldGrossSalary) *100).toString()
        }
        _baseSalaryChange.postValue(salaryHistoryModel.value?.baseSalaryChange)
        _grossSalaryChange.postValue(salaryHistoryModel.value?.grossSalaryChange)
    }

    /**
     * Monthly amounts are multiplied by 12 and weekly by 52; yearly and any other period pass
     * through as they are, and null stays null.
     */
    private fun convertToYearly(newBaseSalary: Double?, newPeriod: Enums.DateFrequency):Double?{
        return when (newPeriod){
            Enums.DateFrequency.Monthly -> newBaseSalary?.times(12)
            Enums.DateFrequency.Weekly -> newBaseSalary?.times(52)
            else -> newBaseSalary
        }
    }



}
