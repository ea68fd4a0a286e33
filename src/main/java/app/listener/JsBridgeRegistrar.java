/*
 * Single method, addJs, taking a LollipopFixedWebView and an int type.
 */
package app.listener;

import com.welvidor.natives.ivp.common.widget.LollipopFixedWebView;

public interface JsBridgeRegistrar {
	
	void  addJs(LollipopFixedWebView webView,int type);
}
