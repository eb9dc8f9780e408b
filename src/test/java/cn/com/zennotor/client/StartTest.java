package cn.com.zennotor.client;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.zennotor.client.app.App;
import cn.com.zennotor.client.module.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = launch.getComponent().getClassName();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher);
            return Robolectric.buildActivity(cls, launch).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherOpensMainScreenOnNewsTab() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(main.findViewById(R.id.bottom_newstv).isSelected());
        assertFalse(main.findViewById(R.id.bottom_livetv).isSelected());
    }

    @Test
    public void bottomBarSwitchesTabs() {
        Activity main = launch();
        main.findViewById(R.id.bottom_livell).performClick();
        assertTrue(main.findViewById(R.id.bottom_livetv).isSelected());
        assertFalse(main.findViewById(R.id.bottom_newstv).isSelected());
        // ButterKnife drops a click until the one before it has been handled on the main looper.
        shadowOf(getMainLooper()).idle();
        // The raised city button and the city tab open the same tab.
        main.findViewById(R.id.bottom_cityll2).performClick();
        assertTrue(main.findViewById(R.id.bottom_citytv).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.withborder_civ).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.noborder_civ).getVisibility());
    }
}
