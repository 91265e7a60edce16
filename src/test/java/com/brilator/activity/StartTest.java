/*
 * Walks the app's screens from start-up. The splash hands over to home exactly once. Home's tabs
 * and pager stay in step, and back must be pressed twice to leave. The finder tiles open the three
 * category menus with their full entry lists, the provider tab opens the registration form, and
 * more shows the app name. next turns the last intent an activity started into the built activity
 * it names, so each step runs the real next screen.
 */
package com.brilator.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.brilator.activity.bianmin.BianminHomeActivity;
import com.brilator.activity.home.HomeActivity;
import com.brilator.activity.jiajiao.JiajiaoHomeActivity;
import com.brilator.activity.jiazhen.JiazhenHomeActivity;
import com.brilator.activity.loading.LoadingActivity;
import com.brilator.activity.login.LoginHomeActivity;
import com.brilator.activity.more.MoreHomeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start, home, its two tabs, the category screens and "more". */
public class StartTest extends AppTestCase {

    /** Builds the activity that the given one started last. */
    static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a later call sees only later
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            // The class comes from the intent's component, and the intent is passed on so the new
            // activity receives it as its own.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        // Runs the tasks due within 100 ms, for work the screens post just after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void startShowsTheSplashThenHome() throws Exception {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Thread.sleep(5000); // the ad's answer and the 5 s timer are both due
        // Then the main looper runs what those threads posted and the timer's task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ImageLoader.getInstance().isInited());
        assertFalse("the stand-in's key check refuses", MyApplication.getInstrance().m_bKeyRight);
        assertTrue(loading.isFinishing());
        assertTrue(next(loading) instanceof HomeActivity);
        // Even with both the ad's answer and the timer due, home is started only once.
        assertNull("home opened twice", shadowOf(loading).getNextStartedActivity());
    }

    @Test
    public void homeTabsFollowThePagerAndBackTwiceLeaves() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActionBar bar = home.getSupportActionBar();
        ViewPager pager = (ViewPager) home.findViewById(11);
        assertEquals(2, bar.getTabCount());
        assertEquals("需求者", bar.getTabAt(0).getText());
        assertEquals("服务者", bar.getTabAt(1).getText());
        // Selecting tab 1 moves the pager through onTabSelected; moving the pager back to 0
        // selects tab 0 through onPageSelected.
        bar.selectTab(bar.getTabAt(1));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, bar.getSelectedNavigationIndex());

        idle();
        assertEquals("更多", shadowOf(home).getOptionsMenu().findItem(R.id.action_more).getTitle());
        shadowOf(home).clickMenuItem(R.id.action_more);
        assertTrue(next(home) instanceof MoreHomeActivity);

        // The first back only shows the toast; a second back right after it finishes home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void finderTilesOpenTheirCategoryWithAllEntries() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] tiles = {R.id.home_jiajiao_tv, R.id.home_jiazhen_tv, R.id.home_bianmin_tv};
        Class<?>[] screens = {JiajiaoHomeActivity.class, JiazhenHomeActivity.class, BianminHomeActivity.class};
        int[] entries = {R.array.jiajiao, R.array.jiazheng, R.array.bianming};
        View pager = home.findViewById(11);
        // Screen coordinates, with y at index 1.
        int[] pagerAt = new int[2], tileAt = new int[2];
        pager.getLocationOnScreen(pagerAt);
        // Each tile must have a height, lie wholly within the pager's vertical span on screen, and
        // open its own category, whose entries match its string array in order.
        for (int i = 0; i < tiles.length; i++) {
            View tile = home.findViewById(tiles[i]);
            tile.getLocationOnScreen(tileAt);
            assertTrue("tile " + i + " has no height", tile.getHeight() > 0);
            assertTrue("tile " + i + " is outside the pager",
                    tileAt[1] >= pagerAt[1] && tileAt[1] + tile.getHeight() <= pagerAt[1] + pager.getHeight());
            tile.performClick();
            Activity screen = next(home);
            assertEquals(screens[i], screen.getClass());
            ViewGroup menu = (ViewGroup) screen.findViewById(android.R.id.content);
            assertArrayEquals(screen.getResources().getStringArray(entries[i]), texts((ViewGroup) menu.getChildAt(0)));
        }
    }

    /**
     * Expects every child to be a TextView, read in menu order.
     */
    static String[] texts(ViewGroup group) {
        String[] texts = new String[group.getChildCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) group.getChildAt(i)).getText().toString();
        }
        return texts;
    }

    @Test
    public void senderTabOpensTheRegistrationForm() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_sender_btn).performClick();
        Activity form = next(home);
        assertTrue(form instanceof LoginHomeActivity);
        // Idles so the form's post-setup work has run before its drawables and spinners are read.
        idle();
        assertNotNull(((TextView) form.findViewById(R.id.login_username)).getCompoundDrawables()[0]);
        assertNotNull(((TextView) form.findViewById(R.id.login_leibie_tv)).getCompoundDrawables()[0]);
        assertEquals(2, ((Spinner) form.findViewById(R.id.login_xingbie_spinner)).getCount());
        // Three categories; the sub-category spinner starts visible on 小学.
        assertEquals(3, ((Spinner) form.findViewById(R.id.login_leibie_spinner1)).getCount());
        Spinner sub = (Spinner) form.findViewById(R.id.login_leibie_spinner2);
        assertEquals(View.VISIBLE, sub.getVisibility());
        assertEquals("小学", sub.getSelectedItem().toString());
    }

    @Test
    public void moreShowsTheAppName() {
        MoreHomeActivity more = Robolectric.buildActivity(MoreHomeActivity.class).setup().get();
        assertEquals("更多", more.getTitle());
        ViewGroup content = (ViewGroup) more.findViewById(android.R.id.content);
        // MoreHomeFragment's view is the first child of the content view.
        assertEquals(more.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText());
    }
}
