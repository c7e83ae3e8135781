/*
 * Checks that CallSettingDialog closes on both the sure and the close buttons, and that isConfirm
 * reports true only after the sure button.
 */
package com.evriza.mcall2.dialog;

import android.app.Activity;

import com.evriza.mcall2.activity.NewBoonActivity;
import com.evriza.mh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CallSettingDialogTest {

    @Test
    public void confirmAndCancelReportThroughIsConfirm() {
        Activity activity = Robolectric.buildActivity(NewBoonActivity.class).setup().get();
        CallSettingDialog confirmed = new CallSettingDialog(activity, -1);
        confirmed.show();
        confirmed.findViewById(R.id.btn_sure).performClick();
        assertFalse(confirmed.isShowing());
        // isConfirm is read after dismissal, so the result stays readable once the dialog is gone.
        assertTrue(confirmed.isConfirm());

        CallSettingDialog closed = new CallSettingDialog(activity, -1);
        closed.show();
        closed.findViewById(R.id.img_close).performClick();
        assertFalse(closed.isShowing());
        assertFalse(closed.isConfirm());
    }
}
