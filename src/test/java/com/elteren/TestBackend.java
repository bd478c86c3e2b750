package com.elteren;

import android.os.Looper;

import com.elteren.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.StubBackend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stub backend for the tests: one for the whole run, started before the app's ConstantUtils
 * reads the "happyrent.server" setting. Call get() before any screen is built.
 */
public final class TestBackend {
    private static StubBackend backend;

    public static synchronized StubBackend get() {
        if (backend == null) {
            try {
                backend = new StubBackend();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("happyrent.server", backend.baseUrl());
        }
        return backend;
    }

    /** A new user at the stub, logged in on the app */
    public static StubBackend.User login(String phone) {
        StubBackend.User user = get().newUser(phone);
        SpUtils.saveUid(RuntimeEnvironment.getApplication(), user.id);
        SpUtils.saveAccount(RuntimeEnvironment.getApplication(), phone);
        return user;
    }

    /** Runs the main looper until the condition holds: the requests answer on their own threads */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
