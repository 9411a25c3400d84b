/*
 * Top-level helpers that call the core or host server through CoreNetworkUtils.post and either
 * return the parsed reply or store it. Each one joins a base URL from AuthenticationUtils to a
 * fixed API path. It then passes a token or the context, an optional body, the expected reply
 * class and an HTTP verb. fetchCustomLabels loads its reply into the receiving LabelStore, and
 * fetchSubscriptions saves its reply to SharedPrefs. fetchSecurity and fetchSubscriptions catch
 * every Exception themselves instead of letting it reach the caller.
 */
package com.jalvovex.core

import android.content.Context
import android.media.DeniedByServerException

import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.URLUtils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.auxilary.CustomLabelModel
import com.jalvovex.core.model.auxilary.auth.SignInResponseModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.security.SecurityModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.databind.JsonNode

@Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, TimeoutException::class,
    ServerException::class, DeniedByServerException::class, ExpectationFailedException::class)
fun getEnpID(context: Context,authToken:String?):String?{
    val utiles=CoreNetworkUtils()
    val baseUrl: String=AuthenticationUtils.getCoreBaseUrl(context,false)
    val url="$baseUrl/api//GeneralApi/GetLoginUserID/"
    // Sends the given token with no body; the hard cast means a reply that is not a String throws
    // ClassCastException, while a null reply is returned as null.
    return utiles.post(url,authToken,null, String::class.java,"GET",false,false,null) as String?
}

fun logOutAndCleanUp(context: Context):Boolean{
    return AuthenticationUtils.afterLogoutCleanup(context,false)
}

@Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, TimeoutException::class,
    ServerException::class, DeniedByServerException::class, ExpectationFailedException::class)
fun switchCompany(context: Context,companyGuid:String?):SignInResponseModel?{
    val signInWithTokenURL="/api//Account/SwitchCompany"
    val utiles=CoreNetworkUtils()
    // Unlike the other helpers, this one uses the host base URL, chosen by pinging the first
    // stored host URI, rather than the core base URL.
    val baseUrl = AuthenticationUtils.getHostBaseUrl(context,AuthenticationUtils.pingHost(SharedPrefs.getHostUri1(context)))
    val url="$baseUrl$signInWithTokenURL"
    // Built by string joining, so "abc" gives {"id":"abc"} and a null companyGuid gives
    // {"id":"null"}.
    val body="{\"id\":\""+companyGuid+"\"}"
    return utiles.post(url,context,body, SignInResponseModel::class.java,"POST",false,false,null) as SignInResponseModel?
}

@Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, TimeoutException::class,
    ServerException::class, DeniedByServerException::class, ExpectationFailedException::class)
fun LabelStore.fetchCustomLabels(context: Context): Unit? {
    val customLabelsURL="/api//ReadOnlySettings/CustomLabels"
    val utiles = CoreNetworkUtils()
    val housekeepingNumberURL = AuthenticationUtils.getCoreBaseUrl(context,false)
    val finalURL = housekeepingNumberURL + customLabelsURL

    // The safe cast turns a null or non-array reply into a null return with nothing inserted;
    // otherwise each label is passed to insert and then insertMask, and the result is Unit.
    return (utiles.post(finalURL,context,null,Array<CustomLabelModel>::class.java,"POST",false,false,null) as? Array<CustomLabelModel>)
        ?.forEach {
            this.insert(it)
            this.insertMask(it)
        }
}

@Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, TimeoutException::class,
    ServerException::class, DeniedByServerException::class, ExpectationFailedException::class)
fun fetchNotificationCount(context:Context,empId:String):JsonNode?{
    val utiles = CoreNetworkUtils()
    val baseUrl=AuthenticationUtils.getCoreBaseUrl(context,false)
    // empId goes straight into the id1 query parameter.
    val url="$baseUrl/api/Notification/GetUnreadEntityList?id1=$empId"
    val token=AuthenticationUtils.getAuthTokenIfAny(context)
    // No reply class is given, and only a JsonNode reply survives the safe cast; any other reply
    // becomes null.
    return utiles.post<Any>(url,token,null,null,"GET",true,false,null) as? JsonNode
}

@Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, TimeoutException::class,
    ServerException::class, DeniedByServerException::class, ExpectationFailedException::class)
fun fetchSecurity(context: Context): JsonNode? {
    return try {
        val utils = CoreNetworkUtils()
        val iamUserGroupURL = URLUtils.getBulkGetterURLFor(
            "com.jalvovex.core.authority.security",
            null,
            context,
            null
        )
        val userToken = AuthenticationUtils.getAuthTokenIfAny(context)

        // SecurityModel is passed as the reply class, but only a reply that is a JsonNode is
        // returned; any other type yields null.
        utils.post(
            iamUserGroupURL,
            userToken,
            null,
            SecurityModel::class.java,
            URLUtils.getHTTPMethod("com.jalvovex.core.authority.security"),
            true,
            false,
            null
        ) as? JsonNode
    } catch (e: Exception) {
        // Any failure, including the declared exception types, is printed and turned into a null
        // result.
        e.printStackTrace()
        null
    }
}

@Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, TimeoutException::class,
    ServerException::class, DeniedByServerException::class, ExpectationFailedException::class)
fun DashboardViewModel.fetchSubscriptions(context:Context) {
    try {
        val utiles=CoreNetworkUtils()
        val baseUrl=AuthenticationUtils.getCoreBaseUrl(context,false)
        val url="$baseUrl/api//GeneralApi/GetLoggedInUserPackages/"
        (utiles.post<Any>(url,context,null,null,"GET",false,true,null)
                as String).let {
                // Reached only when post returned a String; a null or other reply fails the hard
                // cast, and the catch skips storing, so the saved subscription stays unchanged.
                SharedPrefs.setSubscription(it,context)}

    }catch (e:Exception)
    {
        // The function returns nothing, so the caller cannot tell a failed fetch from a successful
        // one.
        e.printStackTrace()
    }
}
