/*
 * Builds a lookup from IronSource.AD_UNIT ordinals to case numbers 1–5. Any constant not listed
 * maps to 0.
 */
package app.ironsource;

import com.ironsource.mediationsdk.IronSource;

public abstract class IronSourceAdUnitMap {
    // Maps each IronSource ad unit ordinal to its switch case index.
    public static final int[] adUnitCases;

    static {
        int[] adUnitMap = new int[IronSource.AD_UNIT.values().length];
        // Each entry has its own catch, so a constant missing from the SDK at runtime leaves only
        // that entry at 0.
        try {
            adUnitMap[IronSource.AD_UNIT.REWARDED_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            adUnitMap[IronSource.AD_UNIT.INTERSTITIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            adUnitMap[IronSource.AD_UNIT.BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            adUnitMap[IronSource.AD_UNIT.OFFERWALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            adUnitMap[IronSource.AD_UNIT.NATIVE_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        adUnitCases = adUnitMap;
    }
}
