/*
 * Base adapter for a tree shown as a flat list. Here, nodes holds only the visible nodes in
 * display order, and each node's parentLevel is its depth. Clicking a row toggles that node.
 * Collapsing removes the following run of deeper nodes, while expanding inserts the direct
 * children right after the node at depth plus one. Both cases renumber positions and refresh the
 * whole list, and then the OnNodeClickListener is called. Subclasses call super.onBindViewHolder
 * to get this click handling.
 */
package com.zalronix.zybuilder.tree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeAdapter<T extends RecyclerView.ViewHolder,H> extends RecyclerView.Adapter<T> {
    protected List<TreeNode<H>> nodes;
    protected Context context;
    public int viewMode;
    public OnNodeClickListener nodeClickListener;

    public TreeAdapter(Context context, List<TreeNode<H>> nodes) {
        this.context = context;
        this.nodes = nodes;
    }

    public void setOnNodeClickListener(OnNodeClickListener listener) {
        nodeClickListener = listener;
    }

    public void setNodes(List<TreeNode<H>> nodes) {
        this.nodes = nodes;
    }

    public List<TreeNode<H>> getNodes() {
        return nodes;
    }

    public void onBindViewHolder(T holder, final int position) {
        // The node and position are captured at bind time. A click uses them as they were when
        // this row was last bound.
        final TreeNode<H> node = nodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleNode(position);
                if (nodeClickListener != null) {
                    // The listener runs after the toggle, and this call always passes a view mode
                    // of 0.
                    nodeClickListener.onNodeClick(node, position, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nodes == null ? 0 : nodes.size();
    }

    public void toggleNode(int position) {
        // Nodes whose hasChild flag is false are ignored. The flag decides this, not the children
        // list.
        if (nodes.get(position).getHasChild()) {
            if (nodes.get(position).getExpandable()) {
                nodes.get(position).setExpandable(false);
                //折叠--移除后面parentLevel大于当前节点的元素，遇到小于或等于的就停止
                //拿到点击的node
                TreeNode<H> node = nodes.get(position);
                //创建一个用来存放需要移除的items的列表
                ArrayList<TreeNode> removeList = new ArrayList<>();
                //从当前position开始查找,因为可能有孙子
                for (int i = position + 1; i < nodes.size(); i++) {
                    // Collapsing removes every following node that is deeper than this one and
                    // stops at the first node of equal or lesser depth, so grandchildren are
                    // removed too. For example, with levels [0,1,2,1,0], clicking index 0 removes
                    // indices 1 to 3 and stops at the next 0.
                    if (node.getParentLevel() < nodes.get(i).getParentLevel())
                        removeList.add(nodes.get(i));
                    else
                        break;
                }
                // removeAll matches by equals, which TreeNode does not override, so it removes
                // exactly these node objects.
                nodes.removeAll(removeList);
                //更新后面元素的位置
                for (int i = position + 1; i < nodes.size(); i++) {
                    // Positions are rewritten only from the click point onward, because earlier
                    // nodes did not move.
                    nodes.get(i).setPosition(i);
                }
                // notifyDataSetChanged rebinds every row, which also refreshes the positions
                // captured by the click handlers.
                this.notifyDataSetChanged();
            } else {
                //将点击的node标记为展开
                TreeNode<H> node = nodes.get(position);
                node.setExpandable(true);
                //1、取出当前节点的parentLevel，并将parentLevel+1作为它孩子节点的parentLevel
                int parentLevelFromNode = node.getParentLevel() + 1;
                //遍历孩子将孩子设置为当前节点的位置+1+其他孩子
                ArrayList<TreeNode> children = node.getChildren();
                // Only direct children are inserted, at position+1+i so their order is kept, and
                // each is reset to collapsed at depth plus one. Grandchildren appear only after
                // their own parent is expanded. A node with hasChild set needs a non-null children
                // list here.
                for (int i = 0; i < children.size(); i++) {
                    TreeNode child = children.get(i);
                    child.setParentLevel(parentLevelFromNode);
                    child.setExpandable(false);
                    //集合添加在当前位置+1
                    nodes.add(position + 1 + i, child);
                }
                //将当前位置之后的元素都更新位置
                for (int i = position + 1; i < nodes.size(); i++) {
                    nodes.get(i).setPosition(i);
                }
                this.notifyDataSetChanged();
            }
        }
    }
}
