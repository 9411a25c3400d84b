/*
 * Sends JSON API requests and turns each response into a mapped object, a JSON tree, a string,
 * null or a typed exception. post builds an instrumented connection with token, client-IP,
 * time-zone, app and correlation headers, and writes the body for PUT and POST. It then switches
 * on the status code. On a 200, any Authorization response header is passed to
 * AuthenticationObserver through updateAuthenticationCode. Error statuses read their body through
 * errorStreamOf and parse it into a ServerException. responseDate, xNotificationModels and
 * xBQEAPIMessage change only in the branches that set them, so callers must read them right after
 * post returns.
 */
package com.jalvovex.core.poseidon.http;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.media.DeniedByServerException;
import android.os.Build;

import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.NetworkUtils;
import com.jalvovex.core.model.XNotificationModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.observers.AuthenticationObserver;
import com.jalvovex.core.ui.observers.CoreExceptionObserver;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Utility class for communication with API 
 */
  
public class CoreNetworkUtils {
    /**
     * Replaced only when a 200 mapped response carries an X-APINotification header. Otherwise it
     * keeps the list from an earlier call.
     */
    public List<XNotificationModel> xNotificationModels = new ArrayList<>();
    /**
     * Written only on a 204 that has an X-BQEAPIMessage header. Any other outcome leaves the
     * earlier message in place.
     */
    public String xBQEAPIMessage = "";
    public static String CORE_SUCCESS_MESSAGE_STRING = "Record(s) saved successfully.";
    /**
     * Server Date of the latest response that produced a status code, in UTC.
     */
    private DateTime responseDate;
  
    /**
     *                Sends a request and maps the response
     *
     * @param urlStr                 String to call
     * @param _auth                  String to authenticate, or Context to read the auth token from
     * @param _content               String to send with POST or PUT
     * @param clazz                  Class type of the expected response
     * @param _method                POST, PUT, GET or DELETE
     * @param rootNode               Enable getting the mapped object entire tree
     * @param processInputStreamAsString that we want be processes not as entity (Object mapper) but string builder
     * @return Object mapped
     */
    public <T> T post(String urlStr, Object _auth, String _content, Class<T> clazz, String _method, boolean rootNode, Boolean processInputStreamAsString, Map<String, String> mapFileRelApi) throws IOGeneralException, UnauthorizedException, NotFound404Exception, TimeoutException, ServerException, DeniedByServerException, ExpectationFailedException {

        HttpURLConnection conn = null;
        OutputStream out = null;
        String _TokenId = "";
        URL url = null;
        int status = 0;
        String _auth_string = "";
        // With a Context, the Basic credential comes from AuthenticationUtils. TokenID comes from
        // the token_id user data of the first account of type sync.core, and is sent empty if no
        // such account exists. A String _auth is used directly and leaves TokenID empty.
        if ((_auth != null) && (_auth instanceof Context)) {
            Context context = (Context) _auth;
            _auth_string = AuthenticationUtils.INSTANCE.getAuthTokenIfAny(context);
            AccountManager mAccountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            Account[] accounts = mAccountManager.getAccountsByType("sync.core");
            _TokenId = (accounts.length != 0) ? mAccountManager.getUserData(accounts[0], "token_id") : "";
        } else if (_auth != null) {
            _auth_string = (String) _auth;
        }

        BufferedReader reader = null;
        ObjectMapper mapper = new ObjectMapper();
        System.setProperty("http.keepAlive", "false");
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            throw new IOGeneralException(e1.getMessage());
        }

        try {
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod(_method);
        } catch (ProtocolException e1) {
            e1.printStackTrace();
            throw new IOGeneralException(e1.getMessage());
        } catch (IOException e1) {
            e1.printStackTrace();
            throw new IOGeneralException(e1.getMessage());
        }

        conn.setRequestProperty("TokenID", _TokenId);
        conn.setRequestProperty("ClientIP", NetworkUtils.INSTANCE.getIPAddress(true));
        // Integer division truncates, so an offset of 19800000 ms becomes "330". A negative offset
        // keeps its sign.
        conn.setRequestProperty("X-Time-ZoneOffSet", String.valueOf(DateUtils.getTimeOffset() / 1000 / 60));//return time zone offset in millis / 1000 (sec) / 60 (min)
        conn.setRequestProperty("User-Agent", Build.MANUFACTURER + " - " + Build.MODEL);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("APPID", "BQECORE-Android-V1");
        // A new random UUID for every call, so no two requests carry the same correlation id.
        conn.setRequestProperty("X-Correlation-ID", UUID.randomUUID().toString());

        conn.setRequestProperty("charset", "UTF-8");
        if (_auth_string != null) {
            conn.setRequestProperty("Authorization", "Basic " + _auth_string);
        }
        conn.setConnectTimeout(20000);//20 seconds
        conn.setReadTimeout(100000);//100 seconds
        System.setProperty("http.keepAlive", "false");


        //only if method is PUT or POST then do writting
        if (_method.equalsIgnoreCase("PUT") || _method.equalsIgnoreCase("POST")) {
            conn.setDoOutput(true);
            byte[] bt = null;

            // The length is the byte count of the default-charset encoding. With a null or empty
            // body the stream is opened, but nothing is written and it is not closed here.
            if (_content != null && !_content.equalsIgnoreCase("")) {
                bt = _content.getBytes();
                conn.setFixedLengthStreamingMode(bt.length);
            }
            try {
                out = conn.getOutputStream();
            } catch (IOException io) {
                // A ConnectException, meaning no connection could be made, gets a message asking
                // the user to check connectivity. Other failures keep their own message.
                if (io instanceof ConnectException) {
                    io.printStackTrace();
                    throw new IOGeneralException("Unable to connect. Please check your internet connection.");
                }
                io.printStackTrace();
                throw new IOGeneralException(io.getMessage());
            }

            if (_content != null && !_content.equalsIgnoreCase("")) {
                try {
                    out.write(bt);
                    out.close();
                } catch (IOException io) {
                    io.printStackTrace();
                    throw new IOGeneralException(io.getMessage());
                }
            }
        }

        try {
            // The request actually goes out here. Read timeouts become TimeoutException and
            // connect failures get the connectivity message. Any other I/O error is reported only
            // as "no response".
            status = conn.getResponseCode();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw new TimeoutException(e.getMessage() == null ? e.toString() : e.getMessage());
        } catch (IOException io) {
            if (io instanceof ConnectException) {
                io.printStackTrace();
                throw new IOGeneralException("Unable to connect. Please check your internet connection.");
            }
            io.printStackTrace();
            throw new IOGeneralException("no response");
        }

        responseDate = new DateTime(conn.getDate()).withZone(DateTimeZone.UTC);

        switch (status) {
            case 200:
                // A 200 first hands any non-empty Authorization response header to
                // AuthenticationObserver, before the body is read.
                updateAuthenticationCode(conn);
                try {
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                } catch (IOException io) {
                    io.printStackTrace();
                    throw new IOGeneralException(io.getMessage());
                }

                // rootNode takes priority over processInputStreamAsString, and the body is
                // returned as a JsonNode. A JSON null literal becomes Java null. T must be a
                // JsonNode type, or the unchecked cast fails where the caller assigns the result.
                if (rootNode) {
                    try {
                        JsonNode rootNodeTmp = mapper.readTree(reader);
                        if (rootNodeTmp.isNull()) {
                            return null;
                        }
                        return (T) rootNodeTmp;
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new IOGeneralException(e.getMessage());
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                } else if (processInputStreamAsString) {   //read as String
                    // processInputStreamAsString is a Boolean that gets unboxed, so passing null
                    // throws NullPointerException when rootNode is false. Each line gets "\n"
                    // appended, so a body "a\r\nb" comes back as "a\nb\n".
                    StringBuilder stringBuilder = new StringBuilder();
                    String t;
                    try {
                        while ((t = reader.readLine()) != null) {
                            stringBuilder.append(t + "\n");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new IOGeneralException(e.getMessage());
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                    return (T) stringBuilder.toString();
                } else {
                    try {
                        // The body is mapped to clazz. If X-APINotification is present, it is
                        // parsed as a JSON array of XNotificationModel and stored. A parse failure
                        // in either the body or the header becomes IOGeneralException.
                        Object tro = mapper.readValue(reader, clazz);
                        String xWarning = conn.getHeaderField("X-APINotification");
                        if (xWarning != null) {
                            xNotificationModels = Arrays.asList(new ObjectMapper().readValue(xWarning, XNotificationModel[].class));
                        }
                        return (T) tro;
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new IOGeneralException(e.getMessage());
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                }
            case 204:
                conn.disconnect();
                if (conn.getHeaderField("X-BQEAPIMessage") != null) {
                    xBQEAPIMessage = conn.getHeaderField("X-BQEAPIMessage");
                }
                return null; //OK - no content
            case 400:
            case 302:
                // 400 and 302 share the handler used for 406, 412 and 417, so all of them end as
                // ExpectationFailedException with the server's message. The cast never executes,
                // because the handler never returns normally.
                return (T) logoutExceptionHandler(conn, mapper);
            case 401:
                // A 401 from the GetLoginUserID endpoint is reported as "Invalid Token" and leaves
                // the stored auth alone. Every other 401 goes on to clear it.
                if (urlStr.contains("/api//GeneralApi/GetLoginUserID/")) {
                    conn.disconnect();
                    throw new IOGeneralException("Invalid Token");
                }
                reader = new BufferedReader(new InputStreamReader(errorStreamOf(conn)));
                try {
                    // The stored auth is cleared with an empty string only if the error body
                    // parsed. A missing or unparsable body becomes IOGeneralException and leaves
                    // the auth untouched.
                    ServerException se = mapper.readValue(reader, ServerException.class);
                    AuthenticationObserver.getInstance().updateAuth("");
                    throw new UnauthorizedException(se.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IOGeneralException(e.getMessage());
                } finally {
                    conn.disconnect();
                }
            case 409:
                reader = new BufferedReader(new InputStreamReader(errorStreamOf(conn)));
                try {
                    ServerException se = mapper.readValue(reader, ServerException.class);
                    throw se;
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IOGeneralException(e.getMessage());
                } finally {
                    conn.disconnect();
            }
            case 426:
                // The placeholder exception is replaced by the parsed body before
                // CoreExceptionObserver is called, so the observer hears about a 426 only when its
                // body parsed.
                ServerException se = new ServerException("Database Upgrade");
                reader = new BufferedReader(new InputStreamReader(errorStreamOf(conn)));
                try {
                    se = mapper.readValue(reader, ServerException.class);
                    CoreExceptionObserver.getInstance()._Http_426_DatabaseUpgrade(se);
                    throw se;
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IOGeneralException(e.getMessage());
                } finally {
                    conn.disconnect();
                }
            case 403:
                // 403 becomes the platform's DeniedByServerException carrying the server's
                // message. It reuses se, which was declared in the 426 case and is in scope for
                // the rest of the switch.
                reader = new BufferedReader(new InputStreamReader(errorStreamOf(conn)));
                try {
                    se = mapper.readValue(reader, ServerException.class);
                    throw new DeniedByServerException(se.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IOGeneralException(e.getMessage());
                } finally {
                    conn.disconnect();
                }
            case 406:
            case 412:
            case 417: //Expectation failed
            {
                return (T) logoutExceptionHandler(conn, mapper);
            }
            case 500:
                reader = new BufferedReader(new InputStreamReader(errorStreamOf(conn)));
                try {
                    se = mapper.readValue(reader, ServerException.class);
                    throw se;
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IOGeneralException(e.getMessage());
                } finally {
                    conn.disconnect();
                }
            // A 301 body is read from the normal input stream, not the error stream, and is thrown
            // as a ServerException.
            case 301:
                try {
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                } catch (IOException io) {
                    io.printStackTrace();
                    throw new IOGeneralException(io.getMessage());
                }
                try {
                    se = mapper.readValue(reader, ServerException.class);
                    throw se;
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IOGeneralException(e.getMessage());
                } finally {
                    conn.disconnect();
                }
            case 306:
                // 306 is reported to CoreExceptionObserver and post returns null instead of
                // throwing, so callers get the same result as for a 204.
                DeniedByServerException dbs = new DeniedByServerException("User not linked.");
                CoreExceptionObserver.getInstance()._Http_306_Unused(dbs);
                return null;
            default:
                //not sure, but just let's throw a regular exception
                InputStream errorStream = conn.getErrorStream();
                if (errorStream == null) {
                    conn.disconnect();
                    throw new IOGeneralException("Unexpected response status " + status);
                }
                reader = new BufferedReader(new InputStreamReader(errorStream));
                try {
                    se = mapper.readValue(reader, ServerException.class);
                    throw se;
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IOGeneralException(e.getMessage());
                } finally {
                    conn.disconnect();
                }

        }
    }

    /**
     * Never returns normally. The parsed error message is wrapped in ExpectationFailedException,
     * or a missing or unparsable body becomes IOGeneralException, and the connection is
     * disconnected either way. The Object return type only lets callers write return inside the
     * switch.
     */
    private Object logoutExceptionHandler(HttpURLConnection conn, ObjectMapper mapper) throws ExpectationFailedException, IOGeneralException {
        BufferedReader reader;
        reader = new BufferedReader(new InputStreamReader(errorStreamOf(conn)));
        try {
            ServerException se = mapper.readValue(reader, ServerException.class);
            throw new ExpectationFailedException(se.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOGeneralException(e.getMessage());
        } finally {
            conn.disconnect();
        }
    }

    /**
     * A reply without a body has no error stream; it is read as empty.
     */
    private InputStream errorStreamOf(HttpURLConnection conn) {
        InputStream errorStream = conn.getErrorStream();
        // The empty stream makes the JSON parse fail, so callers report IOGeneralException.
        // Passing null would instead make the InputStreamReader constructor throw
        // NullPointerException.
        return errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0]);
    }

    /**
     * Called only for 200 responses. A missing or empty Authorization header leaves the stored
     * auth as it was.
     */
    private void updateAuthenticationCode(HttpURLConnection conn) {
        // The value passed on is the header's value itself, so a header "abc" arrives as "abc".
        if (conn.getHeaderField("Authorization") != null && !conn.getHeaderField("Authorization").equalsIgnoreCase("")) {
            AuthenticationObserver.getInstance().updateAuth(conn.getHeaderField("Authorization"));
        } else {
            conn.getHeaderFields().get("Authorization");
        }
    }

    /**
     * Null until a call to post has received a status code.
     */
    public DateTime getResponseDate() {
        return responseDate;
    }
}
