/*
 * The Gson target of the hot-words answer; words stays null when the JSON lacks that key.
 */
package com.normelor.loveprint.bean.response;

import java.util.List;

/**
 * The ring server's search hot words.
 */
public class RingHotWordResponse {
    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
