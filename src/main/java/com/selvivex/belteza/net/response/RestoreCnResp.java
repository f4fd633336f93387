package com.selvivex.belteza.net.response;

/** Answer to a restore: valid is true only when a paid purchase was found for the user. */
public class RestoreCnResp {
    public boolean valid;
}
