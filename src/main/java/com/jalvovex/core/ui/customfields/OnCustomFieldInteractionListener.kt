/*
 * Callback that receives the whole updated list of custom field objects.
 */
package com.jalvovex.core.ui.customfields

import com.jalvovex.core.model.CustomFieldFullObject

interface OnCustomFieldInteractionListener {
    fun onCustomFieldInteraction(updatedCustomFieldArray: ArrayList<CustomFieldFullObject>)
}
