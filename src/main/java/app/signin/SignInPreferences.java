/*
 * Keeps one process-wide holder of a private SharedPreferences file. It is created on the first
 * getInstance call and returned to every later caller. Creation and lookup both run under the
 * static instanceLock, so concurrent first calls still make only one instance.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

public final class SignInPreferences {

    public static final ReentrantLock instanceLock = new ReentrantLock();

    @GuardedBy("sLk")
    public static SignInPreferences instance;

    public final ReentrantLock lock = new ReentrantLock();

    @GuardedBy("mLk")
    public final SharedPreferences preferences;

    public SignInPreferences(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    /**
     * Signin preference singleton getter.
     */
    public static SignInPreferences getInstance(Context context) {
        Objects.requireNonNull(context);
        instanceLock.lock();
        try {
            // The application context is stored instead of the caller's, so the shared instance
            // does not hold on to an activity.
            if (instance == null)
                instance = new SignInPreferences(context.getApplicationContext());
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }
}
