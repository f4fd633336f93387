/*
 * Returns the Throwable stored in an ErrorHolder and null for anything else, including null input,
 * since instanceof is false for null.
 */
package app.error;

import java.io.Serializable;

public abstract class CauseExtractor implements Serializable {
    /**
     * 若对象为 ErrorHolder，返回其中保存的异常，否则返回 null
     */
    public static final Throwable extractCause(Object value) {
        if (value instanceof ErrorHolder) {
            Throwable cause = ((ErrorHolder) value).cause;
            return cause;
            
        } else {
            return null;
        }
    }
}
