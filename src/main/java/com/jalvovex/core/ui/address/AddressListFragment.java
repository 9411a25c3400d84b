/*
 * Hosts the address list of one parent record, backed by an AddressListAdapter built from that
 * parent's stored addresses. newInstance packs the parent id, Mode and module into the arguments.
 * onCreate reads them back and loads the addresses, and onCreateView attaches the adapter built
 * there to the RecyclerView.
 */
package com.jalvovex.core.ui.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.storage.crud.AddressCRUD;

public class AddressListFragment extends Fragment {
    public static final String KEY_MODE = "com.jalvovex.core.ui.address.KEY_MODE";

    private String entity_id;
    private Enums.ModuleNames entryType;
    private RecyclerView mRecyclerView;
    private AddressListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    public AddressListFragment() {
    }

    /**
     * Mode and ModuleNames are enums, so they travel in the Bundle as Serializable and are cast
     * back in onCreate.
     */
    public static AddressListFragment newInstance(String parent_record_id, AddressListAdapter.Mode openFor, Enums.ModuleNames mEntryType) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.key_parent_guid", parent_record_id);
        args.putSerializable(KEY_MODE, openFor);
        args.putSerializable("com.jalvovex.core.ui.key_entrytype", mEntryType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mAdapter stays null and the list shows nothing. Because the adapter is
        // built here rather than in onCreateView, a recreated view reuses the list loaded once.
        if (getArguments() != null) {
            entity_id = getArguments().getString("com.jalvovex.core.ui.key_parent_guid");
            entryType = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.key_entrytype");
            mAdapter = new AddressListAdapter(getActivity(), AddressCRUD.getAllWithParentEntity_ID(getContext(), entity_id, false),
                    (AddressListAdapter.Mode) getArguments().getSerializable(KEY_MODE), entity_id, entryType );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.address_fragment_address_list, container, false);

        mRecyclerView = rootView.findViewById(R.id.recyclerViewAddressList);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }
}
