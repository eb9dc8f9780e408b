package cn.com.zennotor.client;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.concurrent.Callable;

import cn.com.zennotor.client.net.HttpClient;
import cn.com.zennotor.client.services.InitService;
import newsserver.NewsServer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news server's stand-in for the tests and the start command: one per test JVM, since the
 * app's clients keep the address they first read. get() puts its seed data back.
 */
public final class TestServer {

    private static NewsServer server;

    public static synchronized NewsServer get() throws IOException {
        if (server == null) {
            server = NewsServer.start();
            System.setProperty(HttpClient.SERVER, server.url());
        }
        server.reset();
        // Requests run on the caller's thread; their answers still reach the main looper.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        return server;
    }

    /**
     * Runs the start-up sync as the launcher starts it. Its requests run on this thread; their
     * answers are handled on the main looper before this returns.
     */
    public static void sync() {
        Robolectric.buildIntentService(InitService.class, new Intent(InitService.InitAction)).create().handleIntent();
        shadowOf(getMainLooper()).idle();
    }

    /** Builds the screen the activity started last, as Android would; it must be of the class. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return next;
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
