/*
 * One listener class serves the buttons of MoreActivity, with the action chosen by the type code
 * given at construction. The actions are: an update check sent through EasyHttp; copying fixed
 * text or the info text to the clipboard, followed by a toast; composing a feedback email;
 * toggling the bottom sheet; opening the debug log, terms and privacy screens; handing off to
 * AppHelper; and closing the screen. Each case returns directly, so no case falls through to the
 * next.
 */
package com.selvivex.belteza.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.helper.AppHelper;
import messages.AppMessages;

import com.selvivex.belteza.App;
import com.selvivex.belteza.net.api.UpdateCheckApi;
import com.selvivex.belteza.privacy.PrivacyPolicyActivity;
import com.selvivex.belteza.privacy.TermsActivity;
import com.hjq.http.EasyHttp;

public final class MoreClickListener implements View.OnClickListener {
    public final int type;
    public final MoreActivity activity;

    public MoreClickListener(MoreActivity moreActivity, int type) {
        this.type = type;
        this.activity = moreActivity;
    }

    @Override
    public final void onClick(View view) {
        MoreActivity moreActivity = this.activity;
        switch (this.type) {
            case 0:
                // Sends the update check with the activity as the request owner.
                // MoreUpdateCheckCallback handles the response.
                UpdateCheckApi updateCheckApi = new UpdateCheckApi();
                EasyHttp.post(moreActivity)
                        .api(updateCheckApi)
                        .request(new MoreUpdateCheckCallback(moreActivity, null));
                return;
            case 1:
                // The clipboard service and the toast text both come from App.appContext; only the
                // toast itself is tied to the activity.
                ClipboardManager clipboardManager = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // "text" is only the ClipData label; the copied content is the second argument.
                ClipData clip = ClipData.newPlainText("text", "123456789");
                clipboardManager.setPrimaryClip(clip);
                // The three copy cases (1, 2 and default) all show this same string resource after
                // copying.
                AppMessages.showToast(moreActivity, App.appContext.getString(2131951768));
                return;
            case 2:
                ClipboardManager clipboardManager2 = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip2 = ClipData.newPlainText("text", "@example_handle");
                clipboardManager2.setPrimaryClip(clip2);
                AppMessages.showToast(moreActivity, App.appContext.getString(2131951768));
                return;
            case 3:
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // The recipient address comes from a string resource. Uri.encode escapes the
                // subject, so the '@' becomes %40 inside the mailto query.
                intent.setData(Uri.parse("mailto:" + moreActivity.getString(2131951669) + "?subject=" + Uri.encode("Feedback@BelteZa")));
                // With no app able to handle mailto, startActivity throws ActivityNotFoundException.
                // That case is caught and shown as an error toast instead of crashing.
                try {
                    moreActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppMessages.showErrorToast(moreActivity, App.instance.getResources().getString(2131952070));
                    return;
                }
            case 4:
                // State 3 is STATE_EXPANDED and state 5 is STATE_HIDDEN. An expanded sheet is
                // hidden, and a sheet in any other state, including collapsed or hidden, is
                // expanded.
                if (moreActivity.bottomSheetBehavior.getState() != 3) {
                    moreActivity.bottomSheetBehavior.setState(3);
                    return;
                } else {
                    moreActivity.bottomSheetBehavior.setState(5);
                    return;
                }
            case 5:
                // Cases 5, 6 and 11 start a new screen on top of this one, which stays open,
                // unlike case 12.
                moreActivity.startActivity(new Intent(moreActivity, DebugLogActivity.class));
                return;
            case 6:
                moreActivity.startActivity(new Intent(moreActivity, TermsActivity.class));
                return;
            case 7:
                // Cases 7 to 10 each delegate to a different AppHelper method, passing this
                // activity as the context.
                AppHelper.openBilibili(moreActivity);
                return;
            case 8:
                AppHelper.openXiaohongshu(moreActivity);
                return;
            case 9:
                AppHelper.openDouyin(moreActivity);
                return;
            case 10:
                AppHelper.openKuaishou(moreActivity);
                return;
            case 11:
                moreActivity.startActivity(new Intent(moreActivity, PrivacyPolicyActivity.class));
                return;
            case 12:
                moreActivity.finish();
                return;
            default:
                // Any code outside 0 to 12 lands here and copies whatever infoText currently
                // shows.
                TextView textView = moreActivity.binding.infoText;
                ClipboardManager clipboardManager3 = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip3 = ClipData.newPlainText("text", textView.getText().toString());
                clipboardManager3.setPrimaryClip(clip3);
                AppMessages.showToast(moreActivity, App.appContext.getString(2131951768));
                return;
        }
    }
}
