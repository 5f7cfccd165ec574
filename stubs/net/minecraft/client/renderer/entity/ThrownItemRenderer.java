// Stand-in for Minecraft 1.20.1: draws a thrown item entity as its item, facing the camera.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;

public class ThrownItemRenderer<T extends Entity & ItemSupplier> extends EntityRenderer<T> {
    private static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /** Records the item as a part named by the item's id. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        ItemStack stack = entity.m_7846_();
        if (stack.m_41619_()) return;
        // Unlike Minecraft, it draws even in the first two ticks close to the camera, and it
        // records a named part instead of drawing the item model.
        pose.m_85836_();
        pose.m_252781_(entityRenderDispatcher.cameraOrientation());
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        buffers.m_6299_(RenderType.itemEntityTranslucentCull(BLOCK_ATLAS)).drawPart(String.valueOf(stack.m_41720_()),
                pose.last().pose(), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        pose.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return BLOCK_ATLAS;
    }
}
