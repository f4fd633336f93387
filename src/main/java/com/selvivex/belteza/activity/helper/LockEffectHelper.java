/*
 * Builds and drives a tab strip of lock-screen effects from LockEffectBean.mainEffect, restoring
 * the saved choice on init and, on each tab selection, recording the new choice, recolouring
 * titles, passing the effect type to the renderer and notifying the wallpaper service.
 * currPosition is shared by the selection listener, setCurrentTab and closeLockEffect. setActivity
 * and setVB must be called before init, and setEffectRender before any tab change. A mask over the
 * strip is shown for some home effect types, and the ad methods adjust wording and visibility from
 * AdDailyLimitHelper counts.
 */
package com.selvivex.belteza.activity.helper;

import J0.b_2;
import L0.u_2;
import T0.d_2;
import T0.k_2;
import V2.e_2;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import java.util.ArrayList;
import java.util.List;

import y3.g;

public class LockEffectHelper {
    /**
     * Key for the selected tab index, written next to the effect type; closeLockEffect resets it
     * to 0.
     */
    public static final String MAIN_EFFECT_POS_KEY = "main_effect_pos";
    public EffectActivity mActivity;

    /**
     * Read in onTabSelected before it is overwritten, so the flag of the previously chosen effect
     * can be cleared.
     */
    private int currPosition;
    public d_2 mVB;
    public g1.a mEffectRender;
    /**
     * Gates the delayed tip in both ad refresh methods; it keeps the Java default false unless
     * changed elsewhere.
     */
    private boolean showTips;

    public void setActivity(EffectActivity activity) {
        this.mActivity = activity;
    }

    public void setVB(d_2 vb) {
        this.mVB = vb;
    }

    public void setEffectRender(g1.a effectRender) {
        this.mEffectRender = effectRender;
    }

    /**
     * initMask dereferences mVB without a guard, so mVB must already be set.
     */
    public void init() {
        initEffectPage();
        initMask();
    }

    public void initEffectPage() {
        // Without an activity or binding, no tabs or pages are built.
        if (mActivity == null || mVB == null) {
            ArrayList placeholder = J0.a.a;
            return;
        }

        List<LockEffectBean> data = initRvData();
        // The adapter shares the tab list, so page i and tab i refer to the same bean.
        u_2 adapter = new u_2(mActivity, 3);
        adapter.m = data;

        ((k_2) mVB.f.i).l.setUserInputEnabled(false);
        ((k_2) mVB.f.i).l.setAdapter(adapter);

        // The callback labels tab pos with data.get(pos).name.
        new e_2(((k_2) mVB.f.i).k, ((k_2) mVB.f.i).l, (tab, pos) -> {
            tab.b(data.get(pos).name);
        }).b();

        // Restores the saved index; currPosition starts there so the first selection clears the
        // right flag.
        int position = LockEffectBean.getMainLockEffectIndex();
        currPosition = position;

        // Swaps each tab's content for an inflated tab_style_view; data.get(i) throws if there are
        // more tabs than beans.
        for (int i = 0; i < ((k_2) mVB.f.i).k.getTabCount(); i++) {
            g tab = ((k_2) mVB.f.i).k.g(i);
            if (tab != null) {
                tab.a(getTabView(data.get(i)));
            }
        }
        // currPosition already equals position here, so the grey-then-highlight steps just
        // highlight this tab.
        setCurrentTab(currPosition);
        ((k_2) mVB.f.i).l.b(position, false);

        ((k_2) mVB.f.i).k.a(new y3.d_2() {
            @Override
            public void onTabUnselected(g tab) {
                ((TextView) tab.e.findViewById(R.id.title)).setTextColor(App.e.getColor(R.color.desc_color));
            }

            @Override
            public void onTabSelected(g tab) {
                // The previous type is read before currPosition changes, and false is stored under
                // its LOCK_ key.
                String preEffectType = data.get(currPosition).type;
                b_2.i().putBoolean(a4.a.f("LOCK_", preEffectType), false);

                currPosition = tab.b;
                String effectType = data.get(currPosition).type;

                // Only free effects get true stored under their key here; paid ones keep their
                // stored value.
                if (data.get(currPosition).isFree) {
                    b_2.i().e(a4.a.f("LOCK_", effectType), true);
                }

                // Tab 0 is greyed whenever a different tab is chosen.
                g firstTab = ((k_2) mVB.f.i).k.g(0);
                if (currPosition != 0 && firstTab != null) {
                    ((TextView) firstTab.e.findViewById(R.id.title)).setTextColor(App.e.getColor(R.color.desc_color));
                }
                ((k_2) mVB.f.i).l.b(currPosition, false);

                ((TextView) tab.e.findViewById(R.id.title)).setTextColor(App.e.getColor(R.color.c_title));
                // Persisting both the type and the index lets getMainLockEffectIndex restore this
                // tab on the next init.
                LockEffectBean.setMainLockEffectType(effectType);

                b_2.n().putInt(MAIN_EFFECT_POS_KEY, currPosition);
                // The type is handed over inside queueEvent; the null checks repeat because the
                // event runs later, then requestRender asks for a new frame.
                mEffectRender.mSurface.queueEvent(() -> {
                    if (mEffectRender.mSurface != null && mEffectRender.a_5 != null) {
                        mEffectRender.a_5.d(data.get(currPosition).type);
                    }
                });
                mEffectRender.requestRender();

                TWPWallpaperServicesR.notifySettingsChanged(mActivity);
            }

            @Override
            public void onTabReselected(g tab) {
            }
        });

    }

    /**
     * Returns the shared static list itself, so tabs and pages read the same objects.
     */
    private List<LockEffectBean> initRvData() {
        return LockEffectBean.mainEffect;
    }

    private View getTabView(LockEffectBean bean) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tab_style_view, null);
        updateTabView(view, bean);
        return view;
    }

    private void updateTabView(View view, LockEffectBean bean) {
        TextView tabTextView = view.findViewById(R.id.title);
        ImageView newIv = view.findViewById(R.id.new_iv);
        ImageView purchaseIv = view.findViewById(R.id.purchase_iv);

        if (tabTextView != null) {
            tabTextView.setText(bean.name);
        }

        // Badge precedence: new beats free or purchased, and the purchase icon shows only when
        // none apply. Example: isNew true and not free shows the new badge with no purchase icon.
        boolean isPurchased = d1.a.d().f(a4.a.h("LOCK_", bean.type));

        if (newIv != null && purchaseIv != null) {
            if (bean.isNew) {
                newIv.setVisibility(View.VISIBLE);
                purchaseIv.setVisibility(View.GONE);
            } else if (bean.isFree || isPurchased) {
                purchaseIv.setVisibility(View.GONE);
                newIv.setVisibility(View.GONE);
            } else {
                purchaseIv.setVisibility(View.VISIBLE);
                newIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Refreshes badges in place on the existing custom tab views (tab.c) without recreating tabs;
     * tabs with no custom view are skipped.
     */
    public void notifyDataSetChanged() {
        if (mActivity == null || mVB == null) {
            ArrayList placeholder = J0.a.a;
            return;
        }

        List<LockEffectBean> data = initRvData();

        for (int i = 0; i < ((k_2) mVB.f.i).k.getTabCount(); i++) {
            g tab = ((k_2) mVB.f.i).k.g(i);
            if (tab != null && tab.c != null) {
                updateTabView(tab.c, data.get(i));
            }
        }

    }

    /**
     * Example: currPosition 2 and i 0 greys tab 2, gives tab 0 the title colour and moves the
     * pager to page 0 without animation.
     */
    public void setCurrentTab(int i) {
        g tab = ((k_2) mVB.f.i).k.g(this.currPosition);
        if (tab != null) {
            ((TextView) tab.e.findViewById(R.id.title)).setTextColor(App.e.getColor(R.color.desc_color));
        }
        tab = ((k_2) mVB.f.i).k.g(i);
        if (tab != null) {
            ((TextView) tab.e.findViewById(R.id.title)).setTextColor(App.e.getColor(R.color.c_title));
        }
        this.currPosition = i;
        ((k_2) mVB.f.i).l.b(i, false);
    }


    private void initMask() {
        // Only the "cell" and "glass" home effects show the mask; otherwise its visibility is left
        // as the layout sets it.
        if ("cell".equals(HomeEffectBean.getHomeEffectType()) || "glass".equals(HomeEffectBean.getHomeEffectType())) {
            showMask();
        }
        ((k_2) mVB.f.i).j.setOnClickListener(v -> {
            V3.b_2.x(mVB.a_5, App.e.getString(R.string.lock_effect_tips));
        });
    }

    public void showMask() {
        ((k_2) mVB.f.i).j.setVisibility(View.VISIBLE);
    }

    public void hideMask() {
        ((k_2) mVB.f.i).j.setVisibility(View.GONE);
    }

    public void checkAo(int position) {
    }

    /**
     * Selects tab 0 and stores type "none" with index 0.
     */
    public void closeLockEffect() {
        setCurrentTab(0);
        LockEffectBean.setMainLockEffectType("none");
        b_2.n().putInt(MAIN_EFFECT_POS_KEY, 0);
    }

    /**
     * At the limit, the ad view is hidden and, if showTips is set, the limit tip is posted after
     * 1000 ms; otherwise it is shown and its text refreshed.
     */
    private void refreshAdVisibility(int limit) {
        boolean limitReached = AdDailyLimitHelper.isLimitReached(limit);
        if (limitReached) {
            hideAo();
            if (showTips) {
                mVB.a_5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        V3.b_2.v(mVB.a_5, App.e.getString(R.string.ad_daily_limit_tips), 0);
                    }
                }, 1000);
            }
        } else {
            showAo();
            updateAdButtonText(limit);
        }
    }

    public void updateAdButtonText(int limit) {
        // Clamped at zero: limit 3 with 5 views today gives 0, not -2.
        int remain = Math.max(0, limit - AdDailyLimitHelper.getTodayCount());
        String text = mActivity.getString(R.string.uis_watchade, remain);

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // Full-width brackets are preferred, with ASCII as fallback; lastIndexOf picks the final
        // pair. Example: "Watch AD (2)" gives fullStart 9, fullEnd 11 and styles only the "2" at
        // 10..11.
        int fullStart = text.lastIndexOf("（");
        char endParen = '）';
        if (fullStart < 0) {
            fullStart = text.lastIndexOf('(');
            endParen = ')';
        }
        int fullEnd = (fullStart >= 0) ? text.indexOf(endParen, fullStart + 1) : -1;

        // 括號內全部使用主題文字色，並放大
        if (fullStart >= 0 && fullEnd > fullStart) {
            int s = fullStart + 1;
            int e = fullEnd;
            int bracketColor = mActivity.getColor(R.color.dialog_ing_color); // 用主題文字色
            builder.setSpan(new StyleSpan(Typeface.BOLD), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(bracketColor), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.5f), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // “AD” 固定主題色，並加大
        int adStart = text.indexOf("AD");
        if (adStart >= 0) {
            int adEnd = adStart + 2;
            int adColor = mActivity.getColor(R.color.dialog_color); // 主題色
            builder.setSpan(new ForegroundColorSpan(adColor), adStart, adEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.3f), adStart, adEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    public void hideAo() {
    }

    public void showAo() {
    }

    /**
     * Same flow as refreshAdVisibility, but hiding and text updates go through the activity's
     * hideAoView and updateAoView, while showAo is still called here.
     */
    private void refreshAdVisibilityWithOther(int limit) {
        boolean limitReached = AdDailyLimitHelper.isLimitReached(limit);
        if (limitReached) {
            mActivity.hideAoView();
            if (showTips) {
                mVB.a_5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        V3.b_2.v(mVB.a_5, mActivity.getString(R.string.ad_daily_limit_tips), 0);
                    }
                }, 1000);
            }
        } else {
            showAo();
            mActivity.updateAoView(limit);
        }
    }
}
