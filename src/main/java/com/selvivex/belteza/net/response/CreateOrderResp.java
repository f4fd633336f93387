package com.selvivex.belteza.net.response;

/**
 * A created order. payInfo is what the pay SDK needs: a map of WeChat PayReq fields, or the
 * Alipay order string; null when nothing is left to pay.
 */
public class CreateOrderResp {
    public Object payInfo;
}
