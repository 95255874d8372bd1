/*
 * Shows cached course downloads from a database cursor as list rows with a name, size, progress
 * bar, status line and optional selection checkbox. bindView fills each recycled row and registers
 * its holder in holderMap under an id extracted from the row's play_url. updateProgress then uses
 * that map to refresh size and progress of a visible row without requerying the cursor. Checked
 * rows are tracked as server_id values in selectedIds, which setSelectionMode and setSelectedIds
 * reset. notifyDataSetChanged empties holderMap, and the rebinds that follow refill it.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.CursorAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.FileUtils;
import com.zalronix.zybuilder.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程缓存列表
 */
@SuppressWarnings("deprecation")
public class CacheAdapter extends CursorAdapter {
	/**
	 * 选择的ID数组
	 */
	private ArrayList<Integer> selectedIds = new ArrayList<Integer>();
	/**
	 * 是否选择模式
	 */
	private boolean selectionMode;
	private LayoutInflater inflater;
	private Context context;
	private Cursor cursor;
	/**
	 * Holder of the row bound most recently; bindView reassigns it on every call, so it only
	 * describes the last bound row.
	 */
	private CacheViewHolder currentHolder;
	/**
	 * Maps the id extracted from a row's play_url to the holder currently showing that row;
	 * updateProgress reads it and notifyDataSetChanged clears it.
	 */
	public HashMap<String, CacheViewHolder> holderMap = new HashMap<String, CacheViewHolder>();
	private Handler handler;

	public CacheAdapter(Context context, Cursor c) {
		super(context, c);
		this.context = context;
		cursor = c;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setHandler(Handler hander) {
		handler = hander;
	}

	@Override
	public Object getItem(int position) {
		// Moves the adapter's own cursor to position and loads the full CourseDownload record by
		// that row's server_id; yields null when the cursor is null or closed.
		Cursor c = getCursor();
		CourseDownload dp = null;
		if (c != null && !c.isClosed()) {
			c.moveToPosition(position);
			int server_id = c.getInt(c.getColumnIndex("server_id"));
			dp = ExamDatabaseHelper.getVideoRecord(context, server_id);
		}
		return dp;
	}

	@Override
	public void bindView(View view, Context context, final Cursor cursor) {
		currentHolder = (CacheViewHolder) view.getTag();
		// 文件名
		String name = cursor.getString(cursor.getColumnIndex("name"));
		long currentSize = cursor.getLong(cursor.getColumnIndex("download_size"));
		long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
		// 文件大小
		int progress = 0;
		String precent = "";
		// A zero total leaves progress at 0 and avoids dividing by zero; otherwise, e.g., 5 MB
		// done of 20 MB gives 5·100/20 = 25.
		if (totalSize != 0) {
			progress = (int) (currentSize * 100 / totalSize);
			precent = String.format("%.1f%%", 100 * currentSize * 1.0f / totalSize);
		}
		// Bytes are shown in mebibytes with one decimal, e.g. 5242880 of 20971520 bytes becomes
		// "5.0M/20.0M".
		String sizeString = String.format("%.1fM/%.1fM", currentSize / 1024f / 1024f, totalSize / 1024f / 1024f);

		currentHolder.titleText.setText(name);
		currentHolder.sizeText.setText(sizeString);

		int status = cursor.getInt(cursor.getColumnIndex("download_status"));

		currentHolder.progressBar.setProgress(progress);
		// Network state outranks the stored status: no network is checked first, then a non-Wi-Fi
		// connection while the Wi-Fi-only setting is on, and only otherwise the download_status
		// column.
		if (!NetworkUtils.isNetworkAvailable(this.context)) {
			currentHolder.statusText.setText("搜索网络...");
		} else if (!FileUtils.isWifiConnected(this.context) && UserSettings.getDownloadWifi()) {
			currentHolder.statusText.setText("运营商网络下暂停");
		} else {
			if (status == CourseDownload.stateDownloading) {
				currentHolder.statusText.setText("正在下载");
			} else if (status == CourseDownload.stateWaiting) {
				currentHolder.statusText.setText("等待缓存");
			} else {
				currentHolder.statusText.setText("已暂停");
			}
		}
		// CheckBox
		final int id = cursor.getInt(cursor.getColumnIndex("server_id"));
		if (selectionMode) {// 选择模式
			currentHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			currentHolder.checkBox.setVisibility(View.GONE);
		}
		// The server_id becomes the checkbox's view id before setChecked, so a listener still
		// attached from an earlier bind reads this row's id if setChecked fires it.
		currentHolder.checkBox.setId(id);
		if (selectedIds.contains(id)) {
			currentHolder.checkBox.setChecked(true);
		} else {
			currentHolder.checkBox.setChecked(false);
		}
		currentHolder.checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Adds on check without duplicates; on uncheck the id is boxed so ArrayList.remove
				// drops that value rather than the element at that index.
				if (isChecked) {
					if (!selectedIds.contains(buttonView.getId())) {
						selectedIds.add(buttonView.getId());// 将选中的id添加到数组中
					}
				} else {
					// 将取消选中的id从数组中移除
					selectedIds.remove(Integer.valueOf(buttonView.getId()));
				}

			}
		});
		// A recycled view's holder may still be registered under the key of the row it showed
		// before; removing it by value first keeps updateProgress from writing into the wrong row.
		holderMap.values().remove(currentHolder);
		String fileName = cursor.getString(cursor.getColumnIndex("play_url"));
		// Rows with an empty play_url, or one yielding no id, get no map entry and so receive no
		// live progress updates.
		if (!TextUtils.isEmpty(fileName)) {
			String key = ExamDatabaseHelper.extractEmbeddedId(fileName);
			if (!TextUtils.isEmpty(key)) {
				holderMap.put(key, currentHolder);
			}
		}
	}

	private class CacheViewHolder {
		public CheckBox checkBox;
		public TextView statusText;
		public TextView sizeText;
		public ProgressBar progressBar;
		public TextView titleText;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// One holder per inflated row, stored as the view's tag so bindView can read it back.
		CacheViewHolder currentHolder = new CacheViewHolder();
		final View view = inflater.inflate(R.layout.item_cache, null);

		currentHolder.checkBox = view.findViewById(R.id.cache_check);
		currentHolder.statusText = view.findViewById(R.id.Download_failure);
		currentHolder.sizeText = view.findViewById(R.id.file_currentSize);
		currentHolder.progressBar = view.findViewById(R.id.pb_progressbar);
		currentHolder.titleText = view.findViewById(R.id.cache_title);
		currentHolder.progressBar.setProgress(0);
		view.setTag(currentHolder);
		return view;
	}

	public void updateProgress(String embeddedId, long currentSize, long totalSize) {
		// Uses the same extracted id as bindView; nothing happens when that row is not bound.
		// Progress is in whole percent, e.g. 3 MB of 4 MB gives 75.
		CacheViewHolder holder = holderMap.get(embeddedId);
		if (holder != null) {
			int progress = 0;
			String precent = "";
			if (totalSize == 0) {
				progress = 0;
			} else {
				progress = (int) (currentSize * 100 / totalSize);
				precent = String.format("%d%%", progress);
			}
			String sizeString = String.format("%.1fM/%.1fM", 1f * currentSize / 1024f / 1024f, 1f * totalSize / 1024f / 1024f);
			holder.progressBar.setProgress(progress);
			holder.sizeText.setText(sizeString);
		}
	}

	/**
	 * 设置选择的ID
	 * 
	 * @param ids
	 * @param checked
	 */
	public void setSelectedIds(ArrayList<Integer> ids, boolean checked) {
		// Replaces the selection: true selects exactly the given ids, false leaves it empty.
		selectedIds.clear();
		if (checked) {
			selectedIds.addAll(ids);
		}
	}

	/**
	 * 设置选择模式，选择模式时选择框则可见。
	 * 
	 * @param selectionMode
	 */
	public void setSelectionMode(boolean selectionMode) {
		// Entering or leaving selection mode drops the current selection, and the refresh shows or
		// hides every row's checkbox.
		this.selectionMode = selectionMode;
		selectedIds.clear();
		notifyDataSetChanged();
	}

	/**
	 * 是否选择模式
	 */
	public boolean isSelectionMode() {
		return selectionMode;
	}

	/**
	 * 获取选择的ID
	 */
	public ArrayList<Integer> getSelectedIds() {
		// Hands out the adapter's own list, so callers see later checkbox changes and their own
		// edits change the adapter's selection.
		return selectedIds;
	}

	@Override
	public void notifyDataSetChanged() {
		// Holders are registered again as rows rebind, so clearing here drops entries for rows
		// that may no longer exist.
		holderMap.clear();
		super.notifyDataSetChanged();
	}
}
