/*
 * Callbacks from DropdownListRecyclerViewAdapter, for a chosen line item or for a combo row's text
 * with its field detail.
 */
package com.jalvovex.core.ui.customfields

import com.jalvovex.core.model.CustomFieldDetail
import com.jalvovex.core.model.CustomListLineItemModel

interface OnListInteractionListener {
    fun onListFragmentInteraction(value: CustomListLineItemModel)
    fun onListComboFragmentInteraction(data: String,customFieldModel: CustomFieldDetail)
}
