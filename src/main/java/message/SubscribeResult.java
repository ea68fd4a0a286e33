/*
 * Holds a subscription id and the content returned for it, with plain accessors; toString labels
 * them mSubscribeId and mContent.
 */
package message;

public class SubscribeResult
{
    /**
     * 订阅ID
     */
    public String subscribeId;

    /**
     * 返回内容
     */
    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    @Override
    public String toString() {
        return "SubscribeResult{" +
                "mSubscribeId='" + subscribeId + '\'' +
                ", mContent='" + content + '\'' +
                '}';
    }
}
