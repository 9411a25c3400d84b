/*
 * Runs either a log-out or a company switch behind a progress screen, chosen by a NavAction extra.
 * A log-out cancels a scheduled job, deletes the calendar, removes the first "sync.core" account
 * unless a reload flag is set, and asks the view model to clean up data. A switch first asks the
 * view model to change company; once sign-in data with an employee id arrives, it runs the same
 * log-out. The dataCleanUp LiveData then either finishes the activity or calls postSwitch, which
 * builds and registers the new account and returns its data as the activity result. View-model
 * errors end a switch with RESULT_CANCELED and a message extra.
 */
package com.jalvovex.core.ui.authentication

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalvovex.core.R
import com.jalvovex.core.global.CompaniesPref
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.auxilary.auth.CompanyFileModel
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount
import com.jalvovex.core.model.auxilary.auth.SignInResponseModel
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.movement.MovementWatcher
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CalendarSyncUtils
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SwitchCompanyAuthenticatorActivity : AppCompatActivity() {

    /**
     * ViewModelProviders.of(this) scopes the view model to this activity, so it and its LiveData
     * survive configuration changes; lazy delays the lookup until first use inside onCreate.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(SwitchCompanyViewModel::class.java)
    }

    /** The password of the account a switch removes, read before its removal starts. */
    private var oldPassword: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_database_upgrade)
        // Reuses the upgrade layout and keeps a tap outside the window from finishing the activity
        // while removal or clean-up is still running.
        setFinishOnTouchOutside(false)


        // The value read under the GUID key is passed to postSwitch as its email argument and
        // becomes the new account's name.
        val companyGUID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        // Any value other than LOG_OUT or SWITCH_COMPANY, including a missing extra, starts no
        // work, although the observers below are still registered.
        val navAction = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_VALUE")
        val company: CompanyFileModel? = intent.getParcelableExtra(
            "com.jalvovex.core.ui.key_model"
        )
        if (navAction == NavAction.LOG_OUT) {
            findViewById<MaterialTextView>(R.id.textView2).text = "Logging out..."
            findViewById<MaterialTextView>(R.id.tvDatabaseUpgradeMsg).text =
                getString(R.string.message_logout_confirmation)
            // logout does system-service calls and account removal off the main thread; this scope
            // is not tied to the activity's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                logout()
            }
        } else if (navAction == NavAction.SWITCH_COMPANY) {
            findViewById<MaterialTextView>(R.id.textView2).text = "Switching company..."
            findViewById<MaterialTextView>(R.id.tvDatabaseUpgradeMsg).text =
                getString(R.string.message_logout_confirmation)

            // A switch needs the model extra: its id goes to changeCompany here, and the
            // dataCleanUp observer later dereferences the same model with !!.
            viewModel.changeCompany(applicationContext, company?.iD)
            // Only a response with a non-null emp_id starts the removal; a null response or a
            // missing emp_id leaves the progress screen up with nothing further happening here.
            viewModel.signInLiveData.observe(this, Observer {
                it?.let { signInModel ->
                    signInModel.emp_id?.let {

                        // Remove the current account before registering the switched one: the
                        // removal and the data clean-up it starts finish first, and postSwitch
                        // runs from the dataCleanUp observer below. The password is read now,
                        // while the account is still there.
                        oldPassword = LocalAccountAccessor(applicationContext).currentAccount?.accountPassword
                        CoroutineScope(Dispatchers.IO).launch {
                            logout()
                        }
                    }
                }
            })
        }

        // true finishes with RESULT_OK for LOG_OUT; for a switch it runs postSwitch, which sets its
        // own result. false finishes with no result set, so the caller sees RESULT_CANCELED.
        viewModel.dataCleanUp.observe(this, Observer {
            it?.let {
                if (it) {
                    if (navAction == NavAction.LOG_OUT) {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    } else if (navAction == NavAction.SWITCH_COMPANY) {
                        // Uses whatever sign-in response the LiveData holds at the moment clean-up
                        // reports success.
                        postSwitch(viewModel.signInLiveData.value, company!!, companyGUID)
                    }
                } else {
                    finish()
                }
            }
        })

        // Null or blank messages are ignored, and for LOG_OUT every error message is ignored here,
        // so a failed log-out is not ended by this observer.
        viewModel.exception.observe(this, Observer {
            it?.let {
                if (it.isNotBlank()) {
                    if (navAction == NavAction.SWITCH_COMPANY) {
                        setResult(RESULT_CANCELED, intent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", it))
                        finish()
                    }
                }
            }
        })

    }

    fun postSwitch(signInModel: SignInResponseModel?, company: CompanyFileModel, email: String?) {
        // The new account reuses the stored password of the account the switch removed.
        var emailRedirected = signInModel?.companyFiles
        var companyRedirected: CompanyFileModel? = null
        // Chooses the company record for the new account. A single returned file is used whatever
        // its id. With several, the last one whose id equals the requested id, ignoring case,
        // wins: for files A and B and a requested id "b", B is picked. An empty or null list
        // leaves it null.
        when {
            emailRedirected != null && emailRedirected.size == 1 -> {
                companyRedirected = emailRedirected[0]
            }
            emailRedirected != null && emailRedirected.size != 0 -> {
                for (i in 0 until emailRedirected.size) {
                    val account = emailRedirected[i]
                    if (account.iD.equals(company.iD, ignoreCase = true)) {
                        companyRedirected = account
                    }
                }
            }
        }
        // The whole returned list is stored, even when it is null or no record matched.
        CompaniesPref.setCompanyList(emailRedirected, applicationContext)

        // Missing response fields become null builder values. The user name joins the first name
        // plus a space with the last name: "Ann" and "Lee" give "Ann Lee", no first name gives "
        // Lee", and no last name gives "Ann ". A null company record makes both status fields the
        // string "null", because toString on a null value returns that text.
        val newCurrentAccount = LocalCoreAccount.Builder()
            .withAccountName(email)
            .withAuthToken(signInModel?.businessToken)
            .withBaseURL(signInModel?.route?.apiURI)
            .withCompanyName(companyRedirected?.name)
            .withCoreDBVersion(companyRedirected?.coreDBVersion)
            .withCoreDeliveredVersion(companyRedirected?.coreDeliveredVersion)
            .withUserStatus(companyRedirected?.userStatus.toString())
            .withCompanyStatus(companyRedirected?.companyStatus.toString())
            .withUserName(
                (signInModel?.userInfoModel?.firstName?.let { "$it " }
                    ?: " ") + (signInModel?.userInfoModel?.lastName ?: ""))
            .withCompanyGuid(companyRedirected?.iD)
            .withAccountPassword(oldPassword)
            .withCompanyCultureCode(companyRedirected?.cultureCode)
            .withUserCultureCode(signInModel?.userInfoModel?.cultureCode)
            .withApiURI(signInModel?.route?.apiURI)
            .withReportAppURI(signInModel?.route?.reportAppURI)
            .withReportPath(signInModel?.route?.reportPath)
            .withReportServiceURI(signInModel?.route?.reportServiceURI)
            .withEmpId(signInModel?.emp_id)
            .build()

        // If isValid rejects the account, no account is added, no result is set and the activity
        // stays open.
        if (LocalCoreAccount.isValid(newCurrentAccount)) {
            // Missing culture codes default to "en-US" before anything is stored.
            if (newCurrentAccount.companyCultureCode == null) newCurrentAccount.companyCultureCode = "en-US"
            if (newCurrentAccount.userCultureCode == null) newCurrentAccount.userCultureCode = "en-US"

            // Uses the same account type that logout looks up and removes, so the next log-out or
            // switch finds this account.
            val account = Account(newCurrentAccount.accountName, "sync.core")
            val accountManager =
                applicationContext.getSystemService(ACCOUNT_SERVICE) as AccountManager
            // This bundle repeats, under the same keys, the values written with setUserData below.
            // It is passed to updateCredentials and also becomes the extras of the result intent.
            val userData = Bundle().apply {
                putString("emp_id", newCurrentAccount.empId)
                putString("user_full_name", newCurrentAccount.userFullName)
                putString("company_name", newCurrentAccount.companyName)
                putString(
                    "user_culture_code",
                    newCurrentAccount.userCultureCode
                )
                putString(
                    "company_culture_code",
                    newCurrentAccount.companyCultureCode
                )
                putString("company_guid", newCurrentAccount.companyGuid)
                putString("base_url", newCurrentAccount.baseURL)
                putString("com.jalvovex.core.ui.authentication.util.REPORTAPPURI", newCurrentAccount.reportAppURI)
                putString("com.jalvovex.core.ui.authentication.util.APIURI", newCurrentAccount.apiURI)
                putString("com.jalvovex.core.ui.authentication.util.REPORTPATH", newCurrentAccount.reportPath)
                putString("com.jalvovex.core.ui.authentication.util.REPORTSERVICEURI", newCurrentAccount.reportServiceURI)
                putString("com.jalvovex.core.ui.authentication.util.KEY_COREDBVERSION", newCurrentAccount.coreDBVersion)
                putString(
                    "com.jalvovex.core.ui.authentication.util.KEY_COREDELIVEREDVERSION",
                    newCurrentAccount.coreDeliveredVersion
                )
                putString("com.jalvovex.core.ui.authentication.util.KEY_USERSTATUS", newCurrentAccount.userStatus)
                putString("com.jalvovex.core.ui.authentication.util.KEY_COMPANYSTATUS", newCurrentAccount.companyStatus)
                putString("com.jalvovex.core.ui.KEY_PASSWORD", newCurrentAccount.accountPassword)
            }
            // The user-data argument is null, so each field is written afterwards one key at a
            // time.
            accountManager.addAccountExplicitly(
                account,
                newCurrentAccount.accountPassword, null
            )
            accountManager.setUserData(account, "emp_id", newCurrentAccount.empId)
            accountManager.setUserData(
                account,
                "user_full_name",
                newCurrentAccount.userFullName
            )
            accountManager.setUserData(
                account,
                "company_name",
                newCurrentAccount.companyName
            )
            accountManager.setUserData(
                account,
                "user_culture_code",
                newCurrentAccount.userCultureCode
            )
            accountManager.setUserData(
                account,
                "company_culture_code",
                newCurrentAccount.companyCultureCode
            )
            accountManager.setUserData(
                account,
                "company_guid",
                newCurrentAccount.companyGuid
            )
            accountManager.setUserData(account, "base_url", newCurrentAccount.baseURL)
            accountManager.setUserData(
                account,
                "com.jalvovex.core.ui.authentication.util.REPORTAPPURI",
                newCurrentAccount.reportAppURI
            )
            accountManager.setUserData(account, "com.jalvovex.core.ui.authentication.util.APIURI", newCurrentAccount.apiURI)
            accountManager.setUserData(
                account,
                "com.jalvovex.core.ui.authentication.util.REPORTPATH",
                newCurrentAccount.reportPath
            )
            accountManager.setUserData(
                account,
                "com.jalvovex.core.ui.authentication.util.REPORTSERVICEURI",
                newCurrentAccount.reportServiceURI
            )
            accountManager.setUserData(
                account,
                "com.jalvovex.core.ui.authentication.util.KEY_COREDBVERSION",
                newCurrentAccount.coreDBVersion
            )
            accountManager.setUserData(
                account,
                "com.jalvovex.core.ui.authentication.util.KEY_COREDELIVEREDVERSION",
                newCurrentAccount.coreDeliveredVersion
            )
            accountManager.setUserData(
                account,
                "com.jalvovex.core.ui.authentication.util.KEY_USERSTATUS",
                newCurrentAccount.userStatus
            )
            accountManager.setUserData(
                account,
                "com.jalvovex.core.ui.authentication.util.KEY_COMPANYSTATUS",
                newCurrentAccount.companyStatus
            )
            accountManager.setUserData(
                account,
                "com.jalvovex.core.ui.KEY_PASSWORD",
                newCurrentAccount.accountPassword
            )
            // Caches the business token under the "SYNC_TOKEN" type, the same type passed to
            // updateCredentials below.
            accountManager.setAuthToken(account, "SYNC_TOKEN", newCurrentAccount.authToken)
            logUser(newCurrentAccount.empId, newCurrentAccount.accountName, newCurrentAccount.userFullName)

            // Targets whichever account getAnyAccountOrNot returns, with this activity and no
            // callback or handler. The activity still finishes right after, without waiting for
            // that call.
            accountManager.updateCredentials(
                AuthenticationUtils.getAnyAccountOrNot(applicationContext),
                "SYNC_TOKEN",
                userData,
                this,
                null,
                null
            )
            // The caller receives RESULT_OK with every stored account field as an extra.
            val intent = Intent().putExtras(userData)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Tags later Crashlytics reports with the employee id as user id, plus email and name keys.
     */
    private fun logUser(userId: String, email: String, name: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
        FirebaseCrashlytics.getInstance().setCustomKey("Email", email)
        FirebaseCrashlytics.getInstance().setCustomKey("Name", name)
    }

    fun logout() {

        // With the reload flag set, the account and the movement service are left in place and
        // only the data clean-up runs.
        val isReload = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_BOOLEAN", false)
        val scheduler = getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
        // Cancels whatever job is scheduled under this id; JobScheduler matches jobs by id, so the
        // id must equal the one used when the job was scheduled.
        scheduler.cancel(5364)
        val accountManager = getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
        val accounts = accountManager.getAccountsByType("sync.core")
        // The calendar is deleted on both paths, before any account removal starts.
        CalendarSyncUtils.deleteCalendar(applicationContext)
        if (isReload){
            viewModel.cleanUp(applicationContext)
        }else{
            if (accounts.isNotEmpty()) {
                // Only the first account of the type is removed. A null handler makes
                // AccountManager run the callback on the main thread. A cancelled removal finishes
                // the activity with no result; otherwise cleanUp runs, whose outcome reaches the
                // dataCleanUp observer. With no account of the type, cleanUp is not called on this
                // path.
                accountManager.removeAccount(accounts[0], { future ->
                    if (future.isCancelled) finish()
                    else {
                        viewModel.cleanUp(applicationContext)
                    }
                }, null)

            }
            // The stop message goes to MovementWatcher whether or not an account was found, but
            // only when not reloading.
            val intent = Intent(this, MovementWatcher::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MESSAGE", "STOP")
            startService(intent)
        }

    }
}
