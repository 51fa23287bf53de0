/*
 * Holds one automation in the form DbHelper stores it: each field becomes a column. actionList is
 * neither primitive nor string, so it is written as JSON text and parsed back on read. Most fields
 * are set only through the constructor, and sortNum alone has a setter, so reordering means
 * changing it and saving the bean again under the same autoID.
 */
package com.syvolin.shaketool.Bean.SQL;

import java.util.List;

/** An automation, stored in the AutoBean table (actionList as Gson JSON). */
public class AutoBean {
    /**
     * A wrapper Long, so it can stay null; DbHelper gives it an INTEGER column but does not make
     * it the key.
     */
    private Long id;
    /**
     * This is the primary-key column. DbHelper.save updates the row whose autoID matches and
     * inserts a new row only when none does.
     */
    private String autoID;
    private String autoType;
    private String autoName;
    private String autoIcon;
    private String autoRemark;
    private String groupID;
    private String autoTag;
    /**
     * A primitive, so it reads back as 0 when its column is NULL.
     */
    private int repeatNum;
    private boolean isAs;
    private boolean enable;
    private boolean isTop;
    private String createTime;
    private String devID;
    private String shareID;
    /**
     * The first sort key in AutoBeanSqlUtil.searchAll, with rowid breaking ties.
     */
    private int sortNum;
    private String autoExtra;
    /**
     * Stored as one JSON array string. A null list is omitted by Gson, stored as NULL and read
     * back as null.
     */
    private List<ActionBean> actionList;

    public AutoBean(Long id, String autoID, String autoType, String autoName, String autoIcon, String autoRemark,
                    String groupID, String autoTag, int repeatNum, boolean isAs, boolean enable, boolean isTop,
                    String createTime, String devID, String shareID, int sortNum, String autoExtra,
                    List<ActionBean> actionList) {
        this.id = id;
        this.autoID = autoID;
        this.autoType = autoType;
        this.autoName = autoName;
        this.autoIcon = autoIcon;
        this.autoRemark = autoRemark;
        this.groupID = groupID;
        this.autoTag = autoTag;
        this.repeatNum = repeatNum;
        this.isAs = isAs;
        this.enable = enable;
        this.isTop = isTop;
        this.createTime = createTime;
        this.devID = devID;
        this.shareID = shareID;
        this.sortNum = sortNum;
        this.autoExtra = autoExtra;
        this.actionList = actionList;
    }

    public String getAutoID() {
        return autoID;
    }

    public String getAutoName() {
        return autoName;
    }

    public String getAutoIcon() {
        return autoIcon;
    }

    public int getRepeatNum() {
        return repeatNum;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public List<ActionBean> getActionList() {
        return actionList;
    }
}
