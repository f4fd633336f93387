/*
 * Registers a subscriber whose method is annotated for code 8 in MAIN mode, then sends events from
 * a background thread. It checks that delivery waits until the main looper is drained, lands on
 * the main thread, and stops once the subscriber is unregistered.
 */
package com.selvivex.base.common.rxbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Events reach the subscribed method with their code, on the main thread for ThreadMode.MAIN. */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {
    public static class Subscriber {
        /**
         * Both fields are written by the handler and read by the test thread only after the main
         * looper has been idled.
         */
        String received;
        Thread thread;

        @Subscribe(code = 8, threadMode = ThreadMode.MAIN)
        public void onEffectChanged(String effect) {
            received = effect;
            thread = Thread.currentThread();
        }
    }

    @Test
    public void deliversOnTheMainThreadOnlyWhileRegistered() throws Exception {
        Subscriber subscriber = new Subscriber();
        RxBus.getInstance().register(subscriber);
        Thread sender = new Thread(() -> {
            RxBus.getInstance().send(9, "other code");
            RxBus.getInstance().send(8, "blur");
        });
        sender.start();
        // Joining guarantees both sends have finished before the assertions run.
        sender.join();
        // Still null because MAIN mode hands the event to the main looper, which has not run yet.
        assertNull(subscriber.received);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("blur", subscriber.received);
        assertEquals(Looper.getMainLooper().getThread(), subscriber.thread);

        RxBus.getInstance().unRegister(subscriber);
        RxBus.getInstance().send(8, "dot");
        shadowOf(Looper.getMainLooper()).idle();
        // After unRegister, draining the looper delivers nothing, so the value stays at "blur"
        // rather than becoming "dot".
        assertEquals("blur", subscriber.received);
    }
}
