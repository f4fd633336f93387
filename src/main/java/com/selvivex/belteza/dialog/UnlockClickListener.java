/*
 * Dispatches every button of UnlockDialogCn by an action code set at construction. Action 0 checks
 * a promotion code and action 1 restores purchases. Actions 2 and 3 set paymentType and create an
 * order for a product ID, and action 4 runs the reward-ad flow with a daily cap and a 5-second
 * cooldown. Action 5 opens ActionSheetDialog, and any other value clears the code field. Network
 * replies go to UnlockDialogCn$3 and UnlockDialogCn$8.
 */
package com.selvivex.belteza.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.SimulatedAdActivity;
import com.selvivex.belteza.manager.RewardAdManager;
import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.net.api.CheckPromotionApi;
import com.selvivex.belteza.net.api.RestoreCnApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;

import com.selvivex.belteza.App;
import messages.AppMessages;
import app.config4.AppStorage;
import app.belteza.listeners.TaggedCallback;
import app.queue.EffectQueue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class UnlockClickListener implements View.OnClickListener {
    public final int action;
    public final UnlockDialogCn host;

    public UnlockClickListener(UnlockDialogCn host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                UnlockDialogCn unlockDialogCn = this.host;
                String strTrim = unlockDialogCn.codeInput.getText().toString().trim();
                // The input is trimmed first, so whitespace-only text counts as empty and never
                // reaches the server.
                if (TextUtils.isEmpty(strTrim)) {
                    AppMessages.showError(unlockDialogCn.rootView, "请输入促销码");
                    return;
                }
                final CheckPromotionApi checkPromotionApi = new CheckPromotionApi(strTrim);
                PostRequest postRequestApi = EasyHttp.post(unlockDialogCn.activity).api(checkPromotionApi);
                OnHttpListener listener = new UnlockDialogCn$3(unlockDialogCn, null);
                postRequestApi.request(listener);
                break;
            case 1:
                UnlockDialogCn unlockDialogCn2 = this.host;
                boolean isLoggedIn = UserManager.getInstance(unlockDialogCn2.activity).isLoggedIn();
                EffectActivity effectActivity = unlockDialogCn2.activity;
                // When the user is not logged in, only event 17 is posted on RxBus and no request
                // is made.
                if (!isLoggedIn) {
                    RxBus.getInstance().send(17);
                    break;
                } else {
                    // Rejects a tap within 5000 ms of lastClickTime: a tap 3 s after it is
                    // refused, and one 6 s after goes through. This branch does not update
                    // lastClickTime itself.
                    if (System.currentTimeMillis() - unlockDialogCn2.lastClickTime < 5000) {
                        AppMessages.showMessage(unlockDialogCn2.rootView, "操作太频繁，请稍后再试", -1);
                        break;
                    } else {
                        // Loading is shown before the RestoreCnApi post, and the reply goes to
                        // UnlockDialogCn$8.
                        unlockDialogCn2.showLoading();
                        ((PostRequest) EasyHttp.post(effectActivity).api(new RestoreCnApi())).request(new UnlockDialogCn$8(unlockDialogCn2, null));
                    }
                }
                break;
            // Code 2 orders belteza_premium2 and code 3 orders belteza_year, each storing its code
            // in paymentType before createOrder.
            case 2:
                UnlockDialogCn unlockDialogCn3 = this.host;
                unlockDialogCn3.paymentType = 2;
                unlockDialogCn3.createOrder("belteza_premium2");
                break;
            case 3:
                UnlockDialogCn unlockDialogCn4 = this.host;
                unlockDialogCn4.paymentType = 3;
                unlockDialogCn4.createOrder("belteza_year");
                break;
            case 4:
                UnlockDialogCn unlockDialogCn5 = this.host;
                EffectActivity effectActivity2 = unlockDialogCn5.activity;
                // Without an activity, an error string from resources is shown on rootView when
                // rootView exists, and nothing else happens.
                if (effectActivity2 == null) {
                    View view2 = unlockDialogCn5.rootView;
                    if (view2 != null) {
                        AppMessages.showError(view2, App.context.getString(2131951657));
                    }
                } else {
                    // The date key is yyyyMMdd in the default locale. On the first tap of a new
                    // day the stored count is reset to 0 and the date saved, so the cap counts per
                    // calendar day.
                    String strFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                    if (!strFormat.equals(AppStorage.getDefaultCache().getString("ad_daily_date", ""))) {
                        AppStorage.getDefaultCache().putInt("ad_daily_count", 0);
                        AppStorage.getDefaultCache().putString("ad_daily_date", strFormat);
                    }
                    int i = AppStorage.getDefaultCache().getInt("ad_daily_count", 0);
                    // At 15 or more for today, SimulatedAdActivity is started with the dialog's
                    // title as feature_id instead of a real ad. The count is read here but not
                    // raised.
                    if (i >= 15) {
                        Intent intent = new Intent(effectActivity2, (Class<?>) SimulatedAdActivity.class);
                        intent.putExtra("feature_id", unlockDialogCn5.title);
                        // A finishing or destroyed activity gets the extra flag 268435456 added
                        // before launching.
                        if (!effectActivity2.isFinishing() && !effectActivity2.isDestroyed()) {
                            effectActivity2.startActivity(intent);
                        } else {
                            intent.addFlags(268435456);
                            effectActivity2.startActivity(intent);
                        }
                    } else if (System.currentTimeMillis() - AppStorage.getDefaultCache().getLong("ad_last_show_time", 0L) < 5000) {
                        // ad_last_show_time defaults to 0, so with no stored time the cooldown
                        // check passes. Remaining seconds use integer division: if the ad was last
                        // shown 3200 ms ago, 1800 ms remain and 1 is shown, and anything under
                        // 1000 ms shows 0.
                        long j = AppStorage.getDefaultCache().getLong("ad_last_show_time", 0L);
                        long j2 = 5000 - (System.currentTimeMillis() - j);
                        // The clock is read again here, so the remainder is clamped at 0 in case
                        // the window ran out between reads.
                        if (j2 <= 0) {
                            j2 = 0;
                        }
                        String str = "请等待 " + (j2 / 1000) + "秒后再试";
                        AppMessages.showMessage(unlockDialogCn5.rootView, str, -1);
                    } else {
                        RewardAdManager rewardAdManagerGetInstance = RewardAdManager.getInstance(effectActivity2);
                        // An already loaded rewardVideoAd is shown at once with a TaggedCallback
                        // for this dialog. Otherwise loading is shown and loadAd is given an
                        // EffectQueue for the dialog.
                        if (rewardAdManagerGetInstance.rewardVideoAd != null) {
                            rewardAdManagerGetInstance.showAd(effectActivity2, unlockDialogCn5.title, new TaggedCallback(unlockDialogCn5));
                        } else {
                            unlockDialogCn5.showLoading();
                            rewardAdManagerGetInstance.loadAd(new EffectQueue(unlockDialogCn5));
                        }
                    }
                }
                break;
            case 5:
                // The sheet is built with the host's activity, which ActionClickListener later
                // casts to Activity.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this.host.activity);
                actionSheetDialog.show();
                break;
            default:
                TextView textView = this.host.codeInput;
                // The promotion code field is cleared only when it exists.
                if (textView != null) {
                    textView.setText("");
                    break;
                }
                break;
        }
    }
}
