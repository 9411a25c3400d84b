package com.jalvovex.core.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.OpportunityStageModel;
import com.jalvovex.core.crm.models.OpportunityStageType;
import com.jalvovex.core.crm.ui.AddCampaignFragment;
import com.jalvovex.core.crm.ui.AddLeadFragment;
import com.jalvovex.core.crm.ui.AddOpportunityFragment;
import com.jalvovex.core.crm.ui.AddProspectFragment;
import com.jalvovex.core.crm.ui.AllCRMActivitiesViewPagerFragment;
import com.jalvovex.core.crm.ui.CampaignListFragment;
import com.jalvovex.core.crm.ui.ConvertLeadToProspectFragment;
import com.jalvovex.core.crm.ui.FollowUpAddEditFragment;
import com.jalvovex.core.crm.ui.LeadDetailFragment;
import com.jalvovex.core.crm.ui.LeadsListFragment;
import com.jalvovex.core.crm.ui.OpportunityDetailFragment;
import com.jalvovex.core.crm.ui.OpportunityListFragment;
import com.jalvovex.core.crm.ui.ProposalsFragment;
import com.jalvovex.core.crm.ui.ProspectListFragment;
import com.jalvovex.core.crm.ui.QuotesDetailFragment;
import com.jalvovex.core.crm.ui.QuotesListFragment;
import com.jalvovex.core.crm.ui.ResourceLibraryFragment;
import com.jalvovex.core.crm.ui.UnLinkProjectDialog;
import com.jalvovex.core.crm.ui.WonFragment;
import com.jalvovex.core.crm.ui.WonProjectFragment;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.stubs.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The CRM jobs (sales and marketing), reached from the DashBoard drawer with a CRM package on the stand-in. */
public class CrmJobsTest extends SignedInTest {

    private static final String PROSPECT = "5b2c0000-0000-4000-8000-0000000000aa", STAGE = "5e7a0000-0000-4000-8000-0000000000bb";
    private static final String LEAD_ID = "1ead0000-0000-4000-8000-0000000000dd", TYPE = "7a1f0000-0000-4000-8000-000000000001";
    // The server's address names the record it belongs to (Entity_ID): the app files it under that lead.
    private static final String LEAD = "{\"Lead_ID\":\"" + LEAD_ID + "\",\"DisplayName\":\"Ada Lovelace\",\"FirstName\":\"Ada\",\"LastName\":\"Lovelace\",\"CompanyName\":\"Engines Ltd\",\"LeadType\":0,"
            + "\"Address\":{\"Address_ID\":\"ad0e0000-0000-4000-8000-0000000000cc\",\"Entity_ID\":\"" + LEAD_ID + "\"}}";

    @Test
    public void crmGroupHiddenWithoutPackage() {
        signIn();
        assertEquals(1, server.requests("GeneralApi", "GetLoggedInUserPackages").size());
        assertNull(drawerItem(Enums.ModuleNames.Lead));
        assertNull(drawerItem(Enums.ModuleNames.Opportunity));
        assertNotNull(drawerItem(Enums.ModuleNames.Project));
    }

    @Test
    public void leadsListShowsSeededLead() {
        server.seed("Lead", "Lead_ID", LEAD);
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        assertTrue(String.valueOf(crm), crm instanceof CRMHomeActivity);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Ada Lovelace"), shownTexts(R.id.tvNameLeadsListItem));
    }

    @Test
    public void leadAddSaveSendsLeadToServer() {
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddLeadFragment.class) != null);
        // A new lead starts as a company lead; Display As is filled from the company name on save.
        ((EditText) crm.findViewById(R.id.editTextLeadCompanyName)).setText("Difference Engines");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.records("Lead").isEmpty() && shownFragment(LeadsListFragment.class) != null);

        ObjectNode stored = server.records("Lead").get(0);
        assertEquals("Difference Engines", stored.path("CompanyName").asText());
        assertEquals("Difference Engines", stored.path("DisplayName").asText());
        assertEquals(1, stored.path("LeadType").asInt());
        assertNotNull(shownFragment(LeadsListFragment.class));
    }

    @Test
    public void leadConvertToProspectPostsLeadToServer() {
        String id = server.seed("Lead", "Lead_ID", LEAD).path("Lead_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.cLLeadsRoot).performClick();
        settle(() -> shownFragment(LeadDetailFragment.class) != null);
        crm.findViewById(R.id.buttonConvertLeadToProspect).performClick();
        settle(() -> shownFragment(ConvertLeadToProspectFragment.class) != null);
        crm.findViewById(R.id.convertToProspect).performClick();
        settle(() -> !server.requests("Prospect", "CreateProspectFromLead").isEmpty() && shownFragment(LeadsListFragment.class) != null);

        StandInServer.Request convert = server.requests("Prospect", "CreateProspectFromLead").get(0);
        assertTrue(convert.path, convert.path.contains("Entity_Id=" + id));
        assertTrue(server.requests("Opportunity", "PostOpportunity").isEmpty());
        assertNotNull(shownFragment(LeadsListFragment.class));
    }

    @Test
    public void leadDeleteFromItsScreenRemovesItOnServer() {
        String id = server.seed("Lead", "Lead_ID", LEAD).path("Lead_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.cLLeadsRoot).performClick();
        settle(() -> shownFragment(LeadDetailFragment.class) != null);
        shadowOf(crm).clickMenuItem(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> !server.requests("Lead", "BatchProcessLeads").isEmpty() && shownFragment(LeadDetailFragment.class) == null);

        assertTrue(server.requests("Lead", "BatchProcessLeads").get(0).body.contains(id));
        assertTrue(server.records("Lead").isEmpty());
        assertNotNull(shownFragment(LeadsListFragment.class));
    }

    @Test
    public void convertWithOpportunityButNoNameIsRefused() {
        server.seed("Lead", "Lead_ID", LEAD);
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.cLLeadsRoot).performClick();
        settle(() -> shownFragment(LeadDetailFragment.class) != null);
        crm.findViewById(R.id.buttonConvertLeadToProspect).performClick();
        settle(() -> shownFragment(ConvertLeadToProspectFragment.class) != null);
        crm.findViewById(R.id.checkBoxLeadsCreateOpportunity).performClick();
        settle(() -> true);
        crm.findViewById(R.id.convertToProspect).performClick();
        settle(() -> true);

        assertEquals("Some of the required fields are missing.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("Prospect", "CreateProspectFromLead").isEmpty());
        assertNotNull(shownFragment(ConvertLeadToProspectFragment.class));
    }

    @Test
    public void prospectsListShowsSeededProspect() {
        server.seed("Prospect", "Prospect_ID", "{\"DisplayName\":\"Babbage & Co\",\"CompanyName\":\"Babbage & Co\",\"ProspectType\":1}");
        openWithCrm(Enums.ModuleNames.Prospect, ProspectListFragment.class);
        assertEquals(List.of("Babbage & Co"), shownTexts(R.id.tvNameLeadsListItem));
    }

    @Test
    public void leadSaveDeniedByServerShowsItsMessageAndKeepsTheForm() {
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddLeadFragment.class) != null);
        ((EditText) crm.findViewById(R.id.editTextLeadCompanyName)).setText("Difference Engines");
        server.deny("Lead");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.requests("Lead", "PostLead").isEmpty() && !snackbarTexts().isEmpty());

        assertEquals(List.of("Your subscription does not include this module."), snackbarTexts());
        assertTrue(server.records("Lead").isEmpty());
        assertNotNull(shownFragment(AddLeadFragment.class));
    }

    @Test
    public void opportunityAddSaveSendsOpportunityToServer() {
        Activity crm = openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddOpportunityFragment.class) != null);
        ((EditText) crm.findViewById(R.id.etOpportunityName)).setText("Engine deal");
        // What each picker's list dialog hands back when the user taps an entry.
        ((CoreSpinnerDialogView) crm.findViewById(R.id.svProspect)).onItemSelected(PROSPECT, "Babbage & Co", null);
        ((CoreSpinnerDialogView) crm.findViewById(R.id.svOpportunityType)).onItemSelected("7a1f0000-0000-4000-8000-000000000001", "New business", null);
        ((CoreSpinnerDialogView) crm.findViewById(R.id.svOpportunityDate)).onItemSelected("2026-12-31T00:00:00", "Dec 31, 2026", null);
        ((CoreSpinnerDialogView) crm.findViewById(R.id.svOpportunityStage)).onItemSelected(STAGE, "Qualify",
                new OpportunityStageModel(STAGE, "Qualify", OpportunityStageType.OnGoing.ordinal(), false, "OnGoing", 1, 0, null, null, null, null, null, null, null, null));
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.records("Opportunity").isEmpty() && shownFragment(OpportunityListFragment.class) != null);

        ObjectNode stored = server.records("Opportunity").get(0);
        assertEquals("Engine deal", stored.path("OpportunityID").asText());
        assertEquals(PROSPECT, stored.path("Prospect_ID").asText());
        assertEquals(STAGE, stored.path("OpportunityStage_ID").asText());
        assertNotNull(shownFragment(OpportunityListFragment.class));
    }

    @Test
    public void opportunityMarkedWonFromItsStageIsSentToServer() {
        String id = server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"Prospect_ID\":\"" + PROSPECT
                + "\",\"ProspectID\":\"Babbage & Co\",\"OpportunityType_ID\":\"7a1f0000-0000-4000-8000-000000000001\",\"TargetDate\":\"2026-12-31T00:00:00\"}").path("Opportunity_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        crm.findViewById(R.id.cLLeadsRoot).performClick();
        settle(() -> shownFragment(OpportunityDetailFragment.class) != null);
        shadowOf(crm).clickMenuItem(R.id.edit);
        settle(() -> shownFragment(AddOpportunityFragment.class) != null);
        ((CoreSpinnerDialogView) crm.findViewById(R.id.svOpportunityStage)).onItemSelected(STAGE, "Won",
                new OpportunityStageModel(STAGE, "Won", OpportunityStageType.Won.ordinal(), true, "Won", 9, 0, null, null, null, null, null, null, null, null));
        settle(() -> shownFragment(WonFragment.class) != null);
        View won = shownFragment(WonFragment.class).requireView();
        won.findViewById(R.id.rbWonForecast).performClick();
        won.findViewById(R.id.rbKeepLinkedProject).performClick();
        won.findViewById(R.id.btnMarkAsWon).performClick();
        settle(() -> !server.requests("Opportunity", "MarkOpportunityAsWon").isEmpty());

        assertTrue(server.requests("Opportunity", "MarkOpportunityAsWon").get(0).body.contains(id));
    }

    @Test
    public void opportunitiesListShowsSeededOpportunity() {
        server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\",\"TargetDate\":\"2026-12-31T00:00:00\"}");
        openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Engine deal"), shownTexts(R.id.tvNameLeadsListItem));
    }

    @Test
    public void campaignsListShowsSeededCampaign() {
        server.seed("Campaign", "Campaign_ID", "{\"CampaignID\":\"Spring mailing\"}");
        openWithCrm(Enums.ModuleNames.Campaign, CampaignListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Spring mailing"), shownTexts(R.id.tvNameLeadsListItem));
    }

    @Test
    public void campaignPerformanceTabShowsItsFiguresAndTopProspectsAndOpportunities() {
        String id = server.seed("Campaign", "Campaign_ID", "{\"CampaignID\":\"Spring mailing\",\"StartDate\":\"2026-03-01T00:00:00\",\"EndDate\":\"2026-05-31T00:00:00\",\"CreatedOn\":\"2026-02-20T00:00:00\"}").path("Campaign_ID").asText();
        server.seed("CampaignPerformanceInfo", "CampaignPerformanceInfo_ID", "{\"Campaign_ID\":\"" + id + "\",\"TotalRecipients\":640,\"TotalSended\":600,\"TotalResponded\":150,\"ROI\":20,\"ROIAmount\":1000}");
        server.seed("CampaignPerformance", "CampaignPerformance_ID", "{\"LeadConversionWidget\":{\"ConvertedLead\":3,\"ConvertedPercent\":30,\"TotalLead\":10,\"UnqualifiedLead\":7},"
                + "\"BudgetComparisonWidget\":{\"ConvertePercent\":60,\"Difference\":2000,\"ExpectedRevenue\":5000,\"OpportunitiesWonValue\":3000},"
                + "\"ActualRoiWidget\":{\"ActualCost\":1000,\"OpportunitiesWonValue\":3000,\"Profit\":2000,\"ProfitPercent\":200},"
                + "\"OpportunityTurnoverWidget\":{\"OpportunitiesCreated\":5,\"OpportunitiesLost\":1,\"OpportunitiesOnGoing\":3,\"OpportunitiesWon\":1,\"WonPercent\":20}}");
        server.seed("TopProspects", "Prospect_ID", "{\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\",\"ExpectedRevenue\":5000,\"ClosedAmount\":1200}");
        server.seed("TopOpportunities", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"ForeCastAmt\":3000,\"ClosedAmount\":0,\"Probability\":40}");
        Activity crm = openWithCrm(Enums.ModuleNames.Campaign, CampaignListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        crm.findViewById(R.id.cLLeadsRoot).performClick();
        settle(() -> crm.findViewById(R.id.tabs) != null && crm.findViewById(R.id.tabs).isShown());
        ((com.google.android.material.tabs.TabLayout) crm.findViewById(R.id.tabs)).getTabAt(1).select(); // "Performance"
        settle(() -> shownTexts(R.id.textViewPerformanceInfoBarLabel).contains("TOTAL RECIPIENTS"));
        assertTrue(shownTexts(R.id.textViewPerformanceInfoBarLabelValue).toString(), shownTexts(R.id.textViewPerformanceInfoBarLabelValue).get(0).contains("640"));
        ((RecyclerView) crm.findViewById(R.id.recyclerViewProjectPerformanceVertical)).scrollToPosition(2);
        settle(() -> shownTexts(R.id.textViewHBCHeaderLabel).contains("Prospect: Babbage & Co"));

        assertTrue(server.requests("Campaign", "GetCampaignPerformance").get(0).body.contains(id));
        assertTrue(server.requests("Campaign", "GetTopProspects").get(0).body.contains(id));
        assertTrue(shownTexts(R.id.textViewHBCHeaderLabel).toString(), shownTexts(R.id.textViewHBCHeaderLabel).contains("Opportunity: Engine deal"));
    }

    @Test
    public void proposalsListShowsSeededProposal() {
        server.seed("Proposal", "Proposal_ID", "{\"ProposalID\":\"Bridge design\"}");
        openWithCrm(Enums.ModuleNames.Proposal, ProposalsFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Bridge design"), shownTexts(R.id.tvNameLeadsListItem));
    }

    @Test
    public void quoteRowOpensQuoteWithItsTotal() {
        server.seed("Quote", "Quote_ID", "{\"QuoteID\":\"Q-7\",\"QuoteTotal\":1250.0}");
        Activity crm = openWithCrm(Enums.ModuleNames.Quote, QuotesListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Q-7"), shownTexts(R.id.tvNameLeadsListItem));
        crm.findViewById(R.id.cLLeadsRoot).performClick();
        settle(() -> shownFragment(QuotesDetailFragment.class) != null && !shownTexts(R.id.textViewTotalCost).isEmpty()
                && shownTexts(R.id.textViewTotalCost).get(0).contains("1"));
        assertTrue(shownTexts(R.id.textViewTotalCost).toString(), shownTexts(R.id.textViewTotalCost).get(0).contains("1"));
        assertEquals(List.of("Q-7"), shownTexts(R.id.tvNameQuoteName));
    }

    @Test
    public void resourceLibraryShowsSeededFolder() {
        server.seed("Resource", "ResourceLibrary_ID", "{\"Name\":\"Brochures\",\"CreatedBy_ID\":\"" + EMPLOYEE + "\",\"IsParent\":true,\"Level\":0}");
        openWithCrm(Enums.ModuleNames.ResourceLibrary, ResourceLibraryFragment.class);
        settle(() -> !shownTexts(R.id.tvResourceLibName).isEmpty());
        assertEquals(List.of("Brochures"), shownTexts(R.id.tvResourceLibName));
    }

    @Test
    public void followUpAddSaveSendsFollowUpForLead() {
        Activity crm = openWithCrm(Enums.ModuleNames.AllCrmActivities, AllCRMActivitiesViewPagerFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(FollowUpAddEditFragment.class) != null);
        ((CoreSpinnerDialogView) crm.findViewById(R.id.selectionViewCRMType)).onItemSelected(String.valueOf(Enums.ModuleNames.Lead.getCode()), "Lead", null);
        ((CoreSpinnerDialogView) crm.findViewById(R.id.selectionViewLeadsCompact)).onItemSelected(LEAD_ID, "Ada Lovelace", null);
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.requests("FollowUp", "PostFollowUp").isEmpty() && shownFragment(FollowUpAddEditFragment.class) == null);

        ObjectNode stored = server.records("ToDoTask").get(0);
        assertEquals(LEAD_ID, stored.path("LinkedRecord_ID").asText());
        assertEquals(Enums.ModuleNames.Lead.getCode(), stored.path("EntryType").asInt());
    }

    @Test
    public void followUpWithoutRecordIsRefused() {
        Activity crm = openWithCrm(Enums.ModuleNames.AllCrmActivities, AllCRMActivitiesViewPagerFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(FollowUpAddEditFragment.class) != null);
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> true);

        assertTrue(server.requests("FollowUp", "PostFollowUp").isEmpty());
        assertNotNull(shownFragment(FollowUpAddEditFragment.class));
    }

    @Test
    public void leadWithoutCompanyNameIsRefused() {
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddLeadFragment.class) != null);
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> true);

        assertTrue(server.requests("Lead", "PostLead").isEmpty());
        assertEquals(crm.getString(R.string.required), String.valueOf(((TextInputLayout) crm.findViewById(R.id.textInputLayoutLeadCompanyName)).getError()));
        assertNotNull(shownFragment(AddLeadFragment.class));
    }

    @Test
    public void leadEditSavePutsChangedCompany() {
        String id = server.seed("Lead", "Lead_ID", LEAD).path("Lead_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.cLLeadsRoot).performClick();
        settle(() -> shownFragment(LeadDetailFragment.class) != null);
        shadowOf(crm).clickMenuItem(R.id.edit);
        settle(() -> shownFragment(AddLeadFragment.class) != null
                && "Engines Ltd".equals(String.valueOf(((EditText) crm.findViewById(R.id.editTextLeadCompanyName)).getText())));
        ((EditText) crm.findViewById(R.id.editTextLeadCompanyName)).setText("Analytical Engines");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.requests("Lead", "PutLead").isEmpty() && shownFragment(AddLeadFragment.class) == null);

        assertEquals("Analytical Engines", server.record(id).path("CompanyName").asText());
        assertEquals("Ada Lovelace", server.record(id).path("DisplayName").asText());
        assertEquals(1, server.records("Lead").size());
    }

    @Test
    public void prospectAddSaveSendsProspectToServer() {
        Activity crm = openWithCrm(Enums.ModuleNames.Prospect, ProspectListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddProspectFragment.class) != null);
        // A new prospect starts as a company prospect: Display As is filled from the company name on save.
        ((EditText) crm.findViewById(R.id.editTextProspectCompanyName)).setText("Babbage & Co");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.records("Prospect").isEmpty() && shownFragment(AddProspectFragment.class) == null);

        ObjectNode stored = server.records("Prospect").get(0);
        assertEquals("Babbage & Co", stored.path("DisplayName").asText());
        assertEquals(1, stored.path("ProspectType").asInt());
        assertNotNull(shownFragment(ProspectListFragment.class));
    }

    @Test
    public void campaignAddSaveSendsCampaignToServer() {
        Activity crm = openWithCrm(Enums.ModuleNames.Campaign, CampaignListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddCampaignFragment.class) != null);
        ((EditText) crm.findViewById(R.id.etCampaignName)).setText("Spring mailing");
        ((CoreSpinnerDialogView) crm.findViewById(R.id.svCampaignType)).onItemSelected(TYPE, "Mailing", null);
        ((EditText) crm.findViewById(R.id.etCampaignExpectedRevenue)).setText("5000");
        ((EditText) crm.findViewById(R.id.etCampaignBudgetedCost)).setText("1200");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.records("Campaign").isEmpty() && shownFragment(AddCampaignFragment.class) == null);

        ObjectNode stored = server.records("Campaign").get(0);
        assertEquals("Spring mailing", stored.path("CampaignID").asText());
        assertEquals(TYPE, stored.path("CampaignType_ID").asText());
        assertEquals(1200.0, stored.path("BudgetedCost").asDouble(), 0.001);
    }

    @Test
    public void opportunityWonCreatesProjectWithProposalAmount() {
        String id = server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"Prospect_ID\":\"" + PROSPECT
                + "\",\"ProspectID\":\"Babbage & Co\",\"OpportunityType_ID\":\"" + TYPE + "\",\"TargetDate\":\"2026-12-31T00:00:00\"}").path("Opportunity_ID").asText();
        // What the server offers as the won amount: the opportunity's proposal, quote and forecast, in that order.
        for (String row : new String[]{"\"Name\":\"Bridge design\",\"Amount\":4200.0", "\"Name\":\"Q-7\",\"Amount\":3900.0", "\"Name\":\"Forecast\",\"Amount\":3000.0"})
            server.seed("OpportunityWonModel", "OpportunityWonModel_ID", "{\"Opportunity_ID\":\"" + id + "\"," + row + "}");
        Activity crm = openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        crm.findViewById(R.id.cLLeadsRoot).performClick();
        settle(() -> shownFragment(OpportunityDetailFragment.class) != null);
        shadowOf(crm).clickMenuItem(R.id.convertToProject);
        settle(() -> shownFragment(WonFragment.class) != null
                && ((TextView) shownFragment(WonFragment.class).requireView().findViewById(R.id.rbWonProposal)).getText().toString().contains("Bridge design"));
        View won = shownFragment(WonFragment.class).requireView();
        won.findViewById(R.id.rbWonProposal).performClick();
        won.findViewById(R.id.rbUnLinkProject).performClick(); // "Create New Project"
        won.findViewById(R.id.btnMarkAsWon).performClick();
        settle(() -> shownFragment(WonProjectFragment.class) != null);
        View project = shownFragment(WonProjectFragment.class).requireView();
        ((EditText) project.findViewById(R.id.etlWonProjectID)).setText("P-100");
        ((CoreSpinnerDialogView) project.findViewById(R.id.svWonManager)).onItemSelected(EMPLOYEE, "Pat", null);
        project.findViewById(R.id.btnMarkAsWon).performClick();
        settle(() -> !server.requests("Opportunity", "MarkOpportunityAsWon").isEmpty());

        ObjectNode made = server.records("Project").get(0);
        assertEquals("P-100", made.path("ProjectID").asText());
        assertEquals(id, made.path("Opportunity_ID").asText());
        assertEquals(4200.0, made.path("ContractAmount").asDouble(), 0.001);
        assertTrue(server.requests("Opportunity", "MarkOpportunityAsWon").get(0).body.contains("4200"));
        assertEquals(1, server.records("Opportunity").size());
    }

    @Test
    public void opportunityUnlinkProjectSendsBothIds() {
        String project = "9a0e0000-0000-4000-8000-0000000000ee";
        String id = server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"Prospect_ID\":\"" + PROSPECT
                + "\",\"ProspectID\":\"Babbage & Co\",\"Project_ID\":\"" + project + "\",\"ProjectID\":\"P-9\",\"TargetDate\":\"2026-12-31T00:00:00\"}").path("Opportunity_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        crm.findViewById(R.id.cLLeadsRoot).performClick();
        settle(() -> shownFragment(OpportunityDetailFragment.class) != null);
        shadowOf(crm).clickMenuItem(R.id.edit);
        settle(() -> shownFragment(AddOpportunityFragment.class) != null && crm.findViewById(R.id.projectUnLink).isShown());
        crm.findViewById(R.id.projectUnLink).performClick();
        settle(() -> shownFragment(UnLinkProjectDialog.class) != null);
        shownFragment(UnLinkProjectDialog.class).requireView().findViewById(R.id.btnMarkAsWon).performClick();
        settle(() -> !server.requests("Opportunity", "UnLinkProject").isEmpty() && shownFragment(UnLinkProjectDialog.class) == null);

        String body = server.requests("Opportunity", "UnLinkProject").get(0).body;
        assertTrue(body, body.contains(id) && body.contains(project));
    }

    @Test
    public void leadsPickedOnTheListAreDeletedTogether() {
        server.seed("Lead", "Lead_ID", LEAD);
        String other = "1ead0000-0000-4000-8000-0000000000ee";
        server.seed("Lead", "Lead_ID", LEAD.replace(LEAD_ID, other).replace("Ada Lovelace", "Charles Babbage").replace("-0000000000cc", "-0000000000ce"));
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        settle(() -> shownTexts(R.id.tvNameLeadsListItem).contains("Ada Lovelace"));
        touch(row("Ada Lovelace"), 1000);  // a long press starts the selection
        ((RecyclerView) row("Ada Lovelace").getParent()).scrollToPosition(1); // the screen shows one row at a time
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).contains("Ada Lovelace"));
        touch(row("Charles Babbage"), 0);  // a tap adds the next row
        settle(() -> actionItem(crm.getWindow().getDecorView(), R.id.activity_save_menu_item) != null);
        actionItem(crm.getWindow().getDecorView(), R.id.activity_save_menu_item).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> !server.requests("Lead", "BatchProcessLeads").isEmpty() && shownTexts(R.id.tvNameLeadsListItem).isEmpty());

        String body = server.requests("Lead", "BatchProcessLeads").get(0).body;
        assertTrue(body, body.contains(LEAD_ID) && body.contains(other));
        assertTrue(server.records("Lead").isEmpty());
        assertTrue(shownTexts(R.id.tvNameLeadsListItem).isEmpty());
    }

    /** The list row that shows this name (once the list, which may rebind its rows, shows it). */
    private View row(String name) {
        ArrayList<View> names = new ArrayList<>();
        settle(() -> {
            names.clear();
            loop.getResumedActivity().getWindow().getDecorView().findViewsWithText(names, name, View.FIND_VIEWS_WITH_TEXT);
            return !names.isEmpty();
        });
        View row = names.get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** A finger on the middle of a list row: down, held for holdMs, then up. */
    private void touch(View row, long holdMs) {
        RecyclerView list = (RecyclerView) row.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(holdMs, 50)));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + Math.max(holdMs, 50), android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The action bar's (or action mode's) button for the menu item with this id. */
    private static View actionItem(View v, int itemId) {
        if (v instanceof androidx.appcompat.view.menu.ActionMenuItemView && v.isShown()
                && ((androidx.appcompat.view.menu.ActionMenuItemView) v).getItemData().getItemId() == itemId) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = actionItem(((ViewGroup) v).getChildAt(i), itemId);
            if (found != null) return found;
        }
        return null;
    }

    /** Signs in with a CRM package, taps the drawer item and waits for the list screen and its rows. */
    private Activity openWithCrm(Enums.ModuleNames module, Class<? extends Fragment> list) {
        server.setPackages(List.of("CRM"));
        signIn();
        Activity crm = openDrawerItem(module);
        settle(() -> shownFragment(list) != null);
        assertNotNull(shownFragment(list));
        return crm;
    }

    /** Runs the host until done holds, letting the screen draw its frames meanwhile (lists lay out their rows on a frame). */
    private void settle(BooleanSupplier done) {
        runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The texts of the shown views with this id (e.g. one a list row). */
    private List<String> shownTexts(int id) {
        List<String> out = new ArrayList<>();
        collect(loop.getResumedActivity().getWindow().getDecorView(), id, out, true);
        return out;
    }

    /** The snackbar messages on screen (a snackbar slides in, so it counts before it is fully shown). */
    private List<String> snackbarTexts() {
        List<String> out = new ArrayList<>();
        collect(loop.getResumedActivity().getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, out, false);
        return out;
    }

    private static void collect(View v, int id, List<String> out, boolean shownOnly) {
        if (v.getId() == id && v instanceof TextView && (v.isShown() || !shownOnly)) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out, shownOnly);
    }
}
