/*
 * Base for fragments that reset their effect when RxBus sends event 9, by calling the subclass's
 * onResetEffect on the main thread.
 */
package com.selvivex.belteza.fragment;

import android.os.Bundle;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.common.rxbus.Subscribe;
import com.selvivex.base.common.rxbus.ThreadMode;
import com.selvivex.belteza.bean.SolviNorBean;

public abstract class SolviNorBaseFragment extends EffectBaseFragment
{
    public abstract void onResetEffect();

    @Subscribe(code = 9, threadMode = ThreadMode.MAIN)
    public void resetV()
    {
        onResetEffect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        RxBus.getInstance().register(SolviNorBaseFragment.this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Sets the shared SolviNor type back to "color" when the fragment is destroyed, before it
        // leaves RxBus.
        SolviNorBean.setSolviNorType("color");
        RxBus.getInstance().unRegister(SolviNorBaseFragment.this);
    }
}
