/*
 * Wraps a value so that the first getContentIfNotHandled call takes it and later calls get null,
 * while peekContent always returns it.
 */
package app.login;

/**
 * 只应被处理一次的 LiveData 内容（如一次登录结果）。
 */
public class Event<T> {

    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    /**
     * 第一次调用时返回内容，之后返回 null。
     */
    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    /**
     * 返回内容，不论是否已处理。
     */
    public T peekContent() {
        return content;
    }
}
