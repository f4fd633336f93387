/*
 * Reacts to finished edits in three inputs chosen by mode: mode 0 is ResolutionDialog's width
 * field, mode 1 its height field, and any other mode the promo-code field of UnlockDialogCn. The
 * width and height branches act only while the dialog's customSelected is 1. They clamp the value
 * to 3840, save it under an export key in AppStorage's id cache, and copy the saved value into the
 * dialog's depthRange, which ResolutionClickListener later reads. Only afterTextChanged does work.
 */
package com.selvivex.belteza.dialog;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;

import messages.AppMessages;
import app.constants.ImageUtils;
import app.config4.AppStorage;

public final class DimensionTextWatcher implements TextWatcher {
    public final BaseDialog dialog;
    public final int mode;
    
    public DimensionTextWatcher(BaseDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    
    private void widthBeforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    private void heightBeforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    private void codeBeforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    private void widthOnTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    private void heightOnTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    private void codeOnTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // The dialog is cast to the class each mode expects, so a watcher built with a mismatched
        // mode and dialog fails with a ClassCastException.
        switch (mode) {
            case 0:
                // 宽度输入框TextWatcher
                ResolutionDialog resolutionDialog = (ResolutionDialog) dialog;
                if (resolutionDialog.customSelected == 1) {
                    try {
                        int minDim = ImageUtils.getMinScreenDimension(App.instance);
                        String inputStr = resolutionDialog.widthInput.getText().toString();
                        // An empty field falls back to the smaller screen dimension instead of
                        // failing to parse.
                        int width = minDim;
                        if (!TextUtils.isEmpty(inputStr)) {
                            width = Integer.parseInt(inputStr);
                        }
                        
                        // Writing 3840 back into the field fires this watcher again. That pass
                        // sees 3840, which is not above the limit, so it stores 3840 and stops.
                        // For example, typing 5000 leaves 3840 in both the field and the store.
                        if (width > 3840) {
                            String maxStr = String.valueOf(3840);
                            resolutionDialog.widthInput.setText(maxStr);
                            AppStorage.getIdCache().putInt("export_resolution_custom_w", 3840);
                        } else {
                            AppStorage.getIdCache().putInt("export_resolution_custom_w", width);
                        }
                    } catch (NumberFormatException e) {
                        AppStorage.getIdCache().putInt("export_resolution_custom_w",
                                ImageUtils.getMinScreenDimension(App.instance));
                        AppMessages.showToast(resolutionDialog.activity, App.instance.getString(R.string.input_error));
                    }
                    // Reads the stored value back into depthRange.min, including zero if zero was
                    // typed; ResolutionClickListener rejects zero on apply.
                    resolutionDialog.depthRange.min = AppStorage.getIdCache().getInt("export_resolution_custom_w", 0);
                }
                break;
                
            case 1:
                // 高度输入框TextWatcher
                ResolutionDialog resolutionDialog2 = (ResolutionDialog) dialog;
                if (resolutionDialog2.customSelected == 1) {
                    try {
                        int maxDim = ImageUtils.getMaxScreenDimension(App.instance);
                        String inputStr = resolutionDialog2.heightInput.getText().toString();
                        // Height defaults to the larger screen dimension. Unlike width, a
                        // too-large height also shows a toast naming the 3840x3840 limit.
                        int height = maxDim;
                        if (!TextUtils.isEmpty(inputStr)) {
                            height = Integer.parseInt(inputStr);
                        }
                        
                        if (height > 3840) {
                            String maxStr = String.valueOf(3840);
                            resolutionDialog2.heightInput.setText(maxStr);
                            AppStorage.getIdCache().putInt("export_resolution_custom_h", 3840);
                            AppMessages.showToast(resolutionDialog2.activity, App.instance.getString(R.string.max_export_size_limit) + "3840x3840");
                        } else {
                            AppStorage.getIdCache().putInt("export_resolution_custom_h", height);
                        }
                    } catch (NumberFormatException e) {
                        AppStorage.getIdCache().putInt("export_resolution_custom_h",
                                ImageUtils.getMaxScreenDimension(App.instance));
                        AppMessages.showToast(resolutionDialog2.activity, App.instance.getString(R.string.input_error));
                    }
                    // Height is kept in depthRange.max, the counterpart of width in min.
                    resolutionDialog2.depthRange.max = AppStorage.getIdCache().getInt("export_resolution_custom_h", 0);
                }
                break;
                
            default:
                // 优惠码输入框TextWatcher
                String input = s != null ? s.toString().trim() : "";
                UnlockDialogCn unlockDialog = (UnlockDialogCn) dialog;
                // Any edit that no longer matches the applied promo code drops it and refreshes
                // prices. An input that only adds outer spaces, such as "ABC " against "ABC",
                // keeps the code.
                if (!TextUtils.equals(input, unlockDialog.promoCode)) {
                    unlockDialog.promoCode = null;
                    UnlockDialogCn.refreshPrices(unlockDialog);
                }
                
                if (unlockDialog.restoreButton != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // API 35
                    // Uses the raw, untrimmed text, so a field holding only spaces still shows the
                    // button.
                    int visibility = (s == null || s.isEmpty()) ? View.INVISIBLE : View.VISIBLE;
                    unlockDialog.restoreButton.setVisibility(visibility);
                }
                break;
        }
    }
    
    /**
     * Empty because all work is done once the edit has been applied.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
