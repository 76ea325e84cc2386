// Stand-in for the ad SDK com.bytedance.sdk.openadsdk, which no registry serves: only the members
// that the screens call, answering every request with a plain ad that shows nothing real.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return StandInAdNative::new;
    }

    /** Answers a feed request with adCount ads and a full-screen request with one ad. */
    private static final class StandInAdNative implements TTAdNative {
        private final Context context;

        StandInAdNative(Context context) {
            this.context = context;
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < adSlot.adCount; i++) {
                ads.add(new StandInExpressAd(context, adSlot));
            }
            listener.onNativeExpressAdLoad(ads);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            TTFullScreenVideoAd ad = (activity, ritScenes, scenes) -> {
                // Puts nothing on screen.
            };
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        }
    }

    /** Renders as a plain empty view of the size the slot accepts. */
    private static final class StandInExpressAd implements TTNativeExpressAd {
        private final Context context;
        private final AdSlot adSlot;
        private ExpressAdInteractionListener listener;

        StandInExpressAd(Context context, AdSlot adSlot) {
            this.context = context;
            this.adSlot = adSlot;
        }

        @Override
        public void render() {
            if (listener != null) {
                listener.onRenderSuccess(new View(context), adSlot.expressViewWidth, adSlot.expressViewHeight);
            }
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            // The stand-in offers no dislike dialog, so the callback is never called.
        }

        @Override
        public void destroy() {
            listener = null;
        }
    }
}
