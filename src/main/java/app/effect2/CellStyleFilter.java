/*
 * Predicate whose behaviour is picked by mode. Mode 0 treats each element as a map entry, runs its
 * Runnable value and returns true, so with removeIf it runs and removes every entry. Any other
 * mode keeps only cell styles that HomeEffectCellBean.isVisibleStyle accepts.
 */
package app.effect2;

import com.selvivex.belteza.bean.home.HomeEffectCellBean;

import java.util.Map;
import java.util.function.Predicate;

public final class CellStyleFilter implements Predicate {

    public CellStyleFilter(int caseId) {
        this.mode = caseId;
    }

    @Override
    public final boolean test(Object userObj) {
        switch (mode) {
            case 0: {
                Map.Entry mapEntry = (Map.Entry) userObj;
                Runnable runnable = (Runnable) mapEntry.getValue();
                runnable.run();
                return true;
            }
            default:
                HomeEffectCellBean.CellStyleItem style = (HomeEffectCellBean.CellStyleItem) userObj;
                return HomeEffectCellBean.isVisibleStyle(style);
        }
    }

    public final int mode;
}
