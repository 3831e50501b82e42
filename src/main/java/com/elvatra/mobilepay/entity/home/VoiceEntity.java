/*
 * Carries one piece of text, which is null until setContent is called.
 */
package com.elvatra.mobilepay.entity.home;

public class VoiceEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
