package com.dravonex.light.ai.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat so far, sent with the prompt of the chosen AI role.
 */
public class RequestChatV4 {
    private String prompt;
    /**
     * Starts empty and has no setter; callers add to the list returned by getQuestion(), which is
     * the field itself.
     */
    private List<ChatMessage> question = new ArrayList<>();

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public List<ChatMessage> getQuestion() {
        return question;
    }
}
