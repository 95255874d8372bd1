/*
 * Holds one tree node for the tree adapters: its display name, its payload data, its child nodes,
 * and the flags and numbers the adapter reads and writes as it expands and collapses. parentLevel
 * is the depth used to group rows. expandable is the current open state, and hasChild gates
 * toggling. position is the node's index in the flat visible list. The remaining fields are
 * carried as plain values.
 */
package com.zalronix.zybuilder.tree;

import java.util.ArrayList;

public class TreeNode<T> {
    /**
     * Depth in the displayed tree. TreeAdapter sets a child's depth to this value plus one when
     * expanding, and compares depths to decide what a collapse removes.
     */
    private int parentLevel;
    private String nodeName;
    /**
     * Raw-typed list whose objects TreeAdapter inserts into its visible list as they are, so the
     * same instances are shared.
     */
    private ArrayList<TreeNode> children;
    /**
     * True means the node is currently expanded. ChapterAdapter shows the open icon for true, and
     * toggleNode collapses the node when it is true.
     */
    private boolean expandable;
    /**
     * toggleNode checks this before anything else. It is set independently of children, so a true
     * value needs a non-null children list.
     */
    private boolean hasChild;
    /**
     * Index in the adapter's visible list, rewritten by toggleNode for the nodes after the changed
     * spot.
     */
    private int position;
    private T data;
    private int childCount;
    private int level;
    //用来附加任何其他信息
    private String tag;
    private String label;
    private Boolean checked;

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getHasChild() {
        return hasChild;
    }

    public void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public int getParentLevel() {
        return parentLevel;
    }

    public void setParentLevel(int parentLevel) {
        this.parentLevel = parentLevel;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public ArrayList<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<TreeNode> dataList) {
        this.children = dataList;
    }

    public boolean getExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }


    /**
     * Assigns each argument directly to its field. The primitive checked argument is boxed into
     * the Boolean field.
     */
    public TreeNode(int parentLevel, String nodeName, ArrayList<TreeNode> children, boolean isExpandAble, boolean isHasChild, int position, T t, int childCount, int level, String label, boolean checked) {
        this.parentLevel = parentLevel;
        this.nodeName = nodeName;
        this.children = children;
        this.expandable = isExpandAble;
        this.hasChild = isHasChild;
        this.position = position;
        this.data = t;
        this.childCount = childCount;
        this.level = level;
        this.label = label;
        this.checked = checked;
    }


    @Override
    public String toString() {
        // Prints the children under the label dataList and omits childCount, level, tag, label and
        // checked.
        return "Node{" +
                "parentLevel=" + parentLevel +
                ", nodeName='" + nodeName + '\'' +
                ", dataList=" + children +
                ", isExpandAble=" + expandable +
                ", isHasChild=" + hasChild +
                ", position=" + position +
                ", t=" + data +
                '}';
    }
}
