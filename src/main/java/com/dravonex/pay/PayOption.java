package com.dravonex.pay;

/**
 * A membership offer: its title, its price in yuan, and its pay type (1 month, 2 season, 3 year).
 */
public class PayOption {
    private String title;
    private int price;
    private int type;

    /**
     * Fields are set only here and have no setters; type is stored unchecked.
     */
    public PayOption(String title, int price, int type) {
        this.title = title;
        this.price = price;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getType() {
        return type;
    }
}
