/*
 * Binds a RecyclerView of editable communication entries, one row for each CommunicationModel in
 * mValues. Each row's EditText shows the model's value, and phone-like types are passed through a
 * digit mask from LabelStore. The row then has its identity stored as view tags and starts two IO
 * coroutines that do further per-row work. The constructor starts an IO query that fills the
 * commType fields, with no ordering against binding, so rows can bind before those fields are set.
 * The mask and value fields are shared scratch state that every bind overwrites.
 */
package com.jalvovex.core.ui.address.communication

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.CommunicationModel
import com.jalvovex.core.model.CommunicationTypeModel
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mContext must be non-null because init and every ViewHolder dereference it with !!. mValues must
 * be non-null once the RecyclerView asks for the item count.
 */
class CommunicationEditListRecyclerViewAdapterNew(
    private val mContext: Context?,
    var parent_id: String?,
    addNewModel: Boolean,
    var commArray: Array<String?>,
    var mValues: MutableList<CommunicationModel>?,
    var communicationTypes: ArrayList<CommunicationType>
) : RecyclerView.Adapter<CommunicationEditListRecyclerViewAdapterNew.ViewHolder>() {

    var spinnerTouchedByUser = false
    /**
     * Assigned in init from the non-null context before the type queries are launched.
     */
    var db: CoreRoomDatabase

    /**
     * The IO coroutine in init sets this group of fields, so each stays null until its own query
     * returns.
     */
    var commTypeEmail: CommunicationTypeModel? = null
    var commTypeFax: CommunicationTypeModel? = null
    var commTypeHome: CommunicationTypeModel? = null
    var commTypeMobile: CommunicationTypeModel? = null
    var commTypeNotDefined: CommunicationTypeModel? = null
    var commTypeOther: CommunicationTypeModel? = null
    var commTypePhone: CommunicationTypeModel? = null
    var commTypeSkype: CommunicationTypeModel? = null
    var commTypeWeb: CommunicationTypeModel? = null
    var commTypeWork: CommunicationTypeModel? = null

    /**
     * Holds the row value for the bind in progress and is overwritten on every bind. It is kept on
     * the adapter, not on the holder.
     */
    private var value: String? = null
    /**
     * Holds the mask fetched for the most recently bound row, which may be null. It is replaced on
     * every bind that reaches a typed branch.
     */
    var mask: String? = null
    /**
     * A new LabelStore is created on each onBindViewHolder call, replacing the previous one.
     */
    var labelStore: com.jalvovex.core.global.customlabels.LabelStore? = null

    init {
        db = CoreRoomDatabase.getDatabase(mContext!!)
        // The queries run one after another on a background thread, and binding does not wait for
        // them.
        CoroutineScope(Dispatchers.IO).launch {
            commTypeEmail = db.communicationTypeDao()
                .getCommunicationsForSystemId(Enums.CommunicationType.Email.code)
            commTypeFax = db.communicationTypeDao()
                .getCommunicationsForSystemId(Enums.CommunicationType.Fax.code)
            commTypeHome = db.communicationTypeDao()
                .getCommunicationsForSystemId(Enums.CommunicationType.Home.code)
            commTypeMobile = db.communicationTypeDao()
                .getCommunicationsForSystemId(Enums.CommunicationType.Mobile.code)
            commTypeOther = db.communicationTypeDao()
                .getCommunicationsForSystemId(Enums.CommunicationType.Other.code)
            commTypePhone = db.communicationTypeDao()
                .getCommunicationsForSystemId(Enums.CommunicationType.Phone.code)
            commTypeSkype = db.communicationTypeDao()
                .getCommunicationsForSystemId(Enums.CommunicationType.Skype.code)
            commTypeWeb = db.communicationTypeDao()
                .getCommunicationsForSystemId(Enums.CommunicationType.Web.code)
            commTypeWork = db.communicationTypeDao()
                .getCommunicationsForSystemId(Enums.CommunicationType.Work.code)
            // Unlike the other types, NotDefined is looked up by the enum's name and not by its
            // code.
            commTypeNotDefined = db.communicationTypeDao()
                .getCommunicationTypeForIdByName(Enums.CommunicationType.NotDefined.name)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.comm_edit_fragment_item, parent, false)
        return ViewHolder(view, commArray)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        labelStore = com.jalvovex.core.global.customlabels.LabelStore(mContext)
        holder.mItem = mValues?.get(pos)
        // Throws if mValues, the row, its communicationType or its systemTypeID is null.
        val commType: Int = mValues?.get(pos)?.communicationType?.systemTypeID!!
        // A null or empty value clears the text field. The tags below are still set.
        if (mValues?.get(pos)?.value != null && mValues?.get(pos)?.value != "") {
            when (Enums.CommunicationType.fromCode(commType)) {
                Enums.CommunicationType.Email -> {
                    // The Email mask is fetched but not used, and the value is shown as stored.
                    mask = labelStore!!.getMaskFor(
                        Enums.ModuleNames.communications,
                        Enums.CommunicationType.Email.toString()
                    )
                    holder.editTextEmailEditListItemEmail.setText(mValues?.get(pos)?.value)
                }
                Enums.CommunicationType.Home -> {
                    mask = labelStore!!.getMaskFor(
                        Enums.ModuleNames.communications,
                        Enums.CommunicationType.Home.toString()
                    )
                    value = mValues?.get(pos)?.value
                    if (value != null && value != "") {
                        // The mask is applied only when the value's length equals the number of
                        // digits and '+' characters in the mask. For example, mask "(999)
                        // 999-9999" strips to ten 9s, so the value "5551234567" (length 10)
                        // becomes "(555) 123-4567". Literal digits or '+' in a mask count toward
                        // this length as well.
                        if (mask != null && value!!.length == mask!!.replace("[^0-9\\+]".toRegex(), "").length) {
                            holder.editTextEmailEditListItemEmail.setText(
                                applymask(
                                    value!!,
                                    mask
                                )
                            )
                        } else {
                            // With no mask or a length mismatch, the stored value is shown
                            // unformatted.
                            holder.editTextEmailEditListItemEmail.setText(mValues?.get(pos)?.value)
                        }
                    }
                }
                Enums.CommunicationType.Mobile -> {
                    mask = labelStore!!.getMaskFor(
                        Enums.ModuleNames.communications,
                        Enums.CommunicationType.Mobile.toString()
                    )
                    value = mValues?.get(pos)?.value
                    if (value != null && value != "") {
                        if (mask != null && value!!.length == mask!!.replace("[^0-9\\+]".toRegex(), "").length) {
                            holder.editTextEmailEditListItemEmail.setText(
                                applymask(
                                    value!!,
                                    mask
                                )
                            )
                        } else {
                            holder.editTextEmailEditListItemEmail.setText(mValues?.get(pos)?.value)
                        }
                    }
                }
                Enums.CommunicationType.Phone -> {
                    mask = labelStore!!.getMaskFor(
                        Enums.ModuleNames.communications,
                        Enums.CommunicationType.Phone.toString()
                    )
                    value = mValues?.get(pos)?.value
                    if (value != null && value != "") {
                        if (mask != null && value!!.length == mask!!.replace("[^0-9\\+]".toRegex(), "").length) {
                            holder.editTextEmailEditListItemEmail.setText(
                                applymask(
                                    value!!,
                                    mask
                                )
                            )
                        } else {
                            holder.editTextEmailEditListItemEmail.setText(mValues?.get(pos)?.value)
                        }
                    }
                }
                Enums.CommunicationType.Fax -> {
                    mask = labelStore!!.getMaskFor(
                        Enums.ModuleNames.communications,
                        Enums.CommunicationType.Fax.toString()
                    )
                    value = mValues?.get(pos)?.value
                    if (value != null && value != "") {
                        if (mask != null && value!!.length == mask!!.replace("[^0-9\\+]".toRegex(), "").length) {
                            holder.editTextEmailEditListItemEmail.setText(
                                applymask(
                                    value!!,
                                    mask
                                )
                            )
                        } else {
                            holder.editTextEmailEditListItemEmail.setText(mValues?.get(pos)?.value)
                        }
                    }
                }
                Enums.CommunicationType.Skype -> {
                    mask = labelStore!!.getMaskFor(
                        Enums.ModuleNames.communications,
                        Enums.CommunicationType.Skype.toString()
                    )
                    // Skype, Web and Other fetch a mask but set the raw value.
                    holder.editTextEmailEditListItemEmail.setText(mValues?.get(pos)?.value)
                }
                Enums.CommunicationType.Web -> {
                    mask = labelStore!!.getMaskFor(
                        Enums.ModuleNames.communications,
                        Enums.CommunicationType.Web.toString()
                    )
                    holder.editTextEmailEditListItemEmail.setText(mValues?.get(pos)?.value)
                }
                Enums.CommunicationType.Work -> {
                    // Work looks up its mask under the fixed key "Work Phone" and not the enum's
                    // string.
                    mask = labelStore!!.getMaskFor(
                        Enums.ModuleNames.communications,
                        "Work Phone"
                    )
                    value = mValues?.get(pos)?.value
                    if (value != null && value != "") {
                        if (mask != null && value!!.length == mask!!.replace("[^0-9\\+]".toRegex(), "").length) {
                            holder.editTextEmailEditListItemEmail.setText(
                                applymask(
                                    value!!,
                                    mask
                                )
                            )
                        } else {
                            holder.editTextEmailEditListItemEmail.setText(mValues?.get(pos)?.value)
                        }
                    }
                }
                Enums.CommunicationType.Other -> {
                    mask = labelStore!!.getMaskFor(
                        Enums.ModuleNames.communications,
                        Enums.CommunicationType.Other.toString()
                    )
                    holder.editTextEmailEditListItemEmail.setText(mValues?.get(pos)?.value)
                }
                else -> {
                    // Covers any type code that matches none of the cases above.
                    holder.editTextEmailEditListItemEmail.setText(mValues?.get(pos)?.value)
                }
            }
        } else {
            // A recycled holder would otherwise still show the previous row's text.
            holder.editTextEmailEditListItemEmail.setText("")
        }
        // These four tags store the row's id, type, parent id and state on the EditText. Any code
        // holding only the view can read them back by resource id.
        holder.editTextEmailEditListItemEmail.setTag(
            R.id.communication_guid,
            mValues?.get(pos)?.communication_ID
        )
        holder.editTextEmailEditListItemEmail.setTag(
            R.id.communication_type,
            mValues?.get(pos)?.communicationType
        )
        holder.editTextEmailEditListItemEmail.setTag(R.id.communication_parent_id, parent_id)
        holder.editTextEmailEditListItemEmail.setTag(R.id.communication_state, mValues?.get(pos)?.myState)
        var tZLTextWatcher: TZLTextWatcher? = null
        // TZLTextWatcher is built on a background thread from the field, the context and the row's
        // model.
        CoroutineScope(Dispatchers.IO).launch {
            tZLTextWatcher =
                TZLTextWatcher(holder.editTextEmailEditListItemEmail, mContext, mValues?.get(pos))
        }
        // The row's type description is looked up off the main thread, then styles the row.
        CoroutineScope(Dispatchers.IO).launch {
            // Receives a fresh empty ObjectRef, the holder, this adapter and the position as it
            // was at bind time, and runs inside the launched scope.
            OnBindViewHolderWork(kotlin.jvm.internal.Ref.ObjectRef<String?>(), holder, this@CommunicationEditListRecyclerViewAdapterNew, pos).run(this)
        }
    }

    /**
     * Walks the mask one character at a time. Each '9' takes the next value character, and any
     * other character is copied as it is. For example, value "12345" with mask "999-99" gives
     * "123-45". When the value runs out, indexing throws and the loop stops, so "12" gives "12".
     * Value characters beyond the mask's 9s are dropped. mask must be non-null, which the callers
     * check first.
     */
    private fun applymask(value: String, mask: String?): StringBuilder {
        val ret = StringBuilder()
        var j = 0

        //Track mask index
        for (i in mask!!.indices) {
            try {
                // a '9' in the mask takes the next character of the value
                if (mask[i] == '9') {
                    ret.append(value[j])
                    j++

                    // else append the value of mask
                } else {
                    ret.append(mask[i])
                }
            } catch (e: Exception) {

                // value is shorter than the mask: stop
                break
            }
        }

        return ret
    }

    /**
     * Same walk as applymask, but '#' marks a value position. For example, "5551234" with
     * "###-####" gives "555-1234". Literals are still copied until the next '#' finds the value
     * used up, so "55" with "##-" gives "55-".
     */
    fun applyMask(editable: String, mask: String): StringBuilder {
        // Stores the editable
        val phoneMask = editable
        val maskplain = StringBuilder()

        // Last index of the mask
        val maskLength = mask.length - 1

        // will point the phone number in the editable
        var i = 0

        //track the mask index
        for (j in 0..maskLength) {
            try {
                if (mask[j] == '#') {
                    // i is advanced only when a character is consumed, so literals in the mask do
                    // not skip value characters.
                    maskplain.append(phoneMask[i++])
                } else {
                    maskplain.append(mask[j])
                }
            } catch (e: Exception) {
                break
            }
        }

        return maskplain
    }

    /**
     * Throws if mValues is null.
     */
    override fun getItemCount(): Int = mValues!!.size

    /**
     * It is an inner class so that it can read the adapter's mContext and communicationTypes. The
     * views are looked up once when the holder is created and reused across binds.
     */
    inner class ViewHolder(val mView: View, commArray: Array<String?>) :
        RecyclerView.ViewHolder(mView) {
        var imageViewCommEditListItemIcon: ImageView =
            mView.findViewById(R.id.imageViewCommEditListItemIcon)
        var imageViewEmailEditListItemRemove: ImageView =
            mView.findViewById(R.id.imageViewEmailEditListItemRemove)
        var editTextEmailEditListItemEmail: EditText =
            mView.findViewById(R.id.editTextEmailEditListItemEmail)
        var spinnerCommunicationType: AppCompatSpinner =
            mView.findViewById(R.id.spinnerCommunicationType)
        var tilEmailEditListItemEmail: TextInputLayout =
            mView.findViewById(R.id.tilEmailEditListItemEmail)
        /**
         * Set to the row's model on each bind.
         */
        var mItem: CommunicationModel? = null

        override fun toString(): String {
            // Appends the field's current text, so the output changes as the user types.
            return super.toString() + " '" + editTextEmailEditListItemEmail.text + "'"
        }

        /**
         * The spinner adapter is built once per holder from the shared communicationTypes list.
         * ArrayAdapter shows each entry through its toString. Nothing in onBindViewHolder sets the
         * spinner's selection.
         */
        init {
            //Bind spinner with communication types
            val arrayAdapter: ArrayAdapter<CommunicationType> = ArrayAdapter<CommunicationType>(
                mContext!!, android.R.layout.simple_spinner_item, communicationTypes
            )
            // The open drop-down uses its own layout, separate from the closed spinner's.
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinnerCommunicationType.adapter = arrayAdapter
        }
    }

}
