/*
 * Drives the floating button and the back key on a GameActivity. The first test sets a position
 * before the screen exists and again after, then picks both menu items: item 0 is expected to show
 * a support dialog with the Params email, and item 1 to start PrivacyPolicyActivity, which is then
 * built from that intent and read. The second test expects a toast for presses 2001 ms apart and
 * an exit with status 0 on a quick second press, caught by a SecurityManager.
 */
package game.happy.sdk;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratabex.android.GameActivity;
import com.bratabex.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class FloatBtnTest extends AppTest {

    @Test
    public void floatButtonMovesAndOpensSupportAndPrivacy() throws Exception {
        // Set before the button exists; FloatBtn keeps x and applies it when show runs.
        SDKHelper.getInstance().setFloatViewPosition(40);
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The button is added with addContentView after the layout, so it is the content frame's
        // last child.
        ImageView button = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(R.mipmap.ic_launcher, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(40f, button.getX(), 0);
        SDKHelper.getInstance().setFloatViewPosition(100);
        assertEquals(100f, button.getX(), 0);

        choose(button, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("联系客服", shadowOf(dialog).getTitle());
        assertEquals("客服邮箱：kefu@bratabex.example", shadowOf(dialog).getMessage());

        choose(button, 1);
        Intent intent = shadowOf(game).getNextStartedActivity();
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        View page = ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("《欢乐小游戏》隐私政策") && text.contains("kefu@bratabex.example"));
    }

    private static void choose(View button, int item) {
        button.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私", shadowOf(menu).getItems()[1]);
        shadowOf(menu).clickOnItem(item);
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        game.onBackPressed();
        assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
        // Waiting 2001 ms makes the next press count as a first press again, so a second toast
        // shows instead of an exit.
        Thread.sleep(2001);
        game.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(game.isFinishing());
        // The empty checkPermission lets this manager be installed and removed; checkExit turns
        // System.exit into an exception the test can catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            game.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The activity is finishing even though exit threw, so finish ran before the exit call.
        assertTrue(game.isFinishing());
    }
}
