// Stand-in for Third Person: the camera settings the compat code adjusts.
package com.github.leawind.thirdperson;

public class Config {
    public double rotate_center_height_offset = 0.3;
    public double player_invisible_threshold = 0.55;
    public double normal_max_distance = 2.5;
    public double aiming_max_distance = 2.0;
    public boolean temp_first_person_in_narrow_space = true;
}
