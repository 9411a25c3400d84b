/*
 * Defines three journal entry types, each paired with its display text.
 */
package com.jalvovex.core.ui.generaljournal

enum class GeneralJournalType(val value: String) {
    Accrual("Accrual"),
    CashOnly("Cash Only"),
    AccrualAndCash("Accrual & Cash")
}
