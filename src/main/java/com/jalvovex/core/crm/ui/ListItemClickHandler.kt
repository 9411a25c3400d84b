/*
 * Callback for reacting to a list item selected by its string id.
 */
package com.jalvovex.core.crm.ui

interface ListItemClickHandler {
    fun onListItemClickedListener(id:String)
}
