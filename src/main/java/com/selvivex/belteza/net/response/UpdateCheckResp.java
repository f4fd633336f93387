package com.selvivex.belteza.net.response;

/**
 * The latest app version: its name and code, the change notes (HTML), the lowest version code
 * still supported and whether the update is forced.
 */
public class UpdateCheckResp {
    private String newVersion;
    private int newVersionCode;
    private String updateLog;
    private int minSupportVersionCode;
    private boolean constraint;

    public String getNewVersion() {
        return newVersion;
    }

    public int getNewVersionCode() {
        return newVersionCode;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public int getMinSupportVersionCode() {
        return minSupportVersionCode;
    }

    public boolean isConstraint() {
        return constraint;
    }
}
