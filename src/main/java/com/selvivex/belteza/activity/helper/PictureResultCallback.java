/*
 * Receives the Uri chosen in a picture picker and starts processing it on a new thread. It also
 * titles tabs from the owner's pictures list. A null result does nothing. Otherwise, when the
 * owner has an activity and a binding, a loading dialog is stored on the owner and a thread runs
 * TaskRunnable kind 1 with a MediaBean wrapping the Uri.
 */
package com.selvivex.belteza.activity.helper;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.selvivex.belteza.bean.SolviNorBean;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.utils.bean.MediaBean;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;



public final class PictureResultCallback implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {
    public final EffectState owner;

    public PictureResultCallback(EffectState owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object o) {
        EffectState owner = this.owner;
        Uri result = (Uri) o;
        if (result != null) {
            MediaBean mediaBean = new MediaBean(result);

            // Activity 或 binding 为空时不处理
            if (owner.activity == null || owner.binding == null) {
            } else {
                // Only showing the dialog and starting the thread happen while the HomeBaseEffect
                // class lock is held.
                synchronized (HomeBaseEffect.class) {
                    // 显示进度对话框
                    owner.progressDialog = owner.activity.showLoading("Processing Images");
                    Thread thread = new Thread(new TaskRunnable(1, owner, mediaBean));
                    // 开启线程处理媒体
                    thread.start();
                }
            }
            result.toString();
            return;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes owner.pictures, so that list must follow the tab adapter's order.
        tab.setText(((SolviNorBean) owner.pictures.get(position)).name);
    }
}
