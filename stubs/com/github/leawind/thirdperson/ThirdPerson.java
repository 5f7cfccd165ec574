// Stand-in for Third Person: the mod's entry point with its config and camera entity agent.
package com.github.leawind.thirdperson;

public final class ThirdPerson {
    private static final Config CONFIG = new Config();
    public static EntityAgent ENTITY_AGENT = new EntityAgent();

    private ThirdPerson() {}

    public static Config getConfig() {
        return CONFIG;
    }
}
