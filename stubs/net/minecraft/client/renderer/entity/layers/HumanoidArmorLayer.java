// Stand-in for Minecraft 1.20.1 with Forge 47: draws worn armor with the item's client model and armor texture.
package net.minecraft.client.renderer.entity.layers;

import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>>
        extends RenderLayer<T, M> {
    private static final EquipmentSlot[] ORDER = {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD};
    private final A innerModel, outerModel;
    /** What each item gave through initializeClient (null: nothing). */
    private final Map<Item, IClientItemExtensions> extensions = new IdentityHashMap<>();

    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A innerModel, A outerModel) {
        super(parent);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffers, int packedLight, T entity, float limbSwing,
                        float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : ORDER) {
            renderPiece(pose, buffers, entity, slot, packedLight, slot == EquipmentSlot.LEGS ? innerModel : outerModel);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderPiece(PoseStack pose, MultiBufferSource buffers, T entity, EquipmentSlot slot, int light, A model) {
        ItemStack stack = entity.m_6844_(slot);
        if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.m_40402_() != slot) return;
        m_117386_().m_102872_(model);
        setPartVisibility(model, slot);
        HumanoidModel used = model;
        IClientItemExtensions ext = extensions.computeIfAbsent(stack.m_41720_(), HumanoidArmorLayer::clientExtensionsOf);
        if (ext != null) used = ext.getHumanoidArmorModel(entity, stack, slot, model);
        if (used != model) {
            // A replacement model takes the pose and the part visibility of the vanilla one.
            model.m_102872_(used);
            used.f_102808_.f_104207_ = model.f_102808_.f_104207_;
            used.f_102809_.f_104207_ = model.f_102809_.f_104207_;
            used.f_102810_.f_104207_ = model.f_102810_.f_104207_;
            used.f_102811_.f_104207_ = model.f_102811_.f_104207_;
            used.f_102812_.f_104207_ = model.f_102812_.f_104207_;
            used.f_102813_.f_104207_ = model.f_102813_.f_104207_;
            used.f_102814_.f_104207_ = model.f_102814_.f_104207_;
        }
        // Drawn once in plain white; Minecraft also tints dyeable armor and adds its overlay
        // layer, trims and the enchantment glint.
        used.m_7695_(pose, buffers.m_6299_(RenderType.m_110431_(texture(entity, stack, armor, slot))), light,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /** Head and hat for HEAD; body and arms for CHEST; body and legs for LEGS; legs for FEET. */
    private static void setPartVisibility(HumanoidModel<?> model, EquipmentSlot slot) {
        model.m_8009_(false);
        switch (slot) {
            case HEAD -> { model.f_102808_.f_104207_ = true; model.f_102809_.f_104207_ = true; }
            case CHEST -> { model.f_102810_.f_104207_ = true; model.f_102811_.f_104207_ = true; model.f_102812_.f_104207_ = true; }
            case LEGS -> { model.f_102810_.f_104207_ = true; model.f_102813_.f_104207_ = true; model.f_102814_.f_104207_ = true; }
            case FEET -> { model.f_102813_.f_104207_ = true; model.f_102814_.f_104207_ = true; }
            default -> { }
        }
    }

    /** The item's getArmorTexture, else "<ns>:textures/models/armor/<material>_layer_<1|2>.png". */
    private static ResourceLocation texture(LivingEntity entity, ItemStack stack, ArmorItem armor, EquipmentSlot slot) {
        String material = armor.m_40401_().m_6082_();
        String domain = "minecraft";
        int colon = material.indexOf(':');
        if (colon != -1) {
            domain = material.substring(0, colon);
            material = material.substring(colon + 1);
        }
        String fallback = String.format(Locale.ROOT, "%s:textures/models/armor/%s_layer_%d.png", domain, material,
                slot == EquipmentSlot.LEGS ? 2 : 1);
        String own = armor.getArmorTexture(stack, entity, slot, null);
        return new ResourceLocation(own != null ? own : fallback);
    }

    private static IClientItemExtensions clientExtensionsOf(Item item) {
        IClientItemExtensions[] given = new IClientItemExtensions[1];
        item.initializeClient(ext -> given[0] = ext);
        return given[0];
    }
}
