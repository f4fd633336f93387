package com.selvivex.belteza.net.response;

/** Server switches (pro buttons, splash ad) and the current and former plan prices in yuan. */
public class AoResp {
    public boolean enablePro;
    public boolean enableCnPro;
    public boolean enableSplashAd;
    public double monthPrice;
    public double yearPrice;
    public double foreverPrice;
    public double preMonthPrice;
    public double preYearPrice;
    public double preForeverPrice;
}
