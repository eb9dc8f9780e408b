/*
 * Robolectric run that walks the app screen by screen: it starts the launcher intent, prints every
 * visible non-empty text of the screen and of any showing dialog, runs the IntentServices the
 * screen started, and advances the main looper. It then follows the next activity that screen
 * started, ending when none is started or after ten screens. A showing XieyiDialog is clicked
 * through to agreement so the run can get past first-run consent.
 */
package cn.com.zennotor.client;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.com.zennotor.client.module.yinsizhengce.XieyiDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the manifest's launcher as Android would and prints what
 * each screen shows, following every screen the app opens, against the news server's stand-in.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("News server stand-in at " + TestServer.get().url());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cap of 10 stops two screens that start each other from looping forever.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() drives create, start, post-create, resume and visible, as a real launch
            // would.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Idling runs tasks posted during setup, so views filled by posted work are printed
            // too.
            shadowOf(getMainLooper()).idle();
            System.out.println("== " + cls.getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== " + dialog.getClass().getSimpleName());
                print(dialog.getWindow().getDecorView(), "  ");
                if (dialog instanceof XieyiDialog) {
                    // The first-run consent: page to its end and agree, as a user would.
                    dialog.findViewById(R.id.tv_cancel_id).performClick();
                    shadowOf(getMainLooper()).idle();
                    // Waits in real time, which does not advance the paused main looper's clock.
                    Thread.sleep(500);
                    dialog.findViewById(R.id.tv_queding_id).performClick();
                }
                // Reset so the next screen's getLatestDialog does not return this dialog again.
                ShadowDialog.reset();
            }
            // Services the screen started run as Android would run them.
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                @SuppressWarnings("unchecked")
                Class<? extends IntentService> serviceClass =
                        (Class<? extends IntentService>) Class.forName(service.getComponent().getClassName());
                // handleIntent runs onHandleIntent on this thread, so the service's work is done
                // before the looper advances.
                Robolectric.buildIntentService(serviceClass, service).create().handleIntent();
            }
            // Advances the paused main looper's clock by 10 seconds so delayed posts, such as a
            // timed move to the next screen, fire before the next activity is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // A hidden view skips its whole subtree; visible children print at the same indent as
        // their parent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
