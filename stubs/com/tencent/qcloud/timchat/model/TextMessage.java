// Stand-in for the TIMChat demo module (com.tencent.qcloud.timchat.model): a text message. The app marks its
// texts with a prefix: CHAT for typed text, GIFT for "serial|name|usn" of a sent gift, SYS for a local notice.
package com.tencent.qcloud.timchat.model;

import android.content.Context;
import android.text.Editable;

import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.List;

public class TextMessage extends Message {
    public static final String CHAT = "[chat]";
    public static final String GIFT = "[gift]";
    public static final String SYS = "[sys]";

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    public TextMessage(String s) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        message.addElement(elem);
    }

    public TextMessage(Editable s) {
        this(s.toString());
    }

    private String getText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) instanceof TIMTextElem) {
                sb.append(((TIMTextElem) message.getElement(i)).getText());
            }
        }
        return sb.toString();
    }

    private String giftPart(int i) {
        String text = getText();
        if (!text.startsWith(GIFT)) return "";
        String[] parts = text.substring(GIFT.length()).split("\\|");
        return i < parts.length ? parts[i] : "";
    }

    public String getGiftSn() {
        return giftPart(0);
    }

    public String getUsn() {
        return giftPart(2);
    }

    /** The text without its prefix; a gift reads as its name. */
    @Override
    public String getSummary() {
        String text = getText();
        if (text.startsWith(GIFT)) return giftPart(1);
        if (text.startsWith(CHAT)) return text.substring(CHAT.length());
        if (text.startsWith(SYS)) return text.substring(SYS.length());
        return text;
    }

    /** The text of a draft's elements, as the input field takes it back. */
    public static String getString(List<TIMElem> elems, Context context) {
        StringBuilder sb = new StringBuilder();
        for (TIMElem elem : elems) {
            if (elem instanceof TIMTextElem) {
                sb.append(((TIMTextElem) elem).getText());
            }
        }
        return sb.toString();
    }
}
