/*
 * Shows note categories in a selection dialog filled by a loader over the note-category content
 * provider. onCreate builds the row adapter. onCreateView hides the two sort menu items, and
 * onViewCreated hides the search view and sets a fallback title. onCreateLoader filters by name
 * when it gets an arguments bundle and otherwise loads the full list. A row click reports the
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
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.poseidon.sync.notecategory.NoteCategoryProviderContract;
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter;

public class NoteTypeSelectionListDialogFragment extends BaseSelectionListDialogFragment {
    private LabelStore labelStore;

    public static NoteTypeSelectionListDialogFragment newInstance(String listTitle) {
        NoteTypeSelectionListDialogFragment frag = new NoteTypeSelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Cursor columns bound to each row; each column feeds the view id at the same index in
     * toViews.
     */
    public static String[] fromColumns = new String[]{
            "Name"
    };
    public static int[] toViews = new int[]{
            R.id.text_Notes_listitem_NotesType
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts with no cursor, and the loader's result is swapped in later. The last
        // argument passes the category id column name to the adapter.
        simpleCursorAdapter = new CoreSelectionListAdapter(getContext(),
                R.layout.notes_notetype_list_item,
                null,
                fromColumns,
                toViews,
                0, "NoteCategory_ID");

        labelStore = new LabelStore(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SearchView sv = (SearchView) toolbar.getMenu().findItem(R.id.menu_item_selection_list_search).getActionView();
        sv.setVisibility(View.GONE);

        // The fixed title is set only when titleItem is null, so a title set earlier is kept.
        if (titleItem==null)
        toolbar.setTitle("Choose Note Category");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // These lines run after super.onCreateView, which must already have set up toolbar and its
        // menu for findItem to succeed.
        toolbar.getMenu().findItem(R.id.sort_az).setVisible(false);
        toolbar.getMenu().findItem(R.id.sort_za).setVisible(false);

        return view;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, @Nullable Bundle args) {
        Uri uri;
        // A non-null bundle is treated as a search. The query goes to the base content URI with
        // the text wrapped in % signs for a substring LIKE match, so "work" becomes "%work%".
        // Without a bundle the list URI is queried unfiltered. Both branches pass the sortOrder
        // enum's ordinal as the sort string, for example "0" for its first constant.
        if (args != null) {

            String q = "%"+args.getString("com.jalvovex.core.ui.custom.selectiondialog.q")+"%";
            return new CursorLoader(getContext(),
                    NoteCategoryProviderContract.BASE_CONTENT_URI,
                    null,
                    "Name LIKE ? ",
                    new String[]{q},
                    String.valueOf(sortOrder.ordinal()));

        } else {
            uri = NoteCategoryProviderContract.NoteCategoryProvList.CONTENT_URI;
            return new CursorLoader(getContext(),
                    uri,
                    null,
                    null,
                    null,
                    String.valueOf(sortOrder.ordinal()));

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The selection is reported only when a listener is set, but the dialog closes on every
        // click either way; the third value is null here.
        if (onItemSelectedListener!=null)
        {
            // For a cursor-backed adapter, getItemAtPosition returns the cursor moved to the
            // clicked row, so Name is read from that row.
            Cursor cur = (Cursor) parent.getItemAtPosition(position);
            onItemSelectedListener.onItemSelected(
                    String.valueOf(view.getTag()),
                    cur.getString(cur.getColumnIndex("Name")),null
            );

        }

        dismiss();
    }

}
