/*
 * Listener for the protocol dialog's confirm, cancel and two link taps.
 */
package com.galrovel.adplatformproject.utils;

public interface OnClickCallback {
    void confirmClick();

    void cancelClick();

    void protocolClick();

    void privacyClick();
}
