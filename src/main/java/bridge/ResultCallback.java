/*
 * Single-method callback that receives an int result code once an operation ends.
 */
package bridge;

/**
 * 结果回调：0 成功，-1 失败
 */
public interface ResultCallback {
    void onResult(int code);
}
