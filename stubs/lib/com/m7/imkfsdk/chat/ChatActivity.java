/*
 * Plain stand-in for the 7moor SDK's chat screen (com.m7.imkfsdk.chat): the chat service is not
 * rebuilt here, so the screen only says that it can't be reached.
 */
package com.m7.imkfsdk.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服暂时无法连接");
        setContentView(text);
    }
}
