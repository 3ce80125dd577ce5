package dji.common.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Lets a thread wait, up to a time limit, until an answer arrives on another thread: set the
 * latch up, start the request, wait; the answer counts the latch down.
 */
public class LatchHelper {

    private static final LatchHelper instance = new LatchHelper();

    private CountDownLatch latch;

    public static LatchHelper getInstance() {
        return instance;
    }

    public synchronized void setUpLatch(int count) {
        latch = new CountDownLatch(count);
    }

    public void countDownLatch() {
        CountDownLatch current;
        synchronized (this) {
            current = latch;
        }
        if (current != null) {
            current.countDown();
        }
    }

    /** Waits until the latch reaches zero or the given seconds have passed. */
    public void waitForLatch(long seconds) {
        CountDownLatch current;
        synchronized (this) {
            current = latch;
        }
        if (current == null) {
            return;
        }
        try {
            current.await(seconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
