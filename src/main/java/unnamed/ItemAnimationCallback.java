package unnamed;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述:item动画回调
 */
public interface ItemAnimationCallback {

    /**
     * 准备移除动画，先重置状态
     */
    void onRemoveStarting(RecyclerView.ViewHolder holder);

    /**
     * 准备添加动画，先重置状态
     */
    void onAddStarting(RecyclerView.ViewHolder holder);

    /**
     * 移除子Item，做动画
     */
    void animateRemove(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

    /**
     * 添加子Item，做动画
     */
    void animateAdd(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener listener);

}
