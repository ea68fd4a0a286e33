// Stand-in for Umeng push (com.umeng.message.common.inter): the tag service's result type.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String status = "ok";
    }
}
