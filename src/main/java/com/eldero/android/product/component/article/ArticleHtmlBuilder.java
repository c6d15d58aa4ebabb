package com.eldero.android.product.component.article;

import com.eldero.android.complat.http.RequestFactory;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.CryptoUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.AppConfig;

import java.util.Date;
import java.util.Random;

/**
 * An instance keeps per-article state in infoBean, so it serves one article at a time: calling
 * buildContentRequest for another article changes the layout that buildHtml picks.
 */
public class ArticleHtmlBuilder {
    /**
     * Replaced by each buildContentRequest call; buildHtml reads its info type and, for layout 2,
     * its resource name.
     */
    private InfoBean infoBean = new InfoBean();

    /**
     * Returns the GET request for interfaces/infocontent.do, which the presenter then sends with
     * get. The article is chosen by titleid; siteid, version and clienttype are fixed, and
     * resourceid is always empty.
     */
    public GetRequest buildContentRequest(InfoBean infoBean) {
        this.infoBean = infoBean;
        String titleId = this.infoBean.getTitleId();
        // One Date is read once, so uniquecode and the time part of tokenuuid carry the same
        // millisecond value; reading the clock twice could make them differ.
        Date date = new Date();
        String uuid = AppConfig.getDeviceId();

        // tokenuuid is CryptoUtils.encrypt over the timestamp, a fixed string and the device id,
        // joined without separators.
        return RequestFactory.newUrlRequest("interfaces/infocontent.do")
                .addParam("siteid", "1").addParam("version", "1.1.2")
                .addParam("clienttype", "3").addParam("uuid", uuid)
                .addParam("uniquecode", "" + date.getTime())
                .addParam("tokenuuid", CryptoUtils.encrypt(date.getTime() + "318qwe" + uuid))
                .addParam("resourceid", "")
                .addParam("titleid", titleId);
    }

    /**
     * Wraps htmlcontent in a full page. The head (viewport, doZoom script, font and image sizing)
     * is shared, and the body layout depends on the info type of the stored infoBean. htmlcontent
     * is inserted without escaping, so its tags render as markup.
     */
    public String buildHtml(String htmlcontent, ArticleEntity contentbean) {

        String infoType = infoBean.getInfoType();
        // A missing or empty info type falls back to layout 1, so null becomes "1".
        if (infoType == null || "".equals(infoType)) {
            infoType = "1";
        }

        // Built from the raw title before HTML escaping, because this string goes into JavaScript
        // and is escaped with escapeJs instead.
        String picBrowseNeed = buildPicBrowseNeed(contentbean);
        String title = escapeHtml(contentbean.getTitleText());
        String subtitle = escapeHtml(contentbean.getSource());
        String time = contentbean.getTime();
        String timestr = "";
        // An empty or null time leaves the time line blank. Any non-numeric text makes
        // Long.parseLong throw NumberFormatException out of this method.
        if (time != null && !"".equals(time)) {
            timestr = TimeUtils.formatTime(Long.parseLong(time));
        }
        String html = "";
        // doZoom lets script run in the page to change the body's font size and line height. Every
        // layout below gives its body div the id 'zoom', which doZoom looks up.
        html = html
                + "<!DOCTYPE  html><head><meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'><meta charset=\"utf-8\">"
                + "<script type=\"text/javascript\">" + "function doZoom(fontSize, lineHeight){ var divNode = document.getElementById('zoom');divNode.style.fontSize=fontSize;divNode.style.lineHeight=lineHeight;}</script>"
                + "<style type=\"text/css\">body {padding:0px;margin: 0px;"
                + "font-family: KannadaSangamMN;font-color: #333333;word-wrap: break-word;overflow: auto;background: #FFFFFF; text-indent: 0em;}"
                + "@font-face {       font-family: KannadaSangamMN;      src:url(file:///android_asset/fonts/fzltzh.ttf);  }" + "img {border:1px solid #eee;height:auto;max-width: 100%;width:expression(this.width > 100% ? '100%' : this.width+'px');}"
                + "a {text-decoration: none;}" + "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}</style></head>";
        // Layout 1: a 4px theme-coloured bar beside the bold title, then a grey row holding the
        // time and the source.
        if ("1".equals(infoType)) {
            // Null is replaced so that a missing source does not render as the word null.
            if (subtitle == null || "".equals(subtitle)) {
                subtitle = "";
            }
            html = html
                    + "<body><br>"
                    + "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
                    + "<tr>"
                    + "<td width=\"4\" valign=\"middle\" bgcolor=\""
                    + AppConfig.themeColor
                    + "\"></td>"
                    + "<td valign=\"middle\">"
                    + "<div style=\"padding-left:"
                    + AppConfig.fontSizeMedium
                    + ";padding-right:"
                    + AppConfig.fontSizeMedium
                    + ";font-size: "
                    + AppConfig.fontSizeLarge
                    + ";color: #333333;font-weight:bold;line-height:34px;\">"
                    + title
                    + "</div>"
                    + "</td>"
                    + "</tr>"
                    + "<tr>"
                    + "<td width=\"4\"></td>"
                    + "<td valign=\"middle\">"
                    + "<div style=\"padding:"
                    + AppConfig.fontSizeMedium
                    + ";font-size: "
                    + AppConfig.fontSizeTiny
                    + ";color: #808080;\">"
                    + timestr
                    + "&nbsp&nbsp"
                    + subtitle
                    + "</div></td></tr></table>"
                    + "<div id='zoom' style='color: #333333;position: relative;"
                    + "line-height:27px;"
                    + "width: inherit;"
                    + "font-size: "
                    + AppConfig.fontSizeSubhead
                    + "; "
                    + "padding-right:"
                    + AppConfig.fontSizeMedium
                    + "; "
                    + "padding-left: "
                    + AppConfig.fontSizeMedium
                    + "; position: relative;  width: inherit;'>"
                    + "<p>" + htmlcontent + "</p> </div></body></html>";
        } else if ("2".equals(infoType)) {
            // Layout 2 falls back to the escaped resource name of the stored infoBean when the
            // article has no source, so the coloured source badge still has text.
            if (subtitle == null || "".equals(subtitle)) {
                subtitle = escapeHtml(infoBean.getResName());
            }
            // Layout 2: a primary-coloured strip, an absolutely positioned source badge on the
            // left and the time on the right. The title and body are shifted down with top:45px so
            // they clear the badge row.
            html = html
                    + "<body><table width='100%' border='0' cellspacing='0' cellpadding='1' height='4' bgcolor='"
                    + AppConfig.primaryColor + "'><tr><td bgcolor='"
                    + AppConfig.primaryColor + "'></td></tr></table>"
                    + "<div style='background-color:" + AppConfig.primaryColor
                    + ";position:absolute; "
                    + "left:" + AppConfig.fontSizeMedium + "; width:inherit; "
                    + "height:30px'><font style='padding:5px 10px; text-align:center;"
                    + "line-height:27px;"
                    + "font-size: "
                    + AppConfig.fontSizeTiny
                    + ";' color='#fff'>"
                    + subtitle
                    + "</font></div>"
                    + "<div style='position:absolute; right:16px;"
                    + "top:0px ;width:inherit;height:30px'><font align='right' style='"
                    + "line-height:27px;"
                    + "font-size: "
                    + AppConfig.fontSizeTiny
                    + ";color: #808080;"
                    + "'>"
                    + timestr
                    + "</font></div>"
                    + "<div align='left' style='color: #333333;"
                    + "font-weight:bold;line-height:34px;"
                    + "font-size: "
                    + AppConfig.fontSizeLarge
                    + "; padding-right: " + AppConfig.fontSizeMedium
                    + "; padding-left: " + AppConfig.fontSizeMedium
                    + ";top:45px; position: relative;  width: inherit;'>"
                    + title
                    + "</div>"
                    + "<div id='zoom' style='color: #333333;"
                    + "line-height:27px;"
                    + "font-size: "
                    + AppConfig.fontSizeSubhead
                    + "; "
                    + "padding-right: " + AppConfig.fontSizeMedium
                    + "; padding-left: " + AppConfig.fontSizeMedium
                    + ";top:45px; position: relative;  width: inherit;'>"
                    + "<p>" + htmlcontent + "</p></div></body></html>";
        } else if ("3".equals(infoType)) {
            Random random = new Random();
            // nextInt(5) yields 0 to 4, so channelColors must hold at least five entries. Each
            // render may pick a different header colour for the same article.
            int randomcolors = random.nextInt(5);
            if (subtitle == null || "".equals(subtitle)) {
                subtitle = "";
            }
            // Layout 3: a coloured header block with a white title, time and source, followed by a
            // justified body.
            html = html
                    + "<body><div style='background-color:"
                    + AppConfig.channelColors[randomcolors]
                    + ";padding-top:35px;padding-bottom:30px;"
                    + "padding-left:"
                    + AppConfig.fontSizeMedium
                    + ";padding-right:"
                    + AppConfig.fontSizeMedium
                    + ";color:white'>"
                    + "<div style='font-size: "
                    + AppConfig.fontSizeLarge
                    + ";font-weight:bold;line-height:34px;'>"
                    + title
                    + "</div>"
                    + "<div><span style='font-size: "
                    + AppConfig.fontSizeTiny
                    + ";color:white;'>"
                    + timestr
                    + "</span><span>&nbsp;&nbsp;&nbsp;&nbsp;</span>"
                    + "<span style='font-size:"
                    + AppConfig.fontSizeTiny
                    + ";color:white;'>"
                    + subtitle
                    + "</span>"
                    + "</div>"
                    + "</div>"
                    + "<div id='zoom' style='line-height:27px;font-size: "
                    + AppConfig.fontSizeSubhead
                    + "; "
                    + "padding-right:" + AppConfig.fontSizeMedium
                    + "; padding-left: " + AppConfig.fontSizeMedium
                    + ";position: relative;width: inherit;'>"
                    + "<p style='text-align:justify;text-justify:inter-ideograph;'>"
                    + htmlcontent + "</p></div></body></html>";
        } else {
            // Any other info type uses the layout 1 structure, but without the fixed line heights
            // on the title and body.
            html = html
                    + "<body><br>"
                    + "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
                    + "<tr>"
                    + "<td width=\"4\" valign=\"middle\" bgcolor=\""
                    + AppConfig.themeColor
                    + "\"></td>"
                    + "<td valign=\"middle\">"
                    + "<div style=\"padding-left:"
                    + AppConfig.fontSizeMedium
                    + ";padding-right:"
                    + AppConfig.fontSizeMedium
                    + ";font-size: "
                    + AppConfig.fontSizeLarge
                    + ";color: #333333;font-weight:bold;\">"
                    + title
                    + "</div>"
                    + "</td>"
                    + "</tr>"
                    + "<tr><td width=\"4\"></td>"
                    + "<td valign=\"middle\">"
                    + "<div style=\"padding:"
                    + AppConfig.fontSizeMedium
                    + ";font-size: "
                    + AppConfig.fontSizeTiny
                    + ";color: #808080;\">"
                    + timestr
                    + "&nbsp&nbsp"
                    + subtitle
                    + "</div></td></tr></table>"
                    + "<div id='zoom' style='color: #333333;position: relative;"
                    + "width: inherit;"
                    + "font-size: "
                    + AppConfig.fontSizeSubhead
                    + "; "
                    + "padding-right:"
                    + AppConfig.fontSizeMedium
                    + "; "
                    + "padding-left: "
                    + AppConfig.fontSizeMedium
                    + "; position: relative;  width: inherit;'>"
                    + "<p>" + htmlcontent + "</p></div></body></html>";
        }

        // Clicking an image navigates to js://webview with the image list, the clicked src and picBrowseNeed
        html = html
                + "<script type=\"text/javascript\">"
                + "var picBrowseNeed = '" + escapeJs(picBrowseNeed) + "';"
                + "var list = '';"
                + "var images = document.getElementsByTagName(\"img\");"
                + "for (var k = 0; k < images.length; k++){"
                + "list = list + images[k].src+';';"
                + "}"
                + "c();"
                + "function c(){"
                + "for (var j = 0; j < images.length; j++){"
                + "images[j].onclick = function test() {"
                + "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;"
                + "}" + "}" + "}" + "</script>";
        // The image script is appended after the body, so when it runs the img elements already
        // exist and each one gets its onclick handler. picBrowseNeed goes into a single-quoted JS
        // literal, which is why it is passed through escapeJs.
        return html;
    }

    /**
     * Joins the raw titleSubtext and titleText as 'url;title'; for example, 'a.jpg' and 'Flood
     * news' give 'a.jpg;Flood news'. ArticleImageBrowser splits this string back on ';', so a ';'
     * inside either part shifts or cuts what comes back.
     */
    private String buildPicBrowseNeed(ArticleEntity contentbean) {
        StringBuffer buff = new StringBuffer();
        String title = contentbean.getTitleText();
        String url = contentbean.getTitleSubtext();
        buff.append(url).append(";").append(title);
        return String.valueOf(buff);
    }

    /**
     * Replaces the five HTML-significant characters with entities so the text shows literally
     * inside element content and quoted attributes; for example, Tom & "Jo" becomes Tom &amp;
     * &quot;Jo&quot;. Null comes back as null.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Writes listed characters as a backslash, u and four hex digits for a single-quoted
     * JavaScript string. Quotes and backslash are escaped so the literal cannot end early, and <,
     * > and & so a closing script tag cannot appear. Control characters, U+2028 and U+2029 are
     * escaped because JavaScript treats them as line breaks. For example, the apostrophe (0x27)
     * becomes a backslash followed by u0027. Null comes back as null.
     */
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == '\u2028' || c == '\u2029') {
                // %04x gives four lowercase hex digits, and a Java char is 16 bits, so four digits
                // always suffice.
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
