/*
 * Exposes a custom permission name as a constant under Manifest.permission.
 */
package com.elvatra.mobilepay;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.wellazo.permission.JPUSH_MESSAGE";
	}
}
