/* Stand-in for the Taobao SDK's web view settings: the page title (see ItemService). */
package com.taobao.tae.sdk.webview;

public class TaeWebViewUiSettings {
	public String title;
}
