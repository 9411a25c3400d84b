/*
 * Holds the display state of one salary history record for a detail screen and runs its load and
 * delete calls. Text fields are filled one by one through the setters. The record itself arrives
 * in salaryHistoryModel: it is read from the local SalaryHistoryCRUD store and, when the device is
 * online, replaced by the server copy, which is then saved locally. entity_ID must be set before
 * setSalaryDetailModel or fetchEntity runs. isRefreshing goes true when a load or delete starts,
 * while deleteFinish and exception report how a delete ended.
 */
package com.jalvovex.core.ui.hr.salary_history.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.SalaryHistoryCRUD
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.SalaryHistoryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SalaryHistoryDetailViewModel : ViewModel() {

    var desc : MutableLiveData<String> = MutableLiveData("")
    var title : MutableLiveData<String> = MutableLiveData("")
    var effectiveDate : MutableLiveData<String> = MutableLiveData("")

    var payPeriod : MutableLiveData<String> = MutableLiveData("")
    var annualBaseSalary : MutableLiveData<String> = MutableLiveData("")
    var commision : MutableLiveData<String> = MutableLiveData("")
    var annualBonus : MutableLiveData<String> = MutableLiveData("")
    var annualMiscAmount : MutableLiveData<String> = MutableLiveData("")
    var annualCostBenefits : MutableLiveData<String> = MutableLiveData("")
    var annualGrossSalary : MutableLiveData<String> = MutableLiveData("")
    var reason : MutableLiveData<String> = MutableLiveData("")

    var fromModule : Enums.ModuleNames = Enums.ModuleNames.Employee

    /**
     * Empty input is ignored, so setDescription("") after setDescription("Raise") leaves "Raise"
     * shown, and setTitle and setEffectiveDate follow the same rule.
     */
    fun setDescription(value: String)
    {
        if(value != "")
            this.desc.value = value
    }

    fun setTitle(value: String)
    {
        if(value != "")
            this.title.value = value
    }

    fun setEffectiveDate(value: String)
    {
        if(value != "")
            this.effectiveDate.value = value
    }

    /**
     * Unlike the three setters above, this one and those below overwrite the current value even
     * with an empty string, and the nullable ones can clear it to null.
     */
    fun setPeriod(value: String)
    {
        this.payPeriod.value = value
    }

    fun setAnnualBaseSalary(value: String)
    {
        this.annualBaseSalary.value = value
    }

    fun setAnnualCommision(value: String)
    {
        this.commision.value = value
    }

    fun setAnnualBonus(value: String?)
    {
        this.annualBonus.value = value
    }

    fun setAnnualMiscAmount(value: String?)
    {
        this.annualMiscAmount.value = value
    }

    fun setAnnualCostBenefits(value: String?)
    {
        this.annualCostBenefits.value = value
    }

    fun setAnnualGrossSalary(value: String?)
    {
        this.annualGrossSalary.value = value
    }

    fun setSalaryChangeReason(value: String?)
    {
        this.reason.value = value
    }

    /**
     * Reads the stored record on the calling thread and posts it, and entity_ID!! throws
     * NullPointerException if entity_ID is still null.
     */
    fun setSalaryDetailModel(context: Context)
    {
        salaryHistoryModel.postValue(SalaryHistoryCRUD.get(context, entity_ID!!))
    }

    /**
     * Key of the record to load; fetchEntity looks up by this value rather than by its guid
     * argument.
     */
    var entity_ID : String? = null
    var salaryHistoryModel : MutableLiveData<SalaryHistoryModel?> = MutableLiveData(null)
    var deleteFinish : MutableLiveData<Boolean> = MutableLiveData(false)
    var isRefreshing : MutableLiveData<Boolean> = MutableLiveData(false)
    var exception : MutableLiveData<String?> = MutableLiveData(null)

    // Shows the locally stored record first, then refreshes it from the server when online.
    fun fetchEntity(guid: String, context: Context) {
        viewModelScope.launch {

            // Set directly because viewModelScope starts on the main thread, while inside
            // withContext(Dispatchers.IO) below only postValue may update LiveData.
            isRefreshing.value = true
            salaryHistoryModel.postValue(SalaryHistoryCRUD.get(context, entity_ID!!))

            if(Utils.isInternetAvailablity(context)) {

                withContext(Dispatchers.IO) {
                    try {
                        val boqa = CoreNetworkUtils()
                        var result: Any? = boqa.post("${AuthenticationUtils.getCoreBaseUrl(context, false)}/api//EmployeeSalaryHistory/GetEmployeeSalaryHistory/${entity_ID}", context, null, SalaryHistoryModel::class.java, "GET", false, false, null)
                        if( result != null )
                        {
                            val data = result  as SalaryHistoryModel
                            salaryHistoryModel.postValue(data)
                            // Saving the server copy means a later offline open reads this
                            // refreshed record from the store.
                            SalaryHistoryCRUD.insert(context, data)
                            isRefreshing.postValue(false)
                        }

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        isRefreshing.postValue(false)
                    }
                }
            }
            else
            {
                salaryHistoryModel.postValue(SalaryHistoryCRUD.get(context, entity_ID!!))
                isRefreshing.postValue(false)
            }
        }
    }

    /**
     * Deletes on the server by guid; offline, nothing is sent and only isRefreshing is cleared, so
     * deleteFinish stays false and no exception is posted.
     */
    fun deleteEntity(guid: String, context: Context) {
        viewModelScope.launch {

            isRefreshing.value = true

            if(Utils.isInternetAvailablity(context)) {

                withContext(Dispatchers.IO) {
                    try {
                        val boqa = CoreNetworkUtils()
                        var result: Any? = boqa.post("${AuthenticationUtils.getCoreBaseUrl(context, false)}/api//EmployeeSalaryHistory/DeleteEmployeeSalaryHistory/${guid}", context, null, SalaryHistoryModel::class.java, "DELETE", false, false, null)
                        // Success is signalled once the call returns without throwing, and the
                        // returned result is not checked.
                        isRefreshing.postValue(false)
                        deleteFinish.postValue(true)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        isRefreshing.postValue(false)
                        // A failed delete posts the exception message for the screen while
                        // deleteFinish stays false.
                        exception.postValue(ex.localizedMessage)
                    }
                }
            }
            else {
                isRefreshing.postValue(false)
            }
        }
    }
}
