/*
 * Drives the search screen against a stub server: it types a query, taps the search button and
 * polls the list adapter until results arrive, checking that both a name fragment and a numeric id
 * find the expected user. The server field is shared with tearDown, which stops it after the test.
 */
package com.evriza.mcall2.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evriza.mcall2.TestSupport;
import com.evriza.mcall2.entity.bean.IndexBean;
import com.evriza.mcall2.server.StubServer;
import com.evriza.mh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchListsTheUsersByNameOrId() throws Exception {
        server = TestSupport.startServer();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.data_list)).getAdapter();
        EditText input = activity.findViewById(R.id.et_search);

        input.setText("周");
        activity.findViewById(R.id.tv_search).performClick();
        // The search reply arrives asynchronously, so the adapter is polled instead of being read
        // straight after the click.
        TestSupport.waitFor(() -> adapter.getData().size() == 1);
        assertEquals("老周", ((IndexBean.OnlyOneDataBean) adapter.getItem(0)).getNickName());
        input.setText("30004");
        activity.findViewById(R.id.tv_search).performClick();
        // The adapter still holds the first search's row when this click happens, so a row-count
        // check could pass on the old list; the wait keys on the first row's nickname changing
        // instead.
        TestSupport.waitFor(() -> "陈医生".equals(((IndexBean.OnlyOneDataBean) adapter.getItem(0)).getNickName()));
    }
}
