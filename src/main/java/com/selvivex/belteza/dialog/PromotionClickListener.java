/*
 * Click handler for EffectDialog2's promotion buttons. For action 0 it reads a ServiceHub from the
 * dialog's contentRef. It takes the promotion code from the hub's primary PromotionInfoResp and
 * the UnlockDialogCn from its secondary, then posts a redeem request whose reply goes to
 * UnlockDialogCn$5. Every other action only dismisses. The dialog is dismissed in both branches,
 * and a null hub skips the request but still closes the dialog.
 */
package com.selvivex.belteza.dialog;

import android.view.View;

import com.selvivex.belteza.net.api.RedeemPromotionApi;
import com.selvivex.belteza.net.response.PromotionInfoResp;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;

import app.ui2.ServiceHub;

public final class PromotionClickListener implements View.OnClickListener {
    public final int action;
    public final EffectDialog2 dialog;

    public PromotionClickListener(EffectDialog2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ServiceHub hub = (ServiceHub) this.dialog.contentRef;
                if (hub != null) {
                    String code = ((PromotionInfoResp) hub.primary).code;
                    UnlockDialogCn unlockDialogCn = (UnlockDialogCn) hub.secondary;
                    unlockDialogCn.getClass();
                    // The request is tied to the unlock dialog's activity, not to this dialog,
                    // which is dismissed right after.
                    RedeemPromotionApi promotionApi = new RedeemPromotionApi(code);
                    ((PostRequest) EasyHttp.post(unlockDialogCn.activity).api(promotionApi)).request(new UnlockDialogCn$5(unlockDialogCn, null));
                }
                this.dialog.dismiss();
                break;
            default:
                Object objRef = this.dialog.contentRef;
                this.dialog.dismiss();
                break;
        }
    }
}
