/*
 * Shows the matchmaking questionnaire page as a plain page titled through setPlainContent, with no
 * other behavior.
 */
package com.evriza.mcall2.activity;

import android.os.Bundle;

import com.evriza.mcall2.activity.base.MCallFragmentActivity;

/**
 * 姻缘配问卷
 */
public class QuestionnaireActivity extends MCallFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPlainContent("姻缘配");
    }
}
