/*
 * Callbacks for a drop-down custom field being opened, with a combo flag, or given edited text.
 */
package com.jalvovex.core.ui.customfields

import com.jalvovex.core.model.CustomFieldDetail

interface OnCustomFieldItemClicked {
    fun onCustomFieldDropDownClick(customFieldModel: CustomFieldDetail,isCombo:Boolean)
    fun onCustomFieldDropDownEdit(data : String, customFieldModel: CustomFieldDetail)
}
