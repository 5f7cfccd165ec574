// Stand-in for Palladium: body parts; HIDES_LAYER lists the items that hide the player's skin layers.
package net.threetag.palladium.entity;

import java.util.ArrayList;
import java.util.List;

public final class BodyPart {
    public static final List<Object> HIDES_LAYER = new ArrayList<>();

    private BodyPart() {}
}
