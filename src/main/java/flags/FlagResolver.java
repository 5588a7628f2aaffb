package flags;

import com.velnorio.crowvpn.R;

import java.util.Locale;

public final class FlagResolver {
    /**
     * The flag drawable named after the country ("United States" is united_states); the "unknown"
     * flag when there is none.
     */
    public static int getFlagResource(String countryName) {
        try {
            return R.drawable.class.getField(countryName.toLowerCase(Locale.US).replace(' ', '_')).getInt(null);
        } catch (Exception e) {
            return R.drawable.unknown;
        }
    }
}
