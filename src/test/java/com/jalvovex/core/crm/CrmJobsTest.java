/*
 * Exercises the CRM screens end to end. Each test seeds records on the server, enters a CRM list
 * through openWithCrm, works the views as a user would, and then checks the requests and records
 * the server kept along with what the resumed screen shows. Loads and uploads finish on later
 * looper turns, so every wait goes through settle, which advances the main looper in 100 ms slices
 * until its condition holds. The helpers at the bottom find rows, action-bar items and texts by
 * walking the resumed activity's view tree, and they repeat taps that a reloading list can drop.
 */
package com.jalvovex.core.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.OpportunityStageModel;
import com.jalvovex.core.crm.models.OpportunityStageType;
import com.jalvovex.core.crm.ui.AddCampaignFragment;
import com.jalvovex.core.crm.ui.AddLeadFragment;
import com.jalvovex.core.crm.ui.AddOpportunityFragment;
import com.jalvovex.core.crm.ui.AddProposalFragment;
import com.jalvovex.core.crm.ui.AddProspectFragment;
import com.jalvovex.core.crm.ui.AddQuoteFragment;
import com.jalvovex.core.crm.ui.AllCRMActivitiesViewPagerFragment;
import com.jalvovex.core.crm.ui.CampaignDetailFragment;
import com.jalvovex.core.crm.ui.CampaignListFragment;
import com.jalvovex.core.crm.ui.ConvertLeadToProspectFragment;
import com.jalvovex.core.crm.ui.FollowUpAddEditFragment;
import com.jalvovex.core.crm.ui.FollowUpListFragment;
import com.jalvovex.core.crm.ui.LeadDetailFragment;
import com.jalvovex.core.crm.ui.LeadsListFragment;
import com.jalvovex.core.crm.ui.LeadsViewPagerFragment;
import com.jalvovex.core.crm.ui.OpportunityDetailFragment;
import com.jalvovex.core.crm.ui.OpportunityListFragment;
import com.jalvovex.core.crm.ui.ProposalsFragment;
import com.jalvovex.core.crm.ui.ProspectDetailFragment;
import com.jalvovex.core.crm.ui.ProspectListFragment;
import com.jalvovex.core.crm.ui.QuotesDetailFragment;
import com.jalvovex.core.crm.ui.QuotesListFragment;
import com.jalvovex.core.crm.ui.ResourceFragment;
import com.jalvovex.core.crm.ui.ResourceLibraryFragment;
import com.jalvovex.core.crm.ui.UnLinkProjectDialog;
import com.jalvovex.core.crm.ui.WonFragment;
import com.jalvovex.core.crm.ui.WonProjectFragment;
import com.jalvovex.core.crm.ui.dropdowns.ReferredByCrmSelectionListDialogFragment;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNoteEditActivity;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.notes.NoteDetailEditActivity;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity;
import com.jalvovex.stubs.cloud.CloudStandIn;
import com.jalvovex.stubs.server.StandInServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The CRM jobs (sales and marketing), reached from the DashBoard drawer with a CRM package on the stand-in. */
public class CrmJobsTest extends SignedInTest {

    /**
     * Fixed IDs that tests name directly: the prospect picked on opportunity, proposal and quote
     * forms, and the stage picked on opportunity forms.
     */
    private static final String PROSPECT = "5b2c0000-0000-4000-8000-0000000000aa", STAGE = "5e7a0000-0000-4000-8000-0000000000bb";
    /**
     * The seeded lead's ID, which links and batch bodies must contain, and the type ID picked for
     * opportunities and campaigns.
     */
    private static final String LEAD_ID = "1ead0000-0000-4000-8000-0000000000dd", TYPE = "7a1f0000-0000-4000-8000-000000000001";
    // The server's address names the record it belongs to (Entity_ID): the app files it under that lead.
    private static final String LEAD = "{\"Lead_ID\":\"" + LEAD_ID + "\",\"DisplayName\":\"Ada Lovelace\",\"FirstName\":\"Ada\",\"LastName\":\"Lovelace\",\"CompanyName\":\"Engines Ltd\",\"LeadType\":0,"
            + "\"Address\":{\"Address_ID\":\"ad0e0000-0000-4000-8000-0000000000cc\",\"Entity_ID\":\"" + LEAD_ID + "\"}}";

    /**
     * Signs in without calling setPackages, unlike openWithCrm. The CRM drawer items are then
     * absent, while a non-CRM item is still present.
     */
    @Test
    public void crmGroupHiddenWithoutPackage() {
        signIn();
        // Exactly one packages request per sign-in is expected.
        assertEquals(1, server.requests("GeneralApi", "GetLoggedInUserPackages").size());
        // drawerItem gives null for an item the drawer does not show.
        assertNull(drawerItem(Enums.ModuleNames.Lead));
        assertNull(drawerItem(Enums.ModuleNames.Opportunity));
        assertNotNull(drawerItem(Enums.ModuleNames.Project));
    }

    /**
     * The simplest list path: one seeded lead must show as one row with its display name.
     */
    @Test
    public void leadsListShowsSeededLead() {
        server.seed("Lead", "Lead_ID", LEAD);
        // openWithCrm returns the activity the drawer item opened, which must be the CRM home
        // screen.
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        assertTrue(String.valueOf(crm), crm instanceof CRMHomeActivity);
        // Rows arrive after the fragment appears, so the wait is for a shown row name rather than
        // for the fragment.
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Ada Lovelace"), shownTexts(R.id.tvNameLeadsListItem));
    }

    /**
     * Adds a lead with only a company name and checks what the server stored.
     */
    @Test
    public void leadAddSaveSendsLeadToServer() {
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        // The floating add button on the list opens the add form.
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddLeadFragment.class) != null);
        // A new lead starts as a company lead; Display As is filled from the company name on save.
        ((EditText) crm.findViewById(R.id.editTextLeadCompanyName)).setText("Difference Engines");
        // clickMenuItem fires the activity's options item for the id, as a tap on Save in the
        // toolbar would.
        shadowOf(crm).clickMenuItem(R.id.save);
        // Waits for both the stored record and the return to the list, so the checks below see a
        // finished save.
        settle(() -> !server.records("Lead").isEmpty() && shownFragment(LeadsListFragment.class) != null);

        ObjectNode stored = server.records("Lead").get(0);
        assertEquals("Difference Engines", stored.path("CompanyName").asText());
        // The display name equals the typed company name, though only the company field was
        // filled.
        assertEquals("Difference Engines", stored.path("DisplayName").asText());
        // LeadType 1 is the type a new lead starts with.
        assertEquals(1, stored.path("LeadType").asInt());
        assertNotNull(shownFragment(LeadsListFragment.class));
    }

    /**
     * Converts the seeded lead without an opportunity and checks the conversion call.
     */
    @Test
    public void leadConvertToProspectPostsLeadToServer() {
        // seed returns the stored record, and its Lead_ID is the ID the conversion request must
        // name.
        String id = server.seed("Lead", "Lead_ID", LEAD).path("Lead_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        openFirstRow(LeadDetailFragment.class);
        crm.findViewById(R.id.buttonConvertLeadToProspect).performClick();
        settle(() -> shownFragment(ConvertLeadToProspectFragment.class) != null);
        // The convert button on the conversion form sends the request.
        crm.findViewById(R.id.convertToProspect).performClick();
        settle(() -> !server.requests("Prospect", "CreateProspectFromLead").isEmpty() && shownFragment(LeadsListFragment.class) != null);

        StandInServer.Request convert = server.requests("Prospect", "CreateProspectFromLead").get(0);
        // The lead's ID goes in the request path as an Entity_Id query value.
        assertTrue(convert.path, convert.path.contains("Entity_Id=" + id));
        // With the opportunity box left unticked, no opportunity is posted.
        assertTrue(server.requests("Opportunity", "PostOpportunity").isEmpty());
        assertNotNull(shownFragment(LeadsListFragment.class));
    }

    /**
     * Converts the lead with the opportunity box ticked and its required fields filled, and checks
     * the opportunity made for the new prospect.
     */
    @Test
    public void leadConvertedWithAnOpportunityPostsItForTheNewProspect() {
        server.seed("Lead", "Lead_ID", LEAD);
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        openFirstRow(LeadDetailFragment.class);
        crm.findViewById(R.id.buttonConvertLeadToProspect).performClick();
        settle(() -> shownFragment(ConvertLeadToProspectFragment.class) != null);
        // Ticking the box reveals the opportunity fields, so the next wait is for the name field
        // to be shown.
        crm.findViewById(R.id.checkBoxLeadsCreateOpportunity).performClick();
        settle(() -> crm.findViewById(R.id.etOpportunityName).isShown());
        ((EditText) crm.findViewById(R.id.etOpportunityName)).setText("Engine deal");
        // pick takes the same value, label and optional model that onItemSelected receives
        // elsewhere in this class.
        pick(crm, R.id.svOpportunityType, TYPE, "New business", null);
        pick(crm, R.id.svOpportunityStage, STAGE, "Qualify", null);
        crm.findViewById(R.id.convertToProspect).performClick();
        settle(() -> !server.records("Opportunity").isEmpty() && shownFragment(LeadsListFragment.class) != null);

        // The conversion is sent once, even though a second record follows it.
        assertEquals(1, server.requests("Prospect", "CreateProspectFromLead").size());
        ObjectNode made = server.records("Opportunity").get(0);
        assertEquals("Engine deal", made.path("OpportunityID").asText());
        assertEquals(TYPE, made.path("OpportunityType_ID").asText());
        assertEquals(STAGE, made.path("OpportunityStage_ID").asText());
        // The opportunity must carry the ID of the prospect the conversion created, read from the
        // server's only Prospect record.
        assertEquals(server.records("Prospect").get(0).path("Prospect_ID").asText(), made.path("Prospect_ID").asText());
    }

    /**
     * Deletes the seeded lead from its detail screen.
     */
    @Test
    public void leadDeleteFromItsScreenRemovesItOnServer() {
        String id = server.seed("Lead", "Lead_ID", LEAD).path("Lead_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        openFirstRow(LeadDetailFragment.class);
        // Delete asks for confirmation first; the dialog's positive button confirms.
        shadowOf(crm).clickMenuItem(R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Done once the batch call has gone out and the detail screen has closed.
        settle(() -> !server.requests("Lead", "BatchProcessLeads").isEmpty() && shownFragment(LeadDetailFragment.class) == null);

        // Even a single delete goes through BatchProcessLeads, with the lead's ID in the body.
        assertTrue(server.requests("Lead", "BatchProcessLeads").get(0).body.contains(id));
        // The server no longer holds the lead.
        assertTrue(server.records("Lead").isEmpty());
        assertNotNull(shownFragment(LeadsListFragment.class));
    }

    /**
     * Ticks the opportunity box but leaves the opportunity name empty, then tries to convert.
     */
    @Test
    public void convertWithOpportunityButNoNameIsRefused() {
        server.seed("Lead", "Lead_ID", LEAD);
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        openFirstRow(LeadDetailFragment.class);
        crm.findViewById(R.id.buttonConvertLeadToProspect).performClick();
        settle(() -> shownFragment(ConvertLeadToProspectFragment.class) != null);
        crm.findViewById(R.id.checkBoxLeadsCreateOpportunity).performClick();
        // A condition that holds at once makes settle a short pause, so the checkbox's effect
        // lands before the convert tap.
        settle(() -> true);
        crm.findViewById(R.id.convertToProspect).performClick();
        settle(() -> true);

        // The refusal is a toast with this exact text. No conversion request is sent and the
        // conversion form stays.
        assertEquals("Some of the required fields are missing.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("Prospect", "CreateProspectFromLead").isEmpty());
        assertNotNull(shownFragment(ConvertLeadToProspectFragment.class));
    }

    @Test
    public void prospectsListShowsSeededProspect() {
        // Prospect rows show their name in the same view ID as lead rows, as do the opportunity,
        // campaign, proposal and quote rows below.
        server.seed("Prospect", "Prospect_ID", "{\"DisplayName\":\"Babbage & Co\",\"CompanyName\":\"Babbage & Co\",\"ProspectType\":1}");
        openWithCrm(Enums.ModuleNames.Prospect, ProspectListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Babbage & Co"), shownTexts(R.id.tvNameLeadsListItem));
    }

    /**
     * A save the server denies must leave the form open with the server's message.
     */
    @Test
    public void leadSaveDeniedByServerShowsItsMessageAndKeepsTheForm() {
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddLeadFragment.class) != null);
        ((EditText) crm.findViewById(R.id.editTextLeadCompanyName)).setText("Difference Engines");
        // deny is set only after the form has opened, so the sign-in and list load are unaffected
        // and only the save is refused.
        server.deny("Lead");
        shadowOf(crm).clickMenuItem(R.id.save);
        // Waits for the post to have been sent and for a snackbar to appear.
        settle(() -> !server.requests("Lead", "PostLead").isEmpty() && !snackbarTexts().isEmpty());

        // The snackbar shows the server's message, nothing is stored and the form stays.
        assertEquals(List.of("Your subscription does not include this module."), snackbarTexts());
        assertTrue(server.records("Lead").isEmpty());
        assertNotNull(shownFragment(AddLeadFragment.class));
    }

    /**
     * Adds an opportunity by filling each picker the way its list dialog would.
     */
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
        // The stage model carries an ongoing type, so Save stores the opportunity. The marked-won
        // test below hands over a Won type instead and gets WonFragment.
        shadowOf(crm).clickMenuItem(R.id.save);
        // Done once the record is stored and the list is back.
        settle(() -> !server.records("Opportunity").isEmpty() && shownFragment(OpportunityListFragment.class) != null);

        ObjectNode stored = server.records("Opportunity").get(0);
        assertEquals("Engine deal", stored.path("OpportunityID").asText());
        // The IDs the pickers were handed, not their labels, reach the server.
        assertEquals(PROSPECT, stored.path("Prospect_ID").asText());
        assertEquals(STAGE, stored.path("OpportunityStage_ID").asText());
        assertNotNull(shownFragment(OpportunityListFragment.class));
    }

    /**
     * Marks an opportunity won by picking a Won stage on its edit form.
     */
    @Test
    public void opportunityMarkedWonFromItsStageIsSentToServer() {
        // Seeded with prospect and type so the edit form opens complete; its generated ID is read
        // back for the final check.
        String id = server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"Prospect_ID\":\"" + PROSPECT
                + "\",\"ProspectID\":\"Babbage & Co\",\"OpportunityType_ID\":\"7a1f0000-0000-4000-8000-000000000001\",\"TargetDate\":\"2026-12-31T00:00:00\"}").path("Opportunity_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        openFirstRow(OpportunityDetailFragment.class);
        // The detail screen's edit item opens the form.
        shadowOf(crm).clickMenuItem(R.id.edit);
        settle(() -> shownFragment(AddOpportunityFragment.class) != null  // the stage is picked once the form shows the loaded opportunity
                && "Engine deal".equals(String.valueOf(((EditText) crm.findViewById(R.id.etOpportunityName)).getText())));
        ((CoreSpinnerDialogView) crm.findViewById(R.id.svOpportunityStage)).onItemSelected(STAGE, "Won",
                new OpportunityStageModel(STAGE, "Won", OpportunityStageType.Won.ordinal(), true, "Won", 9, 0, null, null, null, null, null, null, null, null));
        // Picking a stage whose type is Won opens WonFragment straight away, without a save.
        settle(() -> shownFragment(WonFragment.class) != null);
        View won = shownFragment(WonFragment.class).requireView();
        // Forecast is chosen as the won amount and the linked project is kept.
        won.findViewById(R.id.rbWonForecast).performClick();
        won.findViewById(R.id.rbKeepLinkedProject).performClick();
        won.findViewById(R.id.btnMarkAsWon).performClick();
        // Done once the mark-as-won request has gone out.
        settle(() -> !server.requests("Opportunity", "MarkOpportunityAsWon").isEmpty());

        // The request body names the opportunity.
        assertTrue(server.requests("Opportunity", "MarkOpportunityAsWon").get(0).body.contains(id));
    }

    /**
     * One seeded opportunity must show as one row with its name.
     */
    @Test
    public void opportunitiesListShowsSeededOpportunity() {
        server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\",\"TargetDate\":\"2026-12-31T00:00:00\"}");
        openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Engine deal"), shownTexts(R.id.tvNameLeadsListItem));
    }

    /**
     * One seeded campaign must show as one row with its name.
     */
    @Test
    public void campaignsListShowsSeededCampaign() {
        server.seed("Campaign", "Campaign_ID", "{\"CampaignID\":\"Spring mailing\"}");
        openWithCrm(Enums.ModuleNames.Campaign, CampaignListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Spring mailing"), shownTexts(R.id.tvNameLeadsListItem));
    }

    /**
     * Checks the Performance tab's figures and its top prospect and top opportunity rows for one
     * campaign.
     */
    @Test
    public void campaignPerformanceTabShowsItsFiguresAndTopProspectsAndOpportunities() {
        String id = server.seed("Campaign", "Campaign_ID", "{\"CampaignID\":\"Spring mailing\",\"StartDate\":\"2026-03-01T00:00:00\",\"EndDate\":\"2026-05-31T00:00:00\",\"CreatedOn\":\"2026-02-20T00:00:00\"}").path("Campaign_ID").asText();
        // Figures tied to the campaign by its ID, among them 640 total recipients, which the first
        // info bar must show.
        server.seed("CampaignPerformanceInfo", "CampaignPerformanceInfo_ID", "{\"Campaign_ID\":\"" + id + "\",\"TotalRecipients\":640,\"TotalSended\":600,\"TotalResponded\":150,\"ROI\":20,\"ROIAmount\":1000}");
        // The four chart widgets' figures, returned for the performance request.
        server.seed("CampaignPerformance", "CampaignPerformance_ID", "{\"LeadConversionWidget\":{\"ConvertedLead\":3,\"ConvertedPercent\":30,\"TotalLead\":10,\"UnqualifiedLead\":7},"
                + "\"BudgetComparisonWidget\":{\"ConvertePercent\":60,\"Difference\":2000,\"ExpectedRevenue\":5000,\"OpportunitiesWonValue\":3000},"
                + "\"ActualRoiWidget\":{\"ActualCost\":1000,\"OpportunitiesWonValue\":3000,\"Profit\":2000,\"ProfitPercent\":200},"
                + "\"OpportunityTurnoverWidget\":{\"OpportunitiesCreated\":5,\"OpportunitiesLost\":1,\"OpportunitiesOnGoing\":3,\"OpportunitiesWon\":1,\"WonPercent\":20}}");
        // One top prospect and one top opportunity, which the tab lists under headers naming them.
        server.seed("TopProspects", "Prospect_ID", "{\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\",\"ExpectedRevenue\":5000,\"ClosedAmount\":1200}");
        server.seed("TopOpportunities", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"ForeCastAmt\":3000,\"ClosedAmount\":0,\"Probability\":40}");
        Activity crm = openWithCrm(Enums.ModuleNames.Campaign, CampaignListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        openFirstRow(CampaignDetailFragment.class);
        // The tabs appear only after the detail screen has loaded.
        settle(() -> crm.findViewById(R.id.tabs) != null && crm.findViewById(R.id.tabs).isShown());
        ((com.google.android.material.tabs.TabLayout) crm.findViewById(R.id.tabs)).getTabAt(1).select(); // "Performance"
        // Labels show in upper case.
        settle(() -> shownTexts(R.id.textViewPerformanceInfoBarLabel).contains("TOTAL RECIPIENTS"));
        // The seeded 640 must appear in the first value.
        assertTrue(shownTexts(R.id.textViewPerformanceInfoBarLabelValue).toString(), shownTexts(R.id.textViewPerformanceInfoBarLabelValue).get(0).contains("640"));
        settle(() -> {  // the tab's list may be filled again when a later figure arrives, which puts it back at its top
            ((RecyclerView) crm.findViewById(R.id.recyclerViewProjectPerformanceVertical)).scrollToPosition(2);
            return shownTexts(R.id.textViewHBCHeaderLabel).contains("Prospect: Babbage & Co");
        });

        // Both requests must name the campaign in their body.
        assertTrue(server.requests("Campaign", "GetCampaignPerformance").get(0).body.contains(id));
        assertTrue(server.requests("Campaign", "GetTopProspects").get(0).body.contains(id));
        // The opportunity header is checked after the wait, which only waited for the prospect
        // header.
        assertTrue(shownTexts(R.id.textViewHBCHeaderLabel).toString(), shownTexts(R.id.textViewHBCHeaderLabel).contains("Opportunity: Engine deal"));
    }

    /**
     * One seeded proposal must show as one row with its name.
     */
    @Test
    public void proposalsListShowsSeededProposal() {
        server.seed("Proposal", "Proposal_ID", "{\"ProposalID\":\"Bridge design\"}");
        openWithCrm(Enums.ModuleNames.Proposal, ProposalsFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Bridge design"), shownTexts(R.id.tvNameLeadsListItem));
    }

    /**
     * Opens a seeded quote from the list and checks its name and total on the detail screen.
     */
    @Test
    public void quoteRowOpensQuoteWithItsTotal() {
        server.seed("Quote", "Quote_ID", "{\"QuoteID\":\"Q-7\",\"QuoteTotal\":1250.0}");
        Activity crm = openWithCrm(Enums.ModuleNames.Quote, QuotesListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        assertEquals(List.of("Q-7"), shownTexts(R.id.tvNameLeadsListItem));
        openFirstRow(QuotesDetailFragment.class);
        // A contains("1") check accepts the seeded 1250.0 however the screen formats it.
        settle(() -> !shownTexts(R.id.textViewTotalCost).isEmpty()
                && shownTexts(R.id.textViewTotalCost).get(0).contains("1"));
        assertTrue(shownTexts(R.id.textViewTotalCost).toString(), shownTexts(R.id.textViewTotalCost).get(0).contains("1"));
        // The quote's name heads the detail screen.
        assertEquals(List.of("Q-7"), shownTexts(R.id.tvNameQuoteName));
    }

    /**
     * One top-level folder created by the signed-in employee must show in the library.
     */
    @Test
    public void resourceLibraryShowsSeededFolder() {
        // A parent folder at level 0, created by the signed-in employee.
        server.seed("Resource", "ResourceLibrary_ID", "{\"Name\":\"Brochures\",\"CreatedBy_ID\":\"" + EMPLOYEE + "\",\"IsParent\":true,\"Level\":0}");
        openWithCrm(Enums.ModuleNames.ResourceLibrary, ResourceLibraryFragment.class);
        settle(() -> !shownTexts(R.id.tvResourceLibName).isEmpty());
        assertEquals(List.of("Brochures"), shownTexts(R.id.tvResourceLibName));
    }

    /**
     * Adds a follow-up from All CRM Activities and links it to a lead.
     */
    @Test
    public void followUpAddSaveSendsFollowUpForLead() {
        Activity crm = openWithCrm(Enums.ModuleNames.AllCrmActivities, AllCRMActivitiesViewPagerFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(FollowUpAddEditFragment.class) != null);
        ((CoreSpinnerDialogView) crm.findViewById(R.id.selectionViewCRMType)).onItemSelected(String.valueOf(Enums.ModuleNames.Lead.getCode()), "Lead", null);
        ((CoreSpinnerDialogView) crm.findViewById(R.id.selectionViewLeadsCompact)).onItemSelected(LEAD_ID, "Ada Lovelace", null);
        // The form has a type and a record picked, which is what a follow-up needs.
        shadowOf(crm).clickMenuItem(R.id.save);
        // Done once the post has been sent and the form has closed.
        settle(() -> !server.requests("FollowUp", "PostFollowUp").isEmpty() && shownFragment(FollowUpAddEditFragment.class) == null);

        ObjectNode stored = server.records("ToDoTask").get(0);
        assertEquals(LEAD_ID, stored.path("LinkedRecord_ID").asText());
        assertEquals(Enums.ModuleNames.Lead.getCode(), stored.path("EntryType").asInt());
    }

    /**
     * Saving a follow-up with no linked record must be refused.
     */
    @Test
    public void followUpWithoutRecordIsRefused() {
        Activity crm = openWithCrm(Enums.ModuleNames.AllCrmActivities, AllCRMActivitiesViewPagerFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(FollowUpAddEditFragment.class) != null);
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> true);

        // No post is sent and the form stays open.
        assertTrue(server.requests("FollowUp", "PostFollowUp").isEmpty());
        assertNotNull(shownFragment(FollowUpAddEditFragment.class));
    }

    /**
     * Saving a new lead with an empty company name must be refused.
     */
    @Test
    public void leadWithoutCompanyNameIsRefused() {
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddLeadFragment.class) != null);
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> true);

        assertTrue(server.requests("Lead", "PostLead").isEmpty());
        // The company field's layout shows the required text as its error.
        assertEquals(crm.getString(R.string.required), String.valueOf(((TextInputLayout) crm.findViewById(R.id.textInputLayoutLeadCompanyName)).getError()));
        assertNotNull(shownFragment(AddLeadFragment.class));
    }

    /**
     * Edits the seeded lead's company and checks that the update reaches the same record.
     */
    @Test
    public void leadEditSavePutsChangedCompany() {
        String id = server.seed("Lead", "Lead_ID", LEAD).path("Lead_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        openFirstRow(LeadDetailFragment.class);
        shadowOf(crm).clickMenuItem(R.id.edit);
        // Waits until the form shows the stored company, so the change below is made to the loaded
        // lead.
        settle(() -> shownFragment(AddLeadFragment.class) != null
                && "Engines Ltd".equals(String.valueOf(((EditText) crm.findViewById(R.id.editTextLeadCompanyName)).getText())));
        ((EditText) crm.findViewById(R.id.editTextLeadCompanyName)).setText("Analytical Engines");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.requests("Lead", "PutLead").isEmpty() && shownFragment(AddLeadFragment.class) == null);

        // server.record looks the record up by its ID.
        assertEquals("Analytical Engines", server.record(id).path("CompanyName").asText());
        // The display name keeps its seeded value though the company changed.
        assertEquals("Ada Lovelace", server.record(id).path("DisplayName").asText());
        // The update replaced the record instead of adding a second one.
        assertEquals(1, server.records("Lead").size());
    }

    /**
     * Adds a prospect with only a company name and checks the stored type and display name.
     */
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
        // ProspectType 1 is the type a new prospect starts with.
        assertEquals(1, stored.path("ProspectType").asInt());
        assertNotNull(shownFragment(ProspectListFragment.class));
    }

    /**
     * Adds a campaign with name, type, expected revenue and budgeted cost.
     */
    @Test
    public void campaignAddSaveSendsCampaignToServer() {
        Activity crm = openWithCrm(Enums.ModuleNames.Campaign, CampaignListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddCampaignFragment.class) != null);
        ((EditText) crm.findViewById(R.id.etCampaignName)).setText("Spring mailing");
        ((CoreSpinnerDialogView) crm.findViewById(R.id.svCampaignType)).onItemSelected(TYPE, "Mailing", null);
        ((EditText) crm.findViewById(R.id.etCampaignExpectedRevenue)).setText("5000");
        ((EditText) crm.findViewById(R.id.etCampaignBudgetedCost)).setText("1200");
        // Done once the record is stored and the form has closed.
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.records("Campaign").isEmpty() && shownFragment(AddCampaignFragment.class) == null);

        ObjectNode stored = server.records("Campaign").get(0);
        assertEquals("Spring mailing", stored.path("CampaignID").asText());
        assertEquals(TYPE, stored.path("CampaignType_ID").asText());
        // The typed "1200" is stored as the number 1200.0.
        assertEquals(1200.0, stored.path("BudgetedCost").asDouble(), 0.001);
    }

    /**
     * Marks an opportunity won with its proposal's amount, creates a new project for it and checks
     * the project's contract amount.
     */
    @Test
    public void opportunityWonCreatesProjectWithProposalAmount() {
        String id = server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"Prospect_ID\":\"" + PROSPECT
                + "\",\"ProspectID\":\"Babbage & Co\",\"OpportunityType_ID\":\"" + TYPE + "\",\"TargetDate\":\"2026-12-31T00:00:00\"}").path("Opportunity_ID").asText();
        // What the server offers as the won amount: the opportunity's proposal, quote and forecast, in that order.
        for (String row : new String[]{"\"Name\":\"Bridge design\",\"Amount\":4200.0", "\"Name\":\"Q-7\",\"Amount\":3900.0", "\"Name\":\"Forecast\",\"Amount\":3000.0"})
            server.seed("OpportunityWonModel", "OpportunityWonModel_ID", "{\"Opportunity_ID\":\"" + id + "\"," + row + "}");
        // The list loads after the fragment appears, so the next wait is for a row.
        Activity crm = openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        openFirstRow(OpportunityDetailFragment.class);
        // The detail screen's convert item opens the won choices.
        shadowOf(crm).clickMenuItem(R.id.convertToProject);
        // Waits until the proposal option shows the proposal's name, meaning the offered amounts
        // have loaded.
        settle(() -> shownFragment(WonFragment.class) != null
                && ((TextView) shownFragment(WonFragment.class).requireView().findViewById(R.id.rbWonProposal)).getText().toString().contains("Bridge design"));
        View won = shownFragment(WonFragment.class).requireView();
        // The proposal option carries the 4200 amount.
        won.findViewById(R.id.rbWonProposal).performClick();
        won.findViewById(R.id.rbUnLinkProject).performClick(); // "Create New Project"
        won.findViewById(R.id.btnMarkAsWon).performClick();
        // Choosing a new project leads to WonProjectFragment, which asks for the project's ID and
        // manager.
        settle(() -> shownFragment(WonProjectFragment.class) != null);
        View project = shownFragment(WonProjectFragment.class).requireView();
        ((EditText) project.findViewById(R.id.etlWonProjectID)).setText("P-100");
        ((CoreSpinnerDialogView) project.findViewById(R.id.svWonManager)).onItemSelected(EMPLOYEE, "Pat", null);
        // The project form's confirm button shares the btnMarkAsWon ID with the won form.
        project.findViewById(R.id.btnMarkAsWon).performClick();
        settle(() -> !server.requests("Opportunity", "MarkOpportunityAsWon").isEmpty());

        ObjectNode made = server.records("Project").get(0);
        assertEquals("P-100", made.path("ProjectID").asText());
        assertEquals(id, made.path("Opportunity_ID").asText());
        // The 4200 is the proposal's amount, not the quote's 3900 or the forecast's 3000.
        assertEquals(4200.0, made.path("ContractAmount").asDouble(), 0.001);
        assertTrue(server.requests("Opportunity", "MarkOpportunityAsWon").get(0).body.contains("4200"));
        // Winning kept the opportunity as the single record instead of adding one.
        assertEquals(1, server.records("Opportunity").size());
    }

    /**
     * Unlinks the project from an opportunity and checks that the request names both.
     */
    @Test
    public void opportunityUnlinkProjectSendsBothIds() {
        String project = "9a0e0000-0000-4000-8000-0000000000ee";
        // Seeded already linked to a project, which is what puts the unlink control on its form.
        String id = server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"Prospect_ID\":\"" + PROSPECT
                + "\",\"ProspectID\":\"Babbage & Co\",\"Project_ID\":\"" + project + "\",\"ProjectID\":\"P-9\",\"TargetDate\":\"2026-12-31T00:00:00\"}").path("Opportunity_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        openFirstRow(OpportunityDetailFragment.class);
        shadowOf(crm).clickMenuItem(R.id.edit);
        // Waits for both the form and its unlink control to show.
        settle(() -> shownFragment(AddOpportunityFragment.class) != null && crm.findViewById(R.id.projectUnLink).isShown());
        crm.findViewById(R.id.projectUnLink).performClick();
        settle(() -> shownFragment(UnLinkProjectDialog.class) != null);
        // The dialog's confirm button also uses the btnMarkAsWon ID.
        shownFragment(UnLinkProjectDialog.class).requireView().findViewById(R.id.btnMarkAsWon).performClick();
        // Done once the request has gone out and the dialog has closed.
        settle(() -> !server.requests("Opportunity", "UnLinkProject").isEmpty() && shownFragment(UnLinkProjectDialog.class) == null);

        String body = server.requests("Opportunity", "UnLinkProject").get(0).body;
        // The body must hold both the opportunity's and the project's IDs.
        assertTrue(body, body.contains(id) && body.contains(project));
    }

    /**
     * Picks two leads on the list and deletes them in one batch.
     */
    @Test
    public void leadsPickedOnTheListAreDeletedTogether() {
        server.seed("Lead", "Lead_ID", LEAD);
        String other = "1ead0000-0000-4000-8000-0000000000ee";
        // A copy of LEAD with a new lead ID, name and address ID, so the two leads share no IDs.
        server.seed("Lead", "Lead_ID", LEAD.replace(LEAD_ID, other).replace("Ada Lovelace", "Charles Babbage").replace("-0000000000cc", "-0000000000ce"));
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        settle(() -> shownTexts(R.id.tvNameLeadsListItem).contains("Ada Lovelace"));
        pickRow(0, "Ada Lovelace", 1000);  // a long press starts the selection
        pickRow(1, "Charles Babbage", 0);  // a tap adds the next row
        // On the leads list the action mode's delete item has the ID activity_save_menu_item.
        settle(() -> actionItem(crm.getWindow().getDecorView(), R.id.activity_save_menu_item) != null);
        actionItem(crm.getWindow().getDecorView(), R.id.activity_save_menu_item).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Done once the batch has been sent and the list shows no rows.
        settle(() -> !server.requests("Lead", "BatchProcessLeads").isEmpty() && shownTexts(R.id.tvNameLeadsListItem).isEmpty());

        String body = server.requests("Lead", "BatchProcessLeads").get(0).body;
        // One batch body holds both lead IDs.
        assertTrue(body, body.contains(LEAD_ID) && body.contains(other));
        assertTrue(server.records("Lead").isEmpty());
        assertTrue(shownTexts(R.id.tvNameLeadsListItem).isEmpty());
    }

    /**
     * Lists the seeded lead's follow-ups on its tab, then edits one.
     */
    @Test
    public void leadFollowUpTabListsOnlyTheLeadsFollowUpsAndEditsOne() {
        server.seed("Lead", "Lead_ID", LEAD);
        // This task is linked to the lead; its ID is read back to check the edit.
        String call = server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"Call Ada\",\"Entity_ID\":\"" + LEAD_ID + "\",\"LinkedRecord_ID\":\"" + LEAD_ID
                + "\",\"EntryType\":" + Enums.ModuleNames.Lead.getCode() + "}").path("ToDoTask_ID").asText();
        // This task belongs to the prospect, so the lead's tab must not list it.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"Mail Charles\",\"Entity_ID\":\"" + PROSPECT + "\",\"EntryType\":" + Enums.ModuleNames.Prospect.getCode() + "}");
        // Tab 1 of the lead screen lists follow-ups.
        openLeadTab(1);
        settle(() -> !shownTexts(R.id.tvFollowUpDescListItem).isEmpty());
        assertEquals(List.of("Call Ada"), shownTexts(R.id.tvFollowUpDescListItem));
        // The list request names the lead in its body.
        assertTrue(server.requests("FollowUp", "GetFollowUps").get(0).body.contains(LEAD_ID));

        settle(() -> {  // a tap on the row opens it for editing (the row is drawn again when a load ends)
            FollowUpListFragment list = shownFragment(FollowUpListFragment.class);
            if (list != null && shownFragment(FollowUpAddEditFragment.class) == null) list.requireView().findViewById(R.id.cLLeadsRoot).performClick();
            return shownFragment(FollowUpAddEditFragment.class) != null;
        });
        // Waits for the loaded description before typing over it.
        settle(() -> "Call Ada".equals(String.valueOf(((EditText) shownFragment(FollowUpAddEditFragment.class).requireView().findViewById(R.id.editTextFollowUpDescription)).getText())));
        ((EditText) shownFragment(FollowUpAddEditFragment.class).requireView().findViewById(R.id.editTextFollowUpDescription)).setText("Call Ada about the demo");
        // The save goes to whichever activity is resumed.
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.save);
        settle(() -> !server.requests("FollowUp", "PutFollowUp").isEmpty() && shownFragment(FollowUpAddEditFragment.class) == null);

        // The description is stored as Subject.
        assertEquals("Call Ada about the demo", server.record(call).path("Subject").asText());
        // The link to the lead survives the edit.
        assertEquals(LEAD_ID, server.record(call).path("LinkedRecord_ID").asText());
    }

    /**
     * Adds a note on the lead's notes tab and checks that it belongs to the lead.
     */
    @Test
    public void leadNoteAddedOnItsNotesTabIsKeptForTheLead() {
        server.seed("Lead", "Lead_ID", LEAD);
        // Tab 2 of the lead screen lists notes.
        openLeadTab(2);
        // The fab is looked up inside the pager fragment's view rather than the whole activity.
        shownFragment(LeadsViewPagerFragment.class).requireView().findViewById(R.id.fab).performClick();
        settle(() -> loop.getResumedActivity() instanceof NoteDetailEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof NoteDetailEditActivity);
        ((EditText) edit.findViewById(R.id.editTextNoteDetailDescription)).setText("Wants a demo in May");
        pick(edit, R.id.selectionViewNotesEditNoteType, "ca7e0000-0000-4000-8000-000000000001", "Call", null);
        shadowOf(edit).clickMenuItem(R.id.note_detail_save_menu_item);
        // Done once the note is stored and the note editor has closed back to CRMHomeActivity.
        settle(() -> !server.records("Note").isEmpty() && loop.getResumedActivity() instanceof CRMHomeActivity);

        ObjectNode note = server.records("Note").get(0);
        // Notes1 holds the note's text, while Owner_ID and OwnerType tie the note to the lead.
        assertEquals("Wants a demo in May", note.path("Notes1").asText());
        assertEquals(LEAD_ID, note.path("Owner_ID").asText());
        assertEquals(Enums.ModuleNames.Lead.getCode(), note.path("OwnerType").asInt());
    }

    /**
     * Adds a to-do on the lead's to-dos tab and checks that it is linked to the lead.
     */
    @Test
    public void leadToDoAddedOnItsToDosTabIsLinkedToTheLead() {
        server.seed("Lead", "Lead_ID", LEAD);
        // Tab 3 of the lead screen lists to-dos.
        openLeadTab(3);
        shownFragment(LeadsViewPagerFragment.class).requireView().findViewById(R.id.fab).performClick();
        settle(() -> loop.getResumedActivity() instanceof ToDoDetailEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof ToDoDetailEditActivity);
        ((EditText) edit.findViewById(R.id.textViewToDoEditSubject)).setText("Send the brochure");
        // A to-do needs an assignee; the signed-in employee is picked.
        pick(edit, R.id.selectionViewToDoEditAssignedTo, EMPLOYEE, "pat", null);
        shadowOf(edit).clickMenuItem(R.id.todo_detail_save_menu_item);
        // Done once the to-do is stored and the editor has closed back to CRMHomeActivity.
        settle(() -> !server.records("ToDoTask").isEmpty() && loop.getResumedActivity() instanceof CRMHomeActivity);

        ObjectNode todo = server.records("ToDoTask").get(0);
        assertEquals("Send the brochure", todo.path("Subject").asText());
        assertEquals(LEAD_ID, todo.path("LinkedRecord_ID").asText());
        // The lead's ID and the Lead module code link the to-do to the lead.
        assertEquals(Enums.ModuleNames.Lead.getCode(), todo.path("EntryType").asInt());
    }

    /**
     * Adds a proposal with its name, prospect and opportunity.
     */
    @Test
    public void proposalAddSaveSendsProposalToServer() {
        openWithCrm(Enums.ModuleNames.Proposal, ProposalsFragment.class);
        // The fab is looked up inside the proposals fragment's view.
        shownFragment(ProposalsFragment.class).requireView().findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddProposalFragment.class) != null);
        View form = shownFragment(AddProposalFragment.class).requireView();
        ((EditText) form.findViewById(R.id.etProposalName)).setText("Bridge design");
        pick(form, R.id.svProspectProp, PROSPECT, "Babbage & Co", null);
        pick(form, R.id.svOpportunityProp, "0bb00000-0000-4000-8000-0000000000ff", "Engine deal", null);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.save);
        settle(() -> !server.records("Proposal").isEmpty() && shownFragment(AddProposalFragment.class) == null);

        ObjectNode stored = server.records("Proposal").get(0);
        assertEquals("Bridge design", stored.path("ProposalID").asText());
        // The description is stored equal to the name, though only the name was typed.
        assertEquals("Bridge design", stored.path("Description").asText());
        // The prospect picked on the form is stored as the proposal's prospect.
        assertEquals(PROSPECT, stored.path("Prospect_ID").asText());
        assertNotNull(shownFragment(ProposalsFragment.class));
    }

    /**
     * Adds a document on the lead's documents tab, then checks the stored file content and the
     * link record.
     */
    @Test
    public void leadDocumentAddedOnItsDocumentsTabIsStoredAndLinkedToTheLead() throws Exception {
        // The cloud store runs only for this test and is stopped in finally, even when an
        // assertion fails.
        CloudStandIn cloud = CloudStandIn.start();
        try {
            // Connection settings the app reads before it uploads a file.
            server.seed("CloudConnectionData", "ID", "{\"DefaultStorage\":{\"ThirdPartySetting_ID\":\"5e770000-0000-4000-8000-000000000001\",\"Type\":3,"
                    + "\"IsDefault\":true},\"DropBoxData\":{\"accessToken\":\"stand-in-token\",\"cloudFileBasePath\":\"/Core/\"}}");
            server.seed("Lead", "Lead_ID", LEAD);
            // The file to pick is written to the app's cache folder and handed back through a
            // FileProvider URI, as a picker would return it.
            File picked = new File(app.getCacheDir(), "brochure.txt");
            Files.write(picked.toPath(), "Engines brochure".getBytes(StandardCharsets.UTF_8));
            // Storage and camera permissions and mounted external storage are set up before the
            // add screen opens.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // Tab 4 of the lead screen lists documents.
            openLeadTab(4);
            shownFragment(LeadsViewPagerFragment.class).requireView().findViewById(R.id.fab).performClick();
            settle(() -> loop.getResumedActivity() instanceof LinkedFilesDetailEditActivity);
            Activity add = loop.getResumedActivity();
            assertTrue(String.valueOf(add), add instanceof LinkedFilesDetailEditActivity);
            add.findViewById(R.id.frameLayoutChooseNewFile).performClick();
            // receiveResult has to match the intent the screen started, so the picker intent is
            // rebuilt with the same action, category and type.
            Intent picker = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(app, "com.bqecore.provider", picked)));
            ((EditText) add.findViewById(R.id.textViewFileDetailDescription)).setText("Brochure sent to Ada");
            // Done once a link record is stored.
            shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
            settle(() -> !server.records("LinkedFile").isEmpty());

            // Exactly one file reached the cloud store, holding the bytes written above.
            assertEquals(1, cloud.files().size());
            assertEquals("Engines brochure", new String(cloud.files().get(0).content, StandardCharsets.UTF_8));
            ObjectNode linked = server.records("LinkedFile").get(0);
            // The link record ties the file to the lead with the Lead module code.
            assertEquals(LEAD_ID, linked.path("LinkedRecord_ID").asText());
            assertEquals(Enums.ModuleNames.Lead.getCode(), linked.path("EntryType").asInt());
        } finally {
            cloud.stop();
        }
    }

    /**
     * Renames a seeded campaign and checks that other fields keep their values.
     */
    @Test
    public void campaignEditSavePutsChangedName() {
        String id = server.seed("Campaign", "Campaign_ID", "{\"CampaignID\":\"Spring mailing\",\"CampaignType_ID\":\"" + TYPE + "\",\"CampaignType\":\"Mailing\","
                + "\"StartDate\":\"2026-03-01T00:00:00\",\"EndDate\":\"2026-05-31T00:00:00\",\"CreatedOn\":\"2026-02-20T00:00:00\",\"ExpectedRevenue\":5000,\"BudgetedCost\":1200}").path("Campaign_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Campaign, CampaignListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        openFirstRow(CampaignDetailFragment.class);
        shadowOf(crm).clickMenuItem(R.id.edit);
        // Waits until the form shows the stored name before changing it.
        settle(() -> shownFragment(AddCampaignFragment.class) != null
                && "Spring mailing".equals(String.valueOf(((EditText) crm.findViewById(R.id.etCampaignName)).getText())));
        ((EditText) crm.findViewById(R.id.etCampaignName)).setText("Spring mailing 2027");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.requests("Campaign", "PutCampaign").isEmpty() && shownFragment(AddCampaignFragment.class) == null);

        assertEquals("Spring mailing 2027", server.record(id).path("CampaignID").asText());
        // The budgeted cost keeps its seeded 1200.
        assertEquals(1200.0, server.record(id).path("BudgetedCost").asDouble(), 0.001);
        // The update replaced the record instead of adding one.
        assertEquals(1, server.records("Campaign").size());
    }

    /**
     * Renames a seeded opportunity and checks that its stage is kept.
     */
    @Test
    public void opportunityEditSavePutsChangedName() {
        String id = server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\","
                + "\"OpportunityType_ID\":\"" + TYPE + "\",\"OpportunityStage_ID\":\"" + STAGE + "\",\"OpportunityStageID\":\"Qualify\",\"TargetDate\":\"2026-12-31T00:00:00\"}").path("Opportunity_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        openFirstRow(OpportunityDetailFragment.class);
        shadowOf(crm).clickMenuItem(R.id.edit);
        // Waits until the form shows the stored name before changing it.
        settle(() -> shownFragment(AddOpportunityFragment.class) != null
                && "Engine deal".equals(String.valueOf(((EditText) crm.findViewById(R.id.etOpportunityName)).getText())));
        ((EditText) crm.findViewById(R.id.etOpportunityName)).setText("Engine deal, phase 2");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.requests("Opportunity", "PutOpportunity").isEmpty() && shownFragment(AddOpportunityFragment.class) == null);

        assertEquals("Engine deal, phase 2", server.record(id).path("OpportunityID").asText());
        // The stage keeps its seeded ID.
        assertEquals(STAGE, server.record(id).path("OpportunityStage_ID").asText());
        assertEquals(1, server.records("Opportunity").size());
    }

    /**
     * Changes the seeded prospect's company and checks that the display name is kept.
     */
    @Test
    public void prospectEditSavePutsChangedCompany() {
        server.seed("Prospect", "Prospect_ID", "{\"Prospect_ID\":\"" + PROSPECT + "\",\"DisplayName\":\"Babbage & Co\",\"CompanyName\":\"Babbage & Co\",\"ProspectType\":1,"
                + "\"Address\":{\"Address_ID\":\"ad0e0000-0000-4000-8000-0000000000cf\",\"Entity_ID\":\"" + PROSPECT + "\"}}");
        Activity crm = openWithCrm(Enums.ModuleNames.Prospect, ProspectListFragment.class);
        openFirstRow(ProspectDetailFragment.class);
        shadowOf(crm).clickMenuItem(R.id.edit);
        // Waits until the form shows the stored company before changing it.
        settle(() -> shownFragment(AddProspectFragment.class) != null
                && "Babbage & Co".equals(String.valueOf(((EditText) crm.findViewById(R.id.editTextProspectCompanyName)).getText())));
        ((EditText) crm.findViewById(R.id.editTextProspectCompanyName)).setText("Babbage & Sons");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.requests("Prospect", "PutProspect").isEmpty() && shownFragment(AddProspectFragment.class) == null);

        assertEquals("Babbage & Sons", server.record(PROSPECT).path("CompanyName").asText());
        // The display name keeps its seeded value.
        assertEquals("Babbage & Co", server.record(PROSPECT).path("DisplayName").asText());
        assertEquals(1, server.records("Prospect").size());
    }

    /**
     * Edits a proposal from its list row and checks the update.
     */
    @Test
    public void proposalTappedOnTheListIsEditedAndPut() {
        String id = server.seed("Proposal", "Proposal_ID", "{\"ProposalID\":\"Bridge design\",\"Description\":\"Bridge design\",\"Prospect_ID\":\"" + PROSPECT
                + "\",\"ProspectID\":\"Babbage & Co\",\"Opportunity_ID\":\"0bb00000-0000-4000-8000-0000000000ff\",\"OpportunityID\":\"Engine deal\",\"Amount\":4200.0}").path("Proposal_ID").asText();
        openWithCrm(Enums.ModuleNames.Proposal, ProposalsFragment.class);
        // On the proposals list a row tap opens the edit form directly, with no detail screen
        // between.
        openFirstRow(AddProposalFragment.class);
        // Waits for the loaded name before typing over it.
        settle(() -> "Bridge design".equals(String.valueOf(((EditText) shownFragment(AddProposalFragment.class).requireView().findViewById(R.id.etProposalName)).getText())));
        ((EditText) shownFragment(AddProposalFragment.class).requireView().findViewById(R.id.etProposalName)).setText("Bridge design, rev. 2");
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.save);
        settle(() -> !server.requests("Proposal", "PutProposal").isEmpty() && shownFragment(AddProposalFragment.class) == null);

        assertEquals("Bridge design, rev. 2", server.record(id).path("ProposalID").asText());
        // The prospect keeps its seeded ID.
        assertEquals(PROSPECT, server.record(id).path("Prospect_ID").asText());
        assertEquals(1, server.records("Proposal").size());
        assertNotNull(shownFragment(ProposalsFragment.class));
    }

    /**
     * Adds a quote with its name, prospect and opportunity.
     */
    @Test
    public void quoteAddSaveSendsQuoteToServer() {
        openWithCrm(Enums.ModuleNames.Quote, QuotesListFragment.class);
        shownFragment(QuotesListFragment.class).requireView().findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddQuoteFragment.class) != null);
        View form = shownFragment(AddQuoteFragment.class).requireView();
        ((EditText) form.findViewById(R.id.etQuoteName)).setText("Q-8");
        // On the quote form the prospect picker has the svProspectType ID.
        pick(form, R.id.svProspectType, PROSPECT, "Babbage & Co", null);
        pick(form, R.id.svOpportunityType, "0bb00000-0000-4000-8000-0000000000ff", "Engine deal", null);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.save);
        settle(() -> !server.records("Quote").isEmpty() && shownFragment(AddQuoteFragment.class) == null);

        ObjectNode stored = server.records("Quote").get(0);
        assertEquals("Q-8", stored.path("QuoteID").asText());
        assertEquals(PROSPECT, stored.path("Prospect_ID").asText());
        // The opportunity handed to the picker is stored on the quote.
        assertEquals("0bb00000-0000-4000-8000-0000000000ff", stored.path("Opportunity_ID").asText());
    }

    /**
     * Opens a seeded folder and checks that it shows its subfolder and its file.
     */
    @Test
    public void resourceLibraryFolderOpensItsSubfoldersAndFiles() {
        String folder = "4e5f0000-0000-4000-8000-0000000000a1";
        // A top-level folder that has children.
        server.seed("Resource", "ResourceLibrary_ID", "{\"ResourceLibrary_ID\":\"" + folder + "\",\"Name\":\"Brochures\",\"CreatedBy_ID\":\"" + EMPLOYEE
                + "\",\"IsParent\":true,\"HasChild\":true,\"Level\":0}");
        // A subfolder one level down, whose Parent_ID points at the folder.
        server.seed("Resource", "ResourceLibrary_ID", "{\"Name\":\"Trade fairs\",\"CreatedBy_ID\":\"" + EMPLOYEE + "\",\"Parent_ID\":\"" + folder
                + "\",\"IsParent\":false,\"HasChild\":false,\"Level\":1,\"SubResourceOrder\":1}");
        // A file linked to the folder through LinkedRecord_ID, under the ResourceLibrary entry
        // type.
        server.seed("LinkedFile", "LinkedFile_ID", "{\"FileName\":\"price-list.pdf\",\"Description\":\"Prices\",\"StorageType\":3,\"EntryType\":"
                + Enums.ModuleNames.ResourceLibrary.getCode() + ",\"LinkedRecord_ID\":\"" + folder + "\",\"Length\":2048}");
        Activity crm = openWithCrm(Enums.ModuleNames.ResourceLibrary, ResourceLibraryFragment.class);
        settle(() -> shownTexts(R.id.tvResourceLibName).contains("Brochures"));
        // A folder row opens ResourceFragment.
        openFirstRow(ResourceFragment.class);
        // The file arrives by its own request, so the wait is for its name.
        settle(() -> shownTexts(R.id.textViewDocumentListItemName).contains("price-list.pdf"));

        assertEquals(List.of("Trade fairs"), shownTexts(R.id.tvResourceLibName));
        assertEquals(List.of("price-list.pdf"), shownTexts(R.id.textViewDocumentListItemName));
        // The opened folder's name is the toolbar title.
        assertEquals("Brochures", String.valueOf(((androidx.appcompat.widget.Toolbar) shownFragment(ResourceFragment.class).requireView().findViewById(R.id.toolbar)).getTitle()));
        // The file request names the folder in its body.
        assertTrue(server.requests("ResourceLibrary", "LinkedFiles").get(0).body.contains(folder));
    }

    @Test
    public void campaignsPickedOnTheListAreDeletedTogether() {
        // Campaigns, proposals and quotes delete through menu_item_list_delete; prospects and
        // opportunities through activity_save_menu_item. Each module has its own batch call name.
        pickTwoAndDelete(Enums.ModuleNames.Campaign, CampaignListFragment.class, "Campaign", "CampaignID", "", R.id.menu_item_list_delete, "BatchProcess");
    }

    @Test
    public void prospectsPickedOnTheListAreDeletedTogether() {
        // Prospects are seeded with ProspectType 1.
        pickTwoAndDelete(Enums.ModuleNames.Prospect, ProspectListFragment.class, "Prospect", "DisplayName", ",\"ProspectType\":1", R.id.activity_save_menu_item, "BatchProcessProspects");
    }

    @Test
    public void opportunitiesPickedOnTheListAreDeletedTogether() {
        // Opportunities are seeded with a target date.
        pickTwoAndDelete(Enums.ModuleNames.Opportunity, OpportunityListFragment.class, "Opportunity", "OpportunityID", ",\"TargetDate\":\"2026-12-31T00:00:00\"",
                R.id.activity_save_menu_item, "BatchProcessOpportunity");
    }

    @Test
    public void proposalsPickedOnTheListAreDeletedTogether() {
        pickTwoAndDelete(Enums.ModuleNames.Proposal, ProposalsFragment.class, "Proposal", "ProposalID", "", R.id.menu_item_list_delete, "BatchProcess");
    }

    @Test
    public void quotesPickedOnTheListAreDeletedTogether() {
        pickTwoAndDelete(Enums.ModuleNames.Quote, QuotesListFragment.class, "Quote", "QuoteID", "", R.id.menu_item_list_delete, "BatchProcessQuote");
    }

    @Test
    @Config(qualifiers = "w411dp") // a phone's width: the action mode shows Submit beside Delete (on Robolectric's 320dp it is in the overflow)
    public void campaignPickedOnTheListIsSubmittedToItsWorkflow() throws Exception {
        // The campaign's generated ID is read back to check the workflow body.
        String id = server.seed("Campaign", "Campaign_ID", "{\"CampaignID\":\"Spring mailing\"}").path("Campaign_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Campaign, CampaignListFragment.class);
        pickRow(0, "Spring mailing", 1000);
        // Waits for the action mode's submit item to be shown.
        settle(() -> actionItem(crm.getWindow().getDecorView(), R.id.menu_item_list_submit) != null);
        actionItem(crm.getWindow().getDecorView(), R.id.menu_item_list_submit).performClick();
        // The submit item opens SubmitActivity.
        settle(() -> loop.getResumedActivity() instanceof SubmitActivity);
        Activity submit = loop.getResumedActivity();
        assertTrue(String.valueOf(submit), submit instanceof SubmitActivity);
        ((CheckBox) submit.findViewById(R.id.checkBoxSubmitEditDigitalSigning)).setChecked(true);
        chooseSubmitTo(submit, 1); // My Manager, the second of a campaign's two choices
        shadowOf(submit).clickMenuItem(R.id.menu_item_submittal_submit);
        // Done once the batch workflow request has gone out.
        settle(() -> !server.requests("WorkFlow", "PutBatchWorkflow").isEmpty());

        // The body is parsed as JSON to check its first entity, action and submit option.
        JsonNode sent = new ObjectMapper().readTree(server.requests("WorkFlow", "PutBatchWorkflow").get(0).body);
        assertEquals(id, sent.path("Entities").path(0).path("Entity_ID").asText());
        // The entity carries the Campaign module code as its type.
        assertEquals(Enums.ModuleNames.Campaign.getCode(), sent.path("Entities").path(0).path("EntryType").asInt());
        assertEquals(Enums.WorkflowAction.Submit.getCode().intValue(), sent.path("WorkflowState").path("WorkflowAction").asInt());
        assertEquals(3, sent.path("WorkflowState").path("SubmitToOption").asInt()); // sent as My Manager's code
    }

    @Test
    public void quoteEditSavePutsChangedName() {
        String id = server.seed("Quote", "Quote_ID", "{\"QuoteID\":\"Q-7\",\"QuoteTotal\":1250.0,\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\","
                + "\"Opportunity_ID\":\"0bb00000-0000-4000-8000-0000000000ff\",\"OpportunityID\":\"Engine deal\"}").path("Quote_ID").asText();
        openWithCrm(Enums.ModuleNames.Quote, QuotesListFragment.class);
        openFirstRow(QuotesDetailFragment.class);
        // The edit item belongs to the resumed activity.
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.edit);
        settle(() -> shownFragment(AddQuoteFragment.class) != null
                && "Q-7".equals(String.valueOf(((EditText) shownFragment(AddQuoteFragment.class).requireView().findViewById(R.id.etQuoteName)).getText())));
        ((EditText) shownFragment(AddQuoteFragment.class).requireView().findViewById(R.id.etQuoteName)).setText("Q-7 rev. 2");
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.save);
        // The quote update request is named putQuote, starting in lower case.
        settle(() -> !server.requests("Quote", "putQuote").isEmpty() && shownFragment(AddQuoteFragment.class) == null);

        assertEquals("Q-7 rev. 2", server.record(id).path("QuoteID").asText());
        // The prospect keeps its seeded ID.
        assertEquals(PROSPECT, server.record(id).path("Prospect_ID").asText());
        assertEquals(1, server.records("Quote").size());
    }

    /**
     * Adds a note from All CRM Activities and links it to a chosen lead.
     */
    @Test
    public void noteAddedOnAllActivitiesIsKeptForTheChosenLead() {
        // Tab 1 of All CRM Activities opens the note editor, as the assertion below checks.
        Activity edit = addOnAllActivitiesTab(1);
        assertTrue(String.valueOf(edit), edit instanceof DashboardNoteEditActivity);
        ((EditText) edit.findViewById(R.id.dashboardEditTextNoteDetailDescription)).setText("Wants a demo in May");
        pick(edit, R.id.dashboardSelectionViewNotesEditNoteCategory, "ca7e0000-0000-4000-8000-000000000001", "Call", null);
        ((CoreSpinnerView) edit.findViewById(R.id.dashNoteselectionViewType)).setSelection(Enums.ModuleNames.Lead.getCode());
        // The ID picker is filled once the type spinner has been set to Lead.
        pick(edit, R.id.dashNoteselectionViewID, LEAD_ID, "Ada Lovelace", null);
        shadowOf(edit).clickMenuItem(R.id.note_detail_save_menu_item);
        settle(() -> !server.records("Note").isEmpty());

        // The note's text and its link to the lead are stored.
        ObjectNode note = server.records("Note").get(0);
        assertEquals("Wants a demo in May", note.path("Notes1").asText());
        assertEquals(LEAD_ID, note.path("Owner_ID").asText());
        assertEquals(Enums.ModuleNames.Lead.getCode(), note.path("OwnerType").asInt());
    }

    /**
     * Adds a to-do from All CRM Activities and links it to a chosen lead.
     */
    @Test
    public void toDoAddedOnAllActivitiesIsLinkedToTheChosenLead() {
        // Tab 2 opens the to-do editor.
        Activity edit = addOnAllActivitiesTab(2);
        assertTrue(String.valueOf(edit), edit instanceof ToDoDetailEditActivity);
        ((EditText) edit.findViewById(R.id.textViewToDoEditSubject)).setText("Send the brochure");
        pick(edit, R.id.selectionViewToDoEditAssignedTo, EMPLOYEE, "pat", null);
        // The CRM type and record pickers come after the assignee.
        pick(edit, R.id.selectionViewCRMType, String.valueOf(Enums.ModuleNames.Lead.getCode()), "Lead", null);
        pick(edit, R.id.selectionViewLeadsCompact, LEAD_ID, "Ada Lovelace", null);
        shadowOf(edit).clickMenuItem(R.id.todo_detail_save_menu_item);
        settle(() -> !server.records("ToDoTask").isEmpty());

        ObjectNode todo = server.records("ToDoTask").get(0);
        assertEquals("Send the brochure", todo.path("Subject").asText());
        assertEquals(LEAD_ID, todo.path("LinkedRecord_ID").asText());
        assertEquals(Enums.ModuleNames.Lead.getCode(), todo.path("EntryType").asInt());
    }

    /**
     * Adds a document from All CRM Activities and links it to a chosen lead.
     */
    @Test
    public void documentAddedOnAllActivitiesIsStoredAndLinkedToTheChosenLead() throws Exception {
        // The cloud store runs only for this test and is stopped in finally.
        CloudStandIn cloud = CloudStandIn.start();
        try {
            server.seed("CloudConnectionData", "ID", "{\"DefaultStorage\":{\"ThirdPartySetting_ID\":\"5e770000-0000-4000-8000-000000000001\",\"Type\":3,"
                    + "\"IsDefault\":true},\"DropBoxData\":{\"accessToken\":\"stand-in-token\",\"cloudFileBasePath\":\"/Core/\"}}");
            File picked = new File(app.getCacheDir(), "brochure.txt");
            Files.write(picked.toPath(), "Engines brochure".getBytes(StandardCharsets.UTF_8));
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // Tab 3 opens the document editor.
            Activity add = addOnAllActivitiesTab(3);
            assertTrue(String.valueOf(add), add instanceof LinkedFilesDetailEditActivity);
            add.findViewById(R.id.frameLayoutChooseNewFile).performClick();
            Intent picker = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            // The pick result reaches the screen as the picker's answer.
            shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(app, "com.bqecore.provider", picked)));
            pick(add, R.id.selectionViewCRMType, String.valueOf(Enums.ModuleNames.Lead.getCode()), "Lead", null);
            pick(add, R.id.selectionViewLeadsCompact, LEAD_ID, "Ada Lovelace", null);
            // Done once a link record is stored.
            shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
            settle(() -> !server.records("LinkedFile").isEmpty());

            // The cloud store holds the written bytes.
            assertEquals("Engines brochure", new String(cloud.files().get(0).content, StandardCharsets.UTF_8));
            ObjectNode linked = server.records("LinkedFile").get(0);
            assertEquals(LEAD_ID, linked.path("LinkedRecord_ID").asText());
            assertEquals(Enums.ModuleNames.Lead.getCode(), linked.path("EntryType").asInt());
        } finally {
            cloud.stop();
        }
    }

    /**
     * With the note's type set to Proposal, tapping its ID picker must ask for proposals.
     */
    @Test
    public void proposalPickerOfANoteOnAllActivitiesAsksForProposals() throws Exception {
        Activity edit = addOnAllActivitiesTab(1);
        ((CoreSpinnerView) edit.findViewById(R.id.dashNoteselectionViewType)).setSelection(Enums.ModuleNames.Proposal.getCode());
        // tap opens the ID picker's list, and that load sends the proposal list request.
        tap((CoreSpinnerDialogView) edit.findViewById(R.id.dashNoteselectionViewID));
        settle(() -> !server.requests("Proposal", "GetProposalList").isEmpty());

        JsonNode filter = new ObjectMapper().readTree(server.requests("Proposal", "GetProposalList").get(0).body);
        // The body's ModuleID is the Proposal module code.
        assertEquals(Enums.ModuleNames.Proposal.getCode(), filter.path("ModuleID").asInt());
    }

    /**
     * Scrolling the referred-by list to its end must bring the next page without asking for page 1
     * again.
     */
    @Test
    public void referredByPickerScrolledToItsEndAsksForTheNextPageOnce() throws Exception {
        // 30 referrals for leads: the first page shows 25 rows and the next page brings the other
        // 5.
        for (int i = 10; i < 40; i++) server.seed("Referral", "_ID", "{\"ID\":\"Referrer " + i + "\",\"EntityType\":" + Enums.ModuleNames.Lead.getCode() + "}");
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddLeadFragment.class) != null);
        tap((CoreSpinnerDialogView) crm.findViewById(R.id.selectionViewtRefferedBy));
        settle(() -> shownFragment(ReferredByCrmSelectionListDialogFragment.class) != null);
        // The rows are found inside the dialog fragment's view.
        RecyclerView rows = shownFragment(ReferredByCrmSelectionListDialogFragment.class).requireView().findViewById(R.id.listViewSelectionList);
        settle(() -> rows.getAdapter().getItemCount() == 25);
        // Scrolling to the last of the 25 rows brings in the next page.
        rows.scrollToPosition(24);
        settle(() -> rows.getAdapter().getItemCount() == 30);

        List<Integer> pages = new ArrayList<>();
        // Each request's page number is read from its JSON body.
        for (StandInServer.Request r : server.requests("Lead", "ReferralList")) pages.add(new ObjectMapper().readTree(r.body).path("PageInfo").path("PageNumber").asInt());
        // Page 1 must be requested exactly once.
        assertEquals(String.valueOf(pages), 1, pages.stream().filter(p -> p == 1).count());
    }

    /** Taps a picker field, which opens its selection list. */
    private static void tap(CoreSpinnerDialogView field) {
        // Only an ACTION_UP at (1,1), with down and event time 0, is sent to the picker's text
        // field.
        field.getCoreSpinnerEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Opens All CRM Activities, turns to the tab at position and taps its add button; gives the screen it opens. */
    private Activity addOnAllActivitiesTab(int position) {
        // The list screen's fab adds an item of the selected tab's kind.
        Activity crm = openWithCrm(Enums.ModuleNames.AllCrmActivities, AllCRMActivitiesViewPagerFragment.class);
        com.google.android.material.tabs.TabLayout tabs = shownFragment(AllCRMActivitiesViewPagerFragment.class).requireView().findViewById(R.id.tabs);
        // Selection is tried again on each slice until the tab reports it as selected.
        settle(() -> {
            if (tabs.getSelectedTabPosition() != position) tabs.getTabAt(position).select();
            return tabs.getSelectedTabPosition() == position;
        });
        crm.findViewById(R.id.fab).performClick();
        // Done once another activity is resumed, meaning the fab opened an editor.
        settle(() -> loop.getResumedActivity() != crm);
        return loop.getResumedActivity();
    }

    /**
     * Seeds two records named by nameKey, picks both on the list (a long press, then a tap, each again until its row
     * shows picked) and deletes them with the action bar's item; the server gets both in one batch call.
     */
    private void pickTwoAndDelete(Enums.ModuleNames module, Class<? extends Fragment> list, String entity, String nameKey, String more, int deleteItem, String batch) {
        // Each record's ID comes back from seed under entity + "_ID", for example Campaign_ID.
        String a = server.seed(entity, entity + "_ID", "{\"" + nameKey + "\":\"Alpha\"" + more + "}").path(entity + "_ID").asText();
        String b = server.seed(entity, entity + "_ID", "{\"" + nameKey + "\":\"Beta\"" + more + "}").path(entity + "_ID").asText();
        Activity crm = openWithCrm(module, list);
        pickRow(0, "Alpha", 1000);  // a long press starts the selection
        pickRow(1, "Beta", 0);  // a tap adds the next row
        // Waits for the delete item to show in the action mode.
        settle(() -> actionItem(crm.getWindow().getDecorView(), deleteItem) != null);
        actionItem(crm.getWindow().getDecorView(), deleteItem).performClick();
        // Waits for the confirmation dialog before pressing its positive button.
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Done once the batch has gone out and the server holds none of the entity.
        settle(() -> !server.requests(entity, batch).isEmpty() && server.records(entity).isEmpty());

        String body = server.requests(entity, batch).get(0).body;
        // One batch body holds both IDs.
        assertTrue(body, body.contains(a) && body.contains(b));
        assertTrue(server.records(entity).isEmpty());
    }

    /** Opens the seeded lead from the leads list and turns its screen to the tab at position. */
    private void openLeadTab(int position) {
        // Opening with CRM also waits for the list fragment, and this wait is for its rows.
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        openFirstRow(LeadDetailFragment.class);
        View pager = shownFragment(LeadsViewPagerFragment.class).requireView();
        ((ViewPager2) pager.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        // setCurrentItem skips the scroll animation, and the tab strip follows the pager, so the
        // wait is on the strip's selection.
        settle(() -> ((com.google.android.material.tabs.TabLayout) pager.findViewById(R.id.tabs)).getSelectedTabPosition() == position);
    }

    /** Taps the list's first row until the screen it opens is shown (the row is drawn only once the list's load ends). */
    private void openFirstRow(Class<? extends Fragment> opened) {
        settle(() -> {
            // The row is looked up only while the target is not yet shown, so no click is sent
            // after it has opened.
            View row = shownFragment(opened) == null ? loop.getResumedActivity().findViewById(R.id.cLLeadsRoot) : null;
            // isShown skips a row that exists but is not yet on screen.
            if (row != null && row.isShown()) row.performClick();
            return shownFragment(opened) != null;
        });
    }

    /**
     * Touches the row showing name until it shows picked (activated), scrolling the list to position (the screen shows
     * one row at a time) while it does not show it: the list goes back to its top and draws its rows again when a load
     * ends, which can lose a touch. A touch is given two frames to show before it is repeated.
     */
    private void pickRow(int position, String name, long holdMs) {
        // A one-element array, so the lambda can count down the slices left before a repeat touch.
        int[] waited = {0};
        settle(() -> {
            ArrayList<View> names = new ArrayList<>();
            // Finds views whose text contains name.
            loop.getResumedActivity().getWindow().getDecorView().findViewsWithText(names, name, View.FIND_VIEWS_WITH_TEXT);
            // Hidden copies of the text, such as in a view that is not on screen, are ignored.
            names.removeIf(v -> !v.isShown());
            if (names.isEmpty()) {  // scrolled now, drawn on the next frame
                ((RecyclerView) loop.getResumedActivity().findViewById(R.id.listRV)).scrollToPosition(position);
                return false;
            }
            View row = names.get(0);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            // An activated row means the pick has taken.
            if (row.isActivated()) return true;
            // The first pass finds 0 and touches at once. The counter is then 2, so two more
            // slices pass before a third can touch again.
            if (waited[0]-- <= 0) {
                touch(row, holdMs);
                waited[0] = 2;
            }
            return false;
        });
    }

    /** A finger on the middle of a list row: down, held for holdMs, then up. */
    private void touch(View row, long holdMs) {
        RecyclerView list = (RecyclerView) row.getParent();
        // Both events share the down time t, and the up's event time is t plus the hold.
        long t = android.os.SystemClock.uptimeMillis();
        // The row's centre in the list's coordinates, since left and top are relative to the list.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A hold of 0 still lasts 50 ms, a plain tap. A 1000 ms hold outlasts the platform's
        // long-press timeout and starts the selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(holdMs, 50)));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + Math.max(holdMs, 50), android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the up event posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The action bar's (or action mode's) button for the menu item with this id. */
    private static View actionItem(View v, int itemId) {
        // Only a shown item counts, so an item in a hidden bar is not returned.
        if (v instanceof androidx.appcompat.view.menu.ActionMenuItemView && v.isShown()
                && ((androidx.appcompat.view.menu.ActionMenuItemView) v).getItemData().getItemId() == itemId) return v;
        // Depth first; the first match in child order wins.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = actionItem(((ViewGroup) v).getChildAt(i), itemId);
            if (found != null) return found;
        }
        return null;
    }

    /** Signs in with a CRM package, taps the drawer item and waits for the list screen and its rows. */
    private Activity openWithCrm(Enums.ModuleNames module, Class<? extends Fragment> list) {
        // Packages are set before sign-in, so the sign-in's packages request returns CRM.
        server.setPackages(List.of("CRM"));
        signIn();
        // Returns the activity the drawer item opened.
        Activity crm = openDrawerItem(module);
        settle(() -> shownFragment(list) != null);
        // Fails here rather than in the caller when the list did not appear.
        assertNotNull(shownFragment(list));
        return crm;
    }

    /** Runs the host until done holds, letting the screen draw its frames meanwhile (lists lay out their rows on a frame). */
    private void settle(BooleanSupplier done) {
        runUntil(() -> {
            // Each slice moves the main looper's clock 100 ms ahead and runs whatever falls due in
            // that time, including posted frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The texts of the shown views with this id (e.g. one a list row). */
    private List<String> shownTexts(int id) {
        // Only shown views count, so a row that is present but hidden is left out.
        List<String> out = new ArrayList<>();
        collect(loop.getResumedActivity().getWindow().getDecorView(), id, out, true);
        return out;
    }

    /** The snackbar messages on screen (a snackbar slides in, so it counts before it is fully shown). */
    private List<String> snackbarTexts() {
        List<String> out = new ArrayList<>();
        // Uses the material library's snackbar text ID.
        collect(loop.getResumedActivity().getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text, out, false);
        return out;
    }

    /**
     * Collects matching TextViews depth first in child order, and with shownOnly false it includes
     * those not yet shown.
     */
    private static void collect(View v, int id, List<String> out, boolean shownOnly) {
        if (v.getId() == id && v instanceof TextView && (v.isShown() || !shownOnly)) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out, shownOnly);
    }

    @Test
    public void leadsPulledToRefreshAskForTheirPagesFromTheFirstAgain() throws Exception {
        // 60 leads span more than one page of the list.
        for (int i = 0; i < 60; i++) server.seed("Lead", "Lead_ID", "{\"DisplayName\":\"Lead " + i + "\",\"CompanyName\":\"Co " + i + "\",\"LeadType\":1}");
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        settle(() -> leadPagesAsked().size() >= 2); // the first page, and the next as the list nears its end
        // Requests made before the pull are left out of the check.
        int before = leadPagesAsked().size();
        // Triggers the same listener call a pull would.
        pullToRefresh(crm);
        // Waits for at least two more page requests.
        settle(() -> leadPagesAsked().size() >= before + 2);

        List<Integer> after = leadPagesAsked().subList(before, leadPagesAsked().size());
        // After the pull the pages must run 0, 1 and on in order, so the refresh starts again from
        // the first page.
        for (int i = 0; i < after.size(); i++) assertEquals(after.toString(), i, (int) after.get(i));
    }

    /**
     * A role without the delete right on quotes must be refused before any request.
     */
    @Test
    public void quotesDeleteWithoutTheDeleteRightIsRefused() {
        // Every module gets all rights, then Allow_Delete is taken from Quote only.
        java.util.Map<Integer, List<String>> grants = new java.util.HashMap<>();
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) grants.put(m.getCode(), allRights());
        grants.get(Enums.ModuleNames.Quote.getCode()).remove("Allow_Delete"); // a role that may not delete quotes
        server.setSecurity(grants);
        server.seed("Quote", "Quote_ID", "{\"QuoteID\":\"Q-7\"}");
        Activity crm = openWithCrm(Enums.ModuleNames.Quote, QuotesListFragment.class);
        // A long press picks the single quote.
        pickRow(0, "Q-7", 1000);
        settle(() -> actionItem(crm.getWindow().getDecorView(), R.id.menu_item_list_delete) != null);
        actionItem(crm.getWindow().getDecorView(), R.id.menu_item_list_delete).performClick();
        settle(() -> !snackbarTexts().isEmpty());

        // The refusal is a snackbar with the permission text.
        assertEquals(List.of(crm.getString(R.string.permision_denied_action_mesage)), snackbarTexts());
        // No batch call is sent and the quote remains.
        assertTrue(server.requests("Quote", "BatchProcessQuote").isEmpty());
        assertEquals(1, server.records("Quote").size());
    }

    /** The page numbers of the leads list's requests, in the order the app sent them. */
    private List<Integer> leadPagesAsked() {
        List<Integer> pages = new ArrayList<>();
        for (StandInServer.Request r : server.requests("Lead", "GetLeadList")) {
            try {
                // asInt(-1) records a request without a page number as -1.
                pages.add(new ObjectMapper().readTree(r.body).path("PageInfo").path("PageNumber").asInt(-1));
            } catch (java.io.IOException e) {
                // An unreadable body stops the test with an unchecked exception.
                throw new IllegalStateException(e);
            }
        }
        return pages;
    }

    /** A pull on the list: what its SwipeRefreshLayout does once the user drags it down far enough and lets go. */
    private void pullToRefresh(Activity crm) throws ReflectiveOperationException {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = crm.findViewById(R.id.swipe_refresh);
        // The listener is read from SwipeRefreshLayout's private mListener field by reflection.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing(true) shows the spinner but does not call the listener, so onRefresh is
        // called directly.
        swipe.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Saving an edited lead must send exactly one update.
     */
    @Test
    public void leadEditSaveIsPutOnce() {
        String id = server.seed("Lead", "Lead_ID", LEAD).path("Lead_ID").asText();
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        openFirstRow(LeadDetailFragment.class);
        shadowOf(crm).clickMenuItem(R.id.edit);
        // Waits for the loaded first name before changing it.
        settle(() -> shownFragment(AddLeadFragment.class) != null
                && "Ada".equals(String.valueOf(((EditText) crm.findViewById(R.id.editTextLeadName)).getText())));
        ((EditText) crm.findViewById(R.id.editTextLeadName)).setText("Augusta");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.requests("Lead", "PutLead").isEmpty() && shownFragment(AddLeadFragment.class) == null);

        // Exactly one PutLead request.
        assertEquals(1, server.requests("Lead", "PutLead").size());
        // The first name field is stored as FirstName.
        assertEquals("Augusta", server.record(id).path("FirstName").asText());
    }

    /**
     * Saving an edited prospect must send exactly one update.
     */
    @Test
    public void prospectEditSaveIsPutOnce() {
        server.seed("Prospect", "Prospect_ID", "{\"Prospect_ID\":\"" + PROSPECT + "\",\"DisplayName\":\"Babbage & Co\",\"CompanyName\":\"Babbage & Co\",\"ProspectType\":1,"
                + "\"Address\":{\"Address_ID\":\"ad0e0000-0000-4000-8000-0000000000cf\",\"Entity_ID\":\"" + PROSPECT + "\"}}");
        Activity crm = openWithCrm(Enums.ModuleNames.Prospect, ProspectListFragment.class);
        openFirstRow(ProspectDetailFragment.class);
        shadowOf(crm).clickMenuItem(R.id.edit);
        settle(() -> shownFragment(AddProspectFragment.class) != null
                && "Babbage & Co".equals(String.valueOf(((EditText) crm.findViewById(R.id.editTextProspectCompanyName)).getText())));
        ((EditText) crm.findViewById(R.id.editTextProspectCompanyName)).setText("Babbage & Sons");
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.requests("Prospect", "PutProspect").isEmpty() && shownFragment(AddProspectFragment.class) == null);

        // Exactly one PutProspect request.
        assertEquals(1, server.requests("Prospect", "PutProspect").size());
    }

    /**
     * A prospect seeded with no address has no phone number.
     */
    @Test
    public void prospectWithoutAddressAsksForNoNumberWhenDialled() {
        server.seed("Prospect", "Prospect_ID", "{\"DisplayName\":\"Babbage & Co\",\"CompanyName\":\"Babbage & Co\",\"ProspectType\":1}");
        Activity crm = openWithCrm(Enums.ModuleNames.Prospect, ProspectListFragment.class);
        openFirstRow(ProspectDetailFragment.class);
        // The icon at imageView15 on the prospect screen answers with the no-number snackbar.
        shownFragment(ProspectDetailFragment.class).requireView().findViewById(R.id.imageView15).performClick();
        settle(() -> !snackbarTexts().isEmpty());

        assertEquals(List.of(crm.getString(R.string.no_phone_number_message)), snackbarTexts());
        // The screen stays on the prospect.
        assertNotNull(shownFragment(ProspectDetailFragment.class));
    }

    /**
     * The lead's email icon must open a mail chooser addressed to the lead.
     */
    @Test
    public void leadEmailIconAddressesTheMailToTheLead() {
        // Adds an email to the seeded lead, inserted right after LeadType.
        server.seed("Lead", "Lead_ID", LEAD.replace("\"LeadType\":0,", "\"LeadType\":0,\"Email\":\"ada@engines.example\","));
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        // Waits for the list row's email icon to show.
        settle(() -> crm.findViewById(R.id.imgEmailLeadsListItem) != null && crm.findViewById(R.id.imgEmailLeadsListItem).isShown());
        crm.findViewById(R.id.imgEmailLeadsListItem).performClick();

        // The icon starts a chooser that wraps the mail intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped intent is ACTION_SENDTO, and EXTRA_EMAIL holds the lead's address alone.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertNotNull(mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(List.of("ada@engines.example"), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }

    /**
     * The campaign screen's info bar shows the summary figures.
     */
    @Test
    public void campaignScreenShowsItsSummaryFigures() {
        String id = server.seed("Campaign", "Campaign_ID", "{\"CampaignID\":\"Spring mailing\",\"StartDate\":\"2026-03-01T00:00:00\",\"EndDate\":\"2026-05-31T00:00:00\",\"CreatedOn\":\"2026-02-20T00:00:00\"}").path("Campaign_ID").asText();
        // Summary figures tied to the campaign, among them 150 responses.
        server.seed("CampaignSummaryInfo", "CampaignSummaryInfo_ID", "{\"Campaign_ID\":\"" + id + "\",\"TotalResponses\":150,\"TotalLeads\":10,\"ConvertedLeads\":3,"
                + "\"OpportunitiesCreated\":5,\"OpportunitiesWon\":1,\"OpportunitiesWonValue\":3000}");
        openWithCrm(Enums.ModuleNames.Campaign, CampaignListFragment.class);
        openFirstRow(CampaignDetailFragment.class);
        settle(() -> shownTexts(R.id.infobarDescription1).contains("TOTAL RESPONSES"));

        // The summary request ends its path with the campaign ID.
        assertTrue(server.requests("Campaign", "GetCampaignSummaryInfo").get(0).path.endsWith("/" + id));
        // The first info bar value is the seeded 150.
        assertEquals("150", shownTexts(R.id.textViewInfobar1).get(0));
    }

    /**
     * An opportunity whose name is one character long must open and show that character as its
     * acronym.
     */
    @Test
    public void opportunityNamedWithOneCharacterOpens() {
        server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Q\",\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\",\"TargetDate\":\"2026-12-31T00:00:00\"}");
        openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        openFirstRow(OpportunityDetailFragment.class);
        // The acronym is the whole one-character name.
        settle(() -> shownTexts(R.id.tvLeadAcronymForFirstLastName).contains("Q"));

        assertEquals(List.of("Q"), shownTexts(R.id.tvLeadAcronymForFirstLastName));
    }

    /**
     * Opens the documents tab of a lead with Module_Security removed only for Attachments and
     * DocumentManagement.
     */
    @Test
    public void leadScreenOpensWhenAttachmentsHaveNoModuleRight() {
        // Two lists: all rights, and a copy without Module_Security.
        List<String> rights = allRights(), withoutModule = new ArrayList<>(rights);
        withoutModule.remove("Module_Security");
        java.util.Map<Integer, List<String>> grants = new java.util.HashMap<>();
        // All modules share the full list until the two puts below replace it.
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) grants.put(m.getCode(), rights);
        grants.put(Enums.ModuleNames.Attachments.getCode(), withoutModule);
        grants.put(Enums.ModuleNames.DocumentManagement.getCode(), withoutModule);
        server.setSecurity(grants);
        server.seed("Lead", "Lead_ID", LEAD);
        openLeadTab(4);

        assertNotNull(shownFragment(LeadsViewPagerFragment.class));
        // The pager stays on position 4.
        assertEquals(4, ((ViewPager2) shownFragment(LeadsViewPagerFragment.class).requireView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    /**
     * A cost typed on a new lead must be sent.
     */
    @Test
    public void leadCostTypedOnANewLeadIsSent() {
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddLeadFragment.class) != null);
        ((EditText) crm.findViewById(R.id.editTextLeadCompanyName)).setText("Difference Engines");
        ((EditText) crm.findViewById(R.id.editTextLeadCost)).setText("1200"); // a new lead has no cost yet
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> !server.records("Lead").isEmpty() && shownFragment(LeadsListFragment.class) != null);

        // The typed "1200" is stored as LeadCost 1200.0.
        assertEquals(1200.0, server.records("Lead").get(0).path("LeadCost").asDouble(), 0.001);
    }

    /**
     * When the conversion request fails, no opportunity may be posted.
     */
    @Test
    public void leadWhoseConversionFailsGetsNoOpportunity() {
        server.seed("Lead", "Lead_ID", LEAD);
        // The server answers the conversion request with this error.
        server.fail("Prospect", "CreateProspectFromLead", "The lead could not be converted.");
        Activity crm = openWithCrm(Enums.ModuleNames.Lead, LeadsListFragment.class);
        openFirstRow(LeadDetailFragment.class);
        crm.findViewById(R.id.buttonConvertLeadToProspect).performClick();
        settle(() -> shownFragment(ConvertLeadToProspectFragment.class) != null);
        crm.findViewById(R.id.checkBoxLeadsCreateOpportunity).performClick();
        settle(() -> crm.findViewById(R.id.etOpportunityName).isShown());
        ((EditText) crm.findViewById(R.id.etOpportunityName)).setText("Engine deal");
        pick(crm, R.id.svOpportunityType, TYPE, "New business", null);
        pick(crm, R.id.svOpportunityStage, STAGE, "Qualify", null);
        crm.findViewById(R.id.convertToProspect).performClick();
        // Done once the failing conversion has been sent.
        settle(() -> !server.requests("Prospect", "CreateProspectFromLead").isEmpty());

        // Neither a post nor a stored opportunity follows the failure.
        assertTrue(server.requests("Opportunity", "PostOpportunity").isEmpty());
        assertTrue(server.records("Opportunity").isEmpty());
    }

    /**
     * A follow-up the server asks about is posted again after the user answers Yes.
     */
    @Test
    public void followUpTheServerQuestionsIsPostedAgainWithTheAnswer() {
        // The first post gets back a question keyed OpenFollowUp with this text.
        server.ask("FollowUp", "PostFollowUp", "OpenFollowUp", "This lead already has an open follow-up. Add another?");
        Activity crm = openWithCrm(Enums.ModuleNames.AllCrmActivities, AllCRMActivitiesViewPagerFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(FollowUpAddEditFragment.class) != null);
        pick(crm, R.id.selectionViewCRMType, String.valueOf(Enums.ModuleNames.Lead.getCode()), "Lead", null);
        pick(crm, R.id.selectionViewLeadsCompact, LEAD_ID, "Ada Lovelace", null);
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.button) != null); // the question, not the progress dialog
        // The question dialog's button reads Yes.
        android.widget.Button yes = ShadowDialog.getLatestDialog().findViewById(R.id.button);
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        settle(() -> !server.records("ToDoTask").isEmpty() && shownFragment(FollowUpAddEditFragment.class) == null);

        // Two posts, the first and the answered one, and no put.
        assertEquals(2, server.requests("FollowUp", "PostFollowUp").size());
        assertTrue(server.requests("FollowUp", "PutFollowUp").isEmpty());
        // The stored follow-up is linked to the lead.
        assertEquals(LEAD_ID, server.records("ToDoTask").get(0).path("LinkedRecord_ID").asText());
    }

    /**
     * A quote whose opportunity was cleared must not save until an opportunity is picked again.
     */
    @Test
    public void quoteWhoseOpportunityIsClearedIsRefusedUntilOneIsPicked() {
        String opportunity = "0bb00000-0000-4000-8000-0000000000ff";
        openWithCrm(Enums.ModuleNames.Quote, QuotesListFragment.class);
        shownFragment(QuotesListFragment.class).requireView().findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddQuoteFragment.class) != null);
        View form = shownFragment(AddQuoteFragment.class).requireView();
        ((EditText) form.findViewById(R.id.etQuoteName)).setText("Q-8");
        pick(form, R.id.svProspectType, PROSPECT, "Babbage & Co", null);
        pick(form, R.id.svOpportunityType, opportunity, "Engine deal", null);
        pick(form, R.id.svOpportunityType, "", "", null); // cleared: what the picker hands on first
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.save);
        settle(() -> true);
        // Nothing is stored and the form stays while the opportunity is empty.
        assertTrue(server.records("Quote").isEmpty());
        assertNotNull(shownFragment(AddQuoteFragment.class));

        // Picking the opportunity again lets the same form save.
        pick(form, R.id.svOpportunityType, opportunity, "Engine deal", null);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.save);
        settle(() -> !server.records("Quote").isEmpty() && shownFragment(AddQuoteFragment.class) == null);
        // The stored quote carries the picked opportunity.
        assertEquals(opportunity, server.records("Quote").get(0).path("Opportunity_ID").asText());
    }

    /**
     * Winning an opportunity while keeping its project must update the project's status.
     */
    @Test
    public void opportunityWonKeepingItsProjectPutsTheProjectsNewStatus() {
        // The project starts with status 0 and the signed-in employee as manager.
        String project = server.seed("Project", "Project_ID", "{\"ProjectID\":\"P-9\",\"Name\":\"Engine works\",\"Manager_ID\":\"" + EMPLOYEE
                + "\",\"ManagerFullName\":\"Pat\",\"Status\":0}").path("Project_ID").asText();
        // The opportunity is seeded already linked to that project.
        server.seed("Opportunity", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\","
                + "\"OpportunityType_ID\":\"" + TYPE + "\",\"Project_ID\":\"" + project + "\",\"ProjectID\":\"P-9\",\"TargetDate\":\"2026-12-31T00:00:00\"}");
        Activity crm = openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        settle(() -> !shownTexts(R.id.tvNameLeadsListItem).isEmpty());
        openFirstRow(OpportunityDetailFragment.class);
        shadowOf(crm).clickMenuItem(R.id.convertToProject);
        settle(() -> shownFragment(WonFragment.class) != null);
        shownFragment(WonFragment.class).requireView().findViewById(R.id.btnMarkAsWon).performClick(); // "Keep linked project" is checked
        // Waits until the project form shows the linked project's ID.
        settle(() -> shownFragment(WonProjectFragment.class) != null
                && "P-9".equals(String.valueOf(((EditText) shownFragment(WonProjectFragment.class).requireView().findViewById(R.id.etlWonProjectID)).getText())));
        View form = shownFragment(WonProjectFragment.class).requireView();
        ((CoreSpinnerView) form.findViewById(R.id.svWonStatus)).setSelection(Enums.ProjectStatus.Hold.ordinal());
        // The form's confirm button shares the btnMarkAsWon ID.
        form.findViewById(R.id.btnMarkAsWon).performClick();
        settle(() -> !server.requests("Project", "PutProject").isEmpty());

        // The stored status is Hold's ordinal, the value picked on the form.
        assertEquals(Enums.ProjectStatus.Hold.ordinal(), server.record(project).path("Status").asInt());
    }

    /**
     * A stage cleared with the picker's clear icon must fail the required check on save.
     */
    @Test
    public void opportunityStageClearedWithThePickersClearIconIsAskedForAgain() {
        Activity crm = openWithCrm(Enums.ModuleNames.Opportunity, OpportunityListFragment.class);
        crm.findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddOpportunityFragment.class) != null);
        ((EditText) crm.findViewById(R.id.etOpportunityName)).setText("Engine deal");
        pick(crm, R.id.svProspect, PROSPECT, "Babbage & Co", null);
        pick(crm, R.id.svOpportunityType, TYPE, "New business", null);
        // The stage is picked with an ongoing type, so the form stays open.
        pick(crm, R.id.svOpportunityStage, STAGE, "Qualify",
                new OpportunityStageModel(STAGE, "Qualify", OpportunityStageType.OnGoing.ordinal(), false, "OnGoing", 1, 0, null, null, null, null, null, null, null, null));
        settle(() -> true);
        // The picker's own text field receives the clear tap.
        EditText stage = ((CoreSpinnerDialogView) crm.findViewById(R.id.svOpportunityStage)).getCoreSpinnerEditText();
        // a tap on the clear icon at the field's right end
        float x = stage.getWidth() - stage.getPaddingRight() - stage.getCompoundDrawables()[2].getBounds().width() / 2f, y = stage.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // x is the field's width, less its right padding, less half the right drawable's width; y
        // is half its height. A down and an up 50 ms apart follow.
        stage.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        stage.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle(() -> true);
        // The clear left the field empty.
        assertEquals("", String.valueOf(stage.getText()));
        shadowOf(crm).clickMenuItem(R.id.save);
        settle(() -> true);

        View layout = stage;
        while (!(layout instanceof TextInputLayout)) layout = (View) layout.getParent();
        // The layout shows the required text.
        assertEquals(crm.getString(R.string.required), String.valueOf(((TextInputLayout) layout).getError()));
        // Nothing is stored and the form stays.
        assertTrue(server.records("Opportunity").isEmpty());
        assertNotNull(shownFragment(AddOpportunityFragment.class));
    }

    /**
     * A misc amount typed into its empty field must reach the stored quote.
     */
    @Test
    public void quoteAddKeepsAMiscAmountTypedIntoItsEmptyField() {
        openWithCrm(Enums.ModuleNames.Quote, QuotesListFragment.class);
        shownFragment(QuotesListFragment.class).requireView().findViewById(R.id.fab).performClick();
        settle(() -> shownFragment(AddQuoteFragment.class) != null);
        View form = shownFragment(AddQuoteFragment.class).requireView();
        ((EditText) form.findViewById(R.id.etQuoteName)).setText("Q-9");
        ((EditText) form.findViewById(R.id.etMiscAmount)).setText("250");
        pick(form, R.id.svProspectType, PROSPECT, "Babbage & Co", null);
        pick(form, R.id.svOpportunityType, "0bb00000-0000-4000-8000-0000000000ff", "Engine deal", null);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.save);
        // Done once the quote is stored and the form has closed.
        settle(() -> !server.records("Quote").isEmpty() && shownFragment(AddQuoteFragment.class) == null);

        // The typed 250 is stored as QuoteMiscAmt, compared with delta 0.
        assertEquals(250.0, server.records("Quote").get(0).path("QuoteMiscAmt").asDouble(), 0);
    }
}
