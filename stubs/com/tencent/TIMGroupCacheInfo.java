// Stand-in for the Tencent IM SDK (TIM v4, com.tencent): cached group data (the app has no groups).
package com.tencent;

public class TIMGroupCacheInfo {
}
