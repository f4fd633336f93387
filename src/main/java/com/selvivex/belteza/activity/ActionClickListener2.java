/*
 * Click listener that acts on a type code. Code 0 unwraps a MainActivityHolder and passes its
 * activity to MainActivity.onSkipClicked. Any other code casts the target to SimulatedAdActivity
 * and finishes it.
 */
package com.selvivex.belteza.activity;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener2(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                MainActivity.onSkipClicked(((MainActivityHolder) obj).activity);
                break;
            default:
                ((SimulatedAdActivity) obj).finish();
                break;
        }
    }
}
