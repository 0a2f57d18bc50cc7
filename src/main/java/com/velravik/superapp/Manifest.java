/*
 * Holds two permission-name string constants in a nested class for reference by field.
 */
package com.velravik.superapp;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.example.video.permission.C2D_MESSAGE";
		public static final String MIPUSH_RECEIVE = "com.example.video.systempermission.MIPUSH_RECEIVE";
	}
}
