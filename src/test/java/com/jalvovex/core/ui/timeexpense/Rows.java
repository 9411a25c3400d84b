package com.jalvovex.core.ui.timeexpense;

import android.app.Activity;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What a list shows: each row's view as its adapter binds it, and the texts a view tree holds; a list row checked. */
public final class Rows {
    private Rows() {}

    /** The row views a RecyclerView's adapter binds, one per item. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<View> of(RecyclerView list) {
        List<View> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) return out;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** The row views a ListView's adapter gives, one per item. */
    public static List<View> of(AbsListView list) {
        List<View> out = new ArrayList<>();
        if (list.getAdapter() == null) return out;
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(list.getAdapter().getView(i, null, list));
        return out;
    }

    /** Checks the list's row at position as a long press does, and gives the action mode the list then started. */
    public static ActionMode check(AbsListView list, int position) {
        list.setItemChecked(position, true);
        try {
            Field mode = AbsListView.class.getDeclaredField("mChoiceActionMode");
            mode.setAccessible(true);
            return (ActionMode) mode.get(list);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every view with this id in the tree (each page of a pager holds its own). */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> withId(View root, int id) {
        List<T> out = new ArrayList<>();
        if (root.getId() == id) out.add((T) root);
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(withId(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The texts of every row (footers left out) of each list with this id on the screen. */
    public static String shown(Activity screen, int listId) {
        StringBuilder b = new StringBuilder();
        for (ListView list : Rows.<ListView>withId(screen.getWindow().getDecorView(), listId))
            for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) b.append(texts(list.getAdapter().getView(i, null, list)));
        return b.toString();
    }

    /** Every text the view tree shows, joined by " | ". */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }
}
