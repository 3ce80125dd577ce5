package dji.common.camera;

/**
 * Whether the focus assistant is on for manual focus and for autofocus.
 */
public class CameraLensFocusAssistant {
    private boolean enabledMF;
    private boolean enabledAF;

    public boolean isEnabledMF() {
        return this.enabledMF;
    }

    public void setEnabledMF(boolean enabledMF) {
        this.enabledMF = enabledMF;
    }

    public boolean isEnabledAF() {
        return this.enabledAF;
    }

    public void setEnabledAF(boolean enabledAF) {
        this.enabledAF = enabledAF;
    }
}
