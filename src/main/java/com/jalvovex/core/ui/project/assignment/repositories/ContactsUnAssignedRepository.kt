/*
 * Provides paged unassigned contacts for a module and entity, and assigns one contact per call.
 * create() supplies a fresh ContactsUnassignedRepositoryDataSource for each paging generation and
 * publishes it through contactsUnassignedRepositoryLiveData. assignContacts links the contact to
 * the constructor's entityId in an AssignedContactModel, serializes it with Jackson and sends it
 * through CoreNetworkUtils.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.ContactModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.project.assignment.models.AssignedContactModel
import com.jalvovex.core.ui.project.assignment.models.BatchAssignedContactsModel
import com.jalvovex.core.ui.project.assignment.repositorydatasources.ContactsUnassignedRepositoryDataSource
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

class ContactsUnAssignedRepository(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String
) : DataSource.Factory<Long, ContactModel>() {
    private var contactRepositoryDataSource: ContactsUnassignedRepositoryDataSource? = null
    var contactsUnassignedRepositoryLiveData: MutableLiveData<ContactsUnassignedRepositoryDataSource> =
        MutableLiveData()

    override fun create(): DataSource<Long, ContactModel> {
        contactRepositoryDataSource = ContactsUnassignedRepositoryDataSource(context, module, entityId)
        // Posted rather than set because create() may be called on a background thread.
        contactsUnassignedRepositoryLiveData.postValue(contactRepositoryDataSource)
        return contactRepositoryDataSource as DataSource<Long, ContactModel>
    }

    @Throws(
        TimeoutException::class, ExpectationFailedException::class, DeniedByServerException::class,
        ServerException::class, IOGeneralException::class, NotFound404Exception::class, UnauthorizedException::class
    )
    /**
     * Handles exactly one contact per call, so assigning several takes repeated calls. Returns
     * "Success" for a non-null response, null for a null one, and an exception message if sending
     * throws, so success and failure cannot be told apart by nullness alone.
     */
    fun assignContacts(tobeAssigned: ContactModel, context: Context?): String? {
        val postContactList: BatchAssignedContactsModel = BatchAssignedContactsModel()
        val postParams: AssignedContactModel = AssignedContactModel()
        // master_ID comes from the repository and reference_ID from the contact, so one instance
        // always assigns to the same entity.
        postParams.master_ID = entityId
        postParams.reference_ID = tobeAssigned.contact_ID

        val objectMapper = ObjectMapper()
        var jsonObject = ""
        try {
            jsonObject = objectMapper.writeValueAsString(postParams)
        } catch (e: JsonProcessingException) {
            // On failure the body stays the empty string and is still posted.
            e.printStackTrace()
        }

        try {
            val netHelper = CoreNetworkUtils()
            val response =
                netHelper.post(
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/AssignedContacts/PostAssignedContacts/",
                    context, jsonObject, AssignedContactModel::class.java, "POST", false, false, null
                )
            if (response != null)
                return "Success"
            else return null
        } catch (ex: Exception) {
            return ex.message
        }
    }
}
