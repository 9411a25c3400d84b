/*
 * Displays a list of mixed items as single-line text rows: a NoteCategoryModel shows its name
 * (empty when null), a Pair shows its first element, and a tapped row hands its item to the click
 * handler taken from the fragment.
 */
package com.jalvovex.core.ui.filter.periodfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.crm.ui.ListItemClickHandlerItem
import com.jalvovex.core.model.auxilary.NoteCategoryModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

class ProductivityCategoriesRecycleViewAdapter(private val timeCards: List<Any>,
                                               val mContext: ProductivityCategoriesFragment) : RecyclerViewArrayAdapter<Any, ProductivityCategoriesRecycleViewAdapter.ViewHolder>(timeCards.toList()) {

    /**
     * The fragment must implement ListItemClickHandlerItem, because this plain cast throws
     * ClassCastException while the adapter is being constructed otherwise.
     */
    var clickHandler: ListItemClickHandlerItem? = mContext as ListItemClickHandlerItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val contactView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = timeCards[position]
        if(item is NoteCategoryModel) {
            holder.text1.text = item.name.orEmpty()
        } else if(item is Pair<*, *>) {
            holder.text1.text = item.first.toString()
        }

        // Set on every bind so that a recycled row reports the item it now shows; the handler
        // receives an empty string as its first argument.
        holder.mView.setOnClickListener { clickHandler?.onListItemClickedListenerItem("", item) }
    }

    override fun update(updatedModel: Any?) {

    }

    override fun getItemCount(): Int {
        return timeCards?.size ?: 0
    }

    inner class ViewHolder(val mView: View)  : RecyclerView.ViewHolder(mView) {
        var text1: TextView = itemView.findViewById(android.R.id.text1)

    }

}
