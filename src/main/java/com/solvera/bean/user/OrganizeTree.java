/*
 * Models an organisation tree whose nodes are typed by organize_type, used both as an expandable
 * list item and as serializable data. Before display, InitData or InitSubItem registers children
 * as sub-items. Other methods walk the children depth first to tick nodes, collect ticked nodes,
 * drop departments, or find nodes by id, by base id, or by the project and company held in App.
 * getSearchMatchs builds a detached filtered copy for a name search. Node equality, and so list
 * removal, goes by id only.
 */
package com.solvera.bean.user;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solvera.App;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrganizeTree extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity, Serializable, Cloneable {
    private boolean checked;
    /**
     * Set by comDdepartmentInit on department nodes that sit directly under a group or company
     * node.
     */
    private boolean comDdepartment;

    public boolean isGroupAndCompany() {
        return organize_type == 0 || organize_type == 1 || organize_type == 2;
    }

    public boolean isProject() {
        return organize_type == 3;
    }

    private boolean isCurrentProject() {
        // Compares against the organisation id held in App, so the answer changes when that value
        // does.
        return organize_type == 3 && App.getInstance().getOrganizeID() == getId();
    }

    public boolean isParent() {
        return organize_type == 0 || organize_type == 1 || organize_type == 2 || organize_type == 3;
    }

    /**
     * Sets the same state on this node and every descendant, so ticking a node ticks its whole
     * subtree.
     */
    public void check(boolean checked) {
        this.checked = checked;
        if (!getChildren().isEmpty()) {
            for (OrganizeTree tree : getChildren()) {
                tree.check(checked);
            }
        }
    }

    /**
     * A ticked node returns only itself and does not descend, since its children were ticked with
     * it. An unticked node returns whatever its subtree collects. For root A with ticked child B
     * and unticked child C holding ticked D, the result is B then D.
     */
    public List<OrganizeTree> getCheckDatas() {
        List<OrganizeTree> checkDatas = new ArrayList<>();
        if (isChecked()) {
            checkDatas.add(this);
        }
        if (isParent() && isChecked()) {
            return checkDatas;
        }
        if (!isChecked() && !getChildren().isEmpty()) {
            for (OrganizeTree tree : getChildren()) {
                checkDatas.addAll(tree.getCheckDatas());
            }
        }
        return checkDatas;
    }

    /**
     * Registers sub-items the same way as InitData but leaves depth unchanged.
     */
    public void InitSubItem() {
        if (children != null && !children.isEmpty()) {
            for (OrganizeTree bean : children) {
                addSubItem(bean);
                bean.InitSubItem();
            }
        }
    }

    public void InitData(int depth) {
        this.depth = depth;
        if (children != null && !children.isEmpty()) {
            for (OrganizeTree bean : children) {
                addSubItem(bean);
                bean.InitData(depth + 1);
            }
        }
    }

    /**
     * 递归移除子节点中的部门
     */
    public void delDepartment() {
        // getChildren gives a new empty list when children is null, so a leaf returns here.
        if (getChildren().isEmpty()) {
            return;
        }
        // Departments are gathered first and removed after the loop, because removing from the
        // list being iterated would fail. A department is dropped with its whole subtree, which is
        // not searched.
        List<OrganizeTree> del = new ArrayList<>();
        for (OrganizeTree tree : getChildren()) {
            if (tree.isDepartment()) {
                del.add(tree);
            } else {
                tree.delDepartment();
            }
        }
        // removeAll relies on equals, which compares ids only, so any child sharing an id with a
        // removed department is removed too.
        getChildren().removeAll(del);
    }

    /**
     * 通过ID查找
     */
    public OrganizeTree equalId(int id) {
        // Pre-order search: this node first, then each child subtree in order, returning the first
        // hit or null.
        if (id == this.id) {
            return this;
        }
        if (children != null && !children.isEmpty()) {
            for (OrganizeTree tree : children) {
                OrganizeTree bean = tree.equalId(id);
                if (bean != null) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 通过ID查找公司
     */
    public OrganizeTree equalCompanyId(int project_id) {
        // Matches only nodes of organize_type 1. A node with the id but another type is passed
        // over, and the search continues below it.
        if (project_id == id && organize_type == 1) {
            return this;
        }
        if (children != null && !children.isEmpty()) {
            for (OrganizeTree tree : children) {
                OrganizeTree bean = tree.equalCompanyId(project_id);
                if (bean != null) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 通过基地ID查找公司
     */
    public OrganizeTree equalBaseId(int project_id) {
        // Same search as equalCompanyId, but it compares base_id instead of id.
        if (project_id == base_id && organize_type == 1) {
            return this;
        }
        if (children != null && !children.isEmpty()) {
            for (OrganizeTree tree : children) {
                OrganizeTree bean = tree.equalBaseId(project_id);
                if (bean != null) {
                    return bean;
                }
            }
        }
        return null;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDepartment() {
        return organize_type == 4;
    }

    private int id;//	组织机构ID
    private int parent_id; //	组织父ID
    private String name; //	组织名称
    private int depth;
    private int type;
    private Object mac;
    private int base_id; //	基地ID
    private int organize_type; //	组织类型
    private List<OrganizeTree> children;

    public OrganizeTree() {
    }

    public OrganizeTree(int organize_id, String organize_name) {
        this.id = organize_id;
        this.name = organize_name;
    }

    public OrganizeTree(int organize_id, String organize_name, int base_id, int organize_type) {
        this.id = organize_id;
        this.name = organize_name;
        this.base_id = base_id;
        this.organize_type = organize_type;
    }

    @Override
    protected OrganizeTree clone() {
        // The copy keeps every field but has no children, so getSearchMatchs can give it a new
        // child list without touching the original tree.
        return new OrganizeTree(id, parent_id, name, depth, type, mac, base_id, organize_type, null, checked, comDdepartment);
    }

    public OrganizeTree(int id, int parent_id, String name, int depth, int type, Object mac, int base_id, int organize_type, List<OrganizeTree> children, boolean checked, boolean comDdepartment) {
        this.id = id;
        this.parent_id = parent_id;
        this.name = name;
        this.depth = depth;
        this.type = type;
        this.mac = mac;
        this.base_id = base_id;
        this.organize_type = organize_type;
        this.children = children;
        this.checked = checked;
        this.comDdepartment = comDdepartment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getMac() {
        return mac;
    }

    public void setMac(Object mac) {
        this.mac = mac;
    }

    public int getBase_id() {
        return base_id;
    }

    public void setBase_id(int base_id) {
        this.base_id = base_id;
    }

    public int getOrganize_type() {
        return organize_type;
    }

    public void setOrganize_type(int organize_type) {
        this.organize_type = organize_type;
    }

    public List<OrganizeTree> getChildren() {
        return children == null ? new ArrayList<>() : children;
    }

    public void setChildren(List<OrganizeTree> children) {
        this.children = children;
    }

    @Override
    public int getLevel() {
        return depth;
    }

    //当前节点是否是最顶端的节点
    public boolean isTopParent() {
        return organize_type == 0 && id == 1;
    }

    public boolean isComDdepartment() {
        return comDdepartment;
    }

    public void setComDdepartment(boolean comDdepartment) {
        this.comDdepartment = comDdepartment;
    }

    public void getMatchs(List<OrganizeTree> matchs) {
        if (matchs == null) {
            matchs = new ArrayList<>();
        }
        // Both sides of each | are always evaluated. A node of type 1 or 2 whose base_id or id
        // equals the company id in App is added, and its subtree is skipped; any other node passes
        // the search on to its children.
        if ((getOrganize_type() == 1 && (getBase_id() == App.getInstance().getCompanyID() | getId() == App.getInstance().getCompanyID()))
                | (getOrganize_type() == 2 && (getBase_id() == App.getInstance().getCompanyID() | getId() == App.getInstance().getCompanyID()))) {
            matchs.add(this);
        } else if (!getChildren().isEmpty()) {
            for (OrganizeTree tree : getChildren()) {
                tree.getMatchs(matchs);
            }
        }
    }

    /**
     * 获取搜索结果
     *
     * @param search 搜索内容
     */
    public List<OrganizeTree> getSearchMatchs(String search) {
        // Returns matching nodes as detached copies. When this node's name contains the text, its
        // copy becomes the single result and gathers all child matches under it; otherwise the
        // children's matches come back side by side. For R with child X with child Y, where only Y
        // matches, the result is [Y copy]. If X also matched, it would be [X copy holding Y copy].
        List<OrganizeTree> matchs = new ArrayList<>();
        OrganizeTree mine = null;
        if (getName().contains(search)) {
            mine = clone();
        }
        if (!getChildren().isEmpty()) {
            for (OrganizeTree tree : getChildren()) {
                if (mine != null) {
                    List<OrganizeTree> list = tree.getSearchMatchs(search);
                    // Earlier children's results are placed first, so the copy keeps the original
                    // child order.
                    list.addAll(0, mine.getChildren());
                    mine.setChildren(list);
                } else {
                    matchs.addAll(tree.getSearchMatchs(search));
                }
            }
        }
        if (mine != null) {
            matchs.add(mine);
        }
        return matchs;
    }

    /**
     * 所属公司
     */
    public OrganizeTree getCompanyTree() {
        // Starts with id 0 and an empty name. If no node below matches the App project, it is
        // returned like that.
        OrganizeTree organizeTree = new OrganizeTree(0, "");
        getParentID(organizeTree);
        // The second pass copies in the name of the node whose id is the parent id found by the
        // first pass.
        getCompanyTree(organizeTree);
        return organizeTree;
    }

    private void getCompanyTree(OrganizeTree companyTree) {
        if (getId() == companyTree.getId()) {
            companyTree.setId(getId());
            companyTree.setName(getName());
        } else if (!getChildren().isEmpty()) {
            for (OrganizeTree tree : getChildren()) {
                tree.getCompanyTree(companyTree);
            }
        }
    }

    private void getParentID(OrganizeTree companyTree) {
        // A node matches when both its base_id and its name equal the project held in App. The
        // walk does not stop at a match, so with several matches the last one visited sets the id.
        if (getBase_id() == App.getInstance().getProjectID() && getName().equals(App.getInstance().getProject_name())) {
            companyTree.setId(getParent_id());
        } else if (!getChildren().isEmpty()) {
            for (OrganizeTree tree : getChildren()) {
                tree.getParentID(companyTree);
            }
        }
    }

    public void getDepartments(List<OrganizeTree> matchs) {
        if (matchs == null) {
            matchs = new ArrayList<>();
        }
        // Only the current project node contributes, adding all its direct children whatever their
        // type, and its subtree is not searched further.
        if (isCurrentProject()) {
            matchs.addAll(getChildren());
        } else if (!getChildren().isEmpty()) {
            for (OrganizeTree tree : getChildren()) {
                tree.getDepartments(matchs);
            }
        }
    }

    public void comDdepartmentInit() {
        if (getChildren().isEmpty()) {
            return;
        }
        for (OrganizeTree tree : getChildren()) {
            // Only department children directly under a group or company node are flagged, and
            // their own subtrees are not visited; all other children are searched further.
            if (isGroupAndCompany() && tree.isDepartment()) {
                tree.setComDdepartment(true);
            } else {
                tree.comDdepartmentInit();
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrganizeTree that = (OrganizeTree) o;
        // Two nodes are equal when their ids are equal, whatever their names, types or children.
        return Objects.equals(id, that.getId());
    }
}
