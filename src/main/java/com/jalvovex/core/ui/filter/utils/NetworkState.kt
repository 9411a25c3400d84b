package com.jalvovex.core.ui.filter.utils

/**
 * The load state of a paged list: running, done, or failed with a message.
 */
data class NetworkState(val status: Status, val msg: String? = null) {

    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)
    }
}
