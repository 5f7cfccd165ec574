/*
 * Lists the three machine kinds the screen switches on for texture, bars and labels.
 */
package com.victor.pymtechremastered;

public enum PymMachineType {
    SYNTHESIZER,
    STABILIZER,
    ENCAPSULATOR
}
