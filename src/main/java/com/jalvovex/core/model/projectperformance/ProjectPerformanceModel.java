package com.jalvovex.core.model.projectperformance;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys in the response are skipped instead of failing deserialization. Any property
 * missing from the JSON stays null, because every field is a boxed number or an object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class ProjectPerformanceModel implements Parcelable {

  /**
   * Android finds this field by reflection when reading from a Parcel, so it must stay public,
   * static, final and named CREATOR.
   */
  public static final Parcelable.Creator<ProjectPerformanceModel> CREATOR = new Parcelable.Creator<ProjectPerformanceModel>() {
    @Override
    public ProjectPerformanceModel createFromParcel(Parcel source) {
      return new ProjectPerformanceModel(source);
    }

    @Override
    public ProjectPerformanceModel[] newArray(int size) {
      // Only allocates the array; every element starts as null.
      return new ProjectPerformanceModel[size];
    }
  };
  /**
   * The JSON names sit on the fields only. Jackson ties each getter and setter to its field
   * through the shared implicit name, so renaming a field without its accessors splits it into two
   * properties.
   */
  @JsonProperty("WorkInProgress")
  private Double workInProgress;
  @JsonProperty("ClientHours")
  private Double clientHours;
  @JsonProperty("WriteUpDown")
  private Double writeUpDown;
  @JsonProperty("UtilizationWidget")
  private UtilizationWidget utilizationWidget;
  @JsonProperty("ContractAnalysisWidget")
  private ContractAnalysisWidget contractAnalysisWidget;
  @JsonProperty("BudgetAnalysisWidget")
  private BudgetAnalysisWidget budgetAnalysisWidget;
  @JsonProperty("CostAnalysisWidget")
  private CostAnalysisWidget costAnalysisWidget;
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
  /**
   * The billability analysis widget.
   */
  @JsonProperty("BillabilityAnalysisWidget")
  private BillabilityAnalysisWidget billabilityAnalysisWidget;
  /**
   * The cumulative earned value widget.
   */
  @JsonProperty("CumulativeEarnedValueWidget")
  private CumulativeEarnedValueWidget cumulativeEarnedValueWidget;
  /**
   * The performance margins widget.
   */
  @JsonProperty("PerformanceMarginsWidget")
  private PerformanceMarginsWidget performanceMarginsWidget;

  /**
   * Gets work in progress.
   *
   * @return the work in progress
   */
  public Double getWorkInProgress() {
    return workInProgress;
  }

  /**
   * Sets work in progress.
   *
   * @param workInProgress the work in progress
   */
  public void setWorkInProgress(Double workInProgress) {
    this.workInProgress = workInProgress;
  }

  /**
   * Gets client hours.
   *
   * @return the client hours
   */
  public Double getClientHours() {
    return clientHours;
  }

  /**
   * Sets client hours.
   *
   * @param clientHours the client hours
   */
  public void setClientHours(Double clientHours) {
    this.clientHours = clientHours;
  }

  /**
   * Gets write up down.
   *
   * @return the write up down
   */
  public Double getWriteUpDown() {
    return writeUpDown;
  }

  /**
   * Sets write up down.
   *
   * @param writeUpDown the write up down
   */
  public void setWriteUpDown(Double writeUpDown) {
    this.writeUpDown = writeUpDown;
  }

  /**
   * Gets utilization widget.
   *
   * @return the utilization widget
   */
  public UtilizationWidget getUtilizationWidget() {
    return utilizationWidget;
  }

  /**
   * Sets utilization widget.
   *
   * @param utilizationWidget the utilization widget
   */
  public void setUtilizationWidget(UtilizationWidget utilizationWidget) {
    this.utilizationWidget = utilizationWidget;
  }

  /**
   * Gets contract analysis widget.
   *
   * @return the contract analysis widget
   */
  public ContractAnalysisWidget getContractAnalysisWidget() {
    return contractAnalysisWidget;
  }

  /**
   * Sets contract analysis widget.
   *
   * @param contractAnalysisWidget the contract analysis widget
   */
  public void setContractAnalysisWidget(ContractAnalysisWidget contractAnalysisWidget) {
    this.contractAnalysisWidget = contractAnalysisWidget;
  }

  /**
   * Gets budget analysis widget.
   *
   * @return the budget analysis widget
   */
  public BudgetAnalysisWidget getBudgetAnalysisWidget() {
    return budgetAnalysisWidget;
  }

  /**
   * Sets budget analysis widget.
   *
   * @param budgetAnalysisWidget the budget analysis widget
   */
  public void setBudgetAnalysisWidget(BudgetAnalysisWidget budgetAnalysisWidget) {
    this.budgetAnalysisWidget = budgetAnalysisWidget;
  }

  /**
   * Gets cost analysis widget.
   *
   * @return the cost analysis widget
   */
  public CostAnalysisWidget getCostAnalysisWidget() {
    return costAnalysisWidget;
  }

  /**
   * Sets cost analysis widget.
   *
   * @param costAnalysisWidget the cost analysis widget
   */
  public void setCostAnalysisWidget(CostAnalysisWidget costAnalysisWidget) {
    this.costAnalysisWidget = costAnalysisWidget;
  }

  /**
   * Gets retainer balance.
   *
   * @return the retainer balance
   */
  public Double getRetainerBalance() {
    return retainerBalance;
  }

  /**
   * Sets retainer balance.
   *
   * @param retainerBalance the retainer balance
   */
  public void setRetainerBalance(Double retainerBalance) {
    this.retainerBalance = retainerBalance;
  }

  /**
   * Gets billing.
   *
   * @return the billing
   */
  public BillingWidget getBillingWidget() {
    return billingWidget;
  }

  /**
   * Sets billing.
   *
   * @param billingWidget the billing
   */
  public void setBillingWidget(BillingWidget billingWidget) {
    this.billingWidget = billingWidget;
  }

  /**
   * Gets earned value widget.
   *
   * @return the earned value widget
   */
  public EarnedValueWidget getEarnedValueWidget() {
    return earnedValueWidget;
  }

  /**
   * Sets earned value widget.
   *
   * @param earnedValueWidget the earned value widget
   */
  public void setEarnedValueWidget(EarnedValueWidget earnedValueWidget) {
    this.earnedValueWidget = earnedValueWidget;
  }

  /**
   * Gets profitability widget.
   *
   * @return the profitability widget
   */
  public ProfitabilityWidget getProfitabilityWidget() {
    return profitabilityWidget;
  }

  /**
   * Sets profitability widget.
   *
   * @param profitabilityWidget the profitability widget
   */
  public void setProfitabilityWidget(ProfitabilityWidget profitabilityWidget) {
    this.profitabilityWidget = profitabilityWidget;
  }

  /**
   * Gets retainer.
   *
   * @return the retainer
   */
  public Retainer getRetainer() {
    return retainer;
  }

  /**
   * Sets retainer.
   *
   * @param retainer the retainer
   */
  public void setRetainer(Retainer retainer) {
    this.retainer = retainer;
  }

  /**
   * Gets billability analysis widget.
   *
   * @return the billability analysis widget
   */
  public BillabilityAnalysisWidget getBillabilityAnalysisWidget() {
    return billabilityAnalysisWidget;
  }

  /**
   * Sets billability analysis widget.
   *
   * @param billabilityAnalysisWidget the billability analysis widget
   */
  public void setBillabilityAnalysisWidget(BillabilityAnalysisWidget billabilityAnalysisWidget) {
    this.billabilityAnalysisWidget = billabilityAnalysisWidget;
  }

  /**
   * Gets cumulative earned value widget.
   *
   * @return the cumulative earned value widget
   */
  public CumulativeEarnedValueWidget getCumulativeEarnedValueWidget() {
    return cumulativeEarnedValueWidget;
  }

  /**
   * Sets cumulative earned value widget.
   *
   * @param cumulativeEarnedValueWidget the cumulative earned value widget
   */
  public void setCumulativeEarnedValueWidget(CumulativeEarnedValueWidget cumulativeEarnedValueWidget) {
    this.cumulativeEarnedValueWidget = cumulativeEarnedValueWidget;
  }

  /**
   * Gets performance margins widget.
   *
   * @return the performance margins widget
   */
  public PerformanceMarginsWidget getPerformanceMarginsWidget() {
    return performanceMarginsWidget;
  }

  /**
   * Sets performance margins widget.
   *
   * @param performanceMarginsWidget the performance margins widget
   */
  public void setPerformanceMarginsWidget(PerformanceMarginsWidget performanceMarginsWidget) {
    this.performanceMarginsWidget = performanceMarginsWidget;
  }

  /**
   * Reports no special contents, such as file descriptors, for this object.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Parcel stores values by position, with no names, so this write order and the read order in the
   * Parcel constructor must match field for field. Adding, removing or moving one field means
   * changing both places. A mismatch shifts every later read onto the wrong field, or throws a
   * ClassCastException at one of the Double casts.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue stores a type tag ahead of the number, which lets a null Double survive the round
    // trip and come back as null.
    dest.writeValue(this.workInProgress);
    dest.writeValue(this.clientHours);
    dest.writeValue(this.writeUpDown);
    // flags are passed down unchanged so each nested widget gets the same write context. A null
    // widget is written as a null marker and read back as null.
    dest.writeParcelable(this.utilizationWidget, flags);
    dest.writeParcelable(this.contractAnalysisWidget, flags);
    dest.writeParcelable(this.budgetAnalysisWidget, flags);
    dest.writeParcelable(this.costAnalysisWidget, flags);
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
   * Instantiates a new Project performance model.
   */
  public ProjectPerformanceModel() {
  }

  /**
   * Instantiates a new Project performance model.
   *
   * @param source the source
   */
  protected ProjectPerformanceModel(Parcel source) {
    // Reads follow the exact order of writeToParcel. readValue returns null for a value that was
    // written as null, so the cast to Double also passes for absent amounts.
    this.workInProgress = (Double) source.readValue(Double.class.getClassLoader());
    this.clientHours = (Double) source.readValue(Double.class.getClassLoader());
    this.writeUpDown = (Double) source.readValue(Double.class.getClassLoader());
    // The class loader lets the Parcel resolve the class name that writeParcelable stored. Each
    // nested type needs a working CREATOR, or this read throws.
    this.utilizationWidget = source.readParcelable(UtilizationWidget.class.getClassLoader());
    this.contractAnalysisWidget = source.readParcelable(ContractAnalysisWidget.class.getClassLoader());
    this.budgetAnalysisWidget = source.readParcelable(BudgetAnalysisWidget.class.getClassLoader());
    this.costAnalysisWidget = source.readParcelable(CostAnalysisWidget.class.getClassLoader());
    // retainerBalance is read here, between the widgets, because that is where writeToParcel puts
    // it. Keep both methods in step.
    this.retainerBalance = (Double) source.readValue(Double.class.getClassLoader());
    this.billingWidget = source.readParcelable(BillingWidget.class.getClassLoader());
    this.earnedValueWidget = source.readParcelable(EarnedValueWidget.class.getClassLoader());
    this.profitabilityWidget = source.readParcelable(ProfitabilityWidget.class.getClassLoader());
    this.retainer = source.readParcelable(Retainer.class.getClassLoader());
    this.billabilityAnalysisWidget = source.readParcelable(BillabilityAnalysisWidget.class.getClassLoader());
    this.cumulativeEarnedValueWidget = source.readParcelable(CumulativeEarnedValueWidget.class.getClassLoader());
    this.performanceMarginsWidget = source.readParcelable(PerformanceMarginsWidget.class.getClassLoader());
  }
}
