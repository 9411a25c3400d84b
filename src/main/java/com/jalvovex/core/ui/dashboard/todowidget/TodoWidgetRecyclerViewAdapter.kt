package com.jalvovex.core.ui.dashboard.todowidget

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.PaymentInfoDetail
import com.jalvovex.core.model.PurchaseOrderHistoryModel
import com.jalvovex.core.model.RetainerModel
import com.jalvovex.core.model.ToDoModel
import com.jalvovex.core.model.VendorBillingHistoryModel
import com.jalvovex.core.poseidon.sync.uploadsync.ToDoSyncUploadIntentService
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.todo.ToDoActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.Serializable

class TodoWidgetRecyclerViewAdapter(private val mContext: Context, items: List<ToDoModel>) :
    RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(items) {
    /**
     * Replaces the adapter's whole list instead of appending, so callers must pass every item to
     * show. notifyDataSetChanged then redraws all rows.
     */
    fun updateNextPage(items: List<ToDoModel>) {
        mObjects = items
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToDoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dash_todo_list_item, parent, false)
        return ToDoViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ToDoViewHolder

        // The listeners below read holder.mToDoModel when they fire, so they act on the model this
        // holder was last bound to.
        holder.mToDoModel = getItem(position) as ToDoModel
        setSelectable(isSelectable)
        val isActivated: Boolean = isItemChecked(position)
        holder.mView.isActivated = isActivated
        if(holder.mToDoModel!!.status!=null){
            holder.textViewDashBoardToDoStatus.visibility = View.VISIBLE
            holder.textViewDashBoardToDoStatus.text =
                mContext.resources.getStringArray(R.array.todo_status_array)[holder.mToDoModel!!.status!!]
        }
        else{
            holder.textViewDashBoardToDoStatus.visibility = View.GONE
        }

        // The owner and assignee IDs are shown as they are; in Kotlin a null ID is rendered as the
        // text "null".
        holder.textViewDashBoardToDoAssignedByToDate.text =
            "Assigned by " + holder.mToDoModel!!.ownerID.toString() + " to " + holder.mToDoModel!!.assignedToID
        holder.textViewDashBoardToDoDueDate.text =
            "Due " + DateUtils.parseAndFormatAsLongDate(holder.mToDoModel!!.endDate, mContext)
        holder.textViewDashBoardToDoPriority.text =
            mContext.resources.getStringArray(R.array.todo_priority_array)[holder.mToDoModel!!.priority!!]
        holder.textViewDashBoardToDoSubject.text = holder.mToDoModel!!.subject

        val store = LabelStore(mContext)
        // entryType is asserted non-null and mapped to a module. The row then reads "Related to
        // <module label> <recordID>".
        holder.textViewDashBoardToDoTypeValue.text =
                "Related to "+store.getMainLabelFor(
                    Enums.ModuleNames
                        .fromCode(holder.mToDoModel!!.entryType!!)
                ).toString()+" "+holder.mToDoModel!!.recordID
        // The memo is shown only when notes is non-null and non-empty. An empty string hides it
        // just as null does. Notes are converted from HTML to text before display.
        if (holder.mToDoModel!!.notes != null) {
            if (!holder.mToDoModel!!.notes.equals("", true)) {
                holder.textViewDashBoardToDoMemo.visibility = View.VISIBLE
                holder.textViewDashBoardToDoMemo.text =
                    UIutils.convertHtmlToText(holder.mToDoModel!!.notes)
            } else {
                holder.textViewDashBoardToDoMemo.visibility = View.GONE
            }

        } else holder.textViewDashBoardToDoMemo.visibility = View.GONE

        // Strike through the subject of completed to-dos
        if (holder.mToDoModel!!.status == Enums.ToDoStatus.complete.code)
            // The else branch clears the flag because holders are reused. Without it, a row last
            // bound to a completed to-do would keep its strike-through when it shows an open one.
            holder.textViewDashBoardToDoSubject.paintFlags =
                holder.textViewDashBoardToDoSubject.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else holder.textViewDashBoardToDoSubject.paintFlags =
            (holder.textViewDashBoardToDoSubject.paintFlags
                    and Paint.STRIKE_THRU_TEXT_FLAG.inv())

        // A null percentComplete is shown as "null".
        holder.textViewDashBoardToDoPercentComplete.text =
            holder.mToDoModel!!.percentComplete.toString()
        // Returning true consumes the long press, so no click follows it and the row does not
        // open.
        holder.mView.setOnLongClickListener {
            return@setOnLongClickListener true
        }

        holder.mView.setOnClickListener {
            handleSingleTapSelection(holder, position)
        }

        holder.imageViewDashboardTodoList.setOnClickListener {
            var message: Spanned

            // Both sides are turned into strings and compared ignoring case, so this matches only
            // when status equals the complete code. A null status counts as not complete.
            if (holder.mToDoModel!!.status
                    ?.toString().equals(
                        Enums.ToDoStatus.complete.code!!.toString(),
                        true
                    )
            ) {
                message = Html.fromHtml(
                    "<html>Do you want to mark <b>${holder.mToDoModel!!.subject}</b> To-Do as incomplete.</html>"
                )

            } else {
                message = Html.fromHtml(
                    "<html>Do you want to mark <b>${holder.mToDoModel!!.subject}</b> To-Do as complete.</html>"
                )
            }
            MaterialAlertDialogBuilder(mContext)
                .setTitle("")
                .setMessage(message)

                .setPositiveButton("Yes") { _, _ ->
                    when {
                        // Status is checked again when Yes is tapped, so the action follows the
                        // model's status at that moment. Complete becomes incomplete; any other
                        // status, or null, becomes complete.
                        holder.mToDoModel!!.status
                            ?.toString().equals(
                                Enums.ToDoStatus.complete.code!!.toString(),
                                true
                            ) -> {
                            // Nothing here asks the adapter to redraw, so the row keeps its old
                            // status text and strike-through until it is bound again.
                            markAsInComplete(holder.mToDoModel!!, mContext)
                        }
                        else -> {
                            markAsComplete(holder.mToDoModel!!, mContext)
                        }
                    }
                }
                .setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun update(updatedModel: Any) {

    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets values on
     * them. mToDoModel stays null until onBindViewHolder first assigns it.
     */
    inner class ToDoViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        val textViewDashBoardToDoMemo: TextView = mView.findViewById(R.id.textViewDashBoardToDoMemo)
        val textViewDashBoardToDoSubject: TextView =
            mView.findViewById(R.id.textViewDashBoardToDoSubject)
        val textViewDashBoardToDoDueDate: TextView =
            mView.findViewById(R.id.textViewDashBoardToDoDueDate)
        val textViewDashBoardToDoAssignedByToDate: TextView =
            mView.findViewById(R.id.textViewDashBoardToDoAssignedByToDate)
        val textViewDashBoardToDoTypeValue: TextView =
            mView.findViewById(R.id.textViewDashBoardToDoTypeValue)
        val iVDashboardTodoMoreOptions: ImageView =
            mView.findViewById(R.id.iVDashboardTodoMoreOptions)
        val imageViewDashboardTodoList: ImageView =
            mView.findViewById(R.id.imageViewDashboardTodoList)
        val textViewDashBoardToDoPriority: TextView =
            mView.findViewById(R.id.textViewDashBoardToDoPriority)
        val textViewDashBoardToDoStatus: TextView =
            mView.findViewById(R.id.textViewDashBoardToDoStatus)
        val textViewDashBoardToDoPercentComplete: TextView =
            mView.findViewById(R.id.textViewDashBoardToDoPercentComplete)
        var mToDoModel: ToDoModel? = null
        var mItemTransactionPaymentInfo: PaymentInfoDetail? = null
        var mItemTransactionVendorBilling: VendorBillingHistoryModel? = null
        var mItemTransactionRetainer: RetainerModel? = null
        var mItemTransactionPurchaseOrder: PurchaseOrderHistoryModel? = null


    }

    /**
     * An activated row shows ic_todos tinted with button_color; a row that is not activated shows
     * the check icon tinted with fab_color.
     */
    private fun toggleIconOnSelection(holder: ToDoViewHolder) {
        if (holder.mView.isActivated) {
            holder.imageViewDashboardTodoList.setImageResource(R.drawable.ic_todos)
            holder.imageViewDashboardTodoList.backgroundTintList =
                mContext.getColorStateList(R.color.button_color)
        } else {
            holder.imageViewDashboardTodoList.setImageResource(R.drawable.ic_check_black_24dp)
            holder.imageViewDashboardTodoList.backgroundTintList =
                mContext.getColorStateList(R.color.fab_color)
        }
    }

    private fun handleSingleTapSelection(holder: ToDoViewHolder, position: Int) {

        val sId = holder.mToDoModel?.toDoTask_ID

        val intent = Intent(mContext, ToDoActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", sId)
        intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Dashboard.code)
        intent.putExtra("com.jalvovex.core.ui.key_model", holder.mToDoModel as Serializable?)
        intent.putExtra("todo_files_code_opening_mode_value", "edit_mode")
        mContext.startActivity(intent)
    }

    /**
     * Wraps the single to-do ID in a one-element list, because the sync service's delete action
     * takes a batch of entity IDs.
     */
    private fun deleteCheckedToDos(model: ToDoModel, cxt: Context) {
        val data = java.util.ArrayList<String?>()
        val model2 = DeleteBatchEntityListModel()
        data.add(model.toDoTask_ID)
        model2.entityList = data
        ToDoSyncUploadIntentService.startActionBatchDelete(cxt, model2)
    }

    /**
     * Changes the status on the model object that was passed in, then queues that same object for
     * upload through the sync service.
     */
    private fun markAsComplete(dashboardToDoModel: ToDoModel, cxt: Context) {
            dashboardToDoModel.status = Enums.ToDoStatus.complete.code
            ToDoSyncUploadIntentService.startActionUpdate(cxt,dashboardToDoModel)
    }

    /**
     * Same as markAsComplete, except that it sets the incomplete status code before queuing the
     * upload.
     */
    private fun markAsInComplete(dashboardToDoModel: ToDoModel, cxt: Context) {
            dashboardToDoModel.status = Enums.ToDoStatus.incomplete.code
            ToDoSyncUploadIntentService.startActionUpdate(cxt,dashboardToDoModel)
    }
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }
}
