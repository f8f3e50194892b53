package com.tortatix.a9vg.util;

import android.content.Context;

import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.subject.SubjectDetailActivity;
import com.tortatix.a9vg.model.Post;
import com.tortatix.a9vg.model.ThreadDetailDataBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Post content in forum code ([image]url[/image], [url]…[/url], [video]…[/video], [quote]…[/quote],
 * emotion codes) turned into plain text for the editor or into the HTML of the thread and message
 * pages. Links in that HTML use the schemes the pages catch: image://[image]…, url://[url]…,
 * video://[video]…, and the page modes of SubjectDetailActivity; post buttons call the page's "js"
 * bridge with the post's index on the page. In the no-picture mode a picture is a link only.
 */
public class ContentUtil {
	private static final String TAG = "ContentUtil";
	private static final int FLAGS = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
	private static final Pattern IMAGE = Pattern.compile("\\[image\\](.*?)\\[/image\\]", FLAGS);
	private static final Pattern URL = Pattern.compile("\\[url(?:=([^\\]]*))?\\](.*?)\\[/url\\]", FLAGS);
	private static final Pattern VIDEO = Pattern.compile("\\[video\\](.*?)\\[/video\\]", FLAGS);
	private static final Pattern QUOTE = Pattern.compile("\\[quote\\](.*?)\\[/quote\\]", FLAGS);
	private static final Pattern EMOTION = Pattern.compile("\\[a9:\\d\\d\\]");

	/** The text of an asset, or "" when it cannot be read. */
	public static String readAsset(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			Logger.error(TAG, "readAsset " + name + ": " + e);
			return "";
		}
	}

	/** Content as plain forum code: HTML line breaks and entities undone, null as "". */
	public static String normalizeContent(String content) {
		if (content == null) {
			return "";
		}
		return content.replace("\r\n", "\n").replaceAll("(?i)<br\\s*/?>", "\n")
				.replace("&#91;", "[").replace("&#93;", "]").replace("&lt;", "<").replace("&gt;", ">")
				.replace("&quot;", "\"").replace("&nbsp;", " ").replace("&amp;", "&");
	}

	/** Content as the editor shows it. */
	public static String formatContent(String content) {
		return normalizeContent(content);
	}

	/** Content as HTML for a page. */
	public static String formatContent(String content, Context context) {
		String html = escape(normalizeContent(content));
		html = replace(IMAGE, html, showsImages(context)
				? "<a href=\"image://[image]$1\"><img class=\"post_img\" src=\"$1\"/></a>"
				: "<a href=\"image://[image]$1\">[图片]</a>");
		Matcher m = URL.matcher(html);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String href = m.group(1) != null ? m.group(1) : m.group(2);
			m.appendReplacement(sb, Matcher.quoteReplacement("<a href=\"url://[url]" + href + "\">" + m.group(2) + "</a>"));
		}
		m.appendTail(sb);
		html = replace(VIDEO, sb.toString(), "<a class=\"video\" href=\"video://[video]$1\">[视频]</a>");
		html = replace(QUOTE, html, "<blockquote>$1</blockquote>");
		m = EMOTION.matcher(html);
		sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, Matcher.quoteReplacement("<img class=\"emotion\" src=\"file:///android_asset/"
					+ EmojiUtils.getAssetPath(m.group()) + "\"/>"));
		}
		m.appendTail(sb);
		return sb.toString().replace("\n", "<br/>");
	}

	/** The first page's head: the thread's title, its counts and the page modes. */
	public static String buildFirstPageHeader(ThreadDetailDataBean detail, String dataMode, String orderMode) {
		return "<div class=\"thread_head\"><h1 class=\"thread_title\">" + escape(detail.getThreadName()) + "</h1>"
				+ "<div class=\"thread_info\">" + escape(detail.getCategoryName()) + " · 浏览 " + detail.getViews()
				+ " · 回复 " + detail.getCount() + "</div>" + modeLinks(dataMode, orderMode) + "</div>";
	}

	/** A later page's head: the title and the page modes. */
	public static String buildPageHeader(ThreadDetailDataBean detail, String dataMode, String orderMode) {
		return "<div class=\"thread_head\"><div class=\"thread_title_small\">" + escape(detail.getThreadName())
				+ "</div>" + modeLinks(dataMode, orderMode) + "</div>";
	}

	/** One post; index is its place on the page, which the bridge calls take. */
	public static String buildPostHtml(Post post, int index, Context context) {
		StringBuilder sb = new StringBuilder();
		sb.append("<div class=\"post\" id=\"post_").append(index).append("\" onclick=\"js.doBackLou(")
				.append(index).append(")\"><div class=\"post_head\"><span class=\"lou\">").append(post.getLou())
				.append("楼</span><span class=\"actions\"><a class=\"btn\" onclick=\"event.stopPropagation();js.doQuoteReply(")
				.append(index).append(")\">引用</a><a class=\"btn\" onclick=\"event.stopPropagation();js.doEdit(")
				.append(index).append(")\">编辑</a></span></div>");
		if (!StringUtils.isEmpty(post.getTitle())) {
			sb.append("<div class=\"post_title\">").append(escape(post.getTitle())).append("</div>");
		}
		sb.append("<div class=\"post_content\">").append(formatContent(post.getContent(), context)).append("</div></div>");
		return sb.toString();
	}

	/** Pictures show unless the picture mode in use (off Wi-Fi while saving data, or else) is 0. */
	private static boolean showsImages(Context context) {
		ThemeManager settings = ThemeManager.getInstance(context);
		if (settings.isSaveTrafficMode() && !NetworkStatus.isWifi(context)) {
			return settings.getMobileImageType() != 0;
		}
		return settings.getImageType() != 0;
	}

	private static String modeLinks(String dataMode, String orderMode) {
		String data = SubjectDetailActivity.ALL_DATA_PARAM.equals(dataMode)
				? "<a href=\"" + SubjectDetailActivity.ONLY_AUTHOR_PARAM + "\">只看楼主</a>"
				: "<a href=\"" + SubjectDetailActivity.ALL_DATA_PARAM + "\">查看全部</a>";
		String order = SubjectDetailActivity.INVERTED_ORDER_PARAM.equals(orderMode)
				? "<a href=\"" + SubjectDetailActivity.REORDER_PARAM + "\">正序查看</a>"
				: "<a href=\"" + SubjectDetailActivity.INVERTED_ORDER_PARAM + "\">倒序查看</a>";
		return "<div class=\"modes\">" + data + order + "</div>";
	}

	private static String replace(Pattern pattern, String text, String replacement) {
		return pattern.matcher(text).replaceAll(replacement);
	}

	private static String escape(String text) {
		if (text == null) {
			return "";
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
