/*
 * Scans the network interfaces in the order the platform lists them and returns the host address
 * of the first IPv4 address it meets, so the winner depends on that order rather than on the
 * interface type.
 */
package com.garvotec.eggplant.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public class IPAddressUtils {
    /**
     * The device's own IPv4 address on the first interface that is up and not loopback (Wi-Fi or
     * mobile), or "" when it has none.
     */
    public static String getIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // A null enumeration ends the search early with the same empty result as finding
            // nothing.
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Also skips loopback addresses in case a non-loopback interface carries one.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException from any interface ends the whole scan, so later interfaces are
            // not tried and the result is "".
            e.printStackTrace();
        }
        return "";
    }
}
