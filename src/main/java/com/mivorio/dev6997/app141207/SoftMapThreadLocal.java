/*
 * Gives each thread, on its first get, a SoftReference to a new empty HashMap.
 */
package com.mivorio.dev6997.app141207;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {

	@Override
	final protected Object initialValue() {
		return new SoftReference(new HashMap());
	}
}
