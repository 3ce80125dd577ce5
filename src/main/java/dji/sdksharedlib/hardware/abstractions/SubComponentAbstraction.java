package dji.sdksharedlib.hardware.abstractions;

/**
 * An abstraction under a parent's (component, index), at (sub-component, sub-index). parent is set
 * by the parent's addSubComponent.
 */
public abstract class SubComponentAbstraction extends HardwareAbstraction {
    protected Parent parent;

    /** The abstraction this one sits under; its value is its index in the key path. */
    public static class Parent {
        final HardwareAbstraction abstraction;

        Parent(HardwareAbstraction abstraction) {
            this.abstraction = abstraction;
        }

        public Integer getValue() {
            return Integer.valueOf(abstraction.getIndex());
        }
    }
}
