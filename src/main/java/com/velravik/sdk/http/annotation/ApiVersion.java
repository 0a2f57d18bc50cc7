/*
 * Runtime-visible class annotation naming the CMS API version a type targets, with an enum that
 * maps each version to a small integer and back.
 */
package com.velravik.sdk.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiVersion {

	/**
	 * Leaving the value out gives DEFAULT, which is version 0.
	 */
	Version value() default Version.DEFAULT;
	
	enum Version {
		DEFAULT(0),
		CMS_V2(1),
		CMS_V3(2),
		CMS_V4(3),
		CMS_V5(4);
		
		private int version;
		
		private Version(int version) {
			this.version = version;
		}
		
		/**
		 * Looks up a version by its integer, so getVersion(2) returns CMS_V3; any value outside 0
		 * to 4 throws IllegalArgumentException.
		 */
		public static Version getVersion(int version) {
			if(DEFAULT.version == version) {
				return DEFAULT;
			} else if(CMS_V2.version == version) {
				return CMS_V2;
			} else if(CMS_V3.version == version) {
				return CMS_V3;
			} else if(CMS_V4.version == version) {
				return CMS_V4;
			} else if(CMS_V5.version == version) {
				return CMS_V5;
			} else {
				throw new IllegalArgumentException("Illegal version value!");
			}
		}
	}
	
}
