/*
 * Feeds a Paging pager of purchase orders by fetching pages from the server and caching them in
 * the Room database. The pager calls load for REFRESH, PREPEND and APPEND, and the mediator keeps
 * the next page number in its own page field, which a refresh resets and each non-empty response
 * advances. Each page of orders and their workflow states is written in one transaction. The
 * listed network and server exceptions become MediatorResult.Error, and a denied-by-server failure
 * also sends a local broadcast.
 */
package com.jalvovex.core.ui.purchaseorder

import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.jalvovex.core.crm.models.dao.WorkflowStatesDao
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.ui.purchaseorder.Dao.PurchaseOrderDao
import com.jalvovex.core.ui.purchaseorder.network.getPurchaseOrderlist
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

@OptIn(ExperimentalPagingApi::class)
class PagerRemoteMediator(
  private val db: CoreRoomDatabase,
  val context: Context?,
  val parentID: String? = null,
  val entryType: Enums.ModuleNames? = null,
  val searchQuery: String? = null,
  val periodFilter: Triple<Int, String, String>? = null,
  val apiFilter: ApiFilter = ApiFilter()
) : RemoteMediator<Int, Any>() {
  // Next page to request; -1 once the server has no more results
  var page: Int = 0
  private val purchaseOrderDao: PurchaseOrderDao = db.puchaseOrderDao()
  private val workflowStatesDao: WorkflowStatesDao = db.workflowStateDao()

  override suspend fun load(loadType: LoadType, state: PagingState<Int, Any>): MediatorResult {
    return try {
      val loadKey = when (loadType) {
        LoadType.REFRESH -> {
          page = 0
          0
        }
        // Only forward paging is supported: later pages are appended after the first, so PREPEND
        // ends at once.
        LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
        LoadType.APPEND -> {
          when (page) {
            -1 -> return MediatorResult.Success(endOfPaginationReached = true)
            else -> page
          }

        }
      }
      // Runs the fetch on the IO dispatcher and waits for its result; context must be non-null
      // here.
      val response = CoroutineScope(Dispatchers.IO).async {
        getPurchaseOrderlist(context!!, loadKey, searchQuery, apiFilter, periodFilter)
      }.await()
      // A null or empty page marks the end: page becomes -1, so later APPENDs stop without a
      // request. Example: a refresh fetches page 0 with results, page becomes 1, and the next
      // APPEND asks for page 1.
      if (response.isNullOrEmpty()) {
        page = -1
      } else {
        page = loadKey + 1
      }
      db.withTransaction {
        if (loadType == LoadType.REFRESH) {
          // Clearing only on refresh, in the same transaction as the insert, replaces the old
          // cache with page 0 in one step.
          purchaseOrderDao.deleteAll()
        }
        response?.toList()?.forEach { model ->

          model.workflowState?.forEach {
            // Each workflow state gets its order's ID before insert, so it can be matched back to
            // that order.
            it.linked_entity_id = model.purchaseOrder_ID
          }
          model.workflowState?.let { workflowStatesDao.insertAll(it) }
        }
        if (response != null) {
          purchaseOrderDao.insertAll(response.toList())
        }
      }
      MediatorResult.Success(endOfPaginationReached = response == null || response.isEmpty())

    } catch (e: IOException) {
      e.printStackTrace()
      MediatorResult.Error(e)
    } catch (e: IOGeneralException) {
      e.printStackTrace()

      MediatorResult.Error(e)
    } catch (e: UnauthorizedException) {
      e.printStackTrace()

      MediatorResult.Error(e)
    } catch (e: NotFound404Exception) {
      e.printStackTrace()
      MediatorResult.Error(e)
    } catch (e: ServerException) {
      e.printStackTrace()
      MediatorResult.Error(e)
    } catch (e: TimeoutException) {
      e.printStackTrace()
      MediatorResult.Error(e)
    } catch (e: DeniedByServerException) {
      e.printStackTrace()
      // Besides the error result, receivers registered for this action learn that the server
      // refused the request; this also needs a non-null context.
      val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_PO")
      LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
      MediatorResult.Error(e)
    } catch (e: ExpectationFailedException) {
      e.printStackTrace()
      MediatorResult.Error(e)
    }
  }

}
