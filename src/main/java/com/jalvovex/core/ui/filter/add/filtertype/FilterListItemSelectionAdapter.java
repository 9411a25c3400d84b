/*
 * Shows a list of LocalViewModel rows in a RecyclerView. Each row lays out its column values over
 * up to three lines, is indented by its level and shows a check mark when selected. A tap flips
 * selection on the item itself. In individual mode items toggle independently; in any other mode
 * the tapped item becomes the only selection and the listener is told. The adapter and its
 * superclass share one list, set both in the constructor and in updateNextPage, and each bind
 * rebuilds the row's label views from that list.
 */
package com.jalvovex.core.ui.filter.add.filtertype;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.filter.ColumnOption;
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;

import java.util.ArrayList;
import java.util.List;

public class FilterListItemSelectionAdapter extends RecyclerViewArrayAdapter {
    /**
     * Rows read from this list by position, and it is the same object as the superclass's
     * mObjects. Selection is stored on these items, so it survives row recycling and rebinding.
     */
    private ArrayList<LocalViewModel> mValues;
    private AppCompatActivity mActivity;
    private RangeAlreadySelectedListener mListener;
    private FilterAddEditActivity.FilterMode mode;
    private ActionMode actionMode;
    private ActionMode.Callback mDeleteMode;
    private Context mContext;
    private ViewHolder holder;

    @Override
    public void update(Object updatedModel) {
    }


    /**
     * Replaces the whole list rather than appending to it. The cast means the argument must really
     * be an ArrayList, or a ClassCastException is thrown.
     */
    public void updateNextPage(List<LocalViewModel> project) {
        this.mObjects = project;
        this.mValues = (ArrayList<LocalViewModel>) project;
        notifyDataSetChanged();
    }

    public ArrayList<LocalViewModel> getmValues() {
        return mValues;
    }


    /**
     * Called after a tap outside individual mode, with the item that was tapped.
     */
    interface RangeAlreadySelectedListener
    {
        void rangeAlreadySelectedListener(LocalViewModel item);
    }


    public FilterListItemSelectionAdapter(ArrayList<LocalViewModel> vModel, FilterAddEditActivity.FilterMode filterMode, AppCompatActivity mActivity, RangeAlreadySelectedListener onItemSelected, Context ctx)
    {
        super(vModel);
        mContext = ctx;
        this.mObjects = vModel;
        this.mDeleteMode = mDeleteMode;
        mValues = vModel;
        mode = filterMode;
        this.mActivity = mActivity;
        mListener = onItemSelected;
        notifyDataSetChanged();

    }


    @Override
    public FilterListItemSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_list_row_items, parent, false);
        FilterListItemSelectionAdapter.ViewHolder holder = new FilterListItemSelectionAdapter.ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder itemHolder = (ViewHolder) holder;
        // The item is set on the holder first because setIndentation and showSelection read it
        // from there.
        itemHolder.mItem = mValues.get(position);
        showValueOnLabels(position, itemHolder);
        setIndentation(itemHolder);
        showSelection(itemHolder);
        // The listener captures the position this row had when it was bound.
        selectionClickListener(position, itemHolder);

    }

    private void selectionClickListener(final int position, FilterListItemSelectionAdapter.ViewHolder holder) {

        holder.mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    handleSingleTapSelection(position);

            }
        });

    }

    private void showSelection(FilterListItemSelectionAdapter.ViewHolder holder) {

            // A null selection counts as unselected. INVISIBLE keeps the image's space, so the
            // labels do not shift when the check mark toggles.
            if (holder.mItem.getSelected() != null && holder.mItem.getSelected() == true)
            {
                holder.imageView4.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.imageView4.setVisibility(View.INVISIBLE);

            }
    }


    private void showValueOnLabels(int position, FilterListItemSelectionAdapter.ViewHolder holder) {


        LocalViewModel model = mValues.get(position);
        ArrayList<ColumnOption> columnOptions = model.getColumnOptions();
        ArrayList<Object> values = model.getValues();

        // Holders are recycled, so labels from the previously bound item are removed first. A row
        // with no column options or no values is left with empty lines.
        holder.vgFilterItem01.removeAllViews();
        holder.vgFilterItem02.removeAllViews();
        holder.vgFilterItem03.removeAllViews();
        if(columnOptions != null && columnOptions.size()> 0 && values != null && values.size() > 0 ) {

            // First column goes on the first line, second and third on the second line, the rest on the third line
            for (int i=0; i < columnOptions.size(); i++)
            {
               // Example with five columns: column 0 fills line one, columns 1 and 2 go to line
               // two at indices 0 and 1, and columns 3 and 4 are appended to line three.
               TextView child = getChild();

                if(i == 0)
                {
                    holder.vgFilterItem01.addView(child, i);
                }
                else if(i == 1)
                {
                    holder.vgFilterItem02.addView(child, 0);

                    ((TextView)holder.vgFilterItem02.getChildAt(0)).setTextAppearance(mContext, R.style.TextViewSecondary);

                }
                else if (i == 2)
                {
                    holder.vgFilterItem02.addView(child, 1);
                    ((TextView)holder.vgFilterItem02.getChildAt(1)).setTextAppearance(mContext, R.style.TextViewSecondary);

                }
                else
                {
                    holder.vgFilterItem03.addView(child);
                    ((TextView)holder.vgFilterItem03.getChildAt(0)).setTextAppearance(mContext, R.style.TextViewSecondary);

                }
                // Text is filled in after the view is placed. The loop runs over columnOptions, so
                // values must be at least as long, or get(i) throws.
                filterValuesSetUP(columnOptions, values, i, child);

            }
        }


    }

    /**
     * Each column gets a fresh single-line TextView that is cut off with an ellipsis. setMargins
     * takes pixel values.
     */
    private TextView getChild() {
        TextView tv = new TextView(mContext);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(16, 16, 10, 0);
        tv.setLayoutParams(params);
        tv.setTextAppearance(mContext, R.style.TextViewPrimary);
        return tv;
    }


    /**
     * A null value, or one whose toString is empty, leaves the TextView blank. Boolean-typed
     * columns show the field caption with a filled or empty box, chosen by comparing the value's
     * text to "true" ignoring case, so Boolean.TRUE or "TRUE" both give the filled box. Other
     * types show the value's text with no drawable.
     */
    private void filterValuesSetUP(ArrayList<ColumnOption> columnOptions, ArrayList<Object> values, int i, TextView tv) {
        if (values.get(i) != null) {
            if (!TextUtils.isEmpty(values.get(i).toString())) {
                if (columnOptions.get(i).getType().intValue() == Enums.CustomFieldType.Boolean.getCode()) {
                    tv.setAllCaps(true);
                    tv.setCompoundDrawablePadding(16);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    if (values.get(i).toString().equalsIgnoreCase("true")) {
                        tv.setText(columnOptions.get(i).getFieldCaption());
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_box_blue_24dp, 0, 0, 0);
                    } else {
                        tv.setText(columnOptions.get(i).getFieldCaption());
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_box_outline_blank_blue_24dp, 0, 0, 0);
                    }
                } else {
                    tv.setText(values.get(i).toString());
                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Maps the level to left padding in pixels: 0→32, 1→64, 2→96, 3→138 and 4→170. Any other level
     * except -1 falls back to 32. Null or -1 leaves the padding untouched. The row's root view
     * must be a ConstraintLayout for these casts to succeed.
     */
    private void setIndentation(FilterListItemSelectionAdapter.ViewHolder holder) {
        Integer indentation = holder.mItem.indentationMember;

        if (indentation != null && indentation != -1)
        {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ConstraintLayout) holder.mView).getLayoutParams();
            int left = 32;
            if(indentation != 0) {
                if (indentation == 1) {

                    left = 64;

                } else if (indentation == 2) {

                    left = 96;

                } else if (indentation == 3) {

                    left = 138;

                } else if (indentation == 4) {

                    left = 170;

                }
            }
            ((ConstraintLayout) holder.mView).setPadding(left, 32, 0, 32);

        }


    }


    /**
     * In individual mode only the tapped item flips.
     */
    private void handleSingleTapSelection(int position) {
        if (mode == FilterAddEditActivity.FilterMode.individual) {
            if (mValues.get(position).getSelected() != null && mValues.get(position).getSelected()) {
                mValues.get(position).setSelected(false);
            } else {
                mValues.get(position).setSelected(true);
            }
        } else {
            // Every item is cleared first, so the check that follows always finds the tapped item
            // unselected and sets it to true. The listener therefore always receives a selected
            // item.
            for (LocalViewModel model : mValues
            ) {
                model.setSelected(false);
            }
            if (mValues != null && mValues.get(position).getSelected() != null && mValues.get(position).getSelected()) {
                mValues.get(position).setSelected(false);
            } else {
                mValues.get(position).setSelected(true);
            }

            if (mListener!=null) {
                mListener.rangeAlreadySelectedListener(mValues.get(position));
            }

        }
        // A full refresh is used because a tap outside individual mode can change the check mark
        // on every row, not only the tapped one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        // A null list gives zero rows instead of failing.
        return mValues != null ? mValues.size() : 0;
    }


    /**
     * Caches the three line containers and the check-mark image from the inflated row, so binding
     * does not look them up again. mItem is reassigned on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        ViewGroup vgFilterItem01;
        ViewGroup vgFilterItem02;
        ViewGroup vgFilterItem03;
        public final ImageView imageView4;
        public LocalViewModel mItem;



        public ViewHolder(View view) {
            super(view);
            mView = view;
            vgFilterItem01 = (ViewGroup) view.findViewById(R.id.vgFilterItem01);
            vgFilterItem02 = (ViewGroup) view.findViewById(R.id.vgFilterItem02);
            vgFilterItem03 = (ViewGroup) view.findViewById(R.id.vgFilterItem03);
            imageView4 = (ImageView) view.findViewById(R.id.imageViewFilterItem);


        }
    }


}
