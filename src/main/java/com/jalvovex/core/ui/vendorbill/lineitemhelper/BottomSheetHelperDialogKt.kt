@file:JvmName("BottomSheetHelperDialogKt")

package com.jalvovex.core.ui.vendorbill.lineitemhelper

private const val CANCELLABLESHEET = "is_cancellable"
/**
 * Argument key for the message text. BottomSheetPoTEHelperDialog keeps its own constant with the
 * same string.
 */
internal const val MESSAGE = "msg_items"
