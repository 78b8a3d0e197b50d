package com.telnenor.listener;

import java.util.Map;

/**
 * 广告信息打开，包括web页，应用下载，应用deeplink
 *
 */
public interface MMUAdInfoOpenListener {

	/**
	 * The value passed to open tells the handler which kind of address the url holds, so one
	 * callback can route web pages, downloads and deeplinks.
	 */
	public enum OpenType {
		/** html/wap站点地址 */
		HTML_URL,
		/** 下载地址 */
		DOWNLOAD_URL,
		/** 应用deeplink地址 */
		DEEPLINK_URL;
	};


	/**
	 * 自定义广告信息的打开方式
	 * 广告页，下载页，deeplink
	 * @param url 对应的url信息
	 * @param openType
	 * @param ext
	 * 拓展参数
	 * 		
	 * @return 是否由自己处理打开逻辑
	 */
	public boolean open(String url, OpenType openType, Map<String, Object> ext);

}
