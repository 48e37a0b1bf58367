package helper;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * The name app.swipe.SwipeDismissDragCallback gives ViewDragHelper.Callback; the copy's overrides
 * drop the unused dx/dy parameters, so the library's calls are passed on to them here.
 */
public abstract class PasscodeHelper extends ViewDragHelper.Callback {
    public abstract void onViewPositionChanged(View child, int left, int top);

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    @Override
    public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        onViewPositionChanged(child, left, top);
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return clampViewPositionHorizontal(child, left);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return clampViewPositionVertical(child, top);
    }

    /**
     * The list check that FragmentUtils.checkedGet (unreached) runs before its read: its rules are
     * not in the first commit, so it checks nothing.
     */
    public static void checkList(String kind, int count, java.util.ArrayList list) {
    }
}
