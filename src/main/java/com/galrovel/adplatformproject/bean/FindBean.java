/*
 * Mutable holder for one hidden-object level: setters fill it, getters read it back, and no values
 * are checked.
 */
package com.galrovel.adplatformproject.bean;

/**
 * One level of the hidden-object game: background image, hint and title.
 */
public class FindBean {
    /**
     * Stays 0 until setResId is called.
     */
    private int resId;
    private String tip;
    private String title;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
