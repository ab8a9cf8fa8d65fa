/*
 * Drives a three-level junk-clean list: top groups come from junkList, each group's rows come from
 * childrenMap, and a row's own sub-items come from secondChildrenMap and are shown in a nested
 * ListView inside that row. Binding a group row recomputes its check state and byte size, and the
 * total of the chosen sizes is pushed to the registered OnJunkActionListener. Tapping a row or its
 * check icon changes the shared JunkCleanInfo objects and refreshes the list. For most types,
 * tapping a row opens a dialog whose confirm button cleans the item by type and removes it from
 * its group's list through an iterator made at tap time. Each call to notifyDataSetChanged also
 * tells the listener through onDataChanged.
 */
package com.lorvaria.cleaner.module.home.junkclean;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.BitmapSaver;
import unnamed.ImageLoadOptions;
import unnamed.ImageLoaderEngine;
import unnamed.InstalledPackages;
import unnamed.IconUris;
import unnamed.JunkCleanDialog;
import unnamed.JunkDialogFactory;
import unnamed.ProcessManager;
import unnamed.StatisticsReporter2;
import unnamed.StringDecoder;
import unnamed.AppNavigator;

/**
 * Group ids and child ids are their positions. Rows are bound from the live lists and maps, so any
 * change to them shows after the next notifyDataSetChanged.
 */
public class JunkCleanTypeListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<JunkCleanInfo> junkList;

    /**
     * Built once and shared by all icon loads. The same mipmap fills the loading, error and empty
     * states, and loaded images are kept in memory.
     */
    private ImageLoadOptions imageOptions;

    // 是否显示箭头
    private boolean showArrow = false;
    /**
     * 二级子类分类
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> childrenMap;

    /**
     * 三级子类分类
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondChildrenMap;

    /**
     * Optional callback target. Each use checks for null first, so the adapter also works with no
     * listener set.
     */
    private OnJunkActionListener listener;
    /**
     * Cached result of the last updateTotalSize call. It is read through getTotalSize.
     */
    private long totalSize;

    private int sortMode;

    private boolean expandAll = false;


    /**
     * Keeps the caller's list and maps by reference, so the removals and size updates made here
     * are visible to the caller and the caller's changes are visible here. HashMap lookups use
     * JunkCleanInfo's equals and hashCode, so keys must be the same kind of objects that junkList
     * and childrenMap hold.
     */
    public JunkCleanTypeListAdapter(Context context, List<JunkCleanInfo> junkList,
                                    HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> childrenMap, HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondChildrenMap
    ) {
        this.context = context;
        this.junkList = junkList;
        this.childrenMap = childrenMap;
        this.secondChildrenMap = secondChildrenMap;

        ImageLoadOptions.Builder builder = new ImageLoadOptions.Builder().setCacheInMemory(true);
        imageOptions = builder.setLoadingRes(R.mipmap.xmoss_icon).setErrorRes(R.mipmap.xmoss_icon).setEmptyRes(R.mipmap.xmoss_icon).build();
    }

    /**
     * Deletes the item's files, removes the item from the group list behind iter, refreshes the
     * list and closes the dialog. Each removal path here is skipped only if a call throws, because
     * the steps run in order.
     */
    private void deleteJunk(JunkCleanInfo junkInfo, Iterator<JunkCleanInfo> iter, Dialog dialog) {
        String separator = StringDecoder.decode("");
        // If the decoded separator is empty, the whole path is treated as one file. Otherwise
        // getPath is split into several paths and each one is deleted.
        String[] paths = separator.isEmpty() ? new String[]{junkInfo.getPath()} : junkInfo.getPath().split(separator);
        for (String path : paths) {
            BitmapSaver.deleteFile(path);
        }
        // Matches by identity, not equals, and removes only the first match. The iterator was
        // created when the row was tapped and has not been advanced since, so the scan starts at
        // the head of the list.
        while (iter.hasNext()) {
            JunkCleanInfo info = iter.next();
            if (info == junkInfo) {
                iter.remove();
                break;
            }
        }
        // The refresh comes first so the removed row and the new group totals are redrawn before
        // the dialog closes.
        notifyDataSetChanged();
        dialog.dismiss();
    }

    /**
     * Hands the package name to AppNavigator.openWebUrl and to the listener, then closes the
     * dialog. Unlike deleteJunk, it leaves the item in the list.
     */
    private void launchApp(JunkCleanInfo junk, Iterator<JunkCleanInfo> iter, Dialog dialog) {
        AppNavigator.openWebUrl(context, junk.getPackageName());
        if (listener != null) {
            listener.onPackageSelected(junk.getPackageName());

        }
        dialog.dismiss();

    }

    /**
     * 类型获取所在的分组
     */
    private JunkCleanInfo findGroupByType(IJunkType junkType) {
        // Linear scan that returns the first group whose type matches by reference, or null when
        // no group has that type. Several groups with the same type would always resolve to the
        // first one.
        for (JunkCleanInfo junk : junkList) {
            if (junk.getType() == junkType) {
                return junk;
            }
        }
        return null;
    }

    /**
     * The tag is the child JunkCleanInfo that getChildView sets on the row. Its type leads back to
     * its group, whose children list supplies the iterator later used for removal.
     */
    private void onItemClick(View view) {
        JunkCleanInfo junkCleanInfo = (JunkCleanInfo) view.getTag();
        if (junkCleanInfo != null) {
            JunkCleanInfo group = findGroupByType(junkCleanInfo.getType());
            ArrayList<JunkCleanInfo> children = childrenMap.get(group);
            if (children != null) {
                handleJunkClick(junkCleanInfo, children.iterator());
            }
        }
    }

    /**
     * Chooses the icon source by junk type. System cache entries use a drawable resource id. Other
     * cache, memory and ad entries load the package icon URI. Residual files load a network icon,
     * big files use a resource id, and APK files load an icon derived from the file path. Null
     * inputs are ignored.
     */
    private void bindIcon(final JunkCleanInfo junkInfo, ImageView iconView) {
        if (junkInfo == null || iconView == null) {
            return;
        }
        IJunkType junkType = junkInfo.getType();

        switch (junkType) {
            case CACHE:
                if (junkInfo.isSystem()) {
                    iconView.setImageDrawable(context.getResources().getDrawable(junkInfo.getIcon()));
                } else {
                    ImageLoaderEngine.getInstance().display(IconUris.getPackageIconUri(junkInfo.getPackageName()),
                            iconView,
                            imageOptions);
                }
                notifyDataSetChanged();
                break;
            case RESIDUAL_FILE:
                ImageLoaderEngine.getInstance().display(junkInfo.getNetIcon(),
                        iconView,
                        imageOptions);
                break;
            case MEMORY:
            case AD_JUNK:
                ImageLoaderEngine.getInstance().display(IconUris.getPackageIconUri(junkInfo.getPackageName()),
                        iconView,
                        imageOptions);
                break;
            case BIG_FILE:
                iconView.setImageResource(junkInfo.getIcon());
                break;
            case APK_FILE:
                ImageLoaderEngine.getInstance().display(IconUris.getFileIconUri(junkInfo.getPath()),
                        iconView,
                        imageOptions);
                break;
        }
    }

    /**
     * Shows getName for every type except APK_FILE, which shows only the last path segment.
     */
    private void bindName(final JunkCleanInfo junkInfo, TextView tvName) {
        if (junkInfo == null || tvName == null) {
            return;
        }
        IJunkType junkType = junkInfo.getType();
        switch (junkType) {
            case BIG_FILE:
            case AD_JUNK:
            case MEMORY:
            case RESIDUAL_FILE:
            case CACHE:
                tvName.setText(junkInfo.getName());
                break;

            case APK_FILE: {
                // For example, "/sdcard/Download/app.apk" splits into segments whose last one is
                // "app.apk". If the split yields no segments, the text view keeps its previous
                // text.
                String[] tmpValues = junkInfo.getPath().split(File.separator);
                if (tmpValues.length > 0) {
                    String name = tmpValues[tmpValues.length - 1];
                    tvName.setText(name);
                }
                break;
            }
        }
    }

    /**
     * Reacts to a tap on a child row. Cache rows expand or collapse their nested list in place.
     * Big-file, residual, memory and APK rows open the delete dialog with the iterator. Ad rows do
     * nothing except report, with a null event value. One statistics event is reported per tap
     * whatever the type.
     */
    private void handleJunkClick(JunkCleanInfo junkInfo, Iterator<JunkCleanInfo> iter) {
        String eventValue = null;
        switch (junkInfo.getType()) {
            case CACHE:
                // Only the flag flips here. getChildView reads isExpand on the next bind to show
                // or hide the nested list and swap the arrow image.
                junkInfo.setIsExpand(!junkInfo.isExpand());
                notifyDataSetChanged();
                eventValue = StringDecoder.decode("");
                break;
            case BIG_FILE:
                eventValue = StringDecoder.decode("");
                showDeleteDialog(junkInfo, iter);
                break;
            case RESIDUAL_FILE:
                eventValue = StringDecoder.decode("");
                showDeleteDialog(junkInfo, iter);
                break;
            case AD_JUNK:
                break;
            case MEMORY:
                eventValue = StringDecoder.decode("");
                showDeleteDialog(junkInfo, iter);
                break;
            case APK_FILE:
                eventValue = StringDecoder.decode("");
                showDeleteDialog(junkInfo, iter);
                break;
        }
        StatisticsReporter2.reportUmengEvent(StringDecoder.decode(""), eventValue, null);

    }

    /**
     * Runs when the dialog's uninstall button is pressed and cleans by type. Memory kills the
     * package's processes and removes the row. Cache either hands off to launchApp for system
     * entries or deletes files. Big files go on to a second confirmation dialog. Residual, ad and
     * APK entries delete their files and rows.
     */
    private void handleCleanConfirm(JunkCleanInfo junkInfo, Iterator<JunkCleanInfo> iter, Dialog dialog) {
        String eventValue = null;
        switch (junkInfo.getType()) {

            case MEMORY: {
                ArrayList<String> valueList = new ArrayList<String>();
                valueList.add(junkInfo.getPackageName());
                ProcessManager processMng = ProcessManager.getInstance(context);
                // The package list always holds exactly this one entry. The second argument is
                // passed unchanged to ProcessManager.
                processMng.killProcesses(valueList, 30600);
                // Same identity-based removal as in deleteJunk, done here because this case does
                // not call deleteJunk.
                while (iter.hasNext()) {
                    JunkCleanInfo info = iter.next();
                    if (info == junkInfo) {
                        iter.remove();
                        break;
                    }
                }
                notifyDataSetChanged();
                dialog.dismiss();
                eventValue = StringDecoder.decode("");
                break;
            }

            case CACHE:
                // System cache entries are not deleted. The user is sent on through launchApp
                // instead, and the row stays.
                if (junkInfo.isSystem()) {
                    launchApp(junkInfo, iter, dialog);
                } else {
                    deleteJunk(junkInfo, iter, dialog);
                }
                eventValue = StringDecoder.decode("");
                break;
            case BIG_FILE:
                // The first dialog closes before the big-file dialog opens. That second dialog
                // gets the same iterator, so its delete still removes from the right list.
                dialog.dismiss();
                showBigFileDialog(junkInfo, iter);
                eventValue = StringDecoder.decode("");
                break;
            case RESIDUAL_FILE:
                deleteJunk(junkInfo, iter, dialog);
                eventValue = StringDecoder.decode("");
                break;
            case AD_JUNK:
                deleteJunk(junkInfo, iter, dialog);
                break;
            case APK_FILE:
                deleteJunk(junkInfo, iter, dialog);
                eventValue = StringDecoder.decode("");
                break;
        }
        StatisticsReporter2.reportUmengEvent(StringDecoder.decode(""), eventValue, null);

    }

    /**
     * 大文件弹框
     */
    private void showBigFileDialog(final JunkCleanInfo junkInfo, final Iterator<JunkCleanInfo> iter) {
        // Second confirmation step for big files. Cancel only closes the dialog. Uninstall deletes
        // the files and row through deleteJunk, which also dismisses, and then reports an event.
        final JunkCleanDialog dialog = JunkDialogFactory.createBigFileDialog(context, junkInfo);
        dialog.show();
        // 取消
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 卸载
        dialog.setUninstallListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteJunk(junkInfo, iter, dialog);
                if (junkInfo.getType() == IJunkType.BIG_FILE) {
                    StatisticsReporter2.reportUmengEvent(StringDecoder.decode(""), StringDecoder.decode(""), null);
                }

            }
        });
    }

    /**
     * Builds the common confirmation dialog. Cancel closes it and uninstall routes to
     * handleCleanConfirm with the same iterator. Memory items also get detail and ignore buttons.
     * A null item opens nothing.
     */
    private void showDeleteDialog(final JunkCleanInfo junkInfo, final Iterator<JunkCleanInfo> iter) {
        if (junkInfo != null) {
            final JunkCleanDialog dialog = JunkDialogFactory.createDeleteDialog(context, junkInfo);
            dialog.show();
            // 取消
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // 卸载
            dialog.setUninstallListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCleanConfirm(junkInfo, iter, dialog);
                }
            });

            // The detail and ignore actions exist only for running-process entries. Other types
            // get a dialog without these listeners set.
            if (junkInfo.getType() == IJunkType.MEMORY) {
                dialog.setDetailListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AppNavigator.openWebUrl(context, junkInfo.getPackageName());
                        dialog.dismiss();
                        StatisticsReporter2.reportUmengEvent(StringDecoder.decode(""), StringDecoder.decode(""), null);

                    }
                });
                dialog.setIgnoreListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Ignore adds the package to InstalledPackages, removes the row and shows
                        // a toast. With a null package name it only closes the dialog and reports.
                        final String junkPackageName = junkInfo.getPackageName();
                        if (junkPackageName != null) {
                            InstalledPackages installedPackages = InstalledPackages.getInstance(context);
                            installedPackages.add(junkPackageName);
                            // With no break, the loop scans to the end of the list and removes
                            // every element identical to junkInfo.
                            while (iter.hasNext()) {
                                JunkCleanInfo info = iter.next();
                                if (info == junkInfo) {
                                    iter.remove();
                                }
                            }
                            notifyDataSetChanged();
                            Toast.makeText(context, R.string.junk_clean_dialog_add_success_toast, Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                        StatisticsReporter2.reportUmengEvent(StringDecoder.decode(""), StringDecoder.decode(""), null);

                    }
                });
            }
        }
    }

    /**
     * Sums getFileSize over chosen children of chosen groups only. For example, a chosen group
     * with chosen children of 10 and 20 plus an unchosen child of 5 adds 30, and an unchosen group
     * adds nothing. A null list or map gives 0. The listener is told the new total even when it
     * has not changed.
     */
    public void updateTotalSize() {
        long total = 0;
        if (junkList != null) {
            for (JunkCleanInfo junk : junkList) {

                if (junk.isChoosed()) {
                    if (childrenMap != null) {
                        List<JunkCleanInfo> children = childrenMap.get(junk);
                        if (children != null) {
                            for (JunkCleanInfo cjunk : children) {
                                if (cjunk.isChoosed()) {
                                    total += cjunk.getFileSize();
                                }
                            }
                        }
                    }
                }
            }
        }

        totalSize = total;
        if (listener != null) {
            listener.onTotalSizeChanged(totalSize);
        }
    }

    /**
     * Rolls sizes up two levels, then refreshes the total. For example, child A with sub-items of
     * 10 and 20 is set to 30, child B with no sub-items keeps its own 5, and the group becomes 35.
     * An unknown type returns early and leaves the total untouched.
     */
    public void updateGroupSize(IJunkType type) {
        JunkCleanInfo group = findGroupByType(type);
        if (group == null) {
            return;
        }

        long total = 0;
        List<JunkCleanInfo> children = childrenMap.get(group);
        if (children != null && children.size() > 0) {
            for (JunkCleanInfo junk : children) {
                List<JunkCleanInfo> childrens = secondChildrenMap.get(junk);
                if (childrens != null && childrens.size() > 0) {
                    long childTotal = 0;
                    for (JunkCleanInfo junkInfo : childrens) {
                        childTotal += junkInfo.getFileSize();
                    }
                    // A child's size is overwritten only when it has sub-items. Otherwise the size
                    // it already holds is kept as is.
                    junk.setFileSize(childTotal);
                }
                total += junk.getFileSize();
            }
        }

        group.setFileSize(total);
        updateTotalSize();
    }

    /**
     * Returns how many children are chosen, or Integer.MAX_VALUE when every child is chosen and
     * there is at least one. It also marks the group chosen whenever that result is non-zero. For
     * example, 2 of 3 chosen returns 2, 3 of 3 returns MAX_VALUE, and no children returns 0 with
     * the group unchosen.
     */
    public int updateGroupCheckState(int groupPos) {
        JunkCleanInfo group = junkList.get(groupPos);
        int count = 0;
        List<JunkCleanInfo> children = childrenMap.get(group);
        if (children != null) {
            for (JunkCleanInfo junk : children) {
                if (junk.isChoosed()) {
                    count++;
                }
            }
            // MAX_VALUE is the "all chosen" sentinel that bindGroupCheck expects. The count != 0
            // test keeps an empty group from counting as fully chosen.
            if (count != 0 && count == children.size()) {
                count = Integer.MAX_VALUE;
            }
        }

        if (count != Integer.MAX_VALUE && count <= 0) {
            group.setIsChoosed(false);
        } else {
            group.setIsChoosed(true);
        }
        return count;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Splits the formatted size into two parts and styles them separately. The first span covers
     * the characters of sizes[0] and the second covers the rest, up to the end of the joined text.
     */
    public void bindSize(JunkCleanInfo junk, TextView tvSize) {
        String[] sizes = BitmapSaver.formatFileSize(junk.getFileSize(), 1);
        StringBuffer sb = new StringBuffer();
        sb.append(sizes[0]).append("").append(sizes[1]);
        SpannableString span = new SpannableString(sb.toString());
        span.setSpan(new TextAppearanceSpan(context, R.style.common_file_size_size_style), 0, sizes[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(context, R.style.common_file_size_util_style), sizes[0].length(), sb.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSize.setText(span, TextView.BufferType.SPANNABLE);
    }

    public void setListener(OnJunkActionListener listener) {
        this.listener = listener;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * Every refresh path in this adapter goes through here, so the listener's onDataChanged fires
     * after each redraw request, including those made during binding.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listener != null) {
            listener.onDataChanged();
        }
    }

    /**
     * Group arrows appear only when this is true and the group has children.
     */
    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void onDataReset() {
    }

    /**
     * Maps an updateGroupCheckState result to an icon: MAX_VALUE shows all chosen, 0 shows none,
     * and any other count shows partly chosen.
     */
    public void bindGroupCheck(ImageView iconView, int status) {
        if (status == Integer.MAX_VALUE) {
            iconView.setImageResource(R.mipmap.ic_junk_clean_selected);
        } else if (status == 0) {
            iconView.setImageResource(R.mipmap.ic_junk_clean_unselect);
        } else {
            iconView.setImageResource(R.mipmap.ic_junk_clean_noselect_all);
        }
    }

    public void bindCheckState(ImageView iconView, boolean checked) {
        if (checked) {
            iconView.setImageResource(R.mipmap.ic_junk_clean_selected);
        } else {
            iconView.setImageResource(R.mipmap.ic_junk_clean_unselect);
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Returns null instead of throwing when the group has no children list or childPosition is
     * past its end.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        JunkCleanInfo group = junkList.get(groupPosition);

        if (group != null) {
            List<JunkCleanInfo> children = childrenMap.get(group);
            if (children != null && children.size() > childPosition) {
                return children.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds a second-level row with its name, size and check icon. When the row has sub-items, it
     * also fills and sizes the nested ListView. The row view and the check icon both carry the
     * item as their tag, which their click listeners read back.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View contentView,
                             ViewGroup parent) {
        View convertView = contentView;
        ViewHolder viewHolder = null;
        // Listeners are attached only when a view is first inflated. Because they read the item
        // from the tag at click time, recycled views act on whatever item was bound last.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.junk_clean_expandable_item, null);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View itemView = convertView.findViewById(R.id.junk_clean_item);
            TextView itemName = (TextView) itemView.findViewById(R.id.junk_clean_item_name);
            ImageView itemExpand = (ImageView) itemView.findViewById(R.id.junk_clean_item_expand);
            TextView itemSize = (TextView) itemView.findViewById(R.id.junk_clean_item_size);
            ImageView itemStatus = (ImageView) itemView.findViewById(R.id.junk_clean_item_finish);
            ListView secondItemList = (ListView) convertView.findViewById(R.id.second_item_list);
            // The nested list sits inside another scrolling list, so its own scrolling, scroll bar
            // and overscroll are turned off and its height is set by hand further down.
            secondItemList.setDividerHeight(0);
            secondItemList.setBackgroundResource(R.color.junk_clean_bg_color);
            secondItemList.setOverScrollMode(View.OVER_SCROLL_NEVER);
            secondItemList.setVerticalScrollBarEnabled(false);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onItemClick(v);

                }
            });

            // Only items with a positive size can be toggled. Zero-size rows ignore taps on the
            // check icon.
            itemStatus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    JunkCleanInfo junk = (JunkCleanInfo) v.getTag();
                    if (junk.getFileSize() > 0) {
                        boolean choosed = !junk.isChoosed();
                        junk.setIsChoosed(choosed);
                        notifyDataSetChanged();
                    }
                }
            });

            viewHolder = new ViewHolder();
            viewHolder.nameView = itemName;
            viewHolder.expandView = itemExpand;
            viewHolder.sizeView = itemSize;
            viewHolder.finishView = itemStatus;
            viewHolder.itemView = itemView;
            viewHolder.secondItemList = secondItemList;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TextView itemName = viewHolder.nameView;
        TextView itemSize = viewHolder.sizeView;
        ImageView itemExpand = viewHolder.expandView;
        ImageView itemStatus = viewHolder.finishView;
        JunkCleanInfo item = null;
        // Walks up to childPosition to fetch the item and its sub-items. If childPosition is out
        // of range, item stays null and the view is returned unbound.
        JunkCleanInfo group = junkList.get(groupPosition);
        List<JunkCleanInfo> childs = null;
        List<JunkCleanInfo> childJunks = childrenMap.get(group);
        for (int i = 0; i < childJunks.size(); i++) {
            if (i == childPosition) {
                item = childJunks.get(i);
                childs = secondChildrenMap.get(item);
                break;
            }
        }

        if (item == null) {
            return convertView;
        }

        bindName(item, itemName);
        bindSize(item, itemSize);

        bindCheckState(itemStatus, item.isChoosed());
        itemStatus.setTag(item);
        viewHolder.itemView.setTag(item);

        ListView secondListView = viewHolder.secondItemList;
        boolean itemChanged = false;

        if (childs != null && childs.size() > 0) {
            // A fresh nested adapter is created only for a view that has none yet. Its package
            // selections are forwarded to this adapter's listener.
            if (secondListView.getAdapter() == null) {
                JunkCleanSecondItemAdatper adapter = new JunkCleanSecondItemAdatper(
                        context, childs);
                adapter.setOnItemListener(new JunkCleanSecondItemAdatper.OnSecondItemListener() {
                    @Override
                    public void onItemSelected(String pkgName) {
                        if (listener != null) {
                            listener.onPackageSelected(pkgName);
                        }
                    }
                });
                secondListView.setAdapter(adapter);
                itemChanged = true;
            } else {
                JunkCleanSecondItemAdatper subAdapter = (JunkCleanSecondItemAdatper) secondListView
                        .getAdapter();
                List<JunkCleanInfo> adapterItem = subAdapter.getItems();
                // A recycled view may still hold another row's sub-item list, so its adapter is
                // given this row's list and refreshed whenever the list instance differs.
                if (adapterItem == null || adapterItem != childs
                        || (adapterItem != null && childs != null && adapterItem == childs && adapterItem.size() != childs.size())) {
                    subAdapter.setItems(childs);
                    subAdapter.notifyDataSetChanged();
                    itemChanged = true;
                }
            }

            // The divider is hidden only under the very last child of the last group. All other
            // nested lists show it.
            if (groupPosition == getGroupCount() - 1 && childPosition == getChildrenCount(groupPosition) - 1) {
                ((JunkCleanSecondItemAdatper) secondListView.getAdapter()).setShowDivider(false);
            } else {
                ((JunkCleanSecondItemAdatper) secondListView.getAdapter()).setShowDivider(true);
            }

            // The height is count times the fixed item-height dimension. For example, 3 sub-items
            // at 56px give 168px. It is set only after the adapter or its items changed and only
            // if it differs from the current height, which avoids extra layout passes.
            if (itemChanged) {
                int Count = secondListView.getAdapter().getCount();

                int height = (int) (Count
                        * context.getResources().getDimension(
                        R.dimen.junk_clean_second_item_height));
                if (secondListView.getHeight() != height) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, height
                    );
                    secondListView.setLayoutParams(layoutParams);

                }
            }

            itemExpand.setVisibility(View.VISIBLE);

            // The row's own isExpand flag, toggled in handleJunkClick, decides visibility. The
            // group's expanded state plays no part here.
            if (!item.isExpand()) { // 关闭状态
                itemExpand.setBackgroundResource(R.mipmap.common_group_down);
                secondListView.setVisibility(View.GONE);
            } else {
                itemExpand.setBackgroundResource(R.mipmap.common_group_up);
                secondListView.setVisibility(View.VISIBLE);
            }
            secondListView.requestLayout();

        } else {
            // Rows without sub-items keep their arrow's space through INVISIBLE but hide the
            // nested list.
            itemExpand.setVisibility(View.INVISIBLE);
            secondListView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Returns 0 for a missing map, a missing list or an empty list, which the expandable list
     * treats as a group with no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        JunkCleanInfo item = junkList.get(groupPosition);
        if (childrenMap != null) {
            List<JunkCleanInfo> childs = childrenMap.get(item);
            if (childs != null && childs.size() > 0) {
                return childs.size();
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return junkList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return junkList == null ? 0 : junkList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Binds a group header with its name, size, scanning state, arrow and check icon. Each bind
     * also recomputes the group's check state and size, which updates the total and notifies the
     * listener.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View contentView, ViewGroup parent) {
        View convertView = contentView;
        ViewHolder viewHolder = null;
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.junk_clean_expandable_group, null);

            int height = context.getResources().getDimensionPixelSize(R.dimen.junk_clean_group_height);
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height));
            TextView groupName = (TextView) convertView.findViewById(R.id.junk_clean_group_name);
            ImageView groupExpand = (ImageView) convertView.findViewById(R.id.junk_clean_group_expand);
            TextView groupSize = (TextView) convertView.findViewById(R.id.junk_clean_group_size);
            View groupLoad = convertView.findViewById(R.id.junk_clean_group_load);
            ImageView groupStatus = (ImageView) convertView.findViewById(R.id.junk_clean_group_finish);
            ProgressBar loadingProgress = (ProgressBar) convertView.findViewById(R.id.junk_clean_group_loading);

            // Toggles all sizeable children to the opposite of the group's current chosen flag. It
            // does nothing until the group's scan has finished or when the group has no children.
            // Zero-size children keep their state.
            groupStatus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    JunkCleanInfo group = (JunkCleanInfo) v.getTag();
                    if (group != null && group.isScanFinish()) {
                        boolean checked = group.isChoosed();
                        List<JunkCleanInfo> children = childrenMap.get(group);
                        if (children != null && children.size() > 0) {
                            for (JunkCleanInfo junk : children) {
                                if (junk.getFileSize() > 0) {
                                    junk.setIsChoosed(!checked);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            viewHolder = new ViewHolder();
            viewHolder.nameView = groupName;
            viewHolder.expandView = groupExpand;
            viewHolder.sizeView = groupSize;
            viewHolder.loadView = groupLoad;
            viewHolder.finishView = groupStatus;
            viewHolder.loadingBar = loadingProgress;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TextView groupName = viewHolder.nameView;
        ImageView groupExpand = viewHolder.expandView;
        TextView groupSize = viewHolder.sizeView;
        ImageView groupStatus = viewHolder.finishView;
        ProgressBar loadingProgress = viewHolder.loadingBar;
        View groupLoad = viewHolder.loadView;

        JunkCleanInfo group = junkList.get(groupPosition);
        groupName.setText(group.getName());
        bindSize(group, groupSize);
        groupStatus.setTag(group);

        int subsize = getChildrenCount(groupPosition);
        groupSize.setPadding(0, 0, 0, 0);
        // While scanning, a progress bar replaces the check icon. Once finished, an empty group
        // shows the "cleaned" text in place of its size and hides its check icon.
        if (group.isScanFinish()) {
            if (subsize <= 0) {
                groupSize.setText(context.getResources().getString(R.string.junk_clean_file_cleaned));
                groupLoad.setVisibility(View.GONE);
                groupStatus.setVisibility(View.GONE);
            } else {
                groupStatus.setVisibility(View.VISIBLE);
            }
            loadingProgress.setVisibility(View.GONE);
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
            groupStatus.setVisibility(View.GONE);
        }

        // Must run on every bind so the group's chosen flag and size follow child changes made by
        // taps and deletions.
        int status = updateGroupCheckState(groupPosition);
        updateGroupSize(group.getType());

        convertView.setBackgroundColor(Color.WHITE);


        // This is the last place loadView's visibility is set. Big-file groups show it only while
        // scanning, and every other type shows it.
        if (group.getType() == IJunkType.BIG_FILE) {
            if (!group.isScanFinish()) {
                viewHolder.loadView.setVisibility(View.VISIBLE);

            } else {
                viewHolder.loadView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.loadView.setVisibility(View.VISIBLE);
        }

        // isExpanded comes from the list view's own group expansion, unlike the per-row isExpand
        // flag used for child rows.
        if (subsize > 0 && showArrow) {
            groupExpand.setVisibility(View.VISIBLE);
            if (isExpanded) {
                groupExpand.setBackgroundResource(R.mipmap.common_group_up);
            } else {
                groupExpand.setBackgroundResource(R.mipmap.common_group_down);
            }
        } else {
            groupExpand.setVisibility(View.INVISIBLE);
        }

        bindGroupCheck(groupStatus, status);
        return convertView;
    }

    /**
     * Returning false keeps the list's own child click handling off. Taps are handled by the
     * listeners set on the row and check views in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Callbacks for the hosting screen. It gets the new chosen total after each recount, a signal
     * after each refresh, and a package name when a package row is picked.
     */
    public static interface OnJunkActionListener {
        public void onTotalSizeChanged(long size);

        public void onDataChanged();

        public void onPackageSelected(String pkgName);
    }

    /**
     * One holder type serves both row kinds. Group rows fill loadView and loadingBar, while child
     * rows fill itemView and secondItemList.
     */
    public class ViewHolder {
        public View rootView;
        public TextView nameView;
        public ImageView expandView;
        public TextView sizeView;
        public View loadView;
        public ProgressBar loadingBar;
        public ImageView finishView;

        public View itemView;
        public ListView secondItemList;
    }

}
