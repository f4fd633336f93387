package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * Creates an order for the signed-in user. code is a promotion code or null. Answers HttpData of
 * OrderData (and of CreateOrderResp, the same data).
 */
public final class CreateOrderApi implements IRequestApi {

    public final String productId;
    public final String channel;
    public final String code;

    public CreateOrderApi(String productId, String channel, String code) {
        this.productId = productId;
        this.channel = channel;
        this.code = code;
    }

    /** The created order's number. */
    public static class OrderData {
        public String order_no;
    }

    @Override
    public String getApi() {
        return "api/order/create";
    }
}
