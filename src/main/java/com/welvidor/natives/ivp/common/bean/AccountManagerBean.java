/*
 * Wraps one saved AccountInfo with the list's editing state as plain fields; nothing here changes
 * deleteStatus or the flags, so the owner of the beans decides when each changes. deleteStatus
 * starts at 0, which is neither of the two slide states, and both flags start false.
 */
package com.welvidor.natives.ivp.common.bean;

import com.welvidor.natives.ivp.common.bean.entity.AccountInfo;

/**
 * A saved account in the account list with its edit state: the delete icon, and deleteStatus 1
 * to slide the delete button in or 2 to slide it out.
 */
public class AccountManagerBean {
    public AccountInfo accountInfo;
    /**
     * 1 slides the delete button in and 2 slides it out; 0 is the value before either is set.
     */
    public int deleteStatus;
    public boolean showDeleteIcon;
    public boolean editable;

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public boolean isShowDeleteIcon() {
        return showDeleteIcon;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
