/*
 * Stand-in for the AdMob ad request (see AdView in this folder): it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
