/*
 * Base for list items that meet the ImageAdSource contract with fixed answers: never ready, no
 * image URL and an updateState that does nothing. isExpired reports the show flag. Each item keeps
 * its view type and the holder bound to it, and refresh forwards to that holder only when one is
 * set.
 */
package unnamed;

import com.lorvaria.cleaner.module.home.duplicate.DuplicateViewHolder;

/**
 * 重复文件界面里的item
 *
 */
public abstract class WrappedDuplicateItem implements ImageAdSource {

    /**当前item中持有的UI引用**/
    private DuplicateViewHolder holder = null;
    /**
     * Written by setShow and read back as isExpired.
     */
    private boolean isShow = false;
    /**当前item的类型**/
    private int viewType = 0;

    public WrappedDuplicateItem(int dollType) {
        viewType = dollType;
    }

    @Override
    public boolean isExpired() {
        return isShow;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    public int getViewType() {
        return viewType;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public DuplicateViewHolder getHolder() {
        return holder;
    }

    public void setViewType(int dollType) {
        viewType = dollType;
    }

    public void setHolder(DuplicateViewHolder holder) {
        this.holder = holder;
    }



    @Override
    public String getImageUrl() {
        return null;
    }

    /**
     * Final so subclasses cannot change the null check; an item not yet bound to a holder simply
     * does nothing.
     */
    @Override
    public final void refresh() {
        if (holder != null) {
            holder.refresh();
        }
    }

    @Override
    public void updateState(boolean needOpen, boolean needExpose) {

    }
}
