package ads.mediation;

import java.util.HashMap;

/**
 * The ad providers by their key letter, the first letter of each key in an ad key list.
 */
public final class AdProviderRegistry {
    private final HashMap<Character, AdProvider> providers = new HashMap<>();

    public void register(AdProvider provider) {
        providers.put(provider.getKey(), provider);
    }

    /** The provider for key, or null when none is registered under it. */
    public AdProvider get(char key) {
        return providers.get(key);
    }
}
