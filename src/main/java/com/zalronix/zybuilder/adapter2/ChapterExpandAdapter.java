/*
 * Backs an ExpandableListView of chapters, where each group is a top-level chapter and its
 * children are the entries of that chapter's small-chapter list. Group and child rows both show a
 * name and a done/total progress, which they read from numeric strings on the beans. Tapping a
 * group's inner linear layout reports the chapter's subject id, chapter id and name through the
 * OnChapterClickListener given to setListener. Expansion state and a child's position in its group
 * only switch icons and divider lines. Ids are plain positions and are declared not stable.
 */
package com.zalronix.zybuilder.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.ZYZhangJieExamListBean;

import java.util.List;

public class ChapterExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ZYZhangJieExamListBean.DataBean> chapters;
    /**
     * This is read when a group row is tapped, not when it is bound, so setListener must have been
     * called before the first tap.
     */
    public OnChapterClickListener listener;

    public ChapterExpandAdapter(List<ZYZhangJieExamListBean.DataBean> chapters, Context context) {
        this.chapters = chapters;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each chapter's small-chapter list must be non-null, because its size is read directly.
        return chapters.get(groupPosition).getSmallZhangJieList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getSmallZhangJieList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which is why hasStableIds reports false: they change whenever the
        // list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, so every value shown in the row is set again on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bigzhangjie_examlist, null);
        }
        TextView textTopLine = convertView.findViewById(R.id.item_group_line);
        ImageView imageViewExpand = convertView.findViewById(R.id.item_zhangjie_expand_imageview);
        ImageView imageViewEdit = convertView.findViewById(R.id.item_zhangjie_edit_imageview);
        TextView textViewName = convertView.findViewById(R.id.item_zhangjie_name);
        TextView textViewGrouPLine = convertView.findViewById(R.id.group_line);
        textViewName.setText(chapters.get(groupPosition).getBigZhangJieName());
        TextView textViewProgress = convertView.findViewById(R.id.item_zhangjie_progress_textview);
        LinearLayout linearLayout = convertView.findViewById(R.id.item_zhangjie_linearyout);
        // Both counts are numeric strings, and parseInt throws NumberFormatException on null,
        // empty or non-numeric text. With done "3" and total "10", the label reads "3/10" and the
        // bar shows 3 of a maximum of 10.
        int Progress = Integer.parseInt(chapters.get(groupPosition).getBigYiZuoCount());
        int Max = Integer.parseInt(chapters.get(groupPosition).getBigZongCount());
        textViewProgress.setText((Progress) + "/" + (Max));
        ProgressBar progressBar = convertView.findViewById(R.id.item_zhangjie_progressbar);
        // The maximum is set before the progress because ProgressBar clamps progress to its
        // current maximum.
        progressBar.setMax(Max);
        progressBar.setProgress(Progress);
        // A new handler is attached on every bind, so a recycled view always reports the group it
        // now shows. That is also why groupPosition is declared final for the anonymous class.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChapterClick(chapters.get(groupPosition).getmSubjectId(),
                        chapters.get(groupPosition).getBigZhangJieId(),
                        chapters.get(groupPosition).getBigZhangJieName());
            }
        });

        // Expanded groups show the open icon and the top line. Collapsed groups show the closed
        // icon and hide the line with INVISIBLE, which keeps its space in the layout.
        if (isExpanded) {
            imageViewExpand.setImageResource(R.mipmap.first_open);
            textTopLine.setVisibility(View.VISIBLE);
        } else {
            imageViewExpand.setImageResource(R.mipmap.first_close);
            textTopLine.setVisibility(View.INVISIBLE);
        }
        if (groupPosition == (chapters.size() - 1)) {
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_smallzhangjie_examlist, null);
        }
        TextView textViewLastLine = convertView.findViewById(R.id.child_line_botton);
        TextView textViewChildBottomLine = convertView.findViewById(R.id.item_smallBottom_line);
        TextView textViewChildTopLine = convertView.findViewById(R.id.item_smallTop_line);
        TextView textViewName = convertView.findViewById(R.id.item_zhangjie_name);
        textViewName.setText(chapters.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZhangJieName());
        TextView textViewProgress = convertView.findViewById(R.id.item_zhangjie_progress_textview);
        int Progress = Integer.parseInt(chapters.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallYiZuoCount());
        int Max = Integer.parseInt(chapters.get(groupPosition).getSmallZhangJieList().get(childPosition).getSmallZongCount());
        textViewProgress.setText((Progress) + "/" + (Max));
        ProgressBar progressBar = convertView.findViewById(R.id.item_zhangjie_progressbar);
        progressBar.setMax(Max);
        progressBar.setProgress(Progress);
        // The last child of a group hides the regular bottom line and shows the closing line, and
        // every other child does the reverse. Both branches set both views because rows are
        // recycled across positions.
        if (childPosition == (chapters.get(groupPosition).getSmallZhangJieList().size() - 1)) {
            textViewChildBottomLine.setVisibility(View.GONE);
            textViewLastLine.setVisibility(View.VISIBLE);
        } else {
            textViewChildBottomLine.setVisibility(View.VISIBLE);
            textViewLastLine.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView pass child clicks to its child click
        // listener.
        return true;
    }

    public void setListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    public interface OnChapterClickListener {
        void onChapterClick(String subjectId, String chapterId, String chapterName);
    }
}
