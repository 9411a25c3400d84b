/*
 * Reads the signed-in account's details from the Android AccountManager and packs them into a
 * LocalCoreAccount. Nothing is cached, so every read of currentAccount and every call to
 * getCurrentAccount queries the AccountManager again.
 */
package com.jalvovex.core.global

import android.accounts.AccountManager
import android.content.Context

import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount

class LocalAccountAccessor(context: Context?) {

    /**
     * This is null when the context is null or the service is not an AccountManager. Every use
     * below goes through ?., so the accessor then returns null.
     */
    private val accountManager: AccountManager? =
        context?.getSystemService(Context.ACCOUNT_SERVICE) as? AccountManager

    /**
     * The JvmName stops this getter from clashing on the JVM with the getCurrentAccount()
     * function, so Java callers see it as currentAccount().
     */
    val currentAccount: LocalCoreAccount?
        @JvmName("currentAccount") get() = getCurrentAccount()

    @Suppress("MissingPermission")
    fun getCurrentAccount(): LocalCoreAccount?
    {
        // Only the first account of this type is read, and any others are ignored.
        val coreAccounts = accountManager?.getAccountsByType("sync.core")

        if (coreAccounts != null && coreAccounts.isNotEmpty())
        {
            // A user-data key missing from the account gives null, which is passed to the builder
            // unchanged. peekAuthToken returns only a token that is already cached, without a
            // network request, or null if there is none.
            return LocalCoreAccount.Builder()
                .withCompanyGuid(accountManager?.getUserData(coreAccounts[0], "company_guid"))
                .withBaseURL(accountManager?.getUserData(coreAccounts[0], "base_url"))
                .withCompanyName(accountManager?.getUserData(coreAccounts[0], "company_name"))
                .withUserName(accountManager?.getUserData(coreAccounts[0], "user_full_name"))
                .withAccountName(coreAccounts[0]?.name)
                .withAccountPassword(accountManager?.getPassword(coreAccounts[0]))
                .withAuthToken(accountManager?.peekAuthToken(coreAccounts[0], "SYNC_TOKEN"))
                .withUserCultureCode(accountManager?.getUserData(coreAccounts[0], "user_culture_code"))
                .withCompanyCultureCode(accountManager?.getUserData(coreAccounts[0], "company_culture_code"))
                .withEmpId(accountManager?.getUserData(coreAccounts[0], "emp_id"))
                .withCoreDBVersion(accountManager?.getUserData(coreAccounts[0], "com.jalvovex.core.ui.authentication.util.KEY_COREDBVERSION"))
                .withCoreDeliveredVersion(accountManager?.getUserData(coreAccounts[0], "com.jalvovex.core.ui.authentication.util.KEY_COREDELIVEREDVERSION"))
                .withUserStatus(accountManager?.getUserData(coreAccounts[0], "com.jalvovex.core.ui.authentication.util.KEY_USERSTATUS"))
                .withCompanyStatus(accountManager?.getUserData(coreAccounts[0], "com.jalvovex.core.ui.authentication.util.KEY_COMPANYSTATUS"))
                .withReportAppURI(accountManager?.getUserData(coreAccounts[0], "com.jalvovex.core.ui.authentication.util.REPORTAPPURI"))
                .withApiURI(accountManager?.getUserData(coreAccounts[0], "com.jalvovex.core.ui.authentication.util.APIURI"))
                .withReportPath(accountManager?.getUserData(coreAccounts[0], "com.jalvovex.core.ui.authentication.util.REPORTPATH"))
                .withReportServiceURI(accountManager?.getUserData(coreAccounts[0], "com.jalvovex.core.ui.authentication.util.REPORTSERVICEURI"))
                .build()
        }

        // This line is also reached when no account of the type exists.
        return null
    }

}
