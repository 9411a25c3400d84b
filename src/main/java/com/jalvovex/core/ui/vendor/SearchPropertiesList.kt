/*
 * Holds four vendor field names, in fixed order, for search.
 */
package com.jalvovex.core.ui.vendor

class SearchPropertiesList : ArrayList<String>() {
    init {
        add("Company")
        add("FirstName")
        add("LastName")
        add("VendorID")
    }
}
