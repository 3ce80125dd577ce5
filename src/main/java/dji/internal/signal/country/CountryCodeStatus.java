/*
 * Per-source code states; a commit accepts only VERIFIED entries.
 */
package dji.internal.signal.country;

public enum CountryCodeStatus {
    INIT,
    VERIFIED,
    DONE
}
