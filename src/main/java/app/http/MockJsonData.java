/*
 * Supplies fixed JSON response bodies as Strings through static methods that take no arguments.
 * Four methods build objects and serialize them with Gson: three pass a payload through
 * ResponseInfo.get first, and annualFestivalRankRequest serializes a PushMessage directly. The
 * rest return string literals. Their envelopes differ: code is sometimes the number 200, sometimes
 * the string "200", and also 500 or 69, and a few bodies have no data wrapper at all. The only
 * shared state is the static requestCounter, which annualFestivalRankRequest reads and advances,
 * so that output changes from call to call while each literal comes back identical every time.
 */
package app.http;

import com.welvidor.natives.ivp.chatroom.entity.ResponseInfo;
import com.welvidor.natives.ivp.common.bean.certification.CertificationStateResponse;
import com.google.gson.Gson;
import push.PushMessage;

/**
 * Canned JSON payloads that stand in for server responses.
 */
public class MockJsonData {

    // Next id handed to a generated push message; grows on every call.
    public static int requestCounter = 100;

    /**
     * Builds a certification-state object with an empty message and auditStatus 1, wraps it with
     * ResponseInfo.get and serializes the wrapper. The text therefore follows whatever fields
     * those two classes declare rather than a fixed literal. The only difference from
     * rejectedCertificationJson is the status value, so the pair lets a caller reach both outcomes
     * of a branch on auditStatus.
     */
    public static String approvedCertificationJson() {
        // A new Gson with default settings is created on each call, so no configuration is shared
        // between methods. Under those defaults, null fields are omitted, output is compact rather
        // than pretty-printed, and HTML-sensitive characters such as '=' are written as unicode
        // escapes.
        Gson jsonMapper = new Gson();
        // Only message and auditStatus are set below. Any other field the response class declares
        // is serialized at its initial value, or dropped by Gson if that value is null.
        CertificationStateResponse response = new CertificationStateResponse();
        // The message is an empty string rather than null. Gson skips null fields by default, so
        // leaving it unset could remove the key from the output altogether.
        response.setMessage("");
        // The value 1 here against -1 in rejectedCertificationJson is the whole difference between
        // the two payloads.
        response.setAuditStatus(1);
        // Gson serializes the object returned by ResponseInfo.get, not the bare response. The
        // result carries whatever envelope fields that return type holds around the certification
        // state.
        return jsonMapper.toJson(ResponseInfo.get(response));
    }

    /**
     * Twin of approvedCertificationJson, built and serialized the same way, except that
     * auditStatus is -1.
     */
    public static String rejectedCertificationJson() {
        Gson jsonMapper = new Gson();
        CertificationStateResponse response = new CertificationStateResponse();
        // Kept identical to the approved variant so a comparison of the two outputs isolates
        // auditStatus.
        response.setMessage("");
        // -1 is the only value that differs from approvedCertificationJson, which sets 1.
        response.setAuditStatus(-1);
        // Wrapped and serialized in the same order as the approved variant: first
        // ResponseInfo.get, then Gson.
        return jsonMapper.toJson(ResponseInfo.get(response));
    }

    /**
     * Produces the same kind of envelope as the certification methods, but ResponseInfo.get
     * receives an empty string instead of a response object. Callers get a wrapper with no
     * structured payload.
     */
    public static String emptyResponseJson() {
        Gson jsonMapper = new Gson();
        // Passing "" rather than null hands ResponseInfo.get a non-null payload. Where and how
        // that string appears in the serialized envelope depends on that method.
        return jsonMapper.toJson(ResponseInfo.get(""));
    }

    /**
     * Builds a PushMessage of type "activity" with escaped title and content text and an activity
     * URL. It serializes the object itself, with no ResponseInfo wrapper, so the top level holds
     * the message fields rather than a code/data envelope. Each call consumes one id from
     * requestCounter: after the class loads, the first call produces id "100", the second "101",
     * and so on.
     */
    public static String annualFestivalRankRequest() {
        // A default Gson, as in the other object-building methods. Its HTML-safe escaping matters
        // for the URL set further down.
        Gson jsonMapper = new Gson();
        // A fresh PushMessage per call. Fields not set here keep their initial values and, if
        // null, are left out of the output.
        PushMessage request = new PushMessage();
        // Post-increment hands out the current counter value and then advances it. With the
        // counter at 100, the id becomes "100" and 101 is left for the next call. String.valueOf
        // turns the int into decimal text, so the id is a JSON string rather than a number.
        request.setId(String.valueOf(requestCounter++));
        // The content is written with Java unicode escapes. The compiler turns them into the
        // actual characters, and Gson writes non-ASCII characters unescaped by default, so the
        // JSON contains them directly.
        request.setContent("\u5e74\u5ea6\u76db\u5178\u706b\u70ed\u8fdb\u884c\u4e2d\uff0c\u4e3b\u64ad\u90fd\u8c41\u51fa\u53bb");
        // The title is escaped the same way as the content. Both are fixed, so only the id changes
        // between calls.
        request.setTitle("\u5e74\u5ea6\u76db\u5178");
        // The type is the plain string "activity". Code that dispatches on type receives this
        // value unchanged.
        request.setType("activity");
        request.setUrl("http://activity-host.example/activity/annualFestivalRank2017?flag=1");
        // Serializes the PushMessage directly. The result holds id, title, content, type, url and
        // any other non-null fields that class declares, all at top level.
        return jsonMapper.toJson(request);
    }

    /**
     * Returns a fixed body. data.datas holds seven integers, each of 1 through 7 exactly once but
     * starting with 5, so code that expects them sorted sees a different order. day is 6 and
     * saveStars is 4. prizeDesc holds five escaped text entries. The second, fourth and fifth
     * contain a line break inside the string followed by three spaces of indentation, and that
     * break is carried into the parsed text.
     */
    public static String luckyWheelJson() {
        // code is the string "200" here, while several other payloads use the number 200. A model
        // field for it has to accept the form each payload uses. No message key is present.
        return "{\n" +
                "    \"code\": \"200\",\n" +
                "    \"data\": {\n" +
                "        \"datas\": [\n" +
                "            5,\n" +
                "            1,\n" +
                "            2,\n" +
                "            3,\n" +
                "            4,\n" +
                "            6,\n" +
                "            7\n" +
                "        ],\n" +
                "        \"day\": 6,\n" +
                "        \"prizeDesc\": [\n" +
                "            \"1.\u5355\u65e5\u8fbe\u62105\u661f\u4efb\u52a1\u53ef\u83b7\u5f97\uff1a3\u4e2a\u5e78\u8fd0\u7ea2\u5305\",\n" +
                "            \"2.\u4e00\u5468\u5185\uff0c\u6bcf\u65e5\u81f3\u5c11\u8fbe\u62101\u661f\u4efb\u52a1\u53ef\u83b7\u5f97\uff1a\n" +
                "   \u5e78\u8fd0\u7ea2\u5305x1\uff0c\u9556\u65d7x10\uff0c\u5e7f\u64adx20\",\n" +
                "            \"3.\u4e00\u5468\u5185\u603b\u661f\u8fbe\u523018\u661f\u7684\u53ef\u83b7\u5f97\uff1a5\u4e2a\u5e78\u8fd0\u7ea2\u5305\u3002\",\n" +
                "            \"4.\u4e00\u5468\u5185\u603b\u661f\u8fbe\u523025\u661f\u7684\u53ef\u83b7\u5f97\uff1a10\u4e07\u91d1\u8c46\uff0c\n" +
                "   8\u4e2a\u5e78\u8fd0\u7ea2\u5305\u3002\",\n" +
                "            \"5.\u4e00\u5468\u5185\u603b\u661f\u8fbe\u523033\u661f\u7684\u53ef\u83b7\u5f97\uff1a20\u4e07\u91d1\u8c46\uff0c\n" +
                "   10\u4e2a\u5e78\u8fd0\u7ea2\u5305\uff0c1\u4e2a\u9633\u5149\u666e\u7167\u3002\"\n" +
                "        ],\n" +
                "        \"saveStars\": 4\n" +
                "    },\n" +
                "    \"responsestamp\": \"20190326112010528140\"\n" +
                "}";
    }

    /**
     * Returns a fixed body. data.datas is an array of five arrays holding 3, 2, 2, 2 and 2 task
     * objects (11 in all), each with task text, a "done/total" taskNum string and a 0/1
     * taskStatus. In the safe list, taskNum is a bare number instead, so the same key name needs
     * two types across the payload. currStar is 5 and weekStars is 21. The safeDesc text contains
     * a line break inside the string.
     */
    public static String starTaskListJson() {
        // code is the number 200 and message is an empty string. Both sit beside data, at the top
        // level.
        return "{\n" +
               "    \"code\": 200,\n" +
               "    \"data\": {\n" +
               "        \"currStar\": 5,\n" +
               "        \"datas\": [\n" +
               "            [\n" +
               "                {\n" +
               "                    \"task\": \"\u4e00\u661f \u65e5\u699c\u7b2c\u4e00\u540d\u9001\u793c\u8d85\u8fc710\u4e07\",\n" +
               "                    \"taskNum\": \"20/50\",\n" +
               "                    \"taskStatus\": 1\n" +
               "                },\n" +
               "                {\n" +
               "                    \"task\": \"\u623f\u95f4\u5185\u6709\u4e00\u540d\u7528\u6237\u9001\u793c\u4e2d\u5956\u767e\u500d\",\n" +
               "                    \"taskNum\": \"10/50\",\n" +
               "                    \"taskStatus\": 0\n" +
               "                },\n" +
               "                {\n" +
               "                    \"task\": \"\u81f3\u5c112\u4eba\u9001\u793c\",\n" +
               "                    \"taskNum\": \"10/60\",\n" +
               "                    \"taskStatus\": 1\n" +
               "                }\n" +
               "            ],\n" +
               "            [\n" +
               "                {\n" +
               "                    \"task\": \"\u4e8c\u661f \u65e5\u699c\u7b2c\u4e00\u540d\u7528\u6237\u9001\u793c\u8d85\u8fc750\u4e07\",\n" +
               "                    \"taskNum\": \"20/50\",\n" +
               "                    \"taskStatus\": 0\n" +
               "                },\n" +
               "                {\n" +
               "                    \"task\": \"\u81f3\u5c114\u4e2a\u7528\u6237\u9001\u793c\",\n" +
               "                    \"taskNum\": \"10/50\",\n" +
               "                    \"taskStatus\": 1\n" +
               "                }\n" +
               "            ],\n" +
               "            [\n" +
               "                {\n" +
               "                    \"task\": \"\u4e09\u661f \u65e5\u699c\u7b2c\u4e00\u540d\u7528\u6237\u9001\u793c\u8d85\u8fc750\u4e07\",\n" +
               "                    \"taskNum\": \"20/50\",\n" +
               "                    \"taskStatus\": 1\n" +
               "                },\n" +
               "                {\n" +
               "                    \"task\": \"\u81f3\u5c114\u4e2a\u7528\u6237\u9001\u793c\",\n" +
               "                    \"taskNum\": \"10/50\",\n" +
               "                    \"taskStatus\": 1\n" +
               "                }\n" +
               "            ],\n" +
               "            [\n" +
               "                {\n" +
               "                    \"task\": \"\u56db\u661f \u65e5\u699c\u7b2c\u4e00\u540d\u7528\u6237\u9001\u793c\u8d85\u8fc750\u4e07\",\n" +
               "                    \"taskNum\": \"20/50\",\n" +
               "                    \"taskStatus\": 1\n" +
               "                },\n" +
               "                {\n" +
               "                    \"task\": \"\u81f3\u5c114\u4e2a\u7528\u6237\u9001\u793c\",\n" +
               "                    \"taskNum\": \"10/50\",\n" +
               "                    \"taskStatus\": 1\n" +
               "                }\n" +
               "            ],\n" +
               "            [\n" +
               "                {\n" +
               "                    \"task\": \"\u4e94\u661f \u65e5\u699c\u7b2c\u4e00\u540d\u7528\u6237\u9001\u793c\u8d85\u8fc750\u4e07\",\n" +
               "                    \"taskNum\": \"20/50\",\n" +
               "                    \"taskStatus\": 1\n" +
               "                },\n" +
               "                {\n" +
               "                    \"task\": \"\u81f3\u5c114\u4e2a\u7528\u6237\u9001\u793c\",\n" +
               "                    \"taskNum\": \"10/50\",\n" +
               "                    \"taskStatus\": 1\n" +
               "                }\n" +
               "            ]\n" +
               "        ],\n" +
               "        \"safeDesc\": \"\u623f\u95f4\u65b0\u589e\u6216\u7eed\u8d39\u767d\u94f6\u5b88\u62a4\u6bcf2\u6b21\u53ef\u589e\u52a01\u661f\uff0c\u65b0\u589e\u9ec4\u91d1\u5b88\u62a4\u589e\u52a03\u661f\uff0c\n" +
               "\u6bcf\u5468\u5b88\u62a4\u6700\u591a\u589e\u52a03\u661f\u3002\",\n" +
               "        \"safe\": [\n" +
               "            {\n" +
               "                \"task\": \"\u65b0\u589e\u6216\u7eed\u8d39\u767d\u94f6\u5b88\u62a4\",\n" +
               "                \"taskNum\": 1\n" +
               "            },\n" +
               "            {\n" +
               "                \"task\": \"\u65b0\u589e\u9ec4\u91d1\u5b88\u62a4\",\n" +
               "                \"taskNum\": 0\n" +
               "            },\n" +
               "            {\n" +
               "                \"task\": \"\u65b0\u589e\u6216\u7eed\u8d39\u767d\u94f6\u5b88\u62a4\",\n" +
               "                \"taskNum\": 1\n" +
               "            },\n" +
               "            {\n" +
               "                \"task\": \"\u65b0\u589e\u9ec4\u91d1\u5b88\u62a4\",\n" +
               "                \"taskNum\": 0\n" +
               "            }\n" +
               "        ],\n" +
               "        \"weekStars\": 21\n" +
               "    },\n" +
               "    \"message\": \"\",\n" +
               "    \"responsestamp\": \"20190325141241503076\"\n" +
               "}";
    }

    /**
     * Same shape as displayStatusJson, but code is 500 while data is still filled in. A caller
     * that checks code sees a non-success value even though isDisplay and isOpen are present. The
     * isDisplay list here has no object keyed "6".
     */
    public static String displayStatusErrorJson() {
        // responsestamp comes before data here and code comes first. Key order is irrelevant to a
        // name-based parser, but it differs from the later payloads, which put code last.
        String json = "{\n" +
                "    \"code\": 500,\n" +
                "    \"responsestamp\": \"20170104174957323836\",\n" +
                "    \"data\": {\n" +
                "        \"isDisplay\": [\n" +
                "            {\n" +
                "                \"2\": \"1\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"1\": \"1\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"3\": \"1\"\n" +
                "            },\n" +
                "        ],\n" +
                "        \"isOpen\": \"1\"\n" +
                "    }\n" +
                "}";
        // isOpen is the string "1", not a number. A consumer comparing it to 1 must compare text
        // or convert it first.
        return json;
    }

    /**
     * Returns a success body whose data.isDisplay is a list of single-entry objects. The keys are
     * "2", "1", "3" and "6", in that unsorted order, each mapped to "1". Each object has a
     * different key, so a fixed model field cannot hold them: a map per element, or scanning the
     * list, is needed to ask whether a given key is present.
     */
    public static String displayStatusJson() {
        // code is the number 200 here, against 500 in displayStatusErrorJson. Everything else in
        // data is the same except the added "6" entry.
        String json = "{\n" +
                "    \"code\": 200,\n" +
                "    \"responsestamp\": \"20170104174957323836\",\n" +
                "    \"data\": {\n" +
                "        \"isDisplay\": [\n" +
                "            {\n" +
                "                \"2\": \"1\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"1\": \"1\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"3\": \"1\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"6\": \"1\"\n" +
                "            }\n" +
                "        ],\n" +
                "        \"isOpen\": \"1\"\n" +
                "    }\n" +
                "}";
        // Every value in isDisplay, and isOpen, is the string "1". Lookups that expect numbers
        // have to parse them.
        return json;
    }

    /**
     * Returns data.emceeList with twelve entries that share uid 105004, the same roomId, city
     * text, level 36, isLive 0, roomType 1 and a null startTime. Any list logic keyed on uid or
     * roomId, such as deduplication or diffing, sees twelve identical keys. Entries differ in
     * nickname, title, image, roomPeople and flags: isCashTask is 0 for the seventh, ninth and
     * eleventh entries and 1 elsewhere, and authentication is 1 only for the eleventh.
     */
    public static String emceeListJson() {
        // message and responsestamp lead and code comes last. A name-based parser is unaffected by
        // the order, but it differs from the bodies that start with code.
        String json = "{\n" +
                "    \"message\": \"\",\n" +
                "    \"responsestamp\": \"20161228172657452921\",\n" +
                "    \"data\": {\n" +
                "        \"emceeList\": [\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad1\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 2345,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"isCashTask\": 1,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad1\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"isCashTask\": 1,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad2\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 2345,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad2\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"isCashTask\": 1,\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad3\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 12,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad3\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f14fbwrfptj20zk0npgtu.jpg\",\n" +
                "                \"isCashTask\": 1,\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f14fbwrfptj20zk0npgtu.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad4\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 1234,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad4\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
                "                \"isCashTask\": 1,\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad5\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 232,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad5\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
                "                \"isCashTask\": 1,\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad6\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 2345,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad6\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
                "                \"isCashTask\": 0,\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad7\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 2345,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad7\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"isCashTask\": 1,\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad8\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 12,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad8\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"isCashTask\": 0,\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad9\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 1234,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad9\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
                "                \"isCashTask\": 1,\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad10\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 232,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad10\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 1,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww2.sinaimg.cn/large/7a8aed7bgw1exmhnx76z9j20go0dcabp.jpg\",\n" +
                "                \"isCashTask\": 0,\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/7a8aed7bgw1exmhnx76z9j20go0dcabp.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad11\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 22,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad11\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1etkpwkaxqej20gy0pfta8.jpg\",\n" +
                "                \"isCashTask\": 1,\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1etkpwkaxqej20gy0pfta8.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad12\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 1234,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad12\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"code\": 200\n" +
                "}";
        // startTime is JSON null in every entry, so a reflective parser leaves the matching field
        // at its default. roomPeople repeats values such as 2345, 12, 1234 and 232, so sorting on
        // it alone produces ties.
        return json;
    }

    /**
     * Same twelve emcees as emceeListJson but without any isCashTask key, plus a banner list of
     * four items. A parser like Gson leaves a missing key at its field default: 0 for an int, null
     * for a wrapper type. The first and last nicknames end in a long run of digits, making them
     * longer than the rest.
     */
    public static String emceeListWithBannerJson() {
        // The banner items use type to choose which sibling is filled. The three with type 1 carry
        // an advertisement object and a null emcee. The one with type 2 has a null advertisement
        // and an emcee object. A consumer must null-check whichever side its type does not use.
        String json = "{\n" +
                "    \"message\": \"\",\n" +
                "    \"responsestamp\": \"20161228172657452921\",\n" +
                "    \"data\": {\n" +
                "        \"emceeList\": [\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad111111111111111111\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 2345,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad1\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad2\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 2345,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad2\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad3\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 12,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad3\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f14fbwrfptj20zk0npgtu.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f14fbwrfptj20zk0npgtu.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad4\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 1234,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad4\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad5\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 232,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad5\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/610dc034gw1farbzjliclj20u00u076w.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad6\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 2345,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad6\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/610dc034jw1faoucp1idej20u011h0va.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad7\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 2345,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad7\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                "            {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad8\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 12,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad8\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww3.sinaimg.cn/large/7a8aed7bgw1ewy3cst6rzj20lx0v4wj5.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad9\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 1234,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad9\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww4.sinaimg.cn/large/7a8aed7bjw1f0f9fkzu78j20f00qo0xl.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad10\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 232,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad10\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 1,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww2.sinaimg.cn/large/7a8aed7bgw1exmhnx76z9j20go0dcabp.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww2.sinaimg.cn/large/7a8aed7bgw1exmhnx76z9j20go0dcabp.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad11\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 22,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad11\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            },\n" +
                " {\n" +
                "                \"authentication\": 0,\n" +
                "                \"city\": \"\u5317\u4eac\u5e02||\u95e8\u5934\u6c9f\u533a\",\n" +
                "                \"imgUrl\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1etkpwkaxqej20gy0pfta8.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 36,\n" +
                "                \"mediaUrl\": \"\",\n" +
                "                \"mobileLiveAvatar\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1etkpwkaxqej20gy0pfta8.jpg\",\n" +
                "                \"nickName\": \"\u7f8e\u5973\u4e3b\u64ad111111111112\",\n" +
                "                \"roomId\": \"105004-1-e29f045ab99d68472c31413b8a4efc27\",\n" +
                "                \"roomPeople\": 1234,\n" +
                "                \"roomType\": 1,\n" +
                "                \"startTime\": null,\n" +
                "                \"tag\": \"\",\n" +
                "                \"title\": \"\u7f8e\u5973\u4e3b\u64ad12\u5f00\u64ad\",\n" +
                "                \"uid\": 105004\n" +
                "            }\n" +
                "        ],\n" +
                "        \"banner\": [\n" +
                "            {\n" +
                "                \"advertisement\": {\n" +
                "                    \"icon\": \"\",\n" +
                "                    \"id\": 0,\n" +
                "                    \"imgUrl\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1ettzpowndgj216g0s4dkg.jpg\",\n" +
                "                    \"isShowInRoom\": 0,\n" +
                "                    \"name\": \"test1\",\n" +
                "                    \"tips\": \"test1\",\n" +
                "                    \"url\": \"http://console.showhost.example:8001/main/appManager/mobileBanner?moduleid=152\"\n" +
                "                },\n" +
                "                \"businessImgUrl\": \"\",\n" +
                "                \"emcee\": null,\n" +
                "                \"type\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"advertisement\": {\n" +
                "                    \"icon\": \"\",\n" +
                "                    \"id\": 0,\n" +
                "                    \"imgUrl\": \"http://ww1.sinaimg.cn/large/7a8aed7bjw1exe9ssy2gsj20qo0hndjr.jpg\",\n" +
                "                    \"isShowInRoom\": 0,\n" +
                "                    \"name\": \"test2\",\n" +
                "                    \"tips\": \"test2\",\n" +
                "                    \"url\": \"http://console.showhost.example:8001/main/appManager/mobileBanner?moduleid=152\"\n" +
                "                },\n" +
                "                \"businessImgUrl\": \"\",\n" +
                "                \"emcee\": null,\n" +
                "                \"type\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"advertisement\": {\n" +
                "                    \"icon\": \"\",\n" +
                "                    \"id\": 0,\n" +
                "                    \"imgUrl\": \"http://ww1.sinaimg.cn/large/7a8aed7bgw1ettzpowndgj216g0s4dkg.jpg\",\n" +
                "                    \"isShowInRoom\": 0,\n" +
                "                    \"name\": \"test3\",\n" +
                "                    \"tips\": \"test3\",\n" +
                "                    \"url\": \"http://console.showhost.example:8001/main/appManager/mobileBanner?moduleid=152\"\n" +
                "                },\n" +
                "                \"businessImgUrl\": \"\",\n" +
                "                \"emcee\": null,\n" +
                "                \"type\": 1\n" +
                "            },\n" +
                "            {\n" +
                "                \"advertisement\": null,\n" +
                "                \"businessImgUrl\": \"\",\n" +
                "                \"emcee\": {\n" +
                "                    \"authentication\": 1,\n" +
                "                    \"city\": \"\",\n" +
                "                    \"imgUrl\": \"http://ww4.sinaimg.cn/large/7a8aed7bgw1eswx1z5iu6j20hs0qo428.jpg\",\n" +
                "                    \"isLive\": 0,\n" +
                "                    \"level\": 18,\n" +
                "                    \"mediaUrl\": \"\",\n" +
                "                    \"mobileLiveAvatar\": \"\",\n" +
                "                    \"nickName\": \"\u65b0\u5e74\u5feb\u4e50\",\n" +
                "                    \"roomId\": \"10024-1-c96601649a5a8ba0d132f15f7c9230c5\",\n" +
                "                    \"roomPeople\": 505,\n" +
                "                    \"roomType\": 1,\n" +
                "                    \"startTime\": null,\n" +
                "                    \"tag\": \"\",\n" +
                "                    \"title\": \"\",\n" +
                "                    \"uid\": 10024\n" +
                "                },\n" +
                "                \"type\": 2\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"code\": 200\n" +
                "}";
        // The emcee inside the type-2 banner uses the same field set as the list entries, apart
        // from isCashTask. Its uid is 10024, its roomId starts with that uid, it has level 18 and
        // authentication 1, and its city, title and mobileLiveAvatar are empty strings rather than
        // null.
        return json;
    }

    /**
     * Returns one task campaign: taskId 51, an escaped name, startTime and endTime as dotted
     * year.month.day text rather than timestamps, and needTimer 0. taskList holds seven entries
     * with idx 1 to 7 in order and taskNum 7 matches that count. floorNum rises 1, 77, 520, 1314,
     * 7777, 20000, 52000. curNum is 0 in every entry, so any ratio of curNum to floorNum is 0
     * here, for example 0/77. status is 1 for the first two entries and 0 for the remaining five.
     */
    public static String festivalTaskListJson() {
        // code is the string "200" and sits last. Each comma is followed by a space before the
        // newline, which JSON treats as ordinary whitespace.
        return "{\n" +
                "    \"responsestamp\": \"20170824165904636999\", \n" +
                "    \"data\": {\n" +
                "        \"startTime\": \"2017.08.23\", \n" +
                "        \"taskId\": 51, \n" +
                "        \"activityUrl\": \"http://activity-host.example/act-10085.jsp\", \n" +
                "        \"name\": \"\u4e03\u5915\u4f73\u8282\", \n" +
                "        \"taskList\": [\n" +
                "            {\n" +
                "                \"curNum\": 0, \n" +
                "                \"floorNum\": 1, \n" +
                "                \"giftId\": 0, \n" +
                "                \"icon\": \"https://cdnstatic.media.example/ivp//activityTemplate/taskPanel/1503384292983.png\", \n" +
                "                \"idx\": 1, \n" +
                "                \"period\": 2, \n" +
                "                \"rewardTips\": \"\u4e03\u5915\u4f73\u8282\u5fbd\u7ae0\", \n" +
                "                \"status\": 1, \n" +
                "                \"taskDesc\": \"\u5145\u503c\u4efb\u610f\u91d1\u989d\", \n" +
                "                \"type\": 1\n" +
                "            }, \n" +
                "            {\n" +
                "                \"curNum\": 0, \n" +
                "                \"floorNum\": 77, \n" +
                "                \"giftId\": 0, \n" +
                "                \"icon\": \"https://cdnstatic.media.example/ivp//activityTemplate/taskPanel/1503384299517.png\", \n" +
                "                \"idx\": 2, \n" +
                "                \"period\": 2, \n" +
                "                \"rewardTips\": \"\u7fbd\u6bdb\u71c3\u6599*77\", \n" +
                "                \"status\": 1, \n" +
                "                \"taskDesc\": \"\u7d2f\u8ba1\u5145\u503c77\u5143\", \n" +
                "                \"type\": 1\n" +
                "            }, \n" +
                "            {\n" +
                "                \"curNum\": 0, \n" +
                "                \"floorNum\": 520, \n" +
                "                \"giftId\": 0, \n" +
                "                \"icon\": \"https://cdnstatic.media.example/ivp//activityTemplate/taskPanel/1503384305780.png\", \n" +
                "                \"idx\": 3, \n" +
                "                \"period\": 2, \n" +
                "                \"rewardTips\": \"\u559c\u9e4a\u98de\u8239*1\", \n" +
                "                \"status\": 0, \n" +
                "                \"taskDesc\": \"\u7d2f\u8ba1\u5145\u503c520\u5143\", \n" +
                "                \"type\": 1\n" +
                "            }, \n" +
                "            {\n" +
                "                \"curNum\": 0, \n" +
                "                \"floorNum\": 1314, \n" +
                "                \"giftId\": 0, \n" +
                "                \"icon\": \"https://cdnstatic.media.example/ivp//activityTemplate/taskPanel/1503384312308.png\", \n" +
                "                \"idx\": 4, \n" +
                "                \"period\": 2, \n" +
                "                \"rewardTips\": \"\u7fbd\u6bdb\u71c3\u6599*777\", \n" +
                "                \"status\": 0, \n" +
                "                \"taskDesc\": \"\u7d2f\u8ba1\u5145\u503c1314\u5143\", \n" +
                "                \"type\": 1\n" +
                "            }, \n" +
                "            {\n" +
                "                \"curNum\": 0, \n" +
                "                \"floorNum\": 7777, \n" +
                "                \"giftId\": 0, \n" +
                "                \"icon\": \"https://cdnstatic.media.example/ivp//activityTemplate/taskPanel/1503384318784.png\", \n" +
                "                \"idx\": 5, \n" +
                "                \"period\": 2, \n" +
                "                \"rewardTips\": \"\u559c\u9e4a\u98de\u8239*10\", \n" +
                "                \"status\": 0, \n" +
                "                \"taskDesc\": \"\u7d2f\u8ba1\u5145\u503c7777\u5143\", \n" +
                "                \"type\": 1\n" +
                "            }, \n" +
                "            {\n" +
                "                \"curNum\": 0, \n" +
                "                \"floorNum\": 20000, \n" +
                "                \"giftId\": 0, \n" +
                "                \"icon\": \"https://cdnstatic.media.example/ivp//activityTemplate/taskPanel/1503384324955.png\", \n" +
                "                \"idx\": 6, \n" +
                "                \"period\": 2, \n" +
                "                \"rewardTips\": \"\u559c\u9e4a\u98de\u8239*20\", \n" +
                "                \"status\": 0, \n" +
                "                \"taskDesc\": \"\u7d2f\u8ba1\u5145\u503c20000\u5143\", \n" +
                "                \"type\": 1\n" +
                "            }, \n" +
                "            {\n" +
                "                \"curNum\": 0, \n" +
                "                \"floorNum\": 52000, \n" +
                "                \"giftId\": 0, \n" +
                "                \"icon\": \"https://cdnstatic.media.example/ivp//activityTemplate/taskPanel/1503384331539.png\", \n" +
                "                \"idx\": 7, \n" +
                "                \"period\": 2, \n" +
                "                \"rewardTips\": \"\u68a6\u4e2d\u60c5\u4eba\u793c\u5305\", \n" +
                "                \"status\": 0, \n" +
                "                \"taskDesc\": \"\u7d2f\u8ba1\u5145\u503c52000\u5143\", \n" +
                "                \"type\": 1\n" +
                "            }\n" +
                "        ], \n" +
                "        \"needTimer\": 0, \n" +
                "        \"endTime\": \"2017.08.28\", \n" +
                "        \"taskNum\": 7\n" +
                "    }, \n" +
                "    \"code\": \"200\"\n" +
                "}";
    }

    /**
     * Returns a flat login body: uid, nickname, session and token strings, balances and URLs sit
     * at the top level next to code, with no data wrapper. uid 105444 is the leading segment of
     * mRoomId and of the last path segment of mediaUpUrl, and it appears as the UID query value of
     * myUrl, so checks tying these fields to the user agree. virtualCurrency 44479636 fits in a
     * 32-bit int.
     */
    public static String loginUserJson() {
        // Written as one line, unlike the indented literals elsewhere, and ending with a newline
        // after the closing brace. JSON parsers ignore that trailing whitespace.
        String json = "{\"code\":200,\"responsestamp\":\"20161222193931986720\",\"uid\":105444,\"nickName\":\"push\",\"sessionId\":\"SESSION_ID_PLACEHOLDER\",\"avatarUrl\":\"http://static.showhost.example/ivp//images/useravatar/001.jpg\",\"richLevel\":4,\"isAuthenticated\":0,\"level\":0,\"virtualCurrency\":44479636,\"liveHostNum\":0,\"followerUser\":4,\"type\":2,\"myUrl\":\"http://mobileapi.showhost.example/app/open/open.do?ACID=1003&UID=105444\",\"vip\":0,\"loginEggTimes\":0,\"firstChargeTimes\":50,\"guajiTimes\":10,\"goodnum\":0,\"hasRecharged\":0,\"charmLevel\":0,\"isNewer\":0,\"is2WeekUser\":0,\"uploadUrl\":\"http://mobileapi.showhost.example/uploadservlet\",\"token\":\"TOKEN_PLACEHOLDER\",\"easemobKey\":\"EASEMOB_KEY_PLACEHOLDER\",\"mobileNo\":\"13000000000\",\"wxToken\":\"WX_TOKEN_PLACEHOLDER\",\"mediaUpUrl\":\"rtmp://mum.media.example/ivp/105444-9-6fc67f6f78b933cb85b2fefc0e1f0ebb\",\"mRoomId\":\"105444-9-6fc67f6f78b933cb85b2fefc0e1f0ebb\"}\n";
        // The session, token and other credential-named fields are fixed text, so every call
        // yields the same values for any code that reads them.
        return json;
    }

    /**
     * Returns the flags for which task panels exist. hasFestivalTask and festivalTask are 1, while
     * dayTask and newUserTask are 0. festivalTaskName is escaped text and festivalTaskIcon is an
     * empty string, not null, so an image loader receives "" for the icon.
     */
    public static String festivalTaskStatusJson() {
        // code is the string "200" and is the last key, as in festivalTaskListJson.
        return "{\n" +
                "    \"responsestamp\": \"20170824134833913008\", \n" +
                "    \"data\": {\n" +
                "        \"hasFestivalTask\": 1, \n" +
                "        \"dayTask\": 0, \n" +
                "        \"festivalTaskName\": \"\u4e03\u5915\u6d3b\u52a8\", \n" +
                "        \"newUserTask\": 0, \n" +
                "        \"festivalTask\": 1, \n" +
                "        \"festivalTaskIcon\": \"\"\n" +
                "    }, \n" +
                "    \"code\": \"200\"\n" +
                "}";
    }

    /**
     * Returns eight daily tasks whose ids run 6, 5, 11, 12, 13, 14, 16, 15, not sorted. The last
     * two share the same icon. status is 0 in all eight, even where process reads "1/1", so in
     * this payload status does not follow from process. Entries with guideId 0 have empty guide
     * fields. guideId 2 and 1 carry only a guideName. guideId 4 is the one entry with a non-empty
     * guideMessage and a relative guideUrl, "/test".
     */
    public static String dailyTaskListJson() {
        // process is "done/total" text such as "0/3", so a numeric progress value has to be split
        // on '/' and parsed. Splitting "0/3" gives 0 and 3, a ratio of 0.
        return "{\n" +
                "    \"message\": \"\",\n" +
                "    \"responsestamp\": \"20170828145850669946\",\n" +
                "    \"data\": {\n" +
                "        \"list\": [\n" +
                "            {\n" +
                "                \"guideId\": 0,\n" +
                "                \"guideMessage\": \"\",\n" +
                "                \"guideName\": \"\",\n" +
                "                \"guideUrl\": \"\",\n" +
                "                \"icon\": \"http://static.showhost.example/ivp/roomBanner/dailyTask6.png\",\n" +
                "                \"id\": 6,\n" +
                "                \"name\": \"\u7ed1\u5b9a\u624b\u673a\u53f7\",\n" +
                "                \"prize\": \"\u8d85\u7ea7\u65b0\u661f*1\",\n" +
                "                \"process\": \"0/1\",\n" +
                "                \"status\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"guideId\": 0,\n" +
                "                \"guideMessage\": \"\",\n" +
                "                \"guideName\": \"\",\n" +
                "                \"guideUrl\": \"\",\n" +
                "                \"icon\": \"http://static.showhost.example/ivp/roomBanner/dailyTask5.png\",\n" +
                "                \"id\": 5,\n" +
                "                \"name\": \"5\u661f\u597d\u8bc4\",\n" +
                "                \"prize\": \"\u8d85\u7ea7\u65b0\u661f*1\",\n" +
                "                \"process\": \"1/1\",\n" +
                "                \"status\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"guideId\": 2,\n" +
                "                \"guideMessage\": \"\",\n" +
                "                \"guideName\": \"\u6211\u8981\u6253\u8d4f\",\n" +
                "                \"guideUrl\": \"\",\n" +
                "                \"icon\": \"http://static.showhost.example/ivp/roomBanner/dailyTask11.png\",\n" +
                "                \"id\": 11,\n" +
                "                \"name\": \"\u6253\u8d4f\u4e3b\u64ad1\u6b21\",\n" +
                "                \"prize\": \"\u8d1d\u58f3*50\",\n" +
                "                \"process\": \"1/1\",\n" +
                "                \"status\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"guideId\": 1,\n" +
                "                \"guideMessage\": \"\",\n" +
                "                \"guideName\": \"\u6211\u8981\u5145\u503c\",\n" +
                "                \"guideUrl\": \"\",\n" +
                "                \"icon\": \"http://static.showhost.example/ivp/roomBanner/dailyTask12.png\",\n" +
                "                \"id\": 12,\n" +
                "                \"name\": \"\u5145\u503c\u4efb\u610f1\u7b14\",\n" +
                "                \"prize\": \"\u795e\u9f99\u679c*5\",\n" +
                "                \"process\": \"0/1\",\n" +
                "                \"status\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"guideId\": 0,\n" +
                "                \"guideMessage\": \"\",\n" +
                "                \"guideName\": \"\",\n" +
                "                \"guideUrl\": \"\",\n" +
                "                \"icon\": \"http://static.showhost.example/ivp/roomBanner/dailyTask13.png\",\n" +
                "                \"id\": 13,\n" +
                "                \"name\": \"\u4efb\u610f\u201c\u64a9\u201d\u4e3b\u64ad3\u6b21\",\n" +
                "                \"prize\": \"\u8d1d\u58f3*100\",\n" +
                "                \"process\": \"0/3\",\n" +
                "                \"status\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"guideId\": 4,\n" +
                "                \"guideMessage\": \"dakainiuniu\",\n" +
                "                \"guideName\": \"\u600e\u4e48\u6253\u52ab\",\n" +
                "                \"guideUrl\": \"/test\",\n" +
                "                \"icon\": \"http://static.showhost.example/ivp/roomBanner/dailyTask14.png\",\n" +
                "                \"id\": 14,\n" +
                "                \"name\": \"\u6253\u52ab\u9556\u8f661\u6b21\",\n" +
                "                \"prize\": \"\u8d1d\u58f3*100\",\n" +
                "                \"process\": \"0/1\",\n" +
                "                \"status\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"guideId\": 0,\n" +
                "                \"guideMessage\": \"\",\n" +
                "                \"guideName\": \"\",\n" +
                "                \"guideUrl\": \"\",\n" +
                "                \"icon\": \"http://static.showhost.example/ivp/roomBanner/dailyTask15.png\",\n" +
                "                \"id\": 16,\n" +
                "                \"name\": \"\u725b\u725b\u6e38\u620f\",\n" +
                "                \"prize\": \"\u8d1d\u58f3*100\",\n" +
                "                \"process\": \"0/1\",\n" +
                "                \"status\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"guideId\": 0,\n" +
                "                \"guideMessage\": \"\",\n" +
                "                \"guideName\": \"\",\n" +
                "                \"guideUrl\": \"\",\n" +
                "                \"icon\": \"http://static.showhost.example/ivp/roomBanner/dailyTask15.png\",\n" +
                "                \"id\": 15,\n" +
                "                \"name\": \"\u53c2\u4e0e1\u6b21\u5e78\u8fd0\u8f6c\u76d8\",\n" +
                "                \"prize\": \"\u8d1d\u58f3*100\",\n" +
                "                \"process\": \"0/1\",\n" +
                "                \"status\": 0\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"code\": 200\n" +
                "}";
    }

    /**
     * Returns a single summon result: data.result 1, num 90 and giftSn 1947, plus an escaped
     * data.message whose digits repeat the 90 from num. message appears both at the top level,
     * where it is empty, and inside data, so a model needs separate fields for the two levels.
     */
    public static String spiritSummonResultJson() {
        // code is the number 200 and is the last key.
        return "{\n" +
                "    \"message\": \"\", \n" +
                "    \"responsestamp\": \"20170629170838364002\", \n" +
                "    \"data\": {\n" +
                "        \"message\": \"\u672c\u6b21\u7cbe\u7075\u53ec\u5524\u5171\u83b7\u5f97\uff1a90\u4e2a\u6708\u7cbe\u7075\", \n" +
                "        \"result\": 1, \n" +
                "        \"num\": 90, \n" +
                "        \"giftSn\": 1947\n" +
                "    }, \n" +
                "    \"code\": 200\n" +
                "}";
    }

    /**
     * Returns skillGiftOneNum 0 and five skills with skillType 1 to 5 in order. Only the first
     * three carry nextLevelAchievementLevel, nextLevelMoney, nextLevelProp and nextLevelDesc. The
     * fourth and fifth omit them, so a reflective parser leaves those fields at their defaults.
     * status runs 0, 1, 1, 0, 1. nextTime is 10 only for skillType 3 and 0 for the others.
     */
    public static String skillListJson() {
        // In each of the first three skills, desc and nextLevelDesc differ only in their numbers:
        // 20% against 25%, 5% against 7%, and a 80~100 range against 150~200. A UI comparing the
        // two texts can show that change.
        String json = "{\n" +
                "    \"message\": \"\",\n" +
                "    \"responsestamp\": \"20170630160050523181\",\n" +
                "    \"data\": {\n" +
                "        \"skillGiftOneNum\": 0,\n" +
                "        \"list\": [\n" +
                "            {\n" +
                "                \"nextLevelAchievementLevel\": 0,\n" +
                "                \"desc\": \"\u5f53\u9556\u8f66\u8840\u91cf\u4f4e\u4e8e20%\u65f6\uff0c\u6709\u6982\u7387\u76f4\u63a5\u79d2\u6740\",\n" +
                "                \"level\": 0,\n" +
                "                \"status\": 0,\n" +
                "                \"nextTime\": 0,\n" +
                "                \"name\": \"\u65e0\u53cc\u65a7\",\n" +
                "                \"skillType\": 1,\n" +
                "                \"nextLevelMoney\": 0,\n" +
                "                \"nextLevelProp\": 0,\n" +
                "                \"nextLevelDesc\": \"\u5f53\u9556\u8f66\u8840\u91cf\u4f4e\u4e8e25%\u65f6\uff0c\u6709\u6982\u7387\u76f4\u63a5\u79d2\u6740\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nextLevelAchievementLevel\": 0,\n" +
                "                \"desc\": \"\u6fc0\u6d3b\u8d22\u6c14\u8bc0\u540e\uff0c\u9001\u793c\u65f6\u6709\u6982\u7387\u4ea7\u751f\u7b49\u4e8e\u793c\u7269\u4ef7\u503c5%\u7684\u8d22\u6c14\u8bc0\u7ea2\u5305\",\n" +
                "                \"level\": 0,\n" +
                "                \"status\": 1,\n" +
                "                \"nextTime\": 0,\n" +
                "                \"name\": \"\u8d22\u6c14\u8bc0\",\n" +
                "                \"skillType\": 2,\n" +
                "                \"nextLevelMoney\": 8000,\n" +
                "                \"nextLevelProp\": 1,\n" +
                "                \"nextLevelDesc\": \"\u6fc0\u6d3b\u8d22\u6c14\u8bc0\u540e\uff0c\u9001\u793c\u65f6\u6709\u6982\u7387\u4ea7\u751f\u7b49\u4e8e\u793c\u7269\u4ef7\u503c7%\u7684\u8d22\u6c14\u8bc0\u7ea2\u5305\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"nextLevelAchievementLevel\": 0,\n" +
                "                \"desc\": \"\u6bcf\u969424\u5c0f\u65f6\u53ef\u4ee5\u4f7f\u7528\u4e00\u6b21\uff0c\u6bcf\u6b21\u53ef\u4ee5\u968f\u673a\u83b7\u5f9780~100\u4e2a\u5f53\u524d\u623f\u95f4\u5c5e\u6027\u7684\u7cbe\u7075\",\n" +
                "                \"level\": 0,\n" +
                "                \"status\": 1,\n" +
                "                \"nextTime\": 10,\n" +
                "                \"name\": \"\u7cbe\u7075\u53ec\u5524\",\n" +
                "                \"skillType\": 3,\n" +
                "                \"nextLevelMoney\": 8000,\n" +
                "                \"nextLevelProp\": 1,\n" +
                "                \"nextLevelDesc\": \"\u6bcf\u969424\u5c0f\u65f6\u53ef\u4ee5\u4f7f\u7528\u4e00\u6b21\uff0c\u6bcf\u6b21\u53ef\u4ee5\u968f\u673a\u83b7\u5f97150~200\u4e2a\u5f53\u524d\u623f\u95f4\u5c5e\u6027\u7684\u7cbe\u7075\"\n" +
                "            },\n" +
                "            {\n" +
                "                \"desc\": \"\u8e22\u4eba\u65f6\u5c06\u6709\u7279\u6b8a\u7684\u6548\u679c\u5c55\u793a\",\n" +
                "                \"level\": 0,\n" +
                "                \"status\": 0,\n" +
                "                \"nextTime\": 0,\n" +
                "                \"name\": \"\u65e0\u5f71\u811a\",\n" +
                "                \"skillType\": 4\n" +
                "            },\n" +
                "            {\n" +
                "                \"desc\": \"\u7981\u8a00\u65f6\u5c06\u6709\u7279\u6b8a\u7684\u6548\u679c\u5c55\u793a\",\n" +
                "                \"level\": 0,\n" +
                "                \"status\": 1,\n" +
                "                \"nextTime\": 0,\n" +
                "                \"name\": \"\u5c01\u53e3\u8d39\",\n" +
                "                \"skillType\": 5\n" +
                "            }\n" +
                "        ]\n" +
                "    },\n" +
                "    \"code\": 200\n" +
                "}";
        // nextLevelMoney is 0 for skillType 1 and 8000 for types 2 and 3, and nextLevelProp
        // follows the same pattern (0, then 1, 1). level is 0 in all five.
        return json;
    }

    /**
     * Returns five spirit tasks with ids 1, 5, 2, 3 and 4. Ids 1 and 5 share icon, prize, name and
     * process and differ only in status, 0 against 2. The statuses in the list are 0, 2, 1, 1, 0,
     * so consumers must handle at least three distinct values. process is "0/…" in every entry,
     * including those with status 1, so status is not derived from the count here.
     */
    public static String spiritTaskListJson() {
        // process totals are 1, 1, 10, 4 and 15. The numerator is 0 in each, so any progress bar
        // built from them starts empty.
        String json = "{\n" +
                "    \"message\": \"\", \n" +
                "    \"responsestamp\": \"20170720140134417047\", \n" +
                "    \"data\": {\n" +
                "        \"list\": [\n" +
                "            {\n" +
                "                \"process\": \"0/1\", \n" +
                "                \"id\": 1, \n" +
                "                \"icon\": \"http://static.showhost.example/ivp/spirit/1.png\", \n" +
                "                \"status\": 0, \n" +
                "                \"prize\": \"\u7cbe\u7075\u793c\u5305A\", \n" +
                "                \"name\": \"\u4eca\u65e5\u4e2d100\u500d\u5927\u5956\"\n" +
                "            }, \n" +
                "            {\n" +
                "                \"process\": \"0/1\", \n" +
                "                \"id\": 5, \n" +
                "                \"icon\": \"http://static.showhost.example/ivp/spirit/1.png\", \n" +
                "                \"status\": 2, \n" +
                "                \"prize\": \"\u7cbe\u7075\u793c\u5305A\", \n" +
                "                \"name\": \"\u4eca\u65e5\u4e2d100\u500d\u5927\u5956\"\n" +
                "            }, \n" +
                "            {\n" +
                "                \"process\": \"0/10\", \n" +
                "                \"id\": 2, \n" +
                "                \"icon\": \"http://static.showhost.example/ivp/spirit/2.png\", \n" +
                "                \"status\": 1, \n" +
                "                \"prize\": \"\u7cbe\u7075\u793c\u5305B\", \n" +
                "                \"name\": \"\u4eca\u65e5\u9001\u51fa\u795e\u9f99\u679c10\u4e2a\"\n" +
                "            }, \n" +
                "            {\n" +
                "                \"process\": \"0/4\", \n" +
                "                \"id\": 3, \n" +
                "                \"icon\": \"http://static.showhost.example/ivp/spirit/3.png\", \n" +
                "                \"status\": 1, \n" +
                "                \"prize\": \"\u7cbe\u7075\u793c\u5305C\", \n" +
                "                \"name\": \"\u4eca\u65e5\u9001\u51fa\u6708\u5149\u604b\u4eba4\u4e2a\"\n" +
                "            }, \n" +
                "            {\n" +
                "                \"process\": \"0/15\", \n" +
                "                \"id\": 4, \n" +
                "                \"icon\": \"http://static.showhost.example/ivp/spirit/4.png\", \n" +
                "                \"status\": 0, \n" +
                "                \"prize\": \"\u5973\u795e\u793c\u5305\", \n" +
                "                \"name\": \"\u4eca\u65e5\u6536\u5230\u6d41\u661f\u96e815\u4e2a\"\n" +
                "            }\n" +
                "        ]\n" +
                "    }, \n" +
                "    \"code\": 200\n" +
                "}";
        // Icons follow a numbered file pattern, 1 to 4, and ids 1 and 5 reuse the same one.
        return json;
    }

    /**
     * Returns a short result body whose data.result is 1 together with an escaped data.message.
     * spiritSummonResultJson also uses result 1, so a caller cannot tell the two apart by result
     * alone. Only data.message and the extra fields differ.
     */
    public static String taskIncompleteJson() {
        // Top-level message is empty and code is the number 200. The only non-empty message sits
        // inside data.
        String json = "{\n" +
                "    \"message\": \"\", \n" +
                "    \"responsestamp\": \"20170720141049960153\", \n" +
                "    \"data\": {\n" +
                "        \"message\": \"\u4efb\u52a1\u672a\u5b8c\u6210\", \n" +
                "        \"result\": 1\n" +
                "    }, \n" +
                "    \"code\": 200\n" +
                "}";
        // data has just two keys, message and result. A model shared with spiritSummonResultJson
        // gets defaults for num and giftSn here.
        return json;
    }

    /**
     * Returns four ranking lists and a banner list under data. monthRankList and banner are empty
     * arrays. dayRankList has five entries, lastWeekRankList ten, and weekRankList two. Users
     * repeat within lists: userId 100 fills the first four day entries with differing isLive and
     * vip, and both week entries belong to userId 104416. Lists are not ordered by giftNum, so
     * order comes from the array itself.
     */
    public static String giftRankListJson() {
        // The key here is nickname in lower case, while the emcee payloads use nickName. Gson
        // matches field names exactly, so the two spellings need separate model fields or a naming
        // annotation.
        String json = "{\n" +
                "    \"responsestamp\": \"20170807093221025938\",\n" +
                "    \"data\": {\n" +
                "        \"monthRankList\": [],\n" +
                "        \"dayRankList\": [            {\n" +
                "                \"giftName\": \"\u8dd1\u8f66\",\n" +
                "                \"giftNum\": 116,\n" +
                "                \"giftSn\": \"1500\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2015/12/22/1450764922111_scale151.jpg\",\n" +
                "                \"isLive\": 1,\n" +
                "                \"level\": 13,\n" +
                "                \"nickname\": \"demo_user_a\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"100-1-86171fca3c182f44d97e16d1c28c62b2\",\n" +
                "                \"userId\": 100,\n" +
                "                \"vip\": 3\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u8dd1\u8f66\",\n" +
                "                \"giftNum\": 116,\n" +
                "                \"giftSn\": \"1500\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2015/12/22/1450764922111_scale151.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 13,\n" +
                "                \"nickname\": \"demo_user_a\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"100-1-86171fca3c182f44d97e16d1c28c62b2\",\n" +
                "                \"userId\": 100,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u8dd1\u8f66\",\n" +
                "                \"giftNum\": 116,\n" +
                "                \"giftSn\": \"1500\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2015/12/22/1450764922111_scale151.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 13,\n" +
                "                \"nickname\": \"demo_user_a\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"100-1-86171fca3c182f44d97e16d1c28c62b2\",\n" +
                "                \"userId\": 100,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u8dd1\u8f66\",\n" +
                "                \"giftNum\": 116,\n" +
                "                \"giftSn\": \"1500\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2015/12/22/1450764922111_scale151.jpg\",\n" +
                "                \"isLive\": 1,\n" +
                "                \"level\": 13,\n" +
                "                \"nickname\": \"demo_user_a\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"100-1-86171fca3c182f44d97e16d1c28c62b2\",\n" +
                "                \"userId\": 100,\n" +
                "                \"vip\": 3\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u91d1\u73ab\u7470\",\n" +
                "                \"giftNum\": 6694,\n" +
                "                \"giftSn\": \"1110\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2016/6/7/1465277211664_scale151.jpg\",\n" +
                "                \"isLive\": 1,\n" +
                "                \"level\": 20,\n" +
                "                \"nickname\": \"123433\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"103831-1-95984365d21b01e1760e57ba9b713382\",\n" +
                "                \"userId\": 103831,\n" +
                "                \"vip\": 0\n" +
                "            }\n" +
                "],\n" +
                "        \"lastWeekRankList\": [\n" +
                "            {\n" +
                "                \"giftName\": \"\u8dd1\u8f66\",\n" +
                "                \"giftNum\": 116,\n" +
                "                \"giftSn\": \"1500\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2015/12/22/1450764922111_scale151.jpg\",\n" +
                "                \"isLive\": 1,\n" +
                "                \"level\": 13,\n" +
                "                \"nickname\": \"demo_user_a\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"100-1-86171fca3c182f44d97e16d1c28c62b2\",\n" +
                "                \"userId\": 100,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u6a31\u6843\",\n" +
                "                \"giftNum\": 15,\n" +
                "                \"giftSn\": \"1611\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2015/1/5/1420444845657_scale151.jpg\",\n" +
                "                \"isLive\": 1,\n" +
                "                \"level\": 24,\n" +
                "                \"nickname\": \"demo_user_b\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"103573-1-ac5142183d2d82b6c1f3c4634dd03fb9\",\n" +
                "                \"userId\": 103573,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u7cd6\u679c\",\n" +
                "                \"giftNum\": 24,\n" +
                "                \"giftSn\": \"1008\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2016/12/28/1482911300974_scale151.jpg\",\n" +
                "                \"isLive\": 1,\n" +
                "                \"level\": 38,\n" +
                "                \"nickname\": \"demo_user_c\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"101161-1-c13671d12f7af8bab764088d06034213\",\n" +
                "                \"userId\": 101161,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u638c\u58f0\",\n" +
                "                \"giftNum\": 2583,\n" +
                "                \"giftSn\": \"1106\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2017/7/18/1500348180544_scale151.jpg\",\n" +
                "                \"isLive\": 1,\n" +
                "                \"level\": 26,\n" +
                "                \"nickname\": \"demo_user_d\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"105180-1-48d01fe875731cf34907b36c21a90b4f\",\n" +
                "                \"userId\": 105180,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u6a31\u6843\",\n" +
                "                \"giftNum\": 15,\n" +
                "                \"giftSn\": \"1611\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2015/1/5/1420444845657_scale151.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 24,\n" +
                "                \"nickname\": \"demo_user_b\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"103573-1-ac5142183d2d82b6c1f3c4634dd03fb9\",\n" +
                "                \"userId\": 103573,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u7cd6\u679c\",\n" +
                "                \"giftNum\": 24,\n" +
                "                \"giftSn\": \"1008\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2016/12/28/1482911300974_scale151.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 38,\n" +
                "                \"nickname\": \"demo_user_c\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"101161-1-c13671d12f7af8bab764088d06034213\",\n" +
                "                \"userId\": 101161,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u638c\u58f0\",\n" +
                "                \"giftNum\": 2583,\n" +
                "                \"giftSn\": \"1106\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2017/7/18/1500348180544_scale151.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 26,\n" +
                "                \"nickname\": \"demo_user_d\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"105180-1-48d01fe875731cf34907b36c21a90b4f\",\n" +
                "                \"userId\": 105180,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u9999\u543b\",\n" +
                "                \"giftNum\": 228,\n" +
                "                \"giftSn\": \"1312\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2016/12/28/1482911300974_scale151.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 38,\n" +
                "                \"nickname\": \"demo_user_c\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"101161-1-c13671d12f7af8bab764088d06034213\",\n" +
                "                \"userId\": 101161,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u62db\u8d22\u732b\",\n" +
                "                \"giftNum\": 19,\n" +
                "                \"giftSn\": \"1610\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2016/12/28/1482911300974_scale151.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 38,\n" +
                "                \"nickname\": \"demo_user_c\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"101161-1-c13671d12f7af8bab764088d06034213\",\n" +
                "                \"userId\": 101161,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u91d1\u73ab\u7470\",\n" +
                "                \"giftNum\": 6694,\n" +
                "                \"giftSn\": \"1110\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2016/6/7/1465277211664_scale151.jpg\",\n" +
                "                \"isLive\": 0,\n" +
                "                \"level\": 20,\n" +
                "                \"nickname\": \"123433\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"103831-1-95984365d21b01e1760e57ba9b713382\",\n" +
                "                \"userId\": 103831,\n" +
                "                \"vip\": 0\n" +
                "            }\n" +
                "        ],\n" +
                "        \"weekRankList\": [\n" +
                "            {\n" +
                "                \"giftName\": \"\u8dd1\u8f66\",\n" +
                "                \"giftNum\": 4,\n" +
                "                \"giftSn\": \"1500\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2016/6/7/1465277267279_scale151.jpg\",\n" +
                "                \"isLive\": 1,\n" +
                "                \"level\": 29,\n" +
                "                \"nickname\": \"demo_user_e\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"104416-1-8bd166252479e0a4c6170a078a7fde5c\",\n" +
                "                \"userId\": 104416,\n" +
                "                \"vip\": 0\n" +
                "            },\n" +
                "            {\n" +
                "                \"giftName\": \"\u91d1\u73ab\u7470\",\n" +
                "                \"giftNum\": 1,\n" +
                "                \"giftSn\": \"1110\",\n" +
                "                \"imgUrl\": \"http://static.showhost.example/ivp//avatar/avatar/2016/6/7/1465277267279_scale151.jpg\",\n" +
                "                \"isLive\": 1,\n" +
                "                \"level\": 29,\n" +
                "                \"nickname\": \"demo_user_e\",\n" +
                "                \"richLevel\": 0,\n" +
                "                \"roomId\": \"104416-1-8bd166252479e0a4c6170a078a7fde5c\",\n" +
                "                \"userId\": 104416,\n" +
                "                \"vip\": 0\n" +
                "            }\n" +
                "        ],\n" +
                "        \"banner\": []\n" +
                "    },\n" +
                "    \"code\": \"200\"\n" +
                "}";
        // giftSn is a string such as "1500" while giftNum is a number. code is the string "200".
        // Empty arrays parse to empty lists rather than null, so consumers iterate them without a
        // null check.
        return json;
    }

    /**
     * Returns a flat body with no data wrapper. code is 69 and msg, not message, holds the empty
     * text. roomId is "*". first, second and third each hold an emcee, with emceeId and serverId
     * as strings and num as a number. second and third both have num 416, so ordering by num alone
     * cannot separate them. first has 1386147.
     */
    public static String topThreeRankJson() {
        // act is 0 and type is 1, both at the top level beside code. A parser expecting the
        // data/message envelope used elsewhere finds none of those keys here.
        String json = "{\n" +
                "    \"act\": 0,\n" +
                "    \"code\": 69,\n" +
                "    \"first\": {\n" +
                "        \"avatar\": \"http://static.vendor.example/ivp/avatar/avatar/2019/10/16/1571221604495_final.jpg\",\n" +
                "        \"emceeId\": \"101161\",\n" +
                "        \"level\": 23,\n" +
                "        \"nickName\": \"demo_user_f\",\n" +
                "        \"num\": 1386147,\n" +
                "        \"serverId\": \"1\"\n" +
                "    },\n" +
                "    \"msg\": \"\",\n" +
                "    \"roomId\": \"*\",\n" +
                "    \"second\": {\n" +
                "        \"avatar\": \"http://static.vendor.example/ivp/avatar/avatar/2015/1/5/1420435432113_final.jpg\",\n" +
                "        \"emceeId\": \"20005079\",\n" +
                "        \"level\": 38,\n" +
                "        \"nickName\": \"222222222\",\n" +
                "        \"num\": 416,\n" +
                "        \"serverId\": \"2\"\n" +
                "    },\n" +
                "    \"third\": {\n" +
                "        \"avatar\": \"http://static.vendor.example/ivp/avatar/avatar/2015/1/5/1420435432113_final.jpg\",\n" +
                "        \"emceeId\": \"103689\",\n" +
                "        \"level\": 38,\n" +
                "        \"nickName\": \"demo_user_g\",\n" +
                "        \"num\": 416,\n" +
                "        \"serverId\": \"1\"\n" +
                "    },\n" +
                "    \"type\": 1\n" +
                "}";
        // second and third also share an avatar and level 38 and differ in emceeId, nickname and
        // serverId ("2" against "1").
        return json;
    }

    /**
     * Returns a flat configuration body: code 200 sits among dozens of switch keys, and one nested
     * data object holds an icon, name, status 1 and URL prefixes. Almost every switch is a string
     * "0" or "1" rather than a boolean or number, so reads must compare text or convert it.
     * loginRatio is "3:7", a pair that splitting on ':' turns into 3 and 7, which sum to 10.
     * lootActivityConfig is a one-element list whose id is the string "2416".
     */
    public static String appConfigJson() {
        // Numeric-looking settings such as busWifiInterval "10", busWifiTimes "10" and
        // payIntroTypeARatio "50" are strings too. Integer parsing is needed before arithmetic,
        // and parsing fails if a value ever arrives non-numeric.
        return "{\n" +
                "    \"bigCustomerUrl\": \"http://wx.vendor.example/bigCustomer\",\n" +
                "    \"billboardType\": \"0\",\n" +
                "    \"busWifiInterval\": \"10\",\n" +
                "    \"busWifiTimes\": \"10\",\n" +
                "    \"chiefAndIsOpen\": \"0\",\n" +
                "    \"code\": 200,\n" +
                "    \"data\": {\n" +
                "        \"icon\": \"http://static.vendor.example/ivp//console/images/activity/1390542767293.png\",\n" +
                "        \"imgPrefix\": \"http://a/b/c/d/\",\n" +
                "        \"name\": \"\u9a6c\u5e74\u5927\u201c\u96c6\u201d\",\n" +
                "        \"status\": 1,\n" +
                "        \"urlPrefix\": \"http://events-host.example/activity/spring\"\n" +
                "    },\n" +
                "    \"fruitGame9008IsOpen\": \"1\",\n" +
                "    \"gamePayType\": \"0\",\n" +
                "    \"hasRegistered\": \"1\",\n" +
                "    \"isDianJoyOpen\": \"0\",\n" +
                "    \"isDisplayDailyTask\": \"0\",\n" +
                "    \"isDisplayPayChannel\": \"0\",\n" +
                "    \"isFDNOpen\": \"0\",\n" +
                "    \"isFriendCallOpen\": \"0\",\n" +
                "    \"isFruitGameOpen\": \"1\",\n" +
                "    \"isGameCenterOpen\": \"0\",\n" +
                "    \"isReviewing\": \"0\",\n" +
                "    \"isSPOpen\": \"1\",\n" +
                "    \"isShowBigCustomerReg\": \"0\",\n" +
                "    \"isShowBillboard\": \"0\",\n" +
                "    \"isShowCatchDoll\": \"0\",\n" +
                "    \"isShowForgetPassword\": \"1\",\n" +
                "    \"loginRatio\": \"3:7\",\n" +
                "    \"lootActivityConfig\": [\n" +
                "        {\n" +
                "            \"id\": \"2416\",\n" +
                "            \"name\": \"\u664b\u7ea7\u4ee4\"\n" +
                "        }\n" +
                "    ],\n" +
                "    \"ndsdStatus\": \"0\",\n" +
                "    \"officialDomainInfo\": \"www.showhost.example\",\n" +
                "    \"payIntroTypeARatio\": \"50\",\n" +
                "    \"registerType\": \"0\",\n" +
                "    \"showRegistPage\": \"2\",\n" +
                "    \"wxPay\": \"1\"\n" +
                "}";
    }

    /**
     * Returns a week-gift status: data.result 0, weekGiftTip 1 as a number, surplusDay "0" as a
     * string, and regTime as text in a year-month-day hours:minutes:seconds layout. Reading
     * regTime as a time value requires a formatter with that exact pattern.
     */
    public static String weekGiftStatusJson() {
        // code is the number 200 and leads the body. message is empty and follows data.
        return "{\n" +
                "    \"code\": 200,\n" +
                "    \"data\": {\n" +
                "        \"regTime\": \"2019-01-01 00:00:00\",\n" +
                "        \"result\": 0,\n" +
                "        \"surplusDay\": \"0\",\n" +
                "        \"weekGiftTip\": 1\n" +
                "    },\n" +
                "    \"message\": \"\",\n" +
                "    \"responsestamp\": \"20191021174241401358\"\n" +
                "}";
    }

    /**
     * Returns one battle record in data.list. pkId is five hyphen-separated parts. The first two,
     * 101161 and 103687, equal sendInfo.userId and recvInfo.userId, so the sender and receiver can
     * be read from the id as well as from the nested objects. recvScore, sendScore and total are
     * all 0. beginTime is an object of numeric parts (date, day, hours, minutes, month, nanos,
     * seconds, time, timezoneOffset, year) rather than a string, so the model needs a matching
     * class or adapter.
     */
    public static String pkRecordListJson() {
        // Avatar fields mix forms: avatarScale151, mobileLiveAvatar and phoneAvatar are absolute
        // URLs, while avatarPoster, the avatarScale169 and avatarScale43 fields and imageUrl are
        // paths starting with '/', which a consumer must join to a base URL. startTime is display
        // text, separate from beginTime. data carries its own message and result 0 beside the
        // top-level message.
        return "{\n" +
                "    \"code\": 200,\n" +
                "    \"data\": {\n" +
                "        \"list\": [\n" +
                "            {\n" +
                "                \"pkId\": \"101161-103687-10-1571206676-1\",\n" +
                "                \"recvInfo\": {\n" +
                "                    \"avatarPoster\": \"/avatar/avatar/2015/1/4/1420354847943_poster.jpg\",\n" +
                "                    \"avatarScale151\": \"http://static.vendor.example/ivp//avatar/avatar/2016/12/21/1482287801872_scale151.jpg\",\n" +
                "                    \"avatarScale169Big\": \"/avatar/avatar/2015/1/4/1420354819383_scale169_big.jpg\",\n" +
                "                    \"avatarScale169Small\": \"/avatar/avatar/2015/1/4/1420354819383_scale169_small.jpg\",\n" +
                "                    \"avatarScale43Big\": \"/avatar/avatar/2015/1/4/1420354828074_scale43_big.jpg\",\n" +
                "                    \"avatarScale43Small\": \"/avatar/avatar/2015/1/4/1420354828074_scale43_small.jpg\",\n" +
                "                    \"beginTime\": {\n" +
                "                        \"date\": 16,\n" +
                "                        \"day\": 3,\n" +
                "                        \"hours\": 13,\n" +
                "                        \"minutes\": 57,\n" +
                "                        \"month\": 9,\n" +
                "                        \"nanos\": 0,\n" +
                "                        \"seconds\": 56,\n" +
                "                        \"time\": 1571205476000,\n" +
                "                        \"timezoneOffset\": -480,\n" +
                "                        \"year\": 119\n" +
                "                    },\n" +
                "                    \"birth\": \"1995-07-22\",\n" +
                "                    \"bloodType\": \"AB\",\n" +
                "                    \"emceeChannelShow\": \"111\",\n" +
                "                    \"emceeShowLabel\": 5,\n" +
                "                    \"imageUrl\": \"/avatar/avatar/2015/1/20/1421738217756_final.jpg\",\n" +
                "                    \"isActOr3Mic\": 0,\n" +
                "                    \"isLive\": 1,\n" +
                "                    \"isNewEmcee\": 0,\n" +
                "                    \"level\": 35,\n" +
                "                    \"mobileLiveAvatar\": \"http://static.vendor.example/ivp//avatar/avatar/2016/11/14/1479110249773_mobile_live.jpg\",\n" +
                "                    \"numberLimit\": 50000,\n" +
                "                    \"phoneAvatar\": \"http://static.vendor.example/ivp//avatar/avatar/2015/1/20/1421738217756p_final.jpg\",\n" +
                "                    \"provinceId\": 110101,\n" +
                "                    \"recShowLabel\": 0,\n" +
                "                    \"roomName\": \"\u53d1\u9001\u52a1\",\n" +
                "                    \"signature\": \"123\",\n" +
                "                    \"startTime\": \"32\u5206\u949f\u524d\",\n" +
                "                    \"userCount\": 5,\n" +
                "                    \"userId\": 103687,\n" +
                "                    \"xing\": 0\n" +
                "                },\n" +
                "                \"recvScore\": 0,\n" +
                "                \"sendInfo\": {\n" +
                "                    \"avatarPoster\": \"/avatar/avatar/2015/3/2/1425264665751_poster.jpg\",\n" +
                "                    \"avatarScale151\": \"http://static.vendor.example/ivp//avatar/avatar/2019/6/21/1561080470776_scale151.jpg\",\n" +
                "                    \"avatarScale169Big\": \"/avatar/avatar/2019/5/31/1559270792194_scale169_big.jpg\",\n" +
                "                    \"avatarScale169Small\": \"/avatar/avatar/2019/5/31/1559270792194_scale169_small.jpg\",\n" +
                "                    \"avatarScale43Big\": \"/avatar/avatar/2019/6/3/1559548612391_scale43_big.jpg\",\n" +
                "                    \"avatarScale43Small\": \"/avatar/avatar/2019/6/3/1559548573977_scale43_portrait.jpg\",\n" +
                "                    \"beginTime\": {\n" +
                "                        \"date\": 16,\n" +
                "                        \"day\": 3,\n" +
                "                        \"hours\": 14,\n" +
                "                        \"minutes\": 17,\n" +
                "                        \"month\": 9,\n" +
                "                        \"nanos\": 0,\n" +
                "                        \"seconds\": 32,\n" +
                "                        \"time\": 1571206652000,\n" +
                "                        \"timezoneOffset\": -480,\n" +
                "                        \"year\": 119\n" +
                "                    },\n" +
                "                    \"birth\": \"1995-02-22\",\n" +
                "                    \"bloodType\": \"AB\",\n" +
                "                    \"emceeChannelShow\": \"000\",\n" +
                "                    \"emceeShowLabel\": 5,\n" +
                "                    \"imageUrl\": \"/avatar/avatar/2019/6/3/1559551319640_final.jpg\",\n" +
                "                    \"isActOr3Mic\": 0,\n" +
                "                    \"isLive\": 1,\n" +
                "                    \"isNewEmcee\": 0,\n" +
                "                    \"level\": 26,\n" +
                "                    \"mobileLiveAvatar\": \"http://static.vendor.example/ivp//avatar/avatar/2019/6/3/1559551334869_new_mobile_live.jpg\",\n" +
                "                    \"numberLimit\": 34000,\n" +
                "                    \"phoneAvatar\": \"http://static.vendor.example/ivp//avatar/avatar/2019/6/3/1559551319640p_final.jpg\",\n" +
                "                    \"provinceId\": 370100,\n" +
                "                    \"recShowLabel\": 0,\n" +
                "                    \"roomName\": \"demo_user_f\",\n" +
                "                    \"signature\": \"123123\",\n" +
                "                    \"startTime\": \"12\u5206\u949f\u524d\",\n" +
                "                    \"userCount\": 6,\n" +
                "                    \"userId\": 101161,\n" +
                "                    \"xing\": 1011\n" +
                "                },\n" +
                "                \"sendScore\": 0,\n" +
                "                \"total\": 0\n" +
                "            }\n" +
                "        ],\n" +
                "        \"message\": \"\",\n" +
                "        \"result\": 0\n" +
                "    },\n" +
                "    \"message\": \"\",\n" +
                "    \"responsestamp\": \"20191016143009373328\"\n" +
                "}";
    }

    /**
     * Returns three VIP reward rows in descending vipLevel order, 7, 6, 5, with rNum 1200000,
     * 100000 and 60000 and status 1 in each. A consumer that wants ascending levels has to sort.
     * All rNum values fit in a 32-bit int.
     */
    public static String vipRewardListJson() {
        // code is 200 at the top level, and data repeats a message and a result 0 of its own, as
        // in pkRecordListJson.
        return "{\n" +
                "    \"code\": 200,\n" +
                "    \"data\": {\n" +
                "        \"list\": [\n" +
                "            {\n" +
                "                \"rNum\": 1200000,\n" +
                "                \"status\": 1,\n" +
                "                \"vipLevel\": 7\n" +
                "            },\n" +
                "            {\n" +
                "                \"rNum\": 100000,\n" +
                "                \"status\": 1,\n" +
                "                \"vipLevel\": 6\n" +
                "            },\n" +
                "            {\n" +
                "                \"rNum\": 60000,\n" +
                "                \"status\": 1,\n" +
                "                \"vipLevel\": 5\n" +
                "            }\n" +
                "        ],\n" +
                "        \"message\": \"\",\n" +
                "        \"result\": 0\n" +
                "    },\n" +
                "    \"message\": \"\",\n" +
                "    \"responsestamp\": \"20200201103737768621\"\n" +
                "}";
    }

    /**
     * Returns wallet figures: amount 918998133 and conchAmount 9810599, with oneYPkCountDown 20
     * and two 0 flags. amount fits in a 32-bit int, with headroom of about 2.3 times: 2147483647
     * divided by 918998133 is roughly 2.34.
     */
    public static String walletInfoJson() {
        // Every data value here is a number, unlike the string flags in appConfigJson, so a model
        // can use numeric fields directly.
        return "{\n" +
                "    \"code\": 200,\n" +
                "    \"data\": {\n" +
                "        \"amount\": 918998133,\n" +
                "        \"conchAmount\": 9810599,\n" +
                "        \"isShowNewUserWelfare\": 0,\n" +
                "        \"oneYPkCountDown\": 20,\n" +
                "        \"oneYuanPackageStatus\": 0\n" +
                "    },\n" +
                "    \"message\": \"\",\n" +
                "    \"responsestamp\": \"20191017142016585293\"\n" +
                "}";
    }

    /**
     * Returns a generic success body with data.result 1 and data.status 1. Unlike most payloads
     * here, the top-level message is non-empty escaped text, so code that treats an empty message
     * as a success signal reads this one differently.
     */
    public static String requestSuccessJson() {
        // code is the number 200 and comes first. responsestamp follows message, as in the other
        // recent-style bodies.
        return "{\n" +
                "    \"code\": 200,\n" +
                "    \"data\": {\n" +
                "        \"result\": 1,\n" +
                "        \"status\": 1\n" +
                "    },\n" +
                "    \"message\": \"\u8bf7\u6c42\u6210\u529f\",\n" +
                "    \"responsestamp\": \"20191023100412440281\"\n" +
                "}";
    }
}
