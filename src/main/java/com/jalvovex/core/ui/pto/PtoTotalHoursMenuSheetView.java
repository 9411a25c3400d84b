/*
 * Builds a bottom-sheet body that totals leave balances from one of two data models and lists
 * their breakdown in a recycler view. The constructor picks a layout by the model's runtime type.
 * A PtoInfoBarModel yields a single available total, and anything else is treated as an
 * EmployeeBenefitInfobar and yields earned, used and available totals. Both paths hand the model
 * to PtoTotalHoursDetailRecyclerViewAdapter, label values in hours or days from a shared
 * preference, and dismiss the owning BottomSheetLayout when the arrow icon is tapped. Separately,
 * a menu can be inflated and flattened into a list of entries, with separators only in list mode.
 */
package com.jalvovex.core.ui.pto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.model.PtoInfoBarModel;
import com.jalvovex.core.ui.dashboard.custom.BottomSheetLayout;
import com.jalvovex.core.ui.dashboard.custom.Util;
import com.jalvovex.core.ui.hr.benefit_eligibility.HR_INFO_BAR_UNIT;
import com.jalvovex.core.ui.hr.models.EmployeeBenefitInfobar;
import com.jalvovex.core.ui.pto.adapter.PtoTotalHoursDetailRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * A sheet view for a BottomSheetLayout that shows the total PTO or benefit hours with their details.
 */
public class PtoTotalHoursMenuSheetView extends FrameLayout {
    /**
     * Assigned in both constructor branches from the inflated layout; holds the breakdown list.
     */
    private RecyclerView totalHoursDetailRecyclerView=null;


    private TextView tvTotalHoursValue = null;
    private TextView textViewPtoInfobarHoursLabel = null;
    private ImageView imageViewPtoInfoBarTotalHoursDetail = null;

    /**
     * LIST adds separators when the menu is flattened and GRID omits them; with GRID, both
     * constructor branches inflate grid_sheet_view.
     */
    public enum MenuType {LIST, GRID}

    public static final int DEFAULT_LAYOUT_LIST_ITEM = R.layout.sheet_list_item;
    public static final int DEFAULT_LAYOUT_GRID_ITEM = R.layout.sheet_grid_item;

    /**
     * Constructor
     *
     * @param context
     * @param menuType        Type of item layout
     * @param totalHoursDetailInfo
     */
    public PtoTotalHoursMenuSheetView(final Context context, final MenuType menuType, Object totalHoursDetailInfo, final BottomSheetLayout bottomSheetLayout, int moduleEnumCode) {
        super(context);
            // menu is final and must be assigned here, before inflateMenu or getMenu can use it.
            menu = new MenuBuilder(context);

        this.menuType = menuType;
        int layoutRes;

        // Any model that is not a PtoInfoBarModel is cast to EmployeeBenefitInfobar in the else
        // branch, so other types throw ClassCastException there.
        boolean isPtoInfoBar = totalHoursDetailInfo instanceof PtoInfoBarModel;

        if(isPtoInfoBar) {
            layoutRes = menuType == MenuType.GRID ? R.layout.grid_sheet_view : R.layout.pto_total_hours_sheet_view;
            inflate(context, layoutRes, this);



            // The total is vacation minus vacation used, plus sick minus sick used, plus
            // compensation available, PrvVacAvailable and PrvSickAvailable, with each null read as
            // 0. For example, vacation 80 with 16 used, sick 40 with 8 used, compensation 4,
            // PrvVac 10 and PrvSick 2 gives 64 + 32 + 4 + 12 = 112.
            PtoInfoBarModel ptoInfoBarModel = (PtoInfoBarModel) totalHoursDetailInfo;
            //region infobar
            Double totalHoursValue =
            (ptoInfoBarModel.getTotalVacationHours() == null ? 0.0 : ptoInfoBarModel.getTotalVacationHours())
                -
                (ptoInfoBarModel.getTotalVacationHoursUsed() == null ? 0.0 : ptoInfoBarModel.getTotalVacationHoursUsed())
                    +
            ((ptoInfoBarModel.getTotalSickHours() == null ? 0.0 : ptoInfoBarModel.getTotalSickHours()) -
                (ptoInfoBarModel.getTotalSickHoursUsed() == null ? 0.0 : ptoInfoBarModel.getTotalSickHoursUsed()))
                + (ptoInfoBarModel.getTotalCompensationHoursAvailable() == null ? 0.0 : ptoInfoBarModel.getTotalCompensationHoursAvailable()) +
            ((ptoInfoBarModel.getPrvVacAvailable() == null ? 0.0 : ptoInfoBarModel.getPrvVacAvailable()) +
                    (ptoInfoBarModel.getPrvSickAvailable() == null ? 0.0 : ptoInfoBarModel.getPrvSickAvailable()));
            //endregion

            totalHoursDetailRecyclerView = (RecyclerView) findViewById(R.id.totalHoursDetailRecyclerView);
            tvTotalHoursValue = findViewById(R.id.textViewPtoInfobarHoursValue);
            textViewPtoInfobarHoursLabel = findViewById(R.id.textViewPtoInfobarHoursLabel);
            imageViewPtoInfoBarTotalHoursDetail = findViewById(R.id.imageViewPtoInfoBarTotalHoursDetail);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setStackFromEnd(true);
            totalHoursDetailRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The arrow icon is turned upside down; tapping it dismisses the sheet.
            imageViewPtoInfoBarTotalHoursDetail.setRotation(180);

            // The adapter receives the whole model and the module code rather than a prepared
            // list.
            totalHoursDetailRecyclerView.setAdapter(new PtoTotalHoursDetailRecyclerViewAdapter(getContext(), totalHoursDetailInfo, moduleEnumCode));

            // Below Android O the total gets a fixed text size of 20 sp.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                tvTotalHoursValue.setTextSize(20);
            }
            // Concatenating with an empty string formats the boxed double, so 112 becomes "112.0",
            // which minifyLargeNumbersForBenefits then shortens for display.
            tvTotalHoursValue.setText(CurrencyUtils.minifyLargeNumbersForBenefits("" + totalHoursValue, context, false));
            // The stored unit is compared with the HOURS ordinal; any other stored value labels
            // the total as days.
            if (SharedPrefs.getHRInfoBarUnit(context) == HR_INFO_BAR_UNIT.HOURS.ordinal()) {
                textViewPtoInfobarHoursLabel.setText("TOTAL AVAILABLE HOURS");
            } else textViewPtoInfobarHoursLabel.setText("TOTAL AVAILABLE DAYS");

            imageViewPtoInfoBarTotalHoursDetail.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetLayout.dismissSheet();
                }
            });
        }else {
            layoutRes = menuType == MenuType.GRID ? R.layout.grid_sheet_view : R.layout.benefit_infobar_hours_sheet_view;
            inflate(context, layoutRes, this);

            //region Infobar views

            TextView textViewInfobar1 = (TextView) findViewById(com.bqecore.R.id.textViewInfobar1);
            TextView textViewInfobar2 = (TextView) findViewById(com.bqecore.R.id.textViewInfobar2);
            TextView textViewInfobar3 = (TextView) findViewById(com.bqecore.R.id.textViewInfobar3);
            TextView infobarDescription1 = (TextView) findViewById(com.bqecore.R.id.infobarDescription1);
            TextView infobarDescription2 = (TextView) findViewById(com.bqecore.R.id.infobarDescription2);
            TextView infobarDescription3 = (TextView) findViewById(com.bqecore.R.id.infobarDescription3);
            ImageView imageViewExpand = findViewById(R.id.imageViewExpandInfobar);
            //endregion

            totalHoursDetailRecyclerView = (RecyclerView) findViewById(R.id.totalHoursDetailRecyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // Stacking from the end lines the breakdown rows up against the bottom of the list
            // when they do not fill it.
            layoutManager.setStackFromEnd(true);
            totalHoursDetailRecyclerView.setLayoutManager(layoutManager);
            imageViewExpand.setRotation(180);

            totalHoursDetailRecyclerView.setAdapter(new PtoTotalHoursDetailRecyclerViewAdapter(getContext(), totalHoursDetailInfo, moduleEnumCode));

            //region Infobar totals
            EmployeeBenefitInfobar employeeBenefitInfobar = (EmployeeBenefitInfobar) totalHoursDetailInfo;

            // Each null getter result becomes 0; the conditional unboxes a non-null Double, so the
            // sums below are plain arithmetic.
            Double totalCompEarned = (employeeBenefitInfobar.getCompTimeEarned() != null ? employeeBenefitInfobar.getCompTimeEarned() : 0);
            Double totalSickEarned = (employeeBenefitInfobar.getSickEarned() != null ? employeeBenefitInfobar.getSickEarned() : 0);
            Double totalVacEarned = (employeeBenefitInfobar.getVacEarned() != null ? employeeBenefitInfobar.getVacEarned() : 0);

            Double totalCompUsed = (employeeBenefitInfobar.getCompTimeUsed() != null ? employeeBenefitInfobar.getCompTimeUsed() : 0);
            Double totalSickUsed = (employeeBenefitInfobar.getSickUsed() != null ? employeeBenefitInfobar.getSickUsed() : 0);
            Double totalVacUsed = (employeeBenefitInfobar.getVacUsed() != null ? employeeBenefitInfobar.getVacUsed() : 0);

            Double totalCompAvailable = (employeeBenefitInfobar.getCompTimeAvailable() != null ? employeeBenefitInfobar.getCompTimeAvailable() : 0);
            Double totalSickAvailable = (employeeBenefitInfobar.getSickAvailable() != null ? employeeBenefitInfobar.getSickAvailable() : 0);
            Double totalVacAvailable = (employeeBenefitInfobar.getVacAvailable() != null ? employeeBenefitInfobar.getVacAvailable() : 0);

            // Each column adds vacation, sick and compensation; for example, earned values of 40,
            // 20 and 5 give 65.0, passed on as "65.0" before minifying.
            Double totalEarned = totalVacEarned + totalSickEarned + totalCompEarned;

            Double totalUsed = totalVacUsed + totalSickUsed + totalCompUsed;

            Double totalAvailable = totalVacAvailable + totalSickAvailable + totalCompAvailable;

            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                textViewInfobar1.setTextSize(20);
                textViewInfobar2.setTextSize(20);
                textViewInfobar3.setTextSize(20);
            }

            textViewInfobar1.setText(CurrencyUtils.minifyLargeNumbersForBenefits(String.valueOf(totalEarned), context, false));
            textViewInfobar2.setText(CurrencyUtils.minifyLargeNumbersForBenefits(String.valueOf(totalUsed), context, false));
            textViewInfobar3.setText(CurrencyUtils.minifyLargeNumbersForBenefits(String.valueOf(totalAvailable), context, false));

            // Only the third caption changes with the unit; the earned and used captions are the
            // same in both cases.
            if (SharedPrefs.getHRInfoBarUnit(context) == HR_INFO_BAR_UNIT.HOURS.ordinal()) {
                infobarDescription1.setText("Earned");
                infobarDescription2.setText("Used");
                infobarDescription3.setText("Hours Available");
            } else {
                infobarDescription1.setText("Earned");
                infobarDescription2.setText("Used");
                infobarDescription3.setText("Days Available");
            }

            imageViewExpand.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetLayout.dismissSheet();
                }
            });
            //endregion
        }

    }

    /**
     * -1 skips inflation but still rebuilds the flattened items, so a caller can refresh the
     * entries after changing the menu directly.
     */
    public void inflateMenu(final int menuResId) {
        if (menuResId != -1) {
            final MenuInflater inflater = new SupportMenuInflater(getContext());
            inflater.inflate(menuResId, menu);
        }
        prepareMenuItems();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (menuType == MenuType.GRID) {
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);

            final float density = getResources().getDisplayMetrics().density;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // From Lollipop on, the outline is rebuilt for every new size so the shadow matches the
        // view's bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutlineProvider(new Util.ShadowOutline(w, h));
        }
    }

    /**
     * Indirection used to support separator items in MenuItem-like list items.
     */
    private static class SheetMenuItem {
        /**
         * Shared sentinel with no MenuItem; isSeparator compares by identity, so only this
         * instance counts as a separator.
         */
        private static final SheetMenuItem SEPARATOR = new SheetMenuItem(null);

        private final MenuItem menuItem;

        private SheetMenuItem(final MenuItem item) {
            menuItem = item;
        }

        public static SheetMenuItem of(final MenuItem item) {
            return new SheetMenuItem(item);
        }

        public boolean isSeparator() {
            return this == SEPARATOR;
        }

        public MenuItem getMenuItem() {
            return menuItem;
        }

        /**
         * False for the separator (null item), for items that open a submenu and for disabled
         * items.
         */
        public boolean isEnabled() {
            return menuItem != null && !menuItem.hasSubMenu() && menuItem.isEnabled();
        }
    }

    /**
     * Flattens Menu/SubMenu tree and optionally inserts separators.
     */
    private void prepareMenuItems() {
        // The list is rebuilt from scratch each time, so repeated inflateMenu calls do not
        // duplicate entries.
        items.clear();
        // Starts at Menu.NONE, so a first item in the default group gets no leading separator,
        // while a first item in any other group does.
        int previousItemGroupId = Menu.NONE;
        for (int i = 0; i < menu.size(); ++i) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                final SubMenu subMenu = item.getSubMenu();
                if (subMenu.hasVisibleItems()) {
                    // In LIST mode a submenu becomes a separator, its own row if titled, its
                    // visible children, and a closing separator unless it is the last top-level
                    // item; GRID adds only the visible children.
                    if (menuType == MenuType.LIST) {
                        items.add(SheetMenuItem.SEPARATOR);
                        if (!TextUtils.isEmpty(item.getTitle())) {
                            items.add(SheetMenuItem.of(item));
                        }
                    }
                    final int subMenuSize = subMenu.size();
                    for (int j = 0; j < subMenuSize; j++) {
                        final MenuItem subMenuItem = subMenu.getItem(j);
                        if (subMenuItem.isVisible()) {
                            items.add(SheetMenuItem.of(subMenuItem));
                        }
                    }
                    if (menuType == MenuType.LIST && i != menu.size() - 1) {
                        items.add(SheetMenuItem.SEPARATOR);
                    }
                }
            } else {
                final int currentItemGroupId = item.getGroupId();
                // In LIST mode a separator marks each group change; for example, A and B in group
                // 1 then C in group 2 give separator, A, B, separator, C.
                if (currentItemGroupId != previousItemGroupId && menuType == MenuType.LIST) {
                    items.add(SheetMenuItem.SEPARATOR);
                }
                // Submenu entries do not update this, so the group comparison runs only between
                // plain items.
                previousItemGroupId = currentItemGroupId;
                items.add(SheetMenuItem.of(item));
            }
        }
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Flattened entries written by prepareMenuItems; separators appear only in LIST mode.
     */
    private final ArrayList<SheetMenuItem> items = new ArrayList<>();
    private final Menu menu;

    /**
     * Fixed at construction; it chooses the layout and whether prepareMenuItems inserts
     * separators.
     */
    private final MenuType menuType;
}
