/*
 * Forwards a non-empty string to pgla.a, together with two values from the held p0_2
 * configuration.
 */
package app.report;

import android.text.TextUtils;
import android.util.SparseArray;

import com.volcengine.mobsecBiz.matrix.pgla;

import ms.bz.bd.c.Pgl.p0_2;
import ms.bz.bd.c.Pgl.pblz;
import ms.bz.bd.c.Pgl.q0_2;

public final class EventReporter implements q0_2.pgla {
    public final p0_2 config;

    public EventReporter(p0_2 config) {
        this.config = config;
    }

    public final void a(String str) {
        // Nothing is sent when config.a is -1 or the string is null or empty.
        if (this.config.a == -1L || TextUtils.isEmpty(str)) {
            return;
        }
        SparseArray registry = pblz.a;
        pgla.a(33554433, 0, this.config.a, str, this.config.b);
    }
}
