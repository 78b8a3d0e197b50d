/*
 * Builds article pages and loads them into a WebView from a template named new.html. The template
 * comes from the app's external files "news" folder when present, and otherwise from the bundled
 * assets. buildNewsContentHtml turns content items into paragraph and image markup. loadNewsHtml
 * fills the template line by line with the article's fields, caches the result on the entity and
 * stores it through the DAO session, so a later call with that entity skips the template pass.
 * Values placed into markup go through escapeHtml, values placed into script string literals go
 * through escapeJs, and loadStaticTemplate loads the template without substitutions.
 */
package com.mitano.mobile.chinamilitary.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mitano.mobile.chinamilitary.App;
import com.mitano.mobile.chinamilitary.api.ApiService;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewDynamicEntity;
import com.mitano.mobile.chinamilitary.ui.news.bean.NewsHtmlEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 新闻文章页面详情数据工具类
 */
public class NewsHtmlUtils {


    /**
     * 构建新闻内容标签
     */
    public static String buildNewsContentHtml(List<NewDynamicEntity.DataBean.NewsBean.NewsContentBean> content) {
        // An empty list yields "".
        StringBuffer newsContentHtmlBuffer = new StringBuffer();
        for (int i = 0; i < content.size(); i++) {
            NewDynamicEntity.DataBean.NewsBean.NewsContentBean contentBean = content.get(i);
            // Only type "text" becomes a paragraph. Every other type, including null, is treated
            // as an image URL inside a centered paragraph.
            if ("text".equals(contentBean.getType())) {
                newsContentHtmlBuffer.append("<p>")
                        .append(escapeHtml(contentBean.getValue()))
                        .append("</p>");
            } else {
                newsContentHtmlBuffer.append("<p class=\"pcenter\">")
                        .append("<img src=\"")
                        .append(escapeHtml(contentBean.getValue()))
                        .append("\"/>")
                        .append("</p>");
            }
        }
        return newsContentHtmlBuffer.toString();
    }

    /**
     * 加载新闻文章html标签数据
     */
    public static void loadNewsHtml(WebView webView, NewsHtmlEntity newsHtmlEntity) {
        // The template pass runs only when no HTML is cached. Otherwise the cached HTML goes
        // straight to the WebView.
        if (TextUtils.isEmpty(newsHtmlEntity.getHtmlContent())) {
            InputStream inputStream = null;
            StringBuilder htmlBuffer = new StringBuilder();
            try {
                String baseURL = getTemplateBaseUrl(webView.getContext());
                Logger.d("baseURL============" + baseURL);
                // getTemplateBaseUrl decides the source. An "android_asset" path opens the bundled
                // asset, and anything else opens the file in the external folder.
                inputStream = baseURL.contains("android_asset") ? webView.getContext().getAssets().open("news/new.html") : new FileInputStream(getTemplateBaseUrl(webView.getContext()) + "new.html");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Each line gets only the first matching branch, in this order. A line holding
                    // both $title and $source gets only $title replaced.
                    if (line.contains("$title")) {//标题
                        line = line.replace("$title", escapeHtml(newsHtmlEntity.getTitle()));
                    } else if (line.contains("$source")) {//来源
                        line = line.replace("$source", escapeHtml(newsHtmlEntity.getSource())).replace("$time", escapeHtml(newsHtmlEntity.getTime()));
                    } else if (line.contains("$content")) {//内容
                        // The whole line is swapped for the content unescaped, so the content must
                        // already be markup, such as the output of buildNewsContentHtml.
                        line =newsHtmlEntity.getNewsContent();
                    } else if (line.contains("$time")) {//来源时间
                        // Replaces the entire line with the escaped time, so any other text on
                        // that line is dropped.
                        line = escapeHtml(newsHtmlEntity.getTime());
                    } else if (line.contains("$news_id")) {//新闻ID
                        // The news id and the token preference are inserted without escaping.
                        line = line.replace("$news_id", newsHtmlEntity.getNewsId());
                    } else if (line.contains("$token")) {//token
                        line = line.replace("$token", SpUtils.getString("token"));
                    } else if(line.contains("share_url")){//分享url
                        // Any line that mentions a share name or deviceId is replaced whole by a
                        // single var declaration, and the rest of that line is lost.
                        line = "var share_url ='"+escapeJs(newsHtmlEntity.getShareUrl())+"';";
                    } else if(line.contains("share_title")){//分享标题
                        line = "var share_title ='"+escapeJs(newsHtmlEntity.getShareTitle())+"';";
                    } else if(line.contains("share_summary")){//分享概要
                        line = "var share_summary ='"+escapeJs(newsHtmlEntity.getShareSummary())+"';";
                    } else if(line.contains("share_voldpic")){//分享缩略图
                        line = "var share_voldpic ='"+escapeJs(newsHtmlEntity.getShareCover())+"';";
                    }else if(line.contains("deviceId")){
                        line = "var deviceId ='"+ App.deviceId+"';";
                    }
                    // Lines are joined without newlines, so the template must not rely on line
                    // breaks. For example, a // comment in inline script would swallow the code
                    // that follows it.
                    htmlBuffer.append(line);
                }
            } catch (Exception e) {
                // On a read error, whatever text was gathered so far is still cached and stored
                // below.
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            newsHtmlEntity.setHtmlContent(htmlBuffer.toString());
            // Persisting the filled HTML lets later loads of this article skip the template pass.
            App.getDaoSession().insertOrReplace(newsHtmlEntity);// 第一次耗时操作保存起来
        }

        // A "file:" base on the template folder lets relative links in the template resolve
        // against that folder. The query part is fixed.
        webView.loadDataWithBaseURL("file:" + getTemplateBaseUrl(webView.getContext()) + "?item_id=0&token=0", newsHtmlEntity.getHtmlContent(), "text/html", "utf-8", null);
    }

    /**
     * Loads the template as-is, with placeholders untouched, from the same source loadNewsHtml
     * would use.
     */
    public static void loadStaticTemplate(WebView webView) {
        InputStream inputStream = null;
        StringBuilder htmlBuffer = new StringBuilder();
        try {
            inputStream = getTemplateBaseUrl(webView.getContext()).contains("android_asset") ? webView.getContext().getAssets().open("news/new.html") : new FileInputStream(getTemplateBaseUrl(webView.getContext()) + "new.html");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                htmlBuffer.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        webView.loadDataWithBaseURL("file:" + getTemplateBaseUrl(webView.getContext()) + "?item_id=0&token=0", htmlBuffer.toString(), "text/html", "utf-8", null);
    }

    /**
     * Creates a new Retrofit service with a Gson converter and an RxJava2 adapter on each call,
     * against a fixed base URL.
     */
    public static ApiService createNewsService() {
        return new retrofit2.Retrofit.Builder()
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .baseUrl("https://news.portal.example/")
                .build()
                .create(ApiService.class);
    }


    private static String escapeHtml(String value) {
        // String.valueOf turns null into the text "null", and htmlEncode escapes <, >, & and both
        // quote characters.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Null also becomes "null" here.
     */
    private static String escapeJs(String value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\':
                case '\'':
                case '"':
                case '<':
                case '>':
                case '&':
                case '\n':
                case '\r':
                case '\u2028':
                case '\u2029':
                    builder.append(String.format("\\u%04x", (int) c));
                    break;
                default:
                    builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Prefers the external "news" folder. getExternalFilesDir can return null when external
     * storage is unavailable.
     */
    public static String getTemplateBaseUrl(Context context) {
        String templateUrl = context.getExternalFilesDir(null).toString() + "/news/";
        if (100 == SpUtils.getInt("static_template_version")) {
            templateUrl = "///android_asset/news/";
        } else if (!new File(templateUrl + "new.html").exists()) {
            templateUrl = "///android_asset/news/";
        }
        return templateUrl;
    }
}
