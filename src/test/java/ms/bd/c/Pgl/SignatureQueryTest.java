/*
 * Checks a signature query against a SignatureService bound through Robolectric. The test expects
 * the call's return value and the value handed to its callback to both equal what
 * SignatureService.sha256 gives for a string built around the app's package name.
 */
package ms.bd.c.Pgl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.yk.stub.SignatureService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SignatureQueryTest {

    @Test
    public void theAnswerIsWhatTheServiceComputedFromTheRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the intent that w0 builds from what pblj yields
        ComponentName component = new ComponentName("", "");
        ShadowApplication shadowApp = shadowOf(app);
        // Registers the service for that intent so bindService resolves to it. Calling
        // onServiceConnected directly completes the connection inside bindService.
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(new Intent("").setComponent(component), component, new SignatureService(""));
        shadowApp.setBindServiceCallsOnServiceConnectedDirectly(true);
        String[] called = new String[1];
        // Running the call on its own thread lets get cap the wait at ten seconds, failing with a
        // timeout instead of hanging.
        FutureTask<String> query = new FutureTask<>(() -> new w0(app).a(signature -> called[0] = signature));
        new Thread(query).start();
        String signature = query.get(10, TimeUnit.SECONDS);
        assertEquals(SignatureService.sha256("|" + app.getPackageName() + "|null|"), signature);
        // called is read right after get, so the callback must have run before the call returned.
        assertEquals(signature, called[0]);
    }
}
