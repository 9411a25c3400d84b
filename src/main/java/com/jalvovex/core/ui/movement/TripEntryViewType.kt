/*
 * Two view kinds, a date view and a text view.
 */
package com.jalvovex.core.ui.movement

enum class TripEntryViewType {
    DATE_VIEW,
    TEXT_VIEW
}
