/*
 * Builds the dashboard management sheet: a list of saved dashboards, a switch for sharing the
 * default dashboard, and buttons to add a dashboard, add an element or customise, all reporting to
 * one OnMenuItemClickListener. The constructor does all the wiring in order. It reads and sorts
 * the saved dashboards, ensures one is default and passes them to
 * DashBoardManageRecyclerViewAdapter. It sets the switch before attaching its listener and shows
 * the add-element and customise buttons only when saved dashboards exist. Separately, inflateMenu
 * fills a MenuBuilder and prepareMenuItems flattens it into SheetMenuItem rows with separators.
 */
package com.jalvovex.core.ui.dashboard.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DashboardPref;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.dashboard.DashBoardWidgetTemplateModel;
import com.jalvovex.core.ui.dashboard.dashboardmanagement.services.DashboardUploadIntentService;
import com.jalvovex.core.ui.uiutils.UIutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MenuSheetView extends FrameLayout {

    public final static int DEFAULT_LAYOUT_LIST_ITEM = R.layout.sheet_list_item;
    public final static int DEFAULT_LAYOUT_GRID_ITEM = R.layout.sheet_grid_item;

    private final TextView customiseDashboard;
    private final RecyclerView dashboardManageRecyclerView;
    private final SwitchCompat dashboardPublicSwitch;
    private final LinearLayout viewGroupInUseDashboard;
    private final TextView textViewAddNewDashboard;
    private final View textviewAddDashboardElement;

    /**
     * Passed to the listener together with the switch whenever the share flag changes.
     */
    private final ProgressBar progressDashboardAccess;

    /**
     * Chooses the sheet layout and whether prepareMenuItems adds separators and submenu title
     * rows, which only LIST does.
     */
    public enum MenuType {
        LIST, GRID
    }

    private final MenuType menuType;
    /**
     * Built in the constructor, filled by inflateMenu and exposed through getMenu.
     */
    private Menu menu;
    /**
     * Flattened rows rebuilt from the menu by prepareMenuItems, including the shared SEPARATOR
     * marker.
     */
    private ArrayList<SheetMenuItem> items = new ArrayList<>();

    public MenuSheetView(final Context context, final MenuType menuType, final OnMenuItemClickListener listener) {
        super(context);
        menu = new MenuBuilder(context);
        this.menuType = menuType;
        //inflate a custom view
        inflate(context, menuType == MenuType.GRID ? R.layout.grid_sheet_view : R.layout.list_sheet_view, this);

        /// initialize dashboard recycler view
        dashboardManageRecyclerView = (RecyclerView) findViewById(R.id.dashboardManageRecyclerView);
        // The dashboard list scrolls vertically through a linear layout manager.
        dashboardManageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        /// read the saved dashboards
        final DashBoardWidgetTemplateModel[] dashboards = DashboardPref.readAllDashboardSchema(getContext());

        // Sorting and default selection run only when dashboards are saved; a null or empty array
        // goes straight to the adapter, which then shows no rows.
        if (dashboards != null && dashboards.length > 0) {
            Arrays.sort(dashboards, new Comparator<DashBoardWidgetTemplateModel>() {
                @Override
                public int compare(DashBoardWidgetTemplateModel emp1, DashBoardWidgetTemplateModel emp2) {
                    // Lower-casing both names makes the sort case-insensitive, so Alpha comes
                    // before beta; the adapter receives this sorted order.
                    return emp1.getName().toLowerCase().compareTo(emp2.getName().toLowerCase());
                }

            });

            // Becomes true when any saved dashboard is default; several defaults would all be
            // shown as SELECTED.
            boolean any = false;

            for (DashBoardWidgetTemplateModel resource : dashboards) {

                if (resource.getIsDefault()) {
                    resource.setSelectionState(Enums.SelectionState.SELECTED);
                    any = true;
                } else {
                    resource.setSelectionState(Enums.SelectionState.NOT_SELECTED);
                }
            }

            // no default dashboard yet: make the first one the default
            if (!any) {
                // Example: three saved dashboards with none default make the alphabetically first
                // one default and SELECTED, and that change is sent to the upload service rather
                // than written to preferences here.
                dashboards[0].setIsDefault(true);
                dashboards[0].setSelectionState(Enums.SelectionState.SELECTED);
                DashboardUploadIntentService.startActionDashboardUpdate(context, dashboards[0]);
            }
        }

        // The adapter shares these model objects, so defaults changed by a tap are seen by the
        // switch listener below until the adapter reloads from preferences.
        DashBoardManageRecyclerViewAdapter dashBoardManageRecyclerViewAdapter =
                new DashBoardManageRecyclerViewAdapter(this.getContext(), dashboards, listener);
        dashboardManageRecyclerView.setAdapter(dashBoardManageRecyclerViewAdapter);


        dashboardPublicSwitch = (SwitchCompat) findViewById(R.id.dashboardPublicSwitch);
        progressDashboardAccess = (ProgressBar) findViewById(R.id.progressDashboardAccess);
        viewGroupInUseDashboard = (LinearLayout) findViewById(R.id.viewGroupInUseDashboard);

        // The in-use group is shown only when dashboards exist; the switch takes the shared flag
        // of the default, and with several defaults the last one in sorted order wins.
        if (dashboards != null && dashboards.length > 0) {

            viewGroupInUseDashboard.setVisibility(VISIBLE);

            for (DashBoardWidgetTemplateModel resource : dashboards) {
                if (resource.getIsDefault()) {
                    dashboardPublicSwitch.setChecked(resource.getIsShared());
                }
            }
        } else {
            viewGroupInUseDashboard.setVisibility(GONE);
        }

        // Attached after the initial setChecked, so setting the starting value does not report an
        // access change.
        dashboardPublicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Each toggle updates the shared flag and state code of every model flagged
                // default and calls the listener once per such model, passing the switch and
                // progress bar.
                for (DashBoardWidgetTemplateModel resource : dashboards) {
                    if (resource.getIsDefault()) {
                        resource.setIsShared(b);
                        resource.setMyState(Enums.MyState.getCode(Enums.MyState.Old));

                        listener.onManageDashBoardAccessClick(resource, b, dashboardPublicSwitch, progressDashboardAccess);
                    }
                }
            }
        });


        // Raises the sheet by 16 dp, converted to pixels for this context's density.
        ViewCompat.setElevation(this, Util.dp2px(getContext(), 16));

        textviewAddDashboardElement = (TextView) findViewById(R.id.textviewAddDashboardElement);
        // Each action button calls its listener callback only when Utils reports a connection;
        // offline, it shows the shared offline snackbar on the root view instead.
        textviewAddDashboardElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /// validate the internet connection before proceeding
                if (Utils.isInternetAvailablity(getContext())) {
                    listener.onAddDashBoardElementClick(textviewAddDashboardElement);
                } else {
                    UIutils.snackBarOfflineMessage(context, MenuSheetView.this.getRootView(), Enums.SnackBarMessage.offline);
                }
            }
        });

        customiseDashboard = (TextView) findViewById(R.id.textViewCustomiseDashboard);
        // Same online check and offline snackbar as the add-element button.
        customiseDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /// validate the internet connection before proceeding
                if (Utils.isInternetAvailablity(getContext())) {
                    listener.onCustomiseDashboard(customiseDashboard);
                } else {
                    UIutils.snackBarOfflineMessage(context, MenuSheetView.this.getRootView(), Enums.SnackBarMessage.offline);
                }
            }
        });

        textViewAddNewDashboard = (TextView) findViewById(R.id.textViewAddNewDashboard);
        // Same online check and offline snackbar as the other action buttons.
        textViewAddNewDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /// validate the internet connection before proceeding
                if (Utils.isInternetAvailablity(getContext())) {
                    listener.onAddDashBoardClick(textViewAddNewDashboard);
                } else {
                    UIutils.snackBarOfflineMessage(context, MenuSheetView.this.getRootView(), Enums.SnackBarMessage.offline);
                }
            }
        });

        // A second read from preferences decides button visibility, so it reflects what is saved
        // rather than the sorted, possibly re-defaulted array above.
        DashBoardWidgetTemplateModel[] dashBoardWidgetTemplateModelsForValidation =
                DashboardPref.readAllDashboardSchema(context);

        if (dashBoardWidgetTemplateModelsForValidation != null
                && dashBoardWidgetTemplateModelsForValidation.length > 0) {

            textviewAddDashboardElement.setVisibility(View.VISIBLE);
            customiseDashboard.setVisibility(View.VISIBLE);
        } else {

            textviewAddDashboardElement.setVisibility(View.GONE);
            customiseDashboard.setVisibility(View.GONE);
        }
    }

    /**
     * Passing -1 skips inflation but still rebuilds the flattened rows from whatever the menu
     * already holds; each inflated id adds its items to the same menu.
     */
    public void inflateMenu(@MenuRes int menuId) {
        if (menuId != -1) {
            final MenuInflater inflater = new SupportMenuInflater(getContext());
            inflater.inflate(menuId, menu);
        }

        prepareMenuItems();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        if (menuType == MenuType.GRID) {
            final int sheetWidth = MeasureSpec.getSize(widthMeasureSpec);
            final float density = getResources().getDisplayMetrics().density;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // On Lollipop and later, sets an outline provider built from the new width and height,
        // which the platform uses to draw the elevation shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setOutlineProvider(new Util.ShadowOutline(w, h));
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Row model for the flattened menu: either a wrapped MenuItem or the shared SEPARATOR marker.
     */
    private static class SheetMenuItem {

        /**
         * One shared instance with a null item; isSeparator compares by identity, so only this
         * instance counts as a separator.
         */
        private static final SheetMenuItem SEPARATOR = new SheetMenuItem(null);

        private final MenuItem menuItem;

        private SheetMenuItem(MenuItem menuItem) {
            this.menuItem = menuItem;
        }

        public static SheetMenuItem of(MenuItem menuItem) {
            return new SheetMenuItem(menuItem);
        }

        public boolean isSeparator() {
            return this == SEPARATOR;
        }

        public MenuItem getMenuItem() {
            return menuItem;
        }

        /**
         * False for the separator, for items carrying a submenu and for disabled items, so only
         * plain enabled items count.
         */
        public boolean isEnabled() {
            return menuItem != null && !menuItem.hasSubMenu() && menuItem.isEnabled();
        }
    }

    /**
     * Rebuilds the rows from scratch on each call and walks only visible top-level items.
     */
    private void prepareMenuItems() {
        items.clear();
        // Both start at 0, so in LIST mode the first plain item of a non-zero group gets a
        // separator; for example, groups 0, 0, 1 give item, item, separator, item.
        int previousGroup = 0;
        int currentGroup = 0;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                if (item.hasSubMenu()) {
                    final SubMenu subMenu = item.getSubMenu();
                    // A submenu without visible items adds nothing, not even its title.
                    if (subMenu.hasVisibleItems()) {

                        // In LIST mode a submenu becomes a leading separator, a title row if its
                        // title is non-empty, its visible children, and a trailing separator
                        // unless it is the last top-level item; GRID adds only the children.
                        if (menuType == MenuType.LIST) {
                            items.add(SheetMenuItem.SEPARATOR);
                            if (!TextUtils.isEmpty(item.getTitle())) {
                                items.add(SheetMenuItem.of(item));
                            }
                        }

                        final int count = subMenu.size();
                        for (int j = 0; j < count; j++) {
                            final MenuItem subItem = subMenu.getItem(j);
                            if (subItem.isVisible()) {
                                items.add(SheetMenuItem.of(subItem));
                            }
                        }
                        if (menuType == MenuType.LIST)
                            if (i != menu.size() - 1) {
                                items.add(SheetMenuItem.SEPARATOR);
                            }
                    }
                } else {
                    // Group changes are tracked only between plain items; a submenu between them
                    // leaves previousGroup unchanged.
                    currentGroup = item.getGroupId();
                    if (currentGroup != previousGroup && menuType == MenuType.LIST) {
                        items.add(SheetMenuItem.SEPARATOR);
                    }
                    items.add(SheetMenuItem.of(item));
                    previousGroup = currentGroup;
                }
            }
        }
    }

    /**
     * Callbacks through which the sheet and its adapter report taps and share toggles, each
     * passing along the views or models involved.
     */
    public interface OnMenuItemClickListener {

        boolean onManageDashBoardClick(DashBoardWidgetTemplateModel[] dashBoardWidgetTemplateModels
                , RecyclerView.ViewHolder viewHolder);

        boolean onAddDashBoardClick(View view);

        boolean onAddDashBoardElementClick(View textviewAddDashboardElement);

        boolean onCustomiseDashboard(View view);

        boolean onManageDashBoardAccessClick(DashBoardWidgetTemplateModel model
                , boolean isPublicFlag, View dashboardPublicSwitch, View progressDashboardAccess);
    }
}
