/*
 * Holds an audit state as an int auditStatus plus a message string, with four named int constants
 * from -1 to 2 alongside.
 */
package com.welvidor.natives.ivp.common.bean.certification;

public class CertificationStateResponse {

    public int auditStatus;
    public String message;

    /**
     * auditStatus is a plain int, so nothing here limits it to these four values. A new instance
     * holds 0, which equals CHECKING.
     */
    public static final int NOBEGIN = -1;
    public static final int CHECKING = 0;
    public static final int FINISH = 1;
    public static final int FAIL = 2;

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
