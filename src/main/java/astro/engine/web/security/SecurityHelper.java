package astro.engine.web.security;

import java.net.InetAddress;
import java.net.Inet4Address;
import java.net.NetworkInterface;
import java.util.Collections;

public abstract class SecurityHelper {
	
	/**
	 * The device's first non-loopback IPv4 address, or an empty string when there is
	 * none.
	 */
	public static String getIpAddress() {
		try {
			for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address)
						return address.getHostAddress();
				}
			}
		}
		catch (Exception ex) {
			// No readable interfaces gives the empty address below.
		}
		return "";
	}
}
