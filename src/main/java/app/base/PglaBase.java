/*
 * Abstract pgla subclass whose three added methods have empty bodies and do nothing.
 */
package app.base;

import com.volcengine.mobsecBiz.matrix.pgla;

public abstract class PglaBase extends pgla {
    public static final void Louis() {
    }

    public static final void Zeoy() {
    }

    public strictfp void Francies() {
    }
}
