package io.rong.imlib.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens the HTTP connections of the upload requests. */
public class HttpUtils {

    /**
     * Only http and https URLs yield an HttpURLConnection; any other scheme fails the cast.
     */
    public static HttpURLConnection createConnection(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
