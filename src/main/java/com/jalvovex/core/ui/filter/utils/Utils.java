/*
 * Static helpers that turn filter data into list rows. getFilterItemNodeList parses the JSON
 * carried in a broadcast intent into one map per item, and getGuidProperty picks which field name
 * identifies an item for the current filter mode. getLocalViewModelsFromReceivedNode combines
 * those maps with the columns to display into LocalViewModel rows. The helpers share no state:
 * data flows from intent to maps to view models.
 */
package com.jalvovex.core.ui.filter.utils;

import android.content.Intent;

import com.jalvovex.core.model.filter.ColumnOption;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.filtertype.LocalViewModel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class Utils {
    /**
     * colsToDisplay and columnOptions are paired by index, so columnOptions needs at least
     * colsToDisplay.length entries. Each row gets its own new list of the matching options.
     */
    public static ArrayList<LocalViewModel> getLocalViewModelsFromReceivedNode( FilterOptionsModel filterOptionsModel,ArrayList<Map<String, Object>> filterItemList,String[] colsToDisplay,String guidProperty,ArrayList<ColumnOption> columnOptions){
        ArrayList<Object> values;
        ArrayList<ColumnOption> colOptionsToPass;
        ArrayList<LocalViewModel> localViewModelList = new ArrayList<>();
        for (Map map : filterItemList) {
            values = new ArrayList<>();
            colOptionsToPass = new ArrayList<>();
            LocalViewModel lvm = new LocalViewModel();
            for (int i = 0; i < colsToDisplay.length; i++) {
                // Missing or null values become an empty string, so every row has one value per
                // displayed column.
                values.add(map.get(colsToDisplay[i]) != null ? map.get(colsToDisplay[i]).toString() : "");
                colOptionsToPass.add(columnOptions.get(i));
            }
            lvm.setColumnOptions(colOptionsToPass);
            lvm.setValues(values);
            lvm.setPropertyGuid((String) map.get(guidProperty));
            // Rows get indentation -1 when no indented member is configured; otherwise the map
            // value is cast to Integer.
            if (filterOptionsModel != null && filterOptionsModel.getIndentedMember() != null)
                lvm.setIndentationMember((Integer) map.get(filterOptionsModel.getIndentedMember()));
            else
                lvm.setIndentationMember(-1);
            localViewModelList.add(lvm);
        }
        return  localViewModelList;
    }

    public static String getGuidProperty(FilterAddEditActivity.FilterMode filtermode,FilterListPropertyUtils filterListPropertyUtils){
        // Individual mode identifies items by the discrete default field, and every other mode by
        // the default field.
        return filtermode == FilterAddEditActivity.FilterMode.individual ? filterListPropertyUtils.getDiscreteDefaultProperty() : filterListPropertyUtils.getDefaultProperty();
    }

    public static ArrayList<Map<String, Object>> getFilterItemNodeList(Intent intent){
        ArrayList<Map<String, Object>>filterItemList = new ArrayList<>();
        if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
            String nodeString = intent.getStringExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA");
            ObjectMapper objectMapper = new ObjectMapper();
            JsonNode node = null;
            try {
                if(nodeString!=null)
                    node = objectMapper.readValue(nodeString, JsonNode.class);
            } catch (IOException e) {
                // A parse failure leaves node null, so the method returns an empty list instead of
                // throwing.
                e.printStackTrace();
            }

            ObjectMapper mapper = new ObjectMapper();
            if (node != null) {
                // Each child of the parsed node becomes one map, so a JSON array of three objects
                // yields three maps.
                for (JsonNode n : node) {
                    Map<String, Object> filterItemMap = mapper.convertValue(n, Map.class);
                    filterItemList.add(filterItemMap);
                }
            }
        }
        return filterItemList;
    }
}
