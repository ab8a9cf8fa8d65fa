package com.lorvaria.cleaner.module.home.junkclean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

import java.util.List;

import unnamed.BitmapSaver;

/** The third-level rows under one junk item (e.g. the apps sharing a cache): name and size; a tap selects the app. */
public class JunkCleanSecondItemAdatper extends BaseAdapter {

    public interface OnSecondItemListener {
        void onItemSelected(String pkgName);
    }

    private final Context context;
    private List<JunkCleanInfo> items;
    private OnSecondItemListener onItemListener;
    private boolean showDivider = true;

    public JunkCleanSecondItemAdatper(Context context, List<JunkCleanInfo> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemListener(OnSecondItemListener listener) {
        this.onItemListener = listener;
    }

    public List<JunkCleanInfo> getItems() {
        return items;
    }

    public void setItems(List<JunkCleanInfo> items) {
        this.items = items;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.junk_clean_second_item, parent, false);
        final JunkCleanInfo item = items.get(position);
        ((TextView) view.findViewById(R.id.junk_clean_second_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.junk_clean_second_size)).setText(BitmapSaver.formatFileSize(item.getFileSize()));
        view.findViewById(R.id.junk_clean_second_divider).setVisibility(showDivider ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onItemSelected(item.getPackageName());
                }
            }
        });
        return view;
    }
}
