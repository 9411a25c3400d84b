/*
 * Names the receive-item modes, including a combined TE and EL case and NONE.
 */
package com.jalvovex.core.ui.vendorbill.lineitemhelper.models

//Vendor Bill Rec Items
enum class VBReceiveItemsType{
    TE_RECEIVE_ITEMS,
    EL_RECEIVE_ITEMS,
    BOTH_TE_EL_RECEIVE_ITEMS,
    PO_RECEIVE_ITEMS,
    NONE
}
