/*
 * Holds four String values for the second step: bankBranch, bankAccount, bankLocation and
 * depositBank. Fields are public with direct accessors, no checks are made, and each is null until
 * set.
 */
package com.welvidor.natives.ivp.common.bean.certification;

public class Step2RequestBean {

    public String bankBranch;
    /**
     * bankAccount is a String, so leading zeros are kept and no length or digit check happens
     * here.
     */
    public String bankAccount;
    public String bankLocation;
    public String depositBank;

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankLocation() {
        return bankLocation;
    }

    public void setBankLocation(String bankLocation) {
        this.bankLocation = bankLocation;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }
}
