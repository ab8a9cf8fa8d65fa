/*
 * Holds one page of InsideGuideItem results together with its paging numbers, display flags and
 * title texts. The fields are public and most have only getters, so the numbers and flags are set
 * by writing the fields directly. getItems returns the stored list itself, so changes made through
 * it alter this state.
 */
package unnamed;

import java.util.List;

public final class PagedListState {
    public int page;
    public int pageSize;
    public int total;
    public List<InsideGuideItem> items;
    public boolean enabled;
    public boolean visible;
    public boolean loaded;
    public boolean cached;
    public boolean empty;
    public boolean finished;
    public String title;
    public String subtitle;

    public boolean isVisible() {
        return this.visible;
    }

    public List<InsideGuideItem> getItems() {
        return this.items;
    }

    public void setTitle(String s) {
        this.title = s;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSubtitle(String s) {
        this.subtitle = s;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getTotal() {
        return this.total;
    }

    public int getPage() {
        return this.page;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isCached() {
        return this.cached;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isEmpty() {
        return this.empty;
    }
}
