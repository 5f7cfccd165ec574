// Stand-in for Minecraft 1.20.1: a player's progress on one advancement: which criteria are obtained.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> obtained = new LinkedHashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.advancement = advancement;
    }

    /** isDone: every requirement group has an obtained criterion. */
    public boolean m_8193_() {
        if (advancement.requirements().isEmpty()) return false;
        for (List<String> group : advancement.requirements()) {
            if (group.stream().noneMatch(obtained::contains)) return false;
        }
        return true;
    }

    /** getRemainingCriteria: the criteria not obtained yet (a copy). */
    public Iterable<String> m_8219_() {
        List<String> remaining = new ArrayList<>();
        for (String criterion : advancement.criteria()) if (!obtained.contains(criterion)) remaining.add(criterion);
        return remaining;
    }

    /** Host-facing (vanilla grantProgress): obtains a criterion; true when it was new. */
    public boolean grantProgress(String criterion) {
        return advancement.criteria().contains(criterion) && obtained.add(criterion);
    }
}
