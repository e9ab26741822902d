package com.dravonex.light.ai.bean;

/**
 * Text to rewrite and the instruction saying how.
 */
public class RequestEdit {
    private String content;
    private String instruction;

    /**
     * There are no getters; Gson reads the fields directly when it serialises the body.
     */
    public RequestEdit(String content, String instruction) {
        this.content = content;
        this.instruction = instruction;
    }
}
