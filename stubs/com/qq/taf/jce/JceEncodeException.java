// Stand-in for Tencent JCE (com.qq.taf.jce): thrown for a value JCE cannot encode.
package com.qq.taf.jce;

public class JceEncodeException extends RuntimeException {
    public JceEncodeException(String message) {
        super(message);
    }
}
