/*
 * Defines five armor tiers as enum constants, each holding a name, a durability multiplier, four
 * defense values, an enchantment value, toughness and a knockback value. The ArmorMaterial
 * overrides read these fields, using the piece type to pick a base durability or a defense entry.
 * The sound and ingredient values are shared by all tiers.
 */
package com.victor.pymtechremastered;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public enum PymArmorMaterials implements ArmorMaterial {

    CLASSIC("classic", 17, new int[]{2, 5, 7, 3}, 11, 0.5f, 0.0f),
    MARK_I("mark_i", 22, new int[]{3, 6, 7, 3}, 13, 1.0f, 0.0f),
    MARK_II("mark_ii", 27, new int[]{3, 6, 8, 4}, 15, 1.5f, 0.02f),
    MARK_III("mark_iii", 32, new int[]{4, 7, 8, 4}, 18, 2.0f, 0.04f),
    WASP("wasp", 25, new int[]{3, 6, 8, 3}, 16, 1.0f, 0.0f);

    private final String name;
    private final int durabilityMultiplier;
    /**
     * Indexed in boots, leggings, chestplate, helmet order, as read by m_7366_; for example,
     * MARK_II's chestplate gets 8.
     */
    private final int[] defense;
    private final int enchantment;
    private final float toughness;
    private final float knockback;

    PymArmorMaterials(String name, int durabilityMultiplier, int[] defense,
                      int enchantment, float toughness, float knockback) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantment = enchantment;
        this.toughness = toughness;
        this.knockback = knockback;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Durability is the per-piece base times the tier multiplier: the MARK_III chestplate gets
        // 16 * 32 = 512, and the CLASSIC helmet gets 11 * 17 = 187.
        int baseDurability = switch (type) {
            case BOOTS -> 13;
            case LEGGINGS -> 15;
            case CHESTPLATE -> 16;
            case HELMET -> 11;
        };
        return baseDurability * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type slot) {
        return switch (slot) {
            case BOOTS -> defense[0];
            case LEGGINGS -> defense[1];
            case CHESTPLATE -> defense[2];
            case HELMET -> defense[3];
        };
    }

    @Override
    public int m_6646_() {
        return enchantment;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11677_;
    }

    @Override
    public Ingredient m_6230_() {
        return Ingredient.f_43901_;
    }

    @Override
    public String m_6082_() {
        // Prefixes the tier name with the mod namespace, for example "pymremastered:mark_ii".
        return "pymremastered:" + name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockback;
    }
}
