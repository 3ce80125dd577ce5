package dji.midware.debug;

// Stand-in for the link's debug settings: the address of a debug link, when one is used.
public class DebugConfig {
    public static String debugIp;
}
