/*
 * Feeds an ExpandableListView with recorded-course subjects as groups and each subject's class
 * types as children, both read directly from the list passed in. Groups show the subject name, an
 * icon picked by matching that name, and an arrow that follows the expanded state; children show a
 * class type name, its class count and connector lines that are hidden at the ends of each group.
 * Every child count, child lookup and child view reads
 * data.get(groupPosition).getMyKeChengList1(), so that inner list must be non-null for each group.
 */
package com.zalronix.zybuilder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.ZYRecordingBean;

import java.util.List;

public class RecordingExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<ZYRecordingBean.DataBean> data;

    public RecordingExpandableAdapter(List<ZYRecordingBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * 获取一级标签总数
     */
    @Override
    public int getGroupCount() {
        // The outer list must be non-null; each element is one group.
        return data.size();
    }

    /**
     * 获取一级标签下二级标签的总数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the group's getMyKeChengList1 entries; an empty list gives a group with no
        // children.
        return data.get(groupPosition).getMyKeChengList1().size();
    }

    /**
     * 获取一级标签的数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    /**
     * 获取二级标签的数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getMyKeChengList1().get(childPosition);
    }

    /**
     * 获取一级标签的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are plain positions, consistent with hasStableIds returning false.
        return groupPosition;
    }

    /**
     * 获取二级标签的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups since only the child position is used; the first child of
        // every group gets id 0.
        return childPosition;
    }

    /**
     * 获取一级标签是否有唯一标签
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 设置一级标签显示的样式  groupPosition 组的位置 isExpanded 是否展开
     */

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; every view it holds is rewritten below, so nothing
        // carries over from the group it showed before.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_recordingone, null);
        }

        TextView parentTextView = convertView.findViewById(R.id.item_recording);
        parentTextView.setText(data.get(groupPosition).getSubjectName());
        ImageView imageview = convertView.findViewById(R.id.recoding_image);
        ImageView image = convertView.findViewById(R.id.group_imageview);
        // The arrow image is chosen from the expanded state each time the group view is built, so
        // it follows expansion.
        if (isExpanded) {//展开的时候
            image.setImageResource(R.mipmap.jhan);
        } else {
            image.setImageResource(R.mipmap.kc_jh);
        }
        // Ten fixed subject names each map to their own icon, compared exactly with equals; any
        // other name, including one differing only in spacing, gets the same icon as the ninth
        // branch.
        if (data.get(groupPosition).getSubjectName().equals("施工管理")) {
            imageview.setImageResource(R.drawable.ic_sggl);
        } else if (data.get(groupPosition).getSubjectName().equals("法规及相关")) {
            imageview.setImageResource(R.drawable.ic_faguixg);
        } else if (data.get(groupPosition).getSubjectName().equals("建筑工程")) {
            imageview.setImageResource(R.drawable.ic_jzgc);
        } else if (data.get(groupPosition).getSubjectName().equals("机电工程")) {
            imageview.setImageResource(R.drawable.ic_jdgc);
        } else if (data.get(groupPosition).getSubjectName().equals("市政工程")) {
            imageview.setImageResource(R.drawable.ic_szgc);
        } else if (data.get(groupPosition).getSubjectName().equals("公路工程")) {
            imageview.setImageResource(R.drawable.ic_glgc);
        } else if (data.get(groupPosition).getSubjectName().equals("水利水电")) {
            imageview.setImageResource(R.drawable.ic_slsd);
        } else if (data.get(groupPosition).getSubjectName().equals("项目管理")) {
            imageview.setImageResource(R.drawable.ic_xmgl);
        } else if (data.get(groupPosition).getSubjectName().equals("工程经济")) {
            imageview.setImageResource(R.drawable.ic_gcjj);
        } else if (data.get(groupPosition).getSubjectName().equals("通信广电")) {
            imageview.setImageResource(R.drawable.ic_txgd);
        }else {
            imageview.setImageResource(R.drawable.ic_gcjj);
        }
        return convertView;
    }

    /**
     * 设置二级标签显示的样式
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Children reuse views the same way; the text color is set on every bind rather than taken
        // from the layout.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_recordingtwo, null);
        }
        TextView childTextView = convertView.findViewById(R.id.item_recording);
        TextView timeTextView = convertView.findViewById(R.id.tvClassCount);
        childTextView.setTextColor(context.getResources().getColor(R.color.auxiliary_color));
        childTextView.setText(data.get(groupPosition).getMyKeChengList1().get(childPosition).getClassTypeName());
        timeTextView.setText(data.get(groupPosition).getMyKeChengList1().get(childPosition).getClassCount() + "节");
        View viewLine1 = convertView.findViewById(R.id.viewLine1);
        View viewLine2 = convertView.findViewById(R.id.viewLine2);
        // The upper line is hidden on the first child and the lower line on the last; a group with
        // one child hides both, and INVISIBLE keeps the space they take so rows stay aligned.
        if (childPosition == 0) {
            viewLine1.setVisibility(View.INVISIBLE);
        } else {
            viewLine1.setVisibility(View.VISIBLE);
        }

        if (childPosition == data.get(groupPosition).getMyKeChengList1().size() - 1) {
            viewLine2.setVisibility(View.INVISIBLE);
        } else {
            viewLine2.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so child click listeners on the list receive taps.
        return true;
    }
}
