/*
 * Provides paged ContactModel items assigned to a module and entity, and removes assigned contacts
 * through a network call. create() builds a new ContactRepositoryDataSource each time the paging
 * library asks for one and posts it to contactRepositoryLiveData. deleteAssignedContact serializes
 * the given ContactsUnAssignEntityModel with Jackson, sends it with CoreNetworkUtils and converts
 * the Int result to text.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import com.jalvovex.core.model.ContactModel

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.project.assignment.models.ContactsUnAssignEntityModel
import com.jalvovex.core.ui.project.assignment.repositorydatasources.ContactRepositoryDataSource
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

class ContactRepository(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String
) : DataSource.Factory<Long, ContactModel>() {
    /**
     * Keeps the latest source, replaced on each create() call.
     */
    private var contactRepositoryDataSource: ContactRepositoryDataSource? = null
    var contactRepositoryLiveData: MutableLiveData<ContactRepositoryDataSource> = MutableLiveData()

    override fun create(): DataSource<Long, ContactModel> {
        contactRepositoryDataSource = ContactRepositoryDataSource(context, module, entityId)
        // postValue delivers asynchronously, so observers may briefly still see the previous
        // source after create() returns.
        contactRepositoryLiveData.postValue(contactRepositoryDataSource)
        return contactRepositoryDataSource as DataSource<Long, ContactModel>
    }

    @Throws(
        TimeoutException::class, ExpectationFailedException::class, DeniedByServerException::class,
        ServerException::class, IOGeneralException::class, NotFound404Exception::class, UnauthorizedException::class
    )
    /**
     * Unlike the fixed success strings in the other repositories, this returns the Int response
     * converted to text, so 3 becomes "3". A null response gives null, and any thrown exception
     * gives its message.
     */
    fun deleteAssignedContact(contactsUnAssignEntityModel: ContactsUnAssignEntityModel, context: Context?): String? {
        val objectMapper = ObjectMapper()
        var jsonObject = ""
        try {
            // If serialization throws, the empty string is sent as the body.
            jsonObject = objectMapper.writeValueAsString(contactsUnAssignEntityModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        return try {
            val netHelper = CoreNetworkUtils()
            val response = netHelper.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/AssignedContacts/DeleteAssignedContactsByMasterID",
                context, jsonObject, Int::class.java, "PUT", false, false, null
            )
            return if (response != null)
                response.toString()
            else null
        } catch (ex: Exception) {
            ex.message
        }

    }
}
