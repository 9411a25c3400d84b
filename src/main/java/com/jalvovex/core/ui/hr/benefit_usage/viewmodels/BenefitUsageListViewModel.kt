/*
 * Loads pages of employee benefit usage records for `entity_ID` and exposes them through live
 * data. `fetchPage` runs on `viewModelScope`. When the device is online, it posts an HR filter to
 * the server on the IO dispatcher and caches the returned records. When offline, it reads the
 * cached records instead. `isRefreshing` and `exception` report progress and errors. `entity_ID`
 * must be set before `fetchPage` is called.
 */
package com.jalvovex.core.ui.hr.benefit_usage.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.BenefitUsageCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView2
import com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BenefitUsageListViewModel: ViewModel() {

    var pageNum: MutableLiveData<Int> = MutableLiveData()
    var pageSize: MutableLiveData<Int> = MutableLiveData()
    var benefitUsageList: MutableLiveData<ArrayList<EmployeeBenefitUsage>> = MutableLiveData<ArrayList<EmployeeBenefitUsage>>().also{ it.value = ArrayList()}
    var isRefreshing: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also{it.value = true}
    var exception: MutableLiveData<String> = MutableLiveData<String>().also{it.value = ""}
    var entity_ID: String? = null
    var fromModule: Enums.ModuleNames = Enums.ModuleNames.Employee


    /// +=  for MutableLiveData< ArrayList< T > >
    operator fun <T> MutableLiveData<ArrayList<T>>.plusAssign(values: List<T>) {
        // A missing value starts as an empty list. Assigning the list back to `value` notifies
        // observers, which only works on the main thread.
        val value = this.value ?: arrayListOf()
        value.addAll(values)
        this.value = value
    }
    override fun onCleared() {
        super.onCleared()
        // Paging on the endless recycler view is reset when this view model is cleared.
        GilgameshEndlessRecyclerView2.resetPaging()
    }

    fun fetchPage(pageSize: Int, pageNumber: Int, context: Context, resetEverythig: Boolean) {
        viewModelScope.launch {
            // `viewModelScope` runs on the main thread here, so `value` is set directly. The
            // updates made later on the IO dispatcher must use `postValue` instead.
            isRefreshing.value = true
            if (Utils.isInternetAvailablity(context)) {
                withContext(Dispatchers.IO) {
                    try {
                        val coreNetworkUtils = CoreNetworkUtils()
                        // A null `entity_ID` throws inside the try block, so the error is posted
                        // to `exception` instead of crashing.
                        val filter = CoreSyncFilterUtil.buildFilterForHr(
                            null,
                            entity_ID!!,
                            fromModule,
                            pageSize,
                            pageNumber,
                            "",
                            null
                        )
                        // Every `EffectiveDate` in the filter text is renamed to `StartDate`
                        // before sending.
                        val payload = filter!!.replace("EffectiveDate", "StartDate")
                        val urlPath = "/api/${"/EmployeeBenefitUsage/EmployeeBenefitUsages"}"

                        val benefitUsageList1 = coreNetworkUtils.post<Array<EmployeeBenefitUsage>>(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + urlPath,
                            context,
                            payload,
                            Array<EmployeeBenefitUsage>::class.java,
                            "POST",
                            false,
                            false,
                            null
                        )

                        // On reset, the cache is emptied and an empty list is posted before the
                        // new page is handled.
                        if (resetEverythig) {
                            BenefitUsageCRUD.removeAll(context)
                            benefitUsageList.postValue(ArrayList())
                        }
                        if (benefitUsageList1 != null) {
                            val documentListArrray = benefitUsageList1.toMutableList() as ArrayList<EmployeeBenefitUsage>
                            // The list is replaced with only this page, not appended to. Because
                            // `postValue` merges pending posts, observers may see only this last
                            // value.
                            benefitUsageList.postValue(documentListArrray)

                            BenefitUsageCRUD.insertBulk(context, documentListArrray)
                        }
                        isRefreshing.postValue(false)

                    } catch (exception: Exception) {
                        // `localizedMessage` can be null, and it is posted unchanged.
                        this@BenefitUsageListViewModel.exception.postValue(exception.localizedMessage)
                        isRefreshing.postValue(false)

                    }
                }
            } else {
                // The offline path reads the cache on the calling thread. Here `entity_ID!!` sits
                // outside any try block.
                benefitUsageList.postValue(
                    BenefitUsageCRUD.getEmployeeBenefitUsageList(
                        context,
                        entity_ID!!
                        ) as ArrayList<EmployeeBenefitUsage>?
                )
                isRefreshing.postValue(false)
            }

        }
    }
}
