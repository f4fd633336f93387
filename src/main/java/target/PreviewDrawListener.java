package target;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.selvivex.belteza.activity.helper.EffectController2;

/**
 * Waits for the dock preview's next pre-draw pass while its background file does not exist yet:
 * it then removes itself and lets the helper load the background again (which waits once more
 * if the file is still missing). The pass itself goes ahead.
 */
public final class PreviewDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final EffectController2 owner;

    public PreviewDrawListener(EffectController2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        ImageView preview = owner.getPreviewImage();
        if (preview != null) {
            preview.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        if (owner.binding != null) {
            owner.loadBackground();
        }
        return true;
    }
}
