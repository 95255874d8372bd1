/*
 * Callback for a tree row click, given the clicked node, its list position and a view mode value.
 */
package com.zalronix.zybuilder.tree;

public interface OnNodeClickListener<T> {
    void onNodeClick(TreeNode<T> item, int position, int viewMode);
}
