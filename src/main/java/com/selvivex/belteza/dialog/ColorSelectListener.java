/*
 * Receives the confirmed colour, its tab key, its index in that tab's list, and the alpha.
 */
package com.selvivex.belteza.dialog;

import com.selvivex.belteza.bean.ColorBean;

// 用于将选择的颜色传递给外部
public interface ColorSelectListener {
    void onColorSelected(ColorBean colorInfo, String type, int position, int alpha);
}
