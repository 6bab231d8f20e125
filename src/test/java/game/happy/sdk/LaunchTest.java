/*
 * Runs FirstActivity through three permission outcomes and checks that the game screen starts in
 * each. When both are granted, it shows the default_jiankang image, runs the queued AsyncTask,
 * logs the grant and SDK init, and starts GameActivity at 1500 ms, not before. When the request
 * goes to BridgeActivity and is denied, or the rationale dialog is cancelled, the test waits for
 * SDK init and expects GameActivity after 1500 ms, with no grant logged on denial.
 */
package game.happy.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratabex.android.GameActivity;
import com.elvilia.hwsdkhelper.R;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void grantedShowsImageThenGameAfterSplash() throws Exception {
        shadowOf(MainApplication.application).grantPermissions(PERMISSIONS);
        // AsyncTask work is held in this executor so the image can be checked first; runAll then
        // finishes the work, and idle(0) delivers its main-thread results.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        ImageView image = (ImageView) ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.mipmap.default_jiankang, shadowOf(image.getDrawable()).getCreatedFromResId());
        executor.runAll();
        idle(0);
        assertEquals(1, logged("ryw", "用户授权"));
        assertEquals(1, logged("233SDKHelper", "onInitSuccess"));
        // At 1499 ms nothing has started; the extra 1 ms in assertGameStarted reaches 1500.
        idle(1499);
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());
        assertGameStarted(first, 1);
    }

    @Test
    public void deniedStillStartsGame() throws Exception {
        final FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        final Intent[] bridge = new Intent[1];
        // The bridge intent is polled with await, since it appears only after background work.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (bridge[0] = shadowOf(first).getNextStartedActivity()) != null;
            }
        });
        assertEquals(BridgeActivity.class.getName(), bridge[0].getComponent().getClassName());
        BridgeActivity activity = Robolectric.buildActivity(BridgeActivity.class, bridge[0]).create().get();
        // Both permissions are reported denied straight to the bridge, as the system dialog would
        // report them.
        activity.onRequestPermissionsResult(2, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        awaitSdkInit();
        assertEquals(0, logged("ryw", "用户授权"));
        assertGameStarted(first, 1500);
    }

    @Test
    public void rationaleCancelStillStartsGame() throws Exception {
        // Asking for a rationale on the first permission makes FirstActivity show the dialog
        // checked below.
        shadowOf(MainApplication.application.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals("为保证游戏正常运行请授权", shadowOf(dialog).getMessage());
        assertEquals("继续", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // Cancelling with the negative button is expected to skip the request and go on to SDK
        // init.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitSdkInit();
        assertGameStarted(first, 1500);
    }

    private static void awaitSdkInit() throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches both onInitSuccess and onInitFailed lines.
                return logged("233SDKHelper", "onInit") > 0;
            }
        });
    }

    private static void assertGameStarted(Activity first, long millis) {
        // Idles the given time first, then expects the GameActivity intent and FirstActivity
        // finishing.
        idle(millis);
        assertEquals(GameActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }
}
