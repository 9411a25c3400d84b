/*
 * Gives each data binding variable name used in the core module a fixed int ID. Code refers to a
 * variable by this ID when it sets that variable on a binding or reports that a bindable property
 * changed.
 */
package com.jalvovex.core;

public class BR {
  /**
   * Zero is reserved. Reporting a change with this ID tells bindings to refresh every property,
   * not one.
   */
  public static final int _all = 0;

  /**
   * The other IDs run from 1 to 24 in character-code order of the names, so vmGJ (23) sorts before
   * vmGeneralJournal (24).
   */
  public static final int benefitDetailViewModel = 1;

  public static final int benefitEligibilityDetailModel = 2;

  public static final int benefitUsageDetailViewModel = 3;

  public static final int editBenefitModel = 4;

  public static final int editModel = 5;

  public static final int editReviewModel = 6;

  public static final int editReviewTemplateModel = 7;

  public static final int editSalaryModel = 8;

  public static final int editSectionModel = 9;

  public static final int incidentDetailViewModel = 10;

  public static final int journalDetailViewModel = 11;

  public static final int leadModel = 12;

  public static final int model = 13;

  public static final int modelItem = 14;

  public static final int optionModel = 15;

  public static final int reviewDetailViewModel = 16;

  public static final int salaryDetailModel = 17;

  public static final int viewModel = 18;

  public static final int visit = 19;

  public static final int visitDetail = 20;

  public static final int vm = 21;

  public static final int vmCreditCard = 22;

  public static final int vmGJ = 23;

  public static final int vmGeneralJournal = 24;
}
