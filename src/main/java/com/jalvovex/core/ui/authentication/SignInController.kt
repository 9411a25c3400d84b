/*
 * Runs sign-in, employee-ID lookup, security-question retrieval and company creation as HTTP calls
 * on background coroutines, and reports each outcome through a callback. Each method launches a
 * fresh CoroutineScope on Dispatchers.IO, so callbacks run on an IO thread, not the caller's
 * thread. Most requests build their URL by pinging the stored host URI, resolving a base URL
 * through AuthenticationUtils, appending an API path and posting through a new CoreNetworkUtils.
 * createCompany chains its calls in a fixed order: create, switch, copy default tables, then set
 * company defaults.
 */
package com.jalvovex.core.ui.authentication

import android.content.Context
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.model.PostComapnyHelperModel
import com.jalvovex.core.model.auxilary.auth.CompanyInfoFullModel
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount
import com.jalvovex.core.model.auxilary.auth.SignInResponseModel
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.model.SecurityQuestionModel
import com.jalvovex.core.ui.authentication.model.SignInModel
import com.jalvovex.core.ui.authentication.util.AuthRequestBuilder
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The context is read on every call to find the stored host URI and resolve the base URL. Because
 * it is a var, reassigning it changes the host used by later calls.
 */
class SignInController(var context: Context) {

    /**
     * Serializes signInModel to JSON and posts it to the resolved base URL plus signInModel.api.
     * The callback gets the parsed response, or the exception with a null response.
     */
    fun login(signInModel: SignInModel, callback: (Exception?, SignInResponseModel?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val obj = try {
                ObjectMapper().writeValueAsString(signInModel)
            } catch (e: IOException) {
                e.printStackTrace()
                ""
            }

            // Declared outside the try so the catch can pass it on. It is still null when the post
            // throws.
            var response: SignInResponseModel? = null
            try {
                response = CoreNetworkUtils().post(
                    AuthenticationUtils.getHostBaseUrl(
                        context,
                        AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(context))
                    ) + signInModel.api,
                    null,
                    obj,
                    SignInResponseModel::class.java,
                    "POST",
                    false, false,null
                ) as SignInResponseModel?

                callback(null, response)

            } catch (generalError: Exception) {
                callback(generalError, response)
            }
        }
    }

    /**
     * Sends a GET with the account's authToken. Any exception is turned into a null ID. The
     * callback gets the updated account only when an ID comes back. If the lookup fails, it gets
     * null and the account is left unchanged.
     */
    fun fetchEmpIdAndFinishLoginTask(
        baseUrl: String?,
        localCoreAccount: LocalCoreAccount?,
        callback: (LocalCoreAccount?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val token = localCoreAccount?.authToken
            val empId = try {
                CoreNetworkUtils().post(
                    baseUrl + "/api//GeneralApi/GetLoginUserID/",
                    token,
                    null,
                    String::class.java,
                    "GET",
                    false, false,null
                )
            } catch (e: Exception) {
                null
            }
            if (empId != null) {
                if (localCoreAccount != null) {
                    // The request asks for String, so a non-null result is cast to String.
                    localCoreAccount.empId = empId as String
                }
                // If the account itself was null, this still passes null, even though an ID was
                // found.
                callback(localCoreAccount)
            } else {
                callback(null)
            }
        }
    }

    /**
     * Posts a FilterList that matches the TwoFAToken field against token. The callback gets the
     * list, (null, null) when the server returns nothing, or the exception with null.
     */
    fun fetchSecurityQuestions(token: String, callback: (Exception?, ArrayList<SecurityQuestionModel>?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {

            var response: ArrayList<SecurityQuestionModel>? = null
            try {
                // The token goes through ObjectMapper, so it is inserted as a quoted and escaped
                // JSON string. For example, abc becomes "StartValue": "abc".
                val responseArray = CoreNetworkUtils().post(
                    AuthenticationUtils.getHostBaseUrl(
                        context,
                        AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(context))
                    ) + "/api//TwoFactorAuth/GetUsersSecurityQuestionsForLogin",
                    null,
                    "{\n" +
                            "  \"FilterList\": [\n" +
                            "    {\n" +
                            "      \"Conjunction\": 1,\n" +
                            "      \"Field\": \"TwoFAToken\",\n" +
                            "      \"StartValue\": " + ObjectMapper().writeValueAsString(token) + ",\n" +
                            "      \"IsSibling\": 0,\n" +
                            "      \"Operator\": 0\n" +
                            "    }\n" +
                            "  ]\n" +
                            "}",
                    Array<SecurityQuestionModel>::class.java,
                    "POST",
                    false, false,null
                ) as Array<SecurityQuestionModel>?
                if (responseArray != null) {
                    // The cast depends on toMutableList returning an ArrayList.
                    response = responseArray.toMutableList() as ArrayList<SecurityQuestionModel>
                    callback(null, response)
                }else{
                    callback(null, null)
                }

            } catch (generalError: Exception) {
                callback(generalError, null)
            }
        }
    }

    /**
     * Every step uses the caller's auth token except the defaults steps, which use the business
     * token returned by the company switch. If any step throws, the outer catch reports the
     * exception, and earlier server-side steps are not undone.
     */
    fun createCompany(
        name: String,
        industry_ID: String,
        country: String,
        auth: String,
        callback: (Exception?, CompanyInfoFullModel?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
            // Creates the company. The returned model supplies the ID for the switch and becomes
            // the body of the final setCompanyDefaults call.
            val companyModel = CoreNetworkUtils().post(
                AuthenticationUtils.getHostBaseUrl(
                    context,
                    AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(context))
                ) + "/api//Company/PostCompany/",
                auth,
                AuthRequestBuilder.makeSignupCreateCompanyBody(name, industry_ID, country),
                CompanyInfoFullModel::class.java,
                "POST",
                false, false,null
            ) as CompanyInfoFullModel?

            val switchResults = try {

                // If creation returned null, the !! throws a NullPointerException. That is not one
                // of the listed types, so it goes straight to the outer catch.
                CoreNetworkUtils().post(
                    AuthenticationUtils.getHostBaseUrl(
                        context,
                        AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(context))
                    ) + "/api//Account/SwitchCompany",
                    auth,
                    "{\"id\":\"" + companyModel!!.ID + "\"}",
                    SignInResponseModel::class.java,
                    "POST",
                    false, false,null
                ) as SignInResponseModel?

            } catch (e: NotFound404Exception) {
                // Each listed exception type is logged and rethrown as a new instance with the
                // same localized message. That sends it to the outer catch and the error callback.
                e.printStackTrace()
                throw NotFound404Exception(e.localizedMessage)
            } catch (e: TimeoutException) {
                e.printStackTrace()
                throw TimeoutException(e.localizedMessage)
            } catch (e: ServerException) {
                e.printStackTrace()
                throw ServerException(e.localizedMessage)
            } catch (e: IOGeneralException) {
                e.printStackTrace()
                throw IOGeneralException(e.localizedMessage)
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
                throw UnauthorizedException(e.localizedMessage)
            }


            if (switchResults != null) {
                // The table copies below are posted to this route's API URI, not to the resolved
                // host base URL.
                val apiUri: String = switchResults.route.apiURI
                val token: String = switchResults.businessToken

                // The non-null cast means a null response throws here, and the failure is reported
                // through the outer catch.
                val defaults = CoreNetworkUtils().post(
                    AuthenticationUtils.getHostBaseUrl(
                        context,
                        AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(context))
                    ) + "/api//DefaultsSetter/GetNewDatabaseSystemTables/",
                    token,
                    null,
                    Array<PostComapnyHelperModel>::class.java,
                    "GET",
                    false, false,null
                ) as Array<PostComapnyHelperModel>

                val obj = ObjectMapper()
                // Tables are posted one at a time, in the order the server returned them. A
                // JsonProcessingException is logged and the loop moves to the next table. Any
                // other exception stops the loop and reports the failure.
                for (table in defaults) {
                    try {
                        CoreNetworkUtils().post(
                            apiUri + "/api//DefaultsSetter/PostDefaultsFromCoreMaster/",
                            token,
                            "{\"Table\":" + obj.writeValueAsString(table) + "}",
                            null,
                            "POST",
                            true, false,null
                        )
                    } catch (e: JsonProcessingException) {
                        e.printStackTrace()
                    }
                }

                val objModel = ObjectMapper()
                var response: String? = null
                try {
                    // Re-serializes the created company model as the body of the defaults request.
                    response = objModel.writeValueAsString(companyModel)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                    // If serialization fails, the request is still sent, with an empty body.
                    response = ""
                }

                val companyDefaultModel = CoreNetworkUtils().post(
                    AuthenticationUtils.getHostBaseUrl(
                        context,
                        AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(context))
                    ) + "/api//Company/setCompanyDefaults/",
                    auth,
                    response,
                    CompanyInfoFullModel::class.java,
                    "POST",
                    false, false,null
                )

                // The caller receives the setCompanyDefaults result, not the model from the first
                // create call.
                callback(null, companyDefaultModel as CompanyInfoFullModel?)
            }else{
                // A null switch result skips the defaults steps, but the company has already been
                // created by then.
                callback(null, null)
            }
            } catch (generalError: Exception) {
                // This also catches exceptions thrown from inside the callbacks above, so the
                // callback can run a second time, this time with the error.
                callback(generalError, null)
            }


        }
    }


}
