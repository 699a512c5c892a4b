/*
 * Each method throws a NullPointerException via throw null; no int is ever stored.
 */
package com.qb.report;

public class IntSlot {
    public int getValue() {
        throw null;
    }

    public void setValue(int value) {
        throw null;
    }

    public void reset(int value) {
        throw null;
    }
}
