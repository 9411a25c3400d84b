/*
 * Shows a list of setting fields in a RecyclerView. onCreateView inflates the layout and finds the
 * list. onViewCreated then makes sure the time-and-expenses field is in the public fieldsToShow
 * list and hands that list to a SettingFieldsRecyclerViewAdapter.
 */
package com.jalvovex.core.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums

class SettingsFieldFragment : Fragment() {

    private lateinit var recyclerViewFields: RecyclerView
    private lateinit var adapter: SettingFieldsRecyclerViewAdapter
    /**
     * Callers can fill this before the view is created; the adapter receives this same list
     * instance.
     */
    var fieldsToShow =ArrayList<Enums.SettingFields>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_settings_fields, container, false)
        recyclerViewFields = rootView.findViewById(R.id.rv_fields) as RecyclerView
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check keeps the entry from being added twice when the view is recreated; if missing,
        // it is appended after any caller-supplied fields.
        if (!fieldsToShow.contains(Enums.SettingFields._timeExpenses)) fieldsToShow.add(Enums.SettingFields._timeExpenses)
        recyclerViewFields.layoutManager = LinearLayoutManager(context)
        adapter = SettingFieldsRecyclerViewAdapter(context, fieldsToShow)
        recyclerViewFields.adapter = adapter

    }


    companion object {

        fun newInstance(): SettingsFieldFragment {
             return SettingsFieldFragment()
        }
    }
}
