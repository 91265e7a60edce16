/*
 * Drives LoginHomeActivity against the StubServer. open builds the form and lets its delayed
 * location request run; fill sets the three text fields; submit clicks the button and waits for
 * the toast that reports the outcome; locate types an address and waits for the geocoder's result
 * dialog. The tests cover a location filling the address, geocoding a typed address, each required
 * field, a destroyed form, and server refusal and outage. Stored entries are read back with a
 * SearchMsg.
 */
package com.brilator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.brilator.activity.login.LoginHomeActivity;
import com.brilator.activity.msg.SearchMsg;
import com.brilator.activity.search.SearchRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The registration form against the replacement server. */
public class LoginTest extends AppTestCase {

    private LoginHomeActivity form;

    private void open() {
        form = Robolectric.buildActivity(LoginHomeActivity.class).setup().get();
        // the form asks for a fix 300 ms after it is shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private EditText field(int id) {
        return (EditText) form.findViewById(id);
    }

    private void fill(String name, String phone, String selfInfo) {
        field(R.id.login_username).setText(name);
        field(R.id.login_phone_et).setText(phone);
        field(R.id.login_seltinfo_et).setText(selfInfo);
    }

    private String submit() throws Exception {
        // Cleared first, so waitFor can only see the toast this submit causes.
        ShadowToast.reset();
        form.findViewById(R.id.login_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private String locate(String address) throws Exception {
        field(R.id.login_address).setText(address);
        form.findViewById(R.id.login_address_btn).performClick();
        // A ProgressDialog is an AlertDialog too, so the wait skips it and ends only at a real
        // result dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void fixFillsTheAddressAndSubmittingStoresTheEntry() throws Exception {
        // Set before open, since the form asks for its location as it opens.
        LocationClient.setFix(new BDLocation(39.96627, 116.30387, "北京市海淀区中关村大街1号"));
        open();
        assertEquals("北京市海淀区中关村大街1号", field(R.id.login_address).getText().toString());
        fill("王芳", "13800000000", "十年小学数学家教");
        ((Spinner) form.findViewById(R.id.login_xingbie_spinner)).setSelection(1);
        assertEquals("您的服务信息已经注册成功!", submit());
        // A successful submit clears the form, address included.
        assertEquals("", field(R.id.login_username).getText().toString());
        assertEquals("", field(R.id.login_address).getText().toString());

        // The untouched category spinners file the entry under type 0 and subtype 0, and gender
        // index 1 is stored as 女. pos is the location's latitude and longitude joined by a comma.
        List<Map<String, String>> found = send(new SearchMsg(new SearchRequest(0, 0))).getData();
        assertEquals(1, found.size());
        assertEquals("王芳", found.get(0).get("name"));
        assertEquals("女", found.get(0).get("gender"));
        assertEquals("39.96627,116.30387", found.get(0).get("pos"));
    }

    @Test
    public void typedAddressIsLocatedOnlyWhenTheGeocoderKnowsIt() throws Exception {
        open();
        fill("李强", "13900000000", "搬家");
        // An address the geocoder cannot resolve leaves the form with no location, so the submit
        // is refused with the address prompt.
        assertTrue(locate("火星基地").startsWith("当前地址无法获取地理编码"));
        assertTrue(submit().startsWith("请输入地址信息"));

        assertEquals("定位地址成功，地址为：北京市朝阳区建国路88号", locate("北京市朝阳区建国路88号"));
        assertEquals("您的服务信息已经注册成功!", submit());
        // Only the second submit was stored, so get(0) is that entry. Its coordinates come from
        // the geocoder's answer, since no location was set.
        assertEquals("39.92149,116.44355", send(new SearchMsg(new SearchRequest(0, 0))).getData().get(0).get("pos"));
    }

    @Test
    public void leavingTheFormBeforeItAsksForAFixShowsNoDialog() {
        // Destroyed right after setup, before the location request falls due. Idling 31 s runs
        // every task the form had posted, and none of them may show a dialog.
        Robolectric.buildActivity(LoginHomeActivity.class).setup().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eachEmptyFieldHasItsToastAndAChangedAddressMustBeLocatedAgain() throws Exception {
        open();
        // The address is located once, before the fields, so each refusal below comes from the one
        // field left empty.
        locate("北京市海淀区学院路");
        fill("", "13900000000", "保洁");
        // The fields are checked in order: name, then phone, then self introduction.
        assertEquals("请填写正确的姓名！", submit());
        fill("赵敏", "", "保洁");
        assertEquals("请填写正确的联系电话！", submit());
        fill("赵敏", "13900000000", "");
        assertEquals("请填写自我介绍！", submit());
        fill("赵敏", "13900000000", "保洁");
        // Editing the address after locating it drops the located one, so the submit asks for the
        // address again.
        field(R.id.login_address).setText("北京市海淀区学院路2号");
        assertTrue(submit().startsWith("请输入地址信息"));
    }

    @Test
    public void serverRefusalAndServerDownAreReported() throws Exception {
        LocationClient.setFix(new BDLocation(31.22114, 121.54409, "上海市浦东新区世纪大道"));
        open();
        // A blank name passes the form's checks but the server refuses it. The toast shows the
        // server's info text after the failure prefix.
        fill(" ", "13700000000", "育婴");
        assertEquals("提交失败!\n失败原因:缺少name", submit());
        // With the server stopped the request itself fails, which gives the network toast instead.
        server.stop();
        fill("周丽", "13700000000", "育婴");
        assertEquals("请求失败！请检查网络!", submit());
    }
}
