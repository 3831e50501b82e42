package com.elvatra.mobilepay.entity.gucity;

/**
 * Headline of the Gu City marquee; content is the page opened on a tap.
 */
public class NewsEntity {

    private String key_id;
    private String title;
    /**
     * content is not shown in the marquee; only title is, and content is what opens on a tap.
     */
    private String content;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
