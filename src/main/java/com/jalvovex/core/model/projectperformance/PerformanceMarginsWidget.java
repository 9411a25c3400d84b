/*
 * Groups one CostVsBillableWidget and one CostVsBilledWidget under their JSON keys and passes both
 * through a Parcel as nested parcelables. Jackson builds each child from its own JSON object. Each
 * child writes its own fields when this class calls writeParcelable.
 */
package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PerformanceMarginsWidget implements Parcelable {

    @JsonProperty("CostVsBillableWidget")
    private CostVsBillableWidget costVsBillableWidget;

    @JsonProperty("CostVsBilledWidget")
    private CostVsBilledWidget costVsBilledWidget;

    @JsonProperty("CostVsBillableWidget")
    public CostVsBillableWidget getCostVsBillableWidget() {
        return costVsBillableWidget;
    }

    @JsonProperty("CostVsBillableWidget")
    public void setCostVsBillableWidget(CostVsBillableWidget costVsBillableWidget) {
        this.costVsBillableWidget = costVsBillableWidget;
    }

    @JsonProperty("CostVsBilledWidget")
    public CostVsBilledWidget getCostVsBilledWidget() {
        return costVsBilledWidget;
    }

    @JsonProperty("CostVsBilledWidget")
    public void setCostVsBilledWidget(CostVsBilledWidget costVsBilledWidget) {
        this.costVsBilledWidget = costVsBilledWidget;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.costVsBillableWidget, flags);
        dest.writeParcelable(this.costVsBilledWidget, flags);
    }

    /**
     * Jackson creates the empty instance through this constructor and then sets both children.
     */
    public PerformanceMarginsWidget() {
    }

    protected PerformanceMarginsWidget(Parcel in) {
        // Reads in the same order as written, billable first. Each child's class loader is given
        // so that the nested CREATOR can be found.
        this.costVsBillableWidget = in.readParcelable(CostVsBillableWidget.class.getClassLoader());
        this.costVsBilledWidget = in.readParcelable(CostVsBilledWidget.class.getClassLoader());
    }

    public static final Parcelable.Creator<PerformanceMarginsWidget> CREATOR = new Parcelable.Creator<PerformanceMarginsWidget>() {
        @Override
        public PerformanceMarginsWidget createFromParcel(Parcel source) {
            return new PerformanceMarginsWidget(source);
        }

        @Override
        public PerformanceMarginsWidget[] newArray(int size) {
            return new PerformanceMarginsWidget[size];
        }
    };
}
