package com.dravonex.light.ai.bean;

/**
 * One line of a chat: isSend is true for the user's question, false for the AI's answer.
 */
public class ChatMessage {
    private boolean isSend;
    private String text;

    /**
     * Neither field can change after construction, because there are no setters.
     */
    public ChatMessage(boolean isSend, String text) {
        this.isSend = isSend;
        this.text = text;
    }

    public boolean isSend() {
        return isSend;
    }

    public String getText() {
        return text;
    }
}
