/*
 * Turns a delimited string, or a list of strings, of integer codes into an ArrayList<Integer>.
 * Tokens pass through filterIds, which drops unparsable and excluded codes, keeps one code from
 * 12142–12151 and moves 12194–12198 to the front. buildIdList then puts any nonzero
 * BonusCodes.getRankCode result first, appends 12217, 12218 or 12219 for a filter rank of 1, 2 or
 * 3, and appends any nonzero BonusCodes.getBonusCode result last. The three parseIdList variants
 * differ only in which of filterRank and typeRank they leave at the defaults -1 and 0.
 */
package app.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IdListParser {
    /**
     * 解析字符串为ID列表
     *
     * @param srcString       字符串
     * @param splitCharacter  拆分字符
     * @param preAddBonusCode 拆分后添加的码
     */

    public static ArrayList<Integer> parseIdList(String srcString, String splitCharacter, int preAddBonusCode) {
        // With filterRank -1, any 12217–12219 in the input survive and none is appended.
        return buildIdList(srcString, splitCharacter, -1, 0, preAddBonusCode);
    }

    /**
     *
     * @param srcString 字符串
     * @param splitCharacter 拆分字符
     * @param rankCode 等级
     * @param preAddBonusCode 拆分后添加的码
     */
    public static ArrayList<Integer> parseIdListWithType(String srcString, String splitCharacter, int rankCode,
                                                         int preAddBonusCode) {
        // rankCode becomes typeRank, which only feeds BonusCodes.getRankCode; filtering stays at
        // -1.
        return buildIdList(srcString, splitCharacter, -1, rankCode, preAddBonusCode);
    }

    /**
     *
     * @param srcString          字符串
     * @param splitCharacter     拆分字符
     * @param filterBonusCodeInt 过滤类型
     * @param preAddBonusCode    拆分后添加的码
     */
    public static ArrayList<Integer> parseIdListWithRank(String srcString, String splitCharacter, int filterBonusCodeInt,
                                                         int preAddBonusCode) {
        // filterBonusCodeInt becomes filterRank: any value of 0 or more strips 12217–12219 from
        // the input, and 1 to 3 appends one of them back.
        return buildIdList(srcString, splitCharacter, filterBonusCodeInt, 0, preAddBonusCode);
    }

    //解析并过滤ID列表
    public static List<Integer> filterIds(List<String> bonusCodeStringList, int typeFilterBonusCodeInt) {
        ArrayList<Integer> list = new ArrayList<>();
        // Largest code from 12142–12151 kept so far; 0 means none yet.
        Integer prevIntegerCode = 0;
        for (String bonusCodeString : bonusCodeStringList) {
            Integer bonusCodeInteger;
            try {
                // Tokens that Integer.valueOf rejects, such as empty strings or ones with spaces,
                // are skipped.
                bonusCodeInteger = Integer.valueOf(bonusCodeString);
            } catch (Exception e) {
                continue;
            }
            // 排除130
            if (bonusCodeInteger == 130) {
                continue;
            }
            // 12142~12151 区间只保留最大的一个
            if (bonusCodeInteger >= 12142 && bonusCodeInteger <= 12151) {
                // Example: tokens 12145, 12143, 12150 keep 12145, skip 12143 as not larger, then
                // replace 12145 with 12150.
                if (bonusCodeInteger <= prevIntegerCode) {
                    continue;
                } else if (prevIntegerCode > 0) {
                    // prevIntegerCode is an Integer, so this calls remove(Object) and deletes that
                    // value, not the element at that index.
                    list.remove(prevIntegerCode);
                }
                prevIntegerCode = bonusCodeInteger;
            }
            // 排除11001、11002、11004；过滤类型>=0时再排除12217~12219
            if (bonusCodeInteger == 11001 || bonusCodeInteger == 11002 ||
                    bonusCodeInteger == 11004 ||
                    (typeFilterBonusCodeInt >= 0 &&
                            (bonusCodeInteger == 12217 || bonusCodeInteger == 12218 || bonusCodeInteger == 12219))) {
                // 不添加
            } else {
                // Each of these goes in at index 0, so tokens 12194 then 12196 end up as [12196,
                // 12194, ...].
                if (bonusCodeInteger >= 12194 && bonusCodeInteger <= 12198) {
                    // 12194~12198 放最前面
                    list.add(0, bonusCodeInteger);
                } else {
                    list.add(bonusCodeInteger);
                }
            }
        }
        return list;
    }

    /**
     * 构建IDList
     *
     * @param srcStringList 字符串
     * @param splitChar     拆分字符
     * @param filterRank    过滤类型，1~3 时追加对应的码
     * @param typeRank      类型等级
     * @param userRank      用户等级
     */
    public static ArrayList<Integer> buildIdList(String srcStringList, String splitChar,
                                                 int filterRank, int typeRank, int userRank) {
        ArrayList<Integer> list = new ArrayList<>();
        // A null or empty source skips parsing, but the rank, type and bonus codes below are still
        // added.
        if (!TextUtils.isEmpty(srcStringList)) {
            // String.split takes a regular expression, so separators such as "|" or "." must be
            // escaped by the caller; trailing empty tokens are dropped.
            List<String> bonusCodeStringList = Arrays.asList(srcStringList.split(splitChar));
            List<Integer> filter = filterIds(bonusCodeStringList, filterRank);
            list.addAll(filter);
        }
        int rankCode = BonusCodes.getRankCode(typeRank);
        if (rankCode != 0) {
            // The rank code goes ahead of everything, including the 12194–12198 codes that
            // filterIds put first.
            list.add(0, rankCode);
        }
        // Example: filterRank 2 removes any 12217–12219 from the input and appends a single 12218;
        // a value above 3 removes them and appends nothing.
        if (filterRank > 0) {
            int typeCode = 0;
            if (filterRank == 1) {
                typeCode = 12217;
            } else if (filterRank == 2) {
                typeCode = 12218;
            } else if (filterRank == 3) {
                typeCode = 12219;
            }
            if (typeCode > 0) {
                list.add(typeCode);
            }
        }

        //预添加的用户Code
        int bonusCode = BonusCodes.getBonusCode(userRank);
        if (bonusCode != 0) {
            list.add(bonusCode);
        }
        return list;
    }

    public static ArrayList<Integer> buildIdListFromList(List<String> idList, int preAddBonusCode) {
        // Filter -1 keeps 12217–12219 from the input; no rank or type code is added here, only the
        // bonus code.
        List<Integer> filtered = filterIds(idList, -1);
        ArrayList<Integer> list = new ArrayList<>(filtered);

        int bonusCode = BonusCodes.getBonusCode(preAddBonusCode);
        if (bonusCode != 0) {
            list.add(bonusCode);
        }
        return list;
    }
}
