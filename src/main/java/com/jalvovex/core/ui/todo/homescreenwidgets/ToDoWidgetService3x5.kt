package com.jalvovex.core.ui.todo.homescreenwidgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.AdapterView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.ToDoModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

class ToDoWidgetService3x5 : RemoteViewsService() {
  override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
    return ToDoWidgetItemFactory(applicationContext, intent)
  }

  inner class ToDoWidgetItemFactory(
    val context: Context,
    intent: Intent
  ) : RemoteViewsFactory {
    private var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Shared between the IO coroutine that assigns it and the view methods that read it. It is
     * null before the first successful fetch.
     */
    var toDoList: List<ToDoModel>? = null
    private var loadJob: Job? = null

    init {
      this.appWidgetId = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
      )
    }

    override fun onCreate() {
      initialise()
    }

    /**
     * The join blocks this call until the fetch, sort and local insert finish. If initialise
     * started no job, the previous job or null makes the join immediate.
     */
    override fun onDataSetChanged() {
      initialise()
      runBlocking { loadJob?.join() }
    }

    override fun onDestroy() {

    }

    /**
     * Returns the list size limited to three: 7 tasks give 3, 1 task gives 1, and no list gives 0.
     */
    override fun getCount(): Int {
      var value = 0
      if (toDoList.isNullOrEmpty()) {
        value = 0
      } else {
        // The widget shows at most three items
        value = if (toDoList!!.size >= 3) 3 else toDoList!!.size
      }
      return value
    }

    override fun getViewAt(position: Int): RemoteViews? {
      var remoteViews: RemoteViews? = null
      if (position == AdapterView.INVALID_POSITION || toDoList.isNullOrEmpty()) {
        return null
      } else {
        remoteViews =
          RemoteViews(context.packageName, R.layout.app_widget_todo_list_item)
        val todoModel = toDoList!![position]
        remoteViews.setTextViewText(R.id.widgetToDoDesc, todoModel.subject)
        // The due date appears only when both the preference and an end date are present. It is
        // parsed to local time and printed as month/day.
        if (SharedPrefs.getShowToDoWidgetWeeksOrDays(context) && todoModel.endDate != null) {
          val dueDate =
            DateUtils.tryToParseCoreFormattedUTCDateToLocalDateNoteSpecific(todoModel.endDate!!)
              .toString("MM/dd")
          remoteViews.setViewVisibility(R.id.widgetToDoDate, View.VISIBLE)
          remoteViews.setTextViewText(R.id.widgetToDoDate, dueDate)
        }
        // Tasks due today are shown in bold
        if (todoModel.endDate != null && DateUtils.tryToParseCoreFormattedUTCDateToLocalDateNoteSpecific(todoModel.endDate!!).dayOfYear == DateTime.now().dayOfYear) {
          // Runs only for tasks whose end date falls on today's day of year. The bold span covers
          // the full subject and overwrites the earlier plain text.
          val spannable = SpannableString(todoModel.subject!!)
          spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            todoModel.subject!!.length,
            0
          )
          remoteViews.setTextViewText(R.id.widgetToDoDesc, spannable)
        }
        // Null priority becomes 0. The value is matched against the High, Medium and Low ordinals,
        // and anything else keeps the default background.
        val priority = todoModel.priority ?: 0
        if (priority == Enums.Priority.High.ordinal) {
          remoteViews.setInt(
            R.id.toDoWidgetStatus,
            "setBackgroundResource",
            R.drawable.round_list_core_version_detail_background_with_border_red
          )
        } else if (priority == Enums.Priority.Medium.ordinal) {
          remoteViews.setInt(
            R.id.toDoWidgetStatus,
            "setBackgroundResource",
            R.drawable.round_list_core_version_detail_background_with_border_yellow
          )
        } else if (priority == Enums.Priority.Low.ordinal) {
          remoteViews.setInt(
            R.id.toDoWidgetStatus,
            "setBackgroundResource",
            R.drawable.round_list_core_version_detail_background_with_border_green
          )
        }
        // The fill-in intent merges with the list's click template and gives the task ID, the
        // edit_mode value and the parcelled model to whatever the tap opens.
        val fillIntent = Intent()
        fillIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", todoModel?.toDoTask_ID)
        fillIntent.putExtra("todo_files_code_opening_mode_value", "edit_mode")
        fillIntent.putExtra(
          "com.jalvovex.core.ui.key_model",
          todoModel as Parcelable
        )
        remoteViews.setOnClickFillInIntent(R.id.topAppWidgetContainer, fillIntent)
      }
      return remoteViews
    }

    override fun getLoadingView(): RemoteViews? {
      return null
    }

    override fun getViewTypeCount(): Int {
      return 1
    }

    override fun getItemId(position: Int): Long {
      return position.toLong()
    }

    override fun hasStableIds(): Boolean {
      return true
    }


    private fun initialise() {
      // Skips the fetch when offline, so the widget keeps showing the last loaded list.
      if (!Utils.isInternetAvailablity(context)) {
        return
      }
      loadJob = CoroutineScope(Dispatchers.IO).launch {
        try {
          val url: String =
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//ToDoTask/ToDoTasks/"
          val isOfflineModeEnabled: Boolean = false
          val shouldSendArray = false
          val typeHeadersForCache: MutableMap<String, String>? = null
          val response: Any? = CoreNetworkUtils().post(
            url,
            context,
            CoreSyncFilterUtil.buildFilterHomeScreenWidgetToDos(context),
            Array<ToDoModel>::class.java,
            "POST",
            isOfflineModeEnabled,
            shouldSendArray,
            typeHeadersForCache
          )
          // The safe cast turns an unexpected or missing response into null, which leaves the
          // stored list untouched.
          val filterList = response as? Array<ToDoModel>
          if (filterList != null) {
            // Sorting puts null end dates first, then ascending dates. The sorted list is what
            // gets inserted locally.
            toDoList = filterList.toList().sortedBy { it.endDate }
            ToDoCRUD.insertBulk(context, toDoList!!.toList())
          }
        } catch (e: Exception) {
          // Errors are swallowed after printing, and the previous list remains.
          e.printStackTrace()
        }
      }

    }
  }
}
