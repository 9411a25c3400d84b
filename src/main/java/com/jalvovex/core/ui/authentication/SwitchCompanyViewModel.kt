/*
 * Runs the company-switch and logout flows off the main thread and reports their outcomes through
 * LiveData fields that the UI observes. changeCompany checks connectivity and calls switchCompany.
 * It then fetches an employee ID with the returned business token and posts the sign-in result
 * only when that ID is non-blank. cleanUp runs logOutAndCleanUp and posts its boolean result. Both
 * do nothing when offline, so observers get no update in that case.
 */
package com.jalvovex.core.ui.authentication

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.getEnpID
import com.jalvovex.core.logOutAndCleanUp
import com.jalvovex.core.switchCompany
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.auxilary.auth.SignInResponseModel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SwitchCompanyViewModel(application: Application) : AndroidViewModel(application) {
    var signInLiveData = MutableLiveData<SignInResponseModel?>(null)
    var dataCleanUp= MutableLiveData<Boolean?>(null)
    /**
     * Starts as an empty string rather than null, and later receives the message of any exception
     * that escapes the switch flow.
     */
    var exception = MutableLiveData<String?>("")
    var status = MutableLiveData<String?>(null)

    fun changeCompany(context : Context, companyID: String?) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    if (Utils.isInternetAvailablity(context)) {

                        // A failed switch is treated as no result; cancellation still propagates
                        val signInData = try {
                            async {
                                switchCompany(
                                    context.applicationContext,
                                    companyID
                                )
                            }.await()
                        } catch (e: Exception) {
                            if (e is CancellationException) throw e
                            null
                        }

                        if (signInData != null) {
                            // Runs only after a successful switch, because the business token
                            // comes from its result; the ID is written into the same object that
                            // is posted later.
                            signInData.emp_id = async {
                                getEnpID(context.applicationContext, signInData.businessToken)
                            }.await()
                        }
                        // Check for null before using signInData
                        if (!signInData?.emp_id.isNullOrBlank()) {
                            SharedPrefs.setIsSyncDone(false, context)
                            signInLiveData.postValue(signInData)
                        }
                    }
                }
            } catch (e: Exception) {
                exception.postValue(e.localizedMessage)
                // Cancels every coroutine running in viewModelScope, including any cleanUp still
                // in progress, not only this one.
                viewModelScope.coroutineContext.cancelChildren()
            }
        }
    }

    fun cleanUp(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (Utils.isInternetAvailablity(context)){
                    var isCleanUpDone= async {
                        logOutAndCleanUp(context)
                    }
                    // Suspends until logout and cleanup finish; postValue is needed because this
                    // runs on the IO dispatcher.
                    dataCleanUp.postValue(isCleanUpDone.await())

                }
            }
        }
    }
}
