package com.google.android.play.core.assetpacks;

/**
 * STAND-IN for Play Asset Delivery's AssetPackState (com.google.android.play:asset-delivery is not
 * on the class path). Only the members the app reads. Nothing creates one here, since no pack can
 * be installed without the Play Store.
 */
public abstract class AssetPackState {
    public abstract String name();

    /** One of model.AssetPackStatus. */
    public abstract int status();

    public abstract int errorCode();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();
}
