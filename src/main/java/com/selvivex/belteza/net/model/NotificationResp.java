package com.selvivex.belteza.net.model;

/**
 * The server's current notice: its text, a version that grows with each new notice (a notice is
 * shown once per version) and the title of the header button ("" hides it).
 */
public class NotificationResp {
    private String message;
    private int version;
    private String btnTitle;

    public String getMessage() {
        return message;
    }

    public int getVersion() {
        return version;
    }

    public String getBtnTitle() {
        return btnTitle;
    }
}
