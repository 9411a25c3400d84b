package com.jalvovex.core.ui.timeexpense.timeentry.timecard;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A date range of a time card copy request: start and end date with the period code.
 */
public class ToRange {
    @JsonProperty("StartDate")
    private String startDate;
    @JsonProperty("EndDate")
    private String endDate;
    @JsonProperty("Period")
    private String period;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
