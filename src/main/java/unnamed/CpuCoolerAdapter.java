/*
 * Lays out app icons in rows of five for a list view, each row a CPUCoolerListItem whose children
 * are icon cells. getCount turns the app list into a row count. getView maps a row position onto
 * the slice of appInfos it shows and hides cells and rows past the end. setAppInfos must supply
 * the list before the view asks for rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.view.CPUCoolerListItem;

import java.util.ArrayList;

public class CpuCoolerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int itemHeight;
    private final int columnCount = 5;
    private ArrayList<BoostAppInfo> appInfos;

    public CpuCoolerAdapter(Context context) {
        // Keeps only the application context, so the adapter does not hold on to the passed-in
        // context, such as an activity.
        this.context = context.getApplicationContext();
        this.inflater = LayoutInflater.from(this.context);
        itemHeight = this.context.getResources().getDimensionPixelSize(R.dimen.cpu_cooler_listitem_height);
    }

    public void release() {
        this.appInfos = null;
        this.context = null;
        this.inflater = null;
    }

    public ArrayList<BoostAppInfo> getAppInfos() {
        return appInfos;
    }

    public boolean hasAppInfos() {
        return appInfos != null && !appInfos.isEmpty();
    }

    public void setAppInfos(ArrayList<BoostAppInfo> appInfos) {
        this.appInfos = appInfos;

    }

    @Override
    public int getCount() {
        // Rows are the ceiling of size over five, plus two extra rows: 12 apps give 2 full rows, 1
        // partial row and 2 extra, so 5. A null list gives 0 rows.
        if (this.appInfos != null) {
            int size = this.appInfos.size();
            int internal = size / columnCount;
            if (size % columnCount != 0) {
                internal++;
            }
            internal += 2;
            return internal;
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CPUCoolerListItem item;
        // A recycled item is reset before reuse, so cells from its previous row do not carry over;
        // new items get a fixed row height because they are inflated without a parent.
        if (convertView == null || !(convertView instanceof CPUCoolerListItem)) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight);
            item = (CPUCoolerListItem) this.inflater.inflate(R.layout.cpu_cooler_list_item, null);
            item.setLayoutParams(params);
        } else {
            item = (CPUCoolerListItem) convertView;
            item.reset();
        }
        final int size = appInfos.size();
        // Row position covers indices position*5 to position*5+4. With 12 apps, row 2 covers 10 to
        // 14, so cells 0 and 1 show apps 10 and 11 and cells 2 to 4 turn invisible.
        int headIndex = position * columnCount;
        int tailIndex = (position + 1) * columnCount - 1;
        if (headIndex < size) {
            item.setVisibility(View.VISIBLE);
            int childCount = item.getChildCount();
            int childIndex = 0;
            while (headIndex <= tailIndex && childIndex < childCount) {
                ViewGroup viewGroup = (ViewGroup) item.getChildAt(childIndex);
                // Each cell must be a ViewGroup whose first child is the icon ImageView; otherwise
                // these casts fail.
                ImageView icon = (ImageView) viewGroup.getChildAt(0);
                if (headIndex < size) {
                    BoostAppInfo appInfo = appInfos.get(headIndex);
                    viewGroup.setVisibility(View.VISIBLE);
                    icon.setImageDrawable(AppHolder.getAppIcon(icon.getContext(), appInfo.getPackageName()));
                } else {
                    viewGroup.setVisibility(View.INVISIBLE);
                }
                headIndex++;
                childIndex++;
            }
        } else {
            // Rows past the data, such as the two extra rows counted by getCount, stay in the list
            // but show nothing.
            item.setVisibility(View.INVISIBLE);
        }
        return item;
    }
}
