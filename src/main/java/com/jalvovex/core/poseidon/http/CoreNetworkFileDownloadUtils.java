/*
 * Performs one HTTP request and streams a 200 response body into a file: either the caller's
 * overwriteFile or a new temp file in the app cache directory. downloadFile resolves the
 * credential and opens a connection instrumented by Firebase Performance. It chooses headers by
 * whether an overwrite target was given, writes a body only for PUT and POST, and then maps the
 * status code. A 200 gives the file, 204 gives null, and 401, 404, 500 and every other status
 * become typed exceptions. responseDate and fileType are instance fields that later calls
 * overwrite, so read fileType right after the call that set it.
 */
package com.jalvovex.core.poseidon.http;

import android.content.Context;
import android.os.Build;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CoreNetworkFileDownloadUtils {

    public static final String REPORT_FILE_SUFFIX = "com.jalvovex.core.poseidon.http.REPORT_FILE_SUFFIX";
    /**
     * Server date of the latest response, in UTC. It is set as soon as a status code arrives, so
     * it is updated even when the call then throws.
     */
    private DateTime responseDate;
    /**
     * Content type of the last 200 response. Any other status leaves the earlier value in place,
     * which starts as empty.
     */
    public String fileType = "";

    /**
     * Downloads the response of the request into a file
     *
     * @return the downloaded file, or null when there is no content
     */
    public File downloadFile(Enums.ThirdPartySettings thirdPartySettings, Context mContext, String urlStr, Object _auth, String _content, String _method, String _ContentType, String new_file_extension, String file_Beggining_name, File overwriteFile, String boxFileID) throws IOGeneralException, UnauthorizedException, NotFound404Exception, TimeoutException, ServerException {

        HttpURLConnection conn = null;
        FileOutputStream fileOutput = null;
        InputStream inputStream = null;
        File tempFile = null;
        OutputStream out = null;
        URL url = null;
        int status = 0;
        String _auth_string = "";
        // _auth may be a Context, in which case the stored auth token is looked up, or a String,
        // which is used as is. Any other non-null type fails with ClassCastException at the cast,
        // and null leaves the credential empty.
        if ((_auth != null) && (_auth instanceof Context)) {
            Context context = (Context) _auth;
            _auth_string = AuthenticationUtils.INSTANCE.getAuthTokenIfAny(context);
        } else if (_auth != null) {
            _auth_string = (String) _auth;
        }

        BufferedReader reader = null;
        ObjectMapper mapper = new ObjectMapper();
        // Sets a JVM-wide system property that turns off HTTP keep-alive, so it affects every
        // connection in the process, not just this one.
        System.setProperty("http.keepAlive", "false");
        try {
            url = new URL(urlStr);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            throw new IOGeneralException(e1.getMessage());
        }

        try {
            // setRequestMethod throws ProtocolException for a verb the connection does not
            // support. Like every other setup failure, it is rethrown as IOGeneralException.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            conn.setRequestMethod(_method);
        } catch (ProtocolException e1) {
            e1.printStackTrace();
            throw new IOGeneralException(e1.getMessage());
        } catch (IOException e1) {
            e1.printStackTrace();
            throw new IOGeneralException(e1.getMessage());
        }

        // A non-null overwriteFile selects the cloud-storage headers: a Bearer token, plus either
        // an Accept header for OneDrive or Dropbox-API-Arg carrying boxFileID for Dropbox and
        // every other setting. No timeouts are set on this path, so the connection's defaults
        // apply.
        if (overwriteFile != null) {
            if (thirdPartySettings == Enums.ThirdPartySettings.OneDrive) {
                conn.setRequestProperty("Authorization", "Bearer " + _auth_string);
                conn.setRequestProperty("Accept", "application/json");
            } else if (thirdPartySettings == Enums.ThirdPartySettings.Dropbox) {
                conn.setRequestProperty("Authorization", "Bearer " + _auth_string);
                conn.setRequestProperty("Dropbox-API-Arg", boxFileID);
            } else {
                conn.setRequestProperty("Authorization", "Bearer " + _auth_string);
                conn.setRequestProperty("Dropbox-API-Arg", boxFileID);
            }
        } else {
            // The credential goes after the Basic scheme exactly as received; nothing here encodes
            // it. An empty credential still produces the header.
            if (_auth_string != null) {
                conn.setRequestProperty("Authorization", "Basic " + _auth_string);
            }
            conn.setRequestProperty("User-Agent", Build.MANUFACTURER + " - " + Build.MODEL);
            conn.setRequestProperty("Content-Type", _ContentType);
            conn.setRequestProperty("charset", "UTF-8");
            conn.setConnectTimeout(20000);//20 seconds
            conn.setReadTimeout(100000);//100 seconds
            System.setProperty("http.keepAlive", "false");
        }

        //only if method is PUT or POST write output
        if (_method.equalsIgnoreCase("PUT") || _method.equalsIgnoreCase("POST")) {
            // setDoOutput must be true before getOutputStream, or the connection refuses to supply
            // a body stream.
            conn.setDoOutput(true);
            byte[] bt = null;

            // Fixed-length mode sends the body without buffering it. The length is the byte count
            // in the platform default charset, so "{}" gives 2. A null or empty body skips this,
            // but the output stream is still opened below.
            if (_content != null && !_content.equalsIgnoreCase("")) {
                bt = _content.getBytes();
                conn.setFixedLengthStreamingMode(bt.length);
            }

            try {
                out = conn.getOutputStream();
            } catch (IOException io) {
                io.printStackTrace();
                throw new IOGeneralException(io.getMessage());
            }

            if (_content != null && !_content.equalsIgnoreCase("")) {
                try {
                    out.write(bt);
                } catch (IOException io) {
                    io.printStackTrace();
                    throw new IOGeneralException(io.getMessage());
                }
            }
        }

        try {
            // getResponseCode sends the request and blocks until the status line arrives. A read
            // timeout therefore appears here as SocketTimeoutException and becomes
            // TimeoutException, with toString used when the message is null.
            status = conn.getResponseCode();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            throw new TimeoutException(e.getMessage() == null ? e.toString() : e.getMessage());
        } catch (IOException io) {
            io.printStackTrace();
            throw new IOGeneralException(io.getMessage() == null ? io.toString() : io.getMessage());
        }

        // getDate returns 0 when the response has no Date header, which gives the epoch in UTC.
        responseDate = new DateTime(conn.getDate()).withZone(DateTimeZone.UTC);

        switch (status) {
            case 200:
                fileType = conn.getContentType();

                try {
                    conn.getContentLength();
                    inputStream = conn.getInputStream();

                    // The caller's file is truncated and rewritten. Otherwise createTempFile makes
                    // a uniquely named file from the prefix and extension. A prefix shorter than
                    // three characters throws IllegalArgumentException, which this catch does not
                    // handle.
                    if (overwriteFile != null) {
                        tempFile = overwriteFile;
                    } else {
                        tempFile = File.createTempFile(file_Beggining_name, new_file_extension, mContext.getCacheDir());
                    }


                    fileOutput = new FileOutputStream(tempFile);

                    // Copies in 1024-byte chunks until read returns -1. Only len bytes of each
                    // chunk are written, because the last read usually fills the buffer only
                    // partly.
                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutput.write(buffer, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IOGeneralException(e.getMessage());
                } finally {
                    // Both streams are closed on success and on failure. An error while closing is
                    // only printed, so the file is still returned.
                    try {
                        if (fileOutput != null) {
                            fileOutput.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                }
                return tempFile;
            case 204:
                conn.disconnect();
                return null; //OK - no content
            // Every 401 is reported as an expired token, whatever the body says.
            case 401:
                conn.disconnect();
                throw new UnauthorizedException("Auth Token Expired!");
            case 404:
                conn.disconnect();
                throw new NotFound404Exception("404 - URL not found");
            case 500:
                // A 500 body is parsed as JSON into a ServerException, which is thrown as is. A
                // missing body, or JSON that does not parse, becomes IOGeneralException instead.
                inputStream = conn.getErrorStream();
                if (inputStream == null) {
                    conn.disconnect();
                    throw new IOGeneralException("HTTP response code: " + status);
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    ServerException se = mapper.readValue(reader, ServerException.class);
                    throw se;
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new IOGeneralException(e.getMessage());
                } finally {
                    conn.disconnect();
                }
            default:
                //not sure, but just let's throw a regular exception
                conn.disconnect();
                throw new IOGeneralException("HTTP response code: " + status);
        }

    }
}
