/*
 * Plain stand-in for the 7moor customer-service SDK's KfStartHelper (com.m7.imkfsdk), which is not
 * served and is a chat service not rebuilt here: initSdkChat does nothing, and ChatActivity says
 * that the service can't be reached.
 */
package com.m7.imkfsdk;

import android.app.Activity;

public class KfStartHelper {
    public KfStartHelper(Activity activity) {
    }

    public void initSdkChat(String accessId, String userName, String userId) {
    }
}
