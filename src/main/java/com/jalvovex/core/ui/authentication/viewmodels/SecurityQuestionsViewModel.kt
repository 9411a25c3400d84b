/*
 * Loads the security questions for a two-factor sign-in and keeps them, along with any error
 * message, in LiveData for observers. getSecurityQuestions builds a UserRepository for each call
 * and passes it the intermediate two-factor token from the SignInModel. Its callback posts either
 * the error message or the question list, and postValue lets that callback run on any thread.
 */
package com.jalvovex.core.ui.authentication.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.authentication.UserRepository
import com.jalvovex.core.ui.authentication.model.SecurityQuestionModel
import com.jalvovex.core.ui.authentication.model.SignInModel

class SecurityQuestionsViewModel : ViewModel() {
    var securityQuestions = MutableLiveData<List<SecurityQuestionModel>>()
    var exception = MutableLiveData<String>()

    /**
     * Observers first see an empty list and no error, until a fetch completes.
     */
    init {
        exception.value = null
        securityQuestions.value = ArrayList()
    }

    fun getSecurityQuestions(context: Context, signInModel: SignInModel) {
        val repo = UserRepository(context)
        // If the callback gets neither an exception nor a result, neither LiveData changes.
        repo.fetchSecurityQuestions(signInModel.getTwoFAIntermediateToken()) { exception, result ->
            if (exception != null) {
                if (exception is ServerException) {
                    this.exception.postValue(exception.message)
                } else {
                    this.exception.postValue(exception?.message)
                }
            } else if (result != null) this.securityQuestions.postValue(result)
        }
    }
}
