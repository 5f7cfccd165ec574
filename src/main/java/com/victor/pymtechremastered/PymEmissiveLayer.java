package com.victor.pymtechremastered;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public final class PymEmissiveLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final EquipmentSlot[] SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    public PymEmissiveLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) { super(parent); }

    @Override
    public void m_6494_(PoseStack p, MultiBufferSource buf, int light, AbstractClientPlayer player, float a, float b, float partial,
                       float age, float yaw, float pitch) {
        for (EquipmentSlot slot : SLOTS) {
            ItemStack stack = player.m_6844_(slot);
            // Only a Pym piece worn in its own slot can glow.
            if (!(stack.m_41720_() instanceof PymArmorItem armor) || armor.m_40402_() != slot) continue;
            // Null for pieces without lights, e.g. legs, boots, the classic suit or an open helmet.
            ResourceLocation lights = armor.getLightTexture(stack, player, slot);
            if (lights == null) continue;
            // The cached armor model of this piece, the same one the armor layer draws, so the lights
            // line up with the armor underneath.
            @SuppressWarnings("unchecked")
            HumanoidModel<AbstractClientPlayer> model = (HumanoidModel<AbstractClientPlayer>) armor.getClientArmorModel(player, slot);
            // Follows the player model's pose, so the glow moves with the body.
            m_117386_().m_102872_(model);
            // Only the parts the slot covers, as the armor layer shows them: a chestplate's lights are
            // not drawn on the legs.
            model.m_8009_(false);
            switch (slot) {
                case HEAD -> { model.f_102808_.f_104207_ = true; model.f_102809_.f_104207_ = true; }
                case CHEST -> { model.f_102810_.f_104207_ = true; model.f_102811_.f_104207_ = true; model.f_102812_.f_104207_ = true; }
                case LEGS -> { model.f_102810_.f_104207_ = true; model.f_102813_.f_104207_ = true; model.f_102814_.f_104207_ = true; }
                default -> { model.f_102813_.f_104207_ = true; model.f_102814_.f_104207_ = true; }
            }
            // The armor layer's own render type, so the lights pass the depth test over the armor,
            // with a fixed light value in place of world light, so they glow in the dark.
            model.m_7695_(p, buf.m_6299_(RenderType.m_110431_(lights)), 15728880, OverlayTexture.f_118083_, 1, 1, 1, 1);
        }
    }
}
