/*
 * Keeps the server's group assignments for one entity in step with a wanted list. putEntityGroups
 * reads the groups the server currently flags as assigned. It posts an assignment for each wanted
 * group missing there, then sends a DELETE for each assigned group that is no longer wanted.
 * assignGroup and unAssignGroup each make one of those single calls, and all three pass any
 * network exception straight up to the caller.
 */
package com.jalvovex.core.poseidon.sync;

import android.content.Context;
import android.media.DeniedByServerException;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.util.ArrayList;
import java.util.List;

public  abstract class GroupedEntityAbstractUploadHelper extends AbstractUploadHelper{
    public static Object assignGroup(AssignedGroupModel assignedGroupModel, String auth, Context mContext) throws IOGeneralException, TimeoutException, ServerException, UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {
        Object groupModel= null;
        // The body is built by string concatenation, so the ids go in as they are. For example,
        // entity E1 and group G2 give {"Entity_ID":"E1","Group_ID":"G2"}.
        String groupJson = "{\"Entity_ID\":\""+assignedGroupModel.getEntity_ID()+"\",\"Group_ID\":\""+ assignedGroupModel.getGroup_ID()+"\"}";
        groupModel = new CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(mContext,false)+"/api//Group/PostGroupDetail/", mContext, groupJson, AssignedGroupModel.class, "POST", false, false,  null);
        return groupModel;
    }
    public static Object unAssignGroup(String groupId, String entityId, String auth, Context mContext) throws IOGeneralException, TimeoutException, ServerException, UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {
        Object groupModel= null;
        // With a null body and the "DELETE" method, both ids travel only in the query string.
        groupModel = new CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(mContext,false)+"/api//Group/UnassignGroup"+"?group_ID="+ groupId +"&entity_Id="+ entityId, auth, null, Object.class, "DELETE", false, false,  null);
        return groupModel;
    }
    public static List<AssignedGroupModel> putEntityGroups(Enums.ModuleNames module, List<AssignedGroupModel> model, String guid, String auth, Context mContext) throws IOGeneralException, TimeoutException, ServerException, UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException {
        // Asks the server for every group it holds for this entity, sending the module's numeric
        // code as the entity type.
        AssignedGroupModel[] receivedGroups= (AssignedGroupModel[]) new CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(mContext,false)+"/api//Group/GetGroupByEntity"+"/?id="+guid+"&entityType="+ String.valueOf(module.getCode()), mContext, null, AssignedGroupModel[].class, "GET", false, false,  null);
        List<String> userAssignedGroupIds=new ArrayList<String>();
        List<String> parsedAssignedGroupIds=new ArrayList<String>();
        // A null or empty wanted list leaves userAssignedGroupIds empty, so every group the server
        // reports as assigned gets unassigned below.
        if(model!=null&&!model.isEmpty()){
            for(AssignedGroupModel assignedGroupModel:model)
                userAssignedGroupIds.add(assignedGroupModel.getGroup_ID());
        }
        if(receivedGroups!=null&&!(receivedGroups.length==0)){
            for(AssignedGroupModel assignedGroupModel: receivedGroups){
                // Each received group is stamped with the guid, and only those flagged as assigned
                // count as currently held.
                assignedGroupModel.setEntity_ID(guid);
                if(assignedGroupModel.getIsAssigned())
                    parsedAssignedGroupIds.add(assignedGroupModel.getGroup_ID());
            }
        }
        // Example: with wanted {A,B} and server-assigned {B,C}, A is assigned here, C is
        // unassigned below, and B is left alone.
        if(model!=null&&!model.isEmpty()){
            for(AssignedGroupModel assignedGroupModel:model) {
                if (!parsedAssignedGroupIds.contains(assignedGroupModel.getGroup_ID()))
                    assignGroup(assignedGroupModel, auth, mContext);
            }
        }
        // Removals run only after all assignments, so if assignGroup throws, no group has been
        // unassigned yet.
        if(!parsedAssignedGroupIds.isEmpty()){
            for(String groupId: parsedAssignedGroupIds){
                if(!userAssignedGroupIds.contains(groupId))
                    unAssignGroup(groupId,guid,auth,mContext);
            }
        }
        // Returns the wanted list as it was passed in, not the server's state after the calls.
        return model;
    }
}
