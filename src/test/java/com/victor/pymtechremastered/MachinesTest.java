/*
 * Exercises the three Pym machines end to end through Host: placing them, opening their menus and
 * screen, running their recipes over server ticks, saving, breaking and spawning particles. Each
 * test builds a fresh world, and most do it through machine(), which places a block entity at AT
 * and fills its first slots. Timings come from the 160-tick cycle the assertions imply: a machine
 * lights on the first tick of a batch and goes dark when the batch lands. The shared state is the
 * Host world; every test resets it before use, so the tests can run in any order.
 */
package com.victor.pymtechremastered;

import static com.victor.pymtechremastered.PymMachineBlockEntity.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import standin.Host;

/** The machines, placed, opened, run, drawn, broken and saved. */
class MachinesTest {
    /**
     * Every machine in the single-machine tests sits here, so lit() and the drop positions (AT
     * plus 0.5 on each axis) depend on it.
     */
    static final BlockPos AT = new BlockPos(2, 64, 3);
    static final Item RS = Items.f_42451_, LAPIS = Items.f_42534_;

    /** The player places the machine's item at pos, looking along yRot. */
    private static PymMachineBlockEntity place(RegistryObject<Item> item, BlockPos pos, float yRot) {
        // Placing goes through the held item, as a player would, so the block's facing comes from
        // yRot and not from a direct state write.
        Host.hold(new ItemStack(item.get()));
        Host.placeBlock(pos, yRot);
        // The cast fails unless placing the item actually put a PymMachineBlockEntity at pos.
        return (PymMachineBlockEntity) Host.level.m_7702_(pos);
    }

    /** A new world with the machine at AT, its slots from 0 filled with n of each item. */
    private static PymMachineBlockEntity machine(RegistryObject<Item> item, int n, Item... inputs) throws Exception {
        // Each call starts a new world, so any machine or item left by an earlier test is gone.
        Host.newWorld("default");
        PymMachineBlockEntity be = place(item, AT, 0);
        // Inputs fill slots 0, 1, 2 and so on in argument order; with n = 0 the stacks are empty,
        // which is how the menu test gets an empty machine.
        for (int i = 0; i < inputs.length; i++) be.m_6836_(i, new ItemStack(inputs[i], n));
        return be;
    }

    private static boolean lit() {
        // Reads the block state at AT each call, so it reflects the latest state the server has
        // set.
        return Host.level.m_8055_(AT).m_61143_(PymMachineBlock.LIT);
    }

    private static String slots(PymMachineBlockEntity be, int... slots) {
        StringBuilder b = new StringBuilder();
        // Each stack's string form is joined with ';' after it, so one assertEquals checks counts
        // and ids of several slots at once, e.g. "2 pymremastered:pym_compound;" for one slot.
        for (int s : slots) b.append(be.m_8020_(s)).append(';');
        return b.toString();
    }

    @Test
    void placedFacingThePlayerAndOpenedOnBothSides() throws Exception {
        Host.newWorld("default");
        // A yaw of 90 looks west, and the assertion below expects the front to face east, back
        // toward the player.
        place(ModItems.PYM_STABILIZER_ITEM, AT, 90); // looking west
        BlockState state = Host.level.m_8055_(AT);
        assertEquals(Direction.EAST, state.m_61143_(PymMachineBlock.FACING));
        assertFalse(lit());
        Host.useBlock(AT);
        assertInstanceOf(PymMachineMenu.class, Host.player.f_36096_);
        PymMachineScreen screen = assertInstanceOf(PymMachineScreen.class, Host.client.f_91080_);
        PymMachineMenu shown = screen.m_6262_();
        assertSame(Host.localPlayer.f_36096_, shown);
        // The server and client each hold their own menu, and the screen must show the client one.
        assertNotSame(Host.player.f_36096_, shown);
        assertEquals(PymMachineType.STABILIZER, shown.machineType());
        assertEquals("Pym Stabilizer", screen.getTitle().getString());
    }

    @Test
    void synthesizerTurnsFiveInputsIntoCompound() throws Exception {
        // Two of each of the five inputs are enough for two batches, so the run below can check
        // both a finished batch and a second one in progress.
        PymMachineBlockEntity be = machine(ModItems.PYM_SYNTHESIZER_ITEM, 2, RS, Items.f_151052_, Items.f_151049_, LAPIS, Items.f_42416_);
        Host.tickServer(1);
        assertTrue(lit());
        // One tick plus 159 makes the 160-tick cycle; the light goes off on the tick the batch
        // completes.
        Host.tickServer(159);
        assertFalse(lit());
        // One batch takes one of each input and puts two compounds in OUTPUT, so each input drops
        // from 2 to 1.
        assertEquals("2 pymremastered:pym_compound;1 minecraft:redstone;1 minecraft:copper_ingot;1 minecraft:amethyst_shard;"
                + "1 minecraft:lapis_lazuli;1 minecraft:iron_ingot;", slots(be, OUTPUT, 0, 1, 2, 3, 4));
        Host.tickServer(50);
        // The second batch started straight away, so 50 ticks later its progress counter reads 50.
        assertEquals(50, be.data.m_6413_(0));
        Host.useBlock(AT);
        Host.shiftClick(INPUT_3); // the player takes the amethyst shard out
        Host.tickServer(1);
        // With one input gone the recipe no longer matches, and the next tick resets progress to 0
        // and turns the light off instead of pausing.
        assertEquals(0, be.data.m_6413_(0));
        assertFalse(lit());
    }

    @Test
    void stabilizerFillsEachPathItCan() throws Exception {
        PymMachineBlockEntity be = machine(ModItems.PYM_STABILIZER_ITEM, 1, ModItems.PYM_COMPOUND.get(), RS, LAPIS);
        // Raising the compound to 2 lets both paths run in one cycle: the red path uses one
        // compound and the redstone, the blue path the other compound and the lapis, each making
        // two particles.
        be.m_8020_(INPUT_1).m_41764_(2);
        Host.tickServer(160); // two compounds: both paths
        assertEquals("2 pymremastered:shrink_pym_particle;2 pymremastered:grow_pym_particle;0 minecraft:air;",
                slots(be, OUTPUT, OUTPUT_BLUE, INPUT_1));
        be.m_6836_(INPUT_1, new ItemStack(ModItems.PYM_COMPOUND.get()));
        be.m_6836_(INPUT_2, new ItemStack(RS));
        be.m_6836_(INPUT_3, new ItemStack(LAPIS));
        // With a single compound both paths can run but only one can have it; the red path takes
        // it, so the lapis is left at 1 and the blue output stays at 2.
        Host.tickServer(160); // one compound: red wins
        assertEquals("4 pymremastered:shrink_pym_particle;2 pymremastered:grow_pym_particle;1 minecraft:lapis_lazuli;",
                slots(be, OUTPUT, OUTPUT_BLUE, INPUT_3));
        be.m_6836_(INPUT_1, new ItemStack(ModItems.PYM_COMPOUND.get()));
        be.m_6836_(INPUT_2, new ItemStack(RS));
        be.m_6836_(OUTPUT, new ItemStack(ModItems.SHRINK_PARTICLE.get(), 64));
        // The red output holds 64 and cannot take two more, so the compound goes to the blue path:
        // grow particles go from 2 to 4 and the redstone is left untouched at 1.
        Host.tickServer(160); // red output full: blue goes on
        assertEquals("64 pymremastered:shrink_pym_particle;4 pymremastered:grow_pym_particle;1 minecraft:redstone;",
                slots(be, OUTPUT, OUTPUT_BLUE, INPUT_2));
    }

    @Test
    void encapsulatorFillsCapsules() throws Exception {
        PymMachineBlockEntity be = machine(ModItems.PYM_ENCAPSULATOR_ITEM, 1, ModItems.SHRINK_PARTICLE.get(), ModItems.EMPTY_PYM_CAPSULE.get());
        // One particle plus one empty capsule gives one filled capsule in a single cycle.
        Host.tickServer(160);
        assertEquals("1 pymremastered:shrink_pym_particles;", slots(be, OUTPUT));
        // Clearing OUTPUT first leaves room, so the grow batch is not blocked by the shrink
        // capsule already there.
        be.m_6836_(OUTPUT, ItemStack.f_41583_);
        be.m_6836_(INPUT_1, new ItemStack(ModItems.GROW_PARTICLE.get()));
        be.m_6836_(INPUT_2, new ItemStack(ModItems.EMPTY_PYM_CAPSULE.get()));
        Host.tickServer(160);
        assertEquals("1 pymremastered:grow_pym_particles;0 minecraft:air;", slots(be, OUTPUT, INPUT_1));
    }

    @Test
    void menuMovesItemsFollowsProgressAndTheScreenDrawsIt() throws Exception {
        PymMachineBlockEntity be = machine(ModItems.PYM_STABILIZER_ITEM, 0);
        Host.useBlock(AT);
        Host.hold(new ItemStack(ModItems.PYM_COMPOUND.get(), 3));
        // Shift-clicking hotbar slot 0 sends each stack to the one machine slot that accepts it:
        // compound to INPUT_1 and redstone to INPUT_2.
        Host.shiftClick(35); // hotbar slot 0
        Host.hold(new ItemStack(RS, 5));
        Host.shiftClick(35);
        assertEquals("3 pymremastered:pym_compound;5 minecraft:redstone;", slots(be, INPUT_1, INPUT_2));
        assertTrue(Host.player.m_150109_().m_7983_());
        Host.tickServer(80);
        PymMachineMenu shown = (PymMachineMenu) Host.localPlayer.f_36096_;
        // After 80 of the 160 ticks the client menu reports 80, which shows progress is synced to
        // the client copy.
        assertEquals(80, shown.progress());
        List<GuiGraphics.Drawn> drawn = Host.client.renderFrame(0).gui().drawn();
        assertTrue(drawn.contains(new GuiGraphics.Blit(new ResourceLocation("pymremastered:textures/gui/pym_stabilizer.png"),
                125, 33, 0, 0, 176, 173, 176, 173)));
        // This red fill is drawn at progress 80, which is the halfway point of the cycle.
        assertTrue(drawn.contains(new GuiGraphics.Fill(203, 68, 219, 72, 0xFFFF4F59))); // red bar, half full
        // No blue fill is drawn at all while the blue path has no lapis to run on.
        assertTrue(drawn.stream().noneMatch(d -> d instanceof GuiGraphics.Fill f && f.color() == 0xFF4F9DFF)); // blue idle
        assertTrue(drawn.stream().filter(d -> d instanceof GuiGraphics.Text).map(d -> ((GuiGraphics.Text) d).text()).toList()
                .containsAll(List.of("Pym Stabilizer", "Pym", "Red", "Blue")));
        Host.tickServer(80);
        // After the second 80 ticks the batch is done, and shift-clicking OUTPUT moves both shrink
        // particles into player inventory slot 8 and empties the output.
        Host.shiftClick(OUTPUT);
        assertEquals("2 pymremastered:shrink_pym_particle;0 minecraft:air;", Host.player.m_150109_().m_8020_(8) + ";" + be.m_8020_(OUTPUT) + ";");
        // Built straight from the constructor with a null third argument, so no block entity takes
        // part in this menu.
        PymSynthesizerMenu earlier = new PymSynthesizerMenu(1, Host.player.m_150109_(), null);
        Host.player.m_150109_().m_6836_(9, new ItemStack(Items.f_42416_, 5));
        // Index 4 of this menu holds inventory slot 9, and the shift-move sends its 5 ingots to
        // inventory slot 0, leaving slot 9 empty.
        earlier.m_7648_(Host.player, 4); // main inventory to hotbar
        assertEquals("5 minecraft:iron_ingot;0 minecraft:air;", Host.player.m_150109_().m_8020_(0) + ";" + Host.player.m_150109_().m_8020_(9) + ";");
    }

    @Test
    void contentsStayThroughStateChangesAndSavesAndDropWhenReplaced() throws Exception {
        PymMachineBlockEntity be = machine(ModItems.PYM_ENCAPSULATOR_ITEM, 3, ModItems.GROW_PARTICLE.get(), ModItems.EMPTY_PYM_CAPSULE.get());
        Host.tickServer(40);
        // Changing FACING and then LIT with flag 3 must keep the same block entity, or the slot
        // checks below would see empty stacks.
        Host.level.m_7731_(AT, Host.level.m_8055_(AT).m_61124_(PymMachineBlock.FACING, Direction.WEST), 3);
        Host.level.m_7731_(AT, Host.level.m_8055_(AT).m_61124_(PymMachineBlock.LIT, false), 3);
        String kept = "3 pymremastered:grow_pym_particle;3 pymremastered:empty_pym_capsule;";
        assertEquals(kept, slots(be, 0, 1));
        // saveAndLoad returns a new block entity, so both the slots and the 40 ticks of progress
        // must survive writing and reading.
        PymMachineBlockEntity loaded = (PymMachineBlockEntity) Host.saveAndLoad(be);
        assertEquals(kept, slots(loaded, 0, 1));
        assertEquals(40, loaded.data.m_6413_(0));
        Host.breakBlock(AT);
        // Breaking the block drops each non-empty slot as one item entity at the block centre,
        // 2.5, 64.5, 3.5 for AT.
        assertEquals(List.of("3 pymremastered:grow_pym_particle@2.5,64.5,3.5", "3 pymremastered:empty_pym_capsule@2.5,64.5,3.5"),
                Host.level.entities().stream().filter(e -> e instanceof ItemEntity)
                        .map(e -> ((ItemEntity) e).m_32055_() + "@" + e.m_20185_() + "," + e.m_20186_() + "," + e.m_20189_()).toList());
    }

    @Test
    void litMachinesGiveOffTheirParticles() throws Exception {
        Host.newWorld("default");
        // Four machines are placed 4 blocks apart along x, so the particle grouping below can tell
        // them apart; the fourth is a synthesizer left unlit as a control.
        List<RegistryObject<Item>> items = List.of(ModItems.PYM_SYNTHESIZER_ITEM, ModItems.PYM_STABILIZER_ITEM, ModItems.PYM_ENCAPSULATOR_ITEM, ModItems.PYM_SYNTHESIZER_ITEM);
        for (int i = 0; i < 4; i++) {
            BlockPos pos = new BlockPos(4 * i, 64, 0);
            place(items.get(i), pos, 0);
            // Only the first three are set lit by hand, with no inputs, so any particles come from
            // the lit state alone.
            if (i < 3) Host.level.m_7731_(pos, Host.level.m_8055_(pos).m_61124_(PymMachineBlock.LIT, true), 3);
        }
        Host.tickClient(20);
        // The cast binds to the floor only, so the division is on ints and truncates toward zero:
        // x = 5.3 gives 5 / 4 = 1, and x = -0.2 gives -1 / 4 = 0, still grouped with the machine
        // at x = 0.
        Map<Integer, Map<String, Long>> seen = Host.clientLevel.particles.stream().collect(Collectors.groupingBy(
                p -> (int) Math.floor(p.x()) / 4, Collectors.groupingBy(p -> p.type().toString(), Collectors.counting())));
        assertEquals(Map.of("dust 0.75 0.15 1.0 1.0", 40L), seen.get(0));
        assertEquals(Map.of("dust 1.0 0.05 0.05 1.0", 20L, "dust 0.05 0.35 1.0 1.0", 20L), seen.get(1));
        assertEquals(Set.of(ParticleTypes.f_123810_.toString()), seen.get(2).keySet());
        // The encapsulator emits fewer than 20 in 20 ticks, so it does not emit one on every tick.
        assertTrue(seen.get(2).values().iterator().next() < 20);
        // An unlit machine gives off nothing, so key 3 is missing from the map.
        assertNull(seen.get(3));
    }

    @Test
    void anOutputTakesABatchOnlyWhileTheSumFits() throws Exception { // 62 + 2 fits 64, 63 + 2 does not
        PymMachineBlockEntity be = machine(ModItems.PYM_SYNTHESIZER_ITEM, 2, RS, Items.f_151052_, Items.f_151049_, LAPIS, Items.f_42416_);
        // 62 compounds plus a batch of 2 makes exactly 64, so this batch may land.
        be.m_6836_(OUTPUT, new ItemStack(ModItems.PYM_COMPOUND.get(), 62));
        Host.tickServer(160);
        assertEquals("64 pymremastered:pym_compound;", slots(be, OUTPUT));
        be.m_6836_(OUTPUT, new ItemStack(ModItems.PYM_COMPOUND.get(), 63));
        Host.tickServer(160);
        // With 63 the batch of 2 would overflow, so nothing is consumed and the redstone left from
        // the first batch stays at 1.
        assertEquals("63 pymremastered:pym_compound;1 minecraft:redstone;", slots(be, OUTPUT, INPUT_1));
        assertEquals(0, be.data.m_6413_(0));
        assertFalse(lit());
    }

    @Test
    void containerAndMenuSlotsTakeTheSameItems() throws Exception { // LEGACY_FUEL and outputs take nothing
        Host.newWorld("default");
        List<Item> candidates = List.of(RS, Items.f_151052_, Items.f_151049_, LAPIS, Items.f_42416_, ModItems.PYM_COMPOUND.get(),
                ModItems.SHRINK_PARTICLE.get(), ModItems.GROW_PARTICLE.get(), ModItems.EMPTY_PYM_CAPSULE.get());
        List<String> byContainer = new ArrayList<>(), byMenu = new ArrayList<>();
        for (RegistryObject<Item> machine : List.of(ModItems.PYM_SYNTHESIZER_ITEM, ModItems.PYM_STABILIZER_ITEM, ModItems.PYM_ENCAPSULATOR_ITEM)) {
            // Each machine uses the same position, so breaking it at the end of the loop frees the
            // spot for the next one.
            BlockPos pos = AT.m_7494_();
            PymMachineBlockEntity be = place(machine, pos, 0);
            Host.useBlock(pos);
            for (Item candidate : candidates) {
                ItemStack stack = new ItemStack(candidate);
                // Records, for each candidate item, the list of slot indices the container accepts
                // it in.
                byContainer.add(IntStream.range(0, SLOT_COUNT).filter(i -> be.m_7013_(i, stack)).boxed().toList().toString());
                byMenu.add(IntStream.range(0, SLOT_COUNT).filter(i -> Host.player.f_36096_.f_38839_.get(i).m_5857_(stack)).boxed().toList().toString());
            }
            Host.breakBlock(pos);
        }
        // Nine candidates for each of three machines give 27 lists: synthesizer inputs take one
        // raw item each, the stabilizer takes compound, redstone and lapis, and the encapsulator
        // takes either particle in slot 0 and the empty capsule in slot 1.
        assertEquals("[[0], [1], [2], [3], [4], [], [], [], [], [1], [], [], [2], [], [0], [], [], [], [], [], [], [], [], [], [0], [0], [1]]",
                byContainer.toString());
        // The menu slots have to accept exactly what the container accepts, index by index.
        assertEquals(byContainer, byMenu);
    }
}
