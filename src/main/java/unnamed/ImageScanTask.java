/*
 * Walks a directory tree, totals the count and size of image files, and groups photos whose
 * EXIF-based times fall close together, reporting each stage through a ScanListener.
 * doInBackground starts scanRoot, which drains a queue of directories. For each directory,
 * scanDirectory queues the subdirectories, reads EXIF data from the images, sorts the dated
 * entries by timeMillis and emits PhotoGroups for runs within about five seconds. Counters are
 * instance fields shared across all directories. Callbacks are invoked directly from
 * doInBackground, so they run on the AsyncTask worker thread.
 */
package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.lorvaria.cleaner.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ImageScanTask extends AsyncTask<String, Integer, Long>
{
    private ScanListener listener = null;
    /**
     * fileCount and totalSize accumulate over every image in the whole tree and are reported once
     * through onTotals. groupCount is a progress counter, not a count of groups.
     */
    private int fileCount = 0;
    private long totalSize = 0;
    private int groupCount = 0;

    private Context context;
    /**
     * Work queue for scanRoot: subdirectories are appended at the end and taken from the front,
     * which gives breadth-first order.
     */
    private ArrayList<String> pendingDirs = new ArrayList();

    private void scanDirectory(File file) {
        // A hidden directory is skipped before listing, so nothing beneath it is ever queued.
        if (file != null && file.isDirectory() && file.isHidden()) {
            return;
        }

        if (listener != null) {
            listener.onFileFound(file.getAbsolutePath(), 0);
        }
        ArrayList<ParsedEntry> items = new ArrayList<ParsedEntry>();
        File[] list = null;
        int index = 0;

        // A root that is a plain file lists nothing and produces no groups, though onFileFound has
        // already fired for it.
        if (file.isDirectory()) {
            list = file.listFiles();
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    File f = list[i];

                    // 하위 디렉토리는 가하한다.
                    if (f.isDirectory()) {
                        pendingDirs.add(f.getAbsolutePath());
                        continue;
                    }

                    if (!ImageTypes.isImageFile(f.getName())) {
                        continue;
                    }

                    // Both EXIF reads run for every image, even though only entries with a date
                    // are kept for grouping.
                    String date = readExifDate(f);
                    String sig = readExifSignature(f);

                    long len = f.length();
                    totalSize += len;
                    fileCount++;

                    // Every 20th image in a directory raises groupCount by 1 and reports that
                    // image and the new progress. index is local, so the count restarts in each
                    // directory.
                    index++;
                    if (index==20){
                        groupCount++;
                        if (listener !=null){
                            listener.onFileScanned(f.getAbsolutePath(), f.length());
                            listener.onProgress(computeProgress(groupCount));
                        }
                        index = 0;
                    }

                    // 사진의 촬영시간이 없는 경우는 기록하지 않는다.
                    if (date != null) {
                        items.add(new ParsedEntry(f.getAbsolutePath(), date, len, sig));
                    }
                }
            }
        }

        // Sorting by timeMillis in ascending order places shots taken close together next to each
        // other.
        Object[] arr = items.toArray();
        Arrays.sort(arr, new SizeComparator());

        // 적어도 두장이상의 사진이 있으면 같은 사진상태인지를 검사한다.
        if (arr.length>1) {
            ArrayList<ParsedEntry> temp = new ArrayList<ParsedEntry>();
            ParsedEntry before = (ParsedEntry)arr[0];
            temp.add(before);
            
            index = 0;
            for (int i = 1; i < arr.length; i++) {
                ParsedEntry obj = (ParsedEntry) arr[i];
                if (listener !=null){
                    listener.onFileScanned(obj.getLabel(), obj.getNumber());
                }
                index++;
                // In this pass progress rises by 5 for every 5 entries after the first, which is
                // faster than the first pass's 1 per 20 images.
                if (index==5){
                    groupCount += 5;
                    listener.onProgress(computeProgress(groupCount));
                    try {
                        // An interrupt is only printed, and the loop carries on.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    index = 0;
                }

                // 같은 디렉토리에 있는 사진이며 찍은 시간이 5초미만이면 같은 상태사진이라고 본다.
                if (obj.timeMillis != 0) {
                    // The gap is measured from the previous entry, not from the group's first, so
                    // a run can span more than 5 s in total. Example: times 1000, 4000, 8000 and
                    // 20000 give gaps of 3000 and 4000, both under 5100, which forms a group of
                    // three. The 12000 gap then closes that group and starts a new one holding
                    // only 20000.
                    if (obj.timeMillis - before.timeMillis < (5 * 1000 + 100)) {
                        temp.add(obj);
                    } else {
                        if (listener != null && temp.size() > 1) {
                            // Only runs of at least two entries become a PhotoGroup. The title is
                            // the count, a space, then the localized photos string.
                            PhotoGroup g = new PhotoGroup(String.valueOf(temp.size()) + " " + context.getString(R.string.photos), temp);
                            listener.onGroupFound(g);
                        }
                        temp = new ArrayList<ParsedEntry>();
                        temp.add(obj);
                    }

                    before = obj;
                }
            }

            // 마지막부분처리
            if (listener != null && temp.size() > 1) {
                PhotoGroup g = new PhotoGroup(String.valueOf(temp.size()) + " " + context.getString(R.string.photos), temp);
                listener.onGroupFound(g);
            }
        }
    }

    // Maps the processed count onto a progress value between 0 and 1.
    private double computeProgress(int totalCons){
        double r_p = 0;

        // The polynomial equals 1 at n = 100, so atan gives π/4 and the result is 0.5, matching
        // the other branch at that point. n = 0 gives 0 and n = 50 gives atan(0.75), about 0.41.
        // For large n the value approaches 1 but never reaches it.
        if (totalCons<=100){
            r_p = Math.atan(-0.0001*totalCons*totalCons + 0.02*totalCons);
        }
        else{
            r_p = Math.atan(0.01*totalCons);
        }

        return 2*r_p /Math.PI;
    }

    /**
     * Holds a title and the list reference exactly as given, so the group shares that list with
     * whoever built it.
     */
    public static class PhotoGroup
    {
        private String title;
        private ArrayList<ParsedEntry> items;

        public PhotoGroup(String title, ArrayList<ParsedEntry> items)
        {
            this.title = title;
            this.items = items;
        }

        public String getTitle()
        {
            return this.title;
        }

        public ArrayList<ParsedEntry> getItems()
        {
            return this.items;
        }
    }

    /**
     * Returns null when the EXIF data can't be read or the attribute is absent. Such images are
     * still counted but never grouped.
     */
    private String readExifDate(File file) {
        String retval = null;

        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            retval = exif.getAttribute(StringDecoder.decode(""));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return retval;
    }

    private void initialize() {
    }

    /**
     * Joins two EXIF attributes around a decoded separator. The result is null if opening the EXIF
     * data throws.
     */
    private String readExifSignature(File file) {
        String retval = null;

        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());

            retval = exif.getAttribute(StringDecoder.decode(""));
            retval += StringDecoder.decode("");
            retval += exif.getAttribute(StringDecoder.decode(""));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return retval;
    }

    /**
     * The root is queued first, and the do-while scans at least that root before looping until the
     * queue is empty.
     */
    private void scanRoot(String path) {
        pendingDirs.add(path);

        do {
            String fd = pendingDirs.remove(0);
            File f = new File(fd);
            scanDirectory(f);
        }
        while (pendingDirs.size() > 0);
    }

    public ImageScanTask(ScanListener listener, Context context)
    {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public Long doInBackground(String... path) {
        // 경로에 대한 정보를 가져오면서 동시에 Exif 정보를 채집한다.
        if (path !=null && path.length>0){
            scanRoot(path[0]);
        }
        if (listener != null) {
            listener.onTotals(fileCount, totalSize);
        }
        // The return value is always 0, so results reach callers only through the listener.
        return (long) 0;
    }

    public interface ScanListener{
        void onFileFound(String name, int total);
        void onFileScanned(String name, long size);
        void onTotals(int count, long total_size);
        void onGroupFound(PhotoGroup group);//同类文件
        void onProgress(double progress);
    }

    /**
     * Orders entries by timeMillis in ascending order.
     */
    public class SizeComparator implements Comparator<Object>
    {
        @Override
        public int compare(Object lhs, Object rhs) {
            ParsedEntry o1 = (ParsedEntry) lhs;
            ParsedEntry o2 = (ParsedEntry) rhs;

            return o1.timeMillis.compareTo(o2.timeMillis);
        }
    }
}
