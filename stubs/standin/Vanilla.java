// Stand-in host: registers the vanilla content and the other mods' entity types that the game would hold before the mod loads.
package standin;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

final class Vanilla {
    private Vanilla() {}

    static void register() {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "air"), Items.f_42650_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "redstone"), Items.f_42451_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "copper_ingot"), Items.f_151052_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "amethyst_shard"), Items.f_151049_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "lapis_lazuli"), Items.f_42534_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "iron_ingot"), Items.f_42416_);
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", "sugar"), Items.f_42501_);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "player"), EntityType.PLAYER);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "armor_stand"), EntityType.ARMOR_STAND);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "zombie"), EntityType.ZOMBIE);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "item"), EntityType.ITEM);
        // Insects Recrafted's ants: plain mobs with a max-health attribute.
        ant("ant", 6.0D);
        ant("fireant", 6.0D);
        ant("honeyant", 6.0D);
        ant("turtleant", 10.0D);
    }

    private static void ant(String path, double maxHealth) {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("insects_recrafted", path),
                EntityType.Builder.<Mob>m_20704_(Mob::new, MobCategory.CREATURE).m_20699_(0.5F, 0.4F)
                        .maxHealth(maxHealth).m_20712_(path));
    }
}
