/*
 * Pairs a category id with its display name. The constructor sets both, getters read them, and the
 * class offers no setters.
 */
package com.garmenex.project.bean;

/**
 * One goods category in the category tab list.
 */
public class TypeListTitleBean {
    String typeTitleId;
    String typeTitleName;

    public TypeListTitleBean(String typeTitleId, String typeTitleName) {
        this.typeTitleId = typeTitleId;
        this.typeTitleName = typeTitleName;
    }

    public String getTypeTitleId() {
        return typeTitleId;
    }

    public String getTypeTitleName() {
        return typeTitleName;
    }
}
