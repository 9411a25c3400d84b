/*
 * Cursor adapter for project pick lists. It indents rows by ProjectLevel and shows a top-level
 * project that has children in bold. Rows that may not be picked are greyed out, and their touches
 * are consumed with a toast that gives the reason. A row is blocked when its Status is Inactive,
 * Completed, Hold or Cancelled, or when it is a main project and showMainProject is false. Each
 * bind installs a new touch listener, so a recycled view never keeps the previous row's behaviour.
 * After this styling, the base adapter sets the tag, the extra column visibility and the values.
 */
package com.jalvovex.core.ui.custom.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;

public class CoreSelectionProjectListAdapter extends CoreSelectionListAdapter {


    private String guidCol;
    /**
     * Unboxed when a main-project row is checked.
     */
    private Boolean showMainProject;

    public CoreSelectionProjectListAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags, String guidCol, Boolean showMainProject) {
        super(context, layout,c, from, to,flags, guidCol);
        this.guidCol = guidCol;
        this.showMainProject=showMainProject;
    }




    @Override
    public void bindView(View view, final Context context, Cursor cursor) {

        view.setTag(cursor.getString(cursor.getColumnIndex(guidCol)));

        // All columns are read once per bind; status is final because the blocked-row touch
        // listener captures it.
        final int level = cursor.getInt((cursor.getColumnIndex("ProjectLevel")));
        final int projectType =  cursor.getInt((cursor.getColumnIndex("ProjectType")));
        final int status =  cursor.getInt((cursor.getColumnIndex("Status")));
        String rootProject =  cursor.getString((cursor.getColumnIndex("RootProject_ID")));
        String hasChild =  cursor.getString((cursor.getColumnIndex("HasChild")));



        if (view != null) {
            // Indents by 60 pixels per level, so level 2 gets 120 of left padding; levels above 4
            // keep the padding the recycled view already had.
            if (level == 0) {
                view.setPadding(0, 0, 0, 0);
            } else if (level == 1) {
                view.setPadding(60, 0, 0, 0);
            } else if (level == 2) {
                view.setPadding(120, 0, 0, 0);
            } else if (level == 3) {
                view.setPadding(180, 0, 0, 0);
            } else if (level == 4) {
                view.setPadding(240, 0, 0, 0);
            }
            // Bold only when RootProject_ID is null and HasChild equals "true" in any letter case.
            if (rootProject == null && hasChild.equalsIgnoreCase("true")) {
                ((TextView) view.findViewById(R.id.textViewProjectSelectionListItemDisplay)).setTypeface(null, Typeface.BOLD);
            } else {
                ((TextView) view.findViewById(R.id.textViewProjectSelectionListItemDisplay)).setTypeface(null, Typeface.NORMAL);
            }

            // The four status codes are tested before the main-project rule, so an inactive main
            // project is blocked and reported for its status.
            if (status == Enums.ProjectStatus.Inactive.getCode()
                    || status == Enums.ProjectStatus.Completed.getCode()
                    || status == Enums.ProjectStatus.Hold.getCode()
                    || status == Enums.ProjectStatus.Cancelled.getCode()
                    || (projectType == Enums.ProjectType.main.getCode() && !showMainProject)
                   )
            {
                ((TextView) view.findViewById(R.id.textViewProjectSelectionListItemDisplay)).setTextColor(Color.LTGRAY);
                ((ImageView) view.findViewById(R.id.imageViewProjectPicker)).setBackgroundColor(Color.parseColor("#aaaaaa"));



                // The project label is looked up once per blocked row at bind time and captured
                // for the toast text.
                String projectLabel = new LabelStore(context).getMainLabelFor(Enums.ModuleNames.Project);
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // The toast follows the same order as the blocking test. The main-project
                        // message is reached only when none of the four statuses match, which
                        // leaves a main project with showMainProject false.
                        if(status == Enums.ProjectStatus.Inactive.getCode())
                            Toast.makeText(context,String.format(context.getString(R.string.msg_non_selection_projects),projectLabel,"Inactive"),Toast.LENGTH_SHORT).show();
                        else if(status == Enums.ProjectStatus.Completed.getCode())
                            Toast.makeText(context,String.format(context.getString(R.string.msg_non_selection_projects),projectLabel,"Completed"),Toast.LENGTH_SHORT).show();
                        else if(status == Enums.ProjectStatus.Hold.getCode())
                            Toast.makeText(context,String.format(context.getString(R.string.msg_non_selection_projects),projectLabel,"Hold"),Toast.LENGTH_SHORT).show();
                        else if(status == Enums.ProjectStatus.Cancelled.getCode())
                            Toast.makeText(context,String.format(context.getString(R.string.msg_non_selection_projects),projectLabel,"Cancelled"),Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context,String.format(context.getString(R.string.msg_non_selection_main_projects),projectLabel,"Main"),Toast.LENGTH_SHORT).show();
                        // Consuming every touch stops the row from being clicked, so it can never
                        // be selected.
                        return true;
                    }
                });


            } else {
                ((TextView) view.findViewById(R.id.textViewProjectSelectionListItemDisplay)).setTextColor(context.getResources().getColor(R.color.colorOnSurface));
                ((ImageView) view.findViewById(R.id.imageViewProjectPicker)).setBackground(context.getResources().getDrawable(R.drawable.round_list_item_image_background));

                // Returning false lets the touch reach normal click handling. It also removes a
                // blocking listener left on a recycled view.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return false;
                    }
                });
            }
        }

        // Styling happens first; the base bindView then sets the tag again and fills the mapped
        // column values.
        super.bindView(view, context, cursor);

    }


}
