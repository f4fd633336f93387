/*
 * pblv subclass that stores the ValueWriter passed at construction as its owner.
 */
package app.report;

import ms.bz.bd.c.Pgl.pblv;

public final class ProxyHolder extends pblv {
    public final pblv.pgla owner;

    public ProxyHolder(ValueWriter owner) {
        this.owner = owner;
    }
}
