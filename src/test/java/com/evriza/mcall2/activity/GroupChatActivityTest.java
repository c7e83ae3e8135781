/*
 * Checks the group-call picker for user 10001. Adding two people from the list puts them into both
 * the selected strip and the fee list. Deleting one from the strip removes it from the static
 * MultiCallListAdapter.selectedUsers. A failed next-page load can then be retried by tapping the
 * failure row.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.adapter.MultiCallListAdapter;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mcall2.util.SpUtil;
import com.evriza.mh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedPeopleShowInTheStripWithTheirFee() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn(server, "10001");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.data_list);
        // Waits for a first page of at least ten rows and for more than two rows to be laid out.
        // The clicks below read child views by position, so those rows must exist.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 10 && list.getChildCount() > 2);
        list.getChildAt(0).findViewById(R.id.btn_add).performClick();
        list.getChildAt(1).findViewById(R.id.btn_add).performClick();

        GridView strip = activity.findViewById(R.id.grid_select);
        ListView fees = activity.findViewById(R.id.list_call);
        assertEquals(2, strip.getAdapter().getCount());
        assertEquals(2, fees.getAdapter().getCount());
        // getView builds a fresh row from the adapter, regardless of what the grid has laid out.
        assertEquals("林间", text(strip.getAdapter().getView(0, null, strip), R.id.txt_name));
        assertEquals("3.0声币/分钟", text(fees.getAdapter().getView(0, null, fees), R.id.txt_feeamount));
        // The list button's label changes asynchronously, so it is polled rather than asserted
        // once.
        TestSupport.waitFor(() -> "已添加".equals(text(list.getChildAt(0), R.id.btn_add)));

        strip.getAdapter().getView(0, null, strip).findViewById(R.id.img_delete).performClick();
        assertEquals(1, strip.getAdapter().getCount());
        // selectedUsers is static, so it holds the remaining pick and also carries it beyond this
        // test.
        assertEquals(1, MultiCallListAdapter.selectedUsers.size());

        // with the server out of reach the next page fails, and a tap on the row asks for it again
        String api = SpUtil.getString(activity, "api_base_url");
        // Pointing the app at port 1 on localhost makes the load-more request fail.
        SpUtil.putString(activity, "api_base_url", "http://localhost:1/");
        // Scrolling to the last row is what asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> list.findViewById(R.id.load_more_fail) != null && list.findViewById(R.id.load_more_fail).isShown());
        // The saved URL is restored before the retry, so the second attempt reaches the server.
        SpUtil.putString(activity, "api_base_url", api);
        ((View) list.findViewById(R.id.load_more_fail).getParent()).performClick();
        // More than ten rows means the retried page was appended.
        TestSupport.waitFor(() -> ((MultiCallListAdapter) list.getAdapter()).getData().size() > 10);
    }
}
