package com.dravonex.light.widget.wheel2;

/**
 * A wheel item that is a single piece of text.
 */
public class Single implements IWheel {
    private final String content;

    public Single(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getShowText() {
        // The text shown is the content string, unchanged.
        return content;
    }
}
