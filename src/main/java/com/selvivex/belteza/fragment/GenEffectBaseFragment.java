/*
 * Adds media picking and on-screen messages to EffectBaseFragment. onCreate registers two
 * activity-result launchers that both report to ImageResultCallback: one for the visual media
 * picker (mode 1) and one for a started activity (mode 0). onDestroy unregisters both.
 */
package com.selvivex.belteza.fragment;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.common.rxbus.Subscribe;
import com.selvivex.base.common.rxbus.ThreadMode;

import app.imagepick.ImageResultCallback;
import app.imagepick.DeferredMessageRunnable;

public abstract class GenEffectBaseFragment extends EffectBaseFragment
{
    public String targetPath;
    public float cropAspectRatio;
    /** Set by MondrianEffect before a pick: the cell texture key, the program and the effect. */
    public Object pickCallback;

    public ActivityResultLauncher pickMediaLauncher;
    public ActivityResultLauncher startActivityLauncher;

    /**
     * Hook for touch events on the effect surface, given with the surface size; empty by default.
     */
    public void onEffectTouch(MotionEvent event, int width, int height) {}

    public final void showWarningMessage(String message)
    {
        // Skipped when the fragment is detached or its activity is finishing. Otherwise it is
        // posted to the UI thread as DeferredMessageRunnable mode 0; showInfoMessage uses mode 1.
        if (getActivity() != null && !getActivity().isFinishing())
        {
            getActivity().runOnUiThread(new DeferredMessageRunnable(this, message, 0));
        }
    }

    public final void showInfoMessage(String str)
    {
        if (getActivity() != null && !getActivity().isFinishing())
        {
            getActivity().runOnUiThread(new DeferredMessageRunnable(this, str, 1));
        }
    }

    /**
     * Empty subscriber for RxBus code 9, so reset events have no effect here.
     */
    @Subscribe(code = 9, threadMode = ThreadMode.MAIN)
    public void resetV()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after the base class has registered this same instance; the unRegister in onDestroy
        // matches it.
        RxBus.getInstance().register(GenEffectBaseFragment.this);
        // registerForActivityResult must be called before the fragment is started, so the
        // launchers are created here.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ImageResultCallback(GenEffectBaseFragment.this,1));
        startActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageResultCallback(GenEffectBaseFragment.this,0));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        RxBus.getInstance().unRegister(GenEffectBaseFragment.this);
        if (startActivityLauncher != null)
        {
            startActivityLauncher.unregister();
        }
        if (pickMediaLauncher != null)
        {
            pickMediaLauncher.unregister();
        }
    }
}
