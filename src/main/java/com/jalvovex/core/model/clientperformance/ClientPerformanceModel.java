/*
 * Holds one client performance payload. Jackson fills four Double figures and eight nested widget
 * objects from the JSON keys named in the annotations, and Android's Parcel machinery copies the
 * whole tree between components. writeToParcel and the Parcel constructor must visit the twelve
 * fields in the same order, because a Parcel is a flat stream with no field names. Each nested
 * widget is written and read by its own Parcelable code, so the layout of this record also depends
 * on theirs.
 */
package com.jalvovex.core.model.clientperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of making deserialization throw, so extra keys in a
 * response do not break parsing. Keys that are absent simply leave the matching field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClientPerformanceModel implements Parcelable {

    /**
     * The figures are boxed Doubles, so a missing or JSON null value stays null instead of
     * becoming 0.0. Unboxing one of them without a null check throws a NullPointerException.
     */
    @JsonProperty("WorkInProgress")
    private Double workInProgress;
    @JsonProperty("ClientHours")
    private Double clientHours;
    @JsonProperty("WriteUpDown")
    private Double writeUpDown;
    /**
     * The JSON key comes from the annotation string, not the Java name, so renaming a field or
     * accessor keeps the mapping but editing the string does not. Every widget field stays null
     * when its key is absent.
     */
    @JsonProperty("BillabilityWidget")
    private BillabilityWidget billabilityWidget;
    @JsonProperty("RetainerBalance")
    private Double retainerBalance;
    @JsonProperty("BillingWidget")
    private BillingWidget billingWidget;
    @JsonProperty("EarnedValueWidget")
    private EarnedValueWidget earnedValueWidget;
    @JsonProperty("ProfitabilityWidget")
    private ProfitabilityWidget profitabilityWidget;
    @JsonProperty("Retainer")
    private Retainer retainer;
    @JsonProperty("BillabilityAnalysisWidget")
    private BillabilityAnalysisWidget billabilityAnalysisWidget;
    @JsonProperty("CumulativeEarnedValueWidget")
    private CumulativeEarnedValueWidget cumulativeEarnedValueWidget;
    @JsonProperty("PerformanceMarginsWidget")
    private PerformanceMarginsWidget performanceMarginsWidget;

    /**
     * Android finds this field by the name CREATOR when the class is read with readParcelable, so
     * it must stay public static final. createFromParcel hands the stream to the protected
     * constructor, which does the actual decoding.
     */
    public static final Creator<ClientPerformanceModel> CREATOR = new Creator<ClientPerformanceModel>() {

        @Override
        public ClientPerformanceModel createFromParcel(Parcel source) {
            return new ClientPerformanceModel(source);
        }

        @Override
        public ClientPerformanceModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null; Parcel uses it when it
            // rebuilds typed arrays of this class.
            return new ClientPerformanceModel[size];
        }
    };

    @JsonProperty("WorkInProgress")
    public Double getWorkInProgress() {
        return workInProgress;
    }

    @JsonProperty("WorkInProgress")
    public void setWorkInProgress(Double workInProgress) {
        this.workInProgress = workInProgress;
    }

    @JsonProperty("ClientHours")
    public Double getClientHours() {
        return clientHours;
    }

    @JsonProperty("ClientHours")
    public void setClientHours(Double clientHours) {
        this.clientHours = clientHours;
    }

    @JsonProperty("WriteUpDown")
    public Double getWriteUpDown() {
        return writeUpDown;
    }

    @JsonProperty("WriteUpDown")
    public void setWriteUpDown(Double writeUpDown) {
        this.writeUpDown = writeUpDown;
    }

    /**
     * The getter hands out the stored widget reference itself, so changes made through it are seen
     * by every holder of this model. The setter stores the given reference without copying it.
     */
    @JsonProperty("BillabilityWidget")
    public BillabilityWidget getBillabilityWidget() {
        return billabilityWidget;
    }

    @JsonProperty("BillabilityWidget")
    public void setBillabilityWidget(BillabilityWidget billabilityWidget) {
        this.billabilityWidget = billabilityWidget;
    }

    @JsonProperty("RetainerBalance")
    public Double getRetainerBalance() {
        return retainerBalance;
    }

    @JsonProperty("RetainerBalance")
    public void setRetainerBalance(Double retainerBalance) {
        this.retainerBalance = retainerBalance;
    }

    @JsonProperty("BillingWidget")
    public BillingWidget getBillingWidget() {
        return billingWidget;
    }

    @JsonProperty("BillingWidget")
    public void setBillingWidget(BillingWidget billingWidget) {
        this.billingWidget = billingWidget;
    }

    @JsonProperty("EarnedValueWidget")
    public EarnedValueWidget getEarnedValueWidget() {
        return earnedValueWidget;
    }

    @JsonProperty("EarnedValueWidget")
    public void setEarnedValueWidget(EarnedValueWidget earnedValueWidget) {
        this.earnedValueWidget = earnedValueWidget;
    }

    @JsonProperty("ProfitabilityWidget")
    public ProfitabilityWidget getProfitabilityWidget() {
        return profitabilityWidget;
    }

    @JsonProperty("ProfitabilityWidget")
    public void setProfitabilityWidget(ProfitabilityWidget profitabilityWidget) {
        this.profitabilityWidget = profitabilityWidget;
    }

    @JsonProperty("Retainer")
    public Retainer getRetainer() {
        return retainer;
    }

    @JsonProperty("Retainer")
    public void setRetainer(Retainer retainer) {
        this.retainer = retainer;
    }

    @JsonProperty("BillabilityAnalysisWidget")
    public BillabilityAnalysisWidget getBillabilityAnalysisWidget() {
        return billabilityAnalysisWidget;
    }

    @JsonProperty("BillabilityAnalysisWidget")
    public void setBillabilityAnalysisWidget(BillabilityAnalysisWidget billabilityAnalysisWidget) {
        this.billabilityAnalysisWidget = billabilityAnalysisWidget;
    }

    @JsonProperty("CumulativeEarnedValueWidget")
    public CumulativeEarnedValueWidget getCumulativeEarnedValueWidget() {
        return cumulativeEarnedValueWidget;
    }

    @JsonProperty("CumulativeEarnedValueWidget")
    public void setCumulativeEarnedValueWidget(CumulativeEarnedValueWidget cumulativeEarnedValueWidget) {
        this.cumulativeEarnedValueWidget = cumulativeEarnedValueWidget;
    }

    @JsonProperty("PerformanceMarginsWidget")
    public PerformanceMarginsWidget getPerformanceMarginsWidget() {
        return performanceMarginsWidget;
    }

    @JsonProperty("PerformanceMarginsWidget")
    public void setPerformanceMarginsWidget(PerformanceMarginsWidget performanceMarginsWidget) {
        this.performanceMarginsWidget = performanceMarginsWidget;
    }


    /**
     * Returns 0 because none of the twelve fields declared here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes each Double with a type tag, or writes a null marker, so an unset
        // figure comes back as null rather than 0.0.
        dest.writeValue(this.workInProgress);
        dest.writeValue(this.clientHours);
        dest.writeValue(this.writeUpDown);
        // writeParcelable records the widget's class name before its contents, or a null marker
        // when the field is null. The flags are passed down unchanged, so nested writes see the
        // same context as this one.
        dest.writeParcelable(this.billabilityWidget, flags);
        // retainerBalance sits between two widgets here and at the same position in the
        // constructor. Moving this line without moving its read would make the constructor decode
        // widget data as a Double, or fail outright.
        dest.writeValue(this.retainerBalance);
        dest.writeParcelable(this.billingWidget, flags);
        dest.writeParcelable(this.earnedValueWidget, flags);
        dest.writeParcelable(this.profitabilityWidget, flags);
        dest.writeParcelable(this.retainer, flags);
        dest.writeParcelable(this.billabilityAnalysisWidget, flags);
        dest.writeParcelable(this.cumulativeEarnedValueWidget, flags);
        dest.writeParcelable(this.performanceMarginsWidget, flags);
    }

    /**
     * Jackson uses this no-argument constructor to create the instance before it calls the
     * setters, so every field starts null.
     */
    public ClientPerformanceModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. For example, if the first
     * two reads were swapped, workInProgress would receive the clientHours value with no error,
     * because both are tagged as Double.
     */
    protected ClientPerformanceModel(Parcel in) {
        this.workInProgress = (Double) in.readValue(Double.class.getClassLoader());
        this.clientHours = (Double) in.readValue(Double.class.getClassLoader());
        this.writeUpDown = (Double) in.readValue(Double.class.getClassLoader());
        // readParcelable uses the given loader to find the class named in the stream and its
        // CREATOR. A null marker yields null, so a widget that was absent before parcelling is
        // still absent afterwards.
        this.billabilityWidget = in.readParcelable(BillabilityWidget.class.getClassLoader());
        this.retainerBalance = (Double) in.readValue(Double.class.getClassLoader());
        this.billingWidget = in.readParcelable(BillingWidget.class.getClassLoader());
        this.earnedValueWidget = in.readParcelable(EarnedValueWidget.class.getClassLoader());
        this.profitabilityWidget = in.readParcelable(ProfitabilityWidget.class.getClassLoader());
        this.retainer = in.readParcelable(Retainer.class.getClassLoader());
        this.billabilityAnalysisWidget = in.readParcelable(BillabilityAnalysisWidget.class.getClassLoader());
        this.cumulativeEarnedValueWidget = in.readParcelable(CumulativeEarnedValueWidget.class.getClassLoader());
        this.performanceMarginsWidget = in.readParcelable(PerformanceMarginsWidget.class.getClassLoader());
    }

}
