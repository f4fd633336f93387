package com.selvivex.belteza;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.hjq.http.EasyConfig;
import com.selvivex.belteza.manager.LockManager;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import app.belteza.listeners.SwitchTask;
import app.config4.AppStorage;
import app.http.HttpResponseHandler;
import app.model.PicType;
import app.model.WallpaperItem;
import app.network.config.RequestServerConfig;
import app.security.SecurityCheckHolder;
import app.ui.CallbackAdapter;
import okhttp3.OkHttpClient;

/**
 * The Application. Before any screen starts it publishes itself as the app context, sets up the
 * key-value storage, the lock state and the HTTP client (server, response handler and the saved
 * sign-in token), and starts the periodic security check.
 */
public class App extends Application {

    /**
     * The running application. The callers read it under several names; all of them are set to
     * this same object in onCreate.
     */
    public static App instance;
    public static App context;
    public static App appContext;
    public static App application;
    public static App e;

    /** Device-protected storage context, made on first use by WallpaperItem. */
    public static Context deviceContext;

    /** Cleared when the launcher-wallpaper toggle is turned on. */
    public boolean wallpaperApplied;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manifest's theme is only the activities' default: the app context gets it here, as
        // the dialogs inflate their Material views (TabLayout...) with it.
        setTheme(R.style.Theme_Belteza);
        instance = this;
        context = this;
        appContext = this;
        application = this;
        e = this;

        MMKV.initialize(this);
        LockManager.init(this);
        seedOnFirstRun();
        initHttp();
        startSecurityCheck();
    }

    /**
     * First run (no picture types stored yet): the default types, the built-in pictures, the
     * default video and the online group are put in place, as the picture reset does.
     */
    private void seedOnFirstRun() {
        if (TextUtils.isEmpty(AppStorage.getIdCache().getString("pic_type_data_key", ""))) {
            PicType.loadTypes();
            WallpaperItem.clearVideoGroup();
        }
    }

    /** Global EasyHttp settings; a token saved by an earlier sign-in goes into every request. */
    private void initHttp() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        EasyConfig.with(client)
                .setServer(new RequestServerConfig())
                .setHandler(new HttpResponseHandler(this))
                .into();
        String token = AppStorage.getDefaultCache().getString("auth_token", null);
        if (token != null && !token.isEmpty()) {
            EasyConfig.getInstance().addHeader("Token", token);
        }
    }

    /** Runs the security check off the main thread; its result comes back on the main thread. */
    private void startSecurityCheck() {
        SecurityCheckHolder holder = new SecurityCheckHolder(this, AppStorage.getIdCache(), new CallbackAdapter(0));
        Thread thread = new Thread(new SwitchTask(holder, 9), "security-check");
        thread.setDaemon(true);
        thread.start();
    }
}
