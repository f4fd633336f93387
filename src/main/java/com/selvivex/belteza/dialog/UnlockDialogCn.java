/*
 * Builds a purchase dialog that shows a year plan and a forever plan, with prices read from the
 * default AppStorage cache and then refreshed from a remote config. It also routes taps on its
 * views to UnlockClickListener action codes. createView must run before setupViews, because it
 * inflates the layout and fills the view fields that setupViews and the other methods read. A
 * purchase goes through createOrder: it checks login, picks a payment channel and an optional
 * promo code, shows the shared loading dialog, and hands the returned order number to
 * AppHelper.launchPaymentAuth. restorePurchase uses the same loading dialog, and dismissLoading
 * clears it on the failure paths of both requests.
 */
package com.selvivex.belteza.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.fragment.BaseFragment;
import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.net.api.AoApi;
import com.selvivex.belteza.net.api.CreateOrderApi;
import com.selvivex.belteza.net.api.RestoreCnApi;
import com.selvivex.belteza.net.api.UserInfoApi;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.CarouselConfigResp;
import com.selvivex.belteza.net.response.PromotionInfoResp;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.PostRequest;

import java.util.Locale;

import app.config4.AppStorage;
import app.helper.AppHelper;
import graphics.DrawableUtils;
import messages.AppMessages;
import payment.FragmentRef;

public final class UnlockDialogCn extends BaseDialog {


    /**
     * Holds the inflated layout once createView has run; it is null before that.
     */
    public View rootView;

    /**
     * Used as the context for the layout inflation, the order and restore requests, the loading
     * dialog and the result messages.
     */
    public final EffectActivity activity;
    public String title;

    /**
     * In createOrder, a null here means no code is sent. A non-null value is sent only when it
     * equals promotion.code.
     */
    public String promoCode = null;


    /**
     * createOrder reads its code and targetProductId to decide whether promoCode goes out with an
     * order. While this is null, no code is sent.
     */
    public PromotionInfoResp promotion;

    public static final int DEFAULT_MODE = 0;


    /**
     * createOrder declares a local paymentType from the radio group, which shadows this field
     * inside that method.
     */
    public int paymentType = 2;

    public EditText codeInput;


    public FragmentRef payTask;

    public CardView cardYear, cardForever;

    public View dismissButton, backButton, restoreButton,trialButton;

    public TextView tipText, trialHint;

    public View discountView;

    public RadioGroup paymentGroup;


    /**
     * At most one is shown at a time: showLoading returns early while it is showing, and
     * dismissLoading sets the field to null after dismissing it.
     */
    public EffectDialog2 loadingDialog;


    public long lastClickTime = 0;

    public TextView foreverPriceText, yearPriceText;

    /**
     * The activity is also passed to BaseDialog as the dialog's context.
     */
    public UnlockDialogCn(EffectActivity activity) {
        super(activity);
        this.activity =activity;
    }

    @Override
    public final View createView() {
        widthRatio = 0.9F;
        // getWindow can return null before the dialog is attached. In that case the 250 ms fade-in
        // of the decor view is skipped.
        if (getWindow() != null) {
            View decor = getWindow().getDecorView();
            AlphaAnimation anim = new AlphaAnimation(0f, 1f);
            anim.setDuration(250);
            decor.startAnimation(anim);
        }

        // Inflated with no parent. The background the layout gives the root is then replaced by a
        // drawable built from a 1 dp stroke in the madder color.
        View contentView = View.inflate(activity, R.layout.dialog_carousel, null);
        Context context =  App.instance;
        int color = context.getColor(R.color.madder);
        int strokeWidth = AppHelper.dpToPx(context, 1);
        Drawable background = DrawableUtils.createBackground(
                strokeWidth,
                color
        );
        contentView.setBackground(background);
        this.rootView= contentView;

        // findViewById returns null for any id that is absent from this layout. setupViews
        // null-checks most of these fields, but it calls setOnClickListener on cardYear and
        // cardForever directly.
        cardYear = contentView.findViewById(R.id.cardYear);
        cardForever = contentView.findViewById(R.id.cardForever);
        dismissButton=contentView.findViewById(R.id.dismiss);
        codeInput=contentView.findViewById(R.id.edtCode);
        restoreButton=contentView.findViewById(R.id.btnRestore);
        backButton=contentView.findViewById(R.id.btnBacks);
        trialButton=contentView.findViewById(R.id.btnTrialItem);
        trialHint=contentView.findViewById(R.id.trial_text);
        tipText=contentView.findViewById(R.id.tipText);
        discountView=contentView.findViewById(R.id.discount_textview);
        paymentGroup=contentView.findViewById(R.id.payRadioGroup);
        foreverPriceText=contentView.findViewById(R.id.priceForever);
        yearPriceText=contentView.findViewById(R.id.priceYear);
        return contentView;
    }

    /**
     * Wires the listeners, styles the trial hint, shows the cached prices and then requests fresh
     * ones. It relies on the fields set in createView.
     */
    @Override
    public final void setupViews() {

        // 绑定点击事件
        cardYear.setOnClickListener(
            new UnlockClickListener(
                this,
                2
            )
        );

        cardForever.setOnClickListener(
            new UnlockClickListener(
                this,
            3)
        );

        // The two plan cards get action codes 2 and 3. The optional views below get 4, 0, 1, 5 and
        // 6, each only when its view exists in the layout.
        if (dismissButton != null) {
            dismissButton.setOnClickListener(
                new UnlockClickListener(
                    this,
                    4
                )
            );
        }

        if (backButton != null) {
            backButton.setOnClickListener(
                new UnlockClickListener(
                    this,
                    0
                )
            );
        }



        if (discountView != null) {
            discountView.setOnClickListener(
                new UnlockClickListener(
                    this,
                    1
                )
            );
        }

        if (trialButton != null) {
            trialButton.setOnClickListener(
                new UnlockClickListener(
                    this,
                5)
            );
        }

        if (restoreButton != null) {
            restoreButton.setOnClickListener(
                new UnlockClickListener(
                    this,
                6)
            );
        }

        if (paymentGroup != null) {

            // WeChat is preselected and the AliPay button is hidden, so the group starts on the
            // button that createOrder turns into paymentType 2.
            paymentGroup.check(R.id.btnWeChat);

            View aliPay = paymentGroup.findViewById(R.id.btnAliPay);
            if (aliPay != null) aliPay.setVisibility(View.GONE);
        }

        if (codeInput != null) {
            codeInput.addTextChangedListener(new DimensionTextWatcher(this, 2 ));
        }


        if (trialHint != null) {
            // Two ranges of this text are styled, characters 0 to 12 and 29 to 41, because span
            // ends are exclusive. The indices count UTF-16 chars, so any edit to the text means
            // moving them.
            String tipContent = "领取7天试用激活码或折扣码，关注我们的社交媒体账号，私信 “我想试用”或“我想打折” 即可领取。";
            SpannableString spannable = new SpannableString(tipContent);
            int orange = Color.parseColor("#FFA900");
            int start = 0;
            int end = 13;

            spannable.setSpan(new ForegroundColorSpan(orange), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            start = 29;
            end = 42;

            spannable.setSpan(new ForegroundColorSpan(orange), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            trialHint.setText(spannable);
        }

        // Any cached value that is not above zero leaves that price text as the layout set it.
        double yprice= AppStorage.getDefaultCache().decodeDouble("year_price");
        double fprice= AppStorage.getDefaultCache().decodeDouble("forever_price");
        double pre_year= AppStorage.getDefaultCache().decodeDouble("pre_year_price");
        double pre_forever= AppStorage.getDefaultCache().decodeDouble("pre_forever_price");



        if (yprice> 0 && yearPriceText!=null) {
            // The old price is shown only when it is higher than the current one. Unlike the
            // forever price below and refreshPrices, the old year price here is struck through but
            // not dimmed.
            if(pre_year>yprice) {
                String general_price = String.format(Locale.CHINA, "¥%.2f", pre_year);
                String promotion_price = String.format(Locale.CHINA, "¥%.2f", yprice);
                String fullText = general_price + " " + promotion_price;

                SpannableString spannable = new SpannableString(fullText);

                // Example: pre_year 128 and yprice 98 give "¥128.00 ¥98.00". The strike covers
                // indices 0 to 6, because the old price string "¥128.00" has length 7.
                int strikeEnd = general_price.length();
                spannable.setSpan(
                    new android.text.style.StrikethroughSpan(),
                    0,
                    strikeEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                yearPriceText.setText(spannable);
            }else{
                // Without a higher previous price, only the current price is shown.
                yearPriceText.setText(String.format(Locale.CHINA, "¥%.2f", yprice));
            }
        }

        if (fprice> 0 && foreverPriceText!=null) {
            if(pre_forever>fprice){
                String general_price = String.format(Locale.CHINA, "¥%.2f", pre_forever);
                String promotion_price = String.format(Locale.CHINA, "¥%.2f", fprice);
                String fullText = general_price + " " + promotion_price;

                SpannableString spannable = new SpannableString(fullText);


                // #80FFFFFF is white with alpha 0x80, about half opacity, and it dims the struck
                // old price.
                int whiteBlur = Color.parseColor("#80FFFFFF");
                int strikeEnd = general_price.length();

                spannable.setSpan(
                        new android.text.style.StrikethroughSpan(),
                        0,
                        strikeEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannable.setSpan(
                        new ForegroundColorSpan(whiteBlur),
                        0,
                        strikeEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                foreverPriceText.setText(spannable);
            }else{
                foreverPriceText.setText(String.format(Locale.CHINA, "¥%.2f", fprice));
            }
        }

        // Fresh prices come from the price_config entry of the remote config. They are written to
        // the cache first, so refreshPrices, which reads only the cache, shows the new values.
        AoApi aoApi = new AoApi();
        ((PostRequest) EasyHttp.post((LifecycleOwner) context)
                .api(aoApi)
                .tag(this))
                .request(new HttpCallbackProxy<HttpData<CarouselConfigResp.ApiData>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<CarouselConfigResp.ApiData> result) {
                        // If any layer is missing (result, data, configs, the price_config entry
                        // or its value), both the cache and the text views stay as they are.
                        if (result != null && result.getData() != null && result.getData().getConfigs() != null) {
                            CarouselConfigResp.Config config = result.getData().getConfigs().get("price_config");
                            if (config != null && config.getVal() != null) {
                                CarouselConfigResp.ConfigVal item = config.getVal();

                                // 1. 更新内存/本地缓存
                                AppStorage.getDefaultCache().encode("year_price", item.getYearPrice());
                                AppStorage.getDefaultCache().encode("forever_price", item.getForeverPrice());
                                AppStorage.getDefaultCache().encode("pre_year_price", item.getPreYearPrice());
                                AppStorage.getDefaultCache().encode("pre_forever_price", item.getPrePreForeverPrice());

                                // 2. 刷新 UI
                                refreshPrices(UnlockDialogCn.this);
                            }
                        }
                    }
                });
    }






    /**
     * Renders the cached prices the same way setupViews does, but dims the struck old price for
     * both plans. It is static, so it takes the dialog whose text views it updates, and it is
     * called from the config callback after the cache has been written.
     */
    public static void refreshPrices(UnlockDialogCn dialog) {
        double yprice = AppStorage.getDefaultCache().decodeDouble("year_price");
        double fprice = AppStorage.getDefaultCache().decodeDouble("forever_price");
        double pre_year = AppStorage.getDefaultCache().decodeDouble("pre_year_price");
        double pre_forever = AppStorage.getDefaultCache().decodeDouble("pre_forever_price");

        if (yprice > 0 && dialog.yearPriceText != null) {
            if (pre_year > yprice) {
                String general_price = String.format(Locale.CHINA, "¥%.2f", pre_year);
                String promotion_price = String.format(Locale.CHINA, "¥%.2f", yprice);
                String fullText = general_price + " " + promotion_price;
                SpannableString spannable = new SpannableString(fullText);
                int whiteBlur = android.graphics.Color.parseColor("#80FFFFFF");
                int strikeEnd = general_price.length();
                spannable.setSpan(new android.text.style.StrikethroughSpan(), 0, strikeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(whiteBlur), 0, strikeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialog.yearPriceText.setText(spannable);
            } else {
                dialog.yearPriceText.setText(String.format(Locale.CHINA, "¥%.2f", yprice));
            }
        }

        if (fprice > 0 && dialog.foreverPriceText != null) {
            if (pre_forever > fprice) {
                String general_price = String.format(Locale.CHINA, "¥%.2f", pre_forever);
                String promotion_price = String.format(Locale.CHINA, "¥%.2f", fprice);
                String fullText = general_price + " " + promotion_price;
                SpannableString spannable = new SpannableString(fullText);
                int whiteBlur = android.graphics.Color.parseColor("#80FFFFFF");
                int strikeEnd = general_price.length();
                spannable.setSpan(new android.text.style.StrikethroughSpan(), 0, strikeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(whiteBlur), 0, strikeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialog.foreverPriceText.setText(spannable);
            } else {
                dialog.foreverPriceText.setText(String.format(Locale.CHINA, "¥%.2f", fprice));
            }
        }
    }



    /**
     * Stores the server's is_trial flag in the default cache and changes nothing in the dialog.
     * Failures are not handled in this method.
     */
    public static void fetchUserInfo(UnlockDialogCn dialog) {
        UserInfoApi api = new UserInfoApi();
        ((PostRequest) EasyHttp.post(dialog.activity).api(api))
                .request(new HttpCallbackProxy<HttpData<UserInfoApi.UserInfo>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<UserInfoApi.UserInfo> result) {
                        if (result != null && result.getData() != null) {
                            AppStorage.getDefaultCache().encode("is_trial", result.getData().is_trial);
                        }
                    }
                });
    }



    /**
     * Does nothing unless the loading dialog is showing. A dialog that exists but is hidden stays
     * in the field until showLoading replaces it.
     */
    public static void dismissLoading(UnlockDialogCn dialog) {
        if (dialog.loadingDialog != null && dialog.loadingDialog.isShowing()) {
            dialog.loadingDialog.dismiss();
            dialog.loadingDialog = null;
        }
    }

    // 创建订单并启动支付
    public final void createOrder(String productId) {
        EffectActivity context = activity;
        UserManager userManager = UserManager.getInstance(context);
        // When the user is not logged in, this sends event 17 on RxBus and returns before any
        // request is made or loading is shown.
        if (!userManager.isLoggedIn()) {
            RxBus.getInstance().send(17);
            return;
        }

        // This local paymentType shadows the field and is captured by the success callback, which
        // passes it to launchPaymentAuth.
        int paymentType = paymentGroup.getCheckedRadioButtonId() == R.id.btnWeChat ? 2 : 1;
        String channel = paymentType == 1 ? "wechat" : "alipay";

        TextUtils.isEmpty(promoCode);
        String codeToSend = null;
        // promoCode is sent only if it matches the loaded promotion's code and that promotion is
        // either unbound (empty targetProductId) or bound to this productId. For example, a code
        // bound to product A is dropped, not rejected, when product B is ordered, and the order
        // goes out with a null code.
        if (promotion != null && TextUtils.equals(promotion.code, promoCode)) {
            String boundId = promotion.targetProductId;
            if (TextUtils.isEmpty(boundId) || productId.equals(boundId)) {
                codeToSend = promoCode;
            }
        }

        CreateOrderApi api = new CreateOrderApi(productId, channel, codeToSend);
        
        // Loading is shown before the request and dismissed on failure. On success it stays up
        // while the payment launch starts.
        showLoading();

        ((PostRequest) EasyHttp.post(context).api(api))
                .request(new HttpCallbackProxy<HttpData<CreateOrderApi.OrderData>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<CreateOrderApi.OrderData> result) {
                        if (result != null && result.getData() != null && result.getData().order_no != null) {
                            String orderNo = result.getData().order_no;
                            // The order number is stored with BaseFragment.setPendingOrderNo only
                            // after the payment launch has been called.
                            AppHelper.launchPaymentAuth(UnlockDialogCn.this, paymentType, orderNo);
                            BaseFragment.setPendingOrderNo(orderNo);
                        } else {
                            dismissLoading(UnlockDialogCn.this);
                            AppMessages.showError(activity, "获取订单失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        // Loading is dismissed first, and then the proxy's own failure handling
                        // runs.
                        dismissLoading(UnlockDialogCn.this);
                        super.onHttpFail(e);
                    }
                });
    }

    /**
     * Returns silently when the user is not logged in, unlike createOrder, which posts an event. A
     * 200 code shows success, reloads VIP state through UserManager and closes this dialog; any
     * other code shows the server's message.
     */
    public final void restorePurchase() {

        EffectActivity context =activity;
        UserManager userManager = UserManager.getInstance(context);
        if (!userManager.isLoggedIn()) return;
        showLoading();

        RestoreCnApi api = new RestoreCnApi();
        ((PostRequest) EasyHttp.post(context).api(api))
                .request(new HttpCallbackProxy<HttpData<UserInfoApi.UserInfo>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<UserInfoApi.UserInfo> result) {

                        // Every success response dismisses loading before its code is checked.
                        dismissLoading(UnlockDialogCn.this);
                        if (result.getCode() == 200) {
                            AppMessages.showSuccess(activity,
                                    "恢复成功！");
                            UserManager.getInstance(activity).loadVip();
                            dismiss();
                        } else {
                            AppMessages.showError(activity,
                                    result.getMessage());
                        }
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        super.onHttpFail(e);

                        dismissLoading(UnlockDialogCn.this);
                    }
                });
    }

    /**
     * A dialog that is already showing is reused, so calls from createOrder and restorePurchase do
     * not stack spinners. Otherwise a new EffectDialog2 is created on the activity.
     */
    public final void showLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) return;
        loadingDialog = new EffectDialog2((Context) activity, "处理中..");
        loadingDialog.show();
    }
}
