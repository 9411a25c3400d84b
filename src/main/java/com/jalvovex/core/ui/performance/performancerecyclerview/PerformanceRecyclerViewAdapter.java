/*
 * Builds the vertical list of a performance screen: each row hosts its own horizontal
 * RecyclerView, fed by a dedicated child adapter. getItemViewType maps a row position to a widget
 * type according to the module name, and onCreateViewHolder inflates the matching layout and
 * holder. onBindViewHolder gives the nested list a horizontal LinearLayoutManager and a new child
 * adapter, built from the same untyped model, module name and context. getItemCount has to agree
 * with the positions mapped per module in getItemViewType. Positions past the mapped ones fall
 * back to the base view type 0, for which onCreateViewHolder returns null.
 */
package com.jalvovex.core.ui.performance.performancerecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.performance.barchart.PerformanceBarChartRecyclerViewAdapter;
import com.jalvovex.core.ui.performance.controller.PerformanceFragment;
import com.jalvovex.core.ui.performance.infobar.PerformanceInfoBarRecyclerViewAdapter;
import com.jalvovex.core.ui.performance.linechart.PerformanceLineChartRecyclerViewAdapter;
import com.jalvovex.core.ui.performance.piechart.PerformanceFatPieChartRecyclerViewAdapter;
import com.jalvovex.core.ui.performance.piechart.PerformancePieChartRecyclerViewAdapter;
import com.jalvovex.core.ui.performance.progressbar.PerformanceHorizontalProgressBarChartRecyclerViewAdapter;

public class PerformanceRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Widget type ids returned by getItemViewType and matched in onCreateViewHolder. They only
     * need to differ from each other and from 0, the base type that no branch handles.
     */
    private static int VIEW_TYPE_INFOBAR = 16;
    private static int VIEW_TYPE_PIE = 12;
    private static int VIEW_TYPE_BAR = 14;
    private static int VIEW_TYPE_LINE = 13;
    private static int VIEW_TYPE_PROGRESS_BAR = 15;
    private static int VIEW_TYPE_MARGIN_PROGRESS_BAR = 17;
    private static int VIEW_TYPE_TOP_N_ACTIVITIES = 18;



    /**
     * Row counts per module. Each must equal the number of positions that getItemViewType maps for
     * that module, for example 6 for Project, covering positions 0 to 5.
     */
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_PROJECT = 6;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_CLIENT = 6;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_EMPLOYEE = 4;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_CAMPAIGN = 3;
    /**
     * Also used for OutsideConsultant; both modules show the info bar and then the pie.
     */
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_VENDOR= 2;

    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_CONTRACT_EMPLOYEE= 4;



    Enums.ModuleNames moduleNames;
    /**
     * Untyped model, passed unchanged with moduleNames to every child adapter.
     */
    Object performanceModel = null;


    private Context mContext;
    /**
     * Only its context is used, to build the child layout managers.
     */
    PerformanceFragment fragment= null;

    /**
     * Passed only to the two horizontal progress bar child adapters.
     */
    private String campaignID= null;
    public PerformanceRecyclerViewAdapter(PerformanceFragment fragment, Object performanceModel, Context mContext, Enums.ModuleNames moduleNames, String campaignID) {
        this.moduleNames = moduleNames;
        this.fragment=fragment;
        this.mContext = mContext;
        this.performanceModel= performanceModel;
        this.campaignID= campaignID;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW_TYPE_TOP_N_ACTIVITIES and VIEW_TYPE_PIE inflate the same pie layout but create
        // different holder classes. That is what lets onBindViewHolder attach the fat pie adapter
        // instead of the regular one.
        if (viewType == VIEW_TYPE_INFOBAR) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.project_performance_infobar_fragment_item, parent, false);
            return new InfoBarViewHolder(view);
        } else if (viewType == VIEW_TYPE_TOP_N_ACTIVITIES) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.project_performance_pie_fragment_item, parent, false);
            return new FatPieChartViewHolder(view);
        }else if (viewType == VIEW_TYPE_PIE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.project_performance_pie_fragment_item, parent, false);
            return new PieChartViewHolder(view);
        } else if (viewType == VIEW_TYPE_BAR) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.project_performance_bar_fragment_item, parent, false);
            return new BarChartViewHolder(view);
        } else if (viewType == VIEW_TYPE_LINE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.project_performance_line_fragment_item, parent, false);
            return new LineChartViewHolder(view);
        } else if (viewType == VIEW_TYPE_PROGRESS_BAR) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.project_performance_horizontalbar_fragment_item, parent, false);
            return new HorizontalBarViewHolder(view);
        } else if (viewType == VIEW_TYPE_MARGIN_PROGRESS_BAR) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.project_performance_margins_horizontalbar_fragment_item, parent, false);
            return new HorizontalMarginsBarViewHolder(view);
        }

        // Reached for any view type not listed above, including the 0 that getItemViewType returns
        // for unmapped positions and modules.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, not on position. Each branch builds a new layout manager
        // and child adapter on every bind, so a recycled row gets a new adapter over the current
        // model.
        if (holder instanceof InfoBarViewHolder) {
            InfoBarViewHolder infoBarHolder = (InfoBarViewHolder) holder;
            // Both branches set the same horizontal layout manager, so tablets and phones scroll
            // the info bar the same way.
            if(mContext.getResources().getBoolean(R.bool.tablet)) {
                infoBarHolder.recyclerViewInfoBarPerformance.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            }
            else{
                infoBarHolder.recyclerViewInfoBarPerformance.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            }

            infoBarHolder.recyclerViewInfoBarPerformance.setAdapter(new PerformanceInfoBarRecyclerViewAdapter(performanceModel, mContext, moduleNames));
            SnapHelper snapHelper = new LinearSnapHelper();
            // The old fling listener is cleared first, because attachToRecyclerView throws
            // IllegalStateException if one is already set. That happens when a recycled holder is
            // bound again with an earlier snap helper still attached.
            infoBarHolder.recyclerViewInfoBarPerformance.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(infoBarHolder.recyclerViewInfoBarPerformance);
        }
        else if (holder instanceof BarChartViewHolder) {
            BarChartViewHolder barChartHolder = (BarChartViewHolder) holder;
            barChartHolder.recyclerViewBarChartPerformance.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            barChartHolder.recyclerViewBarChartPerformance.setAdapter(new PerformanceBarChartRecyclerViewAdapter(performanceModel, mContext, moduleNames));
        } else if (holder instanceof PieChartViewHolder) {
            PieChartViewHolder pieChartHolder = (PieChartViewHolder) holder;
            // Same snap setup as the info bar, so the pie list settles on one chart after a fling.
            // Here the helper is attached before the layout manager is set.
            SnapHelper snapHelper = new LinearSnapHelper();
            pieChartHolder.recyclerViewPieChartPerformance .setOnFlingListener(null);
            snapHelper.attachToRecyclerView(pieChartHolder.recyclerViewPieChartPerformance);
            pieChartHolder.recyclerViewPieChartPerformance.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            pieChartHolder.recyclerViewPieChartPerformance.setAdapter(new PerformancePieChartRecyclerViewAdapter(performanceModel, mContext, moduleNames));
        }else if (holder instanceof FatPieChartViewHolder) {
            // Same as the pie branch but with the fat pie child adapter; only
            // VIEW_TYPE_TOP_N_ACTIVITIES rows reach it.
            FatPieChartViewHolder fatPieChartHolder = (FatPieChartViewHolder) holder;
            SnapHelper snapHelper = new LinearSnapHelper();
            fatPieChartHolder.recyclerViewPieChartPerformance .setOnFlingListener(null);
            snapHelper.attachToRecyclerView(fatPieChartHolder.recyclerViewPieChartPerformance);
            fatPieChartHolder.recyclerViewPieChartPerformance.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            fatPieChartHolder.recyclerViewPieChartPerformance.setAdapter(new PerformanceFatPieChartRecyclerViewAdapter(performanceModel, mContext, moduleNames));
        } else if (holder instanceof LineChartViewHolder) {
            // The line chart child adapter handles only Project and Client, the only modules whose
            // table includes VIEW_TYPE_LINE.
            LineChartViewHolder lineChartHolder = (LineChartViewHolder) holder;
            lineChartHolder.recyclerViewLineChartPerformance.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            lineChartHolder.recyclerViewLineChartPerformance.setAdapter(new PerformanceLineChartRecyclerViewAdapter(performanceModel, mContext, moduleNames));
        } else if (holder instanceof HorizontalBarViewHolder) {
            // Both progress bar rows use the same child adapter class. This row passes false and
            // the margins row below passes true, each along with campaignID.
            HorizontalBarViewHolder horizontalBarHolder = (HorizontalBarViewHolder) holder;
            SnapHelper snapHelper = new LinearSnapHelper();
            horizontalBarHolder.recyclerViewHorizontalBarPerformance.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(horizontalBarHolder.recyclerViewHorizontalBarPerformance);
            horizontalBarHolder.recyclerViewHorizontalBarPerformance.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            horizontalBarHolder.recyclerViewHorizontalBarPerformance.setAdapter(new PerformanceHorizontalProgressBarChartRecyclerViewAdapter(performanceModel, mContext, moduleNames, false, campaignID));
        } else if (holder instanceof HorizontalMarginsBarViewHolder) {
            HorizontalMarginsBarViewHolder horizontalMarginsBarHolder = (HorizontalMarginsBarViewHolder) holder;
            // Like the bar and line rows, no snap helper is attached here, so this list scrolls
            // freely.
            horizontalMarginsBarHolder.recyclerViewMarginsHorizontalBarPerformance.setLayoutManager(new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.HORIZONTAL, false));
            horizontalMarginsBarHolder.recyclerViewMarginsHorizontalBarPerformance.setAdapter(new PerformanceHorizontalProgressBarChartRecyclerViewAdapter(performanceModel, mContext, moduleNames, true, campaignID));
        }

    }

    /**
     * Position-to-widget table per module. For example, Employee position 2 is the horizontal
     * progress bar, while Project and Client show the bar and line charts at positions 2 and 3.
     * Positions past a module's table return the base type 0.
     */
    @Override
    public int getItemViewType(int position) {
        switch (moduleNames) {
            case Project:
                if (position == 0) return VIEW_TYPE_INFOBAR;
                else if (position == 1) return VIEW_TYPE_PIE;
                else if (position == 2) return VIEW_TYPE_BAR;
                else if (position == 3) return VIEW_TYPE_LINE;
                else if (position == 4) return VIEW_TYPE_PROGRESS_BAR;
                else if (position == 5) return VIEW_TYPE_MARGIN_PROGRESS_BAR;
                else {
                    return super.getItemViewType(position);
                }
            case Client:
                if (position == 0) return VIEW_TYPE_INFOBAR;
                else if (position == 1) return VIEW_TYPE_PIE;
                else if (position == 2) return VIEW_TYPE_BAR;
                else if (position == 3) return VIEW_TYPE_LINE;
                else if (position == 4) return VIEW_TYPE_PROGRESS_BAR;
                else if (position == 5) return VIEW_TYPE_MARGIN_PROGRESS_BAR;
                else {
                    return super.getItemViewType(position);
                }
            case Employee:
                if (position == 0) return VIEW_TYPE_INFOBAR;
                else if (position == 1) return VIEW_TYPE_PIE;
                else if (position == 2) return VIEW_TYPE_PROGRESS_BAR;
                else if (position == 3) return VIEW_TYPE_MARGIN_PROGRESS_BAR;
                else {
                    return super.getItemViewType(position);
                }
            case Campaign:
                if (position == 0) return VIEW_TYPE_INFOBAR;
                else if (position == 1) return VIEW_TYPE_PIE;
                else if (position == 2) return VIEW_TYPE_PROGRESS_BAR;
                else {
                    return super.getItemViewType(position);
                }
            case Vendor:
            // OutsideConsultant shares the Vendor table: info bar, then pie.
            case OutsideConsultant:
                if (position == 0) return VIEW_TYPE_INFOBAR;
                else if (position == 1) return VIEW_TYPE_PIE;
                else {
                    return super.getItemViewType(position);
                }
            case ContractEmployee:
                if (position == 0) return VIEW_TYPE_INFOBAR;
                else if (position == 1) return VIEW_TYPE_PIE;
                else if (position == 2) return VIEW_TYPE_PROGRESS_BAR;
                else if (position == 3) return VIEW_TYPE_TOP_N_ACTIVITIES;
                else {
                    return super.getItemViewType(position);
                }
            // Unlisted modules get 0, which onCreateViewHolder has no branch for.
            default:
                return 0;

        }

    }

    /**
     * Counts mirror the getItemViewType table; OutsideConsultant reuses the Vendor count of 2.
     */
    @Override
    public int getItemCount() {
        if (moduleNames == Enums.ModuleNames.Project) {
            return NUMBER_OF_HETERIOGENIOUS_WIDGET_PROJECT;
        } else if (moduleNames == Enums.ModuleNames.Client) {
            return NUMBER_OF_HETERIOGENIOUS_WIDGET_CLIENT;
        } else if (moduleNames == Enums.ModuleNames.Employee) {
            return NUMBER_OF_HETERIOGENIOUS_WIDGET_EMPLOYEE;
        } else if (moduleNames == Enums.ModuleNames.Campaign) {
            return NUMBER_OF_HETERIOGENIOUS_WIDGET_CAMPAIGN;
        }else if (moduleNames == Enums.ModuleNames.Vendor) {
            return NUMBER_OF_HETERIOGENIOUS_WIDGET_VENDOR;
        }else if (moduleNames == Enums.ModuleNames.OutsideConsultant) {
            return NUMBER_OF_HETERIOGENIOUS_WIDGET_VENDOR;
        }
        else if (moduleNames == Enums.ModuleNames.ContractEmployee) {
            return NUMBER_OF_HETERIOGENIOUS_WIDGET_CONTRACT_EMPLOYEE;
        }
        else {
            return -1;
        }

    }


    /**
     * Row holder whose nested horizontal list shows the info bar items. The holders below follow
     * the same pattern: a root view plus a nested RecyclerView found by id.
     */
    public class InfoBarViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RecyclerView recyclerViewInfoBarPerformance;

        public InfoBarViewHolder(View view) {
            super(view);
            mView = view;
            recyclerViewInfoBarPerformance = (RecyclerView) view.findViewById(R.id.recyclerViewInfoBarPerformance);

        }

    }


    public class PieChartViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RecyclerView recyclerViewPieChartPerformance;

        public PieChartViewHolder(View view) {
            super(view);
            mView = view;
            recyclerViewPieChartPerformance = (RecyclerView) view.findViewById(R.id.recyclerViewPieChartPerformance);
        }

    }


    /**
     * Same layout and nested list id as PieChartViewHolder. Being a separate class is what lets
     * onBindViewHolder tell top-N rows apart with instanceof.
     */
    public class FatPieChartViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RecyclerView recyclerViewPieChartPerformance;

        public FatPieChartViewHolder(View view) {
            super(view);
            mView = view;
            recyclerViewPieChartPerformance = (RecyclerView) view.findViewById(R.id.recyclerViewPieChartPerformance);
        }

    }


    public class BarChartViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RecyclerView recyclerViewBarChartPerformance;

        public BarChartViewHolder(View view) {
            super(view);
            mView = view;
            recyclerViewBarChartPerformance = (RecyclerView) view.findViewById(R.id.recyclerViewBarChartPerformance);

        }

    }

    public class LineChartViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RecyclerView recyclerViewLineChartPerformance;

        public LineChartViewHolder(View view) {
            super(view);
            mView = view;
            recyclerViewLineChartPerformance = (RecyclerView) view.findViewById(R.id.recyclerViewLineChartPerformance);

        }

    }

    public class HorizontalBarViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RecyclerView recyclerViewHorizontalBarPerformance;

        public HorizontalBarViewHolder(View view) {
            super(view);
            mView = view;
            recyclerViewHorizontalBarPerformance = (RecyclerView) view.findViewById(R.id.recyclerViewHorizontalBarPerformance);
        }

    }

    public class HorizontalMarginsBarViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RecyclerView recyclerViewMarginsHorizontalBarPerformance;

        public HorizontalMarginsBarViewHolder(View view) {
            super(view);
            mView = view;
            recyclerViewMarginsHorizontalBarPerformance = (RecyclerView) view.findViewById(R.id.recyclerViewMarginsHorizontalBarPerformance);
        }

    }


}
