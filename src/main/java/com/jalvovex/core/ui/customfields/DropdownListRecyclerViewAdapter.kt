/*
 * Shows a list of key/value pairs as tappable rows and reports each tap to the hosting Activity.
 * Each bind writes the pair's value into the row and stores the pair on the holder. The click
 * handler then either finds the line item in list whose id matches the pair's key, or in combo
 * mode sends the raw value together with the field detail.
 */
package com.jalvovex.core.ui.customfields

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.model.CustomFieldDetail
import com.jalvovex.core.model.CustomListLineItemModel
import com.jalvovex.core.model.KeyValueModel

class DropdownListRecyclerViewAdapter(
        context: Context,
        private val dataset: ArrayList<KeyValueModel>,
        mListener: Activity,
        val list: List<CustomListLineItemModel>?,
        val combo: Boolean?,
        customFieldDetailModel: CustomFieldDetail?
) :
        RecyclerView.Adapter<DropdownListRecyclerViewAdapter.ViewHolder>() {
    internal var mContext: Context? = context
    /**
     * The Activity passed in must implement OnListInteractionListener, because this cast runs when
     * the adapter is built.
     */
    internal var mListener: OnListInteractionListener? = mListener as OnListInteractionListener
    internal var customFieldDetail: CustomFieldDetail? = customFieldDetailModel
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.address_fragment_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mIdView.text = dataset[position].value
        holder.customFieldModel = dataset[position]
        with(holder.mView) {
            setOnClickListener {
                // Only an explicit false takes the line-item path; a null combo falls through to
                // the combo call, which needs customFieldDetail to be non-null.
                if (combo==false)
                    // list must hold an item whose customListDetail_ID equals the row's key, and
                    // the first such match is the one sent.
                    mListener?.onListFragmentInteraction(list?.filter {
                        it.customListDetail_ID == holder.customFieldModel?.key
                    }!![0])
                else mListener?.onListComboFragmentInteraction(dataset[position].value,customFieldDetail!!)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val mIdView: TextView = mView.findViewById(R.id.id)
        val mContentView: TextView = mView.findViewById(R.id.content)
        var customFieldModel: KeyValueModel? = null

        override fun toString(): String {
            return super.toString() + " '" + mContentView.text + "'"
        }
    }
}
