/*
 * Handles clicks for two dialogs, chosen by mode: mode 0 treats the dialog as a ProcessingDialog
 * and closes it together with its activity, while any other mode treats it as a DockIconDialog and
 * opens ScreenshotActivity. Each branch casts without checking, so the mode must match the
 * dialog's real class. In the dock branch the dialog is dismissed first, and the launch path
 * depends on fromDockSetting and AppMessages.needsNewTask(). The host activity is finished last on
 * every dock path.
 */
package com.selvivex.belteza.dialog;

import android.content.Intent;
import android.view.View;

import com.selvivex.belteza.activity.ScreenshotActivity;

import messages.AppMessages;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * 0 selects the processing-dialog branch; every other value selects the dock-icon branch.
     */
    public final int mode;
    public final BaseDialog dialog;
    
    public ActionClickListener2(BaseDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // ProcessingDialog - 关闭并退出Activity
                ProcessingDialog processingDialog = (ProcessingDialog) dialog;
                processingDialog.dismiss();
                processingDialog.activity.finish();
                break;
            default:
                // DockIconDialog - 确认按钮
                DockIconDialog dockIconDialog = (DockIconDialog) dialog;
                dockIconDialog.dismiss();
                
                // Coming from the dock settings screen, ScreenshotActivity opens straight from the
                // current activity with from_activity "dock_setting". Other callers first send the
                // user home and pass an empty from_activity.
                if (dockIconDialog.fromDockSetting) {
                    // 从Dock设置跳转过来，直接启动ScreenshotActivity
                    boolean autoMode = dockIconDialog.genAuto;
                    Intent screenshotIntent = new Intent(dockIconDialog.activity, ScreenshotActivity.class);
                    screenshotIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    screenshotIntent.putExtra("position", 0);
                    screenshotIntent.putExtra("from_activity", "dock_setting");
                    screenshotIntent.putExtra("is_gen_auto", autoMode);
                    dockIconDialog.activity.startActivity(screenshotIntent);
                } else {
                    // 从其他地方进入，回到桌面后启动ScreenshotActivity
                    boolean autoMode = dockIconDialog.genAuto;
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.addFlags(65536);
                    
                    // A failure to start the home screen is only logged, so ScreenshotActivity is
                    // still launched afterwards.
                    try {
                        dockIconDialog.activity.startActivity(homeIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    // Both launches carry the same extras; they differ only in whether
                    // FLAG_ACTIVITY_NEW_TASK is added.
                    if (AppMessages.needsNewTask()) {
                        Intent screenshotIntent = new Intent(dockIconDialog.activity, ScreenshotActivity.class);
                        screenshotIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        screenshotIntent.putExtra("position", 0);
                        screenshotIntent.putExtra("from_activity", "");
                        screenshotIntent.putExtra("is_gen_auto", autoMode);
                        dockIconDialog.activity.startActivity(screenshotIntent);
                    } else {
                        Intent screenshotIntent = new Intent(dockIconDialog.activity, ScreenshotActivity.class);
                        screenshotIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        screenshotIntent.putExtra("position", 0);
                        screenshotIntent.putExtra("from_activity", "");
                        screenshotIntent.putExtra("is_gen_auto", autoMode);
                        dockIconDialog.activity.startActivity(screenshotIntent);
                    }
                }
                // Runs after whichever launch path was taken, closing the activity that hosted the
                // dialog.
                dockIconDialog.activity.finish();
                break;
        }
    }
}
