package com.yk.ad.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.yk.e.AdManager;
import com.yk.stub.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in ad server and a host activity with a container in a window that the window
 * manager made visible, and inits the SDK with the server's address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

    protected AdServer server;
    protected Activity activity;
    protected FrameLayout container;
    protected final List<String> calls = new CopyOnWriteArrayList<>();
    protected final List<View> views = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new AdServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().init(activity, "test-app", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A callback that records each call as its name, with "=" and its argument where it has one
     * (a view goes to views); the call named then also runs then.
     */
    @SuppressWarnings("unchecked")
    protected <T> T recorder(Class<T> type, String then, Runnable action) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (args != null && args[0] instanceof View) {
                views.add((View) args[0]);
            }
            calls.add(method.getName() + (args == null || args[0] instanceof View ? "" : "=" + args[0]));
            if (method.getName().equals(then)) {
                action.run();
            }
            return null;
        });
    }

    protected <T> T recorder(Class<T> type) {
        return recorder(type, null, null);
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected void waitForCall(String call) throws InterruptedException {
        waitFor(() -> calls.contains(call));
    }

    protected static Intent nextStartedActivity() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
