/*
 * Two-button listener that dialogs notify on confirm or cancel.
 */
package com.galrovel.adplatformproject.utils;

public interface DialogCallBack {
    void confirmClick();

    void cancelClick();
}
