/*
 * Adds a single-item lookup by guid to the paging contract.
 */
package com.jalvovex.core.crm.repositories

interface Repository : com.jalvovex.core.crm.repositories.PagingRepository {
    fun getItem(guid: String): Any?
}
