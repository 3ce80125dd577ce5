/*
 * Country code and name inside a lookup reply, bound to the JSON keys country_code and
 * contry_name; the response callbacks read only the code.
 */
package dji.internal.signal.country;

import com.google.gson.annotations.SerializedName;

public class CountryInfo {
    /**
     * Passed on exactly as received; upper-casing happens only at commit.
     */
    @SerializedName("country_code")
    String countryCode;
    @SerializedName("contry_name")
    String countryName;

    public CountryInfo(String countryCode, String countryName) {
        this.countryCode = countryCode;
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
