/*
 * An ArrayList preloaded with FirstName and LastName, passed to remote contact searches.
 */
package com.jalvovex.core.ui.contacts

internal class SearchPropertiesList : ArrayList<String>() {
    init {
        add("FirstName")
        add("LastName")
    }
}
