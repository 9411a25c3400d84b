package com.jalvovex.core.ui.todo.homescreenwidgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.joda.time.DateTime

class ToDoWidgetService5x5 : RemoteViewsService() {

    /**
     * Each call builds a fresh factory on the application context, so it reads the widget id from
     * that request's intent.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val context: Context = applicationContext
        return ToDoWidgetItemFactory(context, intent)
    }

    inner class ToDoWidgetItemFactory(val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

        /**
         * Null until the first successful fetch. It is replaced as a whole and never mutated in
         * place, so a reader sees either the old list or the new one.
         */
        var toDoList: List<ToDoModel> ?= null
        private val appWidgetId: Int

        init {
            // INVALID_APPWIDGET_ID is used when the intent carries no widget id extra.
            appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        override fun onCreate() {
            initialise()
        }

        override fun onDataSetChanged() {
            initialise()
        }

        override fun onDestroy() {
        }

        override fun getCount(): Int {
            // Caps the list at ten rows: 14 to-dos give 10, 3 give 3, and a null or empty list
            // gives 0.
            return if (toDoList.isNullOrEmpty()) 0 else if (toDoList!!.size >= 10) 10 else toDoList!!.size //this returns the item count in the widget
        }

        override fun getViewAt(position: Int): RemoteViews? {
            if (position == -1 || toDoList.isNullOrEmpty()) {
                return null
            }
            val listItem = RemoteViews(context.packageName, R.layout.app_widget_todo_list_item)
            val toDo = toDoList!![position]

            listItem.setTextViewText(R.id.widgetToDoDesc, toDo?.subject) //subject

            // The date shows only when the preference is on and an end date exists. Otherwise this
            // code leaves the date view's visibility as the layout sets it.
            if (SharedPrefs.getShowToDoWidgetWeeksOrDays(context) && toDo?.endDate != null) {
                // For example, an end date that parses to the fifth of March is shown as 03/05.
                val `when` = DateUtils.tryToParseCoreFormattedUTCDateToLocalDateNoteSpecific(toDo!!.endDate!!).toString("MM/dd") //end date
                listItem.setViewVisibility(R.id.widgetToDoDate, View.VISIBLE)
                listItem.setTextViewText(R.id.widgetToDoDate, `when`)
            }

            // To-dos due today are shown in bold
            if (toDo?.endDate != null && DateUtils.tryToParseCoreFormattedUTCDateToLocalDateNoteSpecific(toDo!!.endDate!!).dayOfYear == DateTime.now().dayOfYear) {

                // Replaces the plain subject set above with a copy that is bold across its whole
                // length.
                val spanTxt = SpannableString(toDo?.subject!!)
                spanTxt.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    toDo?.subject!!.length,
                    0
                )
                listItem.setTextViewText(R.id.widgetToDoDesc, spanTxt)
            }

            // A missing priority counts as 0. A value matching none of the three ordinals leaves
            // the marker background as the layout defines it.
            when (toDo?.priority ?: 0) {
                Enums.Priority.High.ordinal -> {
                    listItem.setInt(
                        R.id.toDoWidgetStatus,
                        "setBackgroundResource",
                        R.drawable.round_list_core_version_detail_background_with_border_red
                    )
                }
                Enums.Priority.Medium.ordinal -> {
                    listItem.setInt(
                        R.id.toDoWidgetStatus,
                        "setBackgroundResource",
                        R.drawable.round_list_core_version_detail_background_with_border_yellow
                    )
                }
                Enums.Priority.Low.ordinal -> {
                    listItem.setInt(
                        R.id.toDoWidgetStatus,
                        "setBackgroundResource",
                        R.drawable.round_list_core_version_detail_background_with_border_green
                    )
                }
            }


            val extras = Intent() //this intent will be fired when we click any item.
            extras.putExtra("com.jalvovex.core.ui.KEY_GUID", toDo?.toDoTask_ID)
            extras.putExtra("todo_files_code_opening_mode_value", "edit_mode")
            extras.putExtra("com.jalvovex.core.ui.key_model", toDo as Parcelable)
            // The framework merges these extras into the collection's click template, so tapping a
            // row sends the GUID, the edit-mode flag and the model itself.
            listItem.setOnClickFillInIntent(R.id.topAppWidgetContainer, extras) //on click of the item it will fill the intent that you pass. We are passing extras intent.
            return listItem
        }

        /**
         * Ids are positions, so after a refetch the same id can refer to a different to-do.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        private fun initialise() {
            if (!Utils.isInternetAvailablity(context))
                return
            val job = CoroutineScope(Dispatchers.IO).launch {
                try {
                    val payload = CoreSyncFilterUtil.buildFilterHomeScreenWidgetToDos(context)
                    val resultData: Any? = CoreNetworkUtils().post(
                        AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//ToDoTask/ToDoTasks/",
                        context, payload, Array<ToDoModel>::class.java, "POST", false, false, null
                    )
                    val todoArray = resultData as? Array<ToDoModel>
                    if (todoArray != null) {
                        // Sorts ascending by endDate, with null end dates first, before the list
                        // is published and stored in bulk.
                        val todos = todoArray.toList().sortedBy { it.endDate }
                        toDoList = todos
                        ToDoCRUD.insertBulk(context, toDoList!!.toList())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Off the main thread the caller waits for the fetch, so the list is ready when it returns.
            if (Looper.myLooper() != Looper.getMainLooper()) runBlocking { job.join() }
        }
    }
}
