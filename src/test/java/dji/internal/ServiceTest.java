package dji.internal;

import com.dalroren.dalroren.AppTest;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/** The SDK's services, started by the app as in AppTest; some answer from threads of their own. */
public abstract class ServiceTest extends AppTest {
    /** Steps the app's time until the condition holds (at most about ten seconds of real time). */
    protected void waitFor(String what, Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500 && !condition.call(); i++) {
                step(100);
                Thread.sleep(20);
            }
            assertTrue(what, condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
