/*
 * Shows the result of an unlock in one of two layouts. When built from an EffectActivity and a
 * result code, it picks a title and message from the code's ordinal. When built from a Context and
 * a string, it renders that string as HTML with tappable links. createView inflates the layout and
 * stores titleView, messageView and confirmButton; setupViews fills the text and attaches the
 * confirm listener to those stored views, so createView must run first.
 */
package com.selvivex.belteza.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;

import app.util.IntArrays;
import graphics.DrawableUtils;
import app.helper.AppHelper;
import app.ui3.ActionClickListener;

public final class UnlockResultDialog extends BaseDialog
{
    /**
     * 1 for the result-code layout and 0 for the HTML layout; createView and setupViews send any
     * value other than 0 down the result-code branch.
     */
    public final int mode;
    /**
     * The EffectActivity in mode 1 and the HTML string in mode 0.
     */
    public final Object payload;
    public final int resultCode;
    /**
     * Mode 0 keeps the constructor's Context here and never replaces it; mode 1 overwrites it with
     * the message TextView in createView.
     */
    public Object messageView;
    public TextView titleView;
    public View confirmButton;

    public UnlockResultDialog(EffectActivity context, int resultCode)
    {
        super(context);
        this.mode = 1;
        this.payload = context;
        this.resultCode = resultCode;
    }

    public UnlockResultDialog(Context context, String result, int resultCode)
    {
        super(context);
        this.mode = 0;
        this.messageView = context;
        this.payload = result;
        this.resultCode = resultCode;
    }

    @Override
    public final View createView()
    {
        switch (mode)
        {
            // Mode 1 keeps the inflated layout's own background and lets an outside touch close
            // the dialog.
            default:
            {
                widthRatio = 0.85f;
                if (getWindow() != null)
                {
                    View rootView = getWindow().getDecorView();
                    Animation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(250);
                    rootView.startAnimation(animation);
                }
                EffectActivity effectActivity = (EffectActivity) payload;
                View view = View.inflate(effectActivity, 2131558494, null);

                titleView = view.findViewById(2131362897);
                messageView = view.findViewById(2131362893);
                confirmButton = view.findViewById(2131362892);
                setCanceledOnTouchOutside(true);
                return view;
            }

            case 0:
            {
                widthRatio = 0.85f;
                if (getWindow() != null)
                {
                    View rootView = getWindow().getDecorView();
                    final Animation animation = new AlphaAnimation(0, 1);
                    animation.setDuration(250);
                    rootView.startAnimation(animation);
                }
                Context mContext = (Context) messageView;
                View view = View.inflate(mContext, 2131558482, null);
                int borderColor = App.appContext.getColor(R.color.dialogBackgroundColor);
                Drawable background = DrawableUtils.createBackground(AppHelper.dpToPx(App.appContext, 1), borderColor);
                view.setBackground(background);

                // Mode 0 has no separate message view; titleView is the only text it sets.
                confirmButton = view.findViewById(2131362067);
                titleView = view.findViewById(2131362487);

                String text = (String) payload;
                // Flag 0 is the legacy HTML mode; LinkMovementMethod then makes the links in the
                // text respond to taps.
                Spanned html = Html.fromHtml(text, 0);
                titleView.setText(html);
                titleView.setMovementMethod(LinkMovementMethod.getInstance());

                setCanceledOnTouchOutside(false);
                return view;
            }
        }
    }

    @Override
    public final void setupViews()
    {
        switch (mode)
        {
            default:
            {
                // Ordinals 0 to 3 each set a title and a message. Any other ordinal leaves the
                // texts as inflated, but the confirm listener is still attached.
                int type = IntArrays.toOrdinal(resultCode);
                switch (type)
                {
                    case 3:
                        titleView.setText("解锁成功");
                        ((TextView) messageView).setText("感谢您观看广告支持我们！\n设置界面已临时解锁，快去体验吧！");
                        break;
                    case 2:
                        titleView.setText("解锁成功");
                        ((TextView) messageView).setText("感谢您的支持！\n订阅期间所有特效和功能已经解锁！");
                        break;
                    case 1:
                        titleView.setText("解锁成功");
                        ((TextView) messageView).setText(R.string.dialog_pending_unlock_success_tv);
                        break;
                    case 0:
                        titleView.setText("激活成功");
                        ((TextView) messageView).setText("感谢您的支持！\n所有特效和功能已激活成功，尽情享受吧！");
                        break;
                    default:
                        break;
                }
                // The confirm button uses ActionClickListener mode 3 here and mode 2 in the HTML
                // layout.
                confirmButton.setOnClickListener(new ActionClickListener(UnlockResultDialog.this, 3));
                break;
            }
            case 0:
                confirmButton.setOnClickListener(new ActionClickListener(UnlockResultDialog.this, 2));
                break;
        }
    }
}
