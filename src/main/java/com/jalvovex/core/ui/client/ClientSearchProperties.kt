package com.jalvovex.core.ui.client

// Client fields matched by the client list search
class ClientSearchProperties : ArrayList<String>() {

    /**
     * Filled once, in this order, at construction. As an ArrayList it can still be changed
     * afterwards.
     */
    init {
        add("Company")
        add("ClientID")
        add("FirstName")
        add("LastName")
    }
}
