/*
 * A node of an address tree shown in an expandable list, with ids kept as strings in which a
 * leading "w" marks a node that is not an address. Children are held twice: in the children list,
 * and in the expandable base's sub-item list through addSubItem, which setChildren and InitData
 * both call. InitData walks down from a root and gives each node its depth, which getLevel then
 * reports to the list. getTrees, checkAll and equalId search the tree depth-first. equals and
 * hashCode compare by id, so nodes can serve as keys in the checked-state map.
 */
package com.solvera.bean.address;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 地址树形结构
 */

public class Tree extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity, Serializable {

    public Tree() {

    }

    public Tree(String name) {
        this.name = name;
    }

    /**
     * getItemType does not read this field; it always returns 4.
     */
    private int type;

    /**
     * True only when the MAC text, with null read as "", is exactly 12 characters long.
     */
    public boolean isGroupMac() {
        return getMac().length() == 12;
    }

    /**
     * A null MAC becomes "", so it is counted as empty. Any MAC of 8 or more characters passes.
     */
    public boolean isNotEmptyMac() {
        return getMac().length() >= 8;
    }

    private String mac;

    public String getMac() {
        return mac == null ? "" : mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A null or empty id is not an address. Otherwise the "w" prefix decides, so "w12" gives false
     * and "12" gives true.
     */
    public boolean isAddress() {
        if (StringUtils.isEmpty(id))
            return false;
        return !id.startsWith("w");
    }

    public String getId() {
        return id == null ? "" : id;
    }

    /**
     * Strips one leading "w" and parses the rest, so "w12" gives 12. A non-numeric id such as
     * "abc" throws inside the try and ends at 0, as do null and "".
     */
    public int getIdToInteger() {
        try {
            if (!StringUtils.isEmpty(id)) {
                return Integer.parseInt(id.startsWith("w") ? id.substring(1) : id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent_id() {
        return parent_id == null ? "" : parent_id;
    }

    public int getParentIdToInteger() {

        try {
            if (!StringUtils.isEmpty(parent_id)) {
                // Same rule as getIdToInteger, applied to parent_id: "w7" gives 7, and null, empty
                // or unparsable values give 0.
                return Integer.parseInt(parent_id.startsWith("w") ? parent_id.substring(1) : parent_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    private String id;
    private String parent_id;

    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getNameNotNull() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int depth;

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    private List<Tree> children;

    public List<Tree> getChildren() {
        return children;
    }

    public void setChildren(List<Tree> children) {
        // Each child is registered as a sub-item of the expandable base before the list is stored.
        // A null or empty list registers nothing but still replaces the field.
        if (children != null && !children.isEmpty()) {
            for (Tree tree : children) {
                addSubItem(tree);
            }
        }
        this.children = children;
    }

    /**
     * Collects leaf descendants only, never this node itself. With children A (holding B and C)
     * and D, the result is [B, C, D]. A node with null children gives an empty list.
     */
    public List<Tree> getTrees() {

        List<Tree> trees = new ArrayList<>();

        if (children == null)
            return trees;

        for (Tree tree : children) {
            /// 递归，找到最下级
            trees.addAll(recursion(tree));
        }
        return trees;
    }

    private List<Tree> recursion(Tree tree) {
        List<Tree> trees = new ArrayList<>();
        // A node with no children, null or empty, counts as a leaf and is returned as a
        // single-item list.
        if (tree.getChildren() == null || tree.getChildren().isEmpty()) {
            trees.add(tree);
        } else {
            for (Tree ptree : tree.getChildren()) {
                trees.addAll(recursion(ptree));
            }
        }
        return trees;
    }


    @Override
    public int getLevel() {
        // The expandable list uses this level for nesting, so it is only correct after InitData or
        // setDepth has run.
        return getDepth();
    }

    @Override
    public int getItemType() {
        return 4;
    }

    /**
     * 初始化递归
     *
     * @param depth 第几层
     */
    public void InitData(int depth) {

        // Call this on the root before the tree is shown. InitData(0) gives the root depth 0, its
        // children 1 and its grandchildren 2, registering every child as a sub-item on the way
        // down.
        this.depth = depth;
        if (children != null && !children.isEmpty())
            for (Tree tree : children) {
                addSubItem(tree);
                tree.InitData(depth + 1);
            }
    }

    public void checkAll(int id, Map<Tree, Boolean> checkedMap) {
        // The int is compared as decimal text, so a "w5" id never matches 5. A matching node is
        // put into the map, and its subtree is not searched further. A null map makes a match end
        // quietly with nothing recorded.
        if (getId().equals("" + id)) {
            if (checkedMap != null)
                checkedMap.put(this, true);
            return;
        }
        if (children != null)
            for (Tree tree : children) {
                tree.checkAll(id, checkedMap);
            }
    }

    /**
     * Searches pre-order, this node before its children, and returns the first node whose id
     * equals the decimal text of project_id. It returns null if no node on any branch matches.
     */
    public Tree equalId(int project_id) {
        if (getId().equals("" + project_id)){
            return this;
        }
        if (children != null && !children.isEmpty())
            for (Tree tree : children) {
                if (getId().equals("" + project_id)) {
                    return this;
                }
                Tree tree1 = tree.equalId(project_id);
                if (tree1 != null) {
                    return tree1;
                }
            }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Tree tree = (Tree) o;
        // Identity is the id alone, and hashCode hashes getId(), so a null id hashes like "".
        // Name, depth and children play no part, so two nodes with one id collide as map keys.
        return Objects.equals(id, tree.getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
