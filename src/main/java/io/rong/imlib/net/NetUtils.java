package io.rong.imlib.net;

import java.net.InetAddress;

/** Address look-ups for the statistics lines. */
public class NetUtils {

    /** The IP address of the host, or "" when it cannot be resolved. */
    public static String getHostIp(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            // Every failure, not only an unknown host, gives an empty string.
            return "";
        }
    }
}
