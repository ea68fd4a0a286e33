/*
 * Holds one push payload in public fields, each with a setter. No field is checked or given a
 * default, so any of them may be null.
 */
package push;

/**
 * A push payload: id, title, content, type (e.g. "activity") and the url it opens.
 */
public class PushMessage {

    public String id;
    public String title;
    public String content;
    public String type;
    public String url;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
