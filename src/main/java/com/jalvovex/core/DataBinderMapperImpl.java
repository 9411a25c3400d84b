/*
 * Maps layout resources to the ViewDataBinding classes that wrap their views, and answers the
 * reverse lookups that the androidx data binding runtime asks of a mapper. A layout resource id is
 * first turned into a dense internal id from 1 to 88 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then splits that range into blocks of 50 and hands the id to one of two switch
 * methods, which check the root view's tag string before constructing the binding. getLayoutId
 * runs the other way, from tag string to resource id, and convertBrIdToString turns a
 * bindable-property index into its name. All three tables are static, filled once in static
 * initializers and only read by the methods here, so an instance of the mapper carries no state of
 * its own.
 */
package com.jalvovex.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.databinding.ActivityBenefitEditBindingImpl;
import com.jalvovex.core.databinding.ActivityCRMHomeBindingImpl;
import com.jalvovex.core.databinding.ActivityCheckBindingImpl;
import com.jalvovex.core.databinding.ActivityClassificationBindingImpl;
import com.jalvovex.core.databinding.ActivityCreateEventBindingImpl;
import com.jalvovex.core.databinding.ActivityCreditcardBindingImpl;
import com.jalvovex.core.databinding.ActivityEditHrBenefitUsageBindingImpl;
import com.jalvovex.core.databinding.ActivityExpenseBindingImpl;
import com.jalvovex.core.databinding.ActivityGeneralJournalBindingImpl;
import com.jalvovex.core.databinding.ActivityHrBenefitEligibilityContentEditBindingImpl;
import com.jalvovex.core.databinding.ActivityIncidentEditBindingImpl;
import com.jalvovex.core.databinding.ActivityJournalEditBindingImpl;
import com.jalvovex.core.databinding.ActivityPurchaseOrderBindingImpl;
import com.jalvovex.core.databinding.ActivityQuestionEditBindingImpl;
import com.jalvovex.core.databinding.ActivityQuestionTypeEditBindingImpl;
import com.jalvovex.core.databinding.ActivityResponseEditBindingImpl;
import com.jalvovex.core.databinding.ActivityReviewAddBindingImpl;
import com.jalvovex.core.databinding.ActivityReviewEditBindingImpl;
import com.jalvovex.core.databinding.ActivityReviewTemplateEditBindingImpl;
import com.jalvovex.core.databinding.ActivitySalaryHistoryEditBindingImpl;
import com.jalvovex.core.databinding.ActivitySectionEditBindingImpl;
import com.jalvovex.core.databinding.ActivityVisitsDetailBindingImpl;
import com.jalvovex.core.databinding.AddCampaignFragmentBindingImpl;
import com.jalvovex.core.databinding.AddLeadFragmentBindingImpl;
import com.jalvovex.core.databinding.AddOpportunityFragmentBindingImpl;
import com.jalvovex.core.databinding.AddProposalFragmentBindingImpl;
import com.jalvovex.core.databinding.AddProspectFragmentBindingImpl;
import com.jalvovex.core.databinding.AddQuoteFragmentBindingImpl;
import com.jalvovex.core.databinding.BindingImpl;
import com.jalvovex.core.databinding.CalendarParentFragmentBindingImpl;
import com.jalvovex.core.databinding.CampaignDetailFragmentBindingImpl;
import com.jalvovex.core.databinding.ChequeDetailFragmentBindingImpl;
import com.jalvovex.core.databinding.ContactItemBindingImpl;
import com.jalvovex.core.databinding.ContactsBindingImpl;
import com.jalvovex.core.databinding.ContentCreateEventBindingImpl;
import com.jalvovex.core.databinding.ConvertLeadToProspectFragmentBindingImpl;
import com.jalvovex.core.databinding.DashActivityDashBoardBindingImpl;
import com.jalvovex.core.databinding.EmployeeBindingImpl;
import com.jalvovex.core.databinding.EventItemBindingImpl;
import com.jalvovex.core.databinding.EventsContainerFragmentBindingImpl;
import com.jalvovex.core.databinding.FollowUpAddEditFragmentBindingImpl;
import com.jalvovex.core.databinding.FragmentAddAccountItemBindingImpl;
import com.jalvovex.core.databinding.FragmentAddChequeBindingImpl;
import com.jalvovex.core.databinding.FragmentAddCreditCardBindingImpl;
import com.jalvovex.core.databinding.FragmentAddGjBindingImpl;
import com.jalvovex.core.databinding.FragmentAddGjLineItemBindingImpl;
import com.jalvovex.core.databinding.FragmentAddLineItemBindingImpl;
import com.jalvovex.core.databinding.FragmentCalenderBindingImpl;
import com.jalvovex.core.databinding.FragmentCcDetailBindingImpl;
import com.jalvovex.core.databinding.FragmentCheckViewPagerBindingImpl;
import com.jalvovex.core.databinding.FragmentChequeAccountLineItemBindingImpl;
import com.jalvovex.core.databinding.FragmentChequeLineItemBindingImpl;
import com.jalvovex.core.databinding.FragmentGjDetailBindingImpl;
import com.jalvovex.core.databinding.FragmentPdfViewBindingImpl;
import com.jalvovex.core.databinding.FragmentPoReceiveBindingImpl;
import com.jalvovex.core.databinding.FragmentPurchaseOrderAddBindingImpl;
import com.jalvovex.core.databinding.FragmentPurchaseOrderEditBindingImpl;
import com.jalvovex.core.databinding.FragmentPurchaseOrderLineItemBindingImpl;
import com.jalvovex.core.databinding.FragmentPurchaseorderDetailBindingImpl;
import com.jalvovex.core.databinding.FragmentSecurityQuestionBindingImpl;
import com.jalvovex.core.databinding.FragmentTimeCardTotalsBindingImpl;
import com.jalvovex.core.databinding.FragmentViewPagerBindingImpl;
import com.jalvovex.core.databinding.GroupEmployeeVendorItemBindingImpl;
import com.jalvovex.core.databinding.HrBenefitEligibilityDetailViewBindingImpl;
import com.jalvovex.core.databinding.HrBenefitUsageDetailViewBindingImpl;
import com.jalvovex.core.databinding.HrBenefitsDetailViewBindingImpl;
import com.jalvovex.core.databinding.HrIncidentDetailViewBindingImpl;
import com.jalvovex.core.databinding.HrJournalDetailViewBindingImpl;
import com.jalvovex.core.databinding.HrSalesHistoryDetailViewBindingImpl;
import com.jalvovex.core.databinding.LeadDetailFragmentBindingImpl;
import com.jalvovex.core.databinding.MonthFragmentBindingImpl;
import com.jalvovex.core.databinding.NetworkItemBindingImpl;
import com.jalvovex.core.databinding.NetworkStateItemBindingImpl;
import com.jalvovex.core.databinding.OpportunityDetailFragmentBindingImpl;
import com.jalvovex.core.databinding.ProposalDetailFragmentBindingImpl;
import com.jalvovex.core.databinding.ProspectDetailFragmentBindingImpl;
import com.jalvovex.core.databinding.QuoteDetailFragmentBindingImpl;
import com.jalvovex.core.databinding.ReviewDetailViewBindingImpl;
import com.jalvovex.core.databinding.TeamMemberEmployeeVendorItemBindingImpl;
import com.jalvovex.core.databinding.TeamMemberItemBindingImpl;
import com.jalvovex.core.databinding.TeamMembersBindingImpl;
import com.jalvovex.core.databinding.TimeCardEditSheetDialogBindingImpl;
import com.jalvovex.core.databinding.TimeCardFragmentBindingImpl;
import com.jalvovex.core.databinding.TimeCardParentFragmentBindingImpl;
import com.jalvovex.core.databinding.TimeCardSheetDialogBindingImpl;
import com.jalvovex.core.databinding.TimecardSortBottomsheetBindingImpl;
import com.jalvovex.core.databinding.VisitDetailBindingImpl;
import com.jalvovex.core.databinding.WonProjectFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class overrides the DataBinderMapper lookups, and every lookup rests on the internal ids
 * below. Each layout therefore needs three matching pieces: an entry in INTERNAL_LAYOUT_ID_LOOKUP,
 * a case in the switch method that covers its block, and a key in InnerLayoutIdLookup. If any one
 * is missing, the binding for that layout either can't be built or can't be found by its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper  {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it doesn't
   * hold, and getDataBinder treats 0 as "not a layout of this mapper". A layout mapped to 0 could
   * not be told apart from a miss, so getDataBinder would return null for it.
   */
  private static final int LAYOUT_ACTIVITYBENEFITEDIT = 1;
  /**
   * Constants are declared in name order, but their numbers follow a slightly different order:
   * ACTIVITYCHECK is 3, while ACTIVITYCRMHOME, declared later, is 2. Only the value matters,
   * because it picks both the switch method and the case label. Reordering declarations changes
   * nothing, but renumbering must keep every value unique within the range that the two switch
   * methods cover.
   */
  private static final int LAYOUT_ACTIVITYCHECK = 3;
  private static final int LAYOUT_ACTIVITYCLASSIFICATION = 4;
  private static final int LAYOUT_ACTIVITYCREATEEVENT = 5;
  private static final int LAYOUT_ACTIVITYCREDITCARD = 6;
  /**
   * Value 2 puts this layout in the first block (ids 1 to 50), which internalGetViewDataBinding0
   * handles, whatever its position among the declarations.
   */
  private static final int LAYOUT_ACTIVITYCRMHOME = 2;
  private static final int LAYOUT_ACTIVITYEDITHRBENEFITUSAGE = 7;
  private static final int LAYOUT_ACTIVITYGENERALJOURNAL = 8;
  private static final int LAYOUT_ACTIVITYHRBENEFITELIGIBILITYCONTENTEDIT = 9;
  private static final int LAYOUT_ACTIVITYINCIDENTEDIT = 10;
  private static final int LAYOUT_ACTIVITYJOURNALEDIT = 11;
  private static final int LAYOUT_ACTIVITYPURCHASEORDER = 12;
  private static final int LAYOUT_ACTIVITYQUESTIONEDIT = 13;
  private static final int LAYOUT_ACTIVITYQUESTIONTYPEEDIT = 14;
  private static final int LAYOUT_ACTIVITYRESPONSEEDIT = 15;
  private static final int LAYOUT_ACTIVITYREVIEWADD = 16;
  private static final int LAYOUT_ACTIVITYREVIEWEDIT = 17;
  private static final int LAYOUT_ACTIVITYREVIEWTEMPLATEEDIT = 18;
  private static final int LAYOUT_ACTIVITYSALARYHISTORYEDIT = 19;
  private static final int LAYOUT_ACTIVITYSECTIONEDIT = 20;
  private static final int LAYOUT_ACTIVITYVISITSDETAIL = 21;
  private static final int LAYOUT_ADDCAMPAIGNFRAGMENT = 22;
  private static final int LAYOUT_ADDLEADFRAGMENT = 23;
  private static final int LAYOUT_ADDOPPORTUNITYFRAGMENT = 24;
  private static final int LAYOUT_ADDPROPOSALFRAGMENT = 25;
  private static final int LAYOUT_ADDPROSPECTFRAGMENT = 26;
  private static final int LAYOUT_ADDQUOTEFRAGMENT = 27;
  private static final int LAYOUT_CALENDARPARENTFRAGMENT = 28;
  private static final int LAYOUT_CAMPAIGNDETAILFRAGMENT = 29;
  private static final int LAYOUT_CHEQUEDETAILFRAGMENT = 30;
  private static final int LAYOUT_CONTENTCREATEEVENT = 31;
  private static final int LAYOUT_CONVERTLEADTOPROSPECTFRAGMENT = 32;
  private static final int LAYOUT_DASHACTIVITYDASHBOARD = 33;
  private static final int LAYOUT_EVENTITEM = 34;
  private static final int LAYOUT_EVENTSCONTAINERFRAGMENT = 35;
  private static final int LAYOUT_FOLLOWUPADDEDITFRAGMENT = 36;
  /**
   * This id's layout is bound to ActivityExpenseBindingImpl in internalGetViewDataBinding0, not to
   * a class named after fragment_act_exp_list, so searching by layout name won't lead to the
   * binding class.
   */
  private static final int LAYOUT_FRAGMENTACTEXPLIST = 37;
  private static final int LAYOUT_FRAGMENTADDACCOUNTITEM = 38;
  private static final int LAYOUT_FRAGMENTADDCHEQUE = 39;
  private static final int LAYOUT_FRAGMENTADDCREDITCARD = 40;
  private static final int LAYOUT_FRAGMENTADDGJ = 41;
  private static final int LAYOUT_FRAGMENTADDGJLINEITEM = 42;
  private static final int LAYOUT_FRAGMENTADDLINEITEM = 43;
  private static final int LAYOUT_FRAGMENTCALENDER = 44;
  private static final int LAYOUT_FRAGMENTCCDETAIL = 45;
  private static final int LAYOUT_FRAGMENTCHECKVIEWPAGER = 46;
  private static final int LAYOUT_FRAGMENTCHEQUEACCOUNTLINEITEM = 47;
  private static final int LAYOUT_FRAGMENTCHEQUELINEITEM = 48;
  /**
   * This layout and the next one both build classes whose names don't follow the layout name:
   * ContactsBindingImpl for fragment_contact_list and EmployeeBindingImpl for
   * fragment_employee_vendor_list.
   */
  private static final int LAYOUT_FRAGMENTCONTACTLIST = 49;
  /**
   * 50 is the last id of the first block: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTEMPLOYEEVENDORLIST = 50;
  /**
   * 51 is the first id of the second block: (51 - 1) / 50 = 1, so this constant and every one
   * after it are handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTGJDETAIL = 51;
  /**
   * fragment_list is bound to the class named just BindingImpl, with no layout-derived prefix.
   */
  private static final int LAYOUT_FRAGMENTLIST = 52;
  private static final int LAYOUT_FRAGMENTPDFVIEW = 53;
  private static final int LAYOUT_FRAGMENTPORECEIVE = 54;
  private static final int LAYOUT_FRAGMENTPURCHASEORDERADD = 55;
  /**
   * PURCHASEORDERDETAIL is 58, though it is declared before EDIT (56) and LINEITEM (57).
   * internalGetViewDataBinding1 lists its cases in numeric order 56, 57, 58. The order of cases in
   * a switch has no effect on which one runs; only the label value does.
   */
  private static final int LAYOUT_FRAGMENTPURCHASEORDERDETAIL = 58;
  private static final int LAYOUT_FRAGMENTPURCHASEORDEREDIT = 56;
  private static final int LAYOUT_FRAGMENTPURCHASEORDERLINEITEM = 57;
  private static final int LAYOUT_FRAGMENTSECURITYQUESTION = 59;
  private static final int LAYOUT_FRAGMENTTEAMMEMBERSLIST = 60;
  private static final int LAYOUT_FRAGMENTTIMECARDTOTALS = 61;
  private static final int LAYOUT_FRAGMENTVIEWPAGER = 62;
  private static final int LAYOUT_HRBENEFITELIGIBILITYDETAILVIEW = 63;
  /**
   * HRBENEFITSDETAILVIEW is 65 and HRBENEFITUSAGEDETAILVIEW is 64, the reverse of their
   * declaration order. Both lie in the second block.
   */
  private static final int LAYOUT_HRBENEFITSDETAILVIEW = 65;
  private static final int LAYOUT_HRBENEFITUSAGEDETAILVIEW = 64;
  private static final int LAYOUT_HRINCIDENTDETAILVIEW = 66;
  private static final int LAYOUT_HRJOURNALDETAILVIEW = 67;
  private static final int LAYOUT_HRSALESHISTORYDETAILVIEW = 68;
  /**
   * Each item layout from 69 to 73 is bound to a class whose name is not the layout name. For
   * example, item_contact builds ContactItemBindingImpl and item_team_member builds
   * TeamMemberItemBindingImpl.
   */
  private static final int LAYOUT_ITEMCONTACT = 69;
  private static final int LAYOUT_ITEMEMPLOYEEVENDORTEAMMEMBER = 70;
  private static final int LAYOUT_ITEMGROUPTEAMMEMBER = 71;
  /**
   * item_network_state (72) and network_state_item (76) are two separate layouts with separate
   * binding classes, NetworkItemBindingImpl and NetworkStateItemBindingImpl, and each keeps its
   * own id.
   */
  private static final int LAYOUT_ITEMNETWORKSTATE = 72;
  private static final int LAYOUT_ITEMTEAMMEMBER = 73;
  private static final int LAYOUT_LEADDETAILFRAGMENT = 74;
  private static final int LAYOUT_MONTHFRAGMENT = 75;
  private static final int LAYOUT_NETWORKSTATEITEM = 76;
  private static final int LAYOUT_OPPORTUNITYDETAILFRAGMENT = 77;
  private static final int LAYOUT_PROPOSALDETAILFRAGMENT = 78;
  private static final int LAYOUT_PROSPECTDETAILFRAGMENT = 79;
  private static final int LAYOUT_QUOTEDETAILFRAGMENT = 80;
  private static final int LAYOUT_REVIEWDETAILVIEW = 81;
  private static final int LAYOUT_TIMECARDEDITSHEETDIALOG = 82;
  private static final int LAYOUT_TIMECARDFRAGMENT = 83;
  private static final int LAYOUT_TIMECARDPARENTFRAGMENT = 84;
  private static final int LAYOUT_TIMECARDSHEETDIALOG = 85;
  private static final int LAYOUT_TIMECARDSORTBOTTOMSHEET = 86;
  private static final int LAYOUT_VISITDETAIL = 87;
  /**
   * 88 is the highest id and equals the number of layouts, matching the capacities given to the
   * SparseIntArray below and to the HashMap in InnerLayoutIdLookup. An id from 101 upward would
   * give (id - 1) / 50 = 2, which no case in getDataBinder handles, so getDataBinder would return
   * null for it.
   */
  private static final int LAYOUT_WONPROJECTFRAGMENT = 88;
  /**
   * Maps each R.layout resource id to its internal id. It is filled once in the static block below
   * and read by both getDataBinder overloads. Its initial capacity of 88 equals the number of put
   * calls, so the arrays don't have to grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);
  static {
    // Switch labels must be compile-time constants. This table turns the R.layout values, which
    // come from the resource table, into the small static final ids that serve as those labels.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_benefit_edit, LAYOUT_ACTIVITYBENEFITEDIT);
    // If the same resource id were put twice, the later call would overwrite the earlier internal
    // id. A missing put would leave the layout unknown, and getDataBinder would then return null
    // for it instead of throwing.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_c_r_m_home, LAYOUT_ACTIVITYCRMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_check, LAYOUT_ACTIVITYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_classification, LAYOUT_ACTIVITYCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_create_event, LAYOUT_ACTIVITYCREATEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_creditcard, LAYOUT_ACTIVITYCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_edit_hr_benefit_usage, LAYOUT_ACTIVITYEDITHRBENEFITUSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_general_journal, LAYOUT_ACTIVITYGENERALJOURNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_hr_benefit_eligibility_content_edit, LAYOUT_ACTIVITYHRBENEFITELIGIBILITYCONTENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_incident_edit, LAYOUT_ACTIVITYINCIDENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_journal_edit, LAYOUT_ACTIVITYJOURNALEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_purchase_order, LAYOUT_ACTIVITYPURCHASEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_question_edit, LAYOUT_ACTIVITYQUESTIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_question_type_edit, LAYOUT_ACTIVITYQUESTIONTYPEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_response_edit, LAYOUT_ACTIVITYRESPONSEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_review_add, LAYOUT_ACTIVITYREVIEWADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_review_edit, LAYOUT_ACTIVITYREVIEWEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_review_template_edit, LAYOUT_ACTIVITYREVIEWTEMPLATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_salary_history_edit, LAYOUT_ACTIVITYSALARYHISTORYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_section_edit, LAYOUT_ACTIVITYSECTIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.activity_visits_detail, LAYOUT_ACTIVITYVISITSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.add_campaign_fragment, LAYOUT_ADDCAMPAIGNFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.add_lead_fragment, LAYOUT_ADDLEADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.add_opportunity_fragment, LAYOUT_ADDOPPORTUNITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.add_proposal_fragment, LAYOUT_ADDPROPOSALFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.add_prospect_fragment, LAYOUT_ADDPROSPECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.add_quote_fragment, LAYOUT_ADDQUOTEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.calendar_parent_fragment, LAYOUT_CALENDARPARENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.campaign_detail_fragment, LAYOUT_CAMPAIGNDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.cheque_detail_fragment, LAYOUT_CHEQUEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.content_create_event, LAYOUT_CONTENTCREATEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.convert_lead_to_prospect_fragment, LAYOUT_CONVERTLEADTOPROSPECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.dash_activity_dash_board, LAYOUT_DASHACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.event_item, LAYOUT_EVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.events_container_fragment, LAYOUT_EVENTSCONTAINERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.follow_up_add_edit_fragment, LAYOUT_FOLLOWUPADDEDITFRAGMENT);
    // fragment_act_exp_list gets internal id 37. The id, not the binding class name, is what ties
    // this entry to its case in internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_act_exp_list, LAYOUT_FRAGMENTACTEXPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_add_account_item, LAYOUT_FRAGMENTADDACCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_add_cheque, LAYOUT_FRAGMENTADDCHEQUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_add_credit_card, LAYOUT_FRAGMENTADDCREDITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_add_gj, LAYOUT_FRAGMENTADDGJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_add_gj_line_item, LAYOUT_FRAGMENTADDGJLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_add_line_item, LAYOUT_FRAGMENTADDLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_calender, LAYOUT_FRAGMENTCALENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_cc_detail, LAYOUT_FRAGMENTCCDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_check_view_pager, LAYOUT_FRAGMENTCHECKVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_cheque_account_line_item, LAYOUT_FRAGMENTCHEQUEACCOUNTLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_cheque_line_item, LAYOUT_FRAGMENTCHEQUELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    // Last entry of the first block (id 50); all layouts put after this line are served by
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_employee_vendor_list, LAYOUT_FRAGMENTEMPLOYEEVENDORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_gj_detail, LAYOUT_FRAGMENTGJDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_pdf_view, LAYOUT_FRAGMENTPDFVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_po_receive, LAYOUT_FRAGMENTPORECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_purchase_order_add, LAYOUT_FRAGMENTPURCHASEORDERADD);
    // The puts don't need to follow numeric order: fragment_purchase_order_edit (56) is put before
    // fragment_purchaseorder_detail (58). SparseIntArray keeps its keys sorted by resource id
    // whatever the insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_purchase_order_edit, LAYOUT_FRAGMENTPURCHASEORDEREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_purchase_order_line_item, LAYOUT_FRAGMENTPURCHASEORDERLINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_purchaseorder_detail, LAYOUT_FRAGMENTPURCHASEORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_security_question, LAYOUT_FRAGMENTSECURITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_team_members_list, LAYOUT_FRAGMENTTEAMMEMBERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_time_card_totals, LAYOUT_FRAGMENTTIMECARDTOTALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.fragment_view_pager, LAYOUT_FRAGMENTVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.hr_benefit_eligibility_detail_view, LAYOUT_HRBENEFITELIGIBILITYDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.hr_benefit_usage_detail_view, LAYOUT_HRBENEFITUSAGEDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.hr_benefits_detail_view, LAYOUT_HRBENEFITSDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.hr_incident_detail_view, LAYOUT_HRINCIDENTDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.hr_journal_detail_view, LAYOUT_HRJOURNALDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.hr_sales_history_detail_view, LAYOUT_HRSALESHISTORYDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.item_employee_vendor_team_member, LAYOUT_ITEMEMPLOYEEVENDORTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.item_group_team_member, LAYOUT_ITEMGROUPTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.item_network_state, LAYOUT_ITEMNETWORKSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.item_team_member, LAYOUT_ITEMTEAMMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.lead_detail_fragment, LAYOUT_LEADDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.month_fragment, LAYOUT_MONTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.network_state_item, LAYOUT_NETWORKSTATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.opportunity_detail_fragment, LAYOUT_OPPORTUNITYDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.proposal_detail_fragment, LAYOUT_PROPOSALDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.prospect_detail_fragment, LAYOUT_PROSPECTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.quote_detail_fragment, LAYOUT_QUOTEDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.review_detail_view, LAYOUT_REVIEWDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.time_card_edit_sheet_dialog, LAYOUT_TIMECARDEDITSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.time_card_fragment, LAYOUT_TIMECARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.time_card_parent_fragment, LAYOUT_TIMECARDPARENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.time_card_sheet_dialog, LAYOUT_TIMECARDSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.timecard_sort_bottomsheet, LAYOUT_TIMECARDSORTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.visit_detail, LAYOUT_VISITDETAIL);
    // Last entry, internal id 88. The table now holds 88 pairs, one for each constant above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalvovex.core.R.layout.won_project_fragment, LAYOUT_WONPROJECTFRAGMENT);
  }

  /**
   * Builds the binding for internal ids 1 to 50. A case accepts the view only when its tag is
   * exactly the string "layout/<layout name>_0", and then constructs that layout's binding from
   * the given component and root view. Any other tag, such as one belonging to a different layout
   * or a non-String object, ends in an IllegalArgumentException that names the expected layout and
   * the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // This switch has exactly 50 cases, one for each id from 1 to 50. getDataBinder picks the
    // method with (internalId - 1) / 50, so a case placed in the wrong method would never be
    // reached.
    switch(internalId) {
      // Case labels need compile-time constants, and the static final ints above provide them.
      case  LAYOUT_ACTIVITYBENEFITEDIT: {
        // The literal is on the left of equals, so a null tag would give false rather than a
        // NullPointerException; getDataBinder has already rejected null tags before calling here.
        // Example: a view whose tag is the String "layout/activity_benefit_edit_0" reaches the
        // constructor below.
        if ("layout/activity_benefit_edit_0".equals(tag)) {
          return new ActivityBenefitEditBindingImpl(component, view);
        }
        // Reaching this line means the resource id identified activity_benefit_edit but the view's
        // tag didn't match. The message includes the tag's toString() through string
        // concatenation.
        throw new IllegalArgumentException("The tag for activity_benefit_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCRMHOME: {
        if ("layout/activity_c_r_m_home_0".equals(tag)) {
          return new ActivityCRMHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_c_r_m_home is invalid. Received: " + tag);
      }
      // Case order here follows the numbers: ACTIVITYCRMHOME (2) comes before ACTIVITYCHECK (3),
      // though the constants are declared the other way round.
      case  LAYOUT_ACTIVITYCHECK: {
        if ("layout/activity_check_0".equals(tag)) {
          return new ActivityCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLASSIFICATION: {
        if ("layout/activity_classification_0".equals(tag)) {
          return new ActivityClassificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_classification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEEVENT: {
        if ("layout/activity_create_event_0".equals(tag)) {
          return new ActivityCreateEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREDITCARD: {
        if ("layout/activity_creditcard_0".equals(tag)) {
          return new ActivityCreditcardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_creditcard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITHRBENEFITUSAGE: {
        if ("layout/activity_edit_hr_benefit_usage_0".equals(tag)) {
          return new ActivityEditHrBenefitUsageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_hr_benefit_usage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENERALJOURNAL: {
        if ("layout/activity_general_journal_0".equals(tag)) {
          return new ActivityGeneralJournalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_general_journal is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHRBENEFITELIGIBILITYCONTENTEDIT: {
        if ("layout/activity_hr_benefit_eligibility_content_edit_0".equals(tag)) {
          return new ActivityHrBenefitEligibilityContentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hr_benefit_eligibility_content_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINCIDENTEDIT: {
        if ("layout/activity_incident_edit_0".equals(tag)) {
          return new ActivityIncidentEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_incident_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOURNALEDIT: {
        if ("layout/activity_journal_edit_0".equals(tag)) {
          return new ActivityJournalEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_journal_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPURCHASEORDER: {
        if ("layout/activity_purchase_order_0".equals(tag)) {
          return new ActivityPurchaseOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONEDIT: {
        if ("layout/activity_question_edit_0".equals(tag)) {
          return new ActivityQuestionEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONTYPEEDIT: {
        if ("layout/activity_question_type_edit_0".equals(tag)) {
          return new ActivityQuestionTypeEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_type_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESPONSEEDIT: {
        if ("layout/activity_response_edit_0".equals(tag)) {
          return new ActivityResponseEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_response_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWADD: {
        if ("layout/activity_review_add_0".equals(tag)) {
          return new ActivityReviewAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWEDIT: {
        if ("layout/activity_review_edit_0".equals(tag)) {
          return new ActivityReviewEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREVIEWTEMPLATEEDIT: {
        if ("layout/activity_review_template_edit_0".equals(tag)) {
          return new ActivityReviewTemplateEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_template_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSALARYHISTORYEDIT: {
        if ("layout/activity_salary_history_edit_0".equals(tag)) {
          return new ActivitySalaryHistoryEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_salary_history_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECTIONEDIT: {
        if ("layout/activity_section_edit_0".equals(tag)) {
          return new ActivitySectionEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_section_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVISITSDETAIL: {
        if ("layout/activity_visits_detail_0".equals(tag)) {
          return new ActivityVisitsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_visits_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDCAMPAIGNFRAGMENT: {
        if ("layout/add_campaign_fragment_0".equals(tag)) {
          return new AddCampaignFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_campaign_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDLEADFRAGMENT: {
        if ("layout/add_lead_fragment_0".equals(tag)) {
          return new AddLeadFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_lead_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDOPPORTUNITYFRAGMENT: {
        if ("layout/add_opportunity_fragment_0".equals(tag)) {
          return new AddOpportunityFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_opportunity_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDPROPOSALFRAGMENT: {
        if ("layout/add_proposal_fragment_0".equals(tag)) {
          return new AddProposalFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_proposal_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDPROSPECTFRAGMENT: {
        if ("layout/add_prospect_fragment_0".equals(tag)) {
          return new AddProspectFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_prospect_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDQUOTEFRAGMENT: {
        if ("layout/add_quote_fragment_0".equals(tag)) {
          return new AddQuoteFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_quote_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDARPARENTFRAGMENT: {
        if ("layout/calendar_parent_fragment_0".equals(tag)) {
          return new CalendarParentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_parent_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMPAIGNDETAILFRAGMENT: {
        if ("layout/campaign_detail_fragment_0".equals(tag)) {
          return new CampaignDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for campaign_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHEQUEDETAILFRAGMENT: {
        if ("layout/cheque_detail_fragment_0".equals(tag)) {
          return new ChequeDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for cheque_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTCREATEEVENT: {
        if ("layout/content_create_event_0".equals(tag)) {
          return new ContentCreateEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_create_event is invalid. Received: " + tag);
      }
      case  LAYOUT_CONVERTLEADTOPROSPECTFRAGMENT: {
        if ("layout/convert_lead_to_prospect_fragment_0".equals(tag)) {
          return new ConvertLeadToProspectFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for convert_lead_to_prospect_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DASHACTIVITYDASHBOARD: {
        if ("layout/dash_activity_dash_board_0".equals(tag)) {
          return new DashActivityDashBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dash_activity_dash_board is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTITEM: {
        if ("layout/event_item_0".equals(tag)) {
          return new EventItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for event_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EVENTSCONTAINERFRAGMENT: {
        if ("layout/events_container_fragment_0".equals(tag)) {
          return new EventsContainerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for events_container_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWUPADDEDITFRAGMENT: {
        if ("layout/follow_up_add_edit_fragment_0".equals(tag)) {
          return new FollowUpAddEditFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_up_add_edit_fragment is invalid. Received: " + tag);
      }
      // Case 37, for fragment_act_exp_list.
      case  LAYOUT_FRAGMENTACTEXPLIST: {
        if ("layout/fragment_act_exp_list_0".equals(tag)) {
          // The class built is ActivityExpenseBindingImpl even though both the tag and the layout
          // are fragment_act_exp_list. Code that casts the result for this layout has to expect
          // this class.
          return new ActivityExpenseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_act_exp_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDACCOUNTITEM: {
        if ("layout/fragment_add_account_item_0".equals(tag)) {
          return new FragmentAddAccountItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_account_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCHEQUE: {
        if ("layout/fragment_add_cheque_0".equals(tag)) {
          return new FragmentAddChequeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_cheque is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCREDITCARD: {
        if ("layout/fragment_add_credit_card_0".equals(tag)) {
          return new FragmentAddCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDGJ: {
        if ("layout/fragment_add_gj_0".equals(tag)) {
          return new FragmentAddGjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_gj is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDGJLINEITEM: {
        if ("layout/fragment_add_gj_line_item_0".equals(tag)) {
          return new FragmentAddGjLineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_gj_line_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDLINEITEM: {
        if ("layout/fragment_add_line_item_0".equals(tag)) {
          return new FragmentAddLineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_line_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCALENDER: {
        if ("layout/fragment_calender_0".equals(tag)) {
          return new FragmentCalenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_calender is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCCDETAIL: {
        if ("layout/fragment_cc_detail_0".equals(tag)) {
          return new FragmentCcDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cc_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHECKVIEWPAGER: {
        if ("layout/fragment_check_view_pager_0".equals(tag)) {
          return new FragmentCheckViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_check_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHEQUEACCOUNTLINEITEM: {
        if ("layout/fragment_cheque_account_line_item_0".equals(tag)) {
          return new FragmentChequeAccountLineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cheque_account_line_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHEQUELINEITEM: {
        if ("layout/fragment_cheque_line_item_0".equals(tag)) {
          return new FragmentChequeLineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cheque_line_item is invalid. Received: " + tag);
      }
      // Here too the class differs from the layout name: fragment_contact_list builds
      // ContactsBindingImpl.
      case  LAYOUT_FRAGMENTCONTACTLIST: {
        if ("layout/fragment_contact_list_0".equals(tag)) {
          return new ContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMPLOYEEVENDORLIST: {
        if ("layout/fragment_employee_vendor_list_0".equals(tag)) {
          // fragment_employee_vendor_list builds EmployeeBindingImpl; this is the last case of the
          // method, id 50.
          return new EmployeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_employee_vendor_list is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 1 to 50. getDataBinder never routes such ids here,
    // so every call from there ends in a return or a throw inside the switch.
    return null;
  }

  /**
   * Does the same tag check and construction as internalGetViewDataBinding0, for internal ids 51
   * to 88. Its switch has 38 cases, one for each of those ids.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Worked path: getDataBinder receives R.layout.fragment_gj_detail, and the lookup yields 51.
      // (51 - 1) / 50 = 1 routes the call here, and a view tagged "layout/fragment_gj_detail_0"
      // produces a FragmentGjDetailBindingImpl.
      case  LAYOUT_FRAGMENTGJDETAIL: {
        if ("layout/fragment_gj_detail_0".equals(tag)) {
          return new FragmentGjDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gj_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIST: {
        if ("layout/fragment_list_0".equals(tag)) {
          // fragment_list builds the plain BindingImpl class.
          return new BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDFVIEW: {
        if ("layout/fragment_pdf_view_0".equals(tag)) {
          return new FragmentPdfViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPORECEIVE: {
        if ("layout/fragment_po_receive_0".equals(tag)) {
          return new FragmentPoReceiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_po_receive is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEORDERADD: {
        if ("layout/fragment_purchase_order_add_0".equals(tag)) {
          return new FragmentPurchaseOrderAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_order_add is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEORDEREDIT: {
        if ("layout/fragment_purchase_order_edit_0".equals(tag)) {
          return new FragmentPurchaseOrderEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_order_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEORDERLINEITEM: {
        if ("layout/fragment_purchase_order_line_item_0".equals(tag)) {
          return new FragmentPurchaseOrderLineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_order_line_item is invalid. Received: " + tag);
      }
      // Case labels follow the numbers, not the declaration order of the constants: this one is
      // 58, after 56 and 57 above.
      case  LAYOUT_FRAGMENTPURCHASEORDERDETAIL: {
        if ("layout/fragment_purchaseorder_detail_0".equals(tag)) {
          return new FragmentPurchaseorderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchaseorder_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECURITYQUESTION: {
        if ("layout/fragment_security_question_0".equals(tag)) {
          return new FragmentSecurityQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security_question is invalid. Received: " + tag);
      }
      // fragment_team_members_list builds TeamMembersBindingImpl, another class not named after
      // its layout.
      case  LAYOUT_FRAGMENTTEAMMEMBERSLIST: {
        if ("layout/fragment_team_members_list_0".equals(tag)) {
          return new TeamMembersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_team_members_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMECARDTOTALS: {
        if ("layout/fragment_time_card_totals_0".equals(tag)) {
          return new FragmentTimeCardTotalsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_card_totals is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIEWPAGER: {
        if ("layout/fragment_view_pager_0".equals(tag)) {
          return new FragmentViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_HRBENEFITELIGIBILITYDETAILVIEW: {
        if ("layout/hr_benefit_eligibility_detail_view_0".equals(tag)) {
          return new HrBenefitEligibilityDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hr_benefit_eligibility_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRBENEFITUSAGEDETAILVIEW: {
        if ("layout/hr_benefit_usage_detail_view_0".equals(tag)) {
          return new HrBenefitUsageDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hr_benefit_usage_detail_view is invalid. Received: " + tag);
      }
      // 65 follows 64 here, although LAYOUT_HRBENEFITSDETAILVIEW is declared before
      // LAYOUT_HRBENEFITUSAGEDETAILVIEW.
      case  LAYOUT_HRBENEFITSDETAILVIEW: {
        if ("layout/hr_benefits_detail_view_0".equals(tag)) {
          return new HrBenefitsDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hr_benefits_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRINCIDENTDETAILVIEW: {
        if ("layout/hr_incident_detail_view_0".equals(tag)) {
          return new HrIncidentDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hr_incident_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRJOURNALDETAILVIEW: {
        if ("layout/hr_journal_detail_view_0".equals(tag)) {
          return new HrJournalDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hr_journal_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HRSALESHISTORYDETAILVIEW: {
        if ("layout/hr_sales_history_detail_view_0".equals(tag)) {
          return new HrSalesHistoryDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hr_sales_history_detail_view is invalid. Received: " + tag);
      }
      // From here through item_team_member, each item layout builds a class whose name is not
      // derived from the layout name. Casts of the result have to be matched to the class shown in
      // the case, not to the layout name.
      case  LAYOUT_ITEMCONTACT: {
        if ("layout/item_contact_0".equals(tag)) {
          return new ContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
      }
      // item_employee_vendor_team_member builds TeamMemberEmployeeVendorItemBindingImpl, with the
      // words in a different order from the layout name.
      case  LAYOUT_ITEMEMPLOYEEVENDORTEAMMEMBER: {
        if ("layout/item_employee_vendor_team_member_0".equals(tag)) {
          return new TeamMemberEmployeeVendorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_employee_vendor_team_member is invalid. Received: " + tag);
      }
      // item_group_team_member builds GroupEmployeeVendorItemBindingImpl, whose name doesn't
      // contain the layout's words "team member".
      case  LAYOUT_ITEMGROUPTEAMMEMBER: {
        if ("layout/item_group_team_member_0".equals(tag)) {
          return new GroupEmployeeVendorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_team_member is invalid. Received: " + tag);
      }
      // item_network_state builds NetworkItemBindingImpl. The separate network_state_item layout
      // further down builds NetworkStateItemBindingImpl.
      case  LAYOUT_ITEMNETWORKSTATE: {
        if ("layout/item_network_state_0".equals(tag)) {
          return new NetworkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_network_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEAMMEMBER: {
        if ("layout/item_team_member_0".equals(tag)) {
          return new TeamMemberItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_team_member is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADDETAILFRAGMENT: {
        if ("layout/lead_detail_fragment_0".equals(tag)) {
          return new LeadDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lead_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_MONTHFRAGMENT: {
        if ("layout/month_fragment_0".equals(tag)) {
          return new MonthFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for month_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKSTATEITEM: {
        if ("layout/network_state_item_0".equals(tag)) {
          return new NetworkStateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for network_state_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OPPORTUNITYDETAILFRAGMENT: {
        if ("layout/opportunity_detail_fragment_0".equals(tag)) {
          return new OpportunityDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for opportunity_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROPOSALDETAILFRAGMENT: {
        if ("layout/proposal_detail_fragment_0".equals(tag)) {
          return new ProposalDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for proposal_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROSPECTDETAILFRAGMENT: {
        if ("layout/prospect_detail_fragment_0".equals(tag)) {
          return new ProspectDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prospect_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_QUOTEDETAILFRAGMENT: {
        if ("layout/quote_detail_fragment_0".equals(tag)) {
          return new QuoteDetailFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quote_detail_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_REVIEWDETAILVIEW: {
        if ("layout/review_detail_view_0".equals(tag)) {
          return new ReviewDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for review_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMECARDEDITSHEETDIALOG: {
        if ("layout/time_card_edit_sheet_dialog_0".equals(tag)) {
          return new TimeCardEditSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for time_card_edit_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMECARDFRAGMENT: {
        if ("layout/time_card_fragment_0".equals(tag)) {
          return new TimeCardFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for time_card_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMECARDPARENTFRAGMENT: {
        if ("layout/time_card_parent_fragment_0".equals(tag)) {
          return new TimeCardParentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for time_card_parent_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMECARDSHEETDIALOG: {
        if ("layout/time_card_sheet_dialog_0".equals(tag)) {
          return new TimeCardSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for time_card_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMECARDSORTBOTTOMSHEET: {
        if ("layout/timecard_sort_bottomsheet_0".equals(tag)) {
          return new TimecardSortBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timecard_sort_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_VISITDETAIL: {
        if ("layout/visit_detail_0".equals(tag)) {
          return new VisitDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for visit_detail is invalid. Received: " + tag);
      }
      // Last case, id 88. An id from 89 to 100 would also be routed to this method, since (89 - 1)
      // / 50 and (100 - 1) / 50 are both 1. Without a matching case, such an id would reach the
      // return null below.
      case  LAYOUT_WONPROJECTFRAGMENT: {
        if ("layout/won_project_fragment_0".equals(tag)) {
          return new WonProjectFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for won_project_fragment is invalid. Received: " + tag);
      }
    }
    // Reached for any id without a case in this switch; none of the current ids 51 to 88 gets
    // here.
    return null;
  }

  /**
   * Builds the binding for a layout with a single root view. The caller passes the resource id and
   * the root view. The result is null when the id isn't one of this mapper's layouts. When the id
   * is known, a missing tag or a tag that doesn't match throws an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 from SparseIntArray.get, so the check below filters it out
    // without a separate contains test.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null view would throw a NullPointerException
      // here, while for unknown layouts the view is never touched.
      final Object tag = view.getTag();
      // Without a tag, a known layout can't be checked against its expected tag string. This line
      // fails with a plain RuntimeException before any binding is built, instead of the
      // IllegalArgumentException used for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division sends ids 1 to 50 to case 0 and ids 51 to 100 to case 1. For example, id
      // 37 gives 36 / 50 = 0 and id 88 gives 87 / 50 = 1. An id of 101 or more would give 2, which
      // matches no case and falls through to return null.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, and also when the block number has no case.
    return null;
  }

  /**
   * Variant for a layout whose views arrive as an array. It returns null for a null or empty array
   * and reads the tag from the first view only, throwing if that tag is null. After that check,
   * both block cases return null, so this overload builds no binding from a view array for any
   * layout in this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read; otherwise an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: 0 means the layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on views[1] onward are never checked. A null
      // views[0] would throw a NullPointerException here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Uses the same block split as the single-view dispatch; both blocks lead to null.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return null;
        }
        case 1: {
          return null;
        }
      }
    }
    // Unknown layouts, and block numbers with no case, end here as well.
    return null;
  }

  /**
   * Returns the R.layout id for a root-view tag, the inverse of the tag check in the switch
   * methods. Example: "layout/visit_detail_0" gives R.layout.visit_detail. A null tag, or any
   * string that isn't one of the 88 keys, gives 0, the same not-found value that
   * INTERNAL_LAYOUT_ID_LOOKUP returns.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so without this guard get(null) would return null and the method
    // would still end in 0; the guard returns 0 without the map lookup.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, and tmpVal is null for a missing key. Unboxing that null
    // directly would throw a NullPointerException, which the conditional below avoids.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property index into its name using InnerBrLookup. For example, 0 gives "_all"
   * and 18 gives "viewModel". An index outside 0 to 24 gives null, because SparseArray.get returns
   * null for a key it doesn't hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on: a single mapper from the
   * androidx.databinding.library.baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the one element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created each time collectDependencies is called; nothing is cached
    // in this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds bindable-property names keyed by index. Because a nested class is initialized only on
   * first use, the static block runs the first time convertBrIdToString reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 25 equals the number of entries: indices 0 through 24, with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(25);

    static {
      // Indices follow the ASCII order of the names: "_all" gets 0 because '_' (95) sorts before
      // every lowercase letter, and the rest run alphabetically from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "benefitDetailViewModel");
      sKeys.put(2, "benefitEligibilityDetailModel");
      sKeys.put(3, "benefitUsageDetailViewModel");
      sKeys.put(4, "editBenefitModel");
      sKeys.put(5, "editModel");
      sKeys.put(6, "editReviewModel");
      sKeys.put(7, "editReviewTemplateModel");
      sKeys.put(8, "editSalaryModel");
      sKeys.put(9, "editSectionModel");
      sKeys.put(10, "incidentDetailViewModel");
      sKeys.put(11, "journalDetailViewModel");
      sKeys.put(12, "leadModel");
      sKeys.put(13, "model");
      sKeys.put(14, "modelItem");
      sKeys.put(15, "optionModel");
      sKeys.put(16, "reviewDetailViewModel");
      sKeys.put(17, "salaryDetailModel");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "visit");
      sKeys.put(20, "visitDetail");
      sKeys.put(21, "vm");
      sKeys.put(22, "vmCreditCard");
      // vm, vmCreditCard, vmGJ and vmGeneralJournal are separate names with indices 21 to 24. vmGJ
      // sorts before vmGeneralJournal because uppercase 'J' (74) comes before lowercase 'e' (101)
      // in ASCII.
      sKeys.put(23, "vmGJ");
      sKeys.put(24, "vmGeneralJournal");
    }
  }

  /**
   * Map from tag string to resource id, used by getLayoutId. Like InnerBrLookup, it is filled on
   * first use of sKeys. Its keys are the same strings that the switch methods compare tags
   * against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 88 up to a table of 128 buckets, with a resize threshold of
     * 96 at the default load factor of 0.75. The 88 puts below therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Each key is the layout name in the form "layout/<name>_0" and must match the literal in
      // that layout's case exactly. If one string changed without the other, getLayoutId would
      // still find the layout while getDataBinder would reject the same tag.
      sKeys.put("layout/activity_benefit_edit_0", com.jalvovex.core.R.layout.activity_benefit_edit);
      sKeys.put("layout/activity_c_r_m_home_0", com.jalvovex.core.R.layout.activity_c_r_m_home);
      sKeys.put("layout/activity_check_0", com.jalvovex.core.R.layout.activity_check);
      sKeys.put("layout/activity_classification_0", com.jalvovex.core.R.layout.activity_classification);
      sKeys.put("layout/activity_create_event_0", com.jalvovex.core.R.layout.activity_create_event);
      sKeys.put("layout/activity_creditcard_0", com.jalvovex.core.R.layout.activity_creditcard);
      sKeys.put("layout/activity_edit_hr_benefit_usage_0", com.jalvovex.core.R.layout.activity_edit_hr_benefit_usage);
      sKeys.put("layout/activity_general_journal_0", com.jalvovex.core.R.layout.activity_general_journal);
      sKeys.put("layout/activity_hr_benefit_eligibility_content_edit_0", com.jalvovex.core.R.layout.activity_hr_benefit_eligibility_content_edit);
      sKeys.put("layout/activity_incident_edit_0", com.jalvovex.core.R.layout.activity_incident_edit);
      sKeys.put("layout/activity_journal_edit_0", com.jalvovex.core.R.layout.activity_journal_edit);
      sKeys.put("layout/activity_purchase_order_0", com.jalvovex.core.R.layout.activity_purchase_order);
      sKeys.put("layout/activity_question_edit_0", com.jalvovex.core.R.layout.activity_question_edit);
      sKeys.put("layout/activity_question_type_edit_0", com.jalvovex.core.R.layout.activity_question_type_edit);
      sKeys.put("layout/activity_response_edit_0", com.jalvovex.core.R.layout.activity_response_edit);
      sKeys.put("layout/activity_review_add_0", com.jalvovex.core.R.layout.activity_review_add);
      sKeys.put("layout/activity_review_edit_0", com.jalvovex.core.R.layout.activity_review_edit);
      sKeys.put("layout/activity_review_template_edit_0", com.jalvovex.core.R.layout.activity_review_template_edit);
      sKeys.put("layout/activity_salary_history_edit_0", com.jalvovex.core.R.layout.activity_salary_history_edit);
      sKeys.put("layout/activity_section_edit_0", com.jalvovex.core.R.layout.activity_section_edit);
      sKeys.put("layout/activity_visits_detail_0", com.jalvovex.core.R.layout.activity_visits_detail);
      sKeys.put("layout/add_campaign_fragment_0", com.jalvovex.core.R.layout.add_campaign_fragment);
      sKeys.put("layout/add_lead_fragment_0", com.jalvovex.core.R.layout.add_lead_fragment);
      sKeys.put("layout/add_opportunity_fragment_0", com.jalvovex.core.R.layout.add_opportunity_fragment);
      sKeys.put("layout/add_proposal_fragment_0", com.jalvovex.core.R.layout.add_proposal_fragment);
      sKeys.put("layout/add_prospect_fragment_0", com.jalvovex.core.R.layout.add_prospect_fragment);
      sKeys.put("layout/add_quote_fragment_0", com.jalvovex.core.R.layout.add_quote_fragment);
      sKeys.put("layout/calendar_parent_fragment_0", com.jalvovex.core.R.layout.calendar_parent_fragment);
      sKeys.put("layout/campaign_detail_fragment_0", com.jalvovex.core.R.layout.campaign_detail_fragment);
      sKeys.put("layout/cheque_detail_fragment_0", com.jalvovex.core.R.layout.cheque_detail_fragment);
      sKeys.put("layout/content_create_event_0", com.jalvovex.core.R.layout.content_create_event);
      sKeys.put("layout/convert_lead_to_prospect_fragment_0", com.jalvovex.core.R.layout.convert_lead_to_prospect_fragment);
      sKeys.put("layout/dash_activity_dash_board_0", com.jalvovex.core.R.layout.dash_activity_dash_board);
      sKeys.put("layout/event_item_0", com.jalvovex.core.R.layout.event_item);
      sKeys.put("layout/events_container_fragment_0", com.jalvovex.core.R.layout.events_container_fragment);
      sKeys.put("layout/follow_up_add_edit_fragment_0", com.jalvovex.core.R.layout.follow_up_add_edit_fragment);
      // The key uses the layout name fragment_act_exp_list, not the name of the
      // ActivityExpenseBindingImpl class that the switch builds for it.
      sKeys.put("layout/fragment_act_exp_list_0", com.jalvovex.core.R.layout.fragment_act_exp_list);
      sKeys.put("layout/fragment_add_account_item_0", com.jalvovex.core.R.layout.fragment_add_account_item);
      sKeys.put("layout/fragment_add_cheque_0", com.jalvovex.core.R.layout.fragment_add_cheque);
      sKeys.put("layout/fragment_add_credit_card_0", com.jalvovex.core.R.layout.fragment_add_credit_card);
      sKeys.put("layout/fragment_add_gj_0", com.jalvovex.core.R.layout.fragment_add_gj);
      sKeys.put("layout/fragment_add_gj_line_item_0", com.jalvovex.core.R.layout.fragment_add_gj_line_item);
      sKeys.put("layout/fragment_add_line_item_0", com.jalvovex.core.R.layout.fragment_add_line_item);
      sKeys.put("layout/fragment_calender_0", com.jalvovex.core.R.layout.fragment_calender);
      sKeys.put("layout/fragment_cc_detail_0", com.jalvovex.core.R.layout.fragment_cc_detail);
      sKeys.put("layout/fragment_check_view_pager_0", com.jalvovex.core.R.layout.fragment_check_view_pager);
      sKeys.put("layout/fragment_cheque_account_line_item_0", com.jalvovex.core.R.layout.fragment_cheque_account_line_item);
      sKeys.put("layout/fragment_cheque_line_item_0", com.jalvovex.core.R.layout.fragment_cheque_line_item);
      sKeys.put("layout/fragment_contact_list_0", com.jalvovex.core.R.layout.fragment_contact_list);
      sKeys.put("layout/fragment_employee_vendor_list_0", com.jalvovex.core.R.layout.fragment_employee_vendor_list);
      sKeys.put("layout/fragment_gj_detail_0", com.jalvovex.core.R.layout.fragment_gj_detail);
      sKeys.put("layout/fragment_list_0", com.jalvovex.core.R.layout.fragment_list);
      sKeys.put("layout/fragment_pdf_view_0", com.jalvovex.core.R.layout.fragment_pdf_view);
      sKeys.put("layout/fragment_po_receive_0", com.jalvovex.core.R.layout.fragment_po_receive);
      sKeys.put("layout/fragment_purchase_order_add_0", com.jalvovex.core.R.layout.fragment_purchase_order_add);
      sKeys.put("layout/fragment_purchase_order_edit_0", com.jalvovex.core.R.layout.fragment_purchase_order_edit);
      sKeys.put("layout/fragment_purchase_order_line_item_0", com.jalvovex.core.R.layout.fragment_purchase_order_line_item);
      sKeys.put("layout/fragment_purchaseorder_detail_0", com.jalvovex.core.R.layout.fragment_purchaseorder_detail);
      sKeys.put("layout/fragment_security_question_0", com.jalvovex.core.R.layout.fragment_security_question);
      sKeys.put("layout/fragment_team_members_list_0", com.jalvovex.core.R.layout.fragment_team_members_list);
      sKeys.put("layout/fragment_time_card_totals_0", com.jalvovex.core.R.layout.fragment_time_card_totals);
      sKeys.put("layout/fragment_view_pager_0", com.jalvovex.core.R.layout.fragment_view_pager);
      sKeys.put("layout/hr_benefit_eligibility_detail_view_0", com.jalvovex.core.R.layout.hr_benefit_eligibility_detail_view);
      sKeys.put("layout/hr_benefit_usage_detail_view_0", com.jalvovex.core.R.layout.hr_benefit_usage_detail_view);
      sKeys.put("layout/hr_benefits_detail_view_0", com.jalvovex.core.R.layout.hr_benefits_detail_view);
      sKeys.put("layout/hr_incident_detail_view_0", com.jalvovex.core.R.layout.hr_incident_detail_view);
      sKeys.put("layout/hr_journal_detail_view_0", com.jalvovex.core.R.layout.hr_journal_detail_view);
      sKeys.put("layout/hr_sales_history_detail_view_0", com.jalvovex.core.R.layout.hr_sales_history_detail_view);
      sKeys.put("layout/item_contact_0", com.jalvovex.core.R.layout.item_contact);
      sKeys.put("layout/item_employee_vendor_team_member_0", com.jalvovex.core.R.layout.item_employee_vendor_team_member);
      sKeys.put("layout/item_group_team_member_0", com.jalvovex.core.R.layout.item_group_team_member);
      sKeys.put("layout/item_network_state_0", com.jalvovex.core.R.layout.item_network_state);
      sKeys.put("layout/item_team_member_0", com.jalvovex.core.R.layout.item_team_member);
      sKeys.put("layout/lead_detail_fragment_0", com.jalvovex.core.R.layout.lead_detail_fragment);
      sKeys.put("layout/month_fragment_0", com.jalvovex.core.R.layout.month_fragment);
      sKeys.put("layout/network_state_item_0", com.jalvovex.core.R.layout.network_state_item);
      sKeys.put("layout/opportunity_detail_fragment_0", com.jalvovex.core.R.layout.opportunity_detail_fragment);
      sKeys.put("layout/proposal_detail_fragment_0", com.jalvovex.core.R.layout.proposal_detail_fragment);
      sKeys.put("layout/prospect_detail_fragment_0", com.jalvovex.core.R.layout.prospect_detail_fragment);
      sKeys.put("layout/quote_detail_fragment_0", com.jalvovex.core.R.layout.quote_detail_fragment);
      sKeys.put("layout/review_detail_view_0", com.jalvovex.core.R.layout.review_detail_view);
      sKeys.put("layout/time_card_edit_sheet_dialog_0", com.jalvovex.core.R.layout.time_card_edit_sheet_dialog);
      sKeys.put("layout/time_card_fragment_0", com.jalvovex.core.R.layout.time_card_fragment);
      sKeys.put("layout/time_card_parent_fragment_0", com.jalvovex.core.R.layout.time_card_parent_fragment);
      sKeys.put("layout/time_card_sheet_dialog_0", com.jalvovex.core.R.layout.time_card_sheet_dialog);
      sKeys.put("layout/timecard_sort_bottomsheet_0", com.jalvovex.core.R.layout.timecard_sort_bottomsheet);
      sKeys.put("layout/visit_detail_0", com.jalvovex.core.R.layout.visit_detail);
      // Last of the 88 keys. This table and INTERNAL_LAYOUT_ID_LOOKUP cover the same 88 layouts,
      // each with one entry.
      sKeys.put("layout/won_project_fragment_0", com.jalvovex.core.R.layout.won_project_fragment);
    }
  }
}
