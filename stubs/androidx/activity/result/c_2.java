package androidx.activity.result;

/**
 * Stand-in for the ad SDK's full-screen content callback, under the name the app's code gives it
 * (no registry serves the SDK): b the ad was clicked, c dismissed, e failed to show, f an
 * impression was recorded, h shown.
 */
public abstract class c_2 {
    public void b() {
    }

    public void c() {
    }

    public void e() {
    }

    public void f() {
    }

    public void h() {
    }
}
