/*
 * An immutable text status: the text plus the background colour and font name it is drawn with.
 * The font name can be checked against the bundled fonts with FontUtil.isFontExists.
 */
package com.devlomi.fireapp.model.realms;

public class TextStatus {
    private String text;
    private String backgroundColor;
    private String fontName;

    public TextStatus(String text, String backgroundColor, String fontName) {
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.fontName = fontName;
    }

    public String getText() {
        return text;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getFontName() {
        return fontName;
    }
}
