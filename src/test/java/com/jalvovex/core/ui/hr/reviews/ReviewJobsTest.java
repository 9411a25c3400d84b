/*
 * Drives the employee-review screens end to end through the signed-in app. Each test seeds server
 * records where it needs them, opens the reviews module from the drawer and taps through list
 * rows, editor activities and dialogs, then reads back what the server stored or received. Every
 * tap only queues work, so each step waits with runUntil on the resumed activity, a shown fragment
 * or a list count. Lists are passed through layOut before their rows are read, because a
 * RecyclerView has no row views until it is laid out. openSeededReview holds the seed-and-open
 * path shared by the two detail-menu tests.
 */
package com.jalvovex.core.ui.hr.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.models.QuestionTypeModel;

import org.junit.Test;

/**
 * Reviews (drawer -> Reviews): the set-up (templates with their sections and questions, question types with their
 * responses) and answering a review.
 */
public class ReviewJobsTest extends SignedInTest {
    /**
     * Id given to the hand-built question type in the first test; the saved template's question
     * must come back carrying it as QuestionType_ID.
     */
    private static final String RATING = "7a7a7a7a-0000-4000-8000-000000000001";

    /**
     * Builds a template from nothing through three nested editors (template, section, question)
     * and checks that one ReviewTemplate record holds the section with the question inside it.
     */
    @Test
    public void newTemplateWithASectionAndAQuestionIsSaved() {
        signIn();
        openDrawerItem(Enums.ModuleNames.EmployeeReview);
        ((BottomNavigationView) shownFragment(ReviewsParentFragment.class).requireView().findViewById(R.id.navigationView))
                .setSelectedItemId(R.id.navigation_reviews_templates);
        // Selecting the bottom-navigation item only queues the fragment swap, so the templates
        // list is waited for before its add button is looked up.
        runUntil(() -> shownFragment(ReviewTemplatesListFragment.class) != null);
        shownFragment(ReviewTemplatesListFragment.class).requireView().findViewById(R.id.fab).performClick();
        // Each editor opened here is a new activity; the wait holds until it is resumed, and the
        // instance is kept so later waits can tell by identity that a save returned to it.
        runUntil(() -> loop.getResumedActivity() instanceof ReviewTemplateEditActivity);
        Activity template = loop.getResumedActivity();
        ((EditText) template.findViewById(R.id.etReviewTemplateEditTemplateName)).setText("Annual");
        ((EditText) template.findViewById(R.id.etReviewTemplateEditTemplateDescription)).setText("Yearly review");

        template.findViewById(R.id.buttonAddSection).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof SectionEditActivity);
        Activity section = loop.getResumedActivity();
        ((EditText) section.findViewById(R.id.etSectionEditTitle)).setText("Teamwork");

        section.findViewById(R.id.buttonAddQuestionScratch).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof QuestionEditActivity);
        Activity question = loop.getResumedActivity();
        // The question type is handed to the picker directly through onItemSelected, with RATING
        // as both the key and the model's id, so the test needs no seeded types and the saved
        // question carries RATING.
        QuestionTypeModel type = new QuestionTypeModel();
        type.setQuestionType_ID(RATING);
        type.setName("Rating");
        ((CoreSpinnerDialogView) question.findViewById(R.id.selectionViewQuestionType)).onItemSelected(RATING, "Rating", type);
        ((EditText) question.findViewById(R.id.etQuestionTextEdit)).setText("Helps others?");
        // Saves run from the innermost editor outwards: each save returns to the same parent
        // instance, checked by identity, and the template's save ends the flow with its activity
        // finishing, so the asserts see all three saves.
        shadowOf(question).clickMenuItem(R.id.project_save_menu_item);
        runUntil(() -> loop.getResumedActivity() == section);

        shadowOf(section).clickMenuItem(R.id.project_save_menu_item);
        runUntil(() -> loop.getResumedActivity() == template);
        shadowOf(template).clickMenuItem(R.id.project_save_menu_item);
        runUntil(template::isFinishing);

        // The question is also looked for among the server's Question records, apart from its copy
        // nested in the template.
        assertEquals("Helps others?", server.records("Question").get(0).path("QuestionText").asText());
        assertEquals(1, server.records("ReviewTemplate").size());
        JsonNode saved = server.records("ReviewTemplate").get(0);
        assertEquals("Annual", saved.path("TemplateName").asText());
        // Sections sit under ReviewTemplateDetails and each section's questions under
        // ReviewSectionDetails; path on a missing node yields a missing node whose asText is
        // empty, so an absent section or question fails these equalities instead of throwing.
        JsonNode savedSection = saved.path("ReviewTemplateDetails").path(0);
        assertEquals("Teamwork", savedSection.path("SectionName").asText());
        assertEquals("Helps others?", savedSection.path("ReviewSectionDetails").path(0).path("QuestionText").asText());
        assertEquals(RATING, savedSection.path("ReviewSectionDetails").path(0).path("QuestionType_ID").asText());
        assertTrue(template.isFinishing());
    }

    /**
     * Seeds a template with two sections, deletes the first, renames the second, and checks that
     * the saved list keeps both in place: index 0 is the deleted Teamwork section, index 1 the
     * renamed Delivery one.
     */
    @Test
    public void sectionEditedAfterAnotherWasDeletedIsPutInItsOwnPlace() {
        String template = "7b7b7b7b-0000-4000-8000-000000000002";
        String teamwork = "7c7c7c7c-0000-4000-8000-000000000001", delivery = "7c7c7c7c-0000-4000-8000-000000000002";
        // SortOrder 0 and 1 give the two sections their order, and both carry the template's id so
        // they nest under it.
        server.seed("ReviewTemplate", "ReviewTemplate_ID", "{\"ReviewTemplate_ID\":\"" + template + "\",\"TemplateName\":\"Annual\","
                + "\"TemplateDescription\":\"Yearly review\",\"Status\":true,\"ReviewTemplateDetails\":["
                + "{\"ReviewTemplateDetail_ID\":\"" + teamwork + "\",\"ReviewTemplate_ID\":\"" + template + "\",\"SectionName\":\"Teamwork\",\"SortOrder\":0,\"ReviewSectionDetails\":[]},"
                + "{\"ReviewTemplateDetail_ID\":\"" + delivery + "\",\"ReviewTemplate_ID\":\"" + template + "\",\"SectionName\":\"Delivery\",\"SortOrder\":1,\"ReviewSectionDetails\":[]}]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.EmployeeReview);
        ((BottomNavigationView) shownFragment(ReviewsParentFragment.class).requireView().findViewById(R.id.navigationView))
                .setSelectedItemId(R.id.navigation_reviews_templates);
        runUntil(() -> shownFragment(ReviewTemplatesListFragment.class) != null);
        RecyclerView templates = shownFragment(ReviewTemplatesListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        runUntil(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() == 1);
        // layOut gives the list a size so its rows exist as child views; without it getChildAt(0)
        // would return null.
        layOut(templates).getChildAt(0).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ReviewTemplateEditActivity);
        Activity edit = loop.getResumedActivity();
        RecyclerView sections = edit.findViewById(R.id.reviews_recycler_view);
        runUntil(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 2);

        // The first row is opened and deleted through the yes/no bottom sheet; button2 is the
        // choice that the later Deleted state shows was confirmed.
        layOut(sections).getChildAt(0).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof SectionEditActivity);
        FragmentActivity first = (FragmentActivity) loop.getResumedActivity();
        first.findViewById(R.id.buttonDeleteSection).performClick();
        // The bottom sheet is a dialog fragment, found by its tag once its transaction has run.
        runUntil(() -> first.getSupportFragmentManager().findFragmentByTag("BottomSheetYesNoHelperDialog") != null);
        ((DialogFragment) first.getSupportFragmentManager().findFragmentByTag("BottomSheetYesNoHelperDialog")).requireView().findViewById(R.id.button2).performClick();
        runUntil(() -> loop.getResumedActivity() == edit);

        // After the delete, row 0 is the remaining section. It is renamed to Delivery and quality,
        // and the asserts check that the change lands on the Delivery record at index 1, not on
        // the deleted record at index 0.
        layOut(sections).getChildAt(0).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof SectionEditActivity);
        Activity second = loop.getResumedActivity();
        ((EditText) second.findViewById(R.id.etSectionEditTitle)).setText("Delivery and quality");
        shadowOf(second).clickMenuItem(R.id.project_save_menu_item);
        runUntil(() -> loop.getResumedActivity() == edit);
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        JsonNode saved = server.records("ReviewTemplate").get(0).path("ReviewTemplateDetails");
        assertEquals(teamwork, saved.path(0).path("ReviewTemplateDetail_ID").asText());
        // The deleted section is still sent, marked with MyState Deleted, which is compared by the
        // enum's ordinal.
        assertEquals(Enums.MyState.Deleted.ordinal(), saved.path(0).path("MyState").asInt());
        assertEquals(delivery, saved.path(1).path("ReviewTemplateDetail_ID").asText());
        assertEquals("Delivery and quality", saved.path(1).path("SectionName").asText());
    }

    /**
     * Creates a question type with one response entered in a dialog, and checks that the single
     * saved QuestionType holds the name and the response with its score.
     */
    @Test
    public void newQuestionTypeWithAResponseIsSaved() {
        signIn();
        openDrawerItem(Enums.ModuleNames.EmployeeReview);
        ((BottomNavigationView) shownFragment(ReviewsParentFragment.class).requireView().findViewById(R.id.navigationView))
                .setSelectedItemId(R.id.navigation_question_types);
        runUntil(() -> shownFragment(QuestionTypesListFragment.class) != null);
        shownFragment(QuestionTypesListFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof QuestionTypeEditActivivty);
        QuestionTypeEditActivivty edit = (QuestionTypeEditActivivty) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.etHrQuestionTypeEditName)).setText("Agreement");

        edit.findViewById(R.id.buttonAddResponse).performClick();
        // The response editor is a dialog fragment in the type editor's fragment manager, found by
        // tag after its commit has run.
        runUntil(() -> edit.getSupportFragmentManager().findFragmentByTag("ResponseDialogFragment") != null);
        View response = ((ResponseDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("ResponseDialogFragment")).requireView();
        ((EditText) response.findViewById(R.id.etResponseEditResponse)).setText("Agree");
        ((EditText) response.findViewById(R.id.etHrResponseEditScore)).setText("5");
        ((Toolbar) response.findViewById(R.id.toolbarResponse)).getMenu().performIdentifierAction(R.id.vendor_save_menu_item, 0);
        // The dialog's save sits on its own toolbar menu and is run through that menu. The dialog
        // gone from the manager means the save ran, and only then is the type itself saved, so the
        // response is included.
        runUntil(() -> edit.getSupportFragmentManager().findFragmentByTag("ResponseDialogFragment") == null);
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(1, server.records("QuestionType").size());
        JsonNode saved = server.records("QuestionType").get(0);
        assertEquals("Agreement", saved.path("Name").asText());
        assertEquals("Agree", saved.path("Responses").path(0).path("ResponseText").asText());
        assertEquals(5, saved.path("Responses").path(0).path("Score").asInt());
        assertTrue(edit.isFinishing());
    }

    /**
     * Seeds an open review with one section and one question, types an answer and taps save-done;
     * the server record must end Completed and the PUT body must carry the answer.
     */
    @Test
    public void answeredReviewIsCompletedOnTheServer() {
        String review = "c0c0c0c0-0000-4000-8000-000000000001", section = "c1c1c1c1-0000-4000-8000-000000000001";
        server.seed("EmployeeReview", "EmployeeReview_ID", "{\"EmployeeReview_ID\":\"" + review + "\",\"Employee_ID\":\"" + EMPLOYEE
                + "\",\"ReviewName\":\"2026 annual review\",\"ReviewDate\":\"2026-06-01T00:00:00\",\"Status\":0,\"EmployeeReviewDetails\":[{"
                + "\"EmployeeReviewDetail_ID\":\"" + section + "\",\"EmployeeReview_ID\":\"" + review + "\",\"SectionName\":\"Teamwork\","
                + "\"ReviewQuestions\":[{\"ReviewQuestion_ID\":\"c2c2c2c2-0000-4000-8000-000000000001\",\"EmployeeReviewDetail_ID\":\"" + section
                + "\",\"QuestionText\":\"What went well?\",\"Type\":2,\"Readonly\":false,\"ReviewResponses\":[]}]}]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.EmployeeReview);
        // The reviews list is shown when the module opens, so no bottom-navigation step is needed
        // here.
        RecyclerView reviews = shownFragment(ReviewsListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        runUntil(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() == 1);
        layOut(reviews).getChildAt(0).performClick();
        runUntil(() -> shownFragment(ReviewDetailFragment.class) != null);
        // The detail fragment's continue button starts the review editor activity.
        shownFragment(ReviewDetailFragment.class).requireView().findViewById(R.id.buttonContinueReview).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ReviewEditActivity);
        Activity edit = loop.getResumedActivity();
        // Two levels of lists: the sections list is laid out to reach the first section's row,
        // whose nested question list is laid out in turn to reach the first answer field.
        RecyclerView questions = layOut(edit.findViewById(R.id.reviews_recycler_view)).getChildAt(0).findViewById(R.id.rvReviewQuestions);
        EditText answer = layOut(questions).getChildAt(0).findViewById(R.id.editTextReviewAnswer);
        // The field is focused before its text is set, as when a user types into it.
        answer.requestFocus();
        answer.setText("Shipped on time");
        shadowOf(edit).clickMenuItem(R.id.save_done_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(Enums.ReviewStatus.Completed.getCode(), server.records("EmployeeReview").get(0).path("Status").asInt());
        // The body is matched as raw text, so this depends on the JSON having no spaces around the
        // colon.
        assertTrue(server.requests("EmployeeReview", "PutEmployeeReview").get(0).body.contains("\"Answer\":\"Shipped on time\""));
        assertTrue(edit.isFinishing());
    }

    /**
     * A read-only question that carries a Memo: the row's read-only text view must include the
     * memo text.
     */
    @Test
    public void reviewerNotesOfAReadOnlyQuestionAreShown() {
        String review = "c0c0c0c0-0000-4000-8000-000000000003", section = "c1c1c1c1-0000-4000-8000-000000000003";
        server.seed("EmployeeReview", "EmployeeReview_ID", "{\"EmployeeReview_ID\":\"" + review + "\",\"Employee_ID\":\"" + EMPLOYEE
                + "\",\"ReviewName\":\"2026 annual review\",\"ReviewDate\":\"2026-06-01T00:00:00\",\"Status\":0,\"EmployeeReviewDetails\":[{"
                + "\"EmployeeReviewDetail_ID\":\"" + section + "\",\"EmployeeReview_ID\":\"" + review + "\",\"SectionName\":\"Teamwork\","
                + "\"ReviewQuestions\":[{\"ReviewQuestion_ID\":\"c2c2c2c2-0000-4000-8000-000000000003\",\"EmployeeReviewDetail_ID\":\"" + section
                + "\",\"QuestionText\":\"Helps others?\",\"Type\":1,\"Readonly\":true,\"Memo\":\"Always shares what she knows\",\"ReviewResponses\":[]}]}]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.EmployeeReview);
        RecyclerView reviews = shownFragment(ReviewsListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        runUntil(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() == 1);
        layOut(reviews).getChildAt(0).performClick();
        runUntil(() -> shownFragment(ReviewDetailFragment.class) != null);
        shownFragment(ReviewDetailFragment.class).requireView().findViewById(R.id.buttonContinueReview).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ReviewEditActivity);
        Activity edit = loop.getResumedActivity();
        RecyclerView questions = layOut(edit.findViewById(R.id.reviews_recycler_view)).getChildAt(0).findViewById(R.id.rvReviewQuestions);
        TextView shown = layOut(questions).getChildAt(0).findViewById(R.id.tvReadOnly);

        // The shown text is also the failure message, so a mismatch prints what the view held.
        assertTrue(shown.getText().toString(), shown.getText().toString().contains("Always shares what she knows"));
    }

    @Test
    public void reviewEditedFromItsDetailIsPut() {
        FragmentActivity detail = openSeededReview();
        shadowOf(detail).clickMenuItem(R.id.menu_item_edit);
        runUntil(() -> loop.getResumedActivity() instanceof ReviewAddActivity);
        Activity edit = loop.getResumedActivity();
        // The name field is filled after the review loads; waiting for the seeded name keeps the
        // typed name from being replaced when that load is bound.
        runUntil(() -> "2026 annual review".contentEquals(((EditText) edit.findViewById(R.id.etHrEditReviewName)).getText()));
        ((EditText) edit.findViewById(R.id.etHrEditReviewName)).setText("2026 mid-year review");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        // One PUT and still one record: editing from the detail updates the review rather than
        // creating another.
        assertEquals(1, server.requests("EmployeeReview", "PutEmployeeReview").size());
        assertEquals(1, server.records("EmployeeReview").size());
        assertEquals("2026 mid-year review", server.records("EmployeeReview").get(0).path("ReviewName").asText());
        assertTrue(edit.isFinishing());
    }

    /**
     * The detail's delete menu asks through the yes/no bottom sheet; confirming must send one
     * DeleteEmployeeReview, empty the server's records and finish the detail activity.
     */
    @Test
    public void reviewDeletedFromItsDetailLeavesTheServer() {
        FragmentActivity detail = openSeededReview();
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        runUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("BottomSheetYesNoHelperDialog") != null);
        ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("BottomSheetYesNoHelperDialog")).requireView().findViewById(R.id.button2).performClick();
        runUntil(detail::isFinishing);

        assertEquals(1, server.requests("EmployeeReview", "DeleteEmployeeReview").size());
        assertTrue(server.records("EmployeeReview").isEmpty());
        assertTrue(detail.isFinishing());
    }

    /** Seeds a review, opens the review list from the drawer and taps the review's row, which opens its detail. */
    private FragmentActivity openSeededReview() {
        // The review is seeded without sections; the two detail-menu tests use only its header
        // fields.
        server.seed("EmployeeReview", "EmployeeReview_ID", "{\"EmployeeReview_ID\":\"c0c0c0c0-0000-4000-8000-000000000002\",\"Employee_ID\":\"" + EMPLOYEE
                + "\",\"EmployeeID\":\"Pat\",\"Reviewer_ID\":\"" + EMPLOYEE + "\",\"ReviewerID\":\"Pat\",\"ReviewTemplate_ID\":\"7b7b7b7b-0000-4000-8000-000000000001\","
                + "\"ReviewName\":\"2026 annual review\",\"ReviewDate\":\"2026-06-01T00:00:00\",\"Status\":0,\"EmployeeReviewDetails\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.EmployeeReview);
        RecyclerView reviews = shownFragment(ReviewsListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        runUntil(() -> reviews.getAdapter() != null && reviews.getAdapter().getItemCount() == 1);
        layOut(reviews).getChildAt(0).performClick();
        runUntil(() -> shownFragment(ReviewDetailFragment.class) != null);
        // The detail is a fragment inside the resumed activity, which is returned so callers can
        // reach its options menu and fragment manager.
        return (FragmentActivity) loop.getResumedActivity();
    }

    /** Measures and lays out a list as a phone screen would, so its rows exist. */
    private static RecyclerView layOut(RecyclerView list) {
        // Measures to exactly 1080 by 1920 pixels and lays out at the origin, since a RecyclerView
        // creates its row views only during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
