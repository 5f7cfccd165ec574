/*
 * Item that throws a PymDiscEntity carrying this item's shrink or grow choice. The entity is
 * spawned only on the server, while the sound, the stat and the stack change run on both sides.
 */
package com.victor.pymtechremastered;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PymDiscItem extends Item {
    private final boolean shrink; public PymDiscItem(boolean shrink, Item.Properties props) { super(props); this.shrink = shrink; }
    @Override public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand); level.m_6263_(null, player.m_20185_(),player.m_20186_(),player.m_20189_(), SoundEvents.f_12473_, SoundSource.NEUTRAL,.5f,.8f);
        // The entity copies the stack so it shows this item, and it is launched from the player's
        // view at speed 1.5 with inaccuracy 1.
        if (!level.f_46443_) { PymDiscEntity d = new PymDiscEntity(level,player,shrink); d.m_37446_(stack); d.m_37251_(player,player.m_146909_(),player.m_146908_(),0,1.5f,1.f); level.m_7967_(d); }
        // Players with the creative ability flag keep their stack; the result depends on whether
        // the level is client-side.
        player.m_36246_(Stats.f_12982_.m_12902_(this)); if (!player.m_150110_().f_35937_) stack.m_41774_(1); return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
