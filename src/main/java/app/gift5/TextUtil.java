/*
 * Shortens a nickname to a display width, counting a character as 1 if its default-charset
 * encoding is one byte and 2 otherwise, and appends "..." when it cuts.
 */
package app.gift5;

/** 昵称截取工具 */
public class TextUtil {
    /**
     * 按显示宽度截取（多字节字符计 2），超出时追加省略号
     */
    public static String truncateText(String nickName, int maxLength) {
        // Names shorter than half the limit cannot exceed it even if every character counts 2; for
        // example, a limit of 10 and 4 characters.
        if (nickName.length() < maxLength / 2){
           return nickName;
        }
        int realLth = 0;
        StringBuffer displayNickName = new StringBuffer();
        String[] splitedNickName = nickName.split("");
        for (int i = 0; i < splitedNickName.length; i++) {
            if (splitedNickName[i].isEmpty()) {
                continue;
            }
            realLth += (splitedNickName[i].getBytes().length > 1 ? 2 : 1);
            displayNickName.append(splitedNickName[i]);
            // For example, "abcdef" with limit 4 keeps "abcd" and returns "abcd...". The character
            // that reaches the limit is kept, so a wide one can leave the width one over.
            if (realLth >= maxLength){
                break;
            }
        }
        if (displayNickName.toString().length() < nickName.length()){
            displayNickName.append("...");
        }else {
            return nickName;
        }
        return displayNickName.toString();
    }
}
