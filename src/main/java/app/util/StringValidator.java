/*
 * Checks strings against fixed regular expressions: CJK ideographs only, exactly eleven digits, or
 * an email shape.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringValidator {
    /**
     * 判断是否是中文
     */
    public static boolean isChinese(String str){
        if (str==null){
            return false;
        }
        String regex = "[\\u4E00-\\u9FBF]+";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(str).matches();
    }
    
    /**
     * 判断是否是手机号
     */
    public static boolean isPhone(String phone){
        // A null phone throws NullPointerException. The anchors make find() match the whole
        // string, so 12345678901 passes and twelve digits fail.
        Pattern pattern = Pattern.compile("^[0-9]{11}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.find();
    }
    
    /**
     * 判断是否邮箱
     */
    public static boolean isEmail(String email){
        Pattern pattern = Pattern.compile("^\\w++(?:[-|.]\\w++)*+[-|.]?@(\\w+(-\\w+)?\\.)+[a-zA-Z]{2,}$");
        Matcher matcher = pattern.matcher(email);
        return matcher.find();
    }
    
}
