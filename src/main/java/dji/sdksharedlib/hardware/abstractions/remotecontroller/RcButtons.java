package dji.sdksharedlib.hardware.abstractions.remotecontroller;

/**
 * Which buttons the connected remote controller has; its abstraction sets the flags when it is
 * created.
 */
public class RcButtons {
    public static class Button {
        public boolean isPresent;
    }

    public static final Button customButton1 = new Button();
    public static final Button customButton2 = new Button();
    public static final Button goHomeButton = new Button();
    public static final Button playbackButton = new Button();
    public static final Button pauseButton = new Button();
    public static final Button recordButton = new Button();
    public static final Button rightWheel = new Button();
    public static final Button shutterButton = new Button();
    public static final Button transformSwitch = new Button();
}
