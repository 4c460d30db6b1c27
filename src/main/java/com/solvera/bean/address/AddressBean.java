/*
 * Holds one address/position record (company and project, parent, MAC, name, type codes, position
 * id and full address text) as a Serializable, cloneable entity that AddressBeanDao maps column by
 * column to the ADDRESS_BEAN table. The no-argument constructor fills company and project from the
 * App singleton. The full constructor is the one the DAO uses when loading a row. clone() builds a
 * fresh copy through the no-argument constructor and then overwrites most fields. Several String
 * getters turn null into an empty string, and getTypeStr turns the numeric position_type into a
 * label from AddressModel.Type.
 */
package com.solvera.bean.address;

import com.solvera.App;
import com.solvera.model.address.AddressModel;
import com.solvera.utils.StringUtils;

import java.io.Serializable;

/**
 * 点位抽象
 */
public class AddressBean implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Database key; null until the row is inserted, when AddressBeanDao.updateKeyAfterInsert
     * writes the generated rowid back.
     */
    private Long id;
    private int depth;
    private int company_id;
    private int project_id;
    private String instructions;
    private String os_ids;
    private String standard_names;
    @Deprecated
    private String template_name;
    private String parent_address;
    private int parent_po_id;
    private String position_mac;
    private String position_name;
    @Deprecated
    private int template_id;
    private int position_type;
    private int area_type;

    private int position_id; //点位id
    private String all_address;

    /**
     * Used for new records and by clone(); it depends on App.getInstance() returning an instance,
     * because it reads the company and project ids from it.
     */
    public AddressBean() {
        company_id = App.getInstance().getCompanyID();
        project_id = App.getInstance().getProjectID();
    }

    /**
     * Lightweight id/name form: company_id and project_id stay at 0 and App is not touched. Every
     * String field other than position_name stays null, and the getters that substitute give empty
     * strings for those.
     */
    public AddressBean(int position_id, String name) {
        this.position_id = position_id;
        this.position_name = name;
    }

    /**
     * Used by AddressBeanDao.readEntity; the parameter order follows the table's column order,
     * from id through depth to all_address, so adding a column means changing both together.
     */
    public AddressBean(Long id, int company_id, int project_id,
                       String instructions, String template_name, String parent_address,
                       int parent_po_id, String position_mac, String position_name,
                       int template_id, String os_ids, String standard_names,
                       int position_type, int area_type, int position_id, int depth,
                       String all_address) {
        this.id = id;
        this.company_id = company_id;
        this.project_id = project_id;
        this.instructions = instructions;
        this.template_name = template_name;
        this.parent_address = parent_address;
        this.parent_po_id = parent_po_id;
        this.position_mac = position_mac;
        this.position_name = position_name;
        this.template_id = template_id;
        this.os_ids = os_ids;
        this.standard_names = standard_names;
        this.position_type = position_type;
        this.area_type = area_type;
        this.position_id = position_id;
        this.depth = depth;
        this.all_address = all_address;
    }

    // 复制点位信息，不含 id、depth、os_ids、standard_names
    @Override
    public AddressBean clone() throws CloneNotSupportedException {
        // Goes through the no-argument constructor rather than super.clone(), so each field to be
        // copied needs its own setter call here. The id stays null, which makes the DAO treat the
        // copy as a new row on insert. Depth becomes 0, while os_ids and standard_names read back
        // as empty strings.
        AddressBean o = new AddressBean();

        // Overwrites the company and project values the constructor took from App with this
        // record's own.
        o.setCompany_id(this.company_id);
        o.setProject_id(this.project_id);
        o.setArea_type(this.area_type);
        o.setInstructions(this.instructions);
        o.setTemplate_name(template_name);
        o.setParent_address(parent_address);
        o.setParent_po_id(parent_po_id);
        o.setPosition_mac(position_mac);
        o.setPosition_name(position_name);
        o.setTemplate_id(template_id);
        o.setPosition_type(position_type);
        o.setPosition_id(position_id);

        o.setAll_address(all_address);
        return o;
    }

    /**
     * The getter turns a null MAC into an empty string before cleaning, and the result is true
     * only when the cleaned value has exactly 12 characters.
     */
    public boolean isGroupMac() {
        String newMac = StringUtils.getMacClearFormat(getPosition_mac());
        return newMac.length() == 12;
    }


    //清除mac格式，为null时置为空串
    public void setMacFormat() {
        // Changes the stored field itself, whereas isGroupMac only inspects a cleaned copy and
        // leaves the field as it was.
        position_mac = (position_mac == null) ? "" : StringUtils.getMacClearFormat(position_mac);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    /**
     * Returning an empty string for null here, and in the position_mac, position_name and
     * all_address getters, means AddressBeanDao binds an empty string instead of leaving the
     * column NULL when the field is null.
     */
    public String getOs_ids() {
        return os_ids == null ? "" : os_ids;
    }

    public void setOs_ids(String os_ids) {
        this.os_ids = os_ids;
    }

    public String getStandard_names() {
        return standard_names == null ? "" : standard_names;
    }

    public void setStandard_names(String standard_names) {
        this.standard_names = standard_names;
    }

    @Deprecated
    public String getTemplate_name() {
        return template_name;
    }

    @Deprecated
    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getParent_address() {
        return parent_address;
    }

    public void setParent_address(String parent_address) {
        this.parent_address = parent_address;
    }

    public int getParent_po_id() {
        return parent_po_id;
    }

    public void setParent_po_id(int parent_po_id) {
        this.parent_po_id = parent_po_id;
    }

    public String getPosition_mac() {
        return position_mac == null ? "" : position_mac;
    }

    public void setPosition_mac(String position_mac) {
        this.position_mac = position_mac;
    }

    public String getPosition_name() {
        return position_name == null ? "" : position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    @Deprecated
    public int getTemplate_id() {
        return template_id;
    }

    @Deprecated
    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public String getAll_address() {
        return all_address == null ? "" : all_address;
    }

    public void setAll_address(String all_address) {
        this.all_address = all_address;
    }

    public int getArea_type() {
        return area_type;
    }

    /**
     * Only codes 0, 1, 2, 3 and 6 have a label. For example, position_type 6 gives
     * AddressModel.Type.FIXED_POSITION.name, while 4, 5 or any other value falls through to an
     * empty string.
     */
    public String getTypeStr() {
        if (position_type == 0) {
            return AddressModel.Type.POLLING.name;
        } else if (position_type == 1) {
            return AddressModel.Type.ATTENDANCE.name;
        } else if (position_type == 2) {
            return AddressModel.Type.WATER.name;
        } else if (position_type == 3) {
            return AddressModel.Type.ELECTRICITY.name;
        } else if (position_type == 6) {
            return AddressModel.Type.FIXED_POSITION.name;
        }
        return "";
    }

    public void setArea_type(int area_type) {
        this.area_type = area_type;
    }
}
