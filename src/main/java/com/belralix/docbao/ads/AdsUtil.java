/*
 * Shared constants naming the AdMob app ID and the interstitial ad unit ID.
 */
package com.belralix.docbao.ads;

public class AdsUtil {
	  public static final String APP_ID = "YOUR_ADMOB_APP_ID";
	  public static final String ADS_FULL_UNIT =
	      "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	}
