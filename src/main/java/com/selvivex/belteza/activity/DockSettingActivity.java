/*
 * Dock settings screen, reachable through launchDockSettings. That method first sends the user to
 * the launcher, then starts this activity with a page index in the position extra. onCreate builds
 * a two-color tip text on tipButton and sets up a pager linked to tabs and opened at that index.
 * It wires three buttons and a back callback. onResume shows an intent-driven error message and
 * schedules a delayed reset task.
 */
package com.selvivex.belteza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.adapter.DockSettingPagerAdapter;
import com.selvivex.belteza.databinding.ActivityDockSettingBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import messages.AppMessages;
import app.ui.CallbackAdapter;
import app.belteza.listeners.SettingResetTask;

public class DockSettingActivity extends ABaseActivity {
    public static final int DEFAULT_TAB = 0;
    public ActivityDockSettingBinding binding;

    @Override
    public final ViewBinding inflateBinding() {
        // Before each lookup, id is set to that view's ID, so the exception names the missing
        // view.
        View view = getLayoutInflater().inflate(2131558430, null, false);
        int id = 2131361905;
        RectButton firstButton = (RectButton) ViewBindings.findChildViewById(view, 2131361905);
        if (firstButton != null) {
            id = 2131362056;
            RectButton secondButton = (RectButton) ViewBindings.findChildViewById(view, 2131362056);
            if (secondButton != null) {
                id = 2131362086;
                if ((CardView) ViewBindings.findChildViewById(view, 2131362086) != null) {
                    id = 2131362163;
                    // Unlike on the cell settings screen, tipButton is required here; it later
                    // carries the styled tip text.
                    RectButton tipButton = (RectButton) ViewBindings.findChildViewById(view, 2131362163);
                    if (tipButton != null) {
                        FrameLayout root = (FrameLayout) view;
                        id = 2131362759;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131362759);
                        if (tabLayout != null) {
                            id = 2131362940;
                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131362940);
                            if (viewPager != null) {
                                return binding = new ActivityDockSettingBinding(root, firstButton, secondButton,
                                        tipButton, tabLayout, viewPager);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
    }

    // Goes to the home screen first, then opens this screen at the given page.
    public static void launchDockSettings(final Activity activity, final int navigateToPosition) {
        Intent homeIntent = new Intent("android.intent.action.MAIN");
        homeIntent.addCategory("android.intent.category.HOME");
        // 65536 is Intent.FLAG_ACTIVITY_NO_ANIMATION. A failure to start the launcher is only
        // printed, and the settings screen still opens.
        homeIntent.addFlags(65536);
        try {
            activity.startActivity(homeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // c.f() chooses between two flag sets for the settings intent; both branches pass the same
        // position extra.
        if (com.bumptech.glide.c.f()) {
            Intent intent = new Intent(activity, (Class<?>) DockSettingActivity.class);
            intent.addFlags(1409351680);
            // onCreate reads this back, with 0 as the default when it is missing.
            intent.putExtra("position", navigateToPosition);
            activity.startActivity(intent);
            return;
        }
        Intent intent2 = new Intent(activity, (Class<?>) DockSettingActivity.class);
        intent2.addFlags(1140916224);
        intent2.putExtra("position", navigateToPosition);
        activity.startActivity(intent2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tip = App.instance.getString(R.string.app_tip);
        String spanString = tip + " " + App.instance.getString(R.string.app_tip_complain);
        SpannableString redSpan = new SpannableString(spanString);
        // -16777216 is opaque black, applied over the tip. The link color covers from one past the
        // tip to the end, and 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Example: tip "Tip" plus
        // complaint "Tap" gives "Tip Tap", with black over 0–3, link color over 4–7 and the space
        // uncolored.
        redSpan.setSpan(new ForegroundColorSpan(-16777216), 0, tip.length(), 33);
        redSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance, R.color.colorLink)), tip.length() + 1, spanString.length(), 33);
        this.binding.tipButton.setText(redSpan);
        DockSettingPagerAdapter pagerAdapter = new DockSettingPagerAdapter(this);
        this.binding.viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so only code such as the setCurrentItem below changes pages.
        this.binding.viewPager.setUserInputEnabled(false);
        this.binding.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.textColor),
                ContextCompat.getColor(this, R.color.textColor));
        new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, new CallbackAdapter(19)).attach();
        TabLayout.Tab tab = this.binding.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.view.setClickable(false);
        }
        // smoothScroll is false, so the pager jumps straight to the requested page without
        // animating past the others.
        int navigateToPosition = getIntent().getIntExtra("position", 0);
        this.binding.viewPager.setCurrentItem(navigateToPosition, false);
        this.binding.firstButton.setOnClickListener(new DockSettingClickListener(this, 0));
        this.binding.secondButton.setOnClickListener(new DockSettingClickListener(this, 1));
        // Three buttons share one listener class, indexed 0, 1 and 2. The back callback here uses
        // index 1, while the cell settings screen passes 0.
        this.binding.tipButton.setOnClickListener(new DockSettingClickListener(this, 2));
        getOnBackPressedDispatcher().addCallback(this, new SettingBackCallback(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The extras are never cleared, so the message repeats on every resume of this intent.
        // Unknown or missing values show nothing.
        BaseBundle extras = getIntent().getBundleExtra("android.intent.extra.restrictions_bundle");
        if (extras != null) {
            String errorType = extras.getString("errorType");
            if (errorType != null) {
                switch (errorType) {
                    case "gen_failed":
                        AppMessages.show(this.binding.rootView, App.instance.getString(R.string.failed2));
                        break;
                    case "requires_permission":
                        AppMessages.show(this.binding.rootView, App.instance.getString(R.string.private_permission));
                        break;
                }
            }
        }
        // new Handler() binds to the calling thread's looper, here the main thread, so the reset
        // task runs there 300 ms after each resume.
        new Handler().postDelayed(new SettingResetTask(1), 300L);
    }
}
