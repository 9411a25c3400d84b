/*
 * Up-navigation handler that always returns false, leaving the event unhandled.
 */
package com.jalvovex.core.crm.ui

@Suppress("UNUSED_LAMBDA_EXPRESSION","KotlinConstantConditions","RedundantSuppression")
object DefaultNavigateUpHandler: () -> Boolean {
    override fun invoke() = false
}
