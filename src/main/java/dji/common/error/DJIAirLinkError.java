package dji.common.error;

/**
 * Errors of the air link.
 */
public class DJIAirLinkError extends DJIError {

    protected DJIAirLinkError(String description) {
        super(description);
    }
}
