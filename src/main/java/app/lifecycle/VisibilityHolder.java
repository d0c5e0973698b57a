package app.lifecycle;

/**
 * Whether the observed owner is visible, kept by VisibilityObserver.
 */
public class VisibilityHolder {
    /**
     * Set on start and cleared on stop. Pause, resume and other events leave it as it is.
     */
    public boolean visible;
}
