/*
 * Signs a user in and routes the outcome, either to an account stored on the device or to the next
 * screen of the authentication flow. signIn sends the credentials through SignInController, maps
 * each Enums.HostResponseType to a callback message and, for the kinds that count as success,
 * builds a LocalCoreAccount from the response and the chosen company file. It then fetches the
 * employee id, writes the account into AccountManager and opens DashBoard. Other outcomes start
 * company-creation, company-choice, verification-code, security-question or company-list screens
 * with the sign-in data as extras. Some paths cast the context to Activity or AppCompatActivity,
 * so signIn needs an activity context.
 */
package com.jalvovex.core.ui.authentication

import android.accounts.Account
import android.accounts.AccountAuthenticatorActivity
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.jalvovex.core.R
import com.jalvovex.core.global.CompaniesPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.auxilary.auth.CompanyFileModel
import com.jalvovex.core.model.auxilary.auth.CompanyInfoFullModel
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount
import com.jalvovex.core.model.auxilary.auth.SignInResponseModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.authentication.model.SecurityQuestionModel
import com.jalvovex.core.ui.authentication.model.SignInModel
import com.jalvovex.core.ui.dashboard.DashBoard
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no state but the context. Every call builds a new SignInController from it, so nothing
 * carries over from one call to the next.
 */
class UserRepository(val context: Context) {
    /**
     * The callback receives (exception, message). An exception means the request itself failed,
     * and a message is a user-visible problem. (null, null) is sent both on completed success and
     * when another activity takes over, so the arguments alone do not tell those two apart.
     */
    fun signIn(signInModel : SignInModel,
               callback: (Exception?, String?) -> Unit) {
        // The controller hands back Any?, which is cast here to SignInResponseModel?. A non-null
        // value of any other type would make this cast throw.
        SignInController(context).login(signInModel){ e: Exception?, any: Any? ->
            val signInResponseModel = any as SignInResponseModel?
            if(e != null){
                if(e is ServerException){
                    callback(e,null)
                }else{
                    callback(e,null)
                }
            }else{
                // When there is no exception and the response is null, neither branch below runs,
                // so the callback is never invoked.
                if(signInResponseModel != null){
                    // A response without a responseType falls to the outer else and gets the
                    // technical-difficulties message.
                    if(signInResponseModel!!.responseType != null){
                        // fromCode turns the raw code into the enum. Any value not listed in the
                        // branches below reaches the final else and gets the unknown message.
                        when (Enums.HostResponseType.fromCode(signInResponseModel!!.responseType!!)) {
                            Enums.HostResponseType.OK -> {
                                // Connectivity is checked before the follow-up employee-id
                                // request. When offline, the caller gets a literal English message
                                // rather than a string resource.
                                if(Utils.isInternetAvailablity(context)){
                                    val info = signInResponseModel!!.companyFiles
                                    // When there are several files, this takes the last one that
                                    // is flagged default or whose id matches company_ID ignoring
                                    // case. A single file is taken as is.
                                    val model = getCompanyFileModel(info, signInModel.company_ID)
                                    // The full company list is saved before the account is built,
                                    // so it stays stored even if the employee-id fetch below
                                    // fails.
                                    CompaniesPref.setCompanyList(info, context)
                                    // userInfoModel and route are force-unwrapped, so a response
                                    // that lacks either one throws here. Both the base URL and the
                                    // API URI come from route.apiURI. The user name for "Ann" and
                                    // "Lee" is "Ann Lee". A missing first name gives " Lee", with
                                    // a leading space, and both missing give " ".
                                    val localCoreAccount: LocalCoreAccount =
                                        LocalCoreAccount.Builder()
                                            .withTokenId(signInResponseModel!!.token_ID)
                                            .withAccountName(signInModel.email)
                                            .withAccountPassword(signInModel.password)
                                            .withAuthToken(signInResponseModel!!.businessToken)
                                            .withBaseURL(signInResponseModel!!.route!!.apiURI)
                                            .withCompanyName(model.name)
                                            .withCoreDBVersion(model.coreDBVersion)
                                            .withCoreDeliveredVersion(model.coreDeliveredVersion)
                                            .withUserStatus(
                                                model.userStatus
                                                    .toString()
                                            )
                                            .withCompanyStatus(
                                                model.companyStatus
                                                    .toString()
                                            )
                                            .withUserName(
                                                (if (signInResponseModel!!.userInfoModel!!.firstName != null) signInResponseModel!!.userInfoModel!!.firstName + " " else " ") + if (signInResponseModel!!.userInfoModel!!.lastName != null) signInResponseModel!!.userInfoModel!!
                                                    .lastName else ""
                                            )
                                            .withCompanyGuid(model.iD)
                                            .withCompanyCultureCode(model.cultureCode)
                                            .withUserCultureCode(signInResponseModel!!.userInfoModel!!.cultureCode)
                                            .withApiURI(signInResponseModel!!.route!!.apiURI)
                                            .withReportAppURI(signInResponseModel!!.route!!.reportAppURI)
                                            .withReportPath(signInResponseModel!!.route!!.reportPath)
                                            .withReportServiceURI(signInResponseModel!!.route!!.reportServiceURI)
                                            .build()
                                    // The account built so far has no employee id.
                                    // fetchEmpIdAndFinish asks the server at apiURI for it and
                                    // returns a completed account or null. Only an account that
                                    // LocalCoreAccount.isValid accepts is stored and reported as a
                                    // success.
                                    fetchEmpIdAndFinish(localCoreAccount,signInResponseModel!!.route!!.apiURI){
                                        if (LocalCoreAccount.isValid(it)) {
                                            // The account is stored and DashBoard is started
                                            // before the caller hears (null, null).
                                            setSuccessfullLogin(it)
                                            callback(null, null)
                                        } else {
                                            // A null result and an account that fails validation
                                            // both lead to this same incomplete-login message.
                                            callback(null, context.getString(R.string.message_incomplete_login))
                                        }
                                    }
                                }else{
                                    callback(null, "Please check your internet connection.")
                                }
                            }

                            // The caller is released with (null, null) first. Then
                            // CreateCompanyActivity opens with the business token and the typed
                            // credentials, so a first company can be created for this login.
                            Enums.HostResponseType.NoCompanyFound -> {
                                callback(null,null)
                                handleNoCompanyFile(
                                    signInResponseModel!!.businessToken,
                                    signInModel.email,
                                    signInModel.password
                                )
                            }

                            // The whole response goes to ChooseCompanyFileActivity so the user can
                            // pick one file there. The sample type travels with it only when it is
                            // set.
                            Enums.HostResponseType.MultipleDataFile -> {
                                callback(null,null)
                                handleMultipleFiles(
                                    signInResponseModel,
                                    signInModel.email,
                                    signInModel.password,
                                    signInModel.sampleType

                                )
                            }

                            // For bad credentials the caller shows the server's own message, not a
                            // local string.
                            Enums.HostResponseType.InvalidEmailOrPassword -> {
                                callback(null, signInResponseModel!!.message)
                            }

                            Enums.HostResponseType.InactiveAccount -> {
                                callback(null, context.getString(R.string.account_has_been_deactivated))
                            }

                            Enums.HostResponseType.InvalidCompanyID -> {
                                callback(null, context.getString(R.string.invalid_company))

                            }

                            // companyFiles is force-unwrapped, so a null list throws. With two or
                            // more files the caller also gets an indefinite snackbar whose Details
                            // action lists the companies, and this needs the context to be an
                            // Activity. With one file or none, only the message is sent.
                            Enums.HostResponseType.TrialExpired -> {
                                if (signInResponseModel!!.companyFiles!!.size > 1) {
                                    callback(null, context.getString(R.string.trial_expired))
                                    val snackbar = Snackbar.make((context as Activity).findViewById(android.R.id.content), context.getString(R.string.trial_expired), Snackbar.LENGTH_INDEFINITE)
                                    snackbar.setAction(  "Details") {
                                        // Opens CompanyListActivity with the original sign-in
                                        // model and every returned file, so the user can choose a
                                        // company that is still active.
                                        showExpiredCompany(
                                            signInModel,signInResponseModel!!.companyFiles!!
                                        )
                                        // A LENGTH_INDEFINITE snackbar never hides on its own, so
                                        // the action dismisses it itself.
                                        snackbar.dismiss()
                                    }
                                    snackbar.show()
                                } else {
                                    callback(null, context.getString(R.string.trial_expired))

                                }
                            }

                            Enums.HostResponseType.InvitationID -> {
                                callback(null, context.getString(R.string.invitation_id))
                            }

                            // The update-required message is sent first, and then login goes on as
                            // in the OK branch. The callback can therefore fire twice: once with
                            // this message and once with the final result.
                            Enums.HostResponseType.UpdateRequired -> {
                                callback(null, context.getString(R.string.update_required))
                                if(Utils.isInternetAvailablity(context)) {
                                    val info = signInResponseModel!!.companyFiles
                                    val model = getCompanyFileModel(info, signInModel.company_ID)
                                    CompaniesPref.setCompanyList(info, context)
                                    // Unlike the OK branch, this builder gets no apiURI or report
                                    // route values; only the base URL comes from the route.
                                    val localCoreAccount: LocalCoreAccount =
                                        LocalCoreAccount.Builder()
                                            .withTokenId(signInResponseModel.token_ID)
                                            .withAccountName(signInModel.email)
                                            .withAccountPassword(signInModel.password)
                                            .withAuthToken(signInResponseModel!!.businessToken)
                                            .withBaseURL(signInResponseModel!!.route!!.apiURI)
                                            .withCompanyName(model.name)
                                            .withCoreDBVersion(model.coreDBVersion)
                                            .withCoreDeliveredVersion(model.coreDeliveredVersion)
                                            .withUserStatus(
                                                model.userStatus
                                                    .toString()
                                            )
                                            .withCompanyStatus(
                                                model.companyStatus
                                                    .toString()
                                            )
                                            .withUserName(
                                                (if (signInResponseModel!!.userInfoModel!!.firstName != null) signInResponseModel!!.userInfoModel!!.firstName + " " else " ") + if (signInResponseModel!!.userInfoModel!!.lastName != null) signInResponseModel!!.userInfoModel!!
                                                    .lastName else ""
                                            )
                                            .withCompanyGuid(model.iD)
                                            .withCompanyCultureCode(model.cultureCode)
                                            .withUserCultureCode(signInResponseModel!!.userInfoModel!!.cultureCode)
                                            .build()
                                    fetchEmpIdAndFinish(localCoreAccount,signInResponseModel!!.route!!.apiURI){
                                        if (LocalCoreAccount.isValid(it)) {
                                            setSuccessfullLogin(it)
                                            callback(null, null)
                                        } else {
                                            callback(null, context.getString(R.string.message_incomplete_login))
                                        }
                                    }
                                }else{
                                    callback(null, "Please check your internet connection.")
                                }
                            }

                            // Mirrors the trial-expired branch: two or more files add a Details
                            // snackbar that opens the company list, and companyFiles must be
                            // non-null.
                            Enums.HostResponseType.SubscriptionExpired -> {
                                if (signInResponseModel!!.companyFiles!!.size  > 1) {
                                    callback(null, context.getString(R.string.subscription_expired))
                                    val snackbar = Snackbar.make((context as Activity).findViewById(android.R.id.content), context.getString(R.string.subscription_expired), Snackbar.LENGTH_INDEFINITE)
                                    snackbar.setAction(  "Details") {
                                        showExpiredCompany(
                                            signInModel,signInResponseModel!!.companyFiles!!
                                        )
                                        snackbar.dismiss()
                                    }
                                    snackbar.show()
                                } else {
                                    callback(null, context.getString(R.string.subscription_expired))
                                }
                            }

                            // The response's business token is carried inside signInModel as the
                            // intermediate token, together with the channel and the server
                            // message, so VerificationCodeActivity can finish the second factor
                            // with them.
                            Enums.HostResponseType.TwoFactorAuhtentication -> {
                                callback(null,null)
                                val intent = Intent(context, VerificationCodeActivity::class.java)
                                signInModel.twoFAIntermediateToken =
                                    signInResponseModel!!.businessToken
                                signInModel.authChannel = signInResponseModel!!.authChannel
                                signInModel.displayMessage = signInResponseModel!!.message
                                // Several screens opened here read the SignInModel under this same
                                // extra key.
                                intent.putExtra("com.jalvovex.core.ui.key_model", signInModel)
                                context.startActivity(intent)
                            }

                            Enums.HostResponseType.Invalid2FAAuthentication -> {
                                callback(null,signInResponseModel!!.message)
                            }

                            // Reports the server message, finishes the current screen, which must
                            // be an AppCompatActivity or this cast throws, then opens
                            // SecurityQuestionsActivity with the intermediate token and
                            // KEY_BOOLEAN set to true.
                            Enums.HostResponseType.TwoFactorAuthMaxLimit -> {
                                callback(null,signInResponseModel!!.message)
                                (context as AppCompatActivity).finish()
                                val svf = Intent(context,SecurityQuestionsActivity::class.java)
                                signInModel.twoFAIntermediateToken =
                                    signInResponseModel.businessToken
                                svf.putExtra("com.jalvovex.core.ui.key_model", signInModel)
                                svf.putExtra("com.jalvovex.core.ui.KEY_BOOLEAN", true)
                                context.startActivity(svf)
                            }

                            Enums.HostResponseType.InvalidSecurityAnswer ->{
                                callback(null,signInResponseModel!!.message)
                            }

                            // The whole response is saved via SharedPrefs before the connectivity
                            // check, so it is kept even when the device is offline. After that the
                            // flow matches the OK branch.
                            Enums.HostResponseType.ComplimentarySubscription -> {
                                SharedPrefs.setSigninModel(signInResponseModel, context)
                                if(Utils.isInternetAvailablity(context)) {

                                    val info = signInResponseModel!!.companyFiles
                                    val model = getCompanyFileModel(info, signInModel.company_ID)
                                    CompaniesPref.setCompanyList(info, context)
                                    val localCoreAccount: LocalCoreAccount =
                                        LocalCoreAccount.Builder()
                                            .withTokenId(signInResponseModel.token_ID)
                                            .withAccountName(signInModel.email)
                                            .withAccountPassword(signInModel.password)
                                            .withAuthToken(signInResponseModel!!.businessToken)
                                            .withBaseURL(signInResponseModel!!.route!!.apiURI)
                                            .withCompanyName(model.name)
                                            .withCoreDBVersion(model.coreDBVersion)
                                            .withCoreDeliveredVersion(model.coreDeliveredVersion)
                                            .withUserStatus(
                                                model.userStatus
                                                    .toString()
                                            )
                                            .withCompanyStatus(
                                                model.companyStatus
                                                    .toString()
                                            )
                                            .withUserName(
                                                (if (signInResponseModel!!.userInfoModel!!.firstName != null) signInResponseModel!!.userInfoModel!!.firstName + " " else " ") + if (signInResponseModel!!.userInfoModel!!.lastName != null) signInResponseModel!!.userInfoModel!!
                                                    .lastName else ""
                                            )
                                            .withCompanyGuid(model.iD)
                                            .withCompanyCultureCode(model.cultureCode)
                                            .withUserCultureCode(signInResponseModel!!.userInfoModel!!.cultureCode)
                                            .withApiURI(signInResponseModel!!.route!!.apiURI)
                                            .withReportAppURI(signInResponseModel!!.route!!.reportAppURI)
                                            .withReportPath(signInResponseModel!!.route!!.reportPath)
                                            .withReportServiceURI(signInResponseModel!!.route!!.reportServiceURI)
                                            .build()
                                    fetchEmpIdAndFinish(localCoreAccount,signInResponseModel!!.route!!.apiURI){
                                        if (LocalCoreAccount.isValid(it)) {
                                            setSuccessfullLogin(it)
                                            callback(null, null)
                                        } else {
                                            callback(null, context.getString(R.string.message_incomplete_login))
                                        }
                                    }
                                }else{
                                    callback(null, "Please check your internet connection.")
                                }
                            }

                            else -> {
                                // Any response type not handled above ends here with the generic
                                // unknown message.
                                callback(null,context.getString(R.string.unknown))
                            }
                        }
                    }
                    else{
                        // Reached when the response exists but carries no responseType.
                        callback(null,context.getString(R.string.technical_difficulties))
                    }
                }
            }
        }
    }

    /**
     * Forwards to the controller and casts the result to CompanyInfoFullModel?. On error the model
     * is null. On success the message slot is always null and the model is whatever the controller
     * returned.
     */
    fun createCompany(
        name: String,
        industry_ID: String,
        country: String,
        auth: String,
        callback: (Exception?, String?, CompanyInfoFullModel?) -> Unit
    ) {
        SignInController(context).createCompany(name,industry_ID,country,auth){
            e: Exception?, any: Any? ->
            val model = any as CompanyInfoFullModel?
            if(e != null){
                callback(e,null, null)
            }else{
                callback(null,null, model)
            }
        }

    }


    /**
     * The files are copied into a new ArrayList because putParcelableArrayListExtra takes an
     * ArrayList of Parcelable items. The receiver reads them under KEY_MODELS and the sign-in
     * model under key_model.
     */
    private fun showExpiredCompany(signInModel: SignInModel,companyFiles : ArrayList<CompanyFileModel>) {
        val intent = Intent(context,CompanyListActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.key_model",signInModel)
        intent.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS",ArrayList(companyFiles))
        context.startActivity(intent)
    }

    /**
     * Thin wrapper: all of the storing and navigation happens in finishAuthentication.
     */
    private fun setSuccessfullLogin(localCoreAccount: LocalCoreAccount?) {
        finishAuthentication(localCoreAccount)
    }

    /**
     * Does nothing unless LocalCoreAccount.isValid accepts the account. Otherwise it fills missing
     * culture codes with "en-US", replaces any existing "sync.core" account, writes the fields as
     * user data, and then refreshes the widgets and starts DashBoard.
     */
    private fun finishAuthentication(newAccount: LocalCoreAccount?) {
        if (LocalCoreAccount.isValid(newAccount)) {
            if (newAccount?.companyCultureCode == null && newAccount != null) newAccount.companyCultureCode =
                "en-US"
            if (newAccount?.userCultureCode == null && newAccount != null) newAccount.userCultureCode =
                "en-US"
            // The account is named by accountName, which signIn fills from the sign-in email, and
            // "sync.core" is the account type that every lookup below uses.
            val account = Account(newAccount?.accountName, "sync.core")
            val am = context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
            // The bundle repeats the user data written below. It is used only as the authenticator
            // result inside the coroutine.
            val bundle = Bundle()
            bundle.putString("token_id", newAccount?.tokenId)
            bundle.putString("emp_id", newAccount?.empId)
            bundle.putString("user_full_name", newAccount?.userFullName)
            bundle.putString("company_name", newAccount?.companyName)
            bundle.putString("user_culture_code", newAccount?.userCultureCode)
            bundle.putString("company_culture_code", newAccount?.companyCultureCode)
            bundle.putString("company_guid", newAccount?.companyGuid)
            bundle.putString("base_url", newAccount?.baseURL)
            bundle.putString("com.jalvovex.core.ui.authentication.util.REPORTAPPURI", newAccount?.reportAppURI)
            bundle.putString("com.jalvovex.core.ui.authentication.util.APIURI", newAccount?.apiURI)
            bundle.putString("com.jalvovex.core.ui.authentication.util.REPORTPATH", newAccount?.reportPath)
            bundle.putString("com.jalvovex.core.ui.authentication.util.REPORTSERVICEURI", newAccount?.reportServiceURI)
            bundle.putString("com.jalvovex.core.ui.authentication.util.KEY_COREDBVERSION", newAccount?.coreDBVersion)
            bundle.putString("com.jalvovex.core.ui.authentication.util.KEY_COREDELIVEREDVERSION", newAccount?.coreDeliveredVersion)
            bundle.putString("com.jalvovex.core.ui.authentication.util.KEY_USERSTATUS", newAccount?.userStatus)
            bundle.putString("com.jalvovex.core.ui.authentication.util.KEY_COMPANYSTATUS", newAccount?.companyStatus)
            bundle.putString("com.jalvovex.core.ui.KEY_PASSWORD", newAccount?.accountPassword)
            // Only one account of this type is kept on the device
            val allAccount =
                am.getAccountsByType("sync.core")
            // AccountManager allows explicit removal only from the app that owns the authenticator
            // for the type. Every existing "sync.core" account is removed before the new one is
            // added.
            for (i in allAccount.indices) {
                am.removeAccountExplicitly(allAccount[i])
            }
            // The account is added with its password and no initial extras, so each field is then
            // written key by key. Readers must use exactly these keys to find the values again.
            am.addAccountExplicitly(account, newAccount?.accountPassword, null)
            am.setUserData(account, "token_id", newAccount?.tokenId)
            am.setUserData(account, "emp_id", newAccount?.empId)
            am.setUserData(account, "user_full_name", newAccount?.userFullName)
            am.setUserData(account, "company_name", newAccount?.companyName)
            am.setUserData(account, "user_culture_code", newAccount?.userCultureCode)
            am.setUserData(account, "company_culture_code", newAccount?.companyCultureCode)
            am.setUserData(account, "company_guid", newAccount?.companyGuid)
            am.setUserData(account, "base_url", newAccount?.baseURL)
            am.setUserData(account, "com.jalvovex.core.ui.authentication.util.REPORTAPPURI", newAccount?.reportAppURI)
            am.setUserData(account, "com.jalvovex.core.ui.authentication.util.APIURI", newAccount?.apiURI)
            am.setUserData(account, "com.jalvovex.core.ui.authentication.util.REPORTPATH", newAccount?.reportPath)
            am.setUserData(account, "com.jalvovex.core.ui.authentication.util.REPORTSERVICEURI", newAccount?.reportServiceURI)
            am.setUserData(account, "com.jalvovex.core.ui.authentication.util.KEY_COREDBVERSION", newAccount?.coreDBVersion)
            am.setUserData(account, "com.jalvovex.core.ui.authentication.util.KEY_COREDELIVEREDVERSION", newAccount?.coreDeliveredVersion)
            am.setUserData(account, "com.jalvovex.core.ui.authentication.util.KEY_USERSTATUS", newAccount?.userStatus)
            am.setUserData(account, "com.jalvovex.core.ui.authentication.util.KEY_COMPANYSTATUS", newAccount?.companyStatus)
            am.setUserData(
                account,
                "com.jalvovex.core.ui.KEY_PASSWORD",
                newAccount?.accountPassword
            )
            // The auth token, the crash-report user tagging and the authenticator result run in a
            // coroutine dispatched to the main thread. Launch queues that work, so it runs after
            // this method returns, which means after the widget refresh and the DashBoard start
            // request below.
            CoroutineScope(Dispatchers.Main).launch {
                val activity = AccountAuthenticatorActivity()
                am.setAuthToken(account, "SYNC_TOKEN", newAccount?.authToken)
                // A null employee id, account name or user full name makes logUser throw here,
                // inside the coroutine rather than in this method.
                logUser(newAccount?.empId,newAccount?.accountName,newAccount?.userFullName)
                activity.setAccountAuthenticatorResult(bundle)
                activity.setResult(Activity.RESULT_OK, Intent().putExtras(bundle))
            }
            // The home-screen timer, time-card and to-do widgets are refreshed so they pick up the
            // newly stored account.
            Utils.updateHomeScreenTimerWidgets(context)
            Utils.updateHomeScreenTimeCardWidgets(context)
            Utils.updateHomeScreenToDoWidgets(context)
            val intent = Intent(context, DashBoard::class.java)
            // CLEAR_TASK together with NEW_TASK empties the current task, so pressing back from
            // DashBoard does not return to the sign-in screens. NEW_TASK also allows a
            // non-activity context to start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or  Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Passes the controller's result straight through: both branches forward the same value,
     * whether it is null or not. The caller decides validity with LocalCoreAccount.isValid.
     */
    private fun fetchEmpIdAndFinish(
        localCoreAccount: LocalCoreAccount?,
        apiURI: String?,
        callback: (LocalCoreAccount?) -> Unit
    ) {
        SignInController(context).fetchEmpIdAndFinishLoginTask(apiURI,localCoreAccount){
            if(it != null){
                callback(it)
            }else{
                callback(null)
            }
        }
    }

    /**
     * The cast to ArrayList<SecurityQuestionModel>? is unchecked because of type erasure. A list
     * holding other element types passes here and fails only when an element is used. The
     * exception and the list are forwarded together unchanged.
     */
    fun fetchSecurityQuestions(token: String, callback: (Exception?, ArrayList<SecurityQuestionModel>?) -> Unit) {
        SignInController(context).fetchSecurityQuestions(token){
                e: Exception?, any: Any? ->
            val model = any as ArrayList<SecurityQuestionModel>?
            callback(e,model)
        }
    }

    /**
     * Opens CreateCompanyActivity with the credentials and the business token, so that a company
     * can be created for a login that has none yet.
     */
    private fun handleNoCompanyFile(
        business_token: String,
        username: String?,
        password: String?
    ) {
        val intent = Intent(context, CreateCompanyActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.KEY_USERNAME", username)
        intent.putExtra("com.jalvovex.core.ui.KEY_PASSWORD", password)
        intent.putExtra("business_token", business_token)
        context.startActivity(intent)
    }

    /**
     * The response is cast to Parcelable so that the Parcelable overload of putExtra is chosen. A
     * null response makes this cast throw. The credentials go along so the chosen file can be
     * signed into.
     */
    private fun handleMultipleFiles(
        signInResponseModel: SignInResponseModel?,
        username: String?,
        password: String?,
        sampleDataFiles: Enums.SampleFiles?
    ) {
        val intent = Intent(context, ChooseCompanyFileActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.key_model", signInResponseModel as Parcelable)
        intent.putExtra("com.jalvovex.core.ui.KEY_USERNAME", username)
        intent.putExtra("com.jalvovex.core.ui.KEY_PASSWORD", password)
        if (sampleDataFiles != null) {
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", sampleDataFiles)
        }
        context.startActivity(intent)
    }

}

/**
 * A single file is returned whatever its flags or GUID. A null or empty list yields a new
 * CompanyFileModel(). With several files, a null default flag throws.
 */
fun getCompanyFileModel(
    files: ArrayList<CompanyFileModel>?,
    companyGuid: String?
): CompanyFileModel {
    // This fresh CompanyFileModel is the result for a null or empty list, and also when no file in
    // a longer list matches.
    var businessFileModel = CompanyFileModel()

    // For a null list, files?.size is null. That fails the first test but passes the second, and
    // the inner null check then stops it, so the fresh model is returned.
    if (files?.size == 1) {
        businessFileModel = files[0]
    } else if (files?.size != 0) {
        if (files != null) {
            // The last file that is either the default one or matches the GUID wins
            for (companyFileModel in files) {
                // Kotlin's nullable String.equals treats two nulls as equal, so a file with a null
                // iD matches when companyGuid is null too. For files [A(default false, iD "x"),
                // B(default true)] and guid "X", A matches first, but B also qualifies and wins.
                if (companyFileModel.default!! || companyFileModel.iD.equals(
                        companyGuid, ignoreCase = true
                    )
                ) {
                    // There is no break, so each later qualifying file overwrites the earlier
                    // choice.
                    businessFileModel = companyFileModel
                }
            }
        }
    }

    return businessFileModel
}

/**
 * Tags Crashlytics reports with the signed-in user: the identifier becomes the user id, and the
 * email and name become the custom keys "Email" and "Name".
 */
fun logUser(identifier: String?, email: String?, name: String?) {
    // All three values must be non-null, or this throws.
    FirebaseCrashlytics.getInstance().setUserId(identifier!!)
    FirebaseCrashlytics.getInstance().setCustomKey("Email", email!!)
    FirebaseCrashlytics.getInstance().setCustomKey("Name", name!!)
}
