/*
 * Wraps one mediation ad's raw SparseArray in two views built from the same input. A
 * PluginValueSet answers keyed lookups for the status code and event handler, and a k_2 object
 * serves the score, id, type, slot, cpm and config getters. The class keeps no state beyond these
 * two objects, and each getter reads through them on every call.
 */
package com.bytedance.sdk.gromore.adapter;

import app.ad.util.AdUtils;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.mediation.ad.k.p.k.q_2;
import com.bytedance.sdk.openadsdk.mediation.p.p.k_2;
import com.bytedance.sdk.openadsdk.mediation.p.p.p_2;

import java.util.function.Function;

public class MediationAdData {

    private PluginValueSet valueSet;
    private k_2 adData;

    /**
     * The same array is parsed twice, once by AdUtils and once by the k_2 constructor, so both
     * views describe the same ad.
     */
    public MediationAdData(SparseArray<Object> input) {
        this.valueSet = AdUtils.parseSparseA(input);
        this.adData = new k_2(input);
    }

    public float getScore() {
        return adData.x();
    }

    public p_2 getAdConfig() {
        return adData != null ? adData.hv() : null;
    }

    /**
     * Calls getAdConfig twice and gives null when there is no config, otherwise whatever the
     * config's fg() returns.
     */
    public q_2 getMaterial() {
        return getAdConfig() != null ? getAdConfig().fg() : null;
    }

    public String getAdId() {
        return adData.ak();
    }

    public int getAdType() {
        return adData.de();
    }

    public int getSlotId() {
        return adData.f();
    }

    public float getCpm() {
        return adData.yz();
    }

    /**
     * Reads int key 3 from the parsed set and falls back to 0 when parsing produced no set.
     */
    public int getStatusCode() {
        return valueSet != null ? valueSet.intValue(3) : 0;
    }

    /**
     * Looks up the object stored under key 8302 and turns it into a Function through q_2.k; null
     * when there is no value set.
     */
    public Function<SparseArray<Object>, Object> getEventHandler() {
        return valueSet != null ?
                com.bytedance.sdk.openadsdk.hv.q_2.k(valueSet.objectValue(8302, Object.class)) : null;
    }
}
