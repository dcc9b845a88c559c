// Stand-in for the Firebase Auth SDK class com.google.firebase.auth.FirebaseAuth, in memory,
// written for this app's tests and runs.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Accounts, passwords and the signed-in user live only in this object's memory, so they are lost
 * when the process ends, whereas the SDK checks credentials on its server and keeps the signed-in
 * user across app restarts.
 */
public class FirebaseAuth {

    /** Called on the main thread once after registration and after every sign-in or sign-out. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Pattern EMAIL = Pattern.compile("[^\\s@]+@[^\\s@]+\\.[^\\s@]+");

    // Accounts by lower-cased email; state changes happen at call time, callbacks are posted.
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * Returns a ready instance without any setup, while the SDK's getInstance throws
     * IllegalStateException when the default FirebaseApp has not been initialized.
     */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // A null or empty email or password gives a failed task here, whereas the SDK throws
        // IllegalArgumentException at once for those.
        if (!isValidEmail(email)) return fail(invalidEmail());
        if (isWeakPassword(password)) return fail(weakPassword());
        if (accounts.containsKey(key(email))) return fail(emailInUse());
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        FirebaseUser user = new FirebaseUser(this, uid, email, password);
        accounts.put(key(email), user);
        signIn(user);
        return complete(() -> user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (!isValidEmail(email)) return fail(invalidEmail());
        FirebaseUser user = accounts.get(key(email));
        if (user == null) return fail(userNotFound());
        if (!user.password.equals(password)) return fail(wrongPassword());
        signIn(user);
        return complete(() -> user);
    }

    public synchronized void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) post(listener);
    }

    private void post(AuthStateListener listener) {
        // A listener removed before its turn is not called any more.
        post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    // --- Used by FirebaseUser, under this instance's lock ---

    boolean hasAccount(FirebaseUser user) {
        return accounts.get(key(user.getEmail())) == user;
    }

    FirebaseUser accountFor(String email) {
        return accounts.get(key(email));
    }

    void removeAccount(FirebaseUser user) {
        accounts.remove(key(user.getEmail()));
        if (currentUser == user) signOut();
    }

    static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    static boolean isWeakPassword(String password) {
        return password == null || password.length() < 6;
    }

    private static String key(String email) {
        return email.toLowerCase(Locale.ROOT);
    }

    static FirebaseAuthException invalidEmail() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is malformed.");
    }

    static FirebaseAuthException weakPassword() {
        return new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "Password should be at least 6 characters");
    }

    static FirebaseAuthException emailInUse() {
        return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                "The email address is already used by another account.");
    }

    static FirebaseAuthException userNotFound() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "No account exists for this user.");
    }

    static FirebaseAuthException wrongPassword() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is wrong.");
    }

    // --- Tasks complete on the main looper, like the real SDK's ---

    static <T> Task<T> complete(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setResult(result));
        return source.getTask();
    }

    static <T> Task<T> fail(Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> source.setException(error));
        return source.getTask();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
