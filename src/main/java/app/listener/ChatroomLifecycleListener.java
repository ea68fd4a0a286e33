/*
 * Single callback, sendEnvelope, that hands over a RedEnvelopeBean.
 */
package app.listener;

import com.welvidor.natives.ivp.common.bean.RedEnvelopeBean;

public interface ChatroomLifecycleListener{
	void sendEnvelope(RedEnvelopeBean bean);
}
