/*
 * Lists the product models; each constant carries a display name set once in its declaration and
 * never changed, since the field is final.
 */
package dji.common.product;

/**
 * The product models the SDK tells apart, each with a name fit for display.
 */
public enum Model {
    Inspire_1("Inspire 1"),
    Inspire_1_Pro("Inspire 1 Pro"),
    Inspire_1_Raw("Inspire 1 RAW"),
    Inspire_2("Inspire 2"),
    Phantom_3_Standard("Phantom 3 Standard"),
    Phantom_3_Advanced("Phantom 3 Advanced"),
    Phantom_3_Professional("Phantom 3 Professional"),
    Phantom_3_4K("Phantom 3 4K"),
    Phantom_4("Phantom 4"),
    Phantom4_Pro("Phantom 4 Pro"),
    MavicPro("Mavic Pro"),
    Matrice_100("Matrice 100"),
    M600("Matrice 600"),
    A3("A3"),
    ZenmuseZ3("Zenmuse Z3"),
    UnknownAircraft("Unknown Aircraft"),
    UnknownHandheld("Unknown Handheld");

    private final String displayName;

    Model(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the fixed display name, which can differ from name(): M600 gives "Matrice 600" and
     * Phantom4_Pro gives "Phantom 4 Pro", so the two are not interchangeable.
     */
    public String getDisplayName() {
        return displayName;
    }
}
