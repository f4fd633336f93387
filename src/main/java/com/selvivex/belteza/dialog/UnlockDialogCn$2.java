/*
 * Copies the server's feature flags and price list into the default AppStorage cache, then asks
 * the outer UnlockDialogCn to redraw its prices. The promotion callback reads the year_price,
 * forever_price and pre_ keys back from this cache when it computes discounts, so those discounts
 * use whatever this response last stored.
 */
package com.selvivex.belteza.dialog;

import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.AoResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import app.config4.AppStorage;


class UnlockDialogCn$2 extends HttpCallbackProxy<HttpData<AoResp>> {
    final UnlockDialogCn outer;

    public UnlockDialogCn$2(UnlockDialogCn unlockDialogCn, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.outer = unlockDialogCn;
    }

    @Override
    public void onHttpSuccess(HttpData<AoResp> httpData) {
        // A null wrapper or payload skips every write and the refresh, leaving the earlier cached
        // values in place.
        if (httpData != null && httpData.getData() != null) {
            AppStorage.getDefaultCache().putBoolean("ao_btn_show", httpData.getData().enablePro);
            AppStorage.getDefaultCache().putBoolean("ao_btn_show_cn", httpData.getData().enableCnPro);
            AppStorage.getDefaultCache().putBoolean("splash_ad_enable", httpData.getData().enableSplashAd);
            AppStorage.getDefaultCache().encode("month_price", httpData.getData().monthPrice);
            AppStorage.getDefaultCache().encode("year_price", httpData.getData().yearPrice);
            AppStorage.getDefaultCache().encode("forever_price", httpData.getData().foreverPrice);
            AppStorage.getDefaultCache().encode("pre_month_price", httpData.getData().preMonthPrice);
            AppStorage.getDefaultCache().encode("pre_year_price", httpData.getData().preYearPrice);
            AppStorage.getDefaultCache().encode("pre_forever_price", httpData.getData().preForeverPrice);
            // Called only after all eight values are stored, so the refresh reads the new set and
            // not a mix of old and new.
            UnlockDialogCn.refreshPrices(this.outer);
        }
    }

    /**
     * A failed request writes nothing, and the prices already on screen stay as they were.
     */
    @Override
    public void onHttpFail(Exception exc) {
    }
}
