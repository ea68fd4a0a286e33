// Stand-in for Tencent JCE (com.qq.taf.jce): the base of JCE structs; this one prints no fields.
package com.qq.taf.jce;

public abstract class JceStruct {
    public void display(StringBuilder sb, int level) {
    }
}
