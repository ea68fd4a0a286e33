/*
 * Builds the HTML line shown for a public chat message from its JSON fields. getPubHtml assembles
 * a sender header (love span, guardian badge, level icon, user tag), an optional target header and
 * a message body, using getUserHtml for names and getMsgHtml for text runs. The act field picks
 * the header format. It also picks the body: plain escaped text, or text whose %U3 markers become
 * one emotion image, or none. For act 8 an empty string is returned, and a ShareHostMissionEvent
 * is posted on the default EventBus instead.
 */
@file:JvmName("MessageConverter")

package com.welvidor.natives.ivp.common.bean.message

import android.content.Context
import android.text.TextUtils
import app.gift4.ChatEmotion
import app.gift5.JavaScriptHelper
import app.roomutil.LevelIconUtils
import app.util.SensitiveWordFilter
import app.util.UnicodeUtils
import com.welvidor.natives.ivp.common.bean.event.ShareHostMissionEvent
import com.welvidor.natives.ivp.sdk.R
import org.json.JSONObject
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus

/**
 * Applies the sender's level and VIP styling to text; every caller here passes text that is
 * already HTML-escaped.
 */
fun getMsgHtml(fiLevel: Int, fiVip: Int, msg: String): String? {
    return JavaScriptHelper.msgLevelTag(fiLevel, fiVip, msg)
}

fun getPubHtml(context: Context, jso: JSONObject, hostId: Int, hostLevel: Int): String {
    val fn = jso.optString("fn")
    val fi = jso.optInt("fi")
    val loveLv = jso.optInt("loveLv")
    val loveName = jso.optString("loveName")
    val goldGuardianLv = jso.optInt("goldLv")
    val tn = jso.optString("tn")
    val ti = jso.optInt("ti")
    val fiLevel = jso.optInt("fiLevel")
    val tiLevel = jso.optInt("tiLevel")
    val fiVip = jso.optInt("fiVip")
    // The message is URL-decoded and then run through the sensitive-word filter before any HTML
    // escaping, so the filter works on plain text.
    val msg = URLDecoder.decode(jso.optString("msg"))
    var name = ""
    var pubHtml = ""
    val msgNoSensitiveWord = SensitiveWordFilter.filter(context, msg, "")
    val act = jso.optInt("act")
    val fiHide = jso.optInt("fiHide")
    val tiHide = jso.optInt("tiHide")
    // A hidden sender gets only the mystery user tag, with no love, guardian or level badges.
    if (fiHide == 0) {
        if (act < 2 && !TextUtils.isEmpty(loveName)) {
            name += JavaScriptHelper.loveLevelSpan(loveLv, loveName)
        }
        if (goldGuardianLv in 1..7) {
            name += JavaScriptHelper.goldGuardianBadgeImg(goldGuardianLv)
        }
        // The host level icon is used when the sender is the room host, and the rich-level icon
        // otherwise. With love span S and icon I, name becomes S + " " + I + " " + userTag; an
        // empty icon adds no spacing.
        var levelLabel: String
        if (fi == hostId) {
            levelLabel = LevelIconUtils.getHostLevelIcon(context, hostLevel)
        } else {
            levelLabel = LevelIconUtils.getRichLevelIcon(context, fiLevel, 0)
        }
        if (levelLabel.isNotEmpty()) {
            name += " "
        }
        name += levelLabel
        if (name.isNotEmpty()) {
            name += " "
        }
        name += getUserHtml(fi, fn)
    } else {
        name += getUserHtml(fi, fn, 1)
    }
    // The target header is built like the sender's but without love or guardian badges; only acts
    // 1 and 2 put it into the output.
    var tname = ""
    if (tiHide == 0) {
        var levelLabel: String
        if (ti == hostId) {
            levelLabel = LevelIconUtils.getHostLevelIcon(context, hostLevel)
        } else {
            levelLabel = LevelIconUtils.getRichLevelIcon(context, tiLevel, 0)
        }
        tname += levelLabel
        if (levelLabel.isNotEmpty()) {
            tname += " "
        }
        tname += getUserHtml(ti, tn)
    } else {
        tname += getUserHtml(ti, tn, 1)
    }
    when {
        act == 0 -> // 普通
            pubHtml += context.getString(R.string.imi_room_chat_say, name)
        act <= 2 -> // 悄悄话
            pubHtml += context.getString(R.string.imi_room_chat_say_to, name, tname)
        // Act 8 adds no header, and neither body branch below matches it, so the returned string
        // is empty and the share line travels only in the event.
        act == 8 -> {
            val shareHostMissionEvent = ShareHostMissionEvent()
            shareHostMissionEvent.type = 5
            shareHostMissionEvent.fn = context.getString(
                    R.string.live_mission_share, getUserHtml(fi, fn), JavaScriptHelper.msgTag("说："))
            EventBus.getDefault().post(shareHostMissionEvent)
        }
    }
    if (act < 2) {
        // Text is escaped before emoji codes are replaced, so the inserted image markup is not
        // escaped.
        val content = ChatEmotion.replaceEmojiCodes(TextUtils.htmlEncode(msgNoSensitiveWord))
        pubHtml += getMsgHtml(fiLevel, fiVip, content)
    } else if (act in 1..2) {
        // 格式：内容|表情id|备用文本，内容中的 %U3 换成表情
        val idxGiftId = msgNoSensitiveWord.lastIndexOf('|')
        // Only act 2 reaches this branch. For "hi%U3there|7|smile" the emotion id is 7, the body
        // is "hi%U3there" and the alternate text is "smile". The loop emits "hi", then the image
        // for index 7, then "there". Input with fewer than two '|' separators, or with a
        // non-numeric id, throws.
        val giftIdSubEnd = msgNoSensitiveWord.substring(0, idxGiftId)
        val idxGiftName = giftIdSubEnd.lastIndexOf('|')
        val tempEmojiId = giftIdSubEnd.substring(idxGiftName + 1).toInt()
        var temp = giftIdSubEnd.substring(0, idxGiftName)
        val giftNameSub = msgNoSensitiveWord.substring(idxGiftId + 1)
        var dixImg = temp.indexOf("%U3", 0, false)
        var msgInner: String
        while (dixImg >= 0) {
            if (dixImg > 0) {
                msgInner = TextUtils.htmlEncode(temp.subSequence(0, dixImg).toString())
                pubHtml += getMsgHtml(fiLevel, fiVip, msgInner)
            }
            // Every %U3 marker uses the same emotion id; an out-of-range id falls back to the
            // escaped alternate text.
            val emoji = ChatEmotion.emojiFileNames.getOrNull(tempEmojiId)
            if (emoji == null) {
                pubHtml += TextUtils.htmlEncode(giftNameSub)
            } else {
                pubHtml += JavaScriptHelper.emotionImg("a_$emoji")
            }
            // Drops the text already emitted and the three-character marker so the next search
            // starts after it.
            temp = temp.substring(dixImg + 3)
            dixImg = temp.indexOf("%U3", 0, false)
        }
        pubHtml += getMsgHtml(fiLevel, fiVip, TextUtils.htmlEncode(temp))
    }
    if (act < 2) {
        // Only acts 0 and 1 are wrapped as a chat line; act 2 output is returned unwrapped.
        pubHtml = JavaScriptHelper.doChatHtml(pubHtml)
    }
    return pubHtml
}

/**
 * A hide value of 1 prefixes the mystery badge and uses the mystery tag, and any other value gives
 * a person tag. Unicode escapes in the name are decoded before HTML escaping, so the decoded
 * characters are escaped too.
 */
fun getUserHtml(id: Int, name: String, hide: Int = 0): String? {
    return if (hide == 1) {
        JavaScriptHelper.badgeMysteryImg() + JavaScriptHelper.mysteryTag(TextUtils.htmlEncode(UnicodeUtils.decodeUnicodeEscapes(name)), id)
    } else {
        JavaScriptHelper.personTag(TextUtils.htmlEncode(UnicodeUtils.decodeUnicodeEscapes(name)), id)
    }
}
