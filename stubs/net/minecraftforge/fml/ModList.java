// Stand-in for Forge 47: the list of loaded mods.
package net.minecraftforge.fml;

import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * Fixed here; Forge reads the mods actually loaded.
     */
    private static final Set<String> LOADED = Set.of("minecraft", "forge", "curios", "pymremastered",
            "insects_recrafted", "palladium", "leawind_third_person");

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return LOADED.contains(modId);
    }
}
