/*
 * Shows each saved activity-transition string as a row of the platform's simple_list_item_1
 * layout.
 */
package com.jalvovex.core.ui.movement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.global.SharedPrefs

/**
 * Lists the stored activity transitions, one line each, as read when the adapter is built.
 */
class TransitionActivitiesRecyclerViewAdapter(context: Context?) :
    RecyclerView.Adapter<TransitionActivitiesRecyclerViewAdapter.ViewHolder>() {

    /**
     * Read once, when the adapter is constructed; the row count and each bound row come from this
     * one list, and nothing here reloads it.
     */
    private val transitions: List<String> = SharedPrefs.getTransitionActivities(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = transitions[position]
    }

    override fun getItemCount(): Int = transitions.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * text1 is the id of the single TextView in simple_list_item_1.
         */
        val text: TextView = view.findViewById(android.R.id.text1)
    }
}
