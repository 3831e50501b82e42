/*
 * Holds one search text. content stays null until set, and it is stored as given, with no trimming
 * or checks.
 */
package com.elvatra.mobilepay.entity.my;

/**
 * 分享账户搜索的内容, 作为粘性事件交给 SharedAccountActivity.
 */
public class SearchEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
