package dji.common.airlink;

/**
 * Whether the link picks its channel itself or keeps the one set by the user.
 */
public enum ChannelSelectionMode {
    Auto,
    Manual;
}
