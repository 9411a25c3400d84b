/*
 * Shows security profiles in a selection dialog, loaded from the security-profile content provider
 * for one module. newInstance stores the module both in a static field and in the fragment
 * arguments. onCreateLoader prefers the argument copy, which is kept when the system re-creates
 * the fragment, and falls back to the static one. onViewCreated hides the search view before
 * calling super, then hides the floating button and sets a fallback title. A click reports the
 * row's tag and name to the listener and closes the dialog.
 */
package com.jalvovex.core.ui.custom.selectiondialog;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.poseidon.sync.securityprofile.SecurityProfileProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

public class SecuritySelectionListDialogFragment extends BaseSelectionListDialogFragment {


    /**
     * This field is static and holds the module passed to the most recent newInstance call;
     * each instance prefers the module kept in its own arguments.
     */
    private static Enums.ModuleNames fromModule;
    /**
     * The Name column is bound to the single text view in each row.
     */
    public final static String[] fromColumns = {"Name"};
    public final static int[] toViews = {R.id.textViewSecurityListitemName};

    public static SecuritySelectionListDialogFragment newInstance(String listTitle, Enums.ModuleNames moduleNames) {
        fromModule =  moduleNames;
        SecuritySelectionListDialogFragment frag = new SecuritySelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle);
        args.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.module", moduleNames);
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Profile_ID is passed to the adapter as its id column name.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.security_selection_list_item,
                null,
                fromColumns,
                toViews,
                0,"Profile_ID");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Runs before super.onViewCreated, so toolbar and its menu must already exist once
        // onCreateView returns.
        setHasOptionsMenu(true);

        SearchView sv = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        sv.setVisibility(View.GONE);
        super.onViewCreated(view, savedInstanceState);
        // INVISIBLE hides the floating button but keeps its layout space.
        fab.setVisibility(View.INVISIBLE);
        if (titleItem==null)
            toolbar.setTitle("Choose Security");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        Uri uri = SecurityProfileProviderContract.BASE_CONTENT_URI;
        Enums.ModuleNames module = fromModule;
        // Reads the module from the arguments, for example after re-creation, and keeps the static
        // fromModule only when the arguments hold none.
        if (getArguments() != null && getArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.module") != null)
            module = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.module");
        // The selection string is null and the module code is the only selection argument, so how
        // it filters is left to the provider.
        return new CursorLoader(getContext(),
                uri,
                null,
                null,
                new String[]{String.valueOf(module.getCode())},
                null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Cursor cur = (Cursor) parent.getItemAtPosition(position);

        if (onItemSelectedListener!=null)
        {
            // The third value is null for security profiles.
            onItemSelectedListener.onItemSelected(String.valueOf(view.getTag()),cur.getString(cur.getColumnIndex("Name")),null);
        }

        dismiss();
    }

}
