/*
 * Carries an int result code, a message, a gift serial and a count from one operation. Here giftSn
 * is an int, while RankTabBean and ThisWeekBean hold giftSn as a String, so values cannot be
 * compared across these classes without conversion. The class defines no toString.
 */
package com.welvidor.natives.ivp.common.bean.mainpage;

public class WizardBeanResponse {

    public int result;
    public int giftSn;
    public int num;
    public String message;

    public int getGiftSn() {
        return giftSn;
    }

    public String getMessage() {
        return message;
    }

    public int getNum() {
        return num;
    }

    public int getResult() {
        return result;
    }

    public void setGiftSn(int giftSn) {
        this.giftSn = giftSn;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
