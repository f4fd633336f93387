package com.selvivex.belteza.net.response;

/** One picture picked by the server: its id and where to download it. */
public class OnePicResp {
    public int id;
    public String downloadLink;
}
