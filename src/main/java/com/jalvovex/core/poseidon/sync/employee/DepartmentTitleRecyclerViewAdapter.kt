/*
 * Shows a list of TitleDepartmentModel values as clickable rows and reports the tapped row's value
 * to the listener. The Mode given at construction decides which NonPersistantPrefs list is loaded,
 * and that load happens once, in init. onBindViewHolder keeps each row's model on its ViewHolder
 * so that the click handler can read it back. Reassigning mode later changes the when branches
 * taken, but it does not reload the list.
 */
package com.jalvovex.core.poseidon.sync.employee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.model.TitleDepartmentModel
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment.Mode
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment.Mode.*

/**
 * [RecyclerView.Adapter] that can display a [TitleDepartmentModel] and makes a call to the
 * specified [DepartmentTitleListFragment.OnListFragmentInteractionListener].
 *
 */
class DepartmentTitleRecyclerViewAdapter(internal var mContext: Context, internal var mode: Mode, private val mListener: DepartmentTitleListFragment.OnListFragmentInteractionListener?) : RecyclerView.Adapter<DepartmentTitleRecyclerViewAdapter.ViewHolder>() {

    // Stays null until init runs. getItemCount and onBindViewHolder dereference it with !!, so
    // they need the prefs getter for the current mode to have returned a non-null list.
    private var mValuesTitleDepartment: List<TitleDepartmentModel>? = null

    // The when covers every Mode constant, so construction always picks one prefs source. The
    // Context is only used here, to read that source.
    init {
        when(mode) {
            DEPARTMENT -> {
                mValuesTitleDepartment = NonPersistantPrefs.getDepartmentList(mContext)
            }
            TITLE -> {
                mValuesTitleDepartment = NonPersistantPrefs.getTitleList(mContext)
            }
            CLASSIFICATION -> {
                mValuesTitleDepartment = NonPersistantPrefs.getClassificationList(mContext)
            }
            TITLE_SALARYLIST -> {
                mValuesTitleDepartment = NonPersistantPrefs.getSalaryHistoryTitleList(mContext)
            }
            LOCATION -> {
                mValuesTitleDepartment = NonPersistantPrefs.getLocationList(mContext)
            }
        }
    }

    // Passing false for attachToRoot leaves attaching the inflated row to the RecyclerView itself,
    // while parent still supplies the layout params.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.address_fragment_item, parent, false)
        return ViewHolder(view)
    }

    // All five branches do the same thing. They store the model on the holder and show its value
    // in mIdView, so every mode renders the same field.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when(mode) {
            DEPARTMENT -> {
                holder.mItemDepartmentTitle = mValuesTitleDepartment!![position]
                holder.mIdView.text = mValuesTitleDepartment!![position].value
            }
            TITLE -> {
                holder.mItemDepartmentTitle = mValuesTitleDepartment!![position]
                holder.mIdView.text = mValuesTitleDepartment!![position].value
            }
            CLASSIFICATION -> {
                holder.mItemDepartmentTitle = mValuesTitleDepartment!![position]
                holder.mIdView.text = mValuesTitleDepartment!![position].value
            }
            TITLE_SALARYLIST -> {
                holder.mItemDepartmentTitle = mValuesTitleDepartment!![position]
                holder.mIdView.text = mValuesTitleDepartment!![position].value
            }
            LOCATION -> {
                holder.mItemDepartmentTitle = mValuesTitleDepartment!![position]
                holder.mIdView.text = mValuesTitleDepartment!![position].value
            }
        }

        // Binding replaces any listener left on a recycled view. The lambda reads
        // holder.mItemDepartmentTitle when the click happens rather than capturing position, so a
        // reused view reports the row it currently shows.
        with(holder.mView) {
            setOnClickListener {
                if (mListener != null) {
                    // A row whose value is null does nothing on click, and so does every row when
                    // no listener was passed in.
                    if (holder.mItemDepartmentTitle!!.value != null) {
                        when(mode) {
                            DEPARTMENT -> mListener.onListFragmentInteraction(holder.mItemDepartmentTitle!!.value)
                            TITLE -> mListener.onListFragmentInteraction(holder.mItemDepartmentTitle!!.value)
                            CLASSIFICATION -> mListener.onListFragmentInteraction(holder.mItemDepartmentTitle!!.value)
                            TITLE_SALARYLIST -> mListener.onListFragmentInteraction(holder.mItemDepartmentTitle!!.value)
                            LOCATION -> mListener.onListFragmentInteraction(holder.mItemDepartmentTitle!!.value)
                        }
                    }
                }
            }
        }
    }

    // Both branches return the size of the same list, so the count does not depend on mode.
    override fun getItemCount(): Int {
        return when(mode) {
            TITLE -> mValuesTitleDepartment!!.size
            else -> mValuesTitleDepartment!!.size
        }
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * This view shows the item's value. mContentView is never filled by this adapter and only
         * appears in toString.
         */
        val mIdView: TextView = mView.findViewById(R.id.id) as TextView
        val mContentView: TextView = mView.findViewById(R.id.content) as TextView
        var mItemDepartmentTitle: TitleDepartmentModel? = null

        override fun toString(): String {
            return super.toString() + " '" + mContentView.text + "'"
        }
    }
}
