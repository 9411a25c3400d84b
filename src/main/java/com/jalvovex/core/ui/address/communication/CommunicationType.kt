package com.jalvovex.core.ui.address.communication

/**
 * Spinner item of the communication editor: the type's system id as text and its description,
 * which the spinner shows.
 */
class CommunicationType(val id: String, val name: String) {
    override fun toString(): String = name
}
