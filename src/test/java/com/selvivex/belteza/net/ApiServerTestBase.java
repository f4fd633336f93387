package com.selvivex.belteza.net;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

/** Starts the API server stand-in on a free port and points the app's api_host at it. */
public abstract class ApiServerTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start(0, new File("stubs/server-data"));
        System.setProperty("api_host", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("api_host");
    }

    /** Stops the server: api_host then names a closed port on this machine. */
    protected void serverDown() {
        server.stop();
        server = null;
    }

    /** Runs the main looper until done holds; fails after 5 s. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
