package dji.midware.data.config.P3;

import dji.midware.sim.SimAircraft;

// Stand-in for the aircraft's link (simulated): the product types the SDK tells apart. The simulated
// aircraft (Phantom 4 or Inspire 1) is none of the named special cases: it reports OTHER, or None unlinked.
public enum ProductType {
    None, OTHER, litchiS, Orange2, Grape2, litchiC, litchiX, Pomato, Tomato, N1, BigBanana, Orange, KumquatS;

    public static ProductType ofLinkedAircraft() {
        return SimAircraft.get().isConnected() ? OTHER : None;
    }
}
