/*
 * Builds request bodies for the sign-in and sign-up calls. It either serializes SignInModel with
 * Jackson or concatenates JSON text by hand, escaping each value through quote. makeSignInModel
 * chooses between a sample-data sign-in and a two-factor sign-in by checking whether a sample type
 * is given, and returns a model with a different endpoint path and company fields for each.
 */
package com.jalvovex.core.ui.authentication.util;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.authentication.model.SignInModel;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class AuthRequestBuilder {


    /**
     * Serializes a SignInModel that has only email and password set, so NON_NULL gives just the
     * Email and Password keys; the result passes through the shared static body field.
     */
    public static String makeSigninRequestBody(String email, String pwd, String dataFileGuid) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            body = objectMapper.writeValueAsString(new SignInModel(email, pwd));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

    private static String body;

    /**
     * Escapes JSON special characters but adds no surrounding quotes, which the callers add. For
     * example a"b becomes a\"b, and a null value becomes the text null through String.valueOf.
     */
    private static String quote(Object value) {
        return new String(JsonStringEncoder.getInstance().quoteAsString(String.valueOf(value)));
    }

    /**
     * A non-null sample type leads to the sample-user endpoint with CompanyType set to "BQECore_"
     * plus a label, for example Legal gives "BQECore_Legal" and Architectural gives
     * "BQECore_Architecture". A null sample type leads to the 2FA endpoint with the given
     * company_ID.
     */
    public static SignInModel makeSignInModel(String email, String pwd, String company_ID, Enums.SampleFiles sampleType) {
        String sampleName="";
        if (sampleType != null)
        {
            switch (sampleType)
            {
                case Engineering:
                    sampleName = "Engineering";
                    break;
                case Architectural:
                    sampleName = "Architecture";
                    break;
                case Accounting:
                    sampleName = "Accounting";
                    break;
                case Legal:
                    sampleName = "Legal";
                    break;
                case Consulting:
                    sampleName = "Consulting";
                    break;
                // An enum constant without a case here leaves the label empty, so CompanyType
                // becomes just "BQECore_".
                default:
                    sampleName = "";
                    break;
            }
            SignInModel signInModel = new SignInModel(email, pwd);
            signInModel.setCompanyType("BQECore_"+sampleName);
            signInModel.setApi("/api//Account/ValidateSampleUser/");
            return signInModel;

        }else{
            SignInModel signInModel = new SignInModel(email, pwd);
            signInModel.setApi("/api//Account/Validate2FAUser/");
            signInModel.setCompany_ID(company_ID);
            return signInModel;
        }

    }
    /**
     * A null dataFileGuid leaves out the CompanyType key entirely; otherwise the escaped guid is
     * appended to the "BQECore_" prefix.
     */
    public static String makeSigninRequestBodyForSample(String email, String pwd, String dataFileGuid) {
        if (dataFileGuid == null)
            return "{\"Email\":\"" + quote(email) + "\",\"Password\":\"" + quote(pwd) + "\"}";
        else
            return "{\"Email\":\"" + quote(email) + "\",\"Password\":\"" + quote(pwd) + "\",\"CompanyType\":\"BQECore_" + quote(dataFileGuid) + "\"}";

    }

    public static String makeSignUpRequestBody(String name, String email, String country_ID,String phoneNumber) {
         // The first whitespace-separated token becomes FirstName, and the rest are joined with
         // single spaces and trimmed to form LastName. For example "Ana  de la Cruz" gives Ana and
         // "de la Cruz". Leading whitespace produces an empty first token, so " Ana" gives
         // FirstName "" and LastName "Ana". A null name throws a NullPointerException.
         String[] item=name.split("\\s+");
         StringBuilder lastName=new StringBuilder();
        for (int i=1;i<item.length;i++){
            lastName.append(item[i]+" ");
        }
        return "{\"Country_ID\":\"" + quote(country_ID) + "\",\"Email\":\"" + quote(email) + "\",\"Phone\":\""+quote(phoneNumber)+"\",\"FirstName\":\"" + quote(item[0]) + "\",\"LastName\":\"" + quote(lastName.toString().trim()) + "\"}";
    }
    public static String makeSignupResendemailRequestBody(String email, String accountID) {
        return "{\"Email\":\"" + quote(email) + "\",\"Account_ID\":\"" + quote(accountID) + "\"}";
    }
    public static String makeSignupConfirmCodeRequestBody(String code, String accountID) {
        return "{\"Code\":\"" + quote(code) + "\",\"Account_ID\":\"" + quote(accountID) + "\"}";
    }
    @Deprecated
    public static String makeSignupConfirmNewPasswordBody(String curPass, String newPass) {
        // The arguments are written in reverse order: newPass goes under "Password" and curPass
        // under "CurrentPassword".
        return "{\"Password\":\"" + quote(newPass) + "\",\"CurrentPassword\":\"" + quote(curPass) + "\"}";
    }

    /**
     * @param company_name , CharSequence
     * @param industry_ID , CharSequence
     * @param Country_ID , CharSequence
     * @return the request String for create company api
     */
    public static String makeSignupCreateCompanyBody(CharSequence company_name, CharSequence industry_ID, CharSequence Country_ID)
    {
        // The JSON key order is Name, Country_ID, Industry_ID, which differs from the parameter
        // order, so the arguments are passed by position and not in the order they appear in the
        // output.
        return "{\"Name\":\"" + quote(company_name) + "\",\"Country_ID\":\"" + quote(Country_ID) + "\",\"Industry_ID\":\"" + quote(industry_ID) + "\"}";
    }
}
