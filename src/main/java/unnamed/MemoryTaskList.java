/*
 * Keeps download task models and their per-connection segments in memory, in two SparseArrays
 * keyed by task id, each guarded by locking on its own map. Models enter through insert or update
 * and are read back with find; segments are appended with addSegment, read as a copied list with
 * getSegments, and have offsets changed in place. The status callbacks such as onProgress keep no
 * state, and provider() hands out factories that each build a fresh, empty list.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.ConnectionModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemoryTaskList implements TaskList {
    /**
     * Task id to model; every access locks on this map.
     */
    public final SparseArray<FileDownloadModel> modelMap = new SparseArray<>();
    /**
     * Task id to that task's segments in the order they were added; every access locks on this
     * map.
     */
    public final SparseArray<List<ConnectionModel>> segmentMap = new SparseArray<>();

    @Override
    public void onPending(int id) {

    }

    @Override
    public void onStart(int id, long total, String s, String message) {

    }

    @Override
    public void onWarn(int id, long total) {

    }

    @Override
    public void onConnected(int id, String etag, long total, long resumed, int maxSegments) {

    }

    @Override
    public void onBlockComplete(int id, int blockIndex) {

    }

    @Override
    public void onRetry(int id, Throwable ex, long retryCount) {

    }

    @Override
    public void onProgress(int id, long sofar) {

    }

    @Override
    public void onError(int id, Throwable ex) {

    }

    @Override
    public void onCompleted(int id) {

    }

    @Override
    public void insert(FileDownloadModel model) {
        synchronized (modelMap) {
            // put replaces any model already stored under the same id.
            modelMap.put(model.getId(), model);
        }
    }

    @Override
    public boolean remove(int id) {
        synchronized (modelMap) {
            // Removing an absent id changes nothing, so the result is true either way; segments of
            // the task are left for removeSegments.
            modelMap.remove(id);
        }
        return true;
    }

    @Override
    public void update(FileDownloadModel model) {
        // A null model is only logged; otherwise the model ends up stored under its id, replacing
        // an existing entry or inserted as new.
        if (model == null) {
            FileDownloadLogger.w(this, "update but model == null!");
        } else if (find(model.getId()) != null) {
            synchronized (modelMap) {
                modelMap.remove(model.getId());
                modelMap.put(model.getId(), model);
            }
        } else {
            insert(model);
        }
    }

    @Override
    public FileDownloadModel find(int id) {
        synchronized (modelMap) {
            return modelMap.get(id);
        }
    }

    @Override
    public void removeWithTime(int id, long time) {
        // The time argument is not used; this is a plain remove.
        remove(id);
    }

    @Override
    public void addSegment(ConnectionModel segment) {
        int taskId = segment.getId();
        synchronized (segmentMap) {
            List<ConnectionModel> list = segmentMap.get(taskId);
            // The list is created on a task's first segment, so later segments of that task append
            // to it in call order.
            if (list == null) {
                list = new ArrayList<>();
                segmentMap.put(taskId, list);
            }
            list.add(segment);
        }
    }

    @Override
    public List<ConnectionModel> getSegments(int taskId) {
        // Callers get a new list, so an unknown task id gives an empty list rather than null; the
        // ConnectionModel objects inside are the stored ones.
        List<ConnectionModel> result = new ArrayList<>();
        List<ConnectionModel> list;
        synchronized (segmentMap) {
            list = segmentMap.get(taskId);
        }
        if (list != null) {
            result.addAll(list);
        }
        return result;
    }

    @Override
    public void updateSegmentOffset(int taskId, int segmentIndex, long offset) {
        synchronized (segmentMap) {
            List<ConnectionModel> list = segmentMap.get(taskId);
            if (list == null) return;
            // Only the first segment with a matching index is updated; an unknown task or index
            // leaves everything unchanged.
            for (ConnectionModel segment : list) {
                if (segment.getIndex() == segmentIndex) {
                    segment.setCurrentOffset(offset);
                    return;
                }
            }
        }
    }

    @Override
    public void removeSegments(int taskId) {
        synchronized (segmentMap) {
            segmentMap.remove(taskId);
        }
    }

    @Override
    public void clear() {
        // Only the model map is emptied; stored segments stay until removeSegments is called for
        // their task.
        synchronized (modelMap) {
            modelMap.clear();
        }
    }

    @Override
    public TaskCollection createCollection() {
        return new MemoryTaskCollection();
    }

    public static MemoryTaskListProvider provider() {
        return new MemoryTaskListProvider();
    }

    /**
     * hasNext always returns false, so iterating a MemoryTaskCollection ends at once.
     */
    public class ModelIterator implements Iterator<FileDownloadModel> {

        @Override
        public void remove() {
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public FileDownloadModel next() {
            return null;
        }
    }

    public class MemoryTaskCollection implements TaskList.TaskCollection {

        @Override
        public void add(FileDownloadModel model) {

        }

        @Override
        public void removeModel(FileDownloadModel model) {

        }

        @Override
        public void clearAll() {

        }


        @Override
        public void addAt(int index, FileDownloadModel model) {

        }


        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new ModelIterator();
        }
    }

    /**
     * Each get() builds a new, empty MemoryTaskList, so lists obtained from separate calls share
     * no state.
     */
    public static class MemoryTaskListProvider implements DownloadChecks.ValueProvider {

        public MemoryTaskListProvider() {
        }

        @Override
        public TaskList get() {
            return new MemoryTaskList();
        }
    }
}
