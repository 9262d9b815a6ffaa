/*
 * Shares ad state across screens, and only the network fetch runs off the main thread. Screens
 * report themselves through setCurrentActivity and may register an AdListener. refreshConfigIfDue
 * runs fetchConfig and then trackInstall on one worker thread, stores the parsed sections in
 * PrefStore, and posts back to reload interstitials and call onAdReady. Banners are kept per
 * screen and attached by a posted task. Own-campaign interstitials are reported from the destroy
 * hook, and network ones go through InterstitialAdManager wrapped by tellingListener.
 */
package app.core.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.interstitial.InterstitialAdManager;
import app.config.AppConfig;
import app.config.DeviceUtils;
import app.config.PrefStore;
import app.core.callback.AdCallback;
import g.net.payload.DudeRepository;
import jp.ixleria.data.model.CampaignResponse;
import jp.ixleria.data.model.DudeListResponse;
import jp.ixleria.data.model.DudeModel;
import jp.ixleria.data.network.model.ObjData;
import jp.ixleria.data.network.model.ObjTacking;
import jp.ixleria.data.network.model.sub.AppInFor;
import jp.ixleria.data.network.model.sub.Fb;
import jp.ixleria.data.network.model.sub.Gg;
import jp.ixleria.data.network.model.sub.InitInfor;
import jp.ixleria.data.network.model.sub.InHouse;
import jp.ixleria.data.network.model.sub.NetworkModel;
import jp.ixleria.data.network.model.sub.among.AmongModel;
import jp.ixleria.data.network.model.sub.refresh.DuraModel;
import jp.ixleria.data.network.model.sub.refresh.InDura;
import jp.ixleria.data.network.pool.RemoteServiceProvider;
import jp.ixleria.data.network.pool.RemoteServices;
import jp.ixleria.ui.screen.owner.DudeActivity;
import jp.ixleria.ui.screen.owner.UtilizeActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Joins the screens to the ad framework: keeps the current screen, refreshes the remote ad
 * configuration into PrefStore, shows banners and interstitials and reports their close.
 */
public class MainApplication extends Application {

    /**
     * PrefStore key holding the wall-clock time, in milliseconds, of the last fetch that stored a
     * full configuration; isRefreshDue measures against it.
     */
    private static final String KEY_LAST_REFRESH = "LAST_TIME_REFRESH";

    /**
     * onAdReady is called after every refresh attempt, failed or not; onAdClosed only after a
     * network interstitial closed having been on screen.
     */
    public interface AdListener {
        void onAdReady();

        void onAdClosed();
    }

    /**
     * One flag, read and written through the accessors or directly.
     */
    public boolean interstitialShowing = false;

    private Activity currentActivity;
    private AdListener adListener;
    /**
     * The activity that was current when the non-null listener was set; compared against each
     * destroyed activity.
     */
    private Activity adListenerOwner;
    /**
     * Reset on every destroy: true only while the most recently destroyed activity is the owner,
     * which is the only window in which setAdListener(null) takes effect.
     */
    private boolean adListenerOwnerDestroyed = false;
    /**
     * Pending own-campaign callback; showInterstitial sets it and notifyOwnAdClosed clears it
     * before reporting, so each one is reported at most once.
     */
    private AdCallback adCallback;
    private boolean suggestionChecked = false;
    /**
     * True from the moment a refresh is queued until its main-thread completion runs; a second
     * call in between returns at once.
     */
    private boolean refreshing = false;
    /**
     * Keyed weakly by activity; holds the banner most recently built for each screen, which the
     * posted attach step checks against.
     */
    private final Map<Activity, View> banners = new WeakHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so a fetch and its install report run in order and queued refreshes never
     * overlap.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }

            // The own-campaign screens set adCallback.enabled while they close; look once they are gone.
            public void onActivityDestroyed(Activity activity) {
                // Example: with A as owner, destroying B gives false and destroying A gives true,
                // so a later setAdListener(null) then clears the listener.
                adListenerOwnerDestroyed = activity == adListenerOwner;
                // Runs after every destroy, not only after campaign screens; notifyOwnAdClosed
                // does nothing unless a callback is pending with enabled set.
                mainHandler.post(MainApplication.this::notifyOwnAdClosed);
            }
        });
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * The listener belongs to the current screen; a screen going away clears it only when it is
     * the screen that set it.
     */
    public void setAdListener(AdListener listener) {
        // Example: A sets a listener, B sets its own, then A is destroyed. The flag is false
        // because B is the owner, so A's null leaves B's listener in place.
        if (listener == null && !adListenerOwnerDestroyed) return;
        adListener = listener;
        // The owner is taken from currentActivity, so a screen must call setCurrentActivity before
        // it registers its listener.
        adListenerOwner = listener == null ? null : currentActivity;
    }

    public boolean isSuggestionChecked() {
        return suggestionChecked;
    }

    public void setSuggestionChecked(boolean checked) {
        suggestionChecked = checked;
    }

    public boolean isInterstitialShowing() {
        return interstitialShowing;
    }

    public void setInterstitialShowing(boolean showing) {
        interstitialShowing = showing;
    }

    public AdCallback getAdCallback() {
        return adCallback;
    }

    public void setAdCallback(AdCallback callback) {
        adCallback = callback;
    }

    private PrefStore store() {
        return PrefStore.getOrCreateInstance(this);
    }

    public boolean isInitComplete() {
        return store().isInitDone();
    }

    /**
     * Due when never fetched, or when refesh_data minutes have passed since the last fetch.
     */
    public boolean isRefreshDue() {
        // With no completed init or no stored InDura, a refresh is due at once.
        InDura inDura = store().getInDuraConfig();
        if (!isInitComplete() || inDura == null) return true;
        long since = System.currentTimeMillis() - store().getLongValue(KEY_LAST_REFRESH);
        // refesh_data is in minutes, so 30 gives 1,800,000 ms. If the clock moved back, since is
        // negative and nothing is due until the clock catches up.
        return since >= inDura.getRefesh_data() * 60_000L;
    }

    /**
     * Fetches the configuration off the main thread; then reloads interstitials and tells the
     * listener. Without a server the stored configuration (or none: no ads) stays.
     */
    public void refreshConfigIfDue() {
        // isRefreshDue already answers true before init, so this skips exactly when a refresh is
        // running or none is due.
        if (refreshing || (isInitComplete() && !isRefreshDue())) return;
        refreshing = true;
        worker.execute(() -> {
            boolean fetched = fetchConfig();
            // Runs whether or not the fetch succeeded; once the install is recorded it returns
            // immediately.
            trackInstall();
            // Back on the main looper before touching the flag, the ad manager and the listener.
            mainHandler.post(() -> {
                refreshing = false;
                // Interstitials reload only when new config was stored and some screen is current.
                if (fetched && currentActivity != null) {
                    InterstitialAdManager.Companion.getInstance(this).reload();
                }
                // Called even after a failed fetch, so a waiting screen goes on with whatever
                // PrefStore already holds.
                if (adListener != null) adListener.onAdReady();
            });
        });
    }

    /**
     * Builds the request body. The device id is generated once and then reused from PrefStore, so
     * every request carries the same id.
     */
    private String deviceData() throws Exception {
        PrefStore store = store();
        String deviceId = store.getDeviceId();
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = DeviceUtils.INSTANCE.generateUuid();
            store.setDeviceId(deviceId);
        }
        JSONObject data = new JSONObject();
        data.put("device_id", deviceId);
        data.put("package", getPackageName());
        data.put("version", DeviceUtils.INSTANCE.getVersionCode(this));
        data.put("device", DeviceUtils.INSTANCE.getDeviceName());
        data.put("os", Build.VERSION.SDK_INT);
        data.put("network", DeviceUtils.INSTANCE.getNetworkType(this));
        data.put("referer", store.getReferer());
        return data.toString();
    }

    private boolean fetchConfig() {
        try {
            String datas = deviceData();
            // The token is the md5 of the exact body string plus the sign key, so this same datas
            // string must be sent unchanged.
            String token = DeviceUtils.INSTANCE.md5(datas + AppConfig.INSTANCE.getSignKey());
            RemoteServices services = RemoteServiceProvider.Companion.getInstance().getRemoteServices();
            // runBlocking holds the worker thread until the suspending call returns; on the main
            // thread it would freeze the UI.
            ObjData result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> services.fetchData(AppConfig.INSTANCE.getBaseUrl(), datas, token, cont));
            if (result == null || result.getData() == null) return false;

            Gson gson = new Gson();
            String json = result.getData();
            // One JSON string is parsed three times into different models, and absent sections
            // become empty models so the getters below return defaults. A string that parses to
            // null throws here and ends in the catch.
            InitInfor init = gson.fromJson(json, InitInfor.class);
            NetworkModel network = init.getNetworkModel() != null ? init.getNetworkModel() : new NetworkModel();
            AmongModel among = init.getAmongModel() != null ? init.getAmongModel() : new AmongModel();
            DuraModel dura = init.getDuraModel() != null ? init.getDuraModel() : new DuraModel();
            CampaignResponse campaigns = gson.fromJson(json, CampaignResponse.class);
            DudeListResponse apps = gson.fromJson(json, DudeListResponse.class);

            PrefStore store = store();
            store.setAppInfoConfig(init.getAppInFor());
            store.setFbConfig(network.getFb());
            store.setGgConfig(network.getGg());
            store.setMopubConfig(network.getMopub());
            store.setUnityAdsConfig(network.getUnityAds());
            store.setInHouseConfig(network.getInHouse());
            store.setAppAmongConfig(among.getAppAmong());
            store.setDudeAmongConfig(among.getDudeAmong());
            store.setRewardAmongConfig(among.getRewardAmong());
            store.setInDuraConfig(dura.getInDura());
            store.setDuduDuraConfig(dura.getDuduDura());
            // An empty string marks that there is no list; DudeRepository reads empty as none.
            store.setToopMax(campaigns.getCampaigns() != null ? gson.toJson(campaigns) : "");
            store.setAppsForApp(apps.getDudes() != null ? gson.toJson(apps) : "");
            store.setSign(campaigns.getSign());
            // Written after every other value, so if a setter above throws, the time is not
            // advanced and the refresh stays due.
            store.setLong(KEY_LAST_REFRESH, System.currentTimeMillis());
            store.setInitDone(true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports the install once; a status of 1 marks it done.
     */
    private void trackInstall() {
        // Once a status of 1 is stored, no request is made again; any other outcome is retried on
        // the next refresh.
        if (store().isInstallSuccess()) return;
        try {
            String datas = deviceData();
            String token = DeviceUtils.INSTANCE.md5(datas + AppConfig.INSTANCE.getSignKey());
            RemoteServices services = RemoteServiceProvider.Companion.getInstance().getRemoteServices();
            ObjTacking result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> services.trackingData(AppConfig.INSTANCE.getBaseUrl() + "/tracking", datas, token, cont));
            if (result != null && result.getStatus() == 1) store().setInstallSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the banner of the first network whose config enables it at the bottom of the current
     * screen, once that screen has its content, while the app is live.
     */
    public void showBanner() {
        final Activity activity = currentActivity;
        AppInFor info = store().getAppInfoConfig();
        // With no current screen, no app info, or live other than 1, nothing is shown.
        if (activity == null || info == null || info.getLive() != 1) return;
        Gg gg = store().getGgConfig();
        Fb fb = store().getFbConfig();
        final View banner;
        // Google is tried first; Facebook only when Google's banner is off or not configured.
        if (gg != null && gg.isBannerEnable()) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(gg.getBanner());
            adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            banner = adView;
        } else if (fb != null && fb.isBannerEnable()) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, fb.getBanner(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adView.loadAd();
            banner = adView;
        } else {
            return;
        }
        // Recorded before the attach is posted. The check inside lets only the latest banner for a
        // screen be attached when two calls come before the post runs.
        banners.put(activity, banner);
        mainHandler.post(() -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null || banners.get(activity) != banner) return;
            content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        });
    }

    /**
     * Removes the banners of the screens that are going away.
     */
    public void hideBanner() {
        for (Activity activity : new ArrayList<>(banners.keySet())) {
            if (!activity.isFinishing() && !activity.isDestroyed()) continue;
            View banner = banners.remove(activity);
            if (banner.getParent() != null) ((ViewGroup) banner.getParent()).removeView(banner);
            // showBanner builds only these two view types, so any non-Google banner is a Facebook
            // one.
            if (banner instanceof com.google.android.gms.ads.AdView) {
                ((com.google.android.gms.ads.AdView) banner).destroy();
            } else {
                ((com.facebook.ads.AdView) banner).destroy();
            }
        }
    }

    /**
     * Shows the app's own campaigns as an interstitial: the full HTML screen when the in-house
     * config asks for html5, otherwise the campaign screen. The close reaches the callback.
     */
    public void showInterstitial(AdCallback callback) {
        // Cleared so that a destroy happening before the campaign screen closes does not report
        // the close early.
        adCallback = callback;
        if (callback != null) callback.enabled = false;
        interstitialShowing = true;
        InHouse inHouse = store().getInHouseConfig();
        if (inHouse != null && inHouse.getHtml5() == 1) {
            Intent intent = new Intent(this, DudeActivity.class);
            intent.putExtra("SOURCE", 1);
            // NEW_TASK is needed because the start comes from the application context, not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else {
            UtilizeActivity.start(this, 1);
        }
    }

    /**
     * Clears the callback and the showing flag before calling onDismissed, so a callback that
     * starts another interstitial keeps its new state. Always reports shown as true.
     */
    private void notifyOwnAdClosed() {
        AdCallback callback = adCallback;
        if (callback == null || !callback.enabled) return;
        adCallback = null;
        interstitialShowing = false;
        callback.onDismissed(true);
    }

    /**
     * Shows an interstitial now if one is ready.
     */
    public void showAd(AdCallback callback) {
        InterstitialAdManager.Companion.getInstance(this).showAd(tellingListener(callback));
    }

    /**
     * Shows an interstitial when the configured pause has passed.
     */
    public void showInterstitialAd(AdCallback callback) {
        InterstitialAdManager.Companion.getInstance(this).show(tellingListener(callback));
    }

    /**
     * Hands the close to the caller, then tells the listener when an ad was on screen.
     */
    private AdCallback tellingListener(AdCallback callback) {
        return new AdCallback() {
            @Override
            public void onDismissed(boolean shown) {
                if (callback != null) callback.onDismissed(shown);
                // onAdClosed follows the caller's own handling and fires only when an ad was
                // shown.
                if (shown && adListener != null) adListener.onAdClosed();
            }
        };
    }

    /**
     * The stored apps list without the apps already installed.
     */
    public List<DudeModel> getPromoApps() {
        List<DudeModel> result = new ArrayList<>();
        DudeListResponse apps = DudeRepository.fetchApps(this);
        if (apps == null || apps.getDudes() == null) return result;
        for (DudeModel app : apps.getDudes()) {
            // Install state is checked on every call, so the list shrinks as promoted apps get
            // installed.
            if (!DeviceUtils.INSTANCE.isPackageInstalled(app.getPackageName(), this)) result.add(app);
        }
        return result;
    }
}
