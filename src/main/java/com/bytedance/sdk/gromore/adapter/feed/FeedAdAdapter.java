/*
 * Adapts one fg feed ad to the openadsdk p_2 adapter interface by forwarding calls one way and ad
 * events the other way. The constructor registers two callbacks on the ad at once. These relay
 * events to listener fields that the k(...) setters fill later, so any event that arrives before
 * its listener is set is dropped by the null checks. View, render, destroy and bidding calls pass
 * straight to the wrapped ad, and yz() exposes it again through a bridge and wrapper.
 */
package com.bytedance.sdk.gromore.adapter.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.msdk.api.ak.k.x.ak;
import com.bytedance.msdk.q.ak.fg;
import com.bytedance.sdk.gromore.adapter.ad.AdLoadResult;
import com.bytedance.sdk.gromore.adapter.ad.wrapper.AdAdapterWrapper;
import com.bytedance.sdk.openadsdk.mediation.manager.k.p.k.f;

import java.util.Map;

import valueset.ParserA;

public class FeedAdAdapter extends com.bytedance.sdk.openadsdk.hu.q.p.p_2 {

    private fg ad;
    private com.bytedance.sdk.openadsdk.ak.k.p.k.k_2 adListener;
    private com.bytedance.sdk.openadsdk.ak.k.p.k.p_2 interactionListener;
    private com.bytedance.sdk.openadsdk.j.k.p.k.k_2 viewListener;
    /**
     * Interaction relay: k() passes this adapter to interactionListener.k, p() calls its p(), and
     * q() calls its no-argument k(). It supplies no Activity and returns null.
     */
    private ak callback = new ak() {
        @Override
        public void k() {
            if (interactionListener != null) {
                interactionListener.k(FeedAdAdapter.this);
            }
        }

        @Override
        public void p() {
            if (interactionListener != null) {
                interactionListener.p();
            }
        }

        @Override
        public void q() {
            if (interactionListener != null) {
                interactionListener.k();
            }
        }

        @Override
        public Activity getActivity() {
            return null;
        }
    };

    /**
     * ad must be non-null here, because initAdCallbacks dereferences it straight away.
     * viewListener is fixed for the adapter's lifetime.
     */
    public FeedAdAdapter(fg ad, com.bytedance.sdk.openadsdk.j.k.p.k.k_2 viewListener) {
        this.ad = ad;
        this.viewListener = viewListener;
        initAdCallbacks();
    }

    /**
     * Registers the event relay first and the interaction callback second. Both stay attached to
     * the ad for as long as it lives.
     */
    private void initAdCallbacks() {
        this.ad.k(new com.bytedance.msdk.api.ak.k.x.p_2() {
            @Override
            public void k(com.bytedance.msdk.api.k_2 adError) {
                // Errors reach viewListener only when both the listener and the error exist. The
                // error's k and p fields are copied into a new AdLoadResult.
                if (viewListener != null && adError != null) {
                    viewListener.k(FeedAdAdapter.this, new AdLoadResult(adError.k, adError.p));
                }
            }

            @Override
            public void k(int useGroIconId) {
                if (adListener != null) {
                    adListener.k(FeedAdAdapter.this, useGroIconId);
                }
            }

            // Both int callbacks, k(int) and p(int), end in the same adListener.k(this, int) call,
            // so the listener cannot tell them apart.
            @Override
            public void p(int setUseNativeRender) {
                if (adListener != null) {
                    adListener.k(FeedAdAdapter.this, setUseNativeRender);
                }
            }

            // ak() maps to adListener.p(this), while i() maps to adListener.k(this).
            @Override
            public void ak() {
                if (adListener != null) {
                    adListener.p(FeedAdAdapter.this);
                }
            }

            @Override
            public void i() {
                if (adListener != null) {
                    adListener.k(FeedAdAdapter.this);
                }
            }
        });

        this.ad.k(callback);
    }

    @Override
    public String p() {
        return null;
    }

    @Override
    public PluginValueSet k() {
        // Copies the parent's value set into a builder and puts InitConfig's value under int key
        // 1. The result is a new set, so super.k() itself is left unchanged.
        ParserA builder = ParserA.from(super.k());
        builder.putInt(1, com.bytedance.sdk.gromore.init.InitConfig.getValue());
        return builder.build();
    }

    /**
     * The overloads are told apart only by parameter type: one sets adListener, the next sets
     * interactionListener, and the bid-info one goes straight to the ad.
     */
    @Override
    public void k(com.bytedance.sdk.openadsdk.ak.k.p.k.k_2 adListener) {
        this.adListener = adListener;
    }

    @Override
    public void k(com.bytedance.sdk.openadsdk.ak.k.p.k.p_2 interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void k(com.bytedance.sdk.openadsdk.hu.q.k.p_2 bidInfoListener) {
        if (ad != null) {
            ad.k(bidInfoListener);
        }
    }

    /**
     * Several source methods cross over to target methods of other names. p(total, current, …)
     * goes to listener.q, the six-argument k drops first and second and goes to listener.k, and
     * the four-argument k goes to listener.p. The no-argument p() is not forwarded.
     */
    @Override
    public void k(com.bytedance.sdk.openadsdk.hu.q.k.q_2 listener) {
        if (ad != null) {
            // Forwards the ad's callbacks to the given listener
            ad.k(new com.bytedance.msdk.api.ak.k.p_2() {
                @Override
                public void k() {
                    if (listener != null) {
                        listener.k();
                    }
                }

                @Override
                public void p() {
                }

                @Override
                public void p(long total, long current, @Nullable String fileName, @Nullable String appName) {
                    if (listener != null) {
                        listener.q(total, current, fileName, appName);
                    }
                }

                @Override
                public void k(long total, long current, int first, int second, @Nullable String fileName, @Nullable String appName) {
                    if (listener != null) {
                        listener.k(total, current, fileName, appName);
                    }
                }

                @Override
                public void k(long total, long current, @Nullable String fileName, @Nullable String appName) {
                    if (listener != null) {
                        listener.p(total, current, fileName, appName);
                    }
                }

                @Override
                public void k(long total, @Nullable String fileName, @Nullable String appName) {
                    if (listener != null) {
                        listener.k(total, fileName, appName);
                    }
                }

                @Override
                public void k(@Nullable String fileName, @Nullable String appName) {
                    if (listener != null) {
                        listener.k(fileName, appName);
                    }
                }
            });
        }
    }

    /**
     * Nothing is shown unless the ad, container and activity are all non-null.
     */
    @Override
    public void k(ViewGroup container, Activity activity) {
        if (ad != null && container != null && activity != null) {
            ad.k(container, activity);
        }
    }

    @Override
    public void k(ViewGroup parent) {
        if (ad != null && parent != null) {
            ad.k(parent);
        }
    }

    @Override
    public View ak() {
        if (ad != null) {
            return ad.de();
        }
        return null;
    }

    @Override
    public View q() {
        return ad != null ? ad.n() : null;
    }

    @Override
    public Map<String, Object> de() {
        return ad != null ? ad.y() : null;
    }

    /**
     * Builds a new FeedAdBridge and AdAdapterWrapper around the same ad on each call.
     */
    @Override
    public f yz() {
        return new AdAdapterWrapper(new FeedAdBridge(ad));
    }

    @Override
    public void k(Double s2sBidPrice, String currency, String precision) {

    }

    @Override
    public void k(Double s2sBidPrice) {

    }

    @Override
    public void p(Double s2sBidPrice) {

    }

    @Override
    public void f() {
        if (ad != null) {
            ad.b();
        }
    }

    @Override
    public int i() {
        // Returns -1 in place of the ad's cz() value when there is no ad.
        return ad != null ? ad.cz() : -1;
    }

}
