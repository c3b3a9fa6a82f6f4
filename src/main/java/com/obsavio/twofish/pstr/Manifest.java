/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.obsavio.twofish.pstr;

public final class Manifest {

	public static final class permission {

		public static final String C2D_MESSAGE = "com.obsavio.twofish.pstr.permission.C2D_MESSAGE";
	}
}
