/*
 * Turns chat text with backtick emoji codes and @ VIP codes into HTML image markup
 * (replaceEmojiCodes) or into Android image spans sized 16dp (toSpannableText), and fetches gift
 * PNGs into CommonData.pngDir. Standard emojis live in parallel arrays indexed alike. emojiChars,
 * secondChars and thirdChars hold the characters after the backtick, while the single, double and
 * triple index lists say how many of those characters each code needs. The same index picks the
 * file name and drawable. Downloads run on a shared five-thread pool, but each caller blocks on
 * its Future; files are written under a temporary name and then renamed.
 */
package app.gift4;

import app.base.CommonData;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.welvidor.natives.ivp.sdk.R;

import gift.GiftTypeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.request.UrlHelper;

import app.util.ScreenUtils;

import app.gift5.JavaScriptHelper;

public class ChatEmotion {
    public static final String TAG_CHAT_EMOTION = "ChatEmotion";

    /**
     * Position n here lines up with emojiChars, secondChars, thirdChars, emojiFileNames and entry
     * n of imi_emoji_images, so all of them must keep the same order and length.
     */
    public static final String[] emojiCodes = {"`狂笑", "`大笑", "`惊讶", "`害羞",
            "`窃笑", "`发怒", "`大哭", "`色色", "`坏笑", "`发火", "`汗", "`贼笑",
            "`欢迎", "`再见", "`白眼", "`挖鼻", "`赞", "`胜利", "`欧耶", "`抱拳",
            "`囧", "`淡定", "`挑眉", "`抽", "`神马", "`开心", "`给力", "`飞吻", "`眨眼",
            "`V5", "`来吧", "`困惑", "`地雷", "`菜刀", "`卖萌", "`审视", "`无语",
            "`无奈", "`亲亲", "`勾勾", "`后后", "`吐血", "`啊哦", "`媚眼", "`愁人", "`肿么了"};

    public static ArrayList<String> emoticonList = new ArrayList<>();

    /**
     * First character after the backtick for each index; repeats such as '大' at 1 and 6, '发' at 5
     * and 9 and '无' at 36 and 37 are told apart only by secondChars.
     */
    public static char[] emojiChars = {'狂', '大', '惊', '害', '窃', '发', '大', '色', '坏', '发', '汗', '贼', '欢', '再', '白', '挖',
            '赞', '胜', '欧', '抱', '囧', '淡', '挑', '抽', '神', '开', '给', '飞', '眨', 'V', '来', '困', '地', '菜', '卖', '审', '无', '无', '亲', '勾', '后', '吐', '啊', '媚', '愁', '肿'};

    /**
     * Codes made of a single character after the backtick (汗, 赞, 囧, 抽); their secondChars and
     * thirdChars entries are spaces.
     */
    public static int[] singleCharIndexes = {10, 16, 20, 23};

    /**
     * Codes of two characters after the backtick; every index not in the single or triple lists.
     */
    public static int[] doubleCharIndexes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 15, 17, 18, 19, 21, 22, 24, 25, 26, 27, 28,
            29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44};

    /**
     * Index 45 (肿么了) is the only code that also checks thirdChars.
     */
    public static int[] tripleCharIndexes = {45};

    public static char[] secondChars = {'笑', '笑', '讶', '羞', '笑', '怒', '哭', '色', '笑', '火', ' ', '笑', '迎', '见', '眼', '鼻', ' ', '利', '耶', '拳', ' ', '定', '眉', ' ', '马', '心', '力', '吻', '眼', '5', '吧', '惑', '雷', '刀', '萌', '视', '语', '奈', '亲', '勾', '后', '血', '哦', '眼', '人', '么'};

    public static char[] thirdChars = {' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
            ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ',
            ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', ' ', '了'};

    /**
     * Image names by the same index; both converters prepend "a_" before use.
     */
    public final static String[] emojiFileNames = {"emo_000_nosebleed.png", "emo_001_panic.png", "emo_002_agony.png", "emo_003_drooling.png",
            "emo_004_depressed.png", "emo_005_chuckle.png", "emo_006_sweating.png", "emo_007_flashing.png",
            "emo_008_yawn.png", "emo_009_giggle.png", "emo_010_cry.png", "emo_011_smile.png", "emo_012_kiss2.png",
            "emo_013_angry.png", "emo_014_mischief.png", "emo_015_surprised.png", "emo_016_embarassed.png", "emo_017_bye.png",
            "emo_018_shy.png", "emo_019_apathy.png", "emo_020_frustrated.png", "emo_021_laugh.png", "emo_022_leer.png",
            "emo_023_pity.png", "emo_024_present.png", "emo_025_kiss.png", "emo_026_like.png", "emo_027_sun.png",
            "emo_028_victory.png", "emo_029_hamburger.png", "emo_030_moon.png", "emo_032_applause.png",
            "emo_033_applause.png", "emo_034_applause.png", "emo_035_applause.png", "emo_036_applause.png",
            "emo_037_applause.png", "emo_038_applause.png", "emo_039_applause.png", "emo_040_applause.png",
            "emo_041_applause.png", "emo_042_applause.png", "emo_043_applause.png", "emo_044_applause.png",
            "emo_045_applause.png", "emo_046_applause.png"};


    public static final String[] vipEmojiCodes = {"@我踩", "@加油", "@惊喜", "@发财", "@写报告", "@预防感冒",
            "@大哭", "@泡澡澡", "@美男子", "@沙发", "@爱爱", "@打飞", "@吐血", "@超人", "@有福", "@再见", "@闪光耀眼",
            "@掀桌子", "@草泥马", "@洗白白", "@汗", "@失落", "@不要啊", "@爱意满满", "@冷", "@嘲笑", "@贱叫",
            "@哭泣", "@安静", "@疑问", "@威武", "@流鼻血", "@卖骚", "@合照", "@龙椅", "@开火", "@枣上好", "@露腿",
            "@喷血", "@吻腿", "@吐", "@真好听", "@紧急抢救", "@鼓舞", "@吃货", "@挂盐水", "@怨气", "@画圈圈",
            "@送花", "@怒火", "@喜欢你", "@流氓", "@土豪", "@炸死你", "@吃瓜众", "@吃药", "@我好方", "@666",
            "@噗噗噗", "@单身狗", "@约吗", "@老司机", "@色迷迷", "@献爱", "@干杯", "@屎", "@完美", "@蓝瘦香菇"};

    /**
     * Url of the most recent download started by downloadEmojiIfValid or downloadEmoji,
     * overwritten by each one.
     */
    public static String getDownloadUrl() {
        return downloadUrl;
    }

    public static int getDownloadId() {
        return downloadId;
    }

    public static String downloadUrl;
    public static int downloadId;
    public final static int THREAD_COUNT = 5;

    /**
     * Static pool shared by every caller, so at most five downloads run at once.
     */
    public static ExecutorService downloadExecutor = Executors.newFixedThreadPool(THREAD_COUNT);

    /**
     * Scans once from left to right. At each backtick it tries, in order, a one-character code, a
     * two-character code and the three-character code, each only if enough characters follow. A
     * match appends the image markup and skips past the code. All other characters are copied as
     * they are. VIP codes are replaced afterwards on the whole result.
     */
    public static String replaceEmojiCodes(String sourceStr) {
        char[] chars = sourceStr.toCharArray();
        int charCount = chars.length;
        int emojiIndex = -1;

        char nextChar = ' ', nextNextChar;
        String targetStr = "";

        for (int i = 0; i < charCount; i++) {
            char ch = chars[i];
            if (ch == '`') {
                if (i < charCount - 1) {
                    nextChar = chars[i + 1];
                    emojiIndex = -1;
                    // Single-character codes win first, so "`汗" matches at once, and i moves past
                    // the one code character.
                    for (int j = 0; j < singleCharIndexes.length; j++) {
                        if (nextChar == emojiChars[singleCharIndexes[j]]) {
                            emojiIndex = singleCharIndexes[j];
                            targetStr += JavaScriptHelper.emotionImg("a_" + emojiFileNames[emojiIndex]);
                            i = i + 1;
                            break;
                        }
                    }

                    if (emojiIndex == -1) {
                        // The two-character check needs at least two characters after the
                        // backtick, since it reads chars[i + 2].
                        if (i < charCount - 2) {//查找双字符表情
                            nextChar = chars[i + 1];
                            emojiIndex = -1;
                            for (int j = 0; j < doubleCharIndexes.length; j++) {
                                // A first-character match alone is not enough: for "`大哭" index 1
                                // ('大', second '笑') fails and emojiIndex is reset, and the loop
                                // continues until index 6 ('大', second '哭') matches and i advances
                                // by 2.
                                if (nextChar == emojiChars[(doubleCharIndexes[j])]) {
                                    emojiIndex = doubleCharIndexes[j];
                                    nextNextChar = chars[i + 1 + 1];
                                    if (nextNextChar == secondChars[emojiIndex]) {
                                        targetStr += JavaScriptHelper.emotionImg("a_" + emojiFileNames[emojiIndex]);
                                        i = i + 2;
                                        break;
                                    }
                                    emojiIndex = -1;
                                }
                            }

                            // Reached only when no two-character code matched; "`肿么了" matches
                            // index 45 here because it is not in the double list, and i advances
                            // by 3.
                            if (emojiIndex == -1) {//查找三字符
                                if (i < charCount - 3) {
                                    emojiIndex = -1;
                                    for (int j = 0; j < tripleCharIndexes.length; j++) {
                                        if (nextChar == emojiChars[tripleCharIndexes[j]]) {
                                            emojiIndex = tripleCharIndexes[j];
                                            nextNextChar = chars[i + 1 + 1];
                                            if (nextNextChar == secondChars[emojiIndex]) {
                                                if (chars[i + 1 + 2] == thirdChars[emojiIndex]) {
                                                    targetStr += JavaScriptHelper.emotionImg("a_" + emojiFileNames[emojiIndex]);
                                                    i = i + 3;
                                                    break;
                                                }
                                            }
                                            emojiIndex = -1;
                                        }
                                    }
                                } else {
                                    targetStr += ch;
                                }

                            }
                        } else {
                            targetStr += ch;
                        }
                    }
                    // When no code matched, the backtick is kept as text and scanning resumes at
                    // the next character.
                    if (emojiIndex == -1) {
                        targetStr += ch;
                    }
                } else {
                    targetStr += ch;
                }
            } else {
                targetStr += ch;
            }
        }

        // String.replace changes every occurrence of each code. The codes are tried in array
        // order, so "@吐血" is consumed before "@吐" is checked.
        if(targetStr.contains("@")){
            for (int i = 0 ; i < vipEmojiCodes.length ; i++){
                if(targetStr.contains(vipEmojiCodes[i])){
                    targetStr = targetStr.replace(vipEmojiCodes[i], JavaScriptHelper.vipEmotionImg(getVipEmojiFileName(i)));
                }
            }
        }
        return targetStr;
    }

    /**
     * Uses the same backtick matching as replaceEmojiCodes, but appends spans from getEmojiSpan.
     * It also handles each @ as it meets it, instead of after the scan.
     */
    public static SpannableString toSpannableText(Context context, String text, int alignment) {
        char[] chars = text.toCharArray();
        int charCount = chars.length;
        char nextChar = ' ', nextNextChar;
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int emojiIndex = -1;
        for (int i = 0; i < charCount; i++) {
            char ch = chars[i];
            if (ch == '`') {
                if (i < charCount - 1) {
                    nextChar = chars[i + 1];
                    emojiIndex = -1;
                    for (int j = 0; j < singleCharIndexes.length; j++) {
                        if (nextChar == emojiChars[singleCharIndexes[j]]) {
                            emojiIndex = singleCharIndexes[j];
                            ssb.append(getEmojiSpan(context, emojiIndex, alignment));
                            i = i + 1;
                            break;
                        }
                    }

                    if (emojiIndex == -1) {
                        if (i < charCount - 2) {//查找双字符表情
                            nextChar = chars[i + 1];
                            emojiIndex = -1;
                            for (int j = 0; j < doubleCharIndexes.length; j++) {
                                if (nextChar == emojiChars[(doubleCharIndexes[j])]) {
                                    emojiIndex = doubleCharIndexes[j];
                                    nextNextChar = chars[i + 1 + 1];
                                    if (nextNextChar == secondChars[emojiIndex]) {
                                        ssb.append(getEmojiSpan(context, emojiIndex, alignment));
                                        i = i + 2;
                                        break;
                                    }
                                    emojiIndex = -1;
                                }
                            }

                            if (emojiIndex == -1) {//查找三字符
                                if (i < charCount - 3) {
                                    emojiIndex = -1;
                                    for (int j = 0; j < tripleCharIndexes.length; j++) {
                                        if (nextChar == emojiChars[tripleCharIndexes[j]]) {
                                            emojiIndex = tripleCharIndexes[j];
                                            nextNextChar = chars[i + 1 + 1];
                                            if (nextNextChar == secondChars[emojiIndex]) {
                                                if (chars[i + 1 + 2] == thirdChars[emojiIndex]) {
                                                    ssb.append(getEmojiSpan(context, emojiIndex, alignment));
                                                    i = i + 3;
                                                    break;
                                                }
                                            }
                                            emojiIndex = -1;
                                        }
                                    }
                                } else {
                                    ssb.append(ch);
                                }

                            }
                        } else {
                            ssb.append(ch);
                        }
                    }
                    if (emojiIndex == -1) {
                        ssb.append(ch);
                    }
                } else {
                    ssb.append(ch);
                }
            } else if(ch == '@'){
                // Looks at no more than five characters from the @, which covers the longest VIP
                // codes such as "@蓝瘦香菇", and clamps the window at the end of the text.
                int j = i + 5 < charCount ? i + 5: charCount;
                String str = text.substring(i, j);
                for (int l = 0; l < vipEmojiCodes.length; l++) {
                    // Takes the first code in array order that starts the window; for "@666abc"
                    // the window "@666a" matches "@666" at index 57, and i skips 3 more
                    // characters.
                    if (str.indexOf(vipEmojiCodes[l])  == 0) {
                        ssb.append(getVipEmojiSpan(context, l, alignment));
                        i = i + vipEmojiCodes[l].length() - 1;
                        break;
                    }else if(l == vipEmojiCodes.length - 1){
                        ssb.append(ch);
                    }
                }
            } else {
                ssb.append(ch);
            }
        }
        return SpannableString.valueOf(ssb);
    }

    /**
     * Index 0 gives "a_emo_vip_01.gif"; Locale.ROOT keeps the padded digits ASCII whatever the
     * device locale.
     */
    public static String getVipEmojiFileName(int index){
        StringBuilder sb = new StringBuilder();
        sb.append("a_");
        sb.append("emo_vip_");
        sb.append(String.format(Locale.ROOT,"%02d",index + 1));
        sb.append(".gif");
        return sb.toString();
    }

    /**
     * The span covers the code text itself, so the underlying string still holds "@..." while the
     * drawable is shown in its place.
     */
    public static SpannableString getVipEmojiSpan(Context context, int index, int alignment){
        int emoticonSize = ScreenUtils.dp2px(context, 16);
        TypedArray drawableArray = context.getResources().obtainTypedArray(R.array.imi_vip_expression_icon_array);
        Drawable emoDrawable = drawableArray.getDrawable(index);
        emoDrawable.setBounds(0, 0, emoticonSize, emoticonSize);
        ImageSpan span = new ImageSpan(emoDrawable, alignment);
        SpannableString ss = new SpannableString(vipEmojiCodes[index]);
        ss.setSpan(span, 0, vipEmojiCodes[index].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Defaults to bottom alignment for the spans.
     */
    public static SpannableString toSpannableText(Context context, String text) {
        return toSpannableText(context, text, ImageSpan.ALIGN_BOTTOM);
    }

    public static boolean isFileExists(String filePath) {
        File f = new File(filePath);
        return f.exists();
    }

    /**
     * Looks up drawable position in imi_emoji_images, sizes it to 16dp square and sets it over the
     * full emojiCodes text for that position.
     */
    public static SpannableString getEmojiSpan(Context context, int position, int alignment) {
        int emoticonSize = ScreenUtils.dp2px(context, 16);
        TypedArray drawableArray = context.getResources()
                .obtainTypedArray(R.array.imi_emoji_images);
        Drawable emoDrawable = drawableArray.getDrawable(position);
        emoDrawable.setBounds(0, 0, emoticonSize, emoticonSize);
        ImageSpan span = new ImageSpan(emoDrawable, ImageSpan.ALIGN_BASELINE);
        SpannableString ss = new SpannableString(emojiCodes[position]);
        ss.setSpan(span, 0, emojiCodes[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Returns the asset URL for the first VIP code, in array order, found anywhere in the text, or
     * an empty string when none is found.
     */
    public static String getVipEmojiAssetPath(String text) {
        if (text.contains("@")) {
            for (int i = 0; i < vipEmojiCodes.length; i++) {
                if (text.contains(vipEmojiCodes[i])) {
                    return "file:///android_asset/quavevo/img/emo/" + getVipEmojiFileName(i);
                }
            }
        }
        return "";
    }

    /**
     * Returns the local file name "<id>.png" when the file already exists or a download succeeds;
     * returns null when pngDir is unset, the gift is not valid, the download fails or waiting is
     * interrupted.
     */
    public static String downloadEmojiIfValid(int giftId) {
        if (CommonData.pngDir == null || CommonData.pngDir.equals("")) {
            return null;
        }
        String localPath;
        String localPngName;
        if (giftId == 2362) {
            giftId = 1957;
        }

        localPngName = giftId + ".png";
        // pngDir is joined to the name with no separator added, so it must already end with one.
        localPath = CommonData.pngDir + localPngName;

        String url = UrlHelper.getGiftPngUrl(giftId);
        if (GiftTypeUtil.isValidGift(giftId)) {
            // A file already on disk is reused without any network request.
            if (!isFileExists(localPath)) {
                downloadUrl = url;
                downloadId = giftId;
                //下载图片
                // The task is handed its own url and id, so another caller setting the statics
                // cannot change what it fetches.
                EmojiDownloadTask emojiDownloadTask = new EmojiDownloadTask(url, giftId);
                Future<String> downloadFuture = downloadExecutor.submit(emojiDownloadTask);
                try {
                    // The caller's thread blocks here until the task finishes; the task reports
                    // success as the string "1".
                    return downloadFuture.get().toString().equals("1") ? giftId + ".png" : null;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            } else {
                localPngName = giftId + ".png";
                return localPngName;
            }
        }

        return null;
    }

    /**
     * Works like downloadEmojiIfValid, but does not check pngDir or gift validity, so it always
     * tries a download when the file is missing.
     */
    public static String downloadEmoji(int imgSrcId) {
        int giftId = imgSrcId;
        String localPath;
        String localPngName;
        String url = UrlHelper.getGiftPngUrl(giftId);

        localPngName = giftId + ".png";
        localPath = CommonData.pngDir + localPngName;

        if (!isFileExists(localPath)) {
            downloadUrl = url;
            downloadId = giftId;
            //下载图片
            EmojiDownloadTask emojiDownloadTask = new EmojiDownloadTask(url, giftId);
            Future<String> downloadFuture = downloadExecutor.submit(emojiDownloadTask);
            try {
                return downloadFuture.get().toString().equals("1") ? giftId + ".png" : null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        } else {
            localPngName = giftId + ".png";
            return localPngName;
        }
        return null;
    }

    /**
     * Carries its own url and id so that concurrent downloads do not depend on the shared static
     * fields.
     */
    public static class EmojiDownloadTask implements Callable {

        private final String taskUrl;
        private final int taskId;

        public EmojiDownloadTask(String taskUrl, int taskId) {
            this.taskUrl = taskUrl;
            this.taskId = taskId;
        }

        @Override
        public Object call() {
            try {
                URL url = new URL(taskUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                // Sends the platform's http.agent system property as User-Agent.
                conn.setRequestProperty("User-Agent", System.getProperty("http.agent"));
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // With id 12 the bytes go first to "12_temptemp.png" and only then are renamed to
                // "12.png".
                String tmpName = taskId + "_temp";
                tmpName += "temp.png";

                String localFileName = taskId + ".png";
                String tmpPath = CommonData.pngDir + tmpName;
                String localFilePath = CommonData.pngDir + localFileName;

                File localFile = new File(tmpPath);
                localFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(localFile);
                byte buf[] = new byte[1024];
                int hasread = 0;
                // Copies the response in 1024-byte chunks until read returns -1 at end of stream.
                while ((hasread = is.read(buf)) != -1) {
                    fos.write(buf, 0, hasread);
                    fos.flush();
                }
                fos.close();

                File tempFile = new File(tmpPath);
                //重命名文件
                boolean result = tempFile.renameTo(new File(localFilePath));
                return result ? "1" : "0";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "0";
        }
    }

}
