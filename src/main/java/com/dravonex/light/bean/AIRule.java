package com.dravonex.light.bean;

/**
 * A role for the AI chat: the prompt sent with each question, and how the role is shown.
 */
public class AIRule {
    private String name;
    private String prompt;
    private String avater;
    private String description;

    /**
     * All four fields are fixed at construction and have no setters, so a role cannot change once
     * it is built.
     */
    public AIRule(String name, String prompt, String avater, String description) {
        this.name = name;
        this.prompt = prompt;
        this.avater = avater;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getAvater() {
        return avater;
    }

    public String getDescription() {
        return description;
    }
}
