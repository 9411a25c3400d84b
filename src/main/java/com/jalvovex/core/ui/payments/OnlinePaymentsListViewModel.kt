/*
 * Loads the compact list of payment services and exposes it through LiveData. fetchPage sets
 * isRefreshing and checks connectivity, then makes a GET request on the IO dispatcher. The result
 * goes to ePaymentList and an error message goes to exception. isRefreshing is cleared on success,
 * on a null response, on an exception and when offline.
 */
package com.jalvovex.core.ui.payments

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.OnlinePayAccountModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnlinePaymentsListViewModel : ViewModel() {

    /**
     * Stays null until the first fetch finishes, so an observer can tell "not loaded" from an
     * empty list.
     */
    var ePaymentList = MutableLiveData<ArrayList<OnlinePayAccountModel>?>().apply {
        value = null
    }

    /**
     * Starts true, so an observer sees a loading state before fetchPage runs.
     */
    var isRefreshing = MutableLiveData<Boolean>().apply {
        value = true
    }

    /**
     * Holds the localized message of the last failed request. It is not reset by a later success
     * or when offline.
     */
    var exception = MutableLiveData<String>().apply {
        value = ""
    }

    fun fetchPage(context: Context) {

        viewModelScope.launch {
            // Set directly because viewModelScope runs on the main dispatcher. Inside
            // withContext(Dispatchers.IO) the values are posted instead.
            isRefreshing.value = true

            // Offline stops silently: only isRefreshing changes, and ePaymentList keeps its
            // previous value.
            if(Utils.isInternetAvailablity(context) == true) {

                withContext(Dispatchers.IO) {

                    try {

                        // The request goes through the post helper with "GET" as its method, and
                        // the response is decoded to Array<OnlinePayAccountModel>.
                        val ePaymentAccounts  = CoreNetworkUtils().post(
                            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/PaymentService/PaymentServiceCompact",
                            context,
                            null,
                            Array<OnlinePayAccountModel>::class.java,
                            "GET",
                            false,
                            false,
                            null
                        )

                        // A null response is published as an empty list, so observers receive a
                        // list in both cases.
                        ePaymentAccounts?.let {
                            val arrayList = (ePaymentAccounts as Array<OnlinePayAccountModel>)
                                .toMutableList() as ArrayList<OnlinePayAccountModel>
                            ePaymentList.postValue(arrayList as ArrayList<OnlinePayAccountModel>)
                        }?: ePaymentList.postValue(ArrayList<OnlinePayAccountModel>())

                        isRefreshing.postValue(false)
                    } catch (e: Exception) {

                        // localizedMessage may be null for some exceptions, in which case null is
                        // posted.
                        exception.postValue(e.localizedMessage)
                        isRefreshing.postValue(false)
                    }
                }
            }else{

                isRefreshing.postValue(false)
            }
        }
    }
}
