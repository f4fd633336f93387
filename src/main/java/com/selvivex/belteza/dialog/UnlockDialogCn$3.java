/*
 * Handles the answer to a promo-code lookup for the unlock dialog. An ACTIVATION code opens a
 * confirmation dialog that shows the code's description and validity. A DISCOUNT code is stored on
 * the dialog and applied to the cached year and forever prices; then the tip line, both price
 * labels and both card outlines are redrawn to show old and new prices. Any other type, an empty
 * response or a failed request ends in an error message on the dialog's root view.
 */
package com.selvivex.belteza.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.selvivex.belteza.App;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.PromotionInfoResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import messages.AppMessages;
import app.config4.AppStorage;
import app.helper.AppHelper;
import app.ui2.ServiceHub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class UnlockDialogCn$3 extends HttpCallbackProxy<HttpData<PromotionInfoResp>> {
    final UnlockDialogCn outer;

    public UnlockDialogCn$3(UnlockDialogCn unlockDialogCn, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.outer = unlockDialogCn;
    }

    @Override
    public void onHttpSuccess(HttpData<PromotionInfoResp> httpData) {
        // An empty wrapper or payload gets the same invalid-code error as a code the server does
        // not recognise.
        if (httpData == null || httpData.getData() == null) {
            AppMessages.showError(this.outer.rootView, "无效的促销码");
        } else {
            this.outer.getClass();
            PromotionInfoResp promotionInfoResp = httpData.getData();
            if ("ACTIVATION".equals(promotionInfoResp.type)) {
                UnlockDialogCn unlockDialogCn = this.outer;
                StringBuilder sb = new StringBuilder();
                sb.append(promotionInfoResp.description);
                sb.append("\n有效期: ");
                // A durationDays of zero or less is shown as permanent; a value such as 30 is
                // shown as 30 followed by the day unit.
                sb.append(promotionInfoResp.durationDays > 0
                        ? promotionInfoResp.durationDays + "天" : "永久");
                String sb2 = sb.toString();
                EffectDialog2 effectDialog2 = new EffectDialog2(unlockDialogCn.activity, sb2);
                // The confirmation dialog receives both the outer dialog and the promotion through
                // this ServiceHub, built with selector 6.
                effectDialog2.contentRef = new ServiceHub(6, unlockDialogCn, promotionInfoResp);
                effectDialog2.show();
                return;
            } else if ("DISCOUNT".equals(promotionInfoResp.type)) {
                // The code and the whole promotion are kept on the outer dialog before any price
                // is drawn.
                this.outer.promoCode = promotionInfoResp.code;
                this.outer.promotion = promotionInfoResp;
                // These are the values cached by the price-config response under the same keys.
                double yearPrice = AppStorage.getDefaultCache().decodeDouble("year_price");
                double foreverPrice = AppStorage.getDefaultCache().decodeDouble("forever_price");
                double preYearPrice = AppStorage.getDefaultCache().decodeDouble("pre_year_price");
                double preForeverPrice = AppStorage.getDefaultCache().decodeDouble("pre_forever_price");
                String targetProductId = promotionInfoResp.targetProductId;
                // An empty targetProductId covers both plans, belteza_year covers only the year
                // plan, and belteza_premium2 covers only the forever plan. Any other id matches
                // neither, so no price changes, although the discount label is still built.
                boolean yearApplies = TextUtils.isEmpty(targetProductId) || "belteza_year".equals(targetProductId);
                boolean foreverApplies = TextUtils.isEmpty(targetProductId) || "belteza_premium2".equals(targetProductId);
                double discountedYearPrice;
                double discountedForeverPrice;
                boolean yearDiscounted;
                boolean foreverDiscounted;
                String discountLabel;
                long discountAmount = promotionInfoResp.discountAmount;
                // A positive fixed amount takes precedence over any percentage. The amount is in
                // hundredths, so 3000 takes off 30.00: a year price of 198 becomes 168, and
                // Math.max keeps a price of 20 at 0 instead of negative.
                if (discountAmount > 0L) {
                    double amount = discountAmount / 100.0d;
                    if (yearApplies) {
                        discountedYearPrice = Math.max(0.0d, yearPrice - amount);
                        yearDiscounted = true;
                    } else {
                        discountedYearPrice = yearPrice;
                        yearDiscounted = false;
                    }
                    if (foreverApplies) {
                        discountedForeverPrice = Math.max(0.0d, foreverPrice - amount);
                        foreverDiscounted = true;
                    } else {
                        discountedForeverPrice = foreverPrice;
                        foreverDiscounted = false;
                    }
                    discountLabel = String.format(Locale.CHINA, "减免 ¥%.2f", Double.valueOf(amount));
                } else {
                    int discountPercent = promotionInfoResp.discountPercent;
                    // Percentages outside 1 to 100 are ignored. With 20 and a forever price of
                    // 298, the new price is 298 - 0.20 * 298 = 238.40.
                    if (discountPercent > 0 && discountPercent <= 100) {
                        if (yearApplies) {
                            discountedYearPrice = yearPrice - discountPercent / 100.0d * yearPrice;
                            yearDiscounted = true;
                        } else {
                            discountedYearPrice = yearPrice;
                            yearDiscounted = false;
                        }
                        if (foreverApplies) {
                            discountedForeverPrice = foreverPrice - discountPercent / 100.0d * foreverPrice;
                            foreverDiscounted = true;
                        } else {
                            discountedForeverPrice = foreverPrice;
                            foreverDiscounted = false;
                        }
                        discountLabel = String.format(Locale.CHINA, "折扣 %d%%", Integer.valueOf(discountPercent));
                    } else {
                        // With no positive amount and no usable percent, no price changes and the
                        // label is empty, so the tip ends with a bare separator.
                        discountLabel = "";
                        discountedYearPrice = yearPrice;
                        discountedForeverPrice = foreverPrice;
                        foreverDiscounted = false;
                        yearDiscounted = false;
                    }
                }
                // The tip is built as the applicable-products text, a separator and the discount
                // label. When an expiry is given, a separator and the valid-until time follow.
                if (this.outer.tipText != null) {
                    StringBuilder sb3 = new StringBuilder();
                    if (yearApplies && foreverApplies) {
                        sb3.append("适用商品: 所有商品");
                    } else if (yearApplies) {
                        sb3.append("适用商品: 年度会员");
                    } else if (foreverApplies) {
                        sb3.append("适用商品: 永久会员");
                    } else {
                        sb3.append("适用商品: 未知");
                    }
                    sb3.append(" | ");
                    sb3.append(discountLabel);
                    String str3 = promotionInfoResp.expireTime;
                    if (str3 != null && !str3.isEmpty()) {
                        String str4 = promotionInfoResp.expireTime;
                        if (str4 == null || str4.isEmpty()) {
                            str4 = "";
                        } else {
                            try {
                                // The expiry is parsed as a UTC timestamp with a literal Z and
                                // shown in UTC as year-month-day hour:minute, so it is not shifted
                                // to local time.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                Date parse = simpleDateFormat.parse(str4);
                                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("UTC"));
                                str4 = simpleDateFormat2.format(parse);
                            } catch (Exception e) {
                                // If parsing fails, the first ten characters are kept, which for
                                // the expected layout is the date part. Shorter strings are shown
                                // as received.
                                if (str4.length() >= 10) {
                                    str4 = str4.substring(0, 10);
                                }
                            }
                        }
                        sb3.append(" | 有效期至: ");
                        sb3.append(str4);
                    }
                    this.outer.tipText.setText(sb3.toString());
                    this.outer.tipText.setVisibility(0);
                }
                // With a discount, the year label lists the earlier price when it is higher than
                // the current one, then the current price, then the discounted price. Every price
                // except the last is struck through and dimmed.
                if (this.outer.yearPriceText != null) {
                    if (yearDiscounted) {
                        if (preYearPrice > yearPrice) {
                            String.format(Locale.CHINA, "¥%.2f", Double.valueOf(preYearPrice));
                        } else {
                            String.format(Locale.CHINA, "¥%.2f", Double.valueOf(yearPrice));
                        }
                        String prePrice;
                        String originalPrice;
                        // The pre_ price appears only when it exceeds the current price; otherwise
                        // the text starts with the current price.
                        if (preYearPrice > yearPrice) {
                            prePrice = String.format(Locale.CHINA, "¥%.2f", Double.valueOf(preYearPrice));
                            originalPrice = String.format(Locale.CHINA, "¥%.2f", Double.valueOf(yearPrice));
                        } else {
                            originalPrice = String.format(Locale.CHINA, "¥%.2f", Double.valueOf(yearPrice));
                            prePrice = "";
                        }
                        String newPrice = String.format(Locale.CHINA, "¥%.2f", Double.valueOf(discountedYearPrice));
                        // For example, pre 298, current 198 and discounted 168 give "¥298.00
                        // ¥198.00 ¥168.00". The first span covers characters 0 to 7 and the second
                        // covers 8 to 15, so the spaces between prices stay unstyled.
                        String text = (TextUtils.isEmpty(prePrice) ? "" : prePrice.concat(" ")) + originalPrice + " " + newPrice;
                        SpannableString spannableString = new SpannableString(text);
                        // Strike through the old prices, only the discounted price stays plain
                        int start = 0;
                        if (!TextUtils.isEmpty(prePrice)) {
                            spannableString.setSpan(new StrikethroughSpan(), 0, prePrice.length(), 33);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")), 0, prePrice.length(), 33);
                            // Moves the next span past the earlier price and its separating space.
                            start = prePrice.length() + 1;
                        }
                        spannableString.setSpan(new StrikethroughSpan(), start, originalPrice.length() + start, 33);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")), start, originalPrice.length() + start, 33);
                        this.outer.yearPriceText.setText(spannableString);
                    } else if (preYearPrice > yearPrice) {
                        String format3 = String.format(Locale.CHINA, "¥%.2f", Double.valueOf(preYearPrice));
                        String text = format3 + " " + String.format(Locale.CHINA, "¥%.2f", Double.valueOf(yearPrice));
                        SpannableString spannableString2 = new SpannableString(text);
                        spannableString2.setSpan(new StrikethroughSpan(), 0, format3.length(), 33);
                        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")), 0, format3.length(), 33);
                        this.outer.yearPriceText.setText(spannableString2);
                    } else {
                        // With no discount and no higher earlier price, only the current price is
                        // shown, unstyled.
                        this.outer.yearPriceText.setText(String.format(Locale.CHINA, "¥%.2f", Double.valueOf(yearPrice)));
                    }
                }
                // The forever label uses the same three layouts as the year label, fed from the
                // forever and pre_forever cached prices.
                if (this.outer.foreverPriceText != null) {
                    if (foreverDiscounted) {
                        String prePrice;
                        String originalPrice;
                        if (preForeverPrice > foreverPrice) {
                            prePrice = String.format(Locale.CHINA, "¥%.2f", Double.valueOf(preForeverPrice));
                            originalPrice = String.format(Locale.CHINA, "¥%.2f", Double.valueOf(foreverPrice));
                        } else {
                            originalPrice = String.format(Locale.CHINA, "¥%.2f", Double.valueOf(foreverPrice));
                            prePrice = "";
                        }
                        String newPrice = String.format(Locale.CHINA, "¥%.2f", Double.valueOf(discountedForeverPrice));
                        String text = (!TextUtils.isEmpty(prePrice) ? prePrice.concat(" ") : "") + originalPrice + " " + newPrice;
                        SpannableString spannableString3 = new SpannableString(text);
                        int start = 0;
                        if (!TextUtils.isEmpty(prePrice)) {
                            spannableString3.setSpan(new StrikethroughSpan(), 0, prePrice.length(), 33);
                            spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")), 0, prePrice.length(), 33);
                            start = prePrice.length() + 1;
                        }
                        spannableString3.setSpan(new StrikethroughSpan(), start, originalPrice.length() + start, 33);
                        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")), start, originalPrice.length() + start, 33);
                        this.outer.foreverPriceText.setText(spannableString3);
                    } else if (preForeverPrice > foreverPrice) {
                        String format5 = String.format(Locale.CHINA, "¥%.2f", Double.valueOf(preForeverPrice));
                        String text = format5 + " " + String.format(Locale.CHINA, "¥%.2f", Double.valueOf(foreverPrice));
                        SpannableString spannableString4 = new SpannableString(text);
                        spannableString4.setSpan(new StrikethroughSpan(), 0, format5.length(), 33);
                        spannableString4.setSpan(new ForegroundColorSpan(Color.parseColor("#80FFFFFF")), 0, format5.length(), 33);
                        this.outer.foreverPriceText.setText(spannableString4);
                    } else {
                        this.outer.foreverPriceText.setText(String.format(Locale.CHINA, "¥%.2f", Double.valueOf(foreverPrice)));
                    }
                }
                // A card whose price was discounted gets a 2 dp gold outline with 3 dp corners as
                // its foreground, and the other card's foreground is cleared. A later code that
                // targets the other plan therefore removes the earlier highlight.
                if (foreverDiscounted) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(AppHelper.dpToPx(App.context, 3));
                    gradientDrawable.setStroke(AppHelper.dpToPx(App.context, 2), Color.parseColor("#FDCF59"));
                    this.outer.cardForever.setForeground(gradientDrawable);
                } else {
                    this.outer.cardForever.setForeground(null);
                }
                if (yearDiscounted) {
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setCornerRadius(AppHelper.dpToPx(App.context, 3));
                    gradientDrawable2.setStroke(AppHelper.dpToPx(App.context, 2), Color.parseColor("#FDCF59"));
                    this.outer.cardYear.setForeground(gradientDrawable2);
                } else {
                    this.outer.cardYear.setForeground(null);
                }
                // The success message also appears when the label is empty and no price changed.
                AppMessages.showSuccess(this.outer.rootView, "折扣码生效，价格已更新");
                return;
            } else {
                // Types other than ACTIVATION and DISCOUNT leave the prices and the stored
                // promotion untouched.
                AppMessages.showError(this.outer.rootView, "未知的促销码类型");
                return;
            }
        }
    }

    @Override
    public void onHttpFail(Exception exc) {
        // The exception's message is appended to the error text as it is.
        AppMessages.showError(this.outer.rootView, "查询失败: " + exc.getMessage());
    }
}
