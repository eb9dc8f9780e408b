/*
 * Holds one hot search word.
 */
package cn.com.zennotor.client.search.model;

/**
 * 热门搜索词
 */
public class HotKeywordBean {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
