package com.example.administrator.doudou.utils;

/**
 * Fits an article's HTML to the screen width: the page takes the device width and pictures no
 * wider than it.
 */
public class HtmlFormat {
    public static String getNewContent(String htmltext) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + htmltext + "</body></html>";
    }
}
