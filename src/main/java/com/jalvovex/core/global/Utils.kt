/*
 * Groups stateless helpers in one singleton object for connectivity checks, input masks, contact
 * import, fragment back-stack handling, payment-service reconciliation, night-mode detection,
 * home-screen widget refreshes and time-card date math. The contact import is the largest path:
 * readContacts walks the rows behind the given URI and runs several Contacts provider queries per
 * contact. It passes each phone, e-mail, website and Skype value to createCommuncationModel, which
 * appends to one shared list that ends up on the returned address. The widget helpers send
 * explicit update broadcasts to their providers, and the two time-card helpers use Joda-Time and
 * DateUtils for parsing and the week-start setting. The object holds no fields, so the calls need
 * no particular order.
 */
package com.jalvovex.core.global

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.fragment.app.FragmentManager
import com.jalvovex.core.model.AddressModel
import com.jalvovex.core.model.CommunicationModel
import com.jalvovex.core.model.CommunicationTypeModel
import com.jalvovex.core.model.ContactsModel
import com.jalvovex.core.model.EntityPaymentService
import com.jalvovex.core.model.OnlinePayAccountModel
import com.jalvovex.core.poseidon.storage.crud.CommunicationTypeCRUD
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.widget.TimeCardWidget2x2
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.widget.TimeCardWidget4x4
import com.jalvovex.core.ui.timeexpense.timer.timerwidget2x2.TimerWidget
import com.jalvovex.core.ui.timeexpense.timer.timerwidget4x2.TimerWidgetTwo
import com.jalvovex.core.ui.timeexpense.timer.timerwidget4x4.TimerWidget4x4
import com.jalvovex.core.ui.todo.homescreenwidgets.ToDoWidget3x3
import com.jalvovex.core.ui.todo.homescreenwidgets.ToDoWidget3x5
import com.jalvovex.core.ui.todo.homescreenwidgets.ToDoWidget5x5
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt
import org.apache.commons.lang3.math.NumberUtils
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate

/**
 * Utilities
 */
object Utils {

    /**
     * Asks ConnectivityManager for the active network and returns true only when one exists and
     * reports connected. activeNetworkInfo is null when there is no default network, and the check
     * below turns that into false.
     */
    @JvmStatic
    /**
     * Check if the internet connection available or not
     */
    fun isInternetAvailablity(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected()
    }

    /**
     * Turns an incoming mask into a '#' placeholder mask; empty or missing masks get the default one.
     */
    @JvmStatic
    fun getMask(incmgMask: String?): String {
        var incmgMask = incmgMask
        // Strips every non-alphanumeric character to choose the branch: "(555) 123-4567" gives
        // "5551234567", which is all digits. A null mask gives null here, and isDigits(null) is
        // false. The second branch's safe call then leaves null, so the method falls through to
        // the default mask at the end.
        val hubNumber = incmgMask?.replace("[^a-zA-Z0-9]".toRegex(), "")
        // Only the empty string takes this early default; null passes the test because null != "".
        if (incmgMask != "") {
            if (NumberUtils.isDigits(hubNumber)) {
                // Digit-only masks keep their punctuation and turn each digit into '#', so "(555)
                // 123-4567" becomes "(###) ###-####".
                incmgMask = incmgMask?.replace("[0-9]".toRegex(), "#")
                if (incmgMask != null) {
                    return incmgMask
                }
            } else if (!NumberUtils.isDigits(hubNumber)) {
                // Mixed masks replace every letter, digit, space and '&' with '#' and keep other
                // punctuation, so "AB-12" becomes "##-##".
                incmgMask = incmgMask?.replace("[& 0-9 A-Za-z]".toRegex(), "#")
                if (incmgMask != null) {
                    return incmgMask
                }
            } else {
                incmgMask = incmgMask?.replace("[&]".toRegex(), "#")
                if (incmgMask != null) {
                    return incmgMask
                }
            }
        } else {
            // The default mask is a fixed run of '#' placeholders, returned for an empty mask here
            // and for a null mask below.
            return "######################"
        }
        return "######################"
    }

    /**
     * Builds one ContactsModel from the contact rows behind data. For each row of the outer cursor
     * it reads the contact id, then queries the Data table for the structured name, the birthday
     * event, the first postal address and all other data rows. Names, organization and birthday
     * sit in locals that each contact overwrites, so with several contacts the last one wins for
     * these. Communications from every contact collect in one list. The method throws if data is
     * null or the provider returns a null cursor.
     */
    @JvmStatic
    fun readContacts(activity: Activity, data: Uri?): ContactsModel {
        var FirstNameOfContact: String? = ""
        var LastNameOfContact: String? = ""
        var NickNameOfContact: String? = ""
        var website: String? = ""
        var MobileNumber = ""
        var HomeNumber = ""
        var WorkNumber = ""
        var FaxNumber = ""
        var OtherNumber = ""
        var skype: String? = ""
        var WorknameOfContact: String? = ""
        var JobTitleOfContact: String? = ""
        // Stays -1 when the cursor is empty, and the photo URI built after the loop then ends in
        // contact id -1.
        var contact_id: Long = -1
        var OrgName: String? = ""
        var divName: String? = ""
        var JobTitle: String? = ""
        var dateOfBirth: String? = null
        var address_id: String
        var contact_Image: String? = null
        // One address id is generated up front and used as the key of every communication, which
        // ties them all to addr_model.
        address_id = UUID.randomUUID().toString()
        var addr_model = AddressModel()
        addr_model.address_ID = address_id
        addr_model.entity_ID = UUID.randomUUID().toString()//random uuid
        addr_model.addressName = "default"
        // The address starts as a New record named "default"; its fields are replaced only if the
        // contact has a postal row.
        addr_model.myState = Enums.MyState.getCode(Enums.MyState.New)
        // This list is the shared accumulator passed to createCommuncationModel, which also
        // assigns it to addr_model.communications.
        var communications = ArrayList<CommunicationModel>()
        val contacts_Uri = ContactsContract.Contacts.CONTENT_URI
        val contentProvider = activity.contentResolver
        // The rows are sorted by display name, ascending, and only the id column is read from this
        // cursor.
        var cur = contentProvider.query(data!!, null, null, null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC ")!!
        if (cur.moveToFirst()) {
            // The organization fields are reset to empty once a row exists, so a contact without
            // an organization row yields "" rather than null.
            JobTitle = ""
            WorknameOfContact = ""
            JobTitleOfContact = ""
            OrgName = ""
            divName = ""

            do {
                val id = cur.getLong(cur.getColumnIndex("_ID"))
                contact_id = id
                // all data rows of this contact
                val cur1: Cursor = activity.contentResolver.query(
                        ContactsContract.Data.CONTENT_URI, null,
                        "contact_id = $id", null, null)!!


                // structured name rows of this contact
                val where = ("" + ContactsContract.Data.MIMETYPE
                        + " = ?" + " AND " + ContactsContract.Data.CONTACT_ID + " = " + id)
                // The MIME type is bound as a selection argument while the id is concatenated in,
                // so only structured-name rows of this contact are returned.
                val nameParams = arrayOf<String>(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)

                val nameCur = activity.contentResolver.query(
                        ContactsContract.Data.CONTENT_URI, null,
                        where, nameParams,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)!!

                // If a contact has several name rows, the last one read wins; a null family, given
                // or display name becomes "".
                while (nameCur.moveToNext()) {

                    if (nameCur.getString(nameCur
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)) != null) {
                        LastNameOfContact = nameCur.getString(nameCur
                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME))

                    } else {
                        LastNameOfContact = ""
                    }
                    if (nameCur.getString(nameCur
                                    .getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)) != null) {
                        FirstNameOfContact = nameCur.getString(nameCur
                                .getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME))

                    } else {
                        FirstNameOfContact = ""
                    }
                    if (nameCur.getString(nameCur
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) != null) {
                        // WorknameOfContact takes the contact's display name from the name row,
                        // not a value from the organization row.
                        WorknameOfContact = nameCur.getString(nameCur
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))

                    } else {
                        WorknameOfContact = ""
                    }

                }
                nameCur.close()


                // for birthday -
                val eventCur = activity.contentResolver.query(
                        ContactsContract.Data.CONTENT_URI, arrayOf(ContactsContract.CommonDataKinds.Event.START_DATE),
                        ContactsContract.Data.CONTACT_ID + " = " + id + " AND " + ContactsContract.CommonDataKinds.Event.MIMETYPE + " = '" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                                + "' AND " + ContactsContract.CommonDataKinds.Event.TYPE + " = " + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY, null,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)!!
                // Only START_DATE is projected, and it is kept as the provider's raw string
                // without parsing.
                val dateIndex = eventCur.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)
                // With several birthday rows, the last one overwrites dateOfBirth.
                while (eventCur.moveToNext()) {
                    val birthdayDate = eventCur.getString(dateIndex)
                    dateOfBirth = birthdayDate

                }


// for address -
                val cursorAddress = activity.contentResolver.query(
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + "=" + id, null, null)!!

                // Only the first postal row is used; any further addresses of the contact are
                // ignored.
                if (cursorAddress.moveToNext()) {
                    // for street address -
                    val streetPOBox = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET))
                    // for city name -
                    val cityPOBox = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY))
                    // for address country name -
                    val countryPOBox = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY))
                    // for address code -
                    val codePOBox = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE))
                    // for state -
                    val statePOBox = cursorAddress.getString(cursorAddress.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION))


                    // The street replaces the "default" address name.
                    addr_model.addressName = streetPOBox
                    addr_model.city = cityPOBox
                    addr_model.country = countryPOBox
                    addr_model.zip = codePOBox
                    addr_model.state = statePOBox

                }
                cursorAddress.close()

                // Walks every data row of the contact and dispatches on its MIME type. Each row
                // matches at most one MIME branch, and the Skype test below does not look at the
                // type.
                if (cur1.moveToFirst()) {
                    do {
                        val name = cur1.getString(cur1
                                .getColumnIndex(ContactsContract.Data.MIMETYPE))
                        if (name == ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE) {
                            NickNameOfContact = cur1
                                    .getString(cur1
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME))
                        }

// for webSite-----------------------------
                        if (name == ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE && cur1.getInt(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Website.TYPE)) == ContactsContract.CommonDataKinds.Website.TYPE_OTHER) {
                            website = cur1
                                    .getString(cur1
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Website.URL))
                            createCommuncationModel(address_id, website, addr_model, communications, Enums.CommunicationType.Web, activity)
                        }

//------------- for Skype----------- 
                        if (cur1.getInt(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Im.PROTOCOL)) == ContactsContract.CommonDataKinds.Im.PROTOCOL_SKYPE) {
                            skype = cur1
                                    .getString(cur1
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA))
                            createCommuncationModel(address_id, skype, addr_model, communications, Enums.CommunicationType.Skype, activity)
                        }

// for Phone__-////
                        if (name == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) {
                            // Phone types other than the six listed here, such as pager or main,
                            // are not imported.
                            when (cur1
                                    .getInt(cur1
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))) {
                                ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> {
                                    HomeNumber = cur1
                                            .getString(cur1
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    // Keeps digits only, so "+1 (555) 123-4567" is stored as
                                    // "15551234567".
                                    HomeNumber = HomeNumber.replace("[^0-9]".toRegex(), "")
                                    createCommuncationModel(address_id, HomeNumber, addr_model, communications, Enums.CommunicationType.Home, activity)
                                }
                                ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> {
                                    WorkNumber = cur1
                                            .getString(cur1
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    WorkNumber = WorkNumber.replace("[^0-9]".toRegex(), "")
                                    createCommuncationModel(address_id, WorkNumber, addr_model, communications, Enums.CommunicationType.Work, activity)
                                }
                                // Home fax, work fax and other fax all map to the Fax
                                // communication type.
                                ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME -> {
                                    FaxNumber = cur1
                                            .getString(cur1
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    FaxNumber = FaxNumber.replace("[^0-9]".toRegex(), "")
                                    createCommuncationModel(address_id, FaxNumber, addr_model, communications, Enums.CommunicationType.Fax, activity)
                                }
                                ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK -> {
                                    FaxNumber = cur1
                                            .getString(cur1
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    FaxNumber = FaxNumber.replace("[^0-9]".toRegex(), "")
                                    createCommuncationModel(address_id, FaxNumber, addr_model, communications, Enums.CommunicationType.Fax, activity)
                                }
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE -> {
                                    MobileNumber = cur1
                                            .getString(cur1
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    MobileNumber = MobileNumber.replace("[^0-9]".toRegex(), "")
                                    createCommuncationModel(address_id, MobileNumber, addr_model, communications, Enums.CommunicationType.Mobile, activity)
                                }
                                ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX -> {
                                    FaxNumber = cur1
                                            .getString(cur1
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    FaxNumber = FaxNumber.replace("[^0-9]".toRegex(), "")
                                    createCommuncationModel(address_id, FaxNumber, addr_model, communications, Enums.CommunicationType.Fax, activity)
                                }
                                ContactsContract.CommonDataKinds.Phone.TYPE_OTHER -> {
                                    OtherNumber = cur1
                                            .getString(cur1
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                    OtherNumber = OtherNumber.replace("[^0-9]".toRegex(), "")
                                    createCommuncationModel(address_id, OtherNumber, addr_model, communications, Enums.CommunicationType.Other, activity)
                                }
                            }

                        }

                        // Company, title and department come from the organization row; with
                        // several such rows the last one wins.
                        if (name == ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE) {
                            OrgName = cur1
                                    .getString(cur1
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY))


                            JobTitle = cur1
                                    .getString(cur1
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE))
                            // The title is stored in both JobTitle and JobTitleOfContact, and both
                            // are passed to ContactsModel.
                            JobTitleOfContact = JobTitle

                            divName = cur1
                                    .getString(cur1
                                            .getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT))


                        }


                        if (name == ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE) {

                            // Photo rows with a null blob are skipped.
                            val photoBytes = cur1.getBlob(cur1.getColumnIndex(ContactsContract.CommonDataKinds.Photo.PHOTO))
                            if (photoBytes != null) {
                                val bitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.size)
                                // Save the image to a file in the app's cache directory
                                val file = File(activity
                                        .baseContext.cacheDir.getPath() + "/_androhub" + id + ".png")
                                try {
                                    val fOut: FileOutputStream = FileOutputStream(file)
                                    // PNG is lossless, so the quality argument of 100 does not
                                    // change the output.
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                                    fOut.flush()
                                    fOut.close()

                                } catch (e: Exception) {
                                    // A write failure is only printed, and the path is still
                                    // recorded in contact_Image.
                                    e.printStackTrace()
                                }
                                contact_Image = file.path
                            }

                           
                        }
                        // Home and work e-mail addresses are imported as Email and other e-mail
                        // types are skipped. The address is held in MobileNumber before it is
                        // passed on.
                        if (name == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) {
                            when (cur1.getInt(cur1
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE))) {
                                ContactsContract.CommonDataKinds.Email.TYPE_HOME -> {
                                    MobileNumber = cur1
                                            .getString(cur1
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                                    createCommuncationModel(address_id, MobileNumber, addr_model, communications, Enums.CommunicationType.Email, activity)
                                }
                                ContactsContract.CommonDataKinds.Email.TYPE_WORK -> {
                                    MobileNumber = cur1
                                            .getString(cur1
                                                    .getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                                    createCommuncationModel(address_id, MobileNumber, addr_model, communications, Enums.CommunicationType.Email, activity)
                                }
                            }
                        }

                    } while (cur1.moveToNext())
                }

            } while (cur.moveToNext())
        }

        // Points at the provider's photo entry for the last contact id seen.
        val contactUri: Uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact_id)
        val photoUri: Uri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)

        // The values are passed in this order: last name, first name, display name, title twice,
        // department, organization, birthday, address and photo URI.
        var contact = ContactsModel(LastNameOfContact, FirstNameOfContact, WorknameOfContact, JobTitleOfContact, JobTitle,
                divName, OrgName, dateOfBirth, addr_model, photoUri)


        return contact
    }

    /**
     * Wraps one value as a New CommunicationModel with a fresh UUID, keyed to the address id, and
     * appends it to communicationModels. The type's database id comes from
     * CommunicationTypeCRUD.getFromSystemTypeId with the enum's code, and the !! throws
     * NullPointerException if that lookup returns null. Any enum value not listed in the when
     * leaves the type id and description at their defaults.
     */
    private fun createCommuncationModel(key: String, mobilePhone: String?, addressModel: AddressModel?,
                                        communicationModels: ArrayList<CommunicationModel>?, type: Enums.CommunicationType, activity: Activity) {
        val communicationModel = CommunicationModel()
        val commModel = CommunicationTypeModel()
        when (type) {
            Enums.CommunicationType.Email -> {
                commModel.communicationType_ID = CommunicationTypeCRUD.getFromSystemTypeId(activity, Enums.CommunicationType.Email.getCode())!!.communicationType_ID

                commModel.description = "Email"
            }
            Enums.CommunicationType.Fax -> {
                commModel.communicationType_ID = CommunicationTypeCRUD.getFromSystemTypeId(activity, Enums.CommunicationType.Fax.getCode())!!.communicationType_ID

                commModel.description = "Fax"
            }
            Enums.CommunicationType.Home -> {
                commModel.communicationType_ID = CommunicationTypeCRUD.getFromSystemTypeId(activity, Enums.CommunicationType.Home.getCode())!!.communicationType_ID

                commModel.description = "Home"
            }
            Enums.CommunicationType.Mobile -> {
                commModel.communicationType_ID = CommunicationTypeCRUD.getFromSystemTypeId(activity, Enums.CommunicationType.Mobile.getCode())!!.communicationType_ID

                commModel.description = "Mobile"
            }
            Enums.CommunicationType.Other -> {
                commModel.communicationType_ID = CommunicationTypeCRUD.getFromSystemTypeId(activity, Enums.CommunicationType.Other.getCode())!!.communicationType_ID

                commModel.description = "Other"
            }
            Enums.CommunicationType.Phone -> {
                commModel.communicationType_ID = CommunicationTypeCRUD.getFromSystemTypeId(activity, Enums.CommunicationType.Phone.getCode())!!.communicationType_ID

                commModel.description = "Phone"
            }
            Enums.CommunicationType.Skype -> {
                commModel.communicationType_ID = CommunicationTypeCRUD.getFromSystemTypeId(activity, Enums.CommunicationType.Skype.getCode())!!.communicationType_ID

                commModel.description = "Skype"
            }
            Enums.CommunicationType.Web -> {
                commModel.communicationType_ID = CommunicationTypeCRUD.getFromSystemTypeId(activity, Enums.CommunicationType.Web.getCode())!!.communicationType_ID

                commModel.description = "Web"
            }
            Enums.CommunicationType.Work -> {
                commModel.communicationType_ID = CommunicationTypeCRUD.getFromSystemTypeId(activity, Enums.CommunicationType.Work.getCode())!!.communicationType_ID

                commModel.description = "Work"
            }
            else -> {
            }
        }
        // systemTypeID holds the enum code in every case, including the else branch where the id
        // and description are not set.
        commModel.systemTypeID = type.getCode()
        commModel.myState = Enums.MyState.getCode(Enums.MyState.Old)
        communicationModel.value = mobilePhone
        communicationModel.address_ID = key
        communicationModel.myState = Enums.MyState.getCode(Enums.MyState.New)
        communicationModel.communication_ID = UUID.randomUUID().toString() //random uuid
        communicationModel.communicationType = commModel
        communicationModel.communicationType = commModel
        // With a null list the value is dropped, and addressModel.communications is then set to
        // null.
        communicationModels?.add(communicationModel)

        // The same list object is assigned on every call, so after the import the address holds
        // every collected communication.
        addressModel?.communications = communicationModels
    }

    /**
     * Scans the back-stack entries in order and compares each entry's name, which is the name
     * given to addToBackStack. Returns false for an empty stack or when nothing matches.
     */
    @JvmStatic
    fun isFragmentInBackstack(fragmentManager: FragmentManager, fragmentTagName: String): Boolean {
        val backStackCount: Int = fragmentManager.backStackEntryCount
        for (index in 0 until backStackCount) {
            if (fragmentTagName == fragmentManager.getBackStackEntryAt(index).name) {
                return true
            }
        }
        return false
    }

    /**
     * Clear all backstack fragment
     */
    @JvmStatic
    fun clearBackFragmentStack(fragmentManager: FragmentManager) {
        // popBackStack with null and POP_BACK_STACK_INCLUSIVE asks for the whole stack to be
        // removed, and the pop is queued rather than run at once. The loop sends that request once
        // per entry, using the count read when the loop starts.
        for (i in 0 until fragmentManager.backStackEntryCount) {
            try {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } catch (e: Exception) {
                // Failures such as IllegalStateException after the state is saved are printed and
                // skipped.
                e.printStackTrace()
            }

        }
    }

    /**
     * Reconciles an entity's existing payment services with the configured accounts by
     * paymentService_ID, changing the passed list in place and returning it. Example: services A
     * and B against accounts B and C give A marked Deleted and B marked Old, and a new entry for C
     * marked New is appended. Throws NullPointerException when paymentServices is null. Duplicate
     * ids collapse in the set operations, so every entry with the same id gets the same state.
     */
    fun ePay(paymentServices: ArrayList<EntityPaymentService>?, ePaymentAccountModels: ArrayList<OnlinePayAccountModel>, entity_id: String, module: Int): ArrayList<EntityPaymentService> {
        val paymentServicesIDs = paymentServices!!.map { it.paymentService_ID }
        val ePaymentServicesIDs = ePaymentAccountModels.map { it.paymentService_ID }
        // mark services without a matching account as deleted
        val missingIds = paymentServicesIDs.subtract(ePaymentServicesIDs)
        val toDelete = paymentServices.filter { missingIds.contains(it.paymentService_ID) }
        toDelete.forEach { it.myState = Enums.MyState.Deleted.ordinal }
        // keep services present on both sides
        val commonIds = paymentServicesIDs.intersect(ePaymentServicesIDs)
        val toUpdate = paymentServices.filter { commonIds.contains(it.paymentService_ID) }
        toUpdate.forEach { it.myState = Enums.MyState.Old.ordinal }
        // add new operation
        val extraIds = ePaymentServicesIDs.subtract(paymentServicesIDs)
        val toAdd = ePaymentAccountModels.filter { extraIds.contains(it.paymentService_ID) }
        // Each new entry copies the service type and method from the account; entity_ID and
        // entityType come from the arguments.
        toAdd.forEach {
            val temp = EntityPaymentService()
            temp.apply {
                paymentService_ID = it.paymentService_ID
                entity_ID = entity_id
                entityType = module
                serviceType = it.serviceType
                method = it.method
                myState = Enums.MyState.New.ordinal
            }
            paymentServices.add(temp)
        }
        return paymentServices
    }

    /**
     * Compares the number of methods with the number of distinct methods: [card, card, bank] gives
     * 3 against 2 and returns true, and an empty list returns false. Null methods count as one
     * shared value.
     */
    fun hasDuplicateEPayMethods(models: ArrayList<OnlinePayAccountModel>): Boolean {
        val methods = models.map { it.method }.toTypedArray()
        return methods.size != methods.distinct().size
    }

    /** Dialog theme: device default dark (4) or device default light (5) **/
    fun applyDateStyle(context: Context): Int {
        // The choice follows the night-mode bits of the context's current configuration, read
        // through isDarkThemeOn.
        return if (isDarkThemeOn(context)) {
            4
        } else {
            5
        }
    }

    fun isDarkThemeOn(context: Context): Boolean {
        // Infix and binds tighter than ==, so the night bits are masked out first and then
        // compared with UI_MODE_NIGHT_YES. Undefined or no-night modes give false.
        return context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /** Home Screen Widgets For Timer Feature **/
    fun updateHomeScreenTimerWidgets(context: Context) {

        // Each block sends an explicit ACTION_APPWIDGET_UPDATE broadcast to one provider class,
        // carrying the ids of all its placed instances, so that provider's onUpdate can redraw
        // them. A provider with no placed widgets receives an empty id array.
        val intent = Intent(context, TimerWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, TimerWidget::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)

        val intent2 = Intent(context, TimerWidgetTwo::class.java)
        intent2.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids2 = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, TimerWidgetTwo::class.java))
        intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids2)
        context.sendBroadcast(intent2)


        val intent3 = Intent(context, TimerWidget4x4::class.java)
        intent3.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids3 = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, TimerWidget4x4::class.java))
        intent3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids3)
        context.sendBroadcast(intent3)


    }

    /** Home Screen Widgets For Time Card Feature **/
    fun updateHomeScreenTimeCardWidgets(context: Context) {

        // Uses the same broadcast pattern as the timer widgets, for the two time-card providers.
        val intent = Intent(context, TimeCardWidget2x2::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, TimeCardWidget2x2::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)

        val intent2 = Intent(context, TimeCardWidget4x4::class.java)
        intent2.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids2 = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, TimeCardWidget4x4::class.java))
        intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids2)
        context.sendBroadcast(intent2)


    }

    /** Home  Widget For To Do List Feature **/
    fun updateHomeScreenToDoWidgets(context: Context) {

        // Uses the same broadcast pattern for the three to-do list providers, sent one after
        // another.
        val intent = Intent(context, ToDoWidget3x3::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, ToDoWidget3x3::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)


        val intent2 = Intent(context, ToDoWidget3x5::class.java)
        intent2.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids2 = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, ToDoWidget3x5::class.java))
        intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids2)
        context.sendBroadcast(intent2)


        val intent3 = Intent(context, ToDoWidget5x5::class.java)
        intent3.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids3 = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, ToDoWidget5x5::class.java))
        intent3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids3)
        context.sendBroadcast(intent3)

    }

    /** Time Card Rounded Logic as per Given Minutes **/
    fun getTimeRoundedToGivenMinutes(date: String, minutes: Int = 15): String {
        // Accepts only divisors of 60 (1, 2, 3, 4, 5, 6, 10, 12, 15, 20, 30, 60), so the rounding
        // steps line up with the hour. Zero, negatives and values like 7 or 45 throw.
        if (minutes < 1 || 60 % minutes != 0) {
            throw IllegalArgumentException("Minutes must be a factor of 60")
        }
        val dateTimeNotRounded = DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(date)
        // Floors the parsed time to the start of its hour, and the offset from that point is what
        // gets rounded.
        val dateTime = dateTimeNotRounded.hourOfDay().roundFloorCopy()

        // Gives the minutes past the hour as a fraction, so 10:37:30 yields 37.5.
        val m = Duration(dateTime, dateTimeNotRounded).millis / 60000.0
        // Rounds to the nearest multiple, with halves going up. 37.5/15 = 2.5 rounds to 3, giving
        // 45 and 10:45. 10:53 gives 3.53, which rounds to 4 and gives 60, so the result rolls over
        // to 11:00.
        val remainder = (m / minutes).roundToInt() * minutes
        // The result is Joda's ISO-8601 string of the rounded value, not the input's original
        // format.
        return dateTime.plusMinutes(remainder).toString()
    }

    /**Method to calculate start and end date for Time Card according to Global Settings. */

    fun timeCardDateRange(context: Context): DateTime {
        // The configured week start is a Joda ISO day number, 1 for Monday through 7 for Sunday;
        // withDayOfWeek throws for any value outside that range.
        val getWeekDayFromGlobalSettings = DateUtils.getWeekDayFromGlobalSettings(context)
        val localDate = LocalDate()

        val currentDayOfWeekFromLocalDate = localDate.dayOfWeek
        // withDayOfWeek moves within the current Monday-to-Sunday week, so this date can lie in
        // the future, and the branches below step it back a week.
        var weekStartDate = LocalDate().withDayOfWeek(getWeekDayFromGlobalSettings)
        val Ar1 = listOf<Int>(5, 6, 7)
        val Ar2 = listOf<Int>(1, 2, 3, 4)
        // Worked cases: setting 6 (Saturday) on a Saturday keeps today, and setting 7 on a Friday
        // (5) steps back to last Sunday. Setting 6 on a Wednesday (3) steps back to last Saturday.
        // Setting 1 on a Wednesday matches no branch and keeps this week's Monday.
        if (Ar1.contains(getWeekDayFromGlobalSettings) && getWeekDayFromGlobalSettings == currentDayOfWeekFromLocalDate) {
            weekStartDate = LocalDate().withDayOfWeek(getWeekDayFromGlobalSettings)
        } else if (Ar1.contains(currentDayOfWeekFromLocalDate) && getWeekDayFromGlobalSettings > currentDayOfWeekFromLocalDate) {
            weekStartDate = weekStartDate.minusWeeks(1)
        } else if (Ar2.contains(currentDayOfWeekFromLocalDate) && getWeekDayFromGlobalSettings > currentDayOfWeekFromLocalDate) {
            weekStartDate = weekStartDate.minusWeeks(1)
        } else if (Ar2.contains(currentDayOfWeekFromLocalDate) && getWeekDayFromGlobalSettings > currentDayOfWeekFromLocalDate) {
            weekStartDate = LocalDate().withDayOfWeek(getWeekDayFromGlobalSettings)
        }

        // Parsing the yyyy-MM-dd string gives midnight at the start of the week-start day in the
        // default time zone, and that value is returned.
        val dateTime = DateTime.parse(weekStartDate.toString())
        val weekEndDate = dateTime.plusWeeks(1).minusDays(1)

        return dateTime
    }
}
