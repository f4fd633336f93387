/*
 * Marks a key by storing the string "1" under it through the inherited i.put.
 */
package app.report;

import ms.bz.bd.c.Pgl.pblv;

public final class ValueWriter extends pblv.pgla {
    public final void setValue(String key) {
        i.put(key, "1");
    }
}
