// Stand-in for Huawei HMS (com.huawei.hmf.tasks): told when a task ends, well or not.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
