/*
 * Parses a JSON ad configuration into unit lists and options for interstitial, banner, native and
 * app-open ads, then initializes the AppLovin, Audience Network and IronSource SDKs and sets
 * Google Mobile Ads test devices. It keeps one state object per ad format in static fields. Banner
 * and native states are built here only while their field is null, and the interstitial and
 * app-open setups are posted only while theirs is null. The show methods depend on initAds having
 * run: showInterstitial returns without a state, and showBanner and showNative store the request
 * in static pending fields whenever nothing can be shown yet.
 */
package app.dorvoto;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.media3.common.util.b;
import androidx.media3.datasource.cache.a_2;

import app.core.MultiPurposeHolder;
import app.photos.schema.BannerState;

import appopen.AppOpenState;
import appopen.AppOpenUnit;

import banner.AdListener;
import banner.BannerConfig;
import banner.BannerOptions;
import banner.BannerUnit;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.z_2;
import com.ironsource.mediationsdk.IronSource;

import interstitial.InterstitialAd;
import interstitial.InterstitialConfig;
import interstitial.InterstitialState;
import interstitial.InterstitialUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nativead.NativeAdItem;
import nativead.NativeListener;
import nativead.NativeOptions;
import nativead.NativeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdInitializer {
    public static InterstitialState interstitialState;
    public static BannerState bannerState;
    public static AppOpenState appOpenState;
    public static MultiPurposeHolder nativeState;
    /**
     * When false, initAds still parses the config but sets up no SDK or state, showBanner and
     * showNative call onAdsDisabled, and showInterstitial returns.
     */
    public static boolean adsEnabled = true;
    /**
     * True until initAds first runs; initAds copies it before clearing it, so only the first call
     * sees true.
     */
    public static boolean firstLaunch = true;
    public static NativeListener nativeListener;
    public static AdListener pendingBannerListener;
    public static Activity activity;
    /**
     * Applied by initAds only on its first call and only when non-empty; ids added later are not
     * applied by initAds.
     */
    public static List testDeviceIds = new ArrayList();
    /**
     * With nativeListener and nativePosition, records only the latest native request that could
     * not be rendered, because showNative resets all three first.
     */
    public static LinearLayout pendingNativeContainer;
    /**
     * With pendingBannerListener, records only the latest banner request that could not be shown,
     * because showBanner clears both first.
     */
    public static LinearLayout pendingBannerContainer;
    public static boolean loadPending;
    public static int nativePosition;
    public static boolean reloadFlag;
    public static boolean pendingFlag;
    public static boolean forceFlag;
    /**
     * Set once album_activity has counted the session in the "dorvoto" preferences.
     */
    public static boolean isSessionStarted;

    /**
     * Each top-level section of adConfig is parsed in its own try block, so one bad section leaves
     * the others intact. Parsing always runs, but the SDK and state setup after it is skipped when
     * adsEnabled is false.
     */
    public static void initAds(Activity context, String adConfig) {
        // Captured before clearing firstLaunch so the test-device step further down can still tell
        // whether this is the first call.
        boolean wasFirstLaunch = firstLaunch;
        firstLaunch = false;
        activity = context;

        String ironAppId = null;
        ArrayList<InterstitialUnit> interstitialUnits = new ArrayList<>();
        ArrayList<BannerUnit> bannerUnits = new ArrayList<>();
        ArrayList<NativeUnit> nativeUnits = new ArrayList<>();
        ArrayList<AppOpenUnit> appOpenUnits = new ArrayList();
        // These defaults remain when the interstitial section or one of its keys is absent.
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitialConfig.adFormatCap = -1;
        interstitialConfig.showForward = true;
        interstitialConfig.showBackPress = true;
        interstitialConfig.loadSideBySide = true;
        BannerOptions bannerOptions = new BannerOptions();
        bannerOptions.reinflateOnResume = true;
        NativeOptions nativeOptions = new NativeOptions();
        nativeOptions.reloadOnInflate = true;
        nativeOptions.reinflateOnResume = true;
        z_2 appOpenConfig = new z_2();
        appOpenConfig.c = true;

        // Only the JSONObject constructor reaches the outer catch, since every section catches its
        // own exceptions. Invalid JSON leaves every unit list empty and every option at its
        // default.
        try {
            JSONObject json = new JSONObject(adConfig);
            // A missing iron_appid leaves ironAppId null, and that value is still passed to
            // IronSource.init.
            try {
                ironAppId = json.getString("iron_appid");
            } catch (Exception e) {
                Log.e("dorvoto_", "------e------" + e.getLocalizedMessage());
            }
            // A failure anywhere in this block ends the whole section. Units added before the
            // failure are kept, and config keys after the failing one keep their defaults. For
            // example, if frequency_type is missing, restDuration through loadSideBySide are read,
            // but frequencyType and every key after it are not.
            try {
                JSONObject interstitialObject = json.getJSONObject("interstitial");
                JSONArray interstitialArray = interstitialObject.getJSONArray("adunits");
                for (int i = 0; i < interstitialArray.length(); i++) {
                    JSONObject interstitialAdUnitObject = interstitialArray.getJSONObject(i);
                    InterstitialUnit interstitialUnit = new InterstitialUnit();
                    interstitialUnit.placementCap = -1;
                    interstitialUnit.sessionThreshold = 0;
                    interstitialUnit.id = interstitialAdUnitObject.getString("id");
                    interstitialUnit.provider = interstitialAdUnitObject.getInt("provider");
                    interstitialUnit.slab = interstitialAdUnitObject.getInt("slab");
                    // If placementCap is missing, both values keep their defaults of -1 and 0. If
                    // only sessionThreshold is missing, the parsed placementCap is kept.
                    try {
                        interstitialUnit.placementCap = interstitialAdUnitObject.getInt("placementCap");
                        interstitialUnit.sessionThreshold = interstitialAdUnitObject.getInt("sessionThreshold");
                    } catch (Exception e) {

                    }
                    interstitialUnits.add(interstitialUnit);
                }
                interstitialConfig.restDuration = interstitialObject.getInt("rest_duration");
                interstitialConfig.preDelay = interstitialObject.getInt("pre_delay");
                interstitialConfig.showForward = interstitialObject.getBoolean("show_forword");
                interstitialConfig.showBackPress = interstitialObject.getBoolean("show_backpress");
                interstitialConfig.loadSideBySide = interstitialObject.getBoolean("load_sbs");
                interstitialConfig.frequencyType = interstitialObject.getInt("frequency_type");
                interstitialConfig.frequencyClick = interstitialObject.getInt("frequency_click");
                interstitialConfig.frequencySeconds0 = interstitialObject.getInt("frequency_seconds0");
                interstitialConfig.frequencySeconds1 = interstitialObject.getInt("frequency_seconds1");
                interstitialConfig.adFormatCap = interstitialObject.getInt("adFormatCap");
            } catch (Exception e) {
                Log.e("dorvoto_interstitial", "------e------" + e.getLocalizedMessage());
            }

            try {
                JSONObject bannerObject = json.getJSONObject("banner");
                JSONArray bannerArray = bannerObject.getJSONArray("adunits");
                for (int i = 0; i < bannerArray.length(); i++) {
                    JSONObject bannerAdUnitObject = bannerArray.getJSONObject(i);
                    BannerUnit bannerUnit = new BannerUnit();
                    // A missing type throws and ends the banner loop before the add, so every unit
                    // that is added has its type read from JSON.
                    bannerUnit.type = 1;
                    bannerUnit.sessionThreshold = 0;
                    bannerUnit.placementCap = -1;
                    bannerUnit.id = bannerAdUnitObject.getString("id");
                    bannerUnit.provider = bannerAdUnitObject.getInt("provider");
                    bannerUnit.slab = bannerAdUnitObject.getInt("slab");
                    bannerUnit.type = bannerAdUnitObject.getInt("type");
                    // Keys are read in order and the block stops at the first missing one. For
                    // example, with no bg_color the unit gets sessionThreshold and placementCap,
                    // but none of its five colors is set.
                    try {
                        bannerUnit.sessionThreshold = bannerAdUnitObject.getInt("sessionThreshold");
                        bannerUnit.placementCap = bannerAdUnitObject.getInt("placementCap");
                        // An empty string becomes null, so the BannerConfig defaults assigned
                        // later in initAds stay in place for that color.
                        bannerUnit.bgColor = bannerAdUnitObject.getString("bg_color").isEmpty() ? null : bannerAdUnitObject.getString("bg_color");
                        bannerUnit.txtColor = bannerAdUnitObject.getString("txt_color").isEmpty() ? null : bannerAdUnitObject.getString("txt_color");
                        bannerUnit.txt2Color = bannerAdUnitObject.getString("txt2_color").isEmpty() ? null : bannerAdUnitObject.getString("txt2_color");
                        bannerUnit.btnColor = bannerAdUnitObject.getString("btn_color").isEmpty() ? null : bannerAdUnitObject.getString("btn_color");
                        bannerUnit.btnTxtColor = bannerAdUnitObject.getString("btn_txt_color").isEmpty() ? null : bannerAdUnitObject.getString("btn_txt_color");
                    } catch (Exception e) {

                    }
                    bannerUnits.add(bannerUnit);
                }
                // Read after the loop, so a unit error earlier in the section leaves this at true.
                bannerOptions.reinflateOnResume = bannerObject.getBoolean("reinflate_onresume");

            } catch (Exception e) {
                Log.e("dorvoto_banner", "------e------" + e.getLocalizedMessage());
            }

            try {
                JSONObject nativeObject = json.getJSONObject("native");
                JSONArray nativeArray = nativeObject.getJSONArray("adunits");
                for (int i = 0; i < nativeArray.length(); i++) {
                    JSONObject nativeAdUnitObject = nativeArray.getJSONObject(i);
                    NativeUnit nativeUnit = new NativeUnit();
                    nativeUnit.sessionThreshold = 0;
                    nativeUnit.placementCap = -1;
                    nativeUnit.id = nativeAdUnitObject.getString("id");
                    nativeUnit.provider = nativeAdUnitObject.getInt("provider");
                    nativeUnit.slab = nativeAdUnitObject.getInt("slab");
                    // Same stop-at-first-missing-key rule as the banner block; empty colors become
                    // null so the defaults in setupNativeAds apply.
                    try {
                        nativeUnit.sessionThreshold = nativeAdUnitObject.getInt("sessionThreshold");
                        nativeUnit.placementCap = nativeAdUnitObject.getInt("placementCap");
                        nativeUnit.bgColor = nativeAdUnitObject.getString("bg_color").isEmpty() ? null : nativeAdUnitObject.getString("bg_color");
                        nativeUnit.txtColor = nativeAdUnitObject.getString("txt_color").isEmpty() ? null : nativeAdUnitObject.getString("txt_color");
                        nativeUnit.txt2Color = nativeAdUnitObject.getString("txt2_color").isEmpty() ? null : nativeAdUnitObject.getString("txt2_color");
                        nativeUnit.btnColor = nativeAdUnitObject.getString("btn_color").isEmpty() ? null : nativeAdUnitObject.getString("btn_color");
                        nativeUnit.btnTxtColor = nativeAdUnitObject.getString("btn_txt_color").isEmpty() ? null : nativeAdUnitObject.getString("btn_txt_color");
                    } catch (Exception e) {

                    }
                    nativeUnits.add(nativeUnit);
                }
                // A missing key here keeps the value set before parsing (true). A missing
                // reinflate_onresume alone still keeps the parsed reload_on_inflate.
                nativeOptions.reloadOnInflate = nativeObject.getBoolean("reload_on_inflate");
                nativeOptions.reinflateOnResume = nativeObject.getBoolean("reinflate_onresume");

            } catch (Exception e) {
                Log.e("dorvoto_native", "------e------" + e.getLocalizedMessage());
            }

            try {
                JSONObject appOpenObject = json.getJSONObject("appopen");
                JSONArray appOpenArray = appOpenObject.getJSONArray("adunits");
                for (int i = 0; i < appOpenArray.length(); i++) {
                    JSONObject appOpenAdUnitObject = appOpenArray.getJSONObject(i);
                    AppOpenUnit appOpenUnit = new AppOpenUnit();
                    appOpenUnit.placementCap = -1;
                    appOpenUnit.sessionThreshold = 0;
                    appOpenUnit.id = appOpenAdUnitObject.getString("id");
                    appOpenUnit.provider = appOpenAdUnitObject.getInt("provider");
                    appOpenUnit.slab = appOpenAdUnitObject.getInt("slab");
                    // Same optional pair as for interstitial units, read in the same order.
                    try {
                        appOpenUnit.placementCap = appOpenAdUnitObject.getInt("placementCap");
                        appOpenUnit.sessionThreshold = appOpenAdUnitObject.getInt("sessionThreshold");
                    } catch (Exception e) {

                    }
                    appOpenUnits.add(appOpenUnit);
                }
                // Read after the loop; a missing key keeps the value already set on appOpenConfig
                // and skips the keys after it.
                appOpenConfig.a = appOpenObject.getInt("pre_delay");
                appOpenConfig.c = appOpenObject.getBoolean("load_sbs");
                appOpenConfig.b = appOpenObject.getInt("adFormatCap");
            } catch (Exception e) {
                Log.e("dorvoto_appopen", "------e------" + e.getLocalizedMessage());
            }

        } catch (JSONException e) {
            Log.e("dorvoto_appopen", "------e------" + e.getLocalizedMessage());
            e.printStackTrace();
        }

        // Checked after parsing, so a disabled run initializes no SDK and builds no state, while
        // firstLaunch has already been cleared.
        if (!adsEnabled) {
            return;
        }

        // Runs only on the first initAds call, and only when test ids are present.
        if (wasFirstLaunch && testDeviceIds.size() != 0) {
            RequestConfiguration requestConfiguration =
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(testDeviceIds)
                            .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
        }

        // The mediation provider is set on the instance before initializeSdk is called.
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context);
        AppLovinSdk.initializeSdk(context);
        AudienceNetworkAds.initialize(context);
        // Registers only the interstitial and banner ad units with IronSource.
        IronSource.init(context, ironAppId, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.BANNER);
        Log.e("dorvoto_interstitial", "------init complete------");

        // Posted to the main looper and run after preDelay milliseconds, so it runs on the main
        // thread whatever thread called initAds.
        if (interstitialState == null) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new com.facebook.appevents.l(5, interstitialConfig, interstitialUnits), interstitialConfig.preDelay);
        }
        if (bannerState == null) {
            // This local shadows the static field. It is filled completely before being assigned
            // to AdInitializer.bannerState below.
            BannerState bannerState = new BannerState(26);
            bannerState.bannerAds = new ArrayList();
            bannerState.options = bannerOptions;
            // Sorts bannerUnits in place, so bannerAds follows the comparator's order rather than
            // the order in the JSON.
            Collections.sort(bannerUnits, new a_2(6));
            for (BannerUnit bannerUnit : bannerUnits) {
                List<BannerConfig> bannerAds = bannerState.bannerAds;
                BannerConfig bannerConfig = new BannerConfig();
                bannerConfig.activity = context;
                bannerConfig.unit = bannerUnit;
                // Default colors, each replaced only by a non-null unit color. Empty strings were
                // turned into null during parsing, so they keep these defaults.
                bannerConfig.bgColor = "#FFFFFF";
                bannerConfig.txt2Color = "#000000";
                bannerConfig.btnTxtColor = "#FFFFFF";
                bannerConfig.btnColor = "#0078D8";
                bannerConfig.txtColor = "#000000";
                bannerConfig.retryCount = 0;
                bannerConfig.loaded = false;
                bannerConfig.showing = false;
                if (bannerUnit.bgColor != null) {
                    bannerConfig.bgColor = bannerUnit.bgColor;
                }
                if (bannerUnit.btnColor != null) {
                    bannerConfig.btnColor = bannerUnit.btnColor;
                }
                if (bannerUnit.btnTxtColor != null) {
                    bannerConfig.btnTxtColor = bannerUnit.btnTxtColor;
                }
                if (bannerUnit.txtColor != null) {
                    bannerConfig.txtColor = bannerUnit.txtColor;
                }
                if (bannerUnit.txt2Color != null) {
                    bannerConfig.txt2Color = bannerUnit.txt2Color;
                }
                bannerAds.add(bannerConfig);
            }
            // The state is published before loadAds, so showBanner can reach it from this point
            // on.
            AdInitializer.bannerState = bannerState;
            bannerState.loadAds();
        }

        // setupNativeAds returns at once when nativeState already exists, so repeated initAds
        // calls do not rebuild native ads.
        setupNativeAds(context, nativeOptions, nativeUnits);

        if (appOpenState == null) {
            // The delay comes from the appopen section's pre_delay key when it was parsed.
            new Handler(Looper.getMainLooper()).postDelayed(new b(context, appOpenConfig, appOpenUnits, 27), appOpenConfig.a);
        }
    }

    /**
     * Builds nativeState from the units and starts loading, or does nothing when nativeState is
     * already set. The caller's list is sorted in place, and it must hold only NativeUnit objects
     * or the loop's cast fails.
     */
    public static void setupNativeAds(Activity context, NativeOptions nativeOptions, ArrayList
            nativeUnits) {
        if (nativeState != null) return;
        MultiPurposeHolder holder = new MultiPurposeHolder(2, false);
        holder.nativeAds = new ArrayList();
        holder.options = nativeOptions;
        Collections.sort(nativeUnits, new a_2(8));
        // The raw ArrayList parameter is cast here. Any element that is not a NativeUnit throws
        // ClassCastException during iteration.
        for (NativeUnit nativeUnit : (ArrayList<NativeUnit>) nativeUnits) {
            List<NativeAdItem> nativeAds = holder.nativeAds;
            NativeAdItem nativeItem = new NativeAdItem();
            // Native defaults differ from the banner ones in txt2Color and btnColor; non-null unit
            // colors replace them below.
            nativeItem.bgColor = "#FFFFFF";
            nativeItem.txtColor = "#000000";
            nativeItem.txt2Color = "#626363";
            nativeItem.btnColor = "#5383EC";
            nativeItem.btnTxtColor = "#FFFFFF";
            nativeItem.loaded = false;
            nativeItem.retryCount = 0;
            nativeItem.activity = context;
            nativeItem.unit = nativeUnit;
            if (nativeUnit.bgColor != null) {
                nativeItem.bgColor = nativeUnit.bgColor;
            }
            if (nativeUnit.btnColor != null) {
                nativeItem.btnColor = nativeUnit.btnColor;
            }
            if (nativeUnit.btnTxtColor != null) {
                nativeItem.btnTxtColor = nativeUnit.btnTxtColor;
            }
            if (nativeUnit.txtColor != null) {
                nativeItem.txtColor = nativeUnit.txtColor;
            }
            if (nativeUnit.txt2Color != null) {
                nativeItem.txt2Color = nativeUnit.txt2Color;
            }
            nativeAds.add(nativeItem);
        }
        // Assigned before loadAds, matching the order used for the banner state.
        nativeState = holder;
        holder.loadAds();
    }

    /**
     * Shows a banner in the container, or records the container and listener in the pending fields
     * when no state exists or bannerState.showBanner returns false.
     */
    public static void showBanner(LinearLayout container, AdListener listener) {
        if (!adsEnabled) {
            listener.onAdsDisabled();
            return;
        }
        // Clearing first means a call that shows its banner drops any earlier pending request.
        pendingBannerContainer = null;
        pendingBannerListener = null;

        if (bannerState == null) {
            pendingBannerListener = listener;
            pendingBannerContainer = container;
            // Only this path calls onBannerPending; when showBanner returns false, the request is
            // stored with no callback.
            listener.onBannerPending();
            return;
        }
        if (!bannerState.showBanner(container)) {
            pendingBannerListener = listener;
            pendingBannerContainer = container;
        }
    }

    /**
     * Renders the native ad at pos into the container, or records the container, listener and
     * position in the pending fields when nothing can be rendered yet.
     */
    public static void showNative(LinearLayout container, NativeListener listener, int pos) {
        if (!adsEnabled) {
            listener.onAdsDisabled();
            return;
        }
        pendingNativeContainer = null;
        nativeListener = null;
        nativePosition = 0;

        // Unlike showBanner, no listener callback is made here; the request is only stored.
        if (nativeState == null) {
            nativeListener = listener;
            pendingNativeContainer = container;
            nativePosition = pos;
            return;
        }
        if (!nativeState.renderNativeAd(container, pos)) {
            nativeListener = listener;
            pendingNativeContainer = container;
            nativePosition = pos;
        }
    }

    /**
     * Compared against frequencyClick by showInterstitial for frequency types 0 and 2.
     */
    public static int shownCount;

    /**
     * Gates on the frequency rule and the node, then shows through the first ad in the list that
     * reports ready.
     */
    public static void showInterstitial(Activity activity, int node) {
        InterstitialState interstitialState = AdInitializer.interstitialState;
        if (interstitialState == null) return;
        if (!adsEnabled) return;
        InterstitialConfig interstitialConfig = interstitialState.config;
        boolean frequencyAllowed = true;
        // With frequencyClick 3, type 0 passes only when shownCount is 4 or more. Type 1 needs
        // only timerElapsed, and type 2 needs both conditions. Any other type never shows.
        if (interstitialConfig.frequencyType == 0) {
            frequencyAllowed = shownCount > interstitialConfig.frequencyClick;
        } else if (interstitialConfig.frequencyType == 1) {
            frequencyAllowed = interstitialState.timerElapsed;
        } else if (interstitialConfig.frequencyType == 2) {
            frequencyAllowed = shownCount > interstitialConfig.frequencyClick && interstitialState.timerElapsed;
        } else {
            frequencyAllowed = false;
        }
        if (!frequencyAllowed) {
            return;
        }

        // Node 1 is blocked by showForward being false, and node 2 by showBackPress being false.
        // Other node values pass both checks.
        if (!interstitialConfig.showForward && node == 1) {
            return;
        }
        if (!interstitialConfig.showBackPress && node == 2) {
            return;
        }
        // Only the first ready ad is considered.
        for (Object item : interstitialState.ads) {
            InterstitialAd interstitialAd = (InterstitialAd) item;
            boolean readyState = false;
            // An ad counts as ready through its primary ad, its secondary ad, IronSource, or its
            // MAX ad, checked in that order. The show branches below use the same order.
            if (interstitialAd.primaryAd != null) {
                readyState = true;
            } else if (interstitialAd.isSecondaryReady()) {
                readyState = true;
            } else if (IronSource.isInterstitialReady()) {
                readyState = true;
            } else if (interstitialAd.maxAd != null && interstitialAd.maxAd.isReady()) {
                readyState = true;
            }
            if (!readyState) {
                continue;
            }
            if (interstitialAd.primaryAd != null) {
                // When the cap is reached, the method returns without showing and does not try
                // later ads.
                if (!interstitialAd.isCapReached()) {
                    interstitialAd.primaryAd.show(activity);
                    interstitialAd.impressions += 1;
                }
                return;
            }
            if (interstitialAd.isSecondaryReady()) {
                if (!interstitialAd.isCapReached()) {
                    interstitialAd.secondaryAd.show();
                    interstitialAd.impressions += 1;
                }
                return;
            }
            if (IronSource.isInterstitialReady()) {
                if (!interstitialAd.isCapReached()) {
                    IronSource.showInterstitial();
                    interstitialAd.impressions += 1;
                }
                return;
            }
            if (interstitialAd.maxAd != null && interstitialAd.maxAd.isReady()) {
                if (!interstitialAd.isCapReached()) {
                    interstitialAd.maxAd.showAd();
                    interstitialAd.impressions += 1;
                }
            }
            // Ends the method after the first ready ad, whether or not anything was shown.
            return;
        }
    }
}
