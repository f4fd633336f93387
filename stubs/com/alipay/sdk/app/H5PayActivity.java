/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.H5PayActivity (the Alipay SDK is not served).
 */
package com.alipay.sdk.app;

import android.app.Activity;

/** Alipay's pay screen; never started here, since PayTask answers unpaid at once. */
public class H5PayActivity extends Activity {
}
