/*
 * Error kinds with fixed numeric codes: 0 for none, 100 unavailable, 101 parameter error.
 */
package dji.internal.signal.country;

public enum CountryCodeError {
    NO_ERROR(0),
    UNAVAILABLE(100),
    PARAM_ERROR(101);
    
    private int code;

    private CountryCodeError(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
