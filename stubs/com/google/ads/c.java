// Stand-in for the ad network SDK's ad request (ad services are not rebuilt here).
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

/** An ad request; it keeps the ids of the devices that get test ads. */
public final class c {
	/** The id that stands for the emulator. */
	public static String a = "TEST_EMULATOR";

	final Set<String> testDevices = new HashSet<>();

	public final void b(String deviceId) {
		testDevices.add(deviceId);
	}
}
