/*
 * Callback that receives a clicked list item's string id with its model.
 */
package com.jalvovex.core.crm.ui

interface ListItemClickHandlerItem {
    fun onListItemClickedListenerItem(id: String, model: Any)
}
