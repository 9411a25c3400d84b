/*
 * Re-validates the locally stored account against the host while a blocking "database upgrade"
 * screen is shown, then rewrites the account's stored data from the host's answer. onCreate sets
 * the message and starts SignInTask. The task's background step reads the current account, picks
 * the sample or regular validation endpoint and posts the request. onPostExecute then branches on
 * the response type: it refreshes AccountManager data, broadcasts an authentication failure, opens
 * company-file selection or shows a toast. The task's email, password, companyGuid and empId
 * fields are filled in the background step and read afterwards by onPostExecute and
 * getCompanyFileModel, and each of onPostExecute's return paths sets RESULT_OK and finishes.
 */
package com.jalvovex.core.ui.authentication

import android.accounts.AccountManager
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.CompaniesPref
import com.jalvovex.core.global.Enums.HostResponseType
import com.jalvovex.core.global.Enums.SampleFiles
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.auxilary.auth.CompanyFileModel
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount
import com.jalvovex.core.model.auxilary.auth.SignInResponseModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthRequestBuilder.makeSigninRequestBody
import com.jalvovex.core.ui.authentication.util.AuthRequestBuilder.makeSigninRequestBodyForSample
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils.getAnyAccountOrNot
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils.getHostBaseUrl
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils.pingHost
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import org.joda.time.DateTime

class DatabaseUpgradeActivity : AppCompatActivity() {
    /**
     * Created in the task's onPreExecute and used only in the OK branch to show the sample-file
     * notice, so it stays null until the task has started.
     */
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_database_upgrade)
        // Taps outside the screen are ignored, so the screen stays up until onPostExecute calls
        // finish.
        setFinishOnTouchOutside(false)
        // The message is replaced only when the extra is present. If it is present but not a
        // CharSequence, the fallback text is used; without the extra, the layout's own text stays.
        if(intent.hasExtra("com.jalvovex.core.ui.KEY_MESSAGE")) {
            findViewById<MaterialTextView>(R.id.tvDatabaseUpgradeMsg).text = (intent?.extras?.get(
                "com.jalvovex.core.ui.KEY_MESSAGE"
            ) as? CharSequence)?: "Your database is being upgraded.\n Please wait..."
        }
        // savedInstanceState is not checked, so a new sign-in task starts on every creation of
        // this activity.
        SignInTask().execute()
    }

    /**
     * The onPostExecute override receives both the thrown exception and the result, so failures in
     * the background step are handled there rather than crashing the worker.
     */
    private inner class SignInTask : ThrowableAsyncTask<Void?, Void?, SignInResponseModel?>() {
        private var myLoadingDialog: ProgressDialog? = null
        /**
         * These credential fields are copied from the stored account in the background step and
         * reused on the UI thread to rebuild the account, and companyGuid also drives
         * getCompanyFileModel.
         */
        private var empId: String? = null
        private var email: String? = null
        private var password: String? = null
        private var companyGuid: String? = null
        /**
         * Assigned only after a current account is found. When none exists, the result is null and
         * onPostExecute finishes before it reaches the non-null uses of this field.
         */
        internal var mAccountManager: AccountManager? = null

        override fun onPreExecute() {
            super.onPreExecute()
            // Built on the UI thread before the background work, with the activity as its context,
            // because the dialog is later shown from onPostExecute.
            confirmationDialogBuilder = MaterialAlertDialogBuilder(this@DatabaseUpgradeActivity)
        }

        @Throws(Exception::class)
        override fun doInBackgroundWithException(vararg p0: Void?): SignInResponseModel? {
            // With no current account, the task returns null and onPostExecute simply finishes
            // with RESULT_OK.
            val account =
                LocalAccountAccessor(applicationContext).getCurrentAccount() ?: return null
            mAccountManager = applicationContext.getSystemService(ACCOUNT_SERVICE) as AccountManager
            var signInResponse: SignInResponseModel? = null
            email = account.accountName
            password = account.accountPassword
            companyGuid = account.companyGuid
            empId = account.empId
            // A stored sample choice other than None switches to the sample validation request,
            // which sends a sample name instead of the company guid.
            val signInSample = SharedPrefs.getUseSample(applicationContext)
            if (signInSample != null && signInSample != SampleFiles.None) {
                var useSample = ""
                // Each listed sample value maps to the name sent to the host, and any other value
                // maps to an empty name.
                useSample = when (signInSample) {
                    SampleFiles.Accounting -> "Accounting"
                    SampleFiles.Architectural -> "Architecture"
                    SampleFiles.Consulting -> "Consulting"
                    SampleFiles.Engineering -> "Engineering"
                    SampleFiles.Legal -> "Legal"
                    else -> ""
                }
                // A null email or password in the stored account throws here instead of sending a
                // request.
                val signInRquestJson = makeSigninRequestBodyForSample(
                    email!!, password!!, useSample
                )
                // Without a stored host URI, no request is made and signInResponse stays null,
                // which ends in a plain finish.
                if (SharedPrefs.getHostUri1(applicationContext) != null) {
                    val coreNetworkUtils = CoreNetworkUtils()
                    // The base URL comes from pinging the stored host URI. The non-null cast fails
                    // if post returns null or another type, and the exception then reaches
                    // onPostExecute.
                    signInResponse = coreNetworkUtils.post(
                        "${
                            getHostBaseUrl(
                                applicationContext,
                                pingHost(SharedPrefs.getHostUri1(applicationContext))
                            )
                        }/api//Account/ValidateSampleUser/",
                        null,
                        signInRquestJson,
                        SignInResponseModel::class.java,
                        "POST",
                        false,
                        false,
                        null
                    ) as SignInResponseModel
                }
            } else {
                // The regular path also requires the account's companyGuid, and a null value
                // throws before any request.
                val signInRquestJson = makeSigninRequestBody(
                    email!!, password!!, companyGuid!!
                )
                if (SharedPrefs.getHostUri1(applicationContext) != null) {
                    val coreNetworkUtils = CoreNetworkUtils()
                    // Same call shape as the sample branch, but against the ValidateUser endpoint.
                    signInResponse = coreNetworkUtils.post(
                        "${
                            getHostBaseUrl(
                                applicationContext,
                                pingHost(SharedPrefs.getHostUri1(applicationContext))
                            )
                        }/api//Account/ValidateUser/",
                        null,
                        signInRquestJson,
                        SignInResponseModel::class.java,
                        "POST",
                        false,
                        false,
                        null
                    ) as SignInResponseModel
                }
            }
            return signInResponse
        }

        override fun onPostExecute(exception: Exception?, result: SignInResponseModel?) {
            if (myLoadingDialog != null) {
                if (myLoadingDialog!!.isShowing) myLoadingDialog!!.dismiss()
            }
            // Errors and missing results both finish with RESULT_OK and send no broadcast, so a
            // caller cannot tell them apart from success by the result code.
            if (exception != null) {
                setResult(RESULT_OK)
                finish()
                return
            }
            if (result == null) {
                setResult(RESULT_OK)
                finish()
                return
            }
            // responseType must be non-null. Codes that map to no listed case fall into the empty
            // else branch and only finish.
            when (HostResponseType.fromCode(result.responseType!!)) {
                HostResponseType.OK -> {
                    // Without connectivity the OK branch saves nothing and the activity just
                    // finishes.
                    if (Utils.isInternetAvailablity(applicationContext)) {
                        val useSampleSigin = SharedPrefs.getUseSample(applicationContext)
                        if (useSampleSigin != null && useSampleSigin != SampleFiles.None) {
                            // The sample notice is only informational, and dismissing it changes
                            // nothing.
                            confirmationDialogBuilder?.setTitle("Information")
                                ?.setMessage(R.string.samplefilealert_information)
                                ?.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                                ?.show()
                        }
                        val files = result.companyFiles
                        // The chosen file supplies the company name, guid, versions and statuses
                        // below. The builder requires it to be non-null.
                        val companyFileModel = getCompanyFileModel(files)
                        // The full list is stored, whichever single file was chosen for the
                        // account.
                        CompaniesPref.setCompanyList(
                            result.companyFiles, applicationContext
                        )
                        // Both the base URL and the API URI are taken from route.apiURI. The user
                        // name joins the two name parts: first "X" and last "Y" give "X Y", first
                        // null and last "Y" give " Y", and first "X" with last null gives "X ".
                        val aBuilder = LocalCoreAccount.Builder().withAccountName(email)
                            .withAccountPassword(password)
                            .withAuthToken(result.businessToken)
                            .withBaseURL(result.route.apiURI)
                            .withEmpId(empId)
                            .withCompanyName(companyFileModel!!.name)
                            .withCoreDBVersion(companyFileModel.coreDBVersion)
                            .withCoreDeliveredVersion(companyFileModel.coreDeliveredVersion)
                            .withUserStatus(companyFileModel.userStatus.toString())
                            .withCompanyStatus(companyFileModel.companyStatus.toString())
                            .withUserName(
                                (if (result.userInfoModel.firstName != null) result.userInfoModel.firstName + " " else " ") +
                                        if (result.userInfoModel.lastName != null) result.userInfoModel.lastName else ""
                            )
                            .withCompanyGuid(companyFileModel.iD)
                            .withCompanyCultureCode(companyFileModel.cultureCode)
                            .withUserCultureCode(result.userInfoModel.cultureCode)
                            .withApiURI(result.route.apiURI)
                            .withReportAppURI(result.route.reportAppURI)
                            .withReportPath(result.route.reportPath)
                            .withReportServiceURI(result.route.reportServiceURI)
                        val newAccount = aBuilder.build()
                        // These keys carry the rebuilt account's fields, including the password,
                        // into the account's user data through updateCredentials below.
                        val userdata = Bundle()
                        userdata.putString("emp_id", newAccount.empId)
                        userdata.putString("user_full_name", newAccount.userFullName)
                        userdata.putString("company_name", newAccount.companyName)
                        userdata.putString("user_culture_code", newAccount.userCultureCode)
                        userdata.putString("company_culture_code", newAccount.companyCultureCode)
                        userdata.putString("company_guid", newAccount.companyGuid)
                        userdata.putString("base_url", newAccount.baseURL)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.REPORTAPPURI", newAccount.reportAppURI)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.APIURI", newAccount.apiURI)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.REPORTPATH", newAccount.reportPath)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.REPORTSERVICEURI", newAccount.reportServiceURI)
                        userdata.putString("password", password)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.KEY_COREDBVERSION", newAccount.coreDBVersion)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.KEY_COREDELIVEREDVERSION", newAccount.coreDeliveredVersion)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.KEY_USERSTATUS", newAccount.userStatus)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.KEY_COMPANYSTATUS", newAccount.companyStatus)
                        try {
                            // The account comes from getAnyAccountOrNot and the token type is
                            // "SYNC_TOKEN". No callback or handler is passed, so the outcome of
                            // the call is not observed here.
                            mAccountManager!!.updateCredentials(
                                getAnyAccountOrNot(
                                    applicationContext
                                ), "SYNC_TOKEN", userdata, this@DatabaseUpgradeActivity, null, null
                            )
                            // The login timestamp is only recorded if the updateCredentials call
                            // returned without throwing. A thrown exception is printed and skips
                            // it.
                            NonPersistantPrefs.setLastLoginTimeStamp(
                                DateTime().toString(), applicationContext
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                HostResponseType.InvalidEmailOrPassword -> {
                    // The dashboard is told through a local broadcast carrying a readable message,
                    // and this screen then finishes at the end of the method.
                    val broadcastIntent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_AUTHENTICATION_FAILED")
                    broadcastIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Invalid Email Or Password")
                    LocalBroadcastManager.getInstance(applicationContext)
                        .sendBroadcast(broadcastIntent)
                }
                HostResponseType.ComplimentarySubscription -> {
                    // The whole response is stored before the connectivity check, so it is kept
                    // even when nothing else is updated.
                    SharedPrefs.setSigninModel(result, applicationContext)
                    if (Utils.isInternetAvailablity(applicationContext)) {
                        val files = result.companyFiles
                        val companyFileModel = getCompanyFileModel(files)
                        CompaniesPref.setCompanyList(
                            result.companyFiles, applicationContext
                        )
                        // This branch repeats the OK branch's account rebuild without the sample
                        // notice, so a change to either copy has to be made in both.
                        val aBuilder = LocalCoreAccount.Builder().withAccountName(email)
                            .withAccountPassword(password)
                            .withAuthToken(result.businessToken)
                            .withBaseURL(result.route.apiURI)
                            .withEmpId(empId)
                            .withCompanyName(companyFileModel!!.name)
                            .withCoreDBVersion(companyFileModel.coreDBVersion)
                            .withCoreDeliveredVersion(companyFileModel.coreDeliveredVersion)
                            .withUserStatus(companyFileModel.userStatus.toString())
                            .withCompanyStatus(companyFileModel.companyStatus.toString())
                            .withUserName(
                                (if (result.userInfoModel.firstName != null) result.userInfoModel.firstName + " " else " ") +
                                        if (result.userInfoModel.lastName != null) result.userInfoModel.lastName else ""
                            )
                            .withCompanyGuid(companyFileModel.iD)
                            .withCompanyCultureCode(companyFileModel.cultureCode)
                            .withUserCultureCode(result.userInfoModel.cultureCode)
                            .withApiURI(result.route.apiURI)
                            .withReportAppURI(result.route.reportAppURI)
                            .withReportPath(result.route.reportPath)
                            .withReportServiceURI(result.route.reportServiceURI)
                        val newAccount = aBuilder.build()
                        val userdata = Bundle()
                        userdata.putString("emp_id", newAccount.empId)
                        userdata.putString("user_full_name", newAccount.userFullName)
                        userdata.putString("company_name", newAccount.companyName)
                        userdata.putString("user_culture_code", newAccount.userCultureCode)
                        userdata.putString("company_culture_code", newAccount.companyCultureCode)
                        userdata.putString("company_guid", newAccount.companyGuid)
                        userdata.putString("base_url", newAccount.baseURL)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.REPORTAPPURI", newAccount.reportAppURI)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.APIURI", newAccount.apiURI)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.REPORTPATH", newAccount.reportPath)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.REPORTSERVICEURI", newAccount.reportServiceURI)
                        userdata.putString("password", password)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.KEY_COREDBVERSION", newAccount.coreDBVersion)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.KEY_COREDELIVEREDVERSION", newAccount.coreDeliveredVersion)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.KEY_USERSTATUS", newAccount.userStatus)
                        userdata.putString("com.jalvovex.core.ui.authentication.util.KEY_COMPANYSTATUS", newAccount.companyStatus)
                        try {
                            mAccountManager!!.updateCredentials(
                                getAnyAccountOrNot(
                                    applicationContext
                                ), "SYNC_TOKEN", userdata, this@DatabaseUpgradeActivity, null, null
                            )
                            NonPersistantPrefs.setLastLoginTimeStamp(
                                DateTime().toString(), applicationContext
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                HostResponseType.TrialExpired -> {
                    // Same failure broadcast as for invalid credentials, with a trial-expired
                    // message.
                    val intent2 = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_AUTHENTICATION_FAILED")
                    intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", "Your Trial Period Has Expired")
                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent2)
                }
                HostResponseType.MultipleDataFile -> {
                    // The response and the credentials are handed to ChooseCompanyFileActivity so
                    // the user can pick a file. The response must be Parcelable or the cast
                    // throws.
                    val intent = Intent(applicationContext, ChooseCompanyFileActivity::class.java)
                    intent.putExtra("com.jalvovex.core.ui.key_model", result as Parcelable)
                    intent.putExtra("com.jalvovex.core.ui.KEY_USERNAME", email)
                    intent.putExtra("com.jalvovex.core.ui.KEY_PASSWORD", password)
                    startActivity(intent)
                }
                // This branch only shows the toast and sends no broadcast, unlike the other
                // refusal cases.
                HostResponseType.UpdateRequired -> Toast.makeText(
                    applicationContext,
                    getString(R.string.update_required),
                    Toast.LENGTH_SHORT
                ).show()
                HostResponseType.SubscriptionExpired -> {
                    Toast.makeText(
                        applicationContext,
                        R.string.subscription_expired,
                        Toast.LENGTH_SHORT
                    ).show()
                    // This failure broadcast carries no message extra, unlike the
                    // invalid-credential and trial-expired ones.
                    val broadcastIntent2 = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_AUTHENTICATION_FAILED")
                    LocalBroadcastManager.getInstance(applicationContext)
                        .sendBroadcast(broadcastIntent2)
                }
                else -> {}
            }
            // Reached by every branch of the when, including the empty else.
            setResult(RESULT_OK)
            finish()
        }

        // A single file is used as is; otherwise the last file that is default or matches the account's company wins.
        private fun getCompanyFileModel(files: ArrayList<CompanyFileModel?>?): CompanyFileModel? {
            // A new empty model is returned when the list is null or empty, or when several files
            // exist and none is default or matching.
            var companyFileModel: CompanyFileModel? = CompanyFileModel()
            if (files != null && files.size == 1) {
                companyFileModel = files[0]
            } else if (files != null && files.size != 0) {
                // With files [A marked default, B whose id matches companyGuid], A is picked first
                // and then replaced by B, so B is returned.
                for (i in files.indices) {
                    val tempCompany = files[i]
                    // A null entry throws here. The guid comparison ignores case, so "ABC" matches
                    // "abc".
                    if ((tempCompany!!.default || tempCompany.iD.equals(
                            companyGuid, ignoreCase = true
                        ))
                    ) {
                        companyFileModel = tempCompany
                    }
                }
            }
            return companyFileModel
        }

    }
}
