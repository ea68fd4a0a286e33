/*
 * Single callback receiving a ChatWebView together with a list position.
 */
package app.listener;

import com.welvidor.natives.ivp.common.widget.ChatWebView;

/**
 * 聊天页面WebView回调接口
 */
public interface ChatWebViewListener{
	void onBindWebView(ChatWebView webView,int position);
}
