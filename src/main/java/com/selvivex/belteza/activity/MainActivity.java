package com.selvivex.belteza.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.R;
import com.selvivex.belteza.databinding.ActivityMainBinding;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.manager.RewardAdManager;
import com.selvivex.belteza.manager.SplashLoadListener;
import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.widget.CircleCountDownView;

import app.config4.AppStorage;
import app.lock.listeners.TaskRunner;
import app.queue.EffectQueue;
import app.ui.ActionClickListener;
import app.ui.ActionSpan;
import app.ui.PrivacyDialog;

/**
 * Start screen. On the first start it asks for consent to the terms and the privacy policy
 * (declining closes the app); once consent is stored ("privacy_checked") it is not asked again.
 * Then, unless the user has a membership or the server turned splash ads off, a splash ad is
 * requested: if one shows, a 5 s countdown (skippable) leads on; if none comes within the time
 * limit or loading fails, the app goes on at once to the editor (EffectActivity).
 */
public class MainActivity extends ABaseActivity {

    /** How long the splash request may take before the app goes on without it. */
    public static final long SPLASH_TIMEOUT_MS = 3500L;
    public static final String SPLASH_CODE_ID = "YOUR_SPLASH_CODE_ID";

    public ActivityMainBinding binding;
    public Handler handler;
    /** Goes on without the splash when it has not shown in time; removed once it shows. */
    public Runnable hideRunnable;
    public AdCountdownTimer countDownTimer;
    public PrivacyDialog privacyDialog;
    /** SplashLoadListener holds it only weakly: kept here for as long as the splash waits. */
    private MainActivityHolder splashHolder;
    private boolean navigated;

    @Override
    public ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int id = R.id.countdownView;
        CircleCountDownView countdownView = ViewBindings.findChildViewById(view, id);
        if (countdownView != null) {
            id = R.id.splashLayout;
            FrameLayout splashLayout = ViewBindings.findChildViewById(view, id);
            if (splashLayout != null) {
                return binding = new ActivityMainBinding((FrameLayout) view, countdownView, splashLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public void initViews() {
        handler = new Handler(Looper.getMainLooper());
        if (AppStorage.getIdCache().getBoolean("privacy_checked", false)) {
            // Consent was given on an earlier start: set up what the accept button sets up.
            if (!LockManager.getInstance().mmkv.decodeBool("premium_purchased")) {
                RewardAdManager.getInstance(this).init();
            }
            onPrivacyChecked(this);
            finishPrivacySetup(this);
        } else {
            showPrivacyDialog();
        }
    }

    /** The consent dialog: Decline finishes, Agree stores the consent and goes on. */
    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        View content = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null, false);
        TextView message = content.findViewById(R.id.privacyMessage);
        String terms = getString(R.string.h1_terms_link);
        String policy = getString(R.string.h1_privacy_link);
        String text = getString(R.string.h1_privacy_message, terms, policy);
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        int linkColor = ContextCompat.getColor(this, R.color.link);
        addLink(spannable, text, terms, new ActionSpan(this, 0), linkColor);
        addLink(spannable, text, policy, new ActionSpan(this, 1), linkColor);
        message.setText(spannable);
        message.setMovementMethod(LinkMovementMethod.getInstance());
        content.findViewById(R.id.privacyDecline).setOnClickListener(new ActionClickListener(dialog, this, 0));
        content.findViewById(R.id.privacyAgree).setOnClickListener(
                new ActionClickListener(dialog, new EffectQueue(this, 0), 1));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        privacyDialog = dialog;
        dialog.show();
    }

    private static void addLink(SpannableStringBuilder spannable, String text, String link, ActionSpan span, int color) {
        int start = text.indexOf(link);
        if (start < 0) {
            return;
        }
        int end = start + link.length();
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Runs once consent is given (now or on an earlier start): the signed-in user's membership is
     * refreshed from the server.
     */
    public static void onPrivacyChecked(MainActivity activity) {
        activity.privacyDialog = null;
        UserManager.getInstance(activity).loadVip();
    }

    /** Requests the splash ad, or goes on at once for members and when splash ads are off. */
    public static void finishPrivacySetup(MainActivity activity) {
        boolean premium = LockManager.getInstance().mmkv.decodeBool("premium_purchased");
        boolean splashEnabled = AppStorage.getDefaultCache().decodeBool("splash_ad_enable", true);
        if (premium || !splashEnabled) {
            activity.navigateNext();
            return;
        }
        activity.loadSplashAd();
    }

    /** Asks the ad SDK for a splash; SplashLoadListener shows it in splashLayout. */
    public final void loadSplashAd() {
        hideRunnable = new ActionRunnable(this, 2);
        handler.postDelayed(hideRunnable, SPLASH_TIMEOUT_MS);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SPLASH_CODE_ID)
                .setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels)
                .build();
        SplashLoadListener listener = new SplashLoadListener(splashHolder = new MainActivityHolder(this),
                RewardAdManager.getInstance(this), this, binding.splashLayout);
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, listener, (int) SPLASH_TIMEOUT_MS);
    }

    /** The splash could not load or render: go on without it. */
    public final void onSplashFailed() {
        navigateNext();
    }

    /** The splash ad was closed. */
    public static void closeSplash(MainActivity activity) {
        activity.navigateNext();
    }

    /** The countdown over the splash was tapped. */
    public static void onSkipClicked(MainActivity activity) {
        activity.navigateNext();
    }

    /** Leaves for the editor, once: pending timers stop, TaskRunner kind 9 starts it and finishes. */
    public final void navigateNext() {
        if (navigated || isFinishing() || isDestroyed()) {
            return;
        }
        navigated = true;
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler.post(new TaskRunner(this, 9));
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
        super.onDestroy();
    }
}
