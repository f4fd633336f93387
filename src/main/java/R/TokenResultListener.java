/*
 * Init listener for the security SDK that copies the token into slot 0 of a shared array and then
 * opens the ConditionVariable, releasing a thread blocked on it to read the array.
 */
package R;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class TokenResultListener implements APSecuritySdk.InitResultListener {
    public final String[] tokens;
    public final ConditionVariable latch;

    public TokenResultListener(String[] tokens, ConditionVariable latch) {
        this.tokens = tokens;
        this.latch = latch;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult result) {
        if(result != null) {
            this.tokens[0] = result.apdidToken;
        }
        // Opened even for a null result, so the waiter is released with the array unchanged.
        this.latch.open();
    }

}
