// Stand-in for Minecraft 1.20.1: client options (view, field of view, key bindings).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    /** Host-facing: the key bindings; RegisterKeyMappingsEvent adds to this list. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    /** Host-facing: the field of view in degrees before ViewportEvent.ComputeFov. */
    public double fov = 70.0;
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }

    /** Host-facing: sets the view. */
    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
