package com.jalvovex.core.ui.authentication

import com.jalvovex.core.model.auxilary.auth.CompanyFileModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * A single file is returned whatever its flags or GUID. A null or empty list yields a new
 * CompanyFileModel(). With several files, a null default flag throws.
 */
fun getCompanyFileModel(
    files: ArrayList<CompanyFileModel>?,
    companyGuid: String?
): CompanyFileModel {
    var businessFileModel = CompanyFileModel()

    if (files?.size == 1) {
        businessFileModel = files[0]
    } else if (files?.size != 0) {
        if (files != null) {
            // The last file that is either the default one or matches the GUID wins
            for (companyFileModel in files) {
                if (companyFileModel.default!! || companyFileModel.iD.equals(
                        companyGuid, ignoreCase = true
                    )
                ) {
                    businessFileModel = companyFileModel
                }
            }
        }
    }

    return businessFileModel
}

fun logUser(identifier: String?, email: String?, name: String?) {
    // All three values must be non-null, or this throws.
    FirebaseCrashlytics.getInstance().setUserId(identifier!!)
    FirebaseCrashlytics.getInstance().setCustomKey("Email", email!!)
    FirebaseCrashlytics.getInstance().setCustomKey("Name", name!!)
}
