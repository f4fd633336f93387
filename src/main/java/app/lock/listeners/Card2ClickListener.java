/*
 * Starts picking an image for one of LockCard2Fragment's six cards. The mode chooses which card's
 * source and crop paths go to pickImage, together with a Card2ResultCallback that receives the
 * chosen image.
 */
package app.lock.listeners;

import android.view.View;

import com.selvivex.belteza.bean.lock.LockCard2Bean;
import com.selvivex.belteza.fragment.lock.LockCard2Fragment;

public final class Card2ClickListener implements View.OnClickListener {
    public final int mode;
    public final LockCard2Fragment fragment;

    public Card2ClickListener(LockCard2Fragment lockCard2Fragment, int i) {
        this.mode = i;
        this.fragment = lockCard2Fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        LockCard2Fragment lockCard2Fragment = this.fragment;
        switch (i) {
            // Modes 0 to 4 use cards 1 to 5 and any other mode uses card 6. The callback modes are
            // not the card numbers: cards 1 to 6 get callback modes 3, 4, 1, 5, 2 and 6 in that
            // order.
            case 0:
                // The bean is read at click time, so the paths used are the current ones, not
                // those present when the listener was made.
                LockCard2Bean lockCard2Bean = lockCard2Fragment.bean;
                lockCard2Fragment.pickImage(lockCard2Bean.p1OriginPath, lockCard2Bean.p1CropPath, new Card2ResultCallback(lockCard2Fragment, 3));
                return;
            case 1:
                LockCard2Bean lockCard2Bean2 = lockCard2Fragment.bean;
                lockCard2Fragment.pickImage(lockCard2Bean2.p2OriginPath, lockCard2Bean2.p2CropPath, new Card2ResultCallback(lockCard2Fragment, 4));
                return;
            case 2:
                LockCard2Bean lockCard2Bean3 = lockCard2Fragment.bean;
                lockCard2Fragment.pickImage(lockCard2Bean3.p3OriginPath, lockCard2Bean3.p3CropPath, new Card2ResultCallback(lockCard2Fragment, 1));
                return;
            case 3:
                LockCard2Bean lockCard2Bean4 = lockCard2Fragment.bean;
                lockCard2Fragment.pickImage(lockCard2Bean4.p4OriginPath, lockCard2Bean4.p4CropPath, new Card2ResultCallback(lockCard2Fragment, 5));
                return;
            case 4:
                LockCard2Bean lockCard2Bean5 = lockCard2Fragment.bean;
                lockCard2Fragment.pickImage(lockCard2Bean5.p5OriginPath, lockCard2Bean5.p5CropPath, new Card2ResultCallback(lockCard2Fragment, 2));
                return;
            default:
                LockCard2Bean lockCard2Bean6 = lockCard2Fragment.bean;
                lockCard2Fragment.pickImage(lockCard2Bean6.p6OriginPath, lockCard2Bean6.p6CropPath, new Card2ResultCallback(lockCard2Fragment, 6));
                return;
        }
    }
}
