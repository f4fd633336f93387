/*
 * Base for effect fragments that lay a lock overlay over their content and keep it in step with
 * LockManager. attachToCategory wraps the subclass's view in a FrameLayout with the lock layout
 * stacked on top, registers the fragment in LockManager's per-category list and runs
 * updateLockState once. onResume repeats that check, and onDestroyView removes the registration
 * and drops the views and the handler. Each instance stays registered with RxBus from onCreate to
 * onDestroy so that event 21 can close its unlock dialog.
 */
package com.selvivex.belteza.fragment;

import app.belteza.listeners.DockClickListener2;

import app.lock.listeners.TaskRunner;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.common.rxbus.Subscribe;
import com.selvivex.base.common.rxbus.ThreadMode;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.dialog.UnlockDialogCn;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EffectBaseFragment extends Fragment
{
    /**
     * Starts true and is cleared by the first updateLockState call, so the wallpaper service is
     * notified only by a later call with isSmall true.
     */
    public boolean resumed = true;
    public boolean hasView = false;
    public UnlockDialogCn unlockDialog;
    public String categoryKey;
    public FrameLayout containerLayout;
    public View rootView;
    /**
     * Main-thread handler created in attachToCategory; pendingDialog is posted to it and removed
     * from it.
     */
    public Handler handler;
    public TaskRunner pendingDialog;

    public final void updateLockState(boolean isSmall)
    {
        // Does nothing before attachToCategory or after onDestroyView, because rootView is null at
        // those times.
        if (!hasView || rootView == null)
        {
            return;
        }
        if (!resumed && isSmall)
        {
            TWPWallpaperServicesR.notifySettingsChanged(getContext());
        }
        resumed = false;
        LockManager lockManager = LockManager.getInstance();
        // When isUnlocked returns true the overlay is hidden. If premium_purchased is false in
        // MMKV and shouldShowUnlock agrees, a TaskRunner with mode 19 is posted, after any earlier
        // one is removed, so at most one is queued.
        if (lockManager.isUnlocked(categoryKey))
        {
            rootView.setVisibility(View.GONE);
            MMKV value2 = (MMKV) lockManager.mmkv;
            if (!value2.decodeBool("premium_purchased") && lockManager.shouldShowUnlock(categoryKey))
            {
                cancelPendingDialog();
                pendingDialog = new TaskRunner(this, 19);
                handler.post(pendingDialog);
                return;
            }
            cancelPendingDialog();
        } else
        {
            // Any other state shows the overlay and drops a queued TaskRunner.
            rootView.setVisibility(View.VISIBLE);
            cancelPendingDialog();
        }
    }

    public final FrameLayout attachToCategory(View view, String categoryKey)
    {
        this.categoryKey = categoryKey;
        hasView = true;
        handler = new Handler(Looper.getMainLooper());
        containerLayout = new FrameLayout(requireContext());
        // -1 is MATCH_PARENT, so the content and the overlay both fill the container.
        containerLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        containerLayout.addView(view, layoutParams);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        rootView = inflater.inflate(2131558651, containerLayout, false);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -1);
        rootView.setLayoutParams(layoutParams2);
        // Added after the content view, so the overlay is drawn above it.
        containerLayout.addView(rootView, layoutParams2);
        if (rootView != null)
        {
            rootView.findViewById(2131362583).setOnClickListener(new DockClickListener2(EffectBaseFragment.this, 13));
        }
        LockManager lockManager = LockManager.getInstance();
        // categories maps each key to its fragments. A list is created on the first use of a key,
        // and this fragment is added to it only once.
        HashMap<String, List<EffectBaseFragment>> hashMap = (HashMap<String, List<EffectBaseFragment>>) lockManager.categories;
        List<EffectBaseFragment> fragmentListCopy = hashMap.get(categoryKey);
        if (fragmentListCopy == null)
        {
            fragmentListCopy = new ArrayList<>();
            hashMap.put(categoryKey, fragmentListCopy);
        }
        if (!fragmentListCopy.contains(this))
        {
            fragmentListCopy.add(EffectBaseFragment.this);
        }
        updateLockState(true);
        return containerLayout;
    }

    /**
     * When the fragment is not added, this returns a newly constructed EffectActivity instead of
     * the host.
     */
    public final EffectActivity getHostActivity()
    {
        if (this.isAdded())
        {
            return ((EffectActivity) this.requireActivity());
        }
        else
        {
            return new EffectActivity();
        }
    }

    public final void refreshWallpaper()
    {
        TWPWallpaperServicesR.notifySettingsChanged(getContext());
    }

    public final void cancelPendingDialog()
    {
        if (pendingDialog != null)
        {
            handler.removeCallbacks(pendingDialog);
            pendingDialog = null;
        }
    }

    @Override
    public void onDestroyView()
    {
        if (containerLayout != null)
        {
            containerLayout.removeAllViews();
            containerLayout = null;
        }
        // Removes this fragment from its category list only while a context is still available.
        if (hasView && categoryKey != null)
        {
            if (getContext() != null)
            {
                LockManager manager = LockManager.getInstance();
                List<EffectBaseFragment> fragments = ((HashMap<String, List<EffectBaseFragment>>) manager.categories).get(categoryKey);
                if (fragments != null)
                {
                    fragments.remove(this);
                }
            }
        }
        cancelPendingDialog();
        rootView = null;
        if (handler != null)
        {
            // Passing null clears every queued callback and message, including a pending
            // TaskRunner.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        pendingDialog = null;
        super.onDestroyView();
    }

    @Subscribe(code = 21, threadMode = ThreadMode.MAIN)
    public void notifyHideUnlockDialog()
    {
        Dialog dialog = this.unlockDialog;
        if (dialog != null && dialog.isShowing())
        {
            this.unlockDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        RxBus.getInstance().register(EffectBaseFragment.this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        RxBus.getInstance().unRegister(EffectBaseFragment.this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (hasView && categoryKey != null)
        {
            updateLockState(false);
        }
    }
}
