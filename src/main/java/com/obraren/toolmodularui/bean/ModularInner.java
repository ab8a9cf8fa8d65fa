package com.obraren.toolmodularui.bean;

/** One function card of a module: its function type, titles and their colours, and the page it opens. */
public class ModularInner {
    private String functionType;
    private String title;
    private String titleTwo;
    private String titleThree;
    private String titleTwoColor;
    private String textTwoSpannableColor;
    private String textColor;
    private String url;
    private CharSequence spanTwo;

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleTwo() {
        return titleTwo;
    }

    public void setTitleTwo(String titleTwo) {
        this.titleTwo = titleTwo;
    }

    public String getTitleThree() {
        return titleThree;
    }

    public void setTitleThree(String titleThree) {
        this.titleThree = titleThree;
    }

    public String getTitleTwoColor() {
        return titleTwoColor;
    }

    public void setTitleTwoColor(String titleTwoColor) {
        this.titleTwoColor = titleTwoColor;
    }

    public String getTextTwoSpannableColor() {
        return textTwoSpannableColor;
    }

    public void setTextTwoSpannableColor(String textTwoSpannableColor) {
        this.textTwoSpannableColor = textTwoSpannableColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The second title as shown (coloured by the page's presenter); not part of the server's config. */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false, deserialize = false)
    public CharSequence getSpanTwo() {
        return spanTwo;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false, deserialize = false)
    public void setSpanTwo(CharSequence spanTwo) {
        this.spanTwo = spanTwo;
    }
}
