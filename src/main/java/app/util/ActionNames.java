/*
 * Translates a numeric action code, passed as a string, into a Chinese label for display or
 * logging. The string is parsed to an int and matched against a fixed table of codes in one
 * switch. Any code not in the table, including the 0 used for empty input, leaves the result as
 * the empty string. Nothing is cached or shared, so calls are independent of each other.
 */
package app.util;

import android.text.TextUtils;

public class ActionNames {

    /**
     * Empty or null input maps to code 0, which no case matches, so the result is "". A
     * non-numeric string such as "abc" makes Integer.valueOf throw NumberFormatException, and this
     * method does not catch it, so callers must pass digits or nothing. Example: "1006" parses to
     * 1006 and returns the gift-sending label, while "1005" falls through every case and returns
     * "".
     */
    public static String getActionName(String action) {
        // This default is what unknown codes return.
        String actionString = "";
        // Integer.valueOf yields an Integer that is unboxed into the int switch key. Surrounding
        // spaces also fail to parse.
        int methodName = TextUtils.isEmpty(action) ? 0 : Integer.valueOf(action);
        // The case values are not contiguous, so a new code can go anywhere in the list. A
        // duplicated case value would not compile.
        switch (methodName) {
            case 1002:
                actionString = "登录";
                break;
            case 1004:
                actionString = "进入房间";
                break;
            case 1006:
                actionString = "送礼";
                break;
            case 1009:
                actionString = "检测更新";
                break;
            case 1020:
                actionString = "我的资料";
                break;
            case 1040:
                actionString = "第三方登录";
                break;
            case 1090:
                actionString = "礼物数据";
                break;
            case 1091:
                actionString = "活动信息";
                break;
            case 1097:
                actionString = "更换座驾";
                break;
            case 2110:
                actionString = "守护列表";
                break;
            case 2161:
                actionString = "节日任务";
                break;
            case 2163:
                actionString = "首页/房间任务";
                break;
            case 2165:
                actionString = "直播间的更多切页中判断是否有节日活动接口";
                break;
            case 2166:
                actionString = "微信充值";
                break;
            case 2170:
                actionString = "发送验证码";
                break;
            case 2171:
                actionString = "绑定手机";
                break;
            case 2172:
                actionString = "微信用户信息";
                break;
            case 2173:
                actionString = "注册手机";
                break;
            case 2174:
                actionString = "登录手机";
                break;
            case 2176:
                actionString = "第三方登录设定密码";
                break;
            case 2178:
                actionString = "定时生成免费礼物";
                break;
            case 2185:
                actionString = "个人名片信息";
                break;
            case 2188:
                actionString = "广告页";
                break;
            case 2315:
                actionString = "发现礼包";
                break;
            case 2337:
                actionString = "首页-精选";
                break;
            case 2339:
                actionString = "首页-附近";
                break;
            case 2340:
                // The label text itself describes the tab ids. It is returned verbatim and never
                // parsed.
                actionString = "首页-TabId: 1好声音 2:女神 3:萌妹 4 劲爆 5模特 6小清新 7 新秀";
                break;
            case 2343:
                actionString = "关注及历史直播人数";
                break;
            case 2344:
                actionString = "URL信息";
                break;
            case 2345:
                actionString = "未开播房间主播推荐";
                break;
            case 2349:
                actionString = "IM token";
                break;
            case 2350:
                actionString = "新版资料 tabId: 1-vip，2-财富，3-座驾，4-徽章，5-主播资料";
                break;
            case 2351:
                actionString = "成就任务";
                break;
            case 2352:
                actionString = "成就概要";
                break;
            case 2355:
                actionString = "技能列表";
                break;
            case 2362:
                actionString = "房间消息上行";
                break;
            case 2363:
                actionString = "捕鱼 Token";
                break;
            case 2366:
                actionString = "精灵女神任务";
                break;
            case 2370:
                actionString = "排行榜切页";
                break;
            case 2371:
                actionString = "每日任务";
                break;
            case 2393:
                actionString = "PK信息";
                break;
            case 2401:
                actionString = "登录/注册";
                break;
            case 2402:
                actionString = "找回密码";
                break;
            case 2403:
                actionString = "膜拜得贝壳";
                break;
            case 2404:
                actionString = "成就排行";
                break;
            case 2410:
                actionString = "焦点列表";
                break;
            case 2411:
                actionString = "抢月饼";
                break;
            case 2412:
                actionString = "首页PK列表";
                break;
        }
        return actionString;
    }
}
