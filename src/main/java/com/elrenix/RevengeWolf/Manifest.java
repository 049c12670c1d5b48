package com.elrenix.RevengeWolf;

/**
 * Public class for the permissions.
 */
public final class Manifest {

	/**
	 * Permission names.
	 */
	public static final class permission {
		/**
		 * The permission used to send push messages.
		 */
		public static final String SEND = "com.gminute.push.permission.SEND";
	}
}
