/*
 * Connects the Smaato rewarded interstitial SDK to the base ad contract. load reads the server
 * extras, initializes the adapter configuration and asks Smaato for an ad under the adSpaceId
 * found in them, adding a UB unique id from per-ad-space mediation settings when one exists. The
 * inner listener gets Smaato's callbacks, stores the loaded ad, and forwards load outcomes to
 * mLoadListener and show-time events to mInteractionListener, turning Smaato errors into MoPub
 * error codes. show only presents the ad stored by onAdLoaded and onInvalidate drops it, so the
 * calls must run as load, then onAdLoaded, then show.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.mopub.common.logging.MoPubLog;
import com.smaato.sdk.core.repository.AdRequestParams;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

import java.util.Map;
import java.util.TreeMap;

public class SomaMopubRewardedAdapter extends GarvolorBaseAd {
    private static final String ADAPTER_NAME = "SomaMopubRewardedAdapter";

    /**
     * Created once in the constructor, then given the current extras again on every load.
     */
    private SomaAdapterConfiguration adapterConfiguration;
    private RewardedInterstitialAd rewardedInterstitialAd;
    private String adSpaceId;
    /**
     * Starts as "Smaato"; each load passes the current value with the extras to
     * UtilsKt.getAdNetworkIdFromServerExtras and keeps what it returns.
     */
    private String adNetworkId;

    public SomaMopubRewardedAdapter() {
        adNetworkId = "Smaato";
        adapterConfiguration = new SomaAdapterConfiguration();
    }

    @Override
    public String getAdNetworkId() {
        return adNetworkId;
    }

    @Override
    public void load(Context context, AdData adData) throws Exception {
        Map<String, String> serverExtras = adData.getExtras();
        adapterConfiguration.init(context, adData.getExtras());
        // Runs after init and gets the same extras.
        adapterConfiguration.setCachedInitializationParameters(context, adData.getExtras());

        adNetworkId = UtilsKt.getAdNetworkIdFromServerExtras(serverExtras, adNetworkId);

        RewardedInterstitialEventListener rewardedInterstitialEventListener = new RewardedInterstitialEventListener();
        AdRequestParams adRequestParams = null;

        // The case-insensitive map lets "adSpaceId", "adspaceid" or "ADSPACEID" all match. If the
        // extras hold two keys that differ only in case, the one iterated last supplies the value.
        Map<String, String> paramsMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        paramsMap.putAll(adData.getExtras());
        adSpaceId = paramsMap.get("adSpaceId");

        // An empty string means the configuration is usable. A null or empty adSpaceId sets a
        // message, and the Smaato request is then skipped.
        String error = "";
        if (TextUtils.isEmpty(adSpaceId)) {
            error = "AdSpaceId can not be extracted. Please check your configuration on MoPub dashboard.";
        }
        if (TextUtils.isEmpty(error)) {
            // Settings are looked up per adSpaceId. With none registered, adRequestParams stays
            // null and loadAd gets null params.
            SmaatoRewardedVideoMediationSettings mediationSettings = MoPubRewardedVideoManager.getInstanceMediationSettings(SmaatoRewardedVideoMediationSettings.class, adSpaceId);
            if (mediationSettings != null) {
                AdRequestParams.Builder builder = AdRequestParams.builder();
                Object ubId = mediationSettings.get("sma_ub_unique_id");
                // A missing or non-String value fails the instanceof check, so the params are
                // built without a UB id.
                if (ubId instanceof String) {
                    builder.setUBUniqueId((String) ubId);
                }
                adRequestParams = builder.build();
            }
            // The mediation name and versions are set on the static Smaato class before every
            // request.
            RewardedInterstitial.setMediationNetworkName(ADAPTER_NAME);
            RewardedInterstitial.setMediationNetworkSDKVersion("5.9.1");
            RewardedInterstitial.setMediationAdapterVersion("5.9.1");
            // The result comes back later through the listener, not from this call.
            RewardedInterstitial.loadAd(adSpaceId, rewardedInterstitialEventListener, adRequestParams);
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, ADAPTER_NAME);
        } else {
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, error);
            // A configuration error is reported at once as ADAPTER_CONFIGURATION_ERROR, and no
            // Smaato request is made.
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, ADAPTER_NAME);
        // rewardedInterstitialAd is set only in onAdLoaded and cleared in onInvalidate. A show
        // before a load or after invalidation logs SHOW_FAILED and reports a show failure.
        if (rewardedInterstitialAd != null && rewardedInterstitialAd.isAvailableForPresentation()) {
            rewardedInterstitialAd.showAd();
        } else {
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.SHOW_FAILED, ADAPTER_NAME);
            if (mInteractionListener != null) {
                mInteractionListener.onAdFailed(MoPubErrorCode.FULLSCREEN_SHOW_ERROR);
            }
        }
    }

    @Override
    public void onInvalidate() {
        super.onInvalidate();
        // Runs after the base cleanup, so any later show finds no ad and reports
        // FULLSCREEN_SHOW_ERROR.
        rewardedInterstitialAd = null;
    }

    @Override
    public boolean checkAndInitializeSdk(Activity activity, AdData adData) throws Exception {
        return false;
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * load creates a new instance for each request. It reads adSpaceId and the listeners from the
     * outer adapter when each callback fires, not when the request was made.
     */
    public class RewardedInterstitialEventListener implements EventListener {
        private RewardedInterstitialEventListener() {
        }

        /**
         * Maps Smaato errors one to one. For example, NETWORK_ERROR becomes NETWORK_TIMEOUT, and
         * any value not listed becomes UNSPECIFIED.
         */
        private MoPubErrorCode getMoPubErrorCode(RewardedError rewardedError) {
            switch (rewardedError) {
                case NO_AD_AVAILABLE:
                    return MoPubErrorCode.NO_FILL;

                case NETWORK_ERROR:
                    return MoPubErrorCode.NETWORK_TIMEOUT;

                case INVALID_REQUEST:
                    return MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR;

                case INTERNAL_ERROR:
                    return MoPubErrorCode.INTERNAL_ERROR;

                case CREATIVE_RESOURCE_EXPIRED:
                    return MoPubErrorCode.EXPIRED;

                default:
                    return MoPubErrorCode.UNSPECIFIED;
            }
        }

        @Override
        public final void onAdClicked(RewardedInterstitialAd rewardedInterstitialAd) {
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.CLICKED, ADAPTER_NAME);
            if (mInteractionListener != null) {
                mInteractionListener.onAdClicked();
            }
        }

        @Override
        public final void onAdClosed(RewardedInterstitialAd rewardedInterstitialAd) {
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "Smaato rewarded video ad closed.");
            if (mInteractionListener != null) {
                mInteractionListener.onAdDismissed();
            }
        }

        /**
         * Ad errors on a loaded ad are reported through the interaction listener.
         */
        @Override
        public final void onAdError(RewardedInterstitialAd rewardedInterstitialAd, RewardedError rewardedError) {
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.CUSTOM, ADAPTER_NAME, "Smaato rewarded video ad error. Error: " + rewardedError.toString());

            if (mInteractionListener != null) {
                mInteractionListener.onAdFailed(getMoPubErrorCode(rewardedError));
            }
        }

        @Override
        public final void onAdFailedToLoad(RewardedRequestError rewardedRequestError) {
            // Uses the same mapping as show-time errors, but reports the result to the load
            // listener.
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.LOAD_FAILED, ADAPTER_NAME, rewardedRequestError.getRewardedError().toString());

            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(getMoPubErrorCode(rewardedRequestError.getRewardedError()));
            }
        }

        @Override
        public final void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.LOAD_SUCCESS, ADAPTER_NAME);

            // The ad is stored before the load listener is told, so a show triggered from
            // onAdLoaded finds it.
            SomaMopubRewardedAdapter.this.rewardedInterstitialAd = rewardedInterstitialAd;
            if (mLoadListener != null) {
                mLoadListener.onAdLoaded();
            }
        }

        @Override
        public final void onAdReward(RewardedInterstitialAd rewardedInterstitialAd) {
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.SHOULD_REWARD, ADAPTER_NAME);
            if (mInteractionListener != null) {
                // The reward is reported with an empty label and an amount of 0.
                mInteractionListener.onAdComplete(MoPubReward.success("", 0));
            }
        }

        @Override
        public final void onAdStarted(RewardedInterstitialAd rewardedInterstitialAd) {
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.SHOW_SUCCESS, ADAPTER_NAME);
            if (mInteractionListener != null) {
                // Shown and impression are reported together, in this order, when playback starts.
                mInteractionListener.onAdShown();
                mInteractionListener.onAdImpression();
            }
        }

        @Override
        public final void onAdTTLExpired(RewardedInterstitialAd rewardedInterstitialAd) {
            MoPubLog.log(adSpaceId, MoPubLog.AdapterLogEvent.EXPIRED, ADAPTER_NAME);
            if (mLoadListener != null) {
                // Expiry is reported through the load listener as EXPIRED. The stored ad is not
                // cleared here, and show still checks isAvailableForPresentation before presenting
                // it.
                mLoadListener.onAdLoadFailed(MoPubErrorCode.EXPIRED);
            }
        }
    }
}
