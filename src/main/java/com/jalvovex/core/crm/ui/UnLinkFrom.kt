/*
 * Defines three fixed constants with no extra state or methods.
 */
package com.jalvovex.core.crm.ui

enum class UnLinkFrom {
 FROM_WON,NOT_FROM_WON,UPDATE_PROJECT
}
