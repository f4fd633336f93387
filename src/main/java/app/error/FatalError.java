/*
 * Unchecked Error with a message and an optional cause, both passed straight to Error's
 * constructors.
 */
package app.error;

public final class FatalError extends Error {
    /**
     * 基于message的FatalError构造函数
     */
    public FatalError(String message) {
        super(message); }
    
    public FatalError(String message, Throwable cause) {
        super(message, cause); }
}
