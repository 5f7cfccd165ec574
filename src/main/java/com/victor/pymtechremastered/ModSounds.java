/*
 * Registers nine sound events under the pymremastered namespace, each through the reg helper so
 * that its registry name and its sound location are the same string.
 */
package com.victor.pymtechremastered;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers all custom sounds.
 */
public final class ModSounds {

    /**
     * Must stay above the sound fields, because they call reg during static initialisation and reg
     * reads REGISTER, which would still be null if it were declared later.
     */
    public static final DeferredRegister<SoundEvent> REGISTER =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "pymremastered");

    private static RegistryObject<SoundEvent> reg(String name) {
        // Using name for both the registry entry and the ResourceLocation keeps them equal, so
        // reg("shrink") yields an entry and a sound both identified as pymremastered:shrink; the
        // returned RegistryObject is only populated once the register fires.
        return REGISTER.register(name,
                () -> SoundEvent.m_262824_(
                        new ResourceLocation("pymremastered", name)));
    }

    /** Shrinking. */
    public static final RegistryObject<SoundEvent> SHRINK = reg("shrink");
    /** Growing. */
    public static final RegistryObject<SoundEvent> GROW = reg("grow");
    /** Helmet opening sequence. */
    public static final RegistryObject<SoundEvent> HELMET_OPENING = reg("helmet_opening");
    /** Helmet closing sequence. */
    public static final RegistryObject<SoundEvent> HELMET_CLOSING = reg("helmet_closing");
    /** Button click variant 1. */
    public static final RegistryObject<SoundEvent> BUTTON1 = reg("button1");
    /** Button click variant 2. */
    public static final RegistryObject<SoundEvent> BUTTON2 = reg("button2");
    /** Quantum Realm entry — variant 1. */
    public static final RegistryObject<SoundEvent> QUANTUM_REALM_ENTER1 = reg("quantum_realm_enter1");
    /** Quantum Realm entry — variant 2. */
    public static final RegistryObject<SoundEvent> QUANTUM_REALM_ENTER2 = reg("quantum_realm_enter2");
    /** Quantum Realm exit. */
    public static final RegistryObject<SoundEvent> QUANTUM_REALM_LEAVE = reg("quantum_realm_leave");

    private ModSounds() {}
}
