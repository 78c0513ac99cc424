/*
 * Models a tree of groups in which each node carries its own id, parent_id, path, name and flags
 * as strings, and list holds child nodes of the same type. Walking the tree means recursing into
 * list, which is null for any node that was never given children.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class GroupTextNew implements Serializable {
    private String id;
    private String i_enable;
    private String path;
    private String sales_group_type;
    /**
     * Nothing here keeps parent_id or path consistent with the node whose list contains this one,
     * because each is set independently.
     */
    private String parent_id;
    private String name;
    private String intent_group_id;

    private String data_type;
    /**
     * Java serialization writes this list recursively, so each nested level adds stack depth when
     * the tree is written or read.
     */
    private List<GroupTextNew> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getI_enable() {
        return i_enable;
    }

    public void setI_enable(String i_enable) {
        this.i_enable = i_enable;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSales_group_type() {
        return sales_group_type;
    }

    public void setSales_group_type(String sales_group_type) {
        this.sales_group_type = sales_group_type;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntent_group_id() {
        return intent_group_id;
    }

    public void setIntent_group_id(String intent_group_id) {
        this.intent_group_id = intent_group_id;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public List<GroupTextNew> getList() {
        return list;
    }

    public void setList(List<GroupTextNew> list) {
        this.list = list;
    }
}
