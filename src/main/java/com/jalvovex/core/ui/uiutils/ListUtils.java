/*
 * Greys out or restores a list row by walking its view tree. Text children get the surface colour
 * or light gray. Image children get an active or disabled round background, with a bordered
 * variant for views tagged "linkedFileIcon". The walk also returns the views it reached, as a flat
 * list built during the recursion.
 */
package com.jalvovex.core.ui.uiutils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvovex.core.R;

import java.util.ArrayList;

// UTILS USED TO MARK LIST ITEM VIEWS AS ACTIVE OR INACTIVE

public class ListUtils {

    /**
     * Recurses depth first. A non-group view returns a one-element list of itself. An empty group
     * returns an empty list, because the group is only added inside the child loop.
     */
    public static ArrayList<View> markItemAsActiveInactive(View v, Context mContext, boolean isActive){
        if (v instanceof ViewGroup) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            ViewGroup vg = (ViewGroup) v;
            View childView;
            for(int i =0; i < vg.getChildCount(); i++){
                childView = vg.getChildAt(i);

                if(childView instanceof TextView){
                    if(isActive){
                        ((TextView) childView).setTextColor(mContext.getResources().
                                getColor(R.color.colorOnSurface));
                    }else{
                        ((TextView) childView).setTextColor(mContext.getResources().
                                getColor(R.color.light_gray));
                    }
                }

                // The view with id imageViewPhaseDelete is skipped, so its background stays as it
                // is. Tagged icons are checked before the plain active or disabled case.
                if(childView instanceof ImageView && childView.getId() != R.id.imageViewPhaseDelete){
                    if(childView.getTag() != null && childView.getTag().equals("linkedFileIcon") && !isActive ) {
                        childView.setBackground(mContext.getDrawable(R.drawable.round_list_item_image_background_with_border_disabled));
                    }else if(childView.getTag() != null && childView.getTag().equals("linkedFileIcon") && isActive){
                        childView.setBackground(mContext.getDrawable(R.drawable.round_list_item_image_background_with_border));
                    }
                    else if(childView.getTag() != null && childView.getTag().equals("ignoreMePlease")){
                        // views tagged this way keep their background
                    }
                    else if(isActive) {
                        childView.setBackground(mContext.getDrawable(R.drawable.round_list_item_image_background));
                    }else{
                        childView.setBackground(mContext.getDrawable(R.drawable.round_list_item_image_background_disabled));
                    }
                }

                // Each child adds the parent before its own subtree, so the parent appears once
                // per child: a group with two leaf children yields [group, child1, group, child2].
                ArrayList<View> newViewArrayList = new ArrayList<>();
                newViewArrayList.add(v);
                newViewArrayList.addAll(markItemAsActiveInactive(childView, mContext, isActive));
                viewArrayList.addAll(newViewArrayList);
            }
            return viewArrayList;
        }
        else {
            ArrayList<View> singleViewArrayList = new ArrayList<>();
            singleViewArrayList.add(v);
            return singleViewArrayList;
        }
    }



}
