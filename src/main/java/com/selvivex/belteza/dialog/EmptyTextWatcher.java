/*
 * A TextWatcher whose three callbacks do nothing; EffectDialog attaches it to its name field, so
 * edits there trigger no work.
 */
package com.selvivex.belteza.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
}
