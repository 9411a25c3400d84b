/*
 * Reacts to a new choice in one row's communication type spinner by reconfiguring that row of the
 * edit list. The listener is built with the adapter and one view holder. It acts only when the
 * adapter reports that the user touched the spinner. It then marks the row's edit text as changed,
 * copies the chosen label into the hint, and maps the selected CommunicationType id to an Enums
 * value. That value picks the icon, the keyboard input type and the adapter's type object, which
 * is stored under the communication_type tag, and then the text is emptied. The edit text's tags
 * hold the row's state and type for code that reads the row later.
 */
package com.jalvovex.core.ui.address.communication

import android.text.InputType
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatTextView

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums

/**
 * Each instance is bound to a single view holder, so every row needs its own listener. The adapter
 * supplies the touch flag and the shared type objects that are stored on the row.
 */
class CommunicationTypeSelectedListener(
    private val adapter: CommunicationEditListRecyclerViewAdapterNew,
    private val holder: CommunicationEditListRecyclerViewAdapterNew.ViewHolder
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // When the adapter's flag is false the selection changes nothing: the row is not marked,
        // its hint and icon stay, and its text is kept. This covers selections made while that
        // flag is cleared.
        if (adapter.spinnerTouchedByUser) {
            // A row whose state tag equals the New code keeps that state. Any other value,
            // including no tag at all, becomes Dirty. For example, a stored row switched from
            // Phone to Email is marked Dirty, while a freshly added row stays New.
            if (holder.editTextEmailEditListItemEmail.getTag(R.id.communication_state) !=
                Enums.MyState.getCode(Enums.MyState.New)
            )
                holder.editTextEmailEditListItemEmail.setTag(
                    R.id.communication_state,
                    Enums.MyState.getCode(Enums.MyState.Dirty)
                )
            // The hint becomes the label shown for the chosen item. This throws ClassCastException
            // if the item view is not an AppCompatTextView. With no item view the hint is left as it is.
            if (view != null)
                holder.tilEmailEditListItemEmail.hint = (view as AppCompatTextView).text
            // The spinner's selected item must be a non-null CommunicationType, otherwise this
            // cast throws.
            val communicationType = parent.selectedItem as CommunicationType
            val typeId = communicationType.id
            // The Long id is narrowed to Int before the lookup, so an id outside the Int range
            // wraps around to a different code.
            val enumType = Enums.CommunicationType.fromCode(typeId.toInt())
            // Switch icon, keyboard and stored type to match the chosen communication type
            when (enumType) {
                // Email and Skype use the same email address keyboard and differ only in their
                // icon and the type object stored in the tag.
                Enums.CommunicationType.Email -> {
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_email_black_24dp)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypeEmail
                    )
                    // Setting one space and then an empty string leaves the field empty. Text
                    // listeners see a non-empty value followed by an empty one, even if the field
                    // was already empty. The same pair ends every branch, so changing the type
                    // always discards what was typed.
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
                Enums.CommunicationType.Skype -> {
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_dialer_sip_black_24dp)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypeSkype
                    )
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
                // Phone, Fax, Home, Work and Mobile all use the same phone icon and the phone
                // keyboard. Only the adapter object stored under communication_type tells these
                // five apart.
                Enums.CommunicationType.Phone -> {
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_PHONE
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypePhone
                    )
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
                Enums.CommunicationType.Fax -> {
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_PHONE
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypeFax
                    )
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
                Enums.CommunicationType.Home -> {
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_PHONE
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypeHome
                    )
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
                Enums.CommunicationType.Work -> {
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_PHONE
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypeWork
                    )
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
                Enums.CommunicationType.Mobile -> {
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_address_phone)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_PHONE
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypeMobile
                    )
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
                // Web uses the URL variation of the text keyboard.
                Enums.CommunicationType.Web -> {
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_web_black_24dp)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypeWeb
                    )
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
                // Other and NotDefined look identical on screen, with the empty list icon and a
                // plain text keyboard, but store different type objects.
                Enums.CommunicationType.Other -> {
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_empty_list)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypeOther
                    )
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
                Enums.CommunicationType.NotDefined -> {
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_empty_list)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypeNotDefined
                    )
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
                else -> {
                    // Any other result of fromCode falls back to the NotDefined settings, so an
                    // unlisted type is stored as commTypeNotDefined.
                    holder.imageViewCommEditListItemIcon.setImageResource(R.drawable.ic_empty_list)
                    holder.editTextEmailEditListItemEmail.inputType = InputType.TYPE_CLASS_TEXT
                    holder.editTextEmailEditListItemEmail.setTag(
                        R.id.communication_type,
                        adapter.commTypeNotDefined
                    )
                    holder.editTextEmailEditListItemEmail.setText(" ")
                    holder.editTextEmailEditListItemEmail.setText("")
                }
            }
        }
    }

    /**
     * Required by the interface. When the selection is cleared, the row's icon, tags and text stay
     * as they were.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
