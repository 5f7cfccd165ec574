/*
 * Builds and caches client-side armor models and picks texture paths for the Pym armor pieces,
 * with each item's behavior fixed by four constructor values. getClientArmorModel chooses a cache
 * key from the wearer's arm style and slot. On a miss, buildModel starts from either the snug
 * classic mesh or a player mesh, then adds antennae boxes to the head or wing parts to the body.
 * initializeClient sends every armor model request to that cache and ignores the default model it
 * is offered. getArmorTexture and getLightTexture join the folder with a file name chosen by slot,
 * arm style and a helmet-open flag on the stack.
 */
package com.victor.pymtechremastered;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

/**
 * All Pym Particle armors. A {@code HumanoidModel} decorated with each style's
 * 3D helmet antennae or wasp chest wings, a per-style light texture and a
 * classic-atlas variant for the classic suit.
 */
public class PymArmorItem extends ArmorItem {

    /**
     * Path fragment joined directly before each texture file name, so it must carry its own
     * trailing slash, as the "ant_man_3/" and "wasp/" checks below expect.
     */
    private final String textureFolder;
    /**
     * When true, meshes come from createSnugClassicMesh with no wing geometry, textures use the
     * armor_1/armor_2 atlas files, and getLightTexture returns null for every slot.
     */
    private final boolean classicAtlas;
    /**
     * Adds the antennae boxes to HEAD models; unlike the wings, this also applies on the classic
     * mesh.
     */
    private final boolean antHelmet3d;
    /**
     * Adds the chest emitter and wings to CHEST models, but only when classicAtlas is false.
     */
    private final boolean waspChest3d;
    /**
     * Built models keyed by arm style and slot; each entry is created on first request and reused
     * for the life of this item.
     */
    private final Map<String, HumanoidModel<?>> clientModels = new HashMap<>();

    /**
     * Shorthand for a non-classic style with helmet antennae and no wings.
     */
    public PymArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties,
                        String textureFolder) {
        this(material, type, properties, textureFolder, false, true, false);
    }

    public PymArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties,
                        String textureFolder, boolean classicAtlas,
                        boolean antHelmet3d, boolean waspChest3d) {
        super(material, type, properties);
        this.textureFolder = textureFolder;
        this.classicAtlas = classicAtlas;
        this.antHelmet3d = antHelmet3d;
        this.waspChest3d = waspChest3d;
    }

    public String getTextureFolder() { return textureFolder; }
    public boolean isClassicAtlas() { return classicAtlas; }
    public boolean hasWaspChest3d() { return waspChest3d; }

    /** Ant-Man helmet micro-antennae, attached to the head part. */
    private static void addAntHelmetGeometry(MeshDefinition mesh) {
        // Every box below is nested under the head part, so it follows head rotation. After the
        // single centered box, the rest come in pairs (2/3, 4/5, 6/7, 8/9) that share a texture
        // offset and place their boxes at x positions of opposite sign; pair 2/3 also tilts by
        // opposite z angles.
        PartDefinition head = mesh.m_171576_().m_171597_("head");
        head.m_171599_("pym_helmet_1",
                CubeListBuilder.m_171558_().m_171514_(0, 51).m_171481_(-1.0F, -1.0F, -6.0F, 2.0F, 2.0F, 2.0F),
                PartPose.f_171404_);
        head.m_171599_("pym_helmet_2",
                CubeListBuilder.m_171558_().m_171514_(0, 42).m_171488_(0.6F, -0.1F, -5.5F, 5.0F, 1.0F, 1.0F,
                        new CubeDeformation(-0.2F)),
                PartPose.m_171430_(0.0F, 0.0F, -0.27314404F));
        head.m_171599_("pym_helmet_3",
                CubeListBuilder.m_171558_().m_171514_(0, 42).m_171488_(-5.4F, -0.1F, -5.5F, 5.0F, 1.0F, 1.0F,
                        new CubeDeformation(-0.2F)),
                PartPose.m_171430_(0.0F, 0.0F, 0.27314404F));
        head.m_171599_("pym_helmet_4",
                CubeListBuilder.m_171558_().m_171514_(0, 45).m_171488_(4.5F, -4.1F, -3.8F, 1.0F, 1.0F, 4.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171430_(0.59184116F, 0.0F, 0.0F));
        head.m_171599_("pym_helmet_5",
                CubeListBuilder.m_171558_().m_171514_(0, 45).m_171488_(-5.5F, -4.1F, -3.8F, 1.0F, 1.0F, 4.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171430_(0.59184116F, 0.0F, 0.0F));
        head.m_171599_("pym_helmet_6",
                CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-6.2F, -4.3F, 0.0F, 2.0F, 2.0F, 4.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171430_(0.59184116F, 0.0F, 0.0F));
        head.m_171599_("pym_helmet_7",
                CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(4.2F, -4.3F, 0.0F, 2.0F, 2.0F, 4.0F,
                        new CubeDeformation(-0.1F)),
                PartPose.m_171430_(0.59184116F, 0.0F, 0.0F));
        head.m_171599_("pym_helmet_8",
                CubeListBuilder.m_171558_().m_171514_(11, 45).m_171488_(5.0F, -2.9F, 4.4F, 1.0F, 1.0F, 4.0F,
                        new CubeDeformation(-0.2F)),
                PartPose.m_171430_(0.8196066F, 0.0F, 0.0F));
        head.m_171599_("pym_helmet_9",
                CubeListBuilder.m_171558_().m_171514_(11, 45).m_171488_(-6.0F, -2.9F, 4.4F, 1.0F, 1.0F, 4.0F,
                        new CubeDeformation(-0.2F)),
                PartPose.m_171430_(0.8196066F, 0.0F, 0.0F));
    }

    /** Wasp chest emitter + 4 membrane wings, attached to the body part. */
    private static void addWaspChestGeometry(MeshDefinition mesh) {
        // The holder sits on the body at (0, 4.5, 1.5) and every other piece hangs from it, so
        // moving the holder moves the whole assembly.
        PartDefinition body = mesh.m_171576_().m_171597_("body");
        PartDefinition holder = body.m_171599_("pym_wasp_holder",
                CubeListBuilder.m_171558_().m_171514_(56, 0).m_171481_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 1.0F),
                PartPose.m_171419_(0.0F, 4.5F, 1.5F));
        holder.m_171599_("pym_wasp_detail",
                CubeListBuilder.m_171558_().m_171514_(68, 0).m_171481_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 1.0F),
                PartPose.m_171419_(0.0F, 0.0F, 0.7F));
        // Each wing is an arm box with a zero-depth membrane nested under it, so the membrane
        // takes on the arm's rotation. Left pieces extend from their pivot toward +x and right
        // pieces toward -x, with mirrored pivots and opposite z rotations. Big arms are 12 long
        // with 16x6 membranes, and small arms are 8 long with 12x4 membranes.
        PartDefinition bigL = holder.m_171599_("pym_wasp_big_left",
                CubeListBuilder.m_171558_().m_171514_(66, 10).m_171481_(0, -0.5F, -0.5F, 12.0F, 1.0F, 1.0F),
                PartPose.m_171423_(1.0F, -1.0F, 1.0F, 0, 0, -0.7853982F));
        bigL.m_171599_("pym_wasp_big_left_membrane",
                CubeListBuilder.m_171558_().m_171514_(66, 13).m_171481_(0, 0, 0, 16.0F, 6.0F, 0.0F),
                PartPose.f_171404_);
        PartDefinition bigR = holder.m_171599_("pym_wasp_big_right",
                CubeListBuilder.m_171558_().m_171514_(66, 10).m_171480_()
                        .m_171481_(-12.0F, -0.5F, -0.5F, 12.0F, 1.0F, 1.0F).m_171555_(false),
                PartPose.m_171423_(-1.0F, -1.0F, 1.0F, 0, 0, 0.7853982F));
        bigR.m_171599_("pym_wasp_big_right_membrane",
                CubeListBuilder.m_171558_().m_171514_(66, 13).m_171480_()
                        .m_171481_(-16.0F, 0, 0, 16.0F, 6.0F, 0.0F).m_171555_(false),
                PartPose.f_171404_);
        PartDefinition smallR = holder.m_171599_("pym_wasp_small_right",
                CubeListBuilder.m_171558_().m_171514_(56, 6).m_171480_()
                        .m_171481_(-8.0F, -0.5F, -0.5F, 8.0F, 1.0F, 1.0F).m_171555_(false),
                PartPose.m_171423_(-1.0F, 1.0F, 1.0F, 0, 0, -0.7853982F));
        smallR.m_171599_("pym_wasp_small_right_membrane",
                CubeListBuilder.m_171558_().m_171514_(56, 21).m_171480_()
                        .m_171481_(-12.0F, 0, 0, 12.0F, 4.0F, 0.0F).m_171555_(false),
                PartPose.f_171404_);
        PartDefinition smallL = holder.m_171599_("pym_wasp_small_left",
                CubeListBuilder.m_171558_().m_171514_(56, 6).m_171481_(0, -0.5F, -0.5F, 8.0F, 1.0F, 1.0F),
                PartPose.m_171423_(1.0F, 1.0F, 1.0F, 0, 0, 0.7853982F));
        smallL.m_171599_("pym_wasp_small_left_membrane",
                CubeListBuilder.m_171558_().m_171514_(56, 21).m_171480_()
                        .m_171481_(0, 0, 0, 12.0F, 4.0F, 0.0F).m_171555_(false),
                PartPose.f_171404_);
    }

    /** Mesh for the classic suit: the standard armor mesh with replaced arm boxes. */
    private static MeshDefinition createSnugClassicMesh() {
        // The base armor mesh is built with a 0.025 deformation; adding parts named right_arm and
        // left_arm afterwards replaces its arms.
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(0.025F), 0.0F);
        PartDefinition root = mesh.m_171576_();

        // Arm boxes start at y=-2 so their top edge sits flush at the shoulder.
        root.m_171599_("right_arm",
                CubeListBuilder.m_171558_().m_171514_(40, 16)
                        .m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.018F)),
                PartPose.m_171419_(-5.05F, 2.0F, 0.0F));
        root.m_171599_("left_arm",
                CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_()
                        .m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(0.018F)).m_171555_(false),
                PartPose.m_171419_(5.05F, 2.0F, 0.0F));
        return mesh;
    }

    /** Builds the armor model for a body shape and slot, plus any 3D decoration
     *  (antennae / emitter wings). */
    private HumanoidModel<?> buildModel(boolean slim, EquipmentSlot slot) {
        // Height stays 64 for every model; only the width changes.
        int texWidth = 64;
        MeshDefinition mesh;
        // The classic branch skips the wing check entirely, so a classic item never gets wings
        // even with waspChest3d set.
        if (classicAtlas) {
            mesh = createSnugClassicMesh();
        } else {
            mesh = PlayerModel.m_170825_(new CubeDeformation(0.0F), slim);
            if (waspChest3d && slot == EquipmentSlot.CHEST) {
                addWaspChestGeometry(mesh);
                texWidth = 128; // the wing atlas needs 128 wide
            }
        }
        // Runs after either mesh branch, so antennae are added on the classic mesh as well.
        if (antHelmet3d && slot == EquipmentSlot.HEAD) {
            addAntHelmetGeometry(mesh);
        }
        // Each call bakes new parts from the mesh; the cache in getClientArmorModel limits this to
        // once per key.
        return new HumanoidModel<>(LayerDefinition.m_171565_(mesh, texWidth, 64).m_171564_());
    }

    public HumanoidModel<?> getClientArmorModel(LivingEntity entity, EquipmentSlot slot) {
        // Only client players reporting the "slim" value count as slim; any other entity gets the
        // normal arm model.
        boolean slim = entity instanceof AbstractClientPlayer p && "slim".equals(p.m_108564_());
        // The key is "s" or "n" followed by the slot's m_20751_ value, giving at most one model
        // per arm style and slot.
        String key = (slim ? "s" : "n") + slot.m_20751_();
        // The lambda captures slim and slot, so the model built on a miss matches its key.
        return clientModels.computeIfAbsent(key, k -> buildModel(slim, slot));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The returned model ignores both the stack and the original model, so every stack of this
        // item shares the cached models.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
                                                          EquipmentSlot slot, HumanoidModel<?> original) {
                return getClientArmorModel(entity, slot);
            }
        });
    }

    /**
     * Same slim test as getClientArmorModel, accepting any entity.
     */
    private boolean slimEntity(Entity entity) {
        return entity instanceof AbstractClientPlayer p && "slim".equals(p.m_108564_());
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        String file;
        // Classic pieces share two atlas files: legs use armor_2.png, and every other non-head
        // slot, including chest and feet, uses armor_1.png. The type argument is not used in
        // either branch.
        if (classicAtlas) {
            file = switch (slot) {
                // An open helmet, flagged by "PymHelmetOpen" on the stack, switches to
                // helmet_open.png in both branches.
                case HEAD -> stack.m_41784_().m_128471_("PymHelmetOpen") ? "helmet_open.png" : "helmet.png";
                case LEGS -> "armor_2.png";
                default -> "armor_1.png";
            };
        } else {
            file = switch (slot) {
                case HEAD -> stack.m_41784_().m_128471_("PymHelmetOpen") ? "helmet_open.png" : "helmet.png";
                case LEGS -> "legs.png";
                // Only the chest texture varies with arm style, matching the slim arm model.
                case CHEST -> slimEntity(entity) ? "chestplate_smallarms.png" : "chestplate.png";
                case FEET -> "boots.png";
                default -> "chestplate.png";
            };
        }
        // Example: folder "wasp/" on a slim player's chest gives
        // "pymremastered:textures/models/armor/wasp/chestplate_smallarms.png".
        return "pymremastered:textures/models/armor/" + textureFolder + file;
    }

    @Nullable
    public ResourceLocation getLightTexture(ItemStack stack, LivingEntity entity, EquipmentSlot slot) {
        // Stays null when no light layer applies: for legs and feet, and for helmets that are open
        // or outside the "ant_man_3/" and "wasp/" folders.
        String file = null;
        if (classicAtlas) {
            return null;
        } else if (slot == EquipmentSlot.CHEST) {
            // Every non-classic chest has a light layer, chosen by the same slim test as its base
            // texture.
            file = slimEntity(entity) ? "chestplate_smallarms_lights.png" : "chestplate_lights.png";
        } else if (slot == EquipmentSlot.HEAD
                && (textureFolder.equals("ant_man_3/") || textureFolder.equals("wasp/"))
                && !stack.m_41784_().m_128471_("PymHelmetOpen")) {
            file = "helmet_lights.png";
        }
        return file == null ? null : new ResourceLocation(
                "pymremastered", "textures/models/armor/" + textureFolder + file);
    }
}
