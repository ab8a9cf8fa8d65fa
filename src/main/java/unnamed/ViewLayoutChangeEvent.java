/*
 * Immutable value object for one layout change of a View, holding the new bounds and the previous
 * bounds as a layout-change listener delivers them. Equality compares the view and all eight
 * coordinates through the ViewEvent getters, and hashCode mixes them in the same order.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ViewLayoutChangeEvent extends ViewEvent {
    private final View view;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int oldLeft;
    private final int oldTop;
    private final int oldRight;
    private final int oldBottom;

    public ViewLayoutChangeEvent(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only view is null-checked. Coordinates are stored as given, with no check that left is
        // at most right or top at most bottom.
        Objects.requireNonNull(view, "Null view");
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.oldLeft = oldLeft;
        this.oldTop = oldTop;
        this.oldRight = oldRight;
        this.oldBottom = oldBottom;
    }

    @NonNull
    @Override
    public View getView() {
        return view;
    }

    @Override
    public int getLeft() {
        return left;
    }

    @Override
    public int getTop() {
        return top;
    }

    @Override
    public int getRight() {
        return right;
    }

    @Override
    public int getBottom() {
        return bottom;
    }

    @Override
    public int getOldLeft() {
        return oldLeft;
    }

    @Override
    public int getOldTop() {
        return oldTop;
    }

    @Override
    public int getOldRight() {
        return oldRight;
    }

    @Override
    public int getOldBottom() {
        return oldBottom;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ViewEvent with an equal view and the same eight coordinates counts as equal, not
        // only instances of this class.
        if (o instanceof ViewEvent) {
            ViewEvent that = (ViewEvent) o;
            return view.equals(that.getView())
                    && left == that.getLeft()
                    && top == that.getTop()
                    && right == that.getRight()
                    && bottom == that.getBottom()
                    && oldLeft == that.getOldLeft()
                    && oldTop == that.getOldTop()
                    && oldRight == that.getOldRight()
                    && oldBottom == that.getOldBottom();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step XORs in the next field and multiplies by 1000003, and int overflow wraps
        // silently. For example, with a view hash of 0 and left 0, the first steps give 1000003 ×
        // 1000003 = 1000006000009, which wraps to -721379959 as an int.
        return ((((((((view.hashCode() ^ 1000003) * 1000003 ^ left) * 1000003 ^ top) * 1000003 ^ right)
                * 1000003 ^ bottom) * 1000003 ^ oldLeft) * 1000003 ^ oldTop) * 1000003 ^ oldRight) * 1000003 ^ oldBottom;
    }

    @Override
    public String toString() {
        return "ViewLayoutChangeEvent{view=" + view + ", left=" + left + ", top=" + top + ", right=" + right
                + ", bottom=" + bottom + ", oldLeft=" + oldLeft + ", oldTop=" + oldTop + ", oldRight=" + oldRight
                + ", oldBottom=" + oldBottom + "}";
    }
}
