/*
 * Builds a list of performance chart cards, each holding a nested RecyclerView that a
 * PerformanceVerticalProgressBarChartRecyclerViewAdapter fills. The module, the marginOnly flag
 * and the card position decide how many cards there are, what each header says and which widget
 * type the inner list draws. Binding goes through setRV. For Campaign it starts a background POST
 * for top prospects or top opportunities and binds the returned array; for other modules it binds
 * the stored performanceModel directly. The quick-filter popup writes the static marginType on the
 * inner adapter class and then rebinds through setRV, so that value is state shared by the inner
 * adapters and the campaign request.
 */
package com.jalvovex.core.ui.performance.progressbar;

import android.content.Context;
import android.media.DeniedByServerException;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.TopOpportunitiesWidget;
import com.jalvovex.core.crm.models.TopProspectsWidget;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.dashboard.DashBoard;

public class PerformanceHorizontalProgressBarChartRecyclerViewAdapter extends RecyclerView.Adapter<PerformanceHorizontalProgressBarChartRecyclerViewAdapter.ViewHolder> {

    Context mContext;
    /**
     * Change this if the widget to show change for the specific widget . counting should start with 1
     */
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_PROJECT = 3;
    /**
     * Together with the project count above, these are what getItemCount returns. The client count
     * applies only when marginOnly is false, while the employee counts apply in both modes.
     */
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_CLIENT = 1;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_CONTRACT_EMPLOYEE = 1;
    private static int NUMBER_OF_HETERIOGENIOUS_WIDGET_EMPLOYEE = 1;

    Enums.ModuleNames moduleNames;
    /**
     * When true, every card is a margin card (permissible hours for Employee and
     * ContractEmployee), and Project and Client drop to a single card.
     */
    boolean marginOnly;
    /**
     * Handed unchanged to each inner adapter, except on Campaign cards, whose inner adapter
     * receives the downloaded array instead.
     */
    Object performanceModel = null;
    /**
     * Shared by all bindings: each non-margin bind overwrites it before calling setRV, so a case
     * that assigns nothing keeps the value left by the previous bind.
     */
    Enums.PerformanceProjectHorizontalBarWidgetType performanceProjectHorizontalBarWidgetType = null;
    /**
     * Read only when building the campaign widget request filter.
     */
    String campaignID = null;

    public PerformanceHorizontalProgressBarChartRecyclerViewAdapter(Object performanceModel, Context mContext, Enums.ModuleNames moduleNames, boolean marginOnly, String campaignID) {
        this.mContext = mContext;
        this.moduleNames = moduleNames;
        this.performanceModel = performanceModel;
        this.marginOnly = marginOnly;
        this.campaignID = campaignID;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card uses the same layout. getItemViewType is not overridden, so the card kind is
        // decided by position in onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.performance_horizontal_bar_chart_fragment_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int width;
        // Tablets use a fixed width; phones take the screen width held statically on DashBoard.
        if (mContext.getResources().getBoolean(R.bool.tablet)) {
            width = 1080;
        } else {
            width = DashBoard.screenWidth;
            int height = DashBoard.screenHeight;
        }
        // With several cards, each is narrowed by a sixteenth. For example, width 1080 gives 1080
        // - 67 = 1013 through integer division, while a single card keeps the full width.
        if (getItemCount() > 1) {
            holder.mView.setLayoutParams(new RelativeLayout.LayoutParams(width - ((width / 16)), RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else
            holder.mView.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Margin-only mode binds the inner adapter here and never calls setRV, so no network
        // request starts, even for Campaign.
        if (marginOnly) {
            switch (moduleNames) {
                case Employee:
                case ContractEmployee:
                    holder.imageViewMarginQuickFilter.setVisibility(View.GONE);
                    holder.textViewPerformanceHeader.setText("Permissible Hours");
                    holder.recyclerViewHorizontalBarChartPerformance.setLayoutManager(new LinearLayoutManager(mContext));
                    holder.recyclerViewHorizontalBarChartPerformance.setAdapter(new PerformanceVerticalProgressBarChartRecyclerViewAdapter(performanceModel, mContext, moduleNames, Enums.PerformanceProjectHorizontalBarWidgetType.permissibleHours));
                    break;
                default:
                    holder.imageViewMarginQuickFilter.setVisibility(View.VISIBLE);
                    // The popup opened here stores the chosen option and rebinds this same holder
                    // through setRV.
                    holder.imageViewMarginQuickFilter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProjectPopUp(holder, position);
                        }
                    });
                    holder.textViewPerformanceHeader.setText("Margin");
                    holder.recyclerViewHorizontalBarChartPerformance.setLayoutManager(new LinearLayoutManager(mContext));
                    holder.recyclerViewHorizontalBarChartPerformance.setAdapter(new PerformanceVerticalProgressBarChartRecyclerViewAdapter(performanceModel, mContext, moduleNames, Enums.PerformanceProjectHorizontalBarWidgetType.margin));
                    break;
            }
        } else {
            // Hidden first and shown again only for Campaign below, because a recycled holder may
            // still show it from an earlier bind.
            holder.imageViewMarginQuickFilter.setVisibility(View.GONE);
            switch (moduleNames) {
                case Employee:
                case ContractEmployee:
                    performanceProjectHorizontalBarWidgetType = Enums.PerformanceProjectHorizontalBarWidgetType.grossMargins;
                    // The header comes from fromCodeProject with a fixed code while the widget
                    // type is set separately, so the two must be kept in step by hand.
                    holder.textViewPerformanceHeader.setText(Enums.PerformanceProjectHorizontalBarWidgetType.fromCodeProject(5));
                    break;
                case Project:
                    // Positions 0, 1 and 2 match the three project cards counted by
                    // NUMBER_OF_HETERIOGENIOUS_WIDGET_PROJECT, and the header code equals the
                    // position.
                    if (position == 0) {
                        performanceProjectHorizontalBarWidgetType = Enums.PerformanceProjectHorizontalBarWidgetType.contractAnalysis;
                        holder.textViewPerformanceHeader.setText(Enums.PerformanceProjectHorizontalBarWidgetType.fromCodeProject(position));
                    } else if (position == 1) {
                        performanceProjectHorizontalBarWidgetType = Enums.PerformanceProjectHorizontalBarWidgetType.budgetAnalysis;
                        holder.textViewPerformanceHeader.setText(Enums.PerformanceProjectHorizontalBarWidgetType.fromCodeProject(position));
                    } else if (position == 2) {
                        performanceProjectHorizontalBarWidgetType = Enums.PerformanceProjectHorizontalBarWidgetType.retainer;
                        holder.textViewPerformanceHeader.setText(Enums.PerformanceProjectHorizontalBarWidgetType.fromCodeProject(position));
                    }
                    break;
                case Campaign:
                    // Campaign is the only non-margin module that shows the quick filter, which
                    // here picks among the popup options for the top lists.
                    holder.imageViewMarginQuickFilter.setVisibility(View.VISIBLE);
                    holder.imageViewMarginQuickFilter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showProjectPopUp(holder, position);
                        }
                    });
                    if (position == 0) {
                        performanceProjectHorizontalBarWidgetType = Enums.PerformanceProjectHorizontalBarWidgetType.topProspects;
                        // The prospect header is built from the custom label, pluralised with a
                        // trailing s and upper-cased; for example, a label "Lead" gives "TOP
                        // LEADS".
                        holder.textViewPerformanceHeader.setText("TOP " + (new LabelStore(mContext).getMainLabelFor(Enums.ModuleNames.Prospect) + "s").toUpperCase());
                    } else if (position == 1) {
                        performanceProjectHorizontalBarWidgetType = Enums.PerformanceProjectHorizontalBarWidgetType.topOpportunities;
                        holder.textViewPerformanceHeader.setText(Enums.PerformanceProjectHorizontalBarWidgetType.fromCodeProject(8));
                    }
                    break;

                case Client:
                    // Client shows only the retainer card, with the same header code as the third
                    // project card.
                    performanceProjectHorizontalBarWidgetType = Enums.PerformanceProjectHorizontalBarWidgetType.retainer;
                    holder.textViewPerformanceHeader.setText(Enums.PerformanceProjectHorizontalBarWidgetType.fromCodeProject(2));
                    break;
            }
            // For Campaign, setRV ignores the type passed here and picks the top list from the
            // position.
            setRV(holder, position, performanceProjectHorizontalBarWidgetType);
        }

    }

    @Override
    public int getItemCount() {
        // Employee and ContractEmployee ignore marginOnly, Campaign always shows two cards, and
        // any module not listed gets -1.
        switch (moduleNames) {
            case Employee:
                return NUMBER_OF_HETERIOGENIOUS_WIDGET_EMPLOYEE;
            case ContractEmployee:
                return NUMBER_OF_HETERIOGENIOUS_WIDGET_CONTRACT_EMPLOYEE;
            case Project:
                if (marginOnly)
                    return 1;
                return NUMBER_OF_HETERIOGENIOUS_WIDGET_PROJECT;
            case Campaign:
                return 2;
            case Client:
                if (marginOnly)
                    return 1;
                return NUMBER_OF_HETERIOGENIOUS_WIDGET_CLIENT;
        }
        return -1;
    }


    /**
     * Holds the card's views, looked up once so that later binds and async callbacks can reach
     * them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final RecyclerView recyclerViewHorizontalBarChartPerformance;
        public final TextView textViewPerformanceHeader, textViewEmptyDashboardWidget;
        public final ImageView imageViewMarginQuickFilter;
        public final FrameLayout emptyLayoutDashboard, pieLayout;
        public final View viewLine, barEmptyLayout;
        public final ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            recyclerViewHorizontalBarChartPerformance = view.findViewById(R.id.recyclerViewHorizontalBarChartPerformance);
            textViewPerformanceHeader = view.findViewById(R.id.textViewPerformanceHeader);
            imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter);
            emptyLayoutDashboard = view.findViewById(R.id.emptyLayoutDashboard);
            pieLayout = view.findViewById(R.id.pieLayout);
            viewLine = view.findViewById(R.id.view);
            textViewEmptyDashboardWidget = view.findViewById(com.bqecore.R.id.textViewEmptyDashboardWidget);
            barEmptyLayout = view.findViewById(R.id.barEmptyLayout);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    /**
     * Shows a dropdown of options anchored to the card's marginTypeLayout. Each option stores its
     * index in the shared static marginType and rebinds the card.
     */
    private void showProjectPopUp(final ViewHolder holder, final int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final PopupWindow mPopupWindow = new PopupWindow(inflater.inflate(R.layout.margin_type_popup_window, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.isOutsideTouchable();
        mPopupWindow.setElevation(12f);
        // A touch outside dismisses the popup without a click, which leaves marginType unchanged.
        mPopupWindow.setOutsideTouchable(true);
        // setOverlapAnchor exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPopupWindow.setOverlapAnchor(true);
        }
        TextView billableMarginView = mPopupWindow.getContentView().findViewById(R.id.popupBillableMargin);
        TextView billedMarginView = mPopupWindow.getContentView().findViewById(R.id.popupBilledMargin);
        TextView onGoingView = mPopupWindow.getContentView().findViewById(R.id.popupOnGoing);

        // Campaign relabels the first two options for each card, and other modules keep the
        // layout's own texts. The third option is shown only on the opportunities card.
        if (moduleNames == Enums.ModuleNames.Campaign) {
            if (position == 0) {
                billableMarginView.setText("Expected Revenue");
                billedMarginView.setText("Closed Amount");
                onGoingView.setVisibility(View.GONE);
            } else if (position == 1) {
                billableMarginView.setText("Probability");
                billedMarginView.setText("Opportunities Closed");
                onGoingView.setVisibility(View.VISIBLE);
            }
        }
        mPopupWindow.showAsDropDown(holder.mView.findViewById(R.id.marginTypeLayout), 0, 0);

        billableMarginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Index 0 is the first option; it is read by the inner adapter and by the campaign
                // filter builder.
                PerformanceVerticalProgressBarChartRecyclerViewAdapter.marginType = 0;
                // The margin type is passed, but for Campaign setRV ignores it and reloads the
                // list for this position.
                setRV(holder, position, Enums.PerformanceProjectHorizontalBarWidgetType.margin);

            }
        });

        billedMarginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                PerformanceVerticalProgressBarChartRecyclerViewAdapter.marginType = 1;
                setRV(holder, position, Enums.PerformanceProjectHorizontalBarWidgetType.margin);
            }
        });

        // Only the opportunities card wires index 2, matching the option made visible above.
        if (moduleNames == Enums.ModuleNames.Campaign && position == 1) {
            onGoingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    PerformanceVerticalProgressBarChartRecyclerViewAdapter.marginType = 2;
                    setRV(holder, position, Enums.PerformanceProjectHorizontalBarWidgetType.margin);
                }
            });
        }
    }

    /**
     * Always installs a fresh LinearLayoutManager, then either loads campaign data asynchronously
     * or binds the stored model at once.
     */
    private void setRV(ViewHolder holder, int position, Enums.PerformanceProjectHorizontalBarWidgetType performanceProjectHorizontalBarWidgetType) {
        holder.recyclerViewHorizontalBarChartPerformance.setLayoutManager(new LinearLayoutManager(mContext));
        if (moduleNames == Enums.ModuleNames.Campaign) {
            // Position 0 is top prospects; any other position, in practice 1, is top
            // opportunities.
            if (position == 0) {
                getCampaignTopWidgets(Enums.PerformanceProjectHorizontalBarWidgetType.topProspects, holder);
            } else
                getCampaignTopWidgets(Enums.PerformanceProjectHorizontalBarWidgetType.topOpportunities, holder);
        } else {
            // Hides the empty-state view, which only the campaign path turns on.
            holder.barEmptyLayout.setVisibility(View.GONE);
            holder.recyclerViewHorizontalBarChartPerformance.setAdapter(new PerformanceVerticalProgressBarChartRecyclerViewAdapter(performanceModel, mContext, moduleNames, performanceProjectHorizontalBarWidgetType));
        }
    }

    /**
     * Runs the campaign request on an AsyncTask. The progress bar shows before the call, the POST
     * runs off the UI thread, and the result or the empty state is bound back on the UI thread.
     */
    private void getCampaignTopWidgets(Enums.PerformanceProjectHorizontalBarWidgetType topWidget, final ViewHolder holder) {
        new AsyncTask<Void, Void, Object>() {
            // The array type the response is parsed into, chosen in doInBackground for each
            // widget.
            Class<?> classWidget = null;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    String filter = null;
                    String endPoint = "";
                    if (topWidget == Enums.PerformanceProjectHorizontalBarWidgetType.topProspects) {
                        // Prospects offer only options 0 and 1, so an index 2 left over from the
                        // opportunities popup is reset to 0 before the filter is built. This write
                        // also changes the value that the inner adapters read.
                        if (PerformanceVerticalProgressBarChartRecyclerViewAdapter.marginType == 2)
                            PerformanceVerticalProgressBarChartRecyclerViewAdapter.marginType = 0;
                        endPoint = "/api//Campaign/GetTopProspects/";
                        // The campaign ID, the option type name, marginType and the fixed numbers
                        // 25 and 0 are passed as they are to the filter builder.
                        filter = CoreSyncFilterUtil.buildFilterForCampaignWidget(campaignID, "TopProspectWidgetTypes", PerformanceVerticalProgressBarChartRecyclerViewAdapter.marginType, 25, 0);
                        classWidget = TopProspectsWidget[].class;
                    } else if (topWidget == Enums.PerformanceProjectHorizontalBarWidgetType.topOpportunities) {
                        endPoint = "/api//Campaign/GetTopOpportunities/";
                        filter = CoreSyncFilterUtil.buildFilterForCampaignWidget(campaignID, "TopOpportunityWidgetTypes", PerformanceVerticalProgressBarChartRecyclerViewAdapter.marginType, 25, 0);
                        classWidget = TopOpportunitiesWidget[].class;
                    }
                    // Posts the filter to the base URL plus the endpoint and returns the parsed
                    // array. A topWidget matching neither case leaves the endpoint empty and the
                    // class null.
                    return new CoreNetworkUtils().post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(mContext, false) + endPoint, mContext, filter, classWidget, "POST", false, false, null);
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    e.printStackTrace();
                } catch (ServerException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object items) {
                super.onPostExecute(items);
                holder.progressBar.setVisibility(View.GONE);

                // A non-null array replaces performanceModel as the inner adapter's data, and the
                // widget type tells the adapter how to read the items.
                if (items != null) {
                    holder.barEmptyLayout.setVisibility(View.GONE);
                    holder.recyclerViewHorizontalBarChartPerformance.setVisibility(View.VISIBLE);
                    holder.recyclerViewHorizontalBarChartPerformance.setAdapter(new PerformanceVerticalProgressBarChartRecyclerViewAdapter(items, mContext, moduleNames, topWidget));
                } else {
                    // Null means the request failed with one of the caught errors, so the list is
                    // hidden and the empty message is shown.
                    holder.recyclerViewHorizontalBarChartPerformance.setVisibility(View.GONE);
                    holder.barEmptyLayout.setVisibility(View.VISIBLE);
                    holder.textViewEmptyDashboardWidget.setText("Looks like there is no data available for the chart");
                }
            }
        }.execute();
    }
}
