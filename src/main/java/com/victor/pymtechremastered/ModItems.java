/*
 * Declares every item the mod adds on one deferred register: twenty armor pieces in five sets, six
 * plain items with default properties, two disc items, the regulator and its belt, and block items
 * for three machines. Each field is a RegistryObject whose supplier runs when the register fires,
 * and other classes such as ModCreativeTabs read them through get() after that point. Field names
 * and registry ids do not always match; for example, SHRINK_PARTICLE is stored under
 * shrink_pym_particle, so any lookup by id must use the string.
 */
package com.victor.pymtechremastered;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central item registry.
 */
public final class ModItems {

    /**
     * Declared before the fields that use it because static initializers run top to bottom, so a
     * field placed above this line would see REGISTER as null.
     */
    public static final DeferredRegister<Item> REGISTER =
            DeferredRegister.create(ForgeRegistries.ITEMS, "pymremastered");

    // --- Armor ---
    public static final RegistryObject<Item> CLASSIC_HELMET = REGISTER.register("classic_helmet",
            () -> new PymArmorItem(PymArmorMaterials.CLASSIC, ArmorItem.Type.HELMET,
                    new Item.Properties(), "classic/", true, true, false));
    /**
     * Each armor piece passes PymArmorItem a material, a slot type, fresh properties, a path
     * prefix ending in a slash and three flags, and the four pieces of a set share the same
     * material, prefix and flags.
     */
    public static final RegistryObject<Item> CLASSIC_CHESTPLATE = REGISTER.register("classic_chestplate",
            () -> new PymArmorItem(PymArmorMaterials.CLASSIC, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties(), "classic/", true, true, false));
    public static final RegistryObject<Item> CLASSIC_LEGGINGS = REGISTER.register("classic_leggings",
            () -> new PymArmorItem(PymArmorMaterials.CLASSIC, ArmorItem.Type.LEGGINGS,
                    new Item.Properties(), "classic/", true, true, false));
    public static final RegistryObject<Item> CLASSIC_BOOTS = REGISTER.register("classic_boots",
            () -> new PymArmorItem(PymArmorMaterials.CLASSIC, ArmorItem.Type.BOOTS,
                    new Item.Properties(), "classic/", true, true, false));

    /**
     * The Mark I, II and III sets differ from CLASSIC in material, in prefix and in the first
     * flag, which is true for the CLASSIC pieces alone; the second flag is true for all twenty
     * pieces.
     */
    public static final RegistryObject<Item> ANT_MAN_HELMET = REGISTER.register("ant_man_helmet",
            () -> new PymArmorItem(PymArmorMaterials.MARK_I, ArmorItem.Type.HELMET,
                    new Item.Properties(), "ant_man/", false, true, false));
    public static final RegistryObject<Item> ANT_MAN_CHESTPLATE = REGISTER.register("ant_man_chestplate",
            () -> new PymArmorItem(PymArmorMaterials.MARK_I, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties(), "ant_man/", false, true, false));
    public static final RegistryObject<Item> ANT_MAN_LEGGINGS = REGISTER.register("ant_man_leggings",
            () -> new PymArmorItem(PymArmorMaterials.MARK_I, ArmorItem.Type.LEGGINGS,
                    new Item.Properties(), "ant_man/", false, true, false));
    public static final RegistryObject<Item> ANT_MAN_BOOTS = REGISTER.register("ant_man_boots",
            () -> new PymArmorItem(PymArmorMaterials.MARK_I, ArmorItem.Type.BOOTS,
                    new Item.Properties(), "ant_man/", false, true, false));

    public static final RegistryObject<Item> ANT_MAN_2_HELMET = REGISTER.register("ant_man_2_helmet",
            () -> new PymArmorItem(PymArmorMaterials.MARK_II, ArmorItem.Type.HELMET,
                    new Item.Properties(), "ant_man_2/", false, true, false));
    public static final RegistryObject<Item> ANT_MAN_2_CHESTPLATE = REGISTER.register("ant_man_2_chestplate",
            () -> new PymArmorItem(PymArmorMaterials.MARK_II, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties(), "ant_man_2/", false, true, false));
    public static final RegistryObject<Item> ANT_MAN_2_LEGGINGS = REGISTER.register("ant_man_2_leggings",
            () -> new PymArmorItem(PymArmorMaterials.MARK_II, ArmorItem.Type.LEGGINGS,
                    new Item.Properties(), "ant_man_2/", false, true, false));
    public static final RegistryObject<Item> ANT_MAN_2_BOOTS = REGISTER.register("ant_man_2_boots",
            () -> new PymArmorItem(PymArmorMaterials.MARK_II, ArmorItem.Type.BOOTS,
                    new Item.Properties(), "ant_man_2/", false, true, false));

    public static final RegistryObject<Item> ANT_MAN_3_HELMET = REGISTER.register("ant_man_3_helmet",
            () -> new PymArmorItem(PymArmorMaterials.MARK_III, ArmorItem.Type.HELMET,
                    new Item.Properties(), "ant_man_3/", false, true, false));
    public static final RegistryObject<Item> ANT_MAN_3_CHESTPLATE = REGISTER.register("ant_man_3_chestplate",
            () -> new PymArmorItem(PymArmorMaterials.MARK_III, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties(), "ant_man_3/", false, true, false));
    public static final RegistryObject<Item> ANT_MAN_3_LEGGINGS = REGISTER.register("ant_man_3_leggings",
            () -> new PymArmorItem(PymArmorMaterials.MARK_III, ArmorItem.Type.LEGGINGS,
                    new Item.Properties(), "ant_man_3/", false, true, false));
    public static final RegistryObject<Item> ANT_MAN_3_BOOTS = REGISTER.register("ant_man_3_boots",
            () -> new PymArmorItem(PymArmorMaterials.MARK_III, ArmorItem.Type.BOOTS,
                    new Item.Properties(), "ant_man_3/", false, true, false));

    // The Wasp
    public static final RegistryObject<Item> WASP_HELMET = REGISTER.register("wasp_helmet",
            () -> new PymArmorItem(PymArmorMaterials.WASP, ArmorItem.Type.HELMET,
                    new Item.Properties(), "wasp/", false, true, true));
    /**
     * The Wasp set is the only one whose third flag is true, and it uses its own WASP material and
     * the wasp/ prefix.
     */
    public static final RegistryObject<Item> WASP_CHESTPLATE = REGISTER.register("wasp_chestplate",
            () -> new PymArmorItem(PymArmorMaterials.WASP, ArmorItem.Type.CHESTPLATE,
                    new Item.Properties(), "wasp/", false, true, true));
    public static final RegistryObject<Item> WASP_LEGGINGS = REGISTER.register("wasp_leggings",
            () -> new PymArmorItem(PymArmorMaterials.WASP, ArmorItem.Type.LEGGINGS,
                    new Item.Properties(), "wasp/", false, true, true));
    public static final RegistryObject<Item> WASP_BOOTS = REGISTER.register("wasp_boots",
            () -> new PymArmorItem(PymArmorMaterials.WASP, ArmorItem.Type.BOOTS,
                    new Item.Properties(), "wasp/", false, true, true));

    // --- Pym substance ---
    public static final RegistryObject<Item> PYM_COMPOUND =
            REGISTER.register("pym_compound", () -> new Item(new Item.Properties()));
    /**
     * Like PYM_COMPOUND above, this field and the next four are bare Item instances with default
     * properties; the singular and plural particle items are separate ids, such as
     * shrink_pym_particle versus shrink_pym_particles.
     */
    public static final RegistryObject<Item> SHRINK_PARTICLE =
            REGISTER.register("shrink_pym_particle", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GROW_PARTICLE =
            REGISTER.register("grow_pym_particle", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SHRINK_PARTICLES =
            REGISTER.register("shrink_pym_particles", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GROW_PARTICLES =
            REGISTER.register("grow_pym_particles", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> EMPTY_PYM_CAPSULE =
            REGISTER.register("empty_pym_capsule", () -> new Item(new Item.Properties()));

    // --- Pym Disc ---
    public static final RegistryObject<Item> SHRINK_DISC =
            REGISTER.register("shrink_disc", () -> new PymDiscItem(true, new Item.Properties().m_41487_(16)));
    /**
     * Both discs build a PymDiscItem with the same properties call given 16, and only the boolean
     * differs: true for shrink_disc and false for grow_disc, which is the sole thing that tells
     * the two apart in this class.
     */
    public static final RegistryObject<Item> GROW_DISC =
            REGISTER.register("grow_disc", () -> new PymDiscItem(false, new Item.Properties().m_41487_(16)));

    // --- Regulator ---
    public static final RegistryObject<Item> REGULATOR =
            REGISTER.register("regulator", () -> new Item(new Item.Properties().m_41487_(1)));
    /**
     * REGULATOR above is a plain Item whose properties call is given 1 instead of the 16 used for
     * the discs, while the belt gets its own PymRegulatorBeltItem class.
     */
    public static final RegistryObject<Item> REGULATOR_BELT =
            REGISTER.register("regulator_belt", () -> new PymRegulatorBeltItem(new Item.Properties()));

    // --- Machine block items ---
    public static final RegistryObject<Item> PYM_SYNTHESIZER_ITEM =
            REGISTER.register("pym_synthesizer",
                    () -> new BlockItem(ModBlocks.PYM_SYNTHESIZER.get(), new Item.Properties()));
    /**
     * Each block item fetches its block with get() inside the supplier; Forge registers blocks
     * before items, so the block exists when this runs, whereas calling get() during class
     * initialisation would fail.
     */
    public static final RegistryObject<Item> PYM_STABILIZER_ITEM =
            REGISTER.register("pym_stabilizer",
                    () -> new BlockItem(ModBlocks.PYM_STABILIZER.get(), new Item.Properties()));
    public static final RegistryObject<Item> PYM_ENCAPSULATOR_ITEM =
            REGISTER.register("pym_encapsulator",
                    () -> new BlockItem(ModBlocks.PYM_ENCAPSULATOR.get(), new Item.Properties()));

    /**
     * Only static registry fields live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private ModItems() {}
}
