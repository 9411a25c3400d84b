/*
 * Callback that passes a nullable server exception and a nullable, untyped model.
 */
package com.jalvovex.core.ui

import com.jalvovex.core.model.exceptions.ServerException

interface OnUserInteraction {
    fun onUserInteractionListner(exception: ServerException?,model:Any?)
}
