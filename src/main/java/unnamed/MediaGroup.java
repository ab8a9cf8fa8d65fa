package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A group of media files found by MediaCollector: its name, kind (1 video, 2 and 3 the scanned folders), files and total size. */
public class MediaGroup implements SectionResult {
    private final List<MediaItem> items = new ArrayList<>();
    private String name;
    private int type;
    private String totalSize;

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    public void addItem(MediaItem item) {
        items.add(item);
    }

    public List<MediaItem> getItems() {
        return items;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public String getTotalSize() {
        return totalSize;
    }
}
