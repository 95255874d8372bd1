package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.utils.SpUtils;

import java.util.ArrayList;

/**
 * 已缓存列表: name, size and a "新" mark until the video is first played (the screen stores true
 * under its tstopUrl). In edit mode each row shows a select box; selected rows are kept by server
 * id.
 */
public class DownloadAdapter extends BaseAdapter {

    private ArrayList<CourseDownload> downloads;
    private Context context;
    private boolean editMode;
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    public DownloadAdapter(ArrayList<CourseDownload> downloads, Context context) {
        this.downloads = downloads;
        this.context = context;
    }

    public void setData(ArrayList<CourseDownload> downloads) {
        this.downloads = downloads;
    }

    /**
     * Selects the given ids, or clears the selection when checked is false. The rows change on
     * the next notifyDataSetChanged.
     */
    public void setAllSelected(ArrayList<Integer> ids, boolean checked) {
        selectedIds.clear();
        if (checked) {
            selectedIds.addAll(ids);
        }
    }

    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Switching mode clears the selection and redraws the rows.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return downloads == null ? 0 : downloads.size();
    }

    @Override
    public Object getItem(int position) {
        return downloads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return downloads.get(position).serverId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_download, parent, false);
        }
        final CourseDownload download = downloads.get(position);
        ((TextView) convertView.findViewById(R.id.item_download_title)).setText(download.name);
        ((TextView) convertView.findViewById(R.id.item_download_size)).setText(String.format("%.1fM", download.totalSize / 1024f / 1024f));
        boolean played = download.tstopUrl != null && (boolean) SpUtils.get(context, download.tstopUrl, false);
        convertView.findViewById(R.id.item_download_new).setVisibility(played ? View.GONE : View.VISIBLE);

        CheckBox checkBox = convertView.findViewById(R.id.item_download_check);
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The old listener goes first, so setting this row's state does not touch another row's id.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedIds.contains(download.serverId));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!selectedIds.contains(download.serverId)) {
                        selectedIds.add(download.serverId);
                    }
                } else {
                    selectedIds.remove(Integer.valueOf(download.serverId));
                }
            }
        });
        return convertView;
    }
}
