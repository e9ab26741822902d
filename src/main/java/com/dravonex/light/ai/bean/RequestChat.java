/*
 * Request body that carries a list of ChatMessage entries. The list starts empty, but setQuestion
 * can replace it with any list.
 */
package com.dravonex.light.ai.bean;

import java.util.ArrayList;
import java.util.List;

public class RequestChat {
    private List<ChatMessage> question=new ArrayList<>();

    public List<ChatMessage> getQuestion() {
        return question;
    }

    public void setQuestion(List<ChatMessage> question) {
        this.question = question;
    }
}
