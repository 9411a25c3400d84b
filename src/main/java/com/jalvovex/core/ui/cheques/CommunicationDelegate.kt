/*
 * Callback contract for a list to report an item being selected or saved, by position.
 */
package com.jalvovex.core.ui.cheques

public interface CommunicationDelegate {

    fun onItemSelected(model: Any?, position: Int)
    public fun onItemSaved(model: Any?, position: Int)
}
