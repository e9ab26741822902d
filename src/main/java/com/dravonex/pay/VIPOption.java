package com.dravonex.pay;

/**
 * A membership benefit as listed on the pay screen.
 */
public class VIPOption {
    private String title;
    private String content;

    /**
     * Both fields are set only here; the class has no setters.
     */
    public VIPOption(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
