/*
 * Loads a word list from assets once, caches it in a static list, and uses it for plain substring
 * replacement and counting. Both public methods go through getWords. The first call pays for
 * reading the file, and later calls reuse the same list whatever context they pass.
 */
package app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 敏感词过滤，词库为 assets/sensitive_words.txt（每行一个词），没有词库时不过滤
 */
public class SensitiveWordFilter {

    public static final String WORDS_FILE = "sensitive_words.txt";

    private static List<String> words;

    private static synchronized List<String> getWords(Context context) {
        // The list is assigned before loading. If the file is missing or reading fails midway, the
        // empty or partial list stays cached for the life of the process and is never retried.
        if (words == null) {
            words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open(WORDS_FILE), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are trimmed and blank ones skipped. An empty word would match at every
                    // position in replace and indexOf.
                    if (!line.trim().isEmpty()) {
                        words.add(line.trim());
                    }
                }
            } catch (IOException e) {
                Logger2.info("no sensitive words: " + e.getMessage());
            }
        }
        return words;
    }

    /**
     * 把文字中的敏感词替换为 replacement
     */
    public static String filter(Context context, String text, String replacement) {
        if (text == null) {
            return null;
        }
        for (String word : getWords(context)) {
            // Words are applied in file order to the already-replaced text, and each whole match
            // becomes one copy of replacement whatever its length. With words "ab" then "b" and
            // replacement "*", "abcb" becomes "*c*".
            text = text.replace(word, replacement);
        }
        return text;
    }

    /**
     * 文字中出现的敏感词个数
     */
    public static int countSensitiveWords(Context context, String text) {
        int count = 0;
        if (text == null) {
            return 0;
        }
        for (String word : getWords(context)) {
            int index = text.indexOf(word);
            while (index >= 0) {
                count++;
                // The search resumes after each match, so occurrences of one word never overlap
                // ("aaa" holds "aa" once). Counts for different words are summed, so "abc" with
                // words "ab" and "b" counts 2.
                index = text.indexOf(word, index + word.length());
            }
        }
        return count;
    }
}
