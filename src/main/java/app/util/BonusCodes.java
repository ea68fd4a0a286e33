/*
 * Maps user levels, VIP tiers, seals, ranks and gifts to drawable ids, asset paths, display labels
 * and numeric codes. Most getters are aliases that funnel into a few base methods. icon() turns a
 * non-positive level into 0 (no icon), and named() looks a drawable up by a built name at run
 * time, falling back to a fixed one. calculateSort builds the ordering key for the audience list.
 */
package app.util;

import android.app.Application;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 等级、贵族（VIP）、勋章、排名等与图标资源、名称的对应。等级不大于 0 时没有图标（返回 0）。
 */
public class BonusCodes {

    /**
     * Every level shares one drawable, and only the zero/non-zero choice depends on level: icon(3,
     * x) and icon(40, x) both give x, while icon(0, x) gives 0.
     */
    private static int icon(int level, int res) {
        return level > 0 ? res : 0;
    }

    /* 按名字找一张图（imi_seal_<id>、bonus_gift_<id>），没有的用 fallback */
    private static int named(String name, int fallback) {
        Application app = AppUtils.getApplication();
        // getIdentifier returns 0 when the application's package has no drawable of that name, and
        // that 0 selects the fallback.
        int res = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
        return res != 0 ? res : fallback;
    }

    /* 主播等级 */
    public static int getHostLevelIcon(int level) {
        return icon(level, R.drawable.bonus_host_level);
    }

    public static int getLevelIcon(int level) {
        return getHostLevelIcon(level);
    }

    public static int getLevelRes(int level) {
        return getHostLevelIcon(level);
    }

    public static int getLevelIconRes(int level) {
        return getHostLevelIcon(level);
    }

    public static int getAuthLevelIcon(int level) {
        return getHostLevelIcon(level);
    }

    public static int getAuthLevelRes(int level) {
        return getHostLevelIcon(level);
    }

    public static int getStarLevelIcon(int level) {
        return icon(level, R.drawable.bonus_star_level);
    }

    /* 财富等级 */
    public static int getRichLevelIcon(int level) {
        return icon(level, R.drawable.bonus_rich_level);
    }

    public static int getRichLevelRes(int level) {
        return getRichLevelIcon(level);
    }

    public static int getRichLevelIconRes(int level) {
        return getRichLevelIcon(level);
    }

    public static int getRichIcon(int level) {
        return getRichLevelIcon(level);
    }

    /* 贵族 */
    public static int getVipIcon(int vip) {
        return icon(vip, R.drawable.bonus_vip);
    }

    public static int getVipRes(int vip) {
        return getVipIcon(vip);
    }

    public static int getVipIconRes(int vip) {
        return getVipIcon(vip);
    }

    public static int getVipLevelIcon(int vip) {
        return getVipIcon(vip);
    }

    public static int getVipLevelRes(int vip) {
        return getVipIcon(vip);
    }

    /* 爵位印章：每枚印章一张图 imi_seal_<id>（与 assets 里聊天用的图相同），没有的用 bonus_seal */
    public static int getSealIcon(int seal) {
        // Java evaluates named() before icon() checks the level, so the name lookup for
        // "imi_seal_0" still runs even though seal 0 discards its result.
        return icon(seal, named("imi_seal_" + seal, R.drawable.bonus_seal));
    }

    public static int getSealRes(int seal) {
        return getSealIcon(seal);
    }

    /* 房间身份勋章 */
    public static int getBadgeRes(int role) {
        return R.drawable.bonus_badge; // the chat draws it for a host's line whatever the viewer's role, 0 too
    }

    /* 排名：前三名各有底图，其余共用一种（position 从 0 开始） */
    public static int getRankBackground(int position) {
        // Negative positions also fall to the default.
        switch (position) {
            case 0:
                return R.drawable.bonus_rank_1;
            case 1:
                return R.drawable.bonus_rank_2;
            case 2:
                return R.drawable.bonus_rank_3;
            default:
                return R.drawable.bonus_rank_other;
        }
    }

    public static int getRankBackgroundRes(int position) {
        return getRankBackground(position);
    }

    /* rankIndex 从 0 开始（榜单里的下标） */
    public static int getRankIndexIcon(int rankIndex) {
        return getRankBackground(rankIndex);
    }

    /* 礼物：每个礼物一张图 bonus_gift_<id>，没有的用 bonus_gift */
    public static int imageForGift(int giftId) {
        return named("bonus_gift_" + giftId, R.drawable.bonus_gift);
    }

    public static String getLoveLevelAsset(int loveLevel) {
        // Pads to two digits: 5 gives ".../love_level_05.png", and 12 gives
        // ".../love_level_12.png".
        return "quavevo/img/love/love_level_" + (loveLevel >= 10 ? "" + loveLevel : "0" + loveLevel) + ".png";
    }

    /* 名称 */
    public static String getRichLevelName(int level) {
        return "富豪" + level + "级";
    }

    public static String formatRichLevel(int level) {
        return getRichLevelName(level);
    }

    /* 调用处都拿财富等级比（领取礼包的门槛） */
    public static String getLevelName(int level) {
        return getRichLevelName(level);
    }

    public static String levelName(int level) {
        return getLevelName(level);
    }

    public static String getVipTag(int vip) {
        return "贵族" + vip;
    }

    public static String getRichTag(int level) {
        return "富豪" + level;
    }

    /* 预添加的码：财富等级勋章按等级取（下标即等级，同 BadgeListActivity.richBadgeIds），超出范围没有 */
    private static final int[] RICH_BADGE_CODES = {12194, 12195, 12196, 12197, 12198, 12334};

    /**
     * The index is the level: level 0 gives the first entry and level 5 the last, while level 6 or
     * -1 gives 0.
     */
    public static int getBonusCode(int level) {
        return level >= 0 && level < RICH_BADGE_CODES.length ? RICH_BADGE_CODES[level] : 0;
    }

    /* 类型等级 1~3 对应 12217~12219（同 IdListParser 的过滤类型），其余没有 */
    public static int getRankCode(int rank) {
        // rank 1 gives 12217 and rank 3 gives 12219, while 0 or 4 gives 0.
        return rank >= 1 && rank <= 3 ? 12216 + rank : 0;
    }

    /* 贵族等级对应的勋章 id（勋章图片按 id 命名），没有贵族时为 0 */
    public static int getBadgeId(int vip) {
        // Positive VIP levels pass through unchanged, and zero and negatives become 0.
        return vip > 0 ? vip : 0;
    }

    /*
     * 观众列表排序值：服务器给的排序键是数字时直接用；否则按 开播中 > 认证 > 贵族 > 财富 > 等级 叠加权重，
     * 值越大越靠前。userId 只在键为空时用于区分（不参与权重）。
     */
    public static int calculateSort(String sort, int userId, int level, int rich, int vip, int living, int auth) {
        // A numeric key wins outright after trimming, so " 42 " gives 42. Null, empty or
        // non-numeric keys fall to the computed weight.
        if (sort != null) {
            try {
                return Integer.parseInt(sort.trim());
            } catch (NumberFormatException ignored) {
                // fall through to the computed weight
            }
        }
        // Each tier is scaled into its own decimal band, and negatives count as 0. Example: living
        // 1, auth 1, vip 2, rich 30 and level 5 give 100000000 + 10000000 + 200000 + 30000 + 5 =
        // 110230005. The bands stay apart only while level < 1000, rich < 100, vip < 100 and auth
        // < 10; larger values carry into the next tier.
        return (living > 0 ? 1 : 0) * 100000000
                + Math.max(auth, 0) * 10000000
                + Math.max(vip, 0) * 100000
                + Math.max(rich, 0) * 1000
                + Math.max(level, 0);
    }
}
