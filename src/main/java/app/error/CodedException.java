/*
 * Unchecked exception tagged with an integer code that alters two inherited behaviours: code 9
 * skips stack capture and code 4 replaces the message with a fixed header.
 */
package app.error;

/**
 * 携带错误码的运行时异常，错误码决定 fillInStackTrace 与 getMessage 的行为。
 */

public class CodedException extends RuntimeException {
    
    public final int code;
    
    public CodedException(int code) {
        super();
        this.code = code;
    }
    
    public CodedException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
    
    public CodedException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }
    
    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
    
    /**
     * 错误码为9时不填充异常栈，直接返回自身
     */
    @Override public Throwable fillInStackTrace() {
        // Throwable's constructors call this before code is assigned, so during construction code
        // still reads 0 and the stack is captured; the code-9 branch applies only to later calls.
        if (code == 9) {
            synchronized (this) {
                return this;
            }
            
        } else {
            // CHECKSTYLE IGNORE FOR NEXT 1 LINE
            return super.fillInStackTrace();
        }
    }
    
    /**
     * 错误码为4时返回固定的组合异常说明文本
     */
    @Override public String getMessage() {
        // With code 4 any message given to a constructor is ignored in favour of this fixed text.
        if (code == 4) {
            return "Chain of Causes for CompositeException In Order Received =>";
            
        } else {
            // CHECKSTYLE IGNORE FOR NEXT 1 LINE
            return super.getMessage();
        }
    }
}
