// Stand-in for androidx.lifecycle's LifecycleEventObserver.
package androidx.lifecycle;

public interface p_2 {
    void b(r_2 source, l_2 event);
}
