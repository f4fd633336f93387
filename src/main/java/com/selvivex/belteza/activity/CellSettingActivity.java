/*
 * Settings screen that builds its view binding by hand and hosts a ViewPager2 linked to a
 * TabLayout. It wires two buttons and a back callback, and on each resume shows a message chosen
 * by an errorType string in the launching intent. inflateBinding must fill binding before onCreate
 * reads it; onCreate then sets up the pager, tabs and listeners, and onResume reads the intent.
 */
package com.selvivex.belteza.activity;

import android.os.BaseBundle;
import android.os.Bundle;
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
import com.selvivex.belteza.adapter.CellSettingPagerAdapter;
import com.selvivex.belteza.databinding.ActivityCellSettingBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import messages.AppMessages;
import app.ui.CallbackAdapter;

public class CellSettingActivity extends ABaseActivity {
    public static final int DEFAULT_TAB = 0;
    public ActivityCellSettingBinding binding;

    @Override
    public final ViewBinding inflateBinding() {
        // The layout is inflated with no parent. Before each lookup below, id is set to that
        // view's ID, so if a view is missing the exception names exactly that view.
        View view = getLayoutInflater().inflate(2131558428, null, false);
        int id = 2131361905;
        RectButton firstButton = (RectButton) ViewBindings.findChildViewById(view, 2131361905);
        if (firstButton != null) {
            id = 2131362056;
            RectButton secondButton = (RectButton) ViewBindings.findChildViewById(view, 2131362056);
            if (secondButton != null) {
                id = 2131362086;
                // The card must be present but is not kept in the binding.
                if ((CardView) ViewBindings.findChildViewById(view, 2131362086) != null) {
                    // The layout's root must be a FrameLayout, or this cast throws
                    // ClassCastException.
                    FrameLayout root = (FrameLayout) view;
                    id = 2131362759;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131362759);
                    if (tabLayout != null) {
                        id = 2131362940;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131362940);
                        if (viewPager != null) {
                            // The binding is stored in the field as well as returned. onCreate
                            // dereferences this.binding right after super.onCreate, so it must be
                            // set by then.
                            return binding = new ActivityCellSettingBinding(root, firstButton, secondButton, tabLayout,
                                    viewPager);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's ID.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tip = App.instance.getString(R.string.app_tip);
        String spanString = tip + " " + App.instance.getString(R.string.app_tip_complain);
        SpannableString redSpan = new SpannableString(spanString);
        redSpan.setSpan(new ForegroundColorSpan(-1), 0, tip.length(), 33);
        redSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.instance, R.color.colorLink)), tip.length() + 1, spanString.length(), 33);
        CellSettingPagerAdapter pagerAdapter = new CellSettingPagerAdapter(this);
        this.binding.viewPager.setAdapter(pagerAdapter);
        // Swiping is turned off, so pages change only from code.
        this.binding.viewPager.setUserInputEnabled(false);
        // Selected and unselected tabs get the same color, so the text does not mark the active
        // tab.
        this.binding.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.textColor),
                ContextCompat.getColor(this, R.color.textColor));
        new TabLayoutMediator(this.binding.tabLayout, this.binding.viewPager, new CallbackAdapter(18)).attach();
        // getTabAt returns null if the mediator created no tab at index 0, so the null check is
        // needed.
        TabLayout.Tab tab = this.binding.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.view.setClickable(false);
        }
        // Both buttons use one listener class, told apart by index 0 or 1.
        this.binding.firstButton.setOnClickListener(new CellSettingClickListener(this, 0));
        this.binding.secondButton.setOnClickListener(new CellSettingClickListener(this, 1));
        // This activity is passed as lifecycle owner, so the callback is removed when the activity
        // is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new SettingBackCallback(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The extras are never cleared, so the same message shows again on every resume of this
        // intent. A missing bundle, a missing errorType or any other value shows nothing.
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
    }
}
