package com.evriza.mcall2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 群聊：选几个人一起通话
 */
public class GroupChatActivity extends MCallFragmentActivity {

    public static void openGroupChatActivity(Context context) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("群聊");
    }
}
