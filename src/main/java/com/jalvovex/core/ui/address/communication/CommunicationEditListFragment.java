/*
 * Shows a list of communication entries for one parent record in a RecyclerView, using
 * CommunicationEditListRecyclerViewAdapter. The parent record id travels from newInstance through
 * the fragment arguments into onCreate, and onCreateView hands it to the adapter. The view first
 * gets an adapter built with false as its last argument. Pressing the add button swaps in a new
 * adapter built with true for the same parent id.
 */
package com.jalvovex.core.ui.address.communication;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;

/**
 * A fragment representing a list of Items.
 */
public class CommunicationEditListFragment extends Fragment {

    String parent_id;

    RecyclerView recyclerView;
    Button buttonCommunicationEditListAddCommunication;


    Context context;

    public CommunicationEditListFragment() {}

    /**
     * Stores the parent record id in the arguments bundle so it survives fragment re-creation;
     * onCreate reads it back under the same key.
     */
    public static CommunicationEditListFragment newInstance (String parent_record_id){
        CommunicationEditListFragment fragment = new CommunicationEditListFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_GUID", parent_record_id);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Arguments are absent when the fragment is made with the no-arg constructor alone, which
        // leaves parent_id null.
        if (getArguments() != null) {
            parent_id = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comm_fragment_item_list, container, false);


        // Set the adapter
        context = view.getContext();

        recyclerView = view.findViewById(R.id.rVCommunicationAddEditList);
        buttonCommunicationEditListAddCommunication = view.findViewById(R.id.buttonCommunicationEditListAddCommunication);
        buttonCommunicationEditListAddCommunication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh layout manager and adapter, replacing the current
                // adapter.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(new CommunicationEditListRecyclerViewAdapter(getContext(), parent_id, true));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CommunicationEditListRecyclerViewAdapter(getContext(), parent_id, false));
        return view;
    }

}
