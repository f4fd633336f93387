/*
 * Handles the order-creation response and starts payment for the chosen method, dismissing the
 * loading indicator first on every outcome. When the order carries payInfo, method 1 turns it into
 * a WeChat PayReq and sends it through the WeChat API. Method 2 hands the string to a TaskRunnable
 * on a new thread. With no payInfo, the order is treated as done and the user profile is reloaded.
 */
package com.selvivex.belteza.dialog;

import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.CreateOrderResp;
import com.google.gson.Gson;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import messages.AppMessages;
import com.selvivex.belteza.activity.helper.TaskRunnable;

import java.util.Map;

class UnlockDialogCn$7 extends HttpCallbackProxy<HttpData<CreateOrderResp>> {
    final UnlockDialogCn outer;
    /**
     * Payment method chosen by the caller. Only 1 and 2 are handled; any other value with payInfo
     * present ends without a message.
     */
    final int paymentMethod;

    public UnlockDialogCn$7(UnlockDialogCn unlockDialogCn, OnHttpListener onHttpListener, int i) {
        super(onHttpListener);
        this.outer = unlockDialogCn;
        this.paymentMethod = i;
    }

    @Override
    public void onHttpSuccess(HttpData<CreateOrderResp> httpData) {
        UnlockDialogCn.dismissLoading(this.outer);
        if (httpData == null || httpData.getData() == null) {
            AppMessages.showError(this.outer.rootView, "创建订单失败");
            return;
        }
        CreateOrderResp createOrderResp = httpData.getData();
        if (createOrderResp.payInfo != null) {
            this.outer.getClass();
            int i = this.paymentMethod;
            Object obj2 = createOrderResp.payInfo;
            if (i == 1) {
                if (obj2 instanceof Map) {
                    try {
                        Gson gson = new Gson();
                        // payInfo arrives as a generic Map, so it is written back to JSON and read
                        // as a PayReq. Only map keys that match PayReq's field names fill in
                        // fields.
                        String json = gson.toJson(obj2);
                        Gson gson2 = new Gson();
                        PayReq payReq = (PayReq) gson2.fromJson(json, PayReq.class);
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this.outer.activity, "YOUR_WECHAT_APP_ID");
                        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                        iwxapi.sendReq(payReq);
                        return;
                    } catch (Exception e) {
                        AppMessages.showError(this.outer.rootView, "支付参数解析错误");
                        return;
                    }
                }
                // A payInfo that is not a Map cannot be turned into a PayReq, so method 1 stops
                // with a format error.
                AppMessages.showError(this.outer.rootView, "微信支付参数格式错误");
                return;
            }
            if (i == 2) {
                if (obj2 instanceof String) {
                    // The payment string is processed on its own thread rather than on the thread
                    // running this callback.
                    new Thread(new TaskRunnable(2, this.outer, (String) obj2)).start();
                    return;
                }
                AppMessages.showError(this.outer.rootView, "支付宝参数格式错误");
            }
            return;
        }
        // A null payInfo is treated as an order that needs no external payment step.
        AppMessages.showSuccess(this.outer.rootView, "订单处理成功");
        UnlockDialogCn.fetchUserInfo(this.outer);
    }

    @Override
    public void onHttpFail(Exception exc) {
        UnlockDialogCn.dismissLoading(this.outer);
        AppMessages.showError(this.outer.rootView, "创建订单失败: " + exc.getMessage());
    }
}
