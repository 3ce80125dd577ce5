/*
 * Checks whether the device locale and the default time zone agree. The locale's country is looked
 * up in a fixed country-to-zone table, and the single zone stored for it must equal the current
 * zone ID. isLocaleValid is the entry point; the other helpers read the locale, the zone and the
 * mobile country code from the Context. The boolean checks answer false on empty input.
 */
package dji.internal.signal.country;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class TimeZoneResolver {
    private static final Map<String, String> COUNTRY_TO_TIMEZONE;

    static {
        // HashMap keeps only the last put per key. So CN ends as Asia/Shanghai, BR as Brazil/West,
        // CA as Canada/Yukon, MX as Mexico/General, MO as Asia/Macau and SG as Singapore, and CN
        // with Asia/Harbin gives false.
        COUNTRY_TO_TIMEZONE = new HashMap();
        COUNTRY_TO_TIMEZONE.put("US", "America/New_York");
        COUNTRY_TO_TIMEZONE.put("TH", "Asia/Bangkok");
        COUNTRY_TO_TIMEZONE.put("CN", "Asia/Chongqing");
        COUNTRY_TO_TIMEZONE.put("AE", "Asia/Dubai");
        COUNTRY_TO_TIMEZONE.put("CN", "Asia/Harbin");
        COUNTRY_TO_TIMEZONE.put("ID", "Asia/Jakarta");
        COUNTRY_TO_TIMEZONE.put("MO", "Asia/Macao");
        COUNTRY_TO_TIMEZONE.put("MO", "Asia/Macau");
        COUNTRY_TO_TIMEZONE.put("KR", "Asia/Seoul");
        COUNTRY_TO_TIMEZONE.put("CN", "Asia/Shanghai");
        COUNTRY_TO_TIMEZONE.put("SG", "Asia/Singapore");
        COUNTRY_TO_TIMEZONE.put("TW", "Asia/Taipei");
        COUNTRY_TO_TIMEZONE.put("BR", "Brazil/Acre");
        COUNTRY_TO_TIMEZONE.put("BR", "Brazil/DeNoronha");
        COUNTRY_TO_TIMEZONE.put("BR", "Brazil/East");
        COUNTRY_TO_TIMEZONE.put("BR", "Brazil/West");
        COUNTRY_TO_TIMEZONE.put("CA", "Canada/Atlantic");
        COUNTRY_TO_TIMEZONE.put("CA", "Canada/Central");
        COUNTRY_TO_TIMEZONE.put("CA", "Canada/East-Saskatchewan");
        COUNTRY_TO_TIMEZONE.put("CA", "Canada/Eastern");
        COUNTRY_TO_TIMEZONE.put("CA", "Canada/Mountain");
        COUNTRY_TO_TIMEZONE.put("CA", "Canada/Newfoundland");
        COUNTRY_TO_TIMEZONE.put("CA", "Canada/Pacific");
        COUNTRY_TO_TIMEZONE.put("CA", "Canada/Saskatchewan");
        COUNTRY_TO_TIMEZONE.put("CA", "Canada/Yukon");
        COUNTRY_TO_TIMEZONE.put("GB", "Europe/London");
        COUNTRY_TO_TIMEZONE.put("RU", "Europe/Moscow");
        COUNTRY_TO_TIMEZONE.put("JP", "Japan");
        COUNTRY_TO_TIMEZONE.put("MX", "Mexico/BajaNorte");
        COUNTRY_TO_TIMEZONE.put("MX", "Mexico/BajaSur");
        COUNTRY_TO_TIMEZONE.put("MX", "Mexico/General");
        COUNTRY_TO_TIMEZONE.put("SG", "Singapore");
    }

    String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    String getMcc(Context context) {
        // Returns null when no operator is reported. The first three characters are parsed as an
        // integer, so leading zeros drop ("001" becomes "1"). Fewer than three characters, or
        // non-digits, make it throw.
        String networkOperator = ((TelephonyManager) context.getSystemService("phone")).getNetworkOperator();
        if (TextUtils.isEmpty(networkOperator)) {
            return null;
        }
        return String.valueOf(Integer.parseInt(networkOperator.substring(0, 3)));
    }

    boolean isLocaleValid(String language, Context context) {
        // The language argument is only checked for being non-empty; the test itself reads country
        // and language from the Context's configuration locale.
        if (TextUtils.isEmpty(language) || language.length() <= 0) {
            return false;
        }
        return isTimezoneValid(getCountryFromLocale(context), getLanguageFromLocale(context), getTimeZoneId());
    }

    boolean bothNonEmpty(String str1, String str2) {
        return (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) ? false : true;
    }

    boolean isTimezoneValid(String timezoneCountry, String timezoneLang, String tz) {
        // Country, language and zone must all be non-empty before the table lookup. For example,
        // JP with Japan gives true, while US with America/Chicago gives false because US maps only
        // to America/New_York.
        return !TextUtils.isEmpty(timezoneCountry) && !TextUtils.isEmpty(timezoneLang) && !TextUtils.isEmpty(tz) && bothNonEmpty(timezoneLang, timezoneCountry) && isTimezoneOfCountry(tz, timezoneCountry);
    }

    String getCountryFromLocale(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    boolean isTimezoneOfCountry(String tz, String countryCode) {
        // A country absent from the table, such as FR, gives false.
        if (TextUtils.isEmpty(tz) || TextUtils.isEmpty(countryCode) || !COUNTRY_TO_TIMEZONE.containsKey(countryCode)) {
            return false;
        }
        return ((String) COUNTRY_TO_TIMEZONE.get(countryCode)).equals(tz);
    }

    String getLanguageFromLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
