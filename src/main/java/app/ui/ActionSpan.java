/*
 * A clickable text span whose type picks both the click action and the styling. Types 0 and 1 open
 * the terms and privacy policy screens from a MainActivity target. Any other type expects an
 * EffectDialog target whose context is an EffectActivity and opens a system network settings
 * screen.
 */
package app.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.MainActivity;
import com.selvivex.belteza.dialog.EffectDialog;
import com.selvivex.belteza.privacy.PrivacyPolicyActivity;
import com.selvivex.belteza.privacy.TermsActivity;

import messages.AppMessages;

public final class ActionSpan extends ClickableSpan {
    public final Object target;
    public final int type;

    public ActionSpan(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, TermsActivity.class));
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
            }
            default: {
                EffectActivity activity = (EffectActivity) ((EffectDialog) target).context;
                try {
                    // Each fallback runs only if the previous startActivity throws, as it does
                    // when no activity handles the action. The order is network operator, then
                    // Wi-Fi, then wireless settings, and a message is shown if all three fail.
                    activity.startActivity(new Intent("android.settings.NETWORK_OPERATOR_SETTINGS"));
                } catch (Exception e) {
                    try {
                        activity.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                    } catch (Exception e2) {
                        try {
                            activity.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                        } catch (Exception e3) {
                            AppMessages.showMessage(activity, "Unable to open network settings");
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (type) {
            case 0: {
                // super.updateDrawState is skipped, so the text keeps the paint's own color
                // instead of the link color and has no underline.
                ds.setUnderlineText(false);
                break;
            }
            case 1: {
                ds.setUnderlineText(false);
                break;
            }
            default: {
                // Called first because it sets the link color and the underline; the lines after
                // it replace both with a color resource and no underline.
                super.updateDrawState(ds);
                EffectDialog clickHandler = (EffectDialog) target;
                EffectActivity context = (EffectActivity) clickHandler.context;
                ds.setColor(context.getColor(2131099689));
                ds.setUnderlineText(false);
                break;
            }
        }
    }
}
