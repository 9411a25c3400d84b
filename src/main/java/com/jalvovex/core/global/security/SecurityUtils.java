package com.jalvovex.core.global.security;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.security.Allow_Access_To_Client_Notes;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.model.security.SecurityModuleModel;
import com.jalvovex.core.ui.dashboard.DashBoard;

public class SecurityUtils {

    /*Will Return You the Security Module for the Corresponding Module passed in param*/
    /*Because This method Uses DashBoard.SecurityModel static field to get the Security Module So, It will Return Null When also DashBoard.SecurityModel = null, So Make Sure It is Initailized*/
    public static Module getSecurityForModule(Enums.ModuleNames moduleNames){
        Module module = null;
        if(DashBoard.securityModel != null){
            for(Module module1 : DashBoard.securityModel.getModules()){
                if(moduleNames.getCode() == module1.getModuleID()){
                    module = module1;
                }
            }
        }
        return module;
    }

    /*Will Return You All the Security Modules of the Corresponding Modules This Method is Interested in Like Notes & ToDo*/
    /*Because This method Uses DashBoard.SecurityModel static field to get the Security Module So, It will Return Nulled Out SecurityModuleModel When also DashBoard.SecurityModel = null, So Make Sure It is Initailized*/
    public static SecurityModuleModel getSecurityForModules(){
        SecurityModuleModel securityModuleModel = new SecurityModuleModel();
        securityModuleModel.setNotesSecurityModule(getSecurityForModule(Enums.ModuleNames.Notes));
        securityModuleModel.setTodoSecurityModule(getSecurityForModule(Enums.ModuleNames.ToDo));
        return securityModuleModel;
    }

    /*Will Return True & False by considering the Security of Notes of the Given Module*/
    public static Boolean getSecurityForNotes(Module securityModule, Enums.ModuleNames moduleNames){
        Boolean shouldHideNotesForModule = true;
            if(moduleNames.getCode() == securityModule.getModuleID()) {
            Allow_Access_To_Client_Notes allow_Access_To_Client_Notes = securityModule.getAllow_Access_To_Client_Notes();
            // A missing access object leaves the initial value of true.
            if (allow_Access_To_Client_Notes != null) {
                if (allow_Access_To_Client_Notes.getIsAccessible() != null
                        && allow_Access_To_Client_Notes.getIsAccessible()) {
                    shouldHideNotesForModule = false;
                } else {
                    shouldHideNotesForModule = true;
                }
            }
        } else {
                switch (moduleNames){
                    case Employee:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                    case Vendor:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                    case Project:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                    case TimeEntry:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                    case ExpenseLog:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                    case Activity:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                    case ExpenseCode:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                    case Reviewer:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                    case VendorBill:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                    case ManualInvoice:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                    case PersonalTimeOff:{
                        shouldHideNotesForModule = true;
                        break;
                    }
                }
        }
        return shouldHideNotesForModule;
    }

}
