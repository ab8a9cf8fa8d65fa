package com.obraren.toolmodularui.bean;

import java.util.List;

/** One module of a server-configured (modular) page: its type and the function cards it holds. */
public class ModularBean {
    private int id;
    private int type;
    private String title;
    private List<ModularInner> innerList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ModularInner> getInnerList() {
        return innerList;
    }

    public void setInnerList(List<ModularInner> innerList) {
        this.innerList = innerList;
    }
}
