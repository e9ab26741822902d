package com.dravonex.light.rule;

/**
 * The moderation verdict: conclusionType 1 means the text passed.
 */
public class RuleResponse {
    /**
     * Stays 0 when the response has no conclusionType field.
     */
    private int conclusionType;

    public int getConclusionType() {
        return conclusionType;
    }
}
