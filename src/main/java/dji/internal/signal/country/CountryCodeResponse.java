/*
 * Gson-mapped reply of the country-code lookups. The response callbacks read only the code inside
 * info, and a missing info object counts as failure.
 */
package dji.internal.signal.country;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryCodeResponse implements Serializable {
    // JSON keys are the short field names "a", "b" and "c".
    @SerializedName("a")
    private int code;
    @SerializedName("b")
    private String message;
    @SerializedName("c")
    private CountryInfo info;
    /**
     * Unlike the other fields, this one keeps a descriptive JSON key.
     */
    @SerializedName("extra_msg")
    private String extraMessage;

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public CountryInfo getInfo() {
        return this.info;
    }

    public String getExtraMessage() {
        return this.extraMessage;
    }
}
