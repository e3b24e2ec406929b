package com.bridatix.sdk.bean;

/**
 * One subtitle line: its words and its start and end times in microseconds, with its width on the
 * timeline; check marks it in the subtitle list.
 */
public class WordsBean {

    /**
     * A StringBuffer, so the words can be appended to in place.
     */
    public StringBuffer words;
    public float bgTime;
    public float edTime;
    public float width;
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
