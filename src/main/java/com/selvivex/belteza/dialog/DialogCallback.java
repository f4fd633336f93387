/*
 * Two-way result of a MessageDialog; DialogButtonListener calls exactly one of these methods per
 * button press.
 */
package com.selvivex.belteza.dialog;

public interface DialogCallback {
    void onConfirm();
    void onCancel();
}
