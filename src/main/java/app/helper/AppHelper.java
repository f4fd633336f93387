/*
 * The dp and px helpers scale by the display density and round half up. The profile openers check
 * with the package manager whether the app is installed. If it is, they launch its deep link; if
 * not, or if launching fails, they fall back to a web page through openUrl. launchPaymentAuth
 * starts Alipay payment on a background thread, or builds a WeChat PayReq and sends it through the
 * WeChat SDK.
 */
package app.helper;

import messages.AppMessages;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.TaskRunnable;
import com.selvivex.belteza.dialog.UnlockDialogCn;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;


/**
 * Small app helpers: dp/px conversion, dimensions, and opening the maker's social-media pages.
 * The other members of the merged original (Alipay cashier report, Play Asset Delivery patch
 * applier, Umeng real-time log switches) were other libraries' internals and are cut.
 */
public abstract class AppHelper {
    public static int dpToPx(Context context, int i) {
        // Adding 0.5 before the int cast rounds a non-negative result to the nearest value: 10 dp
        // at density 2.75 gives 27.5 + 0.5, which is 28 px.
        return (int) ((i * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getDimenPixels(int i) {
        // App.context must be set before the first call.
        return App.context.getResources().getDimensionPixelSize(i);
    }

    /**
     * Returns quietly on a null activity, so callers need no check of their own.
     */
    public static void openBilibili(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            boolean installed = false;
            try {
                // getPackageInfo throws when the package is missing, which leaves installed false
                // and sends the user to the web profile instead.
                activity.getPackageManager().getPackageInfo("tv.danmaku.bili", 0);
                installed = true;
            } catch (Exception e) {
            }
            if (installed) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("bilibili://space/10000000"));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, which starts the target in its own task.
                intent.addFlags(268435456);
                activity.startActivity(intent);
            } else {
                openUrl(activity, "https://space.bilibili.com/10000000");
            }
        } catch (Exception e2) {
            // This also covers a failed deep-link launch, for example when no activity handles the
            // scheme.
            openUrl(activity, "https://space.bilibili.com/10000000");
        }
    }

    public static void openDouyin(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // The link is first limited to the app's package. ActivityNotFoundException, when that
            // app cannot handle it, retries the same link unpinned so any handler can open it. A
            // further failure opens the web profile.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://v.douyin.com/exampleLink/"));
            intent.setPackage("com.ss.android.ugc.aweme");
            intent.addFlags(268435456);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("https://v.douyin.com/exampleLink/"));
                intent2.addFlags(268435456);
                activity.startActivity(intent2);
            } catch (Exception e) {
                openUrl(activity, "https://www.douyin.com/user/exampleUser");
            }
        } catch (Exception e2) {
            openUrl(activity, "https://www.douyin.com/user/exampleUser");
        }
    }

    public static void openKuaishou(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            boolean installed = false;
            try {
                activity.getPackageManager().getPackageInfo("com.smile.gifmaker", 0);
                installed = true;
            } catch (Exception e) {
            }
            if (installed) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("kwai://profile/exampleprofile"));
                intent.addFlags(268435456);
                activity.startActivity(intent);
            } else {
                openUrl(activity, "https://www.kuaishou.com/profile/exampleprofile");
            }
        } catch (Exception e2) {
            openUrl(activity, "https://www.kuaishou.com/profile/exampleprofile");
        }
    }

    /**
     * Unlike the open* helpers, this one does not check activity for null, and only
     * ActivityNotFoundException is caught here.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.addFlags(268435456);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The no_browser_app message is shown only when the activity has a content view to
            // attach it to; otherwise the failure passes silently.
            if (activity.findViewById(android.R.id.content) != null) {
                AppMessages.show(activity.findViewById(android.R.id.content), activity.getString(R.string.no_browser_app));
            }
        }
    }

    public static void openXiaohongshu(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            boolean installed = false;
            try {
                activity.getPackageManager().getPackageInfo("com.xingin.xhs", 0);
                installed = true;
            } catch (Exception e) {
            }
            if (installed) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("xhsdiscover://user/000000000000000000000000"));
                intent.addFlags(268435456);
                activity.startActivity(intent);
            } else {
                openUrl(activity, "https://www.xiaohongshu.com/user/profile/000000000000000000000000");
            }
        } catch (Exception e2) {
            openUrl(activity, "https://www.xiaohongshu.com/user/profile/000000000000000000000000");
        }
    }

    /**
     * Opens the payment of a created order in the app that createOrder chose: 2 is Alipay (the
     * "alipay" channel; TaskRunnable 2 pays and 3 shows its answer in the dialog), otherwise WeChat.
     */
    public static void launchPaymentAuth(UnlockDialogCn dialog, int paymentType, String orderNo) {
        if (paymentType == 2) {
            new Thread(new TaskRunnable(2, dialog, orderNo)).start();
            return;
        }
        // The API is registered with the app id before sending, and the request carries only appId
        // and prepayId, the latter taken from orderNo.
        IWXAPI api = WXAPIFactory.createWXAPI(dialog.activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.prepayId = orderNo;
        api.sendReq(req);
    }

    public static int pxToDp(App app, int i) {
        // Inverse of dpToPx with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, which
        // becomes 10 dp.
        return (int) ((i / app.getResources().getDisplayMetrics().density) + 0.5f);
    }
}
