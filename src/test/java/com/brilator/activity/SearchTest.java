/*
 * Checks the path from a category menu to the search list against the StubServer. register stores
 * an entry through AddInfoMsg. search clicks a menu entry, opens SerachActivity with the intent it
 * started, and waits until the fragment's answer has arrived. The tests compare list sizes and
 * rows per type and subtype, then walk every entry of the three menus to check the SearchRequest
 * each one sends.
 */
package com.brilator.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilator.activity.bianmin.BianminHomeActivity;
import com.brilator.activity.jiajiao.JiajiaoHomeActivity;
import com.brilator.activity.jiazhen.JiazhenHomeActivity;
import com.brilator.activity.msg.AddInfoMsg;
import com.brilator.activity.search.SearchRequest;
import com.brilator.activity.search.SerachActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The category menus send their (type, subtype) and the search lists who registered. */
public class SearchTest extends AppTestCase {

    private void register(String name, int type, int subtype) throws Exception {
        AddInfoMsg msg = new AddInfoMsg();
        msg.setName(name);
        msg.setAddr("北京市海淀区");
        msg.setPhone("13800000000");
        msg.setContent("经验丰富");
        msg.setGender("男");
        msg.setType(type);
        msg.setSubtype(subtype);
        msg.setPos("39.9,116.3");
        // error 0 is the server's success; any other value fails the test before a search runs.
        assertEquals(0, send(msg).getError());
    }

    /** Clicks the menu entry and opens the search that it starts. */
    private ListView search(Class<? extends Activity> menu, int entry) throws Exception {
        Activity screen = Robolectric.buildActivity(menu).setup().get();
        screen.findViewById(entry).performClick();
        // The click only starts the search; the test builds that activity itself from the recorded
        // intent.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        SerachActivity search = Robolectric.buildActivity(SerachActivity.class, intent).setup().get();
        final ListView list = (ListView) search.findViewById(R.id.search_list);
        // The fragment sets the empty view and then the adapter in one handler call, so either
        // being present means the whole answer is in.
        waitFor(() -> list.getEmptyView() != null || list.getAdapter() != null);
        return list;
    }

    @Test
    public void searchListsExactlyTheEntriesOfItsTypeAndSubtype() throws Exception {
        // Two entries share type 1, subtype 3, and one has type 0, subtype 0. The first two
        // searches hit those pairs; the third hits a pair with no entries.
        register("陪护甲", 1, 3);
        register("陪护乙", 1, 3);
        register("小学家教", 0, 0);

        ListView peihu = search(JiazhenHomeActivity.class, R.id.jiazhen_peihu_tv);
        assertEquals(2, peihu.getAdapter().getCount());
        ListView xiaoxue = search(JiajiaoHomeActivity.class, R.id.jiajiao_xiaoxue_tv);
        assertEquals(1, xiaoxue.getAdapter().getCount());
        View row = xiaoxue.getAdapter().getView(0, null, xiaoxue);
        assertEquals("小学家教", ((TextView) row.findViewById(R.id.search_item_name)).getText());
        assertEquals("13800000000", ((TextView) row.findViewById(R.id.search_item_phone)).getText());

        ListView biaobai = search(BianminHomeActivity.class, R.id.bianmin_biaobai_tv);
        // The server sent an empty list rather than none, so an adapter exists with no rows and
        // the empty view shows.
        assertEquals(0, biaobai.getAdapter().getCount());
        assertEquals(View.VISIBLE, biaobai.getEmptyView().getVisibility());
    }

    @Test
    public void everyMenuEntrySendsItsOwnTypeAndSubtype() {
        Class<?>[] menus = {JiajiaoHomeActivity.class, JiazhenHomeActivity.class, BianminHomeActivity.class};
        int sent = 0;
        for (int type = 0; type < menus.length; type++) {
            Activity screen = Robolectric.buildActivity(menus[type].asSubclass(Activity.class)).setup().get();
            // The menu's entries are the children of the content view's first child, and their
            // order sets each one's subtype.
            ViewGroup entries = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            // sent counts every entry clicked across the three menus.
            for (int subtype = 0; subtype < entries.getChildCount(); subtype++, sent++) {
                entries.getChildAt(subtype).performClick();
                Intent intent = shadowOf(screen).getNextStartedActivity();
                assertEquals(SerachActivity.class.getName(), intent.getComponent().getClassName());
                SearchRequest request = (SearchRequest) intent.getSerializableExtra("KEY_SEARCH_REQUEST");
                assertEquals(type, request.getType());
                assertEquals(subtype, request.getSubtype());
            }
        }
        // 19 entries in all, so a menu gaining or losing an entry fails here.
        assertEquals(19, sent);
    }
}
