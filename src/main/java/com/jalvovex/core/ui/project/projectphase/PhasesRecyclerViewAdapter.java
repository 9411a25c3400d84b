/*
 * Binds a list of ProjectModel phases into rows and gives each row a nested instance of the same
 * adapter for its immediate sub-phases, which ProjectCRUD looks up as the row binds, so the phase
 * tree is built one level at a time. Each row's delete icon opens a popup menu and a confirmation
 * dialog that hands the row's ID to ProjectSyncUploadIntentService for batch deletion. Long press
 * or an icon tap toggles the row in the static set toBeDeletedGUIDS, which all instances share,
 * nested ones included. Each toggle sends a local BROADCAST_SHOW_OPTION_MENU broadcast. A plain
 * tap opens the phase through OnPhaseClickListener only while that set is empty.
 */
package com.jalvovex.core.ui.project.projectphase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.ProjectModel;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.sync.uploadsync.ProjectSyncUploadIntentService;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.uiutils.ListUtils;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.NavigationMenu;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Recursive adapter whose rows may hold further instances of itself, one per nesting level of
 * phases.
 */
public class PhasesRecyclerViewAdapter extends RecyclerView.Adapter<PhasesRecyclerViewAdapter.ViewHolder> {
    private final List<ProjectModel> mValues;
    private Boolean fromProjectDetail;
    private final OnPhaseClickListener mListener;
    /**
     * Intent action broadcast through LocalBroadcastManager every time selectItems adds or removes
     * an ID.
     */
    public static final String BROADCAST_SHOW_OPTION_MENU = "com.jalvovex.core.ui.project.projectphase.BROADCAST_SHOW_OPTION_MENU";
    /**
     * Static, so selections persist across adapter instances and recreation, and nested sub-phase
     * adapters read and write the same set as the top-level one; while it is non-empty, row taps
     * toggle selection instead of opening a phase.
     */
    public static Set<String> toBeDeletedGUIDS =new HashSet<>();
    public static int itemsSelected = 0;
    private static boolean flag;
    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * Field initializers run in order, so allowDelete, allowRead and allowUpdate all start as
     * true; of these only allowDelete is later reassigned, by setProjectSecurity.
     */
    private Boolean allowAddNew = true;
    private Boolean allowDelete = allowAddNew;
    private Boolean allowRead = allowAddNew;
    private Boolean allowUpdate = allowRead;
    private MaterialAlertDialogBuilder confirmationDialogBuilder;
    private Resources resources;
    /**
     * Holds the anchor view of the most recent delete-icon click.
     */
    View contentView;
    private boolean isOnline = false;

    /**
     * Receives the project ID of a tapped row when no selection is active.
     */
    public interface OnPhaseClickListener {
        void onPhaseClickListener(String projectID);
    }

    /**
     * The list is stored as given, not copied, so getItemCount and binding always reflect its
     * current contents; nested adapters are built with fromProjectDetail set to false.
     */
    public PhasesRecyclerViewAdapter(FragmentManager fragmentManager, Context context, List<ProjectModel> items, Boolean fromProjectDetail, OnPhaseClickListener onPhaseClickListener) {
        mValues = items;
        this.fromProjectDetail = fromProjectDetail;
        mContext = context;
        this.fragmentManager = fragmentManager;
        mListener = onPhaseClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.proj_fragment_phases, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Permissions are re-read on every bind, so allowDelete reflects the security module as of
        // the most recently bound row when a delete is later confirmed.
        setProjectSecurity();
        holder.mItem = mValues.get(position);
        String projectDisplayName = mValues.get(position).getDisplayProject();
        if (projectDisplayName != null) {
            holder.textViewPhaseListItemDisplay.setSelected(true);
            holder.textViewPhaseListItemDisplay.setText(projectDisplayName);
        } else {
            holder.textViewPhaseListItemDisplay.setSelected(true);
            holder.textViewPhaseListItemDisplay.setText(mValues.get(position).getDisplayProject());
        }

        // Provisional icon from the model's flag; it is replaced below by the result of the
        // sub-phase query and, if the row is selected, by the check mark.
        if (holder.mItem.getHasChild()) {
            holder.imageViewPhaseListHasChildren.setImageResource(R.drawable.phased_project);
        } else {
            holder.imageViewPhaseListHasChildren.setImageResource(R.drawable.ic_projects);
        }
        holder.textViewPhaseListItemClient.setText(mValues.get(position).getClientID());
        holder.textViewPhaseListItemManager.setText(mValues.get(position).getManagerFullName());

        if (mValues.get(position).getAttachments() > 0) {
            holder.imageViewPhaseAttachment.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewPhaseAttachment.setVisibility(View.GONE);
        }

        // Listeners are re-created on each bind and read holder.mItem at click time, so they
        // always act on the item currently bound to this holder.
        holder.imageViewPhaseDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                contentView = v;
                final NavigationMenu menu = new NavigationMenu(mContext);
                new SupportMenuInflater(mContext).inflate(R.menu.menu_delete_phase, menu);
                // MenuItem.setIconTintList needs API 26, so older devices show the delete icon
                // untinted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    menu.findItem(R.id.phase_delete).setIconTintList(ColorStateList.valueOf(Color.parseColor("#E91E63")));
                }
                MenuPopupHelper helper = new MenuPopupHelper(mContext, menu, v);
                helper.setForceShowIcon(true);
                helper.show();
                // Setting the callback after show() still works because it is only invoked when
                // the user picks an item.
                menu.setCallback(new MenuBuilder.Callback() {
                    @Override
                    public void onMenuModeChange(MenuBuilder menu) {

                    }

                    @Override
                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                        // A single-row delete reuses the batch model with a one-element list
                        // holding this row's project ID.
                        List<String> singletoBeDeletedGUIDS = new ArrayList<>();
                        singletoBeDeletedGUIDS.add(holder.mItem.getProject_ID());
                        final DeleteBatchEntityListModel deleteBatchEntityListModel = new DeleteBatchEntityListModel();
                        deleteBatchEntityListModel.setEntityList(new ArrayList<>(singletoBeDeletedGUIDS));

                        confirmationDialogBuilder = new MaterialAlertDialogBuilder(mContext);
                        // Permission and connectivity are both checked when the menu item is
                        // picked, not when the row was bound.
                        if (allowDelete && Utils.isInternetAvailablity(mContext)) {
                            confirmationDialogBuilder.setTitle(R.string.delete_confirmation).setMessage(String.format(mContext.getString(R.string.dialog_msg_delete), "selected", " item(s)")).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Drops the ID from the shared selection so a deleted row is
                                    // not left selected for later batch actions.
                                    if (toBeDeletedGUIDS.contains(holder.mItem.getProject_ID())) {
                                        toBeDeletedGUIDS.remove(holder.mItem.getProject_ID());
                                    }
                                    ProjectSyncUploadIntentService.startActionBatchDelete(mContext, deleteBatchEntityListModel);
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            // Offline takes precedence: it shows the offline message even when
                            // delete permission is also missing; the security message appears only
                            // when online without permission.
                            if (!Utils.isInternetAvailablity(mContext)) {
                                Snackbar.make(v, "You cannot delete in offline mode.", Snackbar.LENGTH_SHORT).show();
                            } else
                                UIutils.snackBarOfflineMessage(mContext, v, Enums.SnackBarMessage.security);
                        }
                        return true;
                    }


                });
            }
        });
        // Runs a storage lookup on every bind; each nested adapter does the same for its own rows,
        // so recursion depth equals the depth of the phase tree.
        ProjectModel[] immediateSubPhases = ProjectCRUD.getImmediatePhasesForProject(mContext, holder.mItem.getProject_ID());
        if (immediateSubPhases != null && immediateSubPhases.length != 0) {
            holder.frameLayoutSubPhaseContainer.setLayoutManager(new LinearLayoutManager(mContext));
            // The new adapter shares this fragment manager, context and listener, so a tap on a
            // sub-phase reaches the same OnPhaseClickListener.
            holder.frameLayoutSubPhaseContainer.setAdapter(new PhasesRecyclerViewAdapter(fragmentManager, mContext, Arrays.asList(immediateSubPhases), false, mListener));
            holder.imageViewPhaseListHasChildren.setImageResource(R.drawable.phased_project);
        } else {
            // Clearing the adapter stops a recycled holder from still showing the previous row's
            // sub-phases.
            holder.frameLayoutSubPhaseContainer.setAdapter(null);
            holder.imageViewPhaseListHasChildren.setImageResource(R.drawable.ic_projects);
        }
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with IDs {A} selected, tapping row B calls selectItems and adds B
                // instead of opening it; with an empty set, tapping B opens B.
                if (toBeDeletedGUIDS.size() == 0) {
                    mListener.onPhaseClickListener(holder.mItem.getProject_ID());
                } else {
                    selectItems(holder);
                }
            }
        });
        holder.mView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                selectItems(holder);
                return true;
            }
        });
        holder.imageViewPhaseListHasChildren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectItems(holder);
            }
        });
        // Because holders are recycled, the selection look is reapplied from the shared set on
        // every bind, and the tag records the state that selectItems reads.
        if (toBeDeletedGUIDS.contains(holder.mItem.getProject_ID())) {
            holder.imageViewPhaseListHasChildren.setImageResource(R.drawable.ic_check_black_24dp);
            holder.itemselection.setBackground(mContext.getDrawable(R.drawable.round_phase_backgroud_selection));
            holder.imageViewPhaseListHasChildren.setBackgroundTintList(mContext.getColorStateList(R.color.fab_color));
            holder.imageViewPhaseListHasChildren.setTag(true);
        } else {
            holder.itemselection.setBackgroundColor(Color.TRANSPARENT);
            holder.imageViewPhaseListHasChildren.setBackgroundTintList(mContext.getColorStateList(R.color.button_color));
            holder.imageViewPhaseListHasChildren.setTag(false);
        }

        // Any status code other than Active renders the row in the inactive style.
        if (holder.mItem.getStatus() != Enums.ProjectStatus.Active.getCode()) {
            ListUtils.markItemAsActiveInactive(holder.mView, mContext, false);
        } else {
            ListUtils.markItemAsActiveInactive(holder.mView, mContext, true);
        }
    }

    /**
     * Toggles the row's ID in the shared set and updates its look. If the ID is present and the
     * tag is true it is removed and the plain icon restored; if the ID is absent, or present with
     * a false tag, it is added and the row marked. Every branch broadcasts so a menu can refresh
     * against the new set size.
     */
    private void selectItems(ViewHolder holder) {
        if (toBeDeletedGUIDS.contains(holder.mItem.getProject_ID())) {
            // The tag is always set during bind before any listener can fire, so this cast does
            // not see null for a bound row.
            if ((boolean) holder.imageViewPhaseListHasChildren.getTag()) {
                // The deselect path leaves the tag true; the next bind resets it from the set, and
                // a second tap before that finds the ID absent and re-adds it through the outer
                // else branch.
                toBeDeletedGUIDS.remove(holder.mItem.getProject_ID());
                Intent intent = new Intent(BROADCAST_SHOW_OPTION_MENU);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                // The restored icon follows the model's hasChild flag rather than the sub-phase
                // query used during bind.
                if (holder.mItem.getHasChild()) {
                    holder.itemselection.setBackgroundColor(Color.TRANSPARENT);
                    holder.imageViewPhaseListHasChildren.setImageResource(R.drawable.phased_project);
                    holder.imageViewPhaseListHasChildren.setBackgroundTintList(mContext.getColorStateList(R.color.button_color));
                } else {
                    holder.itemselection.setBackgroundColor(Color.TRANSPARENT);
                    holder.imageViewPhaseListHasChildren.setImageResource(R.drawable.ic_projects);
                    holder.imageViewPhaseListHasChildren.setBackgroundTintList(mContext.getColorStateList(R.color.button_color));
                }
            } else {
                toBeDeletedGUIDS.add(holder.mItem.getProject_ID());
                Intent intent = new Intent(BROADCAST_SHOW_OPTION_MENU);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                holder.imageViewPhaseListHasChildren.setImageResource(R.drawable.ic_check_black_24dp);
                holder.itemselection.setBackground(mContext.getDrawable(R.drawable.round_phase_backgroud_selection));
                holder.imageViewPhaseListHasChildren.setBackgroundTintList(mContext.getColorStateList(R.color.fab_color));
                holder.imageViewPhaseListHasChildren.setTag(true);
            }
        } else {
            toBeDeletedGUIDS.add(holder.mItem.getProject_ID());
            Intent intent = new Intent(BROADCAST_SHOW_OPTION_MENU);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            holder.imageViewPhaseListHasChildren.setImageResource(R.drawable.ic_check_black_24dp);
            holder.itemselection.setBackground(mContext.getDrawable(R.drawable.round_phase_backgroud_selection));
            holder.imageViewPhaseListHasChildren.setBackgroundTintList(mContext.getColorStateList(R.color.fab_color));
            holder.imageViewPhaseListHasChildren.setTag(true);
        }
    }

    /**
     * Reads the static security model on DashBoard; when no project module is present, allowDelete
     * keeps its previous value, which starts as true.
     */
    private void setProjectSecurity() {
        Module projectModule = DashBoard.securityModuleModel.getProjectSecurityModule();
        if (projectModule != null) {
            allowDelete = projectModule.getAllow_Delete().getIsAccessible();
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Caches the views of one proj_fragment_phases row; mItem is reassigned on each bind and is
     * the item every listener for this holder acts on.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RecyclerView frameLayoutSubPhaseContainer;
        public final ImageView imageViewPhaseListHasChildren;
        public final TextView textViewPhaseListItemDisplay;
        public final TextView textViewPhaseListItemClient;
        public final TextView textViewPhaseListItemManager;
        public final ImageView imageViewPhaseDelete;
        public final ImageView imageViewPhaseAttachment;
        public final FrameLayout itemselection;
        public ProjectModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            frameLayoutSubPhaseContainer = (RecyclerView) view.findViewById(R.id.frameLayoutSubPhaseContainer);
            imageViewPhaseListHasChildren = (ImageView) view.findViewById(R.id.imageViewPhaseListHasChildren);
            textViewPhaseListItemDisplay = (TextView) view.findViewById(R.id.textViewPhaseListItemDisplay);
            textViewPhaseListItemClient = (TextView) view.findViewById(R.id.textViewPhaseListItemClient);
            itemselection = view.findViewById(R.id.itemselection);
            textViewPhaseListItemManager = (TextView) view.findViewById(R.id.textViewPhaseListItemManager);
            imageViewPhaseDelete = (ImageView) view.findViewById(R.id.imageViewPhaseDelete);
            imageViewPhaseAttachment = (ImageView) view.findViewById(R.id.imageViewProjectListHasAttachment);
        }
    }
}
