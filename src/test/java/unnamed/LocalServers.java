/*
 * Test and start helper: a local HTTP server on port 80 that answers for the hosts the app's code
 * names (mapped to this machine by src/test/resources/hosts): the playlist server, and the
 * feedback relay over HTTPS.
 */
package unnamed;

import java.io.IOException;
import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.Headers;

final class LocalServers {
    static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-name=\"CCTV-1\" group-title=\"央视\",CCTV-1\nhttp://server.example/live/cctv1-a.m3u8\n"
            + "#EXTINF:-1 tvg-name=\"CCTV-1\" group-title=\"央视\",CCTV-1\nhttp://server.example/live/cctv1-b.m3u8\n"
            + "#EXTINF:-1 tvg-name=\"湖南卫视\" group-title=\"卫视\",湖南卫视\nhttp://server.example/live/hunan.m3u8\n";

    /** Paths to bodies (text, or bytes); anything else is a 404. */
    static MockWebServer start(java.util.Map<String, ?> bodies) throws IOException {
        MockWebServer server = serve(bodies);
        server.start(80);
        return server;
    }

    private static MockWebServer serve(java.util.Map<String, ?> bodies) {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Object body = bodies.get(request.getUrl().encodedPath().replace("//", "/"));
                if (body instanceof byte[]) return new MockResponse.Builder().code(200).body(new okio.Buffer().write((byte[]) body)).build();
                return body == null ? new MockResponse(404, Headers.of(), "") : new MockResponse(200, Headers.of(), (String) body);
            }
        });
        return server;
    }

    /** [bodies], where a request for [path] waits until [answer] opens. */
    static java.util.Map<String, String> holding(java.util.Map<String, String> bodies, String path, java.util.concurrent.CountDownLatch answer) {
        return new java.util.HashMap<>(bodies) {
            @Override
            public String get(Object requested) {
                try {
                    if (requested.equals(path)) answer.await();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                return super.get(requested);
            }
        };
    }

    /** The feedback relay: HTTPS on port 443 with relay.p12's certificate, which the run trusts. */
    static MockWebServer startRelay(java.util.Map<String, ?> bodies) throws Exception {
        java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = LocalServers.class.getResourceAsStream("/relay.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        javax.net.ssl.KeyManagerFactory keyManagers = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        MockWebServer server = serve(bodies);
        server.useHttps(tls.getSocketFactory());
        server.start(443);
        return server;
    }
}
