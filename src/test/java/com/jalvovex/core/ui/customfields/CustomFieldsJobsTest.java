package com.jalvovex.core.ui.customfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.project.ProjectActivity;
import com.jalvovex.core.ui.project.ProjectListFragment;

import org.junit.Test;

/** Custom field values on a record, as its detail screen shows them. */
public class CustomFieldsJobsTest extends SignedInTest {
    private static final String PROJECT = "9a0a0000-0000-4000-8000-000000000001";
    private static final String TIER = "5f1e0000-0000-4000-8000-000000000001", REGION = "5f1e0000-0000-4000-8000-000000000002";

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void projectDetailShowsTheCustomFieldsThatHoldAValue() {
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + PROJECT + "\",\"ProjectID\":\"P-100\",\"Name\":\"Bridge\","
                + "\"DisplayProject\":\"P-100:Bridge\",\"Status\":0,\"ContractType\":0,\"ProjectType\":0,\"HasChild\":false,\"IsPhase\":false,\"PaymentServices\":null,"
                + "\"CustomFields\":[{\"CustomFieldModelData_ID\":\"5f1e0000-0000-4000-8000-0000000000d1\",\"Entity_ID\":\"" + PROJECT + "\","
                + "\"FieldValue\":\"Gold\",\"CustomFieldModelStructure_ID\":\"" + TIER + "\"}]}");
        for (String[] field : new String[][]{{TIER, "Tier", "1"}, {REGION, "Region", "2"}}) {
            server.seed("ModelCustomFieldsDetail", "CustomFieldModelStructure_ID", "{\"CustomFieldModelStructure_ID\":\"" + field[0]
                    + "\",\"Caption\":\"" + field[1] + "\",\"DisplayOrder\":" + field[2] + ",\"UIType\":0,\"FieldType\":0}");
        }
        signIn();
        openDrawerItem(Enums.ModuleNames.Project);
        ListView rows = shownFragment(ProjectListFragment.class).requireView().findViewById(R.id.project_list);
        View row = rows.getAdapter().getView(0, null, rows);
        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        runUntil(() -> shownFragment(CustomFieldFragment.class) != null
                && ((RecyclerView) shownFragment(CustomFieldFragment.class).requireView().findViewById(R.id.customFieldsRv)).getAdapter() != null);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);

        RecyclerView fields = shownFragment(CustomFieldFragment.class).requireView().findViewById(R.id.customFieldsRv);
        RecyclerView.Adapter adapter = fields.getAdapter();
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder tier = adapter.createViewHolder(fields, adapter.getItemViewType(0));
        adapter.bindViewHolder(tier, 0);
        assertEquals("Gold", ((TextView) tier.itemView.findViewById(R.id.textViewCustomFieldValue)).getText().toString());
    }
}
