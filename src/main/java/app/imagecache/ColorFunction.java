/*
 * A Function whose behavior is chosen by mode. Mode 0 wraps the target CacheValue in a new
 * CacheTracker for the incoming Long id. The other modes hand the target and the input to material
 * color utility helpers.
 */
package app.imagecache;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;

import app.config4.TimestampStore;

import java.util.ArrayList;

public final class ColorFunction implements java.util.function.Function {
    public final int mode;
    public final Object target;

    public ColorFunction(Object target, int mode_) {
        this.mode = mode_;
        this.target = target;
    }

    public final Object apply(Object output) {
        int mode = this.mode;
        Object target = this.target;

        Object output_;

        switch (mode) {
            case 0:
                // The input is cast to Long, so a key of any other type throws ClassCastException.
                Long id = (Long) output;

                CacheValue entry = (CacheValue) target;

                Thread.currentThread().getId();

                ArrayList entries = TimestampStore.entries;

                output_ = new CacheTracker(entry);

                break;
            // Modes 1 and 2 pass a TonalPalette or Hct target together with the input
            // DynamicScheme. Any other mode passes a TemperatureCache target with an input Hct.
            case 1:
                output_ = DynamicColor.b((TonalPalette) target, (DynamicScheme) output);
                break;
            case 2:
                output_ = DynamicColor.a((Hct) target, (DynamicScheme) output);
                break;
            default:
                output_ = TemperatureCache.a((TemperatureCache) target, (Hct) output);
                break;
        }

        return output_;
    }
}
