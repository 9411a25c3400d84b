/*
 * Watches edits in one row of the communication list, copies the typed text into that row's model
 * item and starts a background save. The save is chosen by the field's state tag: Dirty, Old, or
 * anything else, which is treated as a new entry. After that it looks up a display mask for the
 * item's communication type from the adapter's labelStore, turns its placeholder characters into
 * '#' and stores it in adapter.mask. When an edit added or removed characters, it rewrites the
 * whole field through adapter.applyMask. beforeTextChanged must run before each afterTextChanged
 * because it sets the flags that the masking step reads.
 */
package com.jalvovex.core.ui.address.communication

import android.text.Editable
import android.text.TextWatcher

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CommunicationTypeModel

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bound to one holder, whose adapterPosition is read again on every edit, so the item it updates
 * follows the row's current position.
 */
class CommunicationTextWatcher(private val adapter: CommunicationEditListRecyclerViewAdapterNew, private val holder: CommunicationEditListRecyclerViewAdapterNew.ViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Backspace gives count=1, after=0, so isDeleting is true and isRunning false; typing one
        // digit gives count=0, after=1, so isRunning is true. A one-for-one replacement leaves
        // both false, and the masking step at the end then does nothing.
        isDeleting = count > after
        isRunning = count < after
    }

    private var isDeleting: Boolean = false

    private var isRunning: Boolean = false

    /**
     * Holds the last result of adapter.applyMask; it is kept between calls and overwritten before
     * each use.
     */
    private var reapplyMask: StringBuilder? = null

    override fun afterTextChanged(editable: Editable) {

        // If item is null, the ?. assignments below do nothing, but the else branch's !! at the
        // type lookup throws.
        val item = adapter.mValues?.get(holder.adapterPosition)

        // The tag is compared by equals with the Int code of Dirty, so it has to hold the boxed
        // code and not the enum value.
        if (holder.editTextEmailEditListItemEmail.getTag(R.id.communication_state)?.equals(Enums.MyState.getCode(Enums.MyState.Dirty)) == true) {
            // The trim predicate strips leading and trailing characters up to and including space,
            // so control characters go too.
            item?.value = editable.toString().trim { it <= ' ' }
            item?.myState = holder.editTextEmailEditListItemEmail.getTag(R.id.communication_state) as Int
            item?.communicationType = holder.editTextEmailEditListItemEmail.getTag(R.id.communication_type) as CommunicationTypeModel
            // Each keystroke launches its own coroutine on Dispatchers.IO in a fresh scope that is
            // not tied to the view's lifecycle.
            CoroutineScope(Dispatchers.IO).launch { saveCommunicationAfterTextChanged(item, adapter) }
        } else if (holder.editTextEmailEditListItemEmail.getTag(R.id.communication_state)?.equals(Enums.MyState.getCode(Enums.MyState.Old)) == true) {
            item?.value = editable.toString().trim { it <= ' ' }
            item?.communicationType = holder.editTextEmailEditListItemEmail.getTag(R.id.communication_type) as CommunicationTypeModel
            // The item becomes Dirty, but the view's tag is not changed here, so later edits keep
            // coming through this Old branch.
            item?.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
            CoroutineScope(Dispatchers.IO).launch { saveCommunicationAfterTextChangedAlt(item, adapter) }
        } else {
            // Any other tag, or none at all, makes the row a new entry.
            var replacedText = editable.toString()
            // Phone-like types keep only letters and digits, so "(555) 123-4567" becomes
            // "5551234567"; Email, Skype and Web keep the text as typed, untrimmed.
            when (Enums.CommunicationType.fromCode(item?.communicationType?.systemTypeID!!)) {
                Enums.CommunicationType.Email -> {

                }
                Enums.CommunicationType.Phone -> {
                    replacedText = editable.toString().replace("[^a-zA-Z0-9]".toRegex(), "")
                }
                Enums.CommunicationType.Mobile -> {
                    replacedText = editable.toString().replace("[^a-zA-Z0-9]".toRegex(), "")
                }
                Enums.CommunicationType.Home -> {
                    replacedText = editable.toString().replace("[^a-zA-Z0-9]".toRegex(), "")
                }
                Enums.CommunicationType.Other -> {
                    replacedText = editable.toString().replace("[^a-zA-Z0-9]".toRegex(), "")
                }
                Enums.CommunicationType.Fax -> {
                    replacedText = editable.toString().replace("[^a-zA-Z0-9]".toRegex(), "")
                }
                Enums.CommunicationType.Skype -> {

                }
                Enums.CommunicationType.Web -> {

                }
                Enums.CommunicationType.Work -> {
                    replacedText = editable.toString().replace("[^a-zA-Z0-9]".toRegex(), "")
                }
                else -> {
                }
            }
            item?.value = replacedText
            var isNew = false
            // An id is assigned only once, so the first keystroke goes to insertCommunicationFirst
            // and later ones go to insertCommunicationSecond.
            if (item?.communication_ID == null) {
                item?.communication_ID = UUID.randomUUID().toString()
                isNew = true
            }
            item?.address_ID = adapter.parent_id
            // The type from the tag replaces the type that chose the cleanup branch above.
            item?.communicationType = holder.editTextEmailEditListItemEmail.getTag(R.id.communication_type) as CommunicationTypeModel
            item?.myState = Enums.MyState.getCode(Enums.MyState.New)
            if (isNew) {
                CoroutineScope(Dispatchers.IO).launch { insertCommunicationFirst(adapter, item) }
            } else {
                CoroutineScope(Dispatchers.IO).launch { insertCommunicationSecond(adapter, item) }
            }
        }

        // Resolve the mask for the communication type and turn its placeholder characters into '#'
        if (item?.communicationType?.systemTypeID == Enums.CommunicationType.Phone.code) {
            // If the mask has any digit, every digit becomes '#'; otherwise letters become '#';
            // otherwise '&' becomes '#'. For example "(999) 999-9999" becomes "(###) ###-####". A
            // mask of "none" is left as is.
            adapter.mask = adapter.labelStore!!.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Phone.toString())
            if (!adapter.mask.equals("none", ignoreCase = true)) {
                adapter.mask = if (adapter.mask?.matches(".*[0-9]+.*".toRegex()) == true) {
                    adapter.mask?.replace("[0-9]".toRegex(), "#")
                } else if (adapter.mask?.matches(".*[a-zA-Z]+.*".toRegex()) == true) {
                    adapter.mask?.replace("[A-Za-z]".toRegex(), "#")
                } else {
                    adapter.mask?.replace("[&]".toRegex(), "#")
                }
            }
        } else if (item?.communicationType?.systemTypeID == Enums.CommunicationType.Mobile.code) {
            adapter.mask = adapter.labelStore!!.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Mobile.toString())
            if (!adapter.mask.equals("none", ignoreCase = true)) {
                adapter.mask = if (adapter.mask?.matches(".*[0-9]+.*".toRegex()) == true) {
                    adapter.mask?.replace("[0-9]".toRegex(), "#")
                } else if (adapter.mask?.matches(".*[a-zA-Z]+.*".toRegex()) == true) {
                    adapter.mask?.replace("[A-Za-z]".toRegex(), "#")
                } else {
                    adapter.mask?.replace("[&]".toRegex(), "#")
                }
            }
        } else if (item?.communicationType?.systemTypeID == Enums.CommunicationType.Email.code) {
            // Email, Other, Web and Skype masks are used as returned, with no placeholder
            // conversion.
            adapter.mask = adapter.labelStore!!.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Email.toString())
        } else if (item?.communicationType?.systemTypeID == Enums.CommunicationType.Home.code) {
            // Home and Work are looked up by the fixed labels "Home Phone" and "Work Phone" rather
            // than by the enum name.
            adapter.mask = adapter.labelStore!!.getMaskFor(Enums.ModuleNames.communications, "Home Phone")
            if (!adapter.mask.equals("none", ignoreCase = true)) {
                adapter.mask = if (adapter.mask?.matches(".*[0-9]+.*".toRegex()) == true) {
                    adapter.mask?.replace("[0-9]".toRegex(), "#")
                } else if (adapter.mask?.matches(".*[a-zA-Z]+.*".toRegex()) == true) {
                    adapter.mask?.replace("[A-Za-z]".toRegex(), "#")
                } else {
                    adapter.mask?.replace("[&]".toRegex(), "#")
                }
            }
        } else if (item?.communicationType?.systemTypeID == Enums.CommunicationType.Fax.code) {
            adapter.mask = adapter.labelStore!!.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Fax.toString())
            if (!adapter.mask.equals("none", ignoreCase = true)) {
                adapter.mask = if (adapter.mask?.matches(".*[0-9]+.*".toRegex()) == true) {
                    adapter.mask?.replace("[0-9]".toRegex(), "#")
                } else if (adapter.mask?.matches(".*[a-zA-Z]+.*".toRegex()) == true) {
                    adapter.mask?.replace("[A-Za-z]".toRegex(), "#")
                } else {
                    adapter.mask?.replace("[&]".toRegex(), "#")
                }
            }
        } else if (item?.communicationType?.systemTypeID == Enums.CommunicationType.Work.code) {
            adapter.mask = adapter.labelStore!!.getMaskFor(Enums.ModuleNames.communications, "Work Phone")
            if (!adapter.mask.equals("none", ignoreCase = true)) {
                adapter.mask = if (adapter.mask?.matches(".*[0-9]+.*".toRegex()) == true) {
                    adapter.mask?.replace("[0-9]".toRegex(), "#")
                } else if (adapter.mask?.matches(".*[a-zA-Z]+.*".toRegex()) == true) {
                    adapter.mask?.replace("[A-Za-z]".toRegex(), "#")
                } else {
                    adapter.mask?.replace("[&]".toRegex(), "#")
                }
            }
        } else if (item?.communicationType?.systemTypeID == Enums.CommunicationType.Other.code) {
            adapter.mask = adapter.labelStore!!.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Other.toString())
        } else if (item?.communicationType?.systemTypeID == Enums.CommunicationType.Web.code) {
            adapter.mask = adapter.labelStore!!.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Web.toString())
        } else if (item?.communicationType?.systemTypeID == Enums.CommunicationType.Skype.code) {
            adapter.mask = adapter.labelStore!!.getMaskFor(Enums.ModuleNames.communications, Enums.CommunicationType.Skype.toString())
        } else {
            // An unknown type clears the mask, so the reformatting below is skipped.
            adapter.mask = ""
        }

        // Reformatting runs only for a non-null, non-empty mask that is not "none".
        if (adapter.mask != null && !adapter.mask.equals("", ignoreCase = true) && !adapter.mask.equals("none", ignoreCase = true)) {
            // On deletion the text is cut down to digits and '+' and masked again; letters kept by
            // the earlier cleanup are dropped here.
            if (isDeleting && !isRunning) {
                // Fetch the current string
                val currentString = editable.toString()
                // Strip the string of formatting
                val numbersOnly = currentString.replace("[^0-9\\+]".toRegex(), "")
                // Re-apply the mask
                reapplyMask = adapter.applyMask(numbersOnly, adapter.mask!!)

                try {
                    // If the masked result ends in a non-digit, such as a trailing separator, that
                    // character is removed from reapplyMask and the field is left untouched. An
                    // empty result makes get(-1) throw, which is caught below and also returns.
                    if (!Character.isDigit(reapplyMask!!.get(reapplyMask!!.length - 1))) {
                        reapplyMask!!.deleteCharAt(reapplyMask!!.length - 1)
                        return
                    }
                } catch (e: Exception) {
                    return
                }
                // Replace the string
                editable.replace(0, editable.length, reapplyMask)
            } else if (isRunning) {
                // Fetch the current string
                val currentString = editable.toString()
                // Strip the string of formatting
                val numbersOnly = currentString.replace("[^0-9\\+]".toRegex(), "")
                // On insertion, for example with mask "(###) ###-####", typing the fourth digit of
                // "5551" gives whatever applyMask builds from "5551" and that mask.
                reapplyMask = adapter.applyMask(numbersOnly, adapter.mask!!)

                // editable.replace calls this watcher again; the nested beforeTextChanged sets
                // fresh flags from the replacement's count and after.
                isRunning = false
                // Replace the string
                editable.replace(0, editable.length, reapplyMask)
            }
        }
    }

    /**
     * Left empty; all the work happens in beforeTextChanged and afterTextChanged.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }



}
