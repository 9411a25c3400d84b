/*
 * Styles one communication row of the edit list from the type description held in the shared Ref,
 * then attaches the row's listeners. A when block takes the first branch whose test matches and
 * sets the icon, keyboard type, spinner position and field hint. The listeners for touch,
 * selection, text and remove are attached only after that. The adapter's spinnerTouchedByUser flag
 * is shared state: every branch clears it before its programmatic spinner selection, and a touch
 * on the spinner sets it again. The Ref must already hold the looked-up description before run is
 * called, as OnBindViewHolderWork ensures.
 */
package com.jalvovex.core.ui.address.communication

import android.text.InputType
import android.view.MotionEvent
import android.view.View.OnTouchListener
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.address.communication.CommunicationEditListRecyclerViewAdapterNew.ViewHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the description Ref, the row's holder, the adapter and the row position; pos is captured
 * once here and is used later by the remove click handler.
 */
class HolderDescriptionUpdate(
    private val description: Ref.ObjectRef<String?>,
    private val holder: ViewHolder,
    private val adapter: CommunicationEditListRecyclerViewAdapterNew,
    private val pos: Int
) {
    fun run() {
        when {
            // Email, Skype, Web and Work compare the lowercased description to a fixed literal; a
            // null description lowercases to null and the nullable equals returns false, so these
            // tests never throw.
            description.element?.lowercase().equals("email")
            -> {
                holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_email_black_24dp)
                holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                val commArray = adapter.commArray
                // Every branch uses this scan: it finds the spinner index of the description by
                // comparing against commArray case-insensitively, skipping null entries. Example:
                // with commArray Email, Fax, Home and description fax, it stops at i = 1; with no
                // match, i ends equal to the array size.
                var i = 0
                for (commStr in commArray) {
                    if (commStr != null && commStr.equals(description.element, true)) {
                        break
                    }
                    i++
                }
                // Cleared right before the programmatic selection, so the flag reports that change
                // as not user-driven; only the touch listener below sets it back to true.
                adapter.spinnerTouchedByUser = false
                holder.spinnerCommunicationType.setSelection(i, false)
                // Email, Other, Skype, Web and Work hints use the enum constant's name, while Fax,
                // Home, Mobile and Phone hints use the main label that labelStore returns for that
                // type.
                holder.tilEmailEditListItemEmail.hint = Enums.CommunicationType.Email.name
            }
            // Fax, Home, Mobile, Other and Phone match the description case-insensitively against
            // labelStore's main label for the type. The null check comes first, so labelStore is
            // dereferenced only for a non-null description, and a null labelStore then throws
            // through !!.
            description.element != null && description.element.equals(adapter.labelStore!!.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Fax.toString()), true)
            -> {
                holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone)
                holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_PHONE
                val commArray = adapter.commArray
                var i = 0
                for (commStr in commArray) {
                    if (commStr != null && commStr.equals(description.element, true)) {
                        break
                    }
                    i++
                }
                adapter.spinnerTouchedByUser = false
                holder.spinnerCommunicationType.setSelection(i, false)
                holder.tilEmailEditListItemEmail.hint = adapter.labelStore!!.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Fax.toString())
            }
            description.element != null && description.element.equals(adapter.labelStore!!.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Home.toString()), true)
            -> {
                holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_home_black_24dp)
                holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_PHONE
                val commArray = adapter.commArray
                var i = 0
                for (commStr in commArray) {
                    if (commStr != null && commStr.equals(description.element, true)) {
                        break
                    }
                    i++
                }
                adapter.spinnerTouchedByUser = false
                holder.spinnerCommunicationType.setSelection(i, false)
                holder.tilEmailEditListItemEmail.hint = adapter.labelStore!!.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Home.toString())
            }
            description.element != null && description.element.equals(adapter.labelStore!!.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Mobile.toString()), true)
            -> {
                holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone)
                holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_PHONE
                val commArray = adapter.commArray
                var i = 0
                for (commStr in commArray) {
                    if (commStr != null && commStr.equals(description.element, true)) {
                        break
                    }
                    i++
                }
                adapter.spinnerTouchedByUser = false
                holder.spinnerCommunicationType.setSelection(i, false)
                holder.tilEmailEditListItemEmail.hint = adapter.labelStore!!.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Mobile.toString())
            }
            description.element != null && description.element.equals(adapter.labelStore!!.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Other.toString()), true)
            -> {
                // Other shares the empty-list icon and plain-text input with the fallback branch;
                // only its hint differs.
                holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_empty_list)
                holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT
                val commArray = adapter.commArray
                var i = 0
                for (commStr in commArray) {
                    if (commStr != null && commStr.equals(description.element, true)) {
                        break
                    }
                    i++
                }
                adapter.spinnerTouchedByUser = false
                holder.spinnerCommunicationType.setSelection(i, false)
                holder.tilEmailEditListItemEmail.hint = Enums.CommunicationType.Other.name
            }
            description.element != null && description.element.equals(adapter.labelStore!!.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Phone.toString()), true)
            -> {
                holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone)
                holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_PHONE
                val commArray = adapter.commArray
                var i = 0
                for (commStr in commArray) {
                    if (commStr != null && commStr.equals(description.element, true)) {
                        break
                    }
                    i++
                }
                adapter.spinnerTouchedByUser = false
                holder.spinnerCommunicationType.setSelection(i, false)
                holder.tilEmailEditListItemEmail.hint = adapter.labelStore!!.getMainLabelFor(Enums.ModuleNames.communications, Enums.CommunicationType.Phone.toString())
            }
            // Because the when stops at its first match, this literal check and the ones after it
            // run only once every labelStore comparison has failed.
            description.element?.lowercase().equals("skype")
            -> {
                holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_dialer_sip_black_24dp)
                holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                val commArray = adapter.commArray
                var i = 0
                for (commStr in commArray) {
                    if (commStr != null && commStr.equals(description.element, true)) {
                        break
                    }
                    i++
                }
                adapter.spinnerTouchedByUser = false
                holder.spinnerCommunicationType.setSelection(i, false)
                holder.tilEmailEditListItemEmail.hint = Enums.CommunicationType.Skype.name
            }
            description.element?.lowercase().equals("web")
            -> {
                holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_web_black_24dp)
                holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT
                val commArray = adapter.commArray
                var i = 0
                for (commStr in commArray) {
                    if (commStr != null && commStr.equals(description.element, true)) {
                        break
                    }
                    i++
                }
                adapter.spinnerTouchedByUser = false
                holder.spinnerCommunicationType.setSelection(i, false)
                holder.tilEmailEditListItemEmail.hint = Enums.CommunicationType.Web.name
            }
            description.element?.lowercase().equals("work")
            -> {
                holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone)
                holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_PHONE
                val commArray = adapter.commArray
                var i = 0
                for (commStr in commArray) {
                    if (commStr != null && commStr.equals(description.element, true)) {
                        break
                    }
                    i++
                }
                adapter.spinnerTouchedByUser = false
                holder.spinnerCommunicationType.setSelection(i, false)
                holder.tilEmailEditListItemEmail.hint = Enums.CommunicationType.Work.name
            }
            else -> {
                // Reached for a null description or one that matches no branch; the row gets the
                // generic icon and plain-text input.
                holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_empty_list)
                holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT
                val commArray = adapter.commArray
                var i = 0
                for (commStr in commArray) {
                    if (commStr != null && commStr.equals(description.element, true)) {
                        break
                    }
                    i++
                }
                adapter.spinnerTouchedByUser = false
                holder.spinnerCommunicationType.setSelection(i, false)
                // The hint shows the raw description, which is null when the lookup produced none.
                holder.tilEmailEditListItemEmail.hint = description.element
            }
        }

        // Sets the flag on ACTION_UP, so the selection that follows a touch counts as user-driven.
        holder.spinnerCommunicationType.setOnTouchListener( OnTouchListener() { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {

                // Will be true only when the user touches spinner
                adapter.spinnerTouchedByUser = true
            }
            // Returning false leaves the event unconsumed, so the spinner still opens and handles
            // the touch as usual.
            return@OnTouchListener false
        })

        // The listener is given the adapter and the holder, which carry the spinnerTouchedByUser
        // flag and the row item.
        holder.spinnerCommunicationType.onItemSelectedListener = CommunicationTypeSelectedListener(adapter, holder)

        holder.editTextEmailEditListItemEmail.addTextChangedListener(CommunicationTextWatcher(adapter, holder))

        // When the item has a communication_ID, it is marked Deleted and saved in the background
        // before the row leaves the list; an item without one is only dropped from the list.
        holder.imageViewEmailEditListItemRemove.setOnClickListener {
            if(holder.mItem?.communication_ID != null) {
                // myState stores the code from Enums.MyState.getCode, not the enum constant
                // itself.
                holder.mItem?.myState =
                    Enums.MyState.getCode(Enums.MyState.Deleted)
                // The save runs in a new CoroutineScope on Dispatchers.IO that is tied to no
                // lifecycle, so the click handler returns at once and the list update below does
                // not wait for the save.
                CoroutineScope(Dispatchers.IO).launch { saveCommunicationAndType(adapter, holder.mItem!!) }

            }
            // Removes the item at the position captured at bind time; a null mValues skips the
            // removal, but the notify calls below still run.
            adapter.mValues?.removeAt(pos)
            adapter.notifyItemRemoved(pos)
            // Rebinds the rows from the removed index to the end, counting with the new list size,
            // or 0 when mValues is null.
            adapter.notifyItemRangeChanged(pos, adapter.mValues?.size ?: 0)
            adapter.notifyDataSetChanged()
        }
        // consumes clicks on the row
        holder.mView.setOnClickListener {  }
    }

}
