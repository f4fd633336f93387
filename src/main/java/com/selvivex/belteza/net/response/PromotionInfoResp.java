package com.selvivex.belteza.net.response;

/**
 * A promotion code. type is "ACTIVATION" (unlocks for durationDays, 0 = forever) or "DISCOUNT"
 * (discountAmount in fen, else discountPercent); targetProductId empty means any product;
 * expireTime is ISO-8601 UTC or empty.
 */
public class PromotionInfoResp {
    public String code;
    public String type;
    public String description;
    public int durationDays;
    public String targetProductId;
    public long discountAmount;
    public int discountPercent;
    public String expireTime;
}
