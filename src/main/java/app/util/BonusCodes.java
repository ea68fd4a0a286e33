package app.util;

import com.welvidor.natives.ivp.sdk.R;

/**
 * 等级、贵族（VIP）、勋章、排名等与图标资源、名称的对应。等级不大于 0 时没有图标（返回 0）。
 */
public class BonusCodes {

    private static int icon(int level, int res) {
        return level > 0 ? res : 0;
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

    /* 爵位印章 */
    public static int getSealIcon(int seal) {
        return icon(seal, R.drawable.bonus_seal);
    }

    public static int getSealRes(int seal) {
        return getSealIcon(seal);
    }

    /* 房间身份勋章 */
    public static int getBadgeRes(int role) {
        return icon(role, R.drawable.bonus_badge);
    }

    /* 排名：前三名各有底图，其余共用一种（position 从 0 开始） */
    public static int getRankBackground(int position) {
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

    /* rankIndex 从 1 开始 */
    public static int getRankIndexIcon(int rankIndex) {
        return getRankBackground(rankIndex - 1);
    }

    public static int imageForGift(int giftId) {
        return R.drawable.bonus_gift;
    }

    public static String getLoveLevelAsset(int loveLevel) {
        return "quavevo/img/love/love_level_" + loveLevel + ".png";
    }

    /* 名称 */
    public static String getRichLevelName(int level) {
        return "富豪" + level + "级";
    }

    public static String formatRichLevel(int level) {
        return getRichLevelName(level);
    }

    public static String getLevelName(int level) {
        return "主播" + level + "级";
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

    public static int getBonusCode(int level) {
        return level >= 0 && level < RICH_BADGE_CODES.length ? RICH_BADGE_CODES[level] : 0;
    }

    /* 类型等级 1~3 对应 12217~12219（同 IdListParser 的过滤类型），其余没有 */
    public static int getRankCode(int rank) {
        return rank >= 1 && rank <= 3 ? 12216 + rank : 0;
    }
}
