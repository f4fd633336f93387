/*
 * Opens the editor through EditorStart before each test and reaches the account dialog by tapping
 * the editor's image view. One test taps WeChat sign-in and waits for the failure text. Another
 * builds a WeChat auth response, sends it with the open SDK's MMessageActV2, and runs the
 * WXEntryActivity it starts, so the answer reaches the waiting callback. The third stores a
 * session token, selects the blur lock tab, orders the forever option and waits for the
 * payment-failure text. signOut clears the token, the Token header and the UserManager singleton.
 */
package com.selvivex.belteza.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.http.EasyConfig;
import com.alipay.sdk.app.PayTask;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.EditorStart;
import com.selvivex.belteza.activity.WallpaperManagerShadow;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.dialog.AccountDialog;
import com.selvivex.belteza.dialog.UnlockDialogCn;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.net.ApiServerTestBase;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import app.belteza.listeners.TaggedCallback;
import app.config4.AppStorage;

/**
 * WeChat sign-in and the Alipay order, from the editor as the start opens it, with the API server
 * stand-in running: there is no WeChat app and Alipay answers unpaid, so each ends in a message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class SignInAndPayAnswersTest extends ApiServerTestBase {
    private ActivityController<EffectActivity> controller;
    private EffectActivity activity;

    @Before
    public void setUp() {
        controller = EditorStart.open();
        activity = controller.get();
    }

    @After
    public void signOut() {
        controller.pause().stop().destroy();
        AppStorage.getDefaultCache().removeValueForKey("auth_token");
        EasyConfig.getInstance().removeHeader("Token");
        UserManager.instance = null;
        ShadowView.setUseRealViewAnimations(false);
    }

    /**
     * Searches depth first: a TextView whose text equals the given text matches, and otherwise
     * each child of a ViewGroup is searched. For a view that is not a group, the instanceof test
     * in the loop condition ends the loop at once.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private AccountDialog openAccount() {
        activity.binding.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast requires the click to have opened an AccountDialog as the most recent dialog.
        return (AccountDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void signInTapRunsIntoTheOpenSdk() {
        AccountDialog dialog = openAccount();
        dialog.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A non-null wxApi shows that the tap reached the point where the open SDK's API object is
        // created.
        assertNotNull(UserManager.getInstance(activity).wxApi);
        // Waits for this exact failure line to appear anywhere in the dialog's view tree.
        waitFor(() -> shows(dialog.getWindow().getDecorView(), "WeChat Login Failed: 未安装微信"));
    }

    @Test
    public void weChatsAuthAnswerReachesTheSignIn() {
        AccountDialog dialog = openAccount();
        // With WeChat installed the tap leaves this callback waiting and WeChat answers the entry.
        UserManager.getInstance(activity).callback = new TaggedCallback(dialog, 14);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        Bundle bundle = new Bundle();
        // The SDK's own toBundle writes the response fields, and the wx_token_key entry is added
        // beside them in the sent bundle.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send starts an activity rather than delivering the answer directly, so the next started
        // intent must target WXEntryActivity.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

        // Running WXEntryActivity with that intent is what passes the response on to the sign-in.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // The server stand-in signs no one in: WeChatSignInCallback reports it.
        waitFor(() -> shows(dialog.getWindow().getDecorView(), "WeChat Login Failed: network_error"));
        // Once answered, the callback is cleared, and no auth_token is stored because the sign-in
        // failed.
        assertNull(UserManager.getInstance(activity).callback);
        assertNull(AppStorage.getDefaultCache().getString("auth_token", null));
    }

    @Test
    public void alipaysUnpaidAnswerReachesTheUser() {
        // Only a signed-in user (one with a session token) can order.
        AppStorage.getDefaultCache().encode("auth_token", "session");
        // Finds the index of blur in mainEffect and uses it as the tab index. The loop has no
        // bound, so blur must be in the list.
        int blur = 0;
        while (!"blur".equals(LockEffectBean.mainEffect.get(blur).type)) blur++;
        activity.binding.settingsSheet.contentLayout.tabLayoutOne.getTabAt(blur).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first fragment that LockManager keeps under the blur lock feature id; clicking
        // its first option opens the unlock dialog.
        EffectBaseFragment page = LockManager.getInstance().categories.get("FEATURE_ID_LOCK_blur").get(0);
        page.rootView.findViewById(R.id.effectBaseFragmentOption1).performClick();
        UnlockDialogCn dialog = (UnlockDialogCn) ShadowDialog.getLatestDialog();

        // Clicking cardForever starts the order. Because PayTask.RESULT_FAILED is 4000, the
        // expected text ends in 4000.
        dialog.cardForever.performClick();
        waitFor(() -> shows(dialog.getWindow().getDecorView(), "支付失败: " + PayTask.RESULT_FAILED));
        // A null loadingDialog shows that the loading dialog was cleared once the answer came
        // back.
        assertNull(dialog.loadingDialog);
        // The premium purchase flag stays false after the unpaid answer.
        assertFalse(LockManager.getInstance().mmkv.decodeBool("premium_purchased"));
    }
}
