/*
 * Plain stand-in for the 7moor customer-service SDK (com.moor.imkf), which is not served and is a
 * chat service not rebuilt here: init does nothing.
 */
package com.moor.imkf;

import android.content.Context;

public class IMChatManager {
    private static final IMChatManager instance = new IMChatManager();

    public static IMChatManager getInstance() {
        return instance;
    }

    public void init(Context context, String receiverAction, String accessId, String userName, String userId) {
    }
}
