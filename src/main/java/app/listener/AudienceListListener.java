/*
 * Receives audience list events: a reset, title and notice changes, and loaded AudienceUserBean
 * lists.
 */
package app.listener;

import com.welvidor.natives.ivp.mobile.bean.AudienceUserBean;

import java.util.List;

public interface AudienceListListener{
	// 观众列表数据加载情况
	void onReset();
	void onTitleChanged(String title);
	void onNoticeChanged(String notice);
	void onAudienceLoaded(List<AudienceUserBean> list);
}
