package com.dravonex.light.bean;

/**
 * A menu cell: its label, its mipmap icon and the id its click handler switches on.
 */
public class Menu {
    private String name;
    private int resource;
    /**
     * The click handler switches on this id, so ids must differ within one menu.
     */
    private int id;

    public Menu(String name, int resource, int id) {
        this.name = name;
        this.resource = resource;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getResource() {
        return resource;
    }

    public int getId() {
        return id;
    }
}
