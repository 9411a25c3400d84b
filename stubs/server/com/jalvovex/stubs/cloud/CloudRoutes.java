// Stand-in routing for the outside cloud storage services (test host only): the app's https calls to their hosts go to
// CloudStandIn on 127.0.0.1, so the app's addresses stay as written and nothing leaves the machine.
package com.jalvovex.stubs.cloud;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Installs, once per JVM (java.net.URL takes one handler factory), an https handler that sends calls to the cloud
 * storage hosts to the running CloudStandIn as plain http ({@code http://127.0.0.1:<port>/<host><path>}); calls to
 * every other host keep the JDK's own https handler. With no stand-in running, a cloud call is refused.
 */
public final class CloudRoutes {
    /** JVM-wide, as the factory is: the address of the running stand-in (unset when none runs). */
    static final String TARGET = "jalvovex.cloud.standin";
    /** The storage hosts the app's documents code names (S3 and its Cognito sign-in are under amazonaws.com). */
    private static final String[] HOSTS = {"content.dropboxapi.com", "api.dropboxapi.com", "upload.box.com", "api.box.com",
            "www.googleapis.com", "graph.microsoft.com", "amazonaws.com"};

    private CloudRoutes() {
    }

    public static synchronized void install() {
        if (System.getProperty(TARGET + ".installed") != null) return;
        final URL plain;
        try {
            plain = new URL("https://localhost/"); // made before the factory: carries the JDK's https handler
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                return open(plain, u, null);
            }

            @Override
            protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                return open(plain, u, p);
            }
        });
        System.setProperty(TARGET + ".installed", "true");
    }

    private static URLConnection open(URL plain, URL u, Proxy p) throws IOException {
        for (String host : HOSTS) {
            if (u.getHost().equals(host) || u.getHost().endsWith("." + host)) {
                String target = System.getProperty(TARGET);
                if (target == null) throw new ConnectException("no cloud storage stand-in is running");
                return new URL(target + "/" + u.getHost() + u.getFile()).openConnection();
            }
        }
        URL same = new URL(plain, u.toString());
        return p == null ? same.openConnection() : same.openConnection(p);
    }
}
