/*
 * Shows a flattened tree of PaperBean nodes as rows, using one row layout for every depth. The
 * TreeAdapter base owns the list of visible nodes and the expand/collapse click. This class
 * derives each row's view type from the node's parentLevel. On bind it first lets the base attach
 * its click handler. It then fills in the icon, the name, the done state and a progress count of
 * done questions over total questions.
 */
package com.zalronix.zybuilder.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.PaperBean;
import com.zalronix.zybuilder.tree.TreeAdapter;
import com.zalronix.zybuilder.tree.TreeNode;

import java.util.List;

public class ChapterAdapter extends TreeAdapter<RecyclerView.ViewHolder, PaperBean> {
    private LayoutInflater inflater;

    public ChapterAdapter(Context context, List nodes) {
        super(context, nodes);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        TreeNode<PaperBean> node = nodes.get(position);
        // The view type is the node's depth, so bindHolder can tell level 0 rows from level 1
        // rows. A null slot falls back to type 0.
        return node == null ? 0 : node.getParentLevel();
    }

    public class ChapterHolder extends RecyclerView.ViewHolder {
        ImageView expandImage;
        TextView nameText;
        ImageView editImage;
        TextView progressText;
        ProgressBar progressBar;

        private ChapterHolder(View view) {
            super(view);
            expandImage = view.findViewById(R.id.item_zhangjie_expand_imageview);
            nameText = view.findViewById(R.id.item_zhangjie_name);
            editImage = view.findViewById(R.id.item_zhangjie_edit_imageview);
            progressText = view.findViewById(R.id.item_zhangjie_progress_textview);
            progressBar = view.findViewById(R.id.item_zhangjie_progressbar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterHolder chapterHolder = (ChapterHolder) holder;
        bindHolder(chapterHolder, position);
    }

    public ChapterHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so root layout attributes that depend on a parent
        // are not applied.
        View convertView = inflater.inflate(R.layout.item_zhangjie_examlist_layout, null);
        return new ChapterHolder(convertView);
    }

    public void bindHolder(final ChapterHolder holder, int position) {
        // The base call installs the click listener that toggles this node, so it has to run on
        // every bind.
        super.onBindViewHolder(holder, position);
        TreeNode<PaperBean> node = nodes.get(position);
        // Top-level rows show an open or closed icon chosen from the expanded flag, and depth-1
        // rows get a fixed icon. Other depths set no icon here.
        if (getItemViewType(position) == 0) {
            holder.expandImage.setImageResource(node.getExpandable() ? R.mipmap.first_open : R.mipmap.first_close);
        } else if (getItemViewType(position) == 1) {
            holder.expandImage.setImageResource(R.mipmap.third);
        }
        holder.nameText.setText(node.getNodeName());

        // Every node shown here must carry non-null PaperBean data, because its counts and done
        // flag are read with no check.
        PaperBean paper = node.getData();
        //是否完成
        holder.nameText.setSelected(paper.isDone());
        //总题目数
        int tigancount = paper.getAllCount();
        //已做题目数
        int hasDone = paper.getDoCount();
        // For example, 3 done out of 20 shows "3/20", and the bar becomes 3 out of a maximum of
        // 20.
        holder.progressText.setText(hasDone + "/" + tigancount);
        holder.progressBar.setMax(tigancount);
        holder.progressBar.setProgress(hasDone);
    }
}
